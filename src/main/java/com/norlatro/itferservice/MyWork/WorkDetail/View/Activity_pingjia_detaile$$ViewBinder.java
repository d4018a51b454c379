/*
 * Connects Activity_pingjia_detaile to its layout. bind looks up each required view by resource
 * ID, casts it to the field's declared type, stores it on the activity, and wires the back arrow
 * to onClick. unbind sets the same twelve fields back to null. The activity calls
 * ButterKnife.bind(this) in onCreate, which reaches bind, and ButterKnife.unbind(this) in
 * onDestroy, which reaches unbind, so the view fields are only usable between those two calls.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.itferservice.R;

/**
 * Writes straight into the activity's fields, which is why those fields are package-private rather
 * than private.
 */
public class Activity_pingjia_detaile$$ViewBinder<T extends Activity_pingjia_detaile> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of calls first finds the view, then
        // casts it, and the quoted text is the description the finder puts into its error if the
        // view is missing or has the wrong type.
        View view;
        // The description names both a field and a method because this one view is stored and also
        // gets the click listener below.
        view = finder.findRequiredView(source, R.id.mywork_pingjiaDetaile_arrow_back, "field 'myworkPingjiaDetaileArrowBack' and method 'onClick'");
        target.myworkPingjiaDetaileArrowBack = finder.castView(view, R.id.mywork_pingjiaDetaile_arrow_back, "field 'myworkPingjiaDetaileArrowBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.mywork_pingjiaDetaile_title, "field 'myworkPingjiaDetaileTitle'");
        target.myworkPingjiaDetaileTitle = finder.castView(view, R.id.mywork_pingjiaDetaile_title, "field 'myworkPingjiaDetaileTitle'");
        // First row of five star images, later filled by setFaDanRating from PUBLISHER_RANK;
        // findRequiredView makes every one of them mandatory in the layout.
        view = finder.findRequiredView(source, R.id.mywork_fadan_pingjia_detaile_xingyong_one, "field 'mywork_fadan_pingjia_detaile_xingyong_one'");
        target.mywork_fadan_pingjia_detaile_xingyong_one = finder.castView(view, R.id.mywork_fadan_pingjia_detaile_xingyong_one, "field 'mywork_fadan_pingjia_detaile_xingyong_one'");
        view = finder.findRequiredView(source, R.id.mywork_fadan_pingjia_detaile_xingyong_two, "field 'mywork_fadan_pingjia_detaile_xingyong_two'");
        target.mywork_fadan_pingjia_detaile_xingyong_two = finder.castView(view, R.id.mywork_fadan_pingjia_detaile_xingyong_two, "field 'mywork_fadan_pingjia_detaile_xingyong_two'");
        view = finder.findRequiredView(source, R.id.mywork_fadan_pingjia_detaile_xingyong_three, "field 'mywork_fadan_pingjia_detaile_xingyong_three'");
        target.mywork_fadan_pingjia_detaile_xingyong_three = finder.castView(view, R.id.mywork_fadan_pingjia_detaile_xingyong_three, "field 'mywork_fadan_pingjia_detaile_xingyong_three'");
        view = finder.findRequiredView(source, R.id.mywork_fadan_pingjia_detaile_xingyong_four, "field 'mywork_fadan_pingjia_detaile_xingyong_four'");
        target.mywork_fadan_pingjia_detaile_xingyong_four = finder.castView(view, R.id.mywork_fadan_pingjia_detaile_xingyong_four, "field 'mywork_fadan_pingjia_detaile_xingyong_four'");
        view = finder.findRequiredView(source, R.id.mywork_fadan_pingjia_detaile_xingyong_five, "field 'mywork_fadan_pingjia_detaile_xingyong_five'");
        target.mywork_fadan_pingjia_detaile_xingyong_five = finder.castView(view, R.id.mywork_fadan_pingjia_detaile_xingyong_five, "field 'mywork_fadan_pingjia_detaile_xingyong_five'");
        // Second row of five, filled by setQiangDanRating from RECEIVER_RANK; any layout change
        // must keep all five IDs.
        view = finder.findRequiredView(source, R.id.mywork_qiangdan_pingjia_detaile_xingyong_one, "field 'mywork_qiangdan_pingjia_detaile_xingyong_one'");
        target.mywork_qiangdan_pingjia_detaile_xingyong_one = finder.castView(view, R.id.mywork_qiangdan_pingjia_detaile_xingyong_one, "field 'mywork_qiangdan_pingjia_detaile_xingyong_one'");
        view = finder.findRequiredView(source, R.id.mywork_qiangdan_pingjia_detaile_xingyong_two, "field 'mywork_qiangdan_pingjia_detaile_xingyong_two'");
        target.mywork_qiangdan_pingjia_detaile_xingyong_two = finder.castView(view, R.id.mywork_qiangdan_pingjia_detaile_xingyong_two, "field 'mywork_qiangdan_pingjia_detaile_xingyong_two'");
        view = finder.findRequiredView(source, R.id.mywork_qiangdan_pingjia_detaile_xingyong_three, "field 'mywork_qiangdan_pingjia_detaile_xingyong_three'");
        target.mywork_qiangdan_pingjia_detaile_xingyong_three = finder.castView(view, R.id.mywork_qiangdan_pingjia_detaile_xingyong_three, "field 'mywork_qiangdan_pingjia_detaile_xingyong_three'");
        view = finder.findRequiredView(source, R.id.mywork_qiangdan_pingjia_detaile_xingyong_four, "field 'mywork_qiangdan_pingjia_detaile_xingyong_four'");
        target.mywork_qiangdan_pingjia_detaile_xingyong_four = finder.castView(view, R.id.mywork_qiangdan_pingjia_detaile_xingyong_four, "field 'mywork_qiangdan_pingjia_detaile_xingyong_four'");
        view = finder.findRequiredView(source, R.id.mywork_qiangdan_pingjia_detaile_xingyong_five, "field 'mywork_qiangdan_pingjia_detaile_xingyong_five'");
        target.mywork_qiangdan_pingjia_detaile_xingyong_five = finder.castView(view, R.id.mywork_qiangdan_pingjia_detaile_xingyong_five, "field 'mywork_qiangdan_pingjia_detaile_xingyong_five'");
    }

    /**
     * Clears only the field references and does not remove the click listener that bind set on the
     * back arrow.
     */
    @Override
    public void unbind(T target) {
        target.myworkPingjiaDetaileArrowBack = null;
        target.myworkPingjiaDetaileTitle = null;
        target.mywork_fadan_pingjia_detaile_xingyong_one = null;
        target.mywork_fadan_pingjia_detaile_xingyong_two = null;
        target.mywork_fadan_pingjia_detaile_xingyong_three = null;
        target.mywork_fadan_pingjia_detaile_xingyong_four = null;
        target.mywork_fadan_pingjia_detaile_xingyong_five = null;
        target.mywork_qiangdan_pingjia_detaile_xingyong_one = null;
        target.mywork_qiangdan_pingjia_detaile_xingyong_two = null;
        target.mywork_qiangdan_pingjia_detaile_xingyong_three = null;
        target.mywork_qiangdan_pingjia_detaile_xingyong_four = null;
        target.mywork_qiangdan_pingjia_detaile_xingyong_five = null;
    }
}
