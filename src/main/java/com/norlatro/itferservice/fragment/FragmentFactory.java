/*
 * Creates and caches the fragments shown by the main tabs and by the nested tab pagers, keyed by
 * an int id. getFragment builds a fragment on first request and returns the same instance
 * afterwards. The cache is static, so instances outlive their caller until reset clears them.
 * getCachesFragment collects the already-built main-tab fragments in tab order.
 */
package com.norlatro.itferservice.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.norlatro.itferservice.GrabWork.Main.View.GrabWork_Fragment;
import com.norlatro.itferservice.MyWork.Main.MyWork_Fragment;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.circle.BusinessCircleFragment;
import com.norlatro.itferservice.ui.groupchat.AllRoomFragment;
import com.norlatro.itferservice.ui.groupchat.RoomFragment;
import com.norlatro.itferservice.ui.me.MeFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFactory {
	
    /**
     * Static map from tab id to fragment, shared by every caller in the process.
     */
    private static SparseArrayCompat<Fragment> cachesFragment = new SparseArrayCompat<>();
    /**
     * Pager ids: callers add the page index to the first id, so TAB4_01 plus page 1 gives 4002,
     * which maps to AllRoomFragment.
     */
    public static final int TAB3_01 = 3001;
    public static final int TAB3_02 = 3002;

    public static final int TAB4_01 = 4001;
    public static final int TAB4_02 = 4002;



	/**
     * 根据 id下标 获取fragment
     */
    public static Fragment getFragment(int position) {
        Fragment fragment = cachesFragment.get(position);
        // A miss builds the fragment for that id and stores it; an id with no case leaves fragment
        // null, and that null is stored and returned.
        if (fragment == null) {
            switch (position) {
                case R.id.rb_tab_1:
                    fragment = new MessageFragment();// 1
                    break;
                case R.id.rb_tab_2:
                    fragment = new BusinessCircleFragment();//2
                    break;

                case R.id.rb_tab_4:
                    fragment = new GroupChatFragment();//4
                    break;
                case R.id.rb_tab_5:
                    fragment = new MeFragment();//5
                    break;
				
				case TAB3_01:
					fragment = new GrabWork_Fragment();
					break;
				case TAB3_02:
					fragment = new MyWork_Fragment();
					break;

				case TAB4_01:
					fragment = new RoomFragment();
					break;
				case TAB4_02:
					fragment = new AllRoomFragment();
					break;
                
				default:
					break;
            }
            cachesFragment.append(position, fragment);
        }
        return fragment;
    }

    /**
     * Empties the cache so the next getFragment calls build fresh instances.
     */
    public static void reset() {
        cachesFragment.clear();
    }

    /**
     * Looks up the five main tab ids in order and skips any not yet built; pager ids such as
     * TAB3_01 or TAB4_01 are never included.
     */
    public static List<Fragment> getCachesFragment() {
        List<Fragment> list = new ArrayList<>();
        Fragment fragment = cachesFragment.get(R.id.rb_tab_1);//1
        if (fragment != null) {
            list.add(fragment);
        }
        fragment = cachesFragment.get(R.id.rb_tab_2);//2
        if (fragment != null) {
            list.add(fragment);
        }

        fragment = cachesFragment.get(R.id.rb_tab_3);//中间
        if (fragment != null) {
            list.add(fragment);
        }

        fragment = cachesFragment.get(R.id.rb_tab_4);//4
        if (fragment != null) {
            list.add(fragment);
        }
        fragment = cachesFragment.get(R.id.rb_tab_5);//5
        if (fragment != null) {
            list.add(fragment);
        }
        return list;
    }



}
