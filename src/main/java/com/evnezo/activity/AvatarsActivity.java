/*
 * Lets the user pick an avatar from a grid filled by a server request. onCreate wires the click
 * handler and starts the fetch. The task reports back through onTaskCompleted, which builds one
 * MenuItem per returned entry and sets the grid adapter. Clicking a cell returns that MenuItem to
 * the caller under the "avatar" extra and closes the screen.
 */
package com.evnezo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evnezo.R;
import com.evnezo.adapter.AvatarsAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.MenuItem;
import com.evnezo.domain.request.GetAvatarsRequest;
import com.evnezo.domain.response.getavatars.GetAvatarsDataResponse;
import com.evnezo.domain.response.getavatars.GetAvatarsResponse;
import com.evnezo.task.GetAvatarsTask;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSUtility;

public class AvatarsActivity extends BetterActivity implements OnTaskCompleted
{
	
	private GridView gridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_avatars);
	    gridView = (GridView)findViewById(R.id.gridView);
	    
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{	
				//get item
				MenuItem item = (MenuItem)gridView.getItemAtPosition(position);
				
				//Pass the selected avatar back to the caller
				Intent intent = new Intent();
				// AppSettingsActivity recognises this result by the "avatar" key, so the two must
				// stay in step.
				intent.putExtra("avatar", item);
				
				//Valorizza il Risultato
				setResult(RESULT_OK,intent);
				
				//Finisci l'attivity
				finish();
			}
				
		});
		
		getAvatars();
		
	}
	
	private void getAvatars()
	{
		// With no connection, checkNetwork shows its own dialog and nothing is fetched, which
		// leaves the grid empty. The progress dialog opened here is closed in getAvatarsCompleted.
		if (checkNetwork()	)
		{	
			showProgress(this);
			GetAvatarsRequest getAvatarsRequest = new GetAvatarsRequest();
			// This screen asks for app id "0"; the bet avatar screen sends "2" through the same
			// request type.
			getAvatarsRequest.setAppId("0");
			
			GetAvatarsRequest[] requestArray = {getAvatarsRequest};
			GetAvatarsTask task = new GetAvatarsTask(this);
			task.execute(requestArray);
			
		}
	}
	
	
	@Override
	public void onTaskCompleted(Object object) throws RuntimeException 
	{
		
		// Any other result type is ignored.
		if (object instanceof GetAvatarsResponse)
		{
			getAvatarsCompleted((GetAvatarsResponse)object);
		}
		
	}
	
	private void getAvatarsCompleted(final GetAvatarsResponse response)
	{
		hideProgress();
		
		if (response.getStatus() == StatusCode.OK)
		{
			Log.d(LoggerCode.TAG, "OK");
			
			List<MenuItem> menu = new ArrayList<MenuItem>();
			
			// Each entry keeps only its avatar id and name; the id is what the caller stores and
			// sends to the server.
			for (GetAvatarsDataResponse item : response.getData())
			{
				MenuItem m = new MenuItem(item.getAvatarId(),item.getName());
				menu.add(m);
			}	
			
			AvatarsAdapter adapter = new AvatarsAdapter(getBaseContext(), R.layout.cell_grid_img, menu);
			gridView.setAdapter(adapter);
			
			hideProgress();
		}
		else
		{
			hideProgress();
			AlertDialog alert = LSUtility.getAlertDialog(this,"Errore","Errore");
			alert.show();
		}
	}
	
	
}
