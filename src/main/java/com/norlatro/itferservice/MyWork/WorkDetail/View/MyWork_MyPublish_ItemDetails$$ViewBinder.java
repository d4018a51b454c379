/*
 * Connects the activity's annotated view fields to views in its inflated layout, and later clears
 * them. bind looks up each of the nineteen views by resource id and casts it to the field's type.
 * unbind sets the same nineteen fields back to null. The activity calls both through
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

/**
 * The bound T extends the activity class, so the same binder also serves subclasses that keep
 * these field names.
 */
public class MyWork_MyPublish_ItemDetails$$ViewBinder<T extends MyWork_MyPublish_ItemDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; for an activity bound with ButterKnife.bind(this),
   * that is the activity itself. Each quoted field description is used only in the exception
   * message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an id missing from the layout throws at once. Fields assigned
    // earlier in this method stay set, and later ones stay null.
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_jinxingzhong_caozuo, "field 'frameLayout_grab_caozuo'");
    // castView infers its target type from the field being assigned. Changing a field's declared
    // type in the activity changes the cast here too, and a view of another class makes this call
    // fail.
    target.frameLayout_grab_caozuo = finder.castView(view, R.id.mywork_detaile_grab_jinxingzhong_caozuo, "field 'frameLayout_grab_caozuo'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.mywork_mypublish_itemdetails_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_daishoukuan_fukuan, "field 'button_fukuan'");
    target.button_fukuan = finder.castView(view, R.id.mywork_detaile_grab_daishoukuan_fukuan, "field 'button_fukuan'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_weipingjia_pingjia, "field 'button_publish_pingjia'");
    target.button_publish_pingjia = finder.castView(view, R.id.mywork_detaile_publish_weipingjia_pingjia, "field 'button_publish_pingjia'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_daishoukuan_shensu, "field 'button_shensu'");
    target.button_shensu = finder.castView(view, R.id.mywork_detaile_grab_daishoukuan_shensu, "field 'button_shensu'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_yipingjia_kanpingjia, "field 'button_kanpingjia'");
    target.button_kanpingjia = finder.castView(view, R.id.mywork_detaile_publish_yipingjia_kanpingjia, "field 'button_kanpingjia'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_quxiaozhong, "field 'frameLayout_grab_quxiaozhong'");
    target.frameLayout_grab_quxiaozhong = finder.castView(view, R.id.mywork_detaile_grab_quxiaozhong, "field 'frameLayout_grab_quxiaozhong'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_quxiaozhong_tongyi, "field 'button_grab_tongyi'");
    target.button_grab_tongyi = finder.castView(view, R.id.mywork_detaile_grab_quxiaozhong_tongyi, "field 'button_grab_tongyi'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_grab_quxiaozhong_jujue, "field 'button_grab_jujue'");
    target.button_grab_jujue = finder.castView(view, R.id.mywork_detaile_grab_quxiaozhong_jujue, "field 'button_grab_jujue'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_quxiaodingdan, "field 'button_publish_quxiao'");
    target.button_publish_quxiao = finder.castView(view, R.id.mywork_detaile_publish_quxiaodingdan, "field 'button_publish_quxiao'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_quxiaozhong, "field 'frameLayout_publish_quxiao_layout'");
    target.frameLayout_publish_quxiao_layout = finder.castView(view, R.id.mywork_detaile_publish_quxiaozhong, "field 'frameLayout_publish_quxiao_layout'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_quxiaozhong_tongyi, "field 'button_publish_quxiaozhong_tongyi'");
    target.button_publish_quxiaozhong_tongyi = finder.castView(view, R.id.mywork_detaile_publish_quxiaozhong_tongyi, "field 'button_publish_quxiaozhong_tongyi'");
    view = finder.findRequiredView(source, R.id.mywork_detaile_publish_quxiaozhong_jujue, "field 'button_publish_quxiaozhong_jujue'");
    target.button_publish_quxiaozhong_jujue = finder.castView(view, R.id.mywork_detaile_publish_quxiaozhong_jujue, "field 'button_publish_quxiaozhong_jujue'");
    // The two LinearLayout rows start hidden or shown as the layout defines; the activity only
    // switches them to VISIBLE for completed orders.
    view = finder.findRequiredView(source, R.id.mywork_work_casttime_layout, "field 'linearLayout_casttime'");
    target.linearLayout_casttime = finder.castView(view, R.id.mywork_work_casttime_layout, "field 'linearLayout_casttime'");
    view = finder.findRequiredView(source, R.id.mywork_work_deccrip_layout, "field 'linearLayout_descrip'");
    target.linearLayout_descrip = finder.castView(view, R.id.mywork_work_deccrip_layout, "field 'linearLayout_descrip'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_userIcon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.mywork_mypublish_itemdetails_userIcon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.mywork_mypublish_itemdetails_userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_Phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.mywork_mypublish_itemdetails_Phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.mywork_mypublish_itemdetails_talk, "field 'talk'");
    target.talk = finder.castView(view, R.id.mywork_mypublish_itemdetails_talk, "field 'talk'");
  }

  /**
   * Must clear exactly the fields that bind assigns. A field added to bind but not here would keep
   * its view reachable after onDestroy.
   */
  @Override public void unbind(T target) {
    target.frameLayout_grab_caozuo = null;
    target.textView_title = null;
    target.button_fukuan = null;
    target.button_publish_pingjia = null;
    target.button_shensu = null;
    target.button_kanpingjia = null;
    target.frameLayout_grab_quxiaozhong = null;
    target.button_grab_tongyi = null;
    target.button_grab_jujue = null;
    target.button_publish_quxiao = null;
    target.frameLayout_publish_quxiao_layout = null;
    target.button_publish_quxiaozhong_tongyi = null;
    target.button_publish_quxiaozhong_jujue = null;
    target.linearLayout_casttime = null;
    target.linearLayout_descrip = null;
    target.userIcon = null;
    target.userName = null;
    target.phone = null;
    target.talk = null;
  }
}
