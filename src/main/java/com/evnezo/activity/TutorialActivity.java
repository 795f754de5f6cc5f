/*
 * Reuses the shared tabs layout and supplies its own nested pager adapter. That adapter creates a
 * fresh TutorialFragment for each page it is asked for.
 */
package com.evnezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.evnezo.R;
import com.evnezo.fragment.TutorialFragment;

/**
 * Pages through the five tutorial screens. Each page is a TutorialFragment given its "position".
 */
public class TutorialActivity extends BetterFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tabs);

		getSupportActionBar().setHomeButtonEnabled(true);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
	}

	static class TutorialPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Fixes the page count, so the positions handed to getItem run from 0 to 4.
		 */
		final int PAGE_COUNT = 5;

		TutorialPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = new TutorialFragment();
			Bundle args = new Bundle();
			// The position goes into the arguments bundle rather than a constructor parameter, so
			// it is still there when the fragment is recreated from its arguments.
			args.putInt("position", position);
			f.setArguments(args);
			return f;
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}

}
