/*
 * Supplies two ranking tabs. Both are RankingTabFragment; position 0 gets "type" 1 and position 1
 * gets "type" 2, which the fragment sends with each page request.
 */
package com.evnezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class RankingTabViewPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Must match the cases in getItem; any other position returns null.
	 */
	final int PAGE_COUNT = 2;

	public RankingTabViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;

		switch (position) {
		case 0:			
			fragment = new RankingTabFragment();	
			Bundle args2 = new Bundle();
			args2.putInt("type", 1);
			fragment.setArguments(args2);
			
			break;
		case 1:
			fragment = new RankingTabFragment();
			Bundle args3 = new Bundle();
			args3.putInt("type", 2);
			fragment.setArguments(args3);

			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
	
}
