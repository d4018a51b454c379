/*
 * View callbacks for the work-order list: replace the whole list after a refresh, append items
 * after a load-more, or switch to the empty state.
 */
package com.norlatro.itferservice.GrabWork.Content.View;

import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.Utils.BaseViewInterface_1;

import java.util.List;

public interface Content_Fragment_ViewInterface extends BaseViewInterface_1{
    /**
     * 更新订单列表
     */
    public void updateOrderListview(List<GrabWork_Item_Bean> workItem_beanList);
    /**
     * 添加订单数据到现有订单列表
     */
    public void updateOrderAddListView(List<GrabWork_Item_Bean> workItem_beanList);
    /**
     * 数据为空时
     */
    public void setWhenNoData();
}
