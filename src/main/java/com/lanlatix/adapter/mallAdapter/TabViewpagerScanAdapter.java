/*
 * Supplies a fixed list of fragments to a ViewPager, and each tab's label comes from the same
 * index in a parallel title list. The pager asks for pages by position through getItem and
 * getCount. It reports the visible page through setPrimaryItem, which stores it in currentFragment
 * for outside callers. Because getItemPosition always returns POSITION_NONE, a data-set change
 * makes the pager drop and recreate every page, not just reorder the ones it has.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabViewpagerScanAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private Context mContext;
    public Fragment currentFragment;
    public boolean recycle = false;
    Object tag = new Object();

    public TabViewpagerScanAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragments,
                                   ArrayList<String> list, Context mContext) {
        super(fm);
        this.fragments = fragments;
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before the superclass call so callers can reach the page being shown; the field
        // holds whichever fragment the pager passed in last.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;

    }
}
