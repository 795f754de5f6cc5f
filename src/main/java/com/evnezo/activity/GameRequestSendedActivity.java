/*
 * Shows the game invites the user has sent and lets each one be cancelled. onCreate adds a header
 * row, hides the list and starts the load task. Both tasks report back through onTaskCompleted,
 * which dispatches on the response type. A successful load installs a new adapter and keeps the
 * same rows in items, which cancel() indexes by the tapped row's position. A successful cancel
 * reloads the list from the service.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.GetGameRequestSendedAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.CancelGameInviteRequest;
import com.evnezo.domain.request.GetGameRequestSendedRequest;
import com.evnezo.domain.response.CancelGameInviteResponse;
import com.evnezo.domain.response.getgamerequestsended.GetGameRequestSendedDataResponse;
import com.evnezo.domain.response.getgamerequestsended.GetGameRequestSendedResponse;
import com.evnezo.task.CancelGameInviteTask;
import com.evnezo.task.GetGameRequestSendedTask;

import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

public class GameRequestSendedActivity extends BetterActivity implements OnTaskCompleted
{
	private ListView listView;
	/**
	 * Rows from the last successful load, set together with the adapter so they match the rows on
	 * screen; cancel() reads from it.
	 */
	private List<GetGameRequestSendedDataResponse> items;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_standardfriends);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		listView = (ListView)findViewById(R.id.listView);
		this.getGameRequestSended();
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView)header.findViewById(R.id.titleText);
		title.setText(LSStringUtility.getStringByKey(this, "waitingRequest.title"));
		listView.addHeaderView(header, null, false);
		// The list, header included, stays hidden until a load returns at least one row.
		listView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Click handler that receives a view inside a list row; its parent is the row view, whose list
	 * position identifies the invite to cancel.
	 */
	public void cancel(View v)
	{
		int position = listView.getPositionForView((View)v.getParent());
		// the list has a header row, so positions are shifted by one
		GetGameRequestSendedDataResponse item = this.items.get(position-1);
		
		this.cancelGameInvite(item.getGameInviteId());
	}

	private void getGameRequestSended()
	{
		// The progress dialog is shown and the task started only when checkNetwork passes;
		// otherwise the method does nothing more.
		if(checkNetwork())
		{
			showProgress(this);
			GetGameRequestSendedRequest request = new GetGameRequestSendedRequest();
			@SuppressWarnings("rawtypes")
			GetGameRequestSendedRequest[] params = {request}; 
			GetGameRequestSendedTask task = new GetGameRequestSendedTask(this);
			task.execute(params);
		}
	}

	private void cancelGameInvite(String gameInviteId)
	{
		if(checkNetwork())
		{
			showProgress(this);
			CancelGameInviteRequest request = new CancelGameInviteRequest();
			request.setGameInviteId(gameInviteId);
			@SuppressWarnings("rawtypes")
			CancelGameInviteRequest[] params = {request}; 
			CancelGameInviteTask task = new CancelGameInviteTask(this);
			task.execute(params);
		}
	}
	
	/**
	 * Both the load and the cancel task call back here; a response of any other type is ignored.
	 */
	@SuppressWarnings("unused")
	@Override
	public void onTaskCompleted(Object response) throws RuntimeException 
	{
		if(response instanceof GetGameRequestSendedResponse)
		{
			getGameRequestSendedCompleted((GetGameRequestSendedResponse)response);
		}
		else if(response instanceof CancelGameInviteResponse)
		{
			cancelGameInviteCompleted((CancelGameInviteResponse)response);
		}
	}
	
	@SuppressWarnings("unused")
	private void cancelGameInviteCompleted(CancelGameInviteResponse response)
	{
		hideProgress();
		// A successful cancel triggers a full reload, so the rows and items are rebuilt from the
		// service's current list instead of being edited locally.
		if(response.getStatus() == StatusCode.OK)
		{
			Log.d(LoggerCode.TAG, "OK");
			this.getGameRequestSended();
		}
		else
		{
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}
	
	@SuppressWarnings("unused")
	private void getGameRequestSendedCompleted(GetGameRequestSendedResponse response)
	{
		hideProgress();
		if(response.getStatus() == StatusCode.OK)
		{
			Log.d(LoggerCode.TAG, "OK");
			// Zero rows, for example, leave the whole list invisible, header included, though an
			// empty adapter is still installed below.
			if(response.getData().size() > 0)
			{
				listView.setVisibility(View.VISIBLE);
			}
			else
			{
				listView.setVisibility(View.INVISIBLE);
			}
			GetGameRequestSendedAdapter adapter = new GetGameRequestSendedAdapter(getBaseContext(), R.layout.cell_wait_request_layout, response.getData());
			listView.setAdapter(adapter);
			// Replacing items together with the adapter keeps cancel()'s position minus one in
			// step with the rows shown.
			this.items = response.getData();
		}
		else
		{
			AlertDialog alert = LSUtility.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}
}
