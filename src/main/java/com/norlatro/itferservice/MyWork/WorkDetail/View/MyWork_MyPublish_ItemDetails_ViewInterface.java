/*
 * Extends BaseViewInterface with two no-argument void callbacks that every implementing view must
 * provide.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

public interface MyWork_MyPublish_ItemDetails_ViewInterface extends BaseViewInterface {
    void finishActivity();
    void goPingJia();
}
