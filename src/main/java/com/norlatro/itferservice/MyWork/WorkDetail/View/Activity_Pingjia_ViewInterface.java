/*
 * Adds no methods; the activity's interface methods come from BaseViewInterface.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

public interface Activity_Pingjia_ViewInterface extends BaseViewInterface{

}
