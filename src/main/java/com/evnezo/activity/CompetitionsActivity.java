/*
 * Lets the user pick a competition from a grid and hands the choice back to the activity that
 * started this one. onCreate wires the grid click and starts the load. GetCompetitionsTask runs in
 * the background and reports through onTaskCompleted. That callback turns each competition into an
 * id-and-name MenuItem and fills the grid.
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
import com.evnezo.adapter.CompetitionsAdapter;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.MenuItem;
import com.evnezo.domain.request.GetCompetitionsRequest;
import com.evnezo.domain.response.getcompetitions.GetCompetitionsDataResponse;
import com.evnezo.domain.response.getcompetitions.GetCompetitionsResponse;
import com.evnezo.task.GetCompetitionsTask;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSUtility;

public class CompetitionsActivity extends BetterActivity implements
		OnTaskCompleted {

	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_competitions);
		getSupportActionBar().setHomeButtonEnabled(true);
		gridView = (GridView) findViewById(R.id.gridView);


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The tapped MenuItem goes back in the "item" extra with RESULT_OK, and finishing
				// here ends the screen so the caller receives it in its result callback.
				MenuItem item = (MenuItem) gridView.getItemAtPosition(position);

				Intent intent = new Intent();
				intent.putExtra("item", item);
				setResult(RESULT_OK, intent);
				CompetitionsActivity.this.finish();

			}
		});

		getCompetitions();
	}

	private void getCompetitions() {		
		// Nothing is requested when checkNetwork returns false, and the progress dialog is only
		// opened on the online path.
		if (checkNetwork()) {
			showProgress(this);
			GetCompetitionsRequest request = new GetCompetitionsRequest();
			

			GetCompetitionsRequest[] params = { request };
			GetCompetitionsTask backgroundTask = new GetCompetitionsTask(this);
			backgroundTask.execute(params);
		}
	}

	/**
	 * Responses of any other type are ignored.
	 */
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GetCompetitionsResponse) {
			getCompetitionsCompleted((GetCompetitionsResponse) response);
		}
	}

	private void getCompetitionsCompleted(GetCompetitionsResponse response) {
		hideProgress();
		if (response.getStatus() == StatusCode.OK) {
			Log.d(LoggerCode.TAG, "OK");
			List<MenuItem> menuItems = new ArrayList<MenuItem>();
			// Each competition becomes one grid cell, in the order the response lists them; an
			// empty data list gives an empty grid.
			for (GetCompetitionsDataResponse competition : response.getData()) {
				MenuItem item = new MenuItem(competition.getCompetitionId(),
						competition.getName());
				menuItems.add(item);
			}

			CompetitionsAdapter adapter = new CompetitionsAdapter(
					getBaseContext(), R.layout.cell_grid_img_txt, menuItems);
			gridView.setAdapter(adapter);
			hideProgress();
		} else {
			// Any status other than OK shows a generic alert and leaves the grid empty.
			hideProgress();
			AlertDialog alert = LSUtility
					.getAlertDialog(this, "Errore", "Errore");
			alert.show();
		}
	}



}
