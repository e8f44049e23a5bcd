/*
 * FragmentPagerAdapter for the main tabs: position 0 gets ContactFragment.getInstance() and any
 * other position RecentFragment.getInstance(), with titles taken from string resources through the
 * application.
 */
package com.obravik.bigcontact.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obravik.bigcontact.CoreApplication;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.fragment.ContactFragment;
import com.obravik.bigcontact.ui.fragment.RecentFragment;

/**
 * Page 0 is the contact list, page 1 the recent list.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, including 2 or more when numOfTabs exceeds 2, yields the
        // recent fragment.
        return position == 0 ? ContactFragment.getInstance() : RecentFragment.getInstance();
    }

    @Override
    public int getCount() {
        // The count is the tab number given to the constructor, not a fixed two.
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CoreApplication.getInstance().getString(position == 0 ? R.string.tab_contacts : R.string.tab_recent);
    }
}
