package com.evnezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two tabs, both RankingTabFragment. Position 0 passes type 1 and position 1 passes type 2, which
 * the fragment sends as the request type.
 */
public class RankingTabViewPagerAdapter extends FragmentPagerAdapter {
	
	final int PAGE_COUNT = 2;

	public RankingTabViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		// Positions outside 0..1 return null. getCount keeps the pager within that range.
		Fragment fragmenttab2 = null;

		switch (position) {
		case 0:			
			fragmenttab2 = new RankingTabFragment();	
			Bundle args2 = new Bundle();
			args2.putInt("type", 1);
			fragmenttab2.setArguments(args2);
			
			break;
		case 1:
			fragmenttab2 = new RankingTabFragment();
			Bundle args3 = new Bundle();
			args3.putInt("type", 2);
			fragmenttab2.setArguments(args3);

			break;
		}
		return fragmenttab2;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
	
}
