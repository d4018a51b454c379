/*
 * Callbacks the history-order presenter drives: updateOrderListview replaces the list and
 * setWhenNoData marks the empty end state; showLoading and showToast are inherited from
 * BaseViewInterface_1.
 */
package com.norlatro.itferservice.contact.HistoryOrder;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.Utils.BaseViewInterface_1;

import java.util.List;

public interface HistoryOrder_ViewInterface extends BaseViewInterface_1 {
    void  updateOrderListview(List<GrabWork_Item_Bean> list);
    void updateOrderAddListView(List<GrabWork_Item_Bean> list);
    void setWhenNoData();
}
