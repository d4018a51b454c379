/*
 * Connects ZhiFu_Activity's view fields to their layout views. bind looks up each id in the given
 * source and assigns it to the matching field, and unbind clears the same fields. ButterKnife.bind
 * in ZhiFu_Activity.onCreate leads to bind, and ButterKnife.unbind in onDestroy leads to unbind,
 * so the fields hold views between those two calls.
 */
package com.norlatro.itferservice.ZhiFu.View;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.itferservice.R;

/**
 * The type parameter lets one binder serve ZhiFu_Activity and its subclasses; fields are assigned
 * directly, so they cannot be private in the activity.
 */
public class ZhiFu_Activity$$ViewBinder<T extends com.norlatro.itferservice.ZhiFu.View.ZhiFu_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup before its cast.
    View view;
    // findRequiredView throws if the id is absent from the source layout; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.ZhiFu_bar_back, "field 'textView_bar_back'");
    // castView converts to the field's declared type, here ImageView, and reports the same field
    // description if the layout view has another type.
    target.textView_bar_back = finder.castView(view, R.id.ZhiFu_bar_back, "field 'textView_bar_back'");
    view = finder.findRequiredView(source, R.id.ZhiFu_button_queren, "field 'textView_queren'");
    target.textView_queren = finder.castView(view, R.id.ZhiFu_button_queren, "field 'textView_queren'");
    view = finder.findRequiredView(source, R.id.zhifu_button_qianbao, "field 'button_qianbao'");
    target.button_qianbao = finder.castView(view, R.id.zhifu_button_qianbao, "field 'button_qianbao'");
    view = finder.findRequiredView(source, R.id.zhifu_button_weixin, "field 'button_weixin'");
    target.button_weixin = finder.castView(view, R.id.zhifu_button_weixin, "field 'button_weixin'");
    view = finder.findRequiredView(source, R.id.zhifu_button_zhifubao, "field 'button_zhifubao'");
    target.button_zhifubao = finder.castView(view, R.id.zhifu_button_zhifubao, "field 'button_zhifubao'");
    view = finder.findRequiredView(source, R.id.zhifu_button_yiwangtong, "field 'button_yiwangtong'");
    target.button_yiwangtong = finder.castView(view, R.id.zhifu_button_yiwangtong, "field 'button_yiwangtong'");
    // zhifu_money_number is the view that initView fills with the order price.
    view = finder.findRequiredView(source, R.id.zhifu_money_number, "field 'textView_money'");
    target.textView_money = finder.castView(view, R.id.zhifu_money_number, "field 'textView_money'");
    view = finder.findRequiredView(source, R.id.tv_select_youhuiquan, "field 'textView_select_youhuiquan'");
    target.textView_select_youhuiquan = finder.castView(view, R.id.tv_select_youhuiquan, "field 'textView_select_youhuiquan'");
    view = finder.findRequiredView(source, R.id.img_youhuiquan_xuanzhong, "field 'img_youhuiquan_xuanzhong'");
    target.img_youhuiquan_xuanzhong = finder.castView(view, R.id.img_youhuiquan_xuanzhong, "field 'img_youhuiquan_xuanzhong'");
    // cb_choose is bound as a CheckBox; ZhiFu_Activity.onResume ticks it when a value in
    // Xiaofeileixing_Constant.YOUHUIQUAN_ID is set.
    view = finder.findRequiredView(source, R.id.cb_choose, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_choose, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.zhifu_icon_qianbao, "field 'imageView_qianbao'");
    target.imageView_qianbao = finder.castView(view, R.id.zhifu_icon_qianbao, "field 'imageView_qianbao'");
    view = finder.findRequiredView(source, R.id.zhifu_icon_zhifubao, "field 'imageView_zhifubao'");
    target.imageView_zhifubao = finder.castView(view, R.id.zhifu_icon_zhifubao, "field 'imageView_zhifubao'");
    view = finder.findRequiredView(source, R.id.zhifu_icon_yiwangtong, "field 'imageView_yiwangtong'");
    target.imageView_yiwangtong = finder.castView(view, R.id.zhifu_icon_yiwangtong, "field 'imageView_yiwangtong'");
    view = finder.findRequiredView(source, R.id.zhifu_icon_weixin, "field 'imageView_weixin'");
    target.imageView_weixin = finder.castView(view, R.id.zhifu_icon_weixin, "field 'imageView_weixin'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field back to null releases the views, so the activity keeps no view
    // references after onDestroy.
    target.textView_bar_back = null;
    target.textView_queren = null;
    target.button_qianbao = null;
    target.button_weixin = null;
    target.button_zhifubao = null;
    target.button_yiwangtong = null;
    target.textView_money = null;
    target.textView_select_youhuiquan = null;
    target.img_youhuiquan_xuanzhong = null;
    target.checkBox = null;
    target.imageView_qianbao = null;
    target.imageView_zhifubao = null;
    target.imageView_yiwangtong = null;
    target.imageView_weixin = null;
  }
}
