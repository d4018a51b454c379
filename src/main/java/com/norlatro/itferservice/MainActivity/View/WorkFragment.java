/*
 * Shows two pages, the grab hall and my orders, in a ViewPager linked to a TabLayout whose titles
 * come from TITLES.
 */
package com.norlatro.itferservice.MainActivity.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.fragment.FragmentFactory;

/**
 * 中间的“工作”标签：抢单大厅（TAB3_01）和我的订单（TAB3_02）两页。
 */
public class WorkFragment extends Fragment {
    /**
     * The array's length sets the page count, and entry i is the title of page i.
     */
    private static final String[] TITLES = {"抢单大厅", "我的订单"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.work_vp);
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        viewPager.setAdapter(new WorkAdapter(getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.work_tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    private static class WorkAdapter extends FragmentPagerAdapter {
        WorkAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page ids run consecutively from TAB3_01: position 0 asks FragmentFactory for TAB3_01
            // and position 1 for TAB3_01 + 1. FragmentPagerAdapter calls this only for pages it
            // has not created yet.
            return FragmentFactory.getFragment(FragmentFactory.TAB3_01 + position);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
