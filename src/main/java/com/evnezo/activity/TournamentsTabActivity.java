/*
 * Uses the same tabs layout as the ranking screen, with a different pager adapter.
 * getSupportActionBar is dereferenced directly, so the theme must provide an action bar.
 */
package com.evnezo.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evnezo.R;

/**
 * Pages through the open and the completed tournaments of TournamentsTabViewPagerAdapter.
 */
public class TournamentsTabActivity extends BetterFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tabs);

		getSupportActionBar().setHomeButtonEnabled(true);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TournamentsTabViewPagerAdapter(getSupportFragmentManager()));
	}

}
