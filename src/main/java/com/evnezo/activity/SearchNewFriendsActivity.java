/*
 * Lets the user search other users by text and send a friend request by tapping a result. An
 * editor action in the search field calls searchUsers, and tapping a row calls addFriend. Each
 * shows progress and starts a task that reports to onTaskCompleted, which routes by response type.
 * A search result replaces the list adapter and switches between the list and a no-data view. A
 * successful friend request shows a confirmation and repeats the current search to refresh the
 * list.
 */
package com.evnezo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.SearchNewFriendsAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.request.AddFriendRequest;
import com.evnezo.domain.request.SearchUsersRequest;
import com.evnezo.domain.response.AddFriendResponse;
import com.evnezo.domain.response.searchusers.SearchUsersDataResponse;
import com.evnezo.domain.response.searchusers.SearchUsersResponse;
import com.evnezo.task.AddFriendTask;
import com.evnezo.task.SearchUsersTask;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class SearchNewFriendsActivity extends BetterActivity implements OnTaskCompleted {

	private ListView listView;
	private View noDataView;
	
	private EditText searchField;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_search_new_friends);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		
		listView = (ListView)findViewById(R.id.listView);
		noDataView = findViewById(R.id.noDataView);
		searchField = (EditText)findViewById(R.id.searchField);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				SearchUsersDataResponse friend = (SearchUsersDataResponse) listView.getItemAtPosition(position);
	        	addFriend(friend.getUserId());
			}
		});
		
		// Before any search, the no-data view shows a prompt to search rather than an empty-result
		// message.
		TextView text = (TextView)noDataView.findViewById(R.id.text);
	    text.setText(LSStringUtility.getStringByKey(this, "searchnewfriends.searchFriends"));
	    
	    LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.cell_header_layout, listView,false);
        TextView title = (TextView)header.findViewById(R.id.titleText);
        title.setText(LSStringUtility.getStringByKey(this, "searchnewfriends.selectFriend"));
        // The header is added with no data and as not selectable, so row clicks never land on it.
        // getItemAtPosition still counts it, so position 1 is the first result.
        listView.addHeaderView(header, null, false);
		 
		// Hidden until a search returns rows.
		listView.setVisibility(View.INVISIBLE);

		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        	// Runs for any editor action. Returning false leaves the event unconsumed, so the
	        	// system's default handling still runs.
	        	searchUsers(searchField.getText().toString());
	        	return false;
	        }
	    });
	}
	
	private void searchUsers(String text) {
		// checkNetwork runs before the length test. Text under three characters is dropped
		// silently: "ab" starts no task and shows no dialog.
		if (checkNetwork() && text.length() >= 3) {
			showProgress(this);
			 
			SearchUsersRequest request = new SearchUsersRequest();
			SearchUsersRequest[] params = new SearchUsersRequest[] {request};
			
			request.setText(text);
			 
			SearchUsersTask task = new SearchUsersTask(this);
			task.execute(params);
		}
	}
	
	private void addFriend(String userId) {
		if (checkNetwork()) {
			showProgress(this);
			 
			AddFriendRequest request = new AddFriendRequest();
			AddFriendRequest[] params = new AddFriendRequest[] {request};
			
			// The tapped user's id goes in as userId2.
			request.setUserId2(userId);
			 
			AddFriendTask task = new AddFriendTask(this);
			task.execute(params);
		}
	}
	
	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof SearchUsersResponse) {
			this.searchUsersCompleted((SearchUsersResponse) response);
		} else if (response instanceof AddFriendResponse) {
			this.addFriendCompleted((AddFriendResponse) response);
		}
	}
	
	private void searchUsersCompleted(SearchUsersResponse response) {
		hideProgress();
		try {
			if (response.getStatus() == StatusCode.OK) {
				// An empty list still gets an adapter below, which clears old rows from the hidden
				// list.
				if (response.getData().size() <= 0) {
					noDataView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				} else {
					noDataView.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);
				}
				
				SearchNewFriendsAdapter adapter = new SearchNewFriendsAdapter(getBaseContext(), R.layout.cell_searchnewfriends_layout, response.getData());
				listView. setAdapter(adapter);
			} else {
				MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 
						1);
				alert.show();
			}
		} catch (Exception e) {
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 
					1);
			alert.show();
		}
	}
	
	private void addFriendCompleted(AddFriendResponse response) {
		hideProgress();
		try {
			if (response.getStatus() == StatusCode.OK) {
				MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "searchnewfriends.requestSended"), 
						2);
				alert.show();
				// Repeats the search with the field's current text to refresh the results. This
				// does nothing if that text is now under three characters.
				searchUsers(searchField.getText().toString());
			} else {
				MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 
						1);
				alert.show();
			}
		} catch (Exception e) {
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error"), 
					1);
			alert.show();
		}
	}
}
