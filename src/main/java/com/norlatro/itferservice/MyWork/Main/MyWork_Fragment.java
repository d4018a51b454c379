/*
 * Hosts the order tabs: a ViewPager of order-list fragments kept in step with a RadioGroup of tab
 * buttons. onCreateView binds the views, picks four or five pages from MyHttpHelper.type, and
 * installs the pager adapter and both listeners. Swiping to a page checks the matching radio
 * button, and checking a button moves the pager without animation. Both paths write the same
 * static status code for pages 0 to 3: 4, 1, 2 and -1.
 */
package com.norlatro.itferservice.MyWork.Main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.GrabWork.Adapter.GrabWork_RecyclerView_Adapter;
import com.norlatro.itferservice.GrabWork.Content.Presenter.Content_Fragment_Presenter;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.AllReceiveFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.CancelFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.OverFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.ReceiveFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.applyFragment;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

public class MyWork_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static String ACTION = "UPDATE_ITEM";
    private static final String TAG="GrabWork_Fragment调试信息》》》";
    /**
     * Static, so every instance shares one value; it starts at 4, the code for page 0, and the
     * listeners below rewrite it on each tab change.
     */
    public static int status=4;

    private String mParam1;
    private String mParam2;

    @Bind(R.id.rb_receive)
    RadioButton rbReceive;
    @Bind(R.id.rb_gong)
    RadioButton rbGone;
    @Bind(R.id.rb_cancel)
    RadioButton rbCancel;
    @Bind(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @Bind(R.id.rb_apply)
    RadioButton rb_apply;//维修申请订单
    @Bind(R.id.vp_order_child_container)
    ViewPager viewPager;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    private GrabWork_RecyclerView_Adapter adapter;
    private Content_Fragment_Presenter presenter;
    /**
     * Page count that getCount returns; onCreateView sets it to 4 or 5 before the adapter is
     * created.
     */
    private int page=4;

    /**
     * Both strings go into the arguments Bundle so onCreate can read them back, including when the
     * system recreates the fragment.
     */
    public static MyWork_Fragment newInstance(String param1, String param2) {
        MyWork_Fragment fragment = new MyWork_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the no-arg constructor has no arguments, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_orders, container, false);
        ButterKnife.bind(this, contentView);
        // MyHttpHelper.type is read on each view creation. With 1 the fifth page and its button
        // are shown; otherwise the count is 4, so the fifth fragment in the adapter list is never
        // requested.
        if (MyHttpHelper.type==1) {
            //type为1时订单为5张表
             page=5;
            rb_apply.setVisibility(View.VISIBLE);
        }else {
            //否则订单为4张表
             page=4;
            rb_apply.setVisibility(View.GONE);
        }
        // Child fragment manager, so the page fragments belong to this fragment rather than the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        viewPager.setAdapter(new PagerAdater(fm));
        viewPager.setOnPageChangeListener(new myOnPageChangeListener());
        viewPager.setCurrentItem(0);
        // setSelected only sets the view's selected state and doesn't check the button; it also
        // runs before the check listener is attached.
        radioGroup.getChildAt(0).setSelected(true);
        radioGroup.setOnCheckedChangeListener(new myCheckChangeListener());


        return contentView;
    }

    /**
     * Builds all five page fragments up front; getCount decides how many the pager actually shows.
     */
    public class PagerAdater extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        public PagerAdater(FragmentManager fm) {
            super(fm);
            // Insertion order fixes the page index: 0 all, 1 receive, 2 over, 3 cancel, 4 apply,
            // matching the switch cases in both listeners.
            mFragments.add(new AllReceiveFragment());
            mFragments.add(new ReceiveFragment());
            mFragments.add(new OverFragment());
            mFragments.add(new CancelFragment());
            mFragments.add(new applyFragment());//维修申请订单
        }
        @Override
        public Fragment getItem(int i) {
            // The pager only asks for indexes below getCount, so with page 4 index 4 is never
            // requested.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return page;
        }


    }

    private class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the page index to a status code and a radio button; for example, swiping to
            // page 3 sets status -1 and checks rb_cancel.
            switch (position) {
                case 0:
                    status=4;
                    radioGroup.check(R.id.rb_all_order);
                    break;
                case 1:
                    status=1;
                    radioGroup.check(R.id.rb_receive);
                    break;
                case 2:
                    status=2;
                    radioGroup.check(R.id.rb_gong);
                    break;
                case 3:
                    status=-1;
                    radioGroup.check(R.id.rb_cancel);
                    break;
                // This page exists only when page is 5.
                case 4:
                    radioGroup.check(R.id.rb_apply);//维修申请订单
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class myCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reverse of the page mapping: for example, checking rb_gong sets status 2 and jumps
            // straight to page 2, and passing false skips the scroll animation.
            switch (checkedId) {
                case R.id.rb_receive:
                    status=1;
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.rb_gong:
                    status=2;
                    viewPager.setCurrentItem(2, false);
                    break;
                case R.id.rb_cancel:
                    status=-1;
                    viewPager.setCurrentItem(3, false);
                    break;
                case R.id.rb_all_order:
                    status=4;
                    viewPager.setCurrentItem(0, false);
                    break;
                // Reachable only when rb_apply is visible, which means type was 1.
                case R.id.rb_apply://维修申请订单
                    viewPager.setCurrentItem(4, false);
                    break;
            }
        }
    }

}
