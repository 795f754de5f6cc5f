/*
 * Builds the app's main menu as a fixed list of eight entries and routes a tap on each entry to
 * its screen through NavigationUtility. The int constants serve twice: turned into strings they
 * become each MenuItem's id, and as list positions they select the branch in the click handler.
 * The order the items are added in must therefore match the constant values. Any action-bar item
 * returns to UserHomeActivity and closes this menu.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnezo.R;
import com.evnezo.adapter.MenuAdapter;
import com.evnezo.domain.MenuItem;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.lslibrary.LSStringUtility;

public class MenuActivity extends BetterActivity {

	/**
	 * Each value equals the position of its entry in the list built in onCreate, so reordering
	 * either side changes which screen a tap opens.
	 */
	private final static int RANKING = 0;
	private final static int STATS = 1;
	private final static int MY_FRIENDS = 2;
	private final static int SEARCH_NEW_FRIENDS = 3;
	private final static int SETTINGS = 4;
	private final static int HOW_PLAY = 5;

	private final static int CREDITS = 6;
	private final static int LOGOUT = 7;

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_menu);

		listView = (ListView) findViewById(R.id.listView);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Items are added in constant order, 0 to 7, and no header view is added, so a tap at
		// position 2 reaches case MY_FRIENDS.
		List<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(MenuActivity.RANKING + "",
				LSStringUtility.getStringByKey(this, "menu.slide.ranking"), "",
				R.drawable.ico_ranking));

		items.add(new MenuItem(MenuActivity.STATS + "",
				LSStringUtility.getStringByKey(this, "menu.slide.stats"), "",
				R.drawable.ico_stats));

		items.add(new MenuItem(MenuActivity.MY_FRIENDS + "",
				LSStringUtility.getStringByKey(this, "menu.slide.myFriends"),
				"", R.drawable.ico_friends));

		items.add(new MenuItem(MenuActivity.SEARCH_NEW_FRIENDS + "",
				LSStringUtility.getStringByKey(this, "menu.slide.searchNewFriends"),
				"", R.drawable.ico_search));

		items.add(new MenuItem(MenuActivity.SETTINGS + "",
				LSStringUtility.getStringByKey(this, "menu.slide.settings"), "",
				R.drawable.ico_settings));

		items.add(new MenuItem(MenuActivity.HOW_PLAY + "",
				LSStringUtility.getStringByKey(this, "menu.slide.howPlay"), "",
				R.drawable.ico_howplay));

		items.add(new MenuItem(MenuActivity.CREDITS + "",
				LSStringUtility.getStringByKey(this, "menu.slide.credits"), "",
				R.drawable.ico_info));

		items.add(new MenuItem(MenuActivity.LOGOUT + "",
				LSStringUtility.getStringByKey(this, "menu.slide.logout"), "",
				R.drawable.ico_logout));

		
		final MenuAdapter adapter = new MenuAdapter(this.getBaseContext(),
				R.layout.cell_menu_layout, items);

		listView.setAdapter(adapter);
		// Captured so the anonymous listener can pass the activity to NavigationUtility.
		final Activity activity = this;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Positions outside 0 to 7 match no case and do nothing.
				switch (position) {
				case RANKING:
					NavigationUtility.toRanking(activity);
					break;
				case STATS:
					NavigationUtility.toStats(activity);
					break;
				case MY_FRIENDS:
					NavigationUtility.toMyFriends(activity);
					break;
				case SEARCH_NEW_FRIENDS:
					NavigationUtility.toSearchNewFriends(activity);
					break;
				case SETTINGS:
					NavigationUtility.toAppSettings(activity);
					break;
				case HOW_PLAY:
					NavigationUtility.toTutorial(activity);
					break;
				case CREDITS:
					NavigationUtility.toInfo(activity);
					break;
				case LOGOUT:
					NavigationUtility.toLogin(activity);
					break;
				}
			}

		});

	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		// Handles every action-bar item the same way, including the home button enabled in
		// onCreate: it opens UserHomeActivity, finishes this activity so it leaves the back stack,
		// and reports the event as consumed.
		Intent intent = new Intent(this, UserHomeActivity.class);
		startActivity(intent);
		finish();

		return true;
	}

}
