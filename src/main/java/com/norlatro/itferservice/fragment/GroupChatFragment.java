/*
 * Group-chat tab: shows a title bar with an add icon and a two-page ViewPager linked to a
 * TabLayout. Page titles come from InternationalizationHelper. Each page's fragment comes from
 * FragmentFactory, found by adding the page index to TAB4_01. A click on the icon opens
 * SelectContactsActivity.
 */
package com.norlatro.itferservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.db.InternationalizationHelper;
import com.norlatro.itferservice.ui.base.EasyFragment;
import com.norlatro.itferservice.ui.groupchat.SelectContactsActivity;
import com.norlatro.itferservice.util.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatFragment extends EasyFragment {
	private TabLayout tabLayout;
	private ViewPager mViewPager;
	
	private ImageView mIvTitleRight;
	private TextView mTvTitle;

	@Override
	protected int inflateLayoutId() {
		return R.layout.fragment_viewpager;
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState, boolean isCreate) {
		tabLayout = (TabLayout)findViewById(R.id.tab1_layout);

		mViewPager = (ViewPager)findViewById(R.id.tab1_vp);
		mIvTitleRight = (ImageView)findViewById(R.id.iv_title_right);//图标
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText(InternationalizationHelper.getString("GROUP"));
		mIvTitleRight.setImageResource(R.drawable.ic_app_add);

		appendClick(mIvTitleRight);

		initView();
	}

	/**
	 * 设置适配器
	 */
	private void initView() {
		// Unselected tab text uses text_black and the selected tab uses the app theme colour from
		// SkinUtils.
		int normalColor = getResources().getColor(R.color.text_black);
		int selectedColor = SkinUtils.getAppColor();//得到主题颜色
		tabLayout.setTabTextColors(normalColor, selectedColor);

		// Two titles are added, so the adapter reports exactly two pages.
		List<String> list = new ArrayList<String>();
		list.add(InternationalizationHelper.getString("MY_GROUP"));
		list.add(InternationalizationHelper.getString("ALL_GROUP"));


		//列表适配器
		mViewPager.setAdapter(new MyTabAdapter(getChildFragmentManager(),list));
		// The adapter uses the child fragment manager because its pages are nested in this
		// fragment. Linking after setAdapter lets the TabLayout create one tab per page, labelled
		// by getPageTitle, and fixed mode spreads the tabs evenly across the width.
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
	}

	@Override
	public void onClick(View v) {
		// Every click routed here opens the contact picker, without checking which view was
		// clicked.
		startActivity(new Intent(getActivity(), SelectContactsActivity.class));
	}
	
	
	

	public class MyTabAdapter extends FragmentPagerAdapter {
		List<String> mStrs;
		public MyTabAdapter(FragmentManager fm,List<String> strList) {
			super(fm);
			mStrs = strList;
		}

		/**
		 * Position 0 gives id 4001, a RoomFragment, and position 1 gives 4002, an AllRoomFragment;
		 * later calls return the cached instances.
		 */
		@Override
		public Fragment getItem(int position) {
			// 通过传入id 获取
			return FragmentFactory.getFragment(FragmentFactory.TAB4_01+position);
		}

		@Override
		public int getCount() {
			// A null title list yields zero pages, and getPageTitle then falls back to an empty
			// string.
			if(mStrs!=null){
				return mStrs.size();
			}
			return 0;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if(mStrs!=null){
				return  mStrs.get(position);
			}
			return "";
		}

	}




}
