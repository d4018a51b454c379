/*
 * List-view callbacks on top of BaseViewInterface: stop the refresh spinner, replace all rows, or
 * append rows.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;

import java.util.List;

public interface MyWork_MyGrab_Son_ViewInterface extends BaseViewInterface {
    void closeRefresh();

    void update2Data(List<MyWork_MyPublish_Work_Data> result);

    void updata2AddData(List<MyWork_MyPublish_Work_Data> result);
}
