/*
 * Supplies two tabs, each a TournamentsTabFragment whose "completed" argument is "0" at position 0
 * and "1" at position 1.
 */
package com.evnezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TournamentsTabViewPagerAdapter extends FragmentPagerAdapter  {

    final int PAGE_COUNT = 2;

    public TournamentsTabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getItem(int position) {
        // getCount limits the pager to positions 0 and 1, so this null default is returned only
        // for a position outside that range.
        Fragment fragment = null;
        Bundle args = null;
        switch (position) {
            case 0:
                fragment = new TournamentsTabFragment();
                args = new Bundle();
                args.putString("completed", "0");
                fragment.setArguments(args);
                break;
            case 1:
                fragment = new TournamentsTabFragment();
                args = new Bundle();
                args.putString("completed", "1");
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    public int getCount() {
        return PAGE_COUNT;
    }
}
