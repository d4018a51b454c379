/*
 * Callbacks a presenter uses to hand a view a fresh first page or an extra page to append, or to
 * signal it to stop its loading indicators.
 */
package com.norlatro.itferservice.MyWork.MyPublish.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;

import java.util.List;

public interface MyWork_MyPublish_Son_ViewInterface extends BaseViewInterface {
    void update2Data(List<MyWork_MyPublish_Work_Data> publish_work_datas);
    void updata2AddData(List<MyWork_MyPublish_Work_Data> publish_work_datas);
    void closeRefresh();
}
