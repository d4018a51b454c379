/*
 * Supplies a pager with a fixed number of pages, set in the constructor, and each page is a new
 * PersonalInfo_message_Fragment whatever its position. FragmentStatePagerAdapter calls getItem
 * only when a page's fragment must be built, and it may drop fragments that are off screen and ask
 * for them again later.
 */
package com.norlatro.itferservice.PersonalCenter.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.PersonalInfo_message_Fragment;

import java.util.List;

public class PersonalCenter_PersonalInfo_Adapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private FragmentManager fragmentManager;
    private int count;
    public PersonalCenter_PersonalInfo_Adapter(FragmentManager fm, int count) {
        super(fm);
        this.fragmentManager=fm;
        this.count=count;
    }
    @Override
    public Fragment getItem(int position) {
        // The position is ignored, so every page gets the same kind of fragment with no arguments
        // to tell the pages apart.
        PersonalInfo_message_Fragment tab1 = new PersonalInfo_message_Fragment();
        return tab1;
    }

    @Override
    public int getCount() {
        // The value comes straight from the constructor, so the pager shows exactly that many
        // pages; with zero it shows none.
        return count;
    }

    /**
     * No titles are given to this adapter, so a page has none, as PagerAdapter's default.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
