/*
 * Pages a list of fragments in a view pager, taking each tab title from a parallel string list at
 * the same index as its fragment.
 */
package com.jn.road.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public  class Home_MessageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;
    private List<String> mtablist;//用于存放标题内容

    /**
     * mtablist needs at least as many entries as mList, since getPageTitle reads it at each
     * fragment position; the pages are managed by the activity's support fragment manager.
     */
    public Home_MessageAdapter(FragmentActivity activity, List<Fragment> mList, List<String> mtablist) {
        super(activity.getSupportFragmentManager());
        this.mList = mList;
        this.mtablist = mtablist;
    }

    /**
     * With this constructor both lists stay null and getCount returns 0.
     */
    public Home_MessageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        if(mList!=null){
            return mList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mtablist.get(position);

    }
}
