/*
 * Binds the rating screen's views into the matching fields of an Activity_Pingjia and clears them
 * again. Each of the 24 fields is filled in turn, by looking up its id in the source view tree and
 * then casting the view to the field's declared type. ButterKnife.bind in the activity's onCreate
 * runs bind, and ButterKnife.unbind in onDestroy runs unbind, so the fields hold views only
 * between those two calls. The fields are written directly, so they must not be private in the
 * activity.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

/**
 * The type parameter lets the same binder fill any subclass of Activity_Pingjia, since only the
 * inherited fields are touched.
 */
public class Activity_Pingjia$$ViewBinder<T extends Activity_Pingjia> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups only succeed once the layout is inflated, which is why the activity calls
   * setContentView before ButterKnife.bind. If any required id is missing, or has a view of the
   * wrong type, the call throws partway, and the fields before it are already set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used once, straight away, by the cast on
    // the next line.
    View view;
    // The quoted description only feeds ButterKnife's error message when the view is absent or the
    // cast fails, so it should name the field being set.
    view = finder.findRequiredView(source, R.id.mywork_pingjia_arrow_back, "field 'textView_back'");
    target.textView_back = finder.castView(view, R.id.mywork_pingjia_arrow_back, "field 'textView_back'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_call, "field 'imageView_call'");
    target.imageView_call = finder.castView(view, R.id.mywork_pingjia_call, "field 'imageView_call'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_Im, "field 'imageView_Im'");
    target.imageView_Im = finder.castView(view, R.id.mywork_pingjia_Im, "field 'imageView_Im'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_username, "field 'textView_userName'");
    target.textView_userName = finder.castView(view, R.id.mywork_pingjia_username, "field 'textView_userName'");
    // The five yonghu star images are bound here but are not read anywhere in the activity's own
    // code.
    view = finder.findRequiredView(source, R.id.mywork_yonghu_xingyongzhi_one, "field 'imageView_yonghu_xingyong_one'");
    target.imageView_yonghu_xingyong_one = finder.castView(view, R.id.mywork_yonghu_xingyongzhi_one, "field 'imageView_yonghu_xingyong_one'");
    view = finder.findRequiredView(source, R.id.mywork_yonghu_xingyongzhi_two, "field 'imageView_yonghu_xingyong_two'");
    target.imageView_yonghu_xingyong_two = finder.castView(view, R.id.mywork_yonghu_xingyongzhi_two, "field 'imageView_yonghu_xingyong_two'");
    view = finder.findRequiredView(source, R.id.mywork_yonghu_xingyongzhi_three, "field 'imageView_yonghu_xingyong_three'");
    target.imageView_yonghu_xingyong_three = finder.castView(view, R.id.mywork_yonghu_xingyongzhi_three, "field 'imageView_yonghu_xingyong_three'");
    view = finder.findRequiredView(source, R.id.mywork_yonghu_xingyongzhi_four, "field 'imageView_yonghu_xingyong_four'");
    target.imageView_yonghu_xingyong_four = finder.castView(view, R.id.mywork_yonghu_xingyongzhi_four, "field 'imageView_yonghu_xingyong_four'");
    view = finder.findRequiredView(source, R.id.mywork_yonghu_xingyongzhi_five, "field 'imageView_yonghu_xingyong_five'");
    target.imageView_yonghu_xingyong_five = finder.castView(view, R.id.mywork_yonghu_xingyongzhi_five, "field 'imageView_yonghu_xingyong_five'");
    // These five pingjia stars are the clickable rating row; the activity puts them in this same
    // one-to-five order in stars(), and that order sets the score.
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyong_one, "field 'imageView_pingjia_xingyong_one'");
    target.imageView_pingjia_xingyong_one = finder.castView(view, R.id.mywork_pingjia_xingyong_one, "field 'imageView_pingjia_xingyong_one'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyong_two, "field 'imageView_pingjia_xingyong_two'");
    target.imageView_pingjia_xingyong_two = finder.castView(view, R.id.mywork_pingjia_xingyong_two, "field 'imageView_pingjia_xingyong_two'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyong_three, "field 'imageView_pingjia_xingyong_three'");
    target.imageView_pingjia_xingyong_three = finder.castView(view, R.id.mywork_pingjia_xingyong_three, "field 'imageView_pingjia_xingyong_three'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyong_four, "field 'imageView_pingjia_xingyong_four'");
    target.imageView_pingjia_xingyong_four = finder.castView(view, R.id.mywork_pingjia_xingyong_four, "field 'imageView_pingjia_xingyong_four'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyong_five, "field 'imageView_pingjia_xingyong_five'");
    target.imageView_pingjia_xingyong_five = finder.castView(view, R.id.mywork_pingjia_xingyong_five, "field 'imageView_pingjia_xingyong_five'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_pingjia_text, "field 'textView_pingjia'");
    target.textView_pingjia = finder.castView(view, R.id.mywork_pingjia_pingjia_text, "field 'textView_pingjia'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_xingyongzhi, "field 'textView_xingyongzhi'");
    target.textView_xingyongzhi = finder.castView(view, R.id.mywork_pingjia_xingyongzhi, "field 'textView_xingyongzhi'");
    // The six checkboxes get their labels later, in initView, depending on the order type, so the
    // text from the layout is always replaced.
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_1, "field 'checkBox_1'");
    target.checkBox_1 = finder.castView(view, R.id.pingjia_checkbox_1, "field 'checkBox_1'");
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_2, "field 'checkBox_2'");
    target.checkBox_2 = finder.castView(view, R.id.pingjia_checkbox_2, "field 'checkBox_2'");
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_3, "field 'checkBox_3'");
    target.checkBox_3 = finder.castView(view, R.id.pingjia_checkbox_3, "field 'checkBox_3'");
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_4, "field 'checkBox_4'");
    target.checkBox_4 = finder.castView(view, R.id.pingjia_checkbox_4, "field 'checkBox_4'");
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_5, "field 'checkBox_5'");
    target.checkBox_5 = finder.castView(view, R.id.pingjia_checkbox_5, "field 'checkBox_5'");
    view = finder.findRequiredView(source, R.id.pingjia_checkbox_6, "field 'checkBox_6'");
    target.checkBox_6 = finder.castView(view, R.id.pingjia_checkbox_6, "field 'checkBox_6'");
    view = finder.findRequiredView(source, R.id.mywork_pingjia_tijiao, "field 'button_tijiao'");
    target.button_tijiao = finder.castView(view, R.id.mywork_pingjia_tijiao, "field 'button_tijiao'");
    // The id is spelled usetIcon in the resources, while the field it fills is named userIcon.
    view = finder.findRequiredView(source, R.id.mywork_pingjia_usetIcon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.mywork_pingjia_usetIcon, "field 'userIcon'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity drops its view references once
   * destroyed. Any code that touches these fields after unbind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.textView_back = null;
    target.imageView_call = null;
    target.imageView_Im = null;
    target.textView_userName = null;
    target.imageView_yonghu_xingyong_one = null;
    target.imageView_yonghu_xingyong_two = null;
    target.imageView_yonghu_xingyong_three = null;
    target.imageView_yonghu_xingyong_four = null;
    target.imageView_yonghu_xingyong_five = null;
    target.imageView_pingjia_xingyong_one = null;
    target.imageView_pingjia_xingyong_two = null;
    target.imageView_pingjia_xingyong_three = null;
    target.imageView_pingjia_xingyong_four = null;
    target.imageView_pingjia_xingyong_five = null;
    target.textView_pingjia = null;
    target.textView_xingyongzhi = null;
    target.checkBox_1 = null;
    target.checkBox_2 = null;
    target.checkBox_3 = null;
    target.checkBox_4 = null;
    target.checkBox_5 = null;
    target.checkBox_6 = null;
    target.button_tijiao = null;
    target.userIcon = null;
  }
}
