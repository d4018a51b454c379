/*
 * Pager adapter over fragments and titles added in pairs; position i gives the i-th fragment and
 * the i-th title.
 */
package com.norlatro.itferservice.MyWork.MyPublish.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型的页面，标题给 TabLayout.setupWithViewPager 使用
 */
public class MyWork_MyPublish_Adapter extends FragmentPagerAdapter {
    /**
     * Both lists grow only together in addFragment, so index i in one always matches index i in
     * the other.
     */
    private final List<Fragment> mFragment = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();

    public MyWork_MyPublish_Adapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add all pages before attaching the adapter: getCount only reflects the list size, and this
     * method does not call notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragment.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }
}
