/*
 * Colors the support action bar from the skin index held by the application singleton, once the
 * parent's onCreate has run. Indexes 0 to 4 each pick one color resource. Any other index leaves
 * the background as the theme set it. On API 21 and above the bar's elevation is also set to zero.
 */
package com.norlatro.itferservice.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;

/**
 * @类说明: 设置ActionBar的基类
 */
public class SetActionBarActivity extends DefaultResourceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Protected and called from here, so subclasses can override setActionBar to change or
        // skip the coloring.
        setActionBar();
    }

    /*
     * 根据皮肤设置ActionBar
     */
    protected void setActionBar() {

        // Activities whose theme has no action bar skip everything below, including the elevation
        // reset.
        if (getSupportActionBar() != null) {

            ColorDrawable cd;

            // The skin index is read again for each branch. For example, skin 2 gives
            // app_skin_black, while skin 5 or -1 matches no branch and sets no background.
            if (MyApplication.getInstance().getCurrentSkin() == 0) {
                getResources().getDrawable(R.drawable.green_bg);
                cd = new ColorDrawable(getResources().getColor(R.color.app_skin_normal));
                getSupportActionBar().setBackgroundDrawable(cd);

            } else if (MyApplication.getInstance().getCurrentSkin() == 1) {
                cd = new ColorDrawable(getResources().getColor(R.color.app_skin_blue));
                getSupportActionBar().setBackgroundDrawable(cd);
            } else if (MyApplication.getInstance().getCurrentSkin() == 2) {
                cd = new ColorDrawable(getResources().getColor(R.color.app_skin_black));
                getSupportActionBar().setBackgroundDrawable(cd);
            } else if (MyApplication.getInstance().getCurrentSkin() == 3) {
                cd = new ColorDrawable(getResources().getColor(R.color.app_skin_red));
                getSupportActionBar().setBackgroundDrawable(cd);
            } else if (MyApplication.getInstance().getCurrentSkin() == 4) {
                cd = new ColorDrawable(getResources().getColor(R.color.app_skin_pink));
                getSupportActionBar().setBackgroundDrawable(cd);
            }

            // Runs only on Lollipop and later, so the bar is drawn flat with no shadow below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSupportActionBar().setElevation(0);
            }

        }
    }
}
