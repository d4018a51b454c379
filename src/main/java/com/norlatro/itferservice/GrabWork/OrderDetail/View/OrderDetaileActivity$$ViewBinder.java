/*
 * Binds the order-detail activity's view fields to the views in its layout, and releases them
 * again. bind finds each required view in source by its resource id and casts it into the matching
 * field of target. unbind sets the same eleven fields back to null. The activity triggers the
 * first through ButterKnife.bind and the second through ButterKnife.unbind in onDestroy.
 */
package com.norlatro.itferservice.GrabWork.OrderDetail.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

public class OrderDetaileActivity$$ViewBinder<T extends com.norlatro.itferservice.GrabWork.OrderDetail.View.OrderDetaileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView locates the view under source, then
   * castView converts it to the field's declared type. The quoted field name only labels the error
   * ButterKnife raises when the id is absent or the type does not match.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.OrderDetail_bar_back, "field 'textView_bar_back'");
    target.textView_bar_back = finder.castView(view, R.id.OrderDetail_bar_back, "field 'textView_bar_back'");
    view = finder.findRequiredView(source, R.id.OrderDetail_Button_QiangDan, "field 'button_QiangDan'");
    target.button_QiangDan = finder.castView(view, R.id.OrderDetail_Button_QiangDan, "field 'button_QiangDan'");
    view = finder.findRequiredView(source, R.id.OrderDetail_OrderDiZhi, "field 'textView_DiZhi'");
    target.textView_DiZhi = finder.castView(view, R.id.OrderDetail_OrderDiZhi, "field 'textView_DiZhi'");
    view = finder.findRequiredView(source, R.id.OrderDetail_OrderReleaseTime, "field 'textView_orderReleseTime'");
    target.textView_orderReleseTime = finder.castView(view, R.id.OrderDetail_OrderReleaseTime, "field 'textView_orderReleseTime'");
    view = finder.findRequiredView(source, R.id.OrderDetail_OrderState, "field 'textView_orderState'");
    target.textView_orderState = finder.castView(view, R.id.OrderDetail_OrderState, "field 'textView_orderState'");
    view = finder.findRequiredView(source, R.id.OrderDetail_OrderTel, "field 'textView_phone'");
    target.textView_phone = finder.castView(view, R.id.OrderDetail_OrderTel, "field 'textView_phone'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_talk, "field 'talk'");
    target.talk = finder.castView(view, R.id.mywork_mypublish_itemdetails_talk, "field 'talk'");
    view = finder.findRequiredView(source, R.id.OrderDetail_usrName, "field 'textView_userName'");
    target.textView_userName = finder.castView(view, R.id.OrderDetail_usrName, "field 'textView_userName'");
    view = finder.findRequiredView(source, R.id.OrderDetail_Im, "field 'tel'");
    target.tel = finder.castView(view, R.id.OrderDetail_Im, "field 'tel'");
    // The content field is bound from the generic R.id.content id, so the layout must hold a
    // TextView with that id.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_type, "field 'textViewType'");
    target.textViewType = finder.castView(view, R.id.tv_order_detail_type, "field 'textViewType'");
  }

  /**
   * Clearing every field that bind set lets the views be released after the activity is destroyed.
   * Any later access to these fields then fails fast instead of touching a dead view.
   */
  @Override
  public void unbind(T target) {
    target.textView_bar_back = null;
    target.button_QiangDan = null;
    target.textView_DiZhi = null;
    target.textView_orderReleseTime = null;
    target.textView_orderState = null;
    target.textView_phone = null;
    target.talk = null;
    target.textView_userName = null;
    target.tel = null;
    target.content = null;
    target.textViewType = null;
  }
}
