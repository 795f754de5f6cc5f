/*
 * Lets the user set up a new game in the NewGameSession singleton before previewing it. onCreate
 * resets the competition and match-count settings to defaults, then lists four settings rows under
 * a header. Rows 1 and 2 open picker activities whose results come back through onActivityResult,
 * and rows 3 and 4 open calendar dialogs that store a start or end date directly. After each
 * change the adapter is told to redraw, and the new-game button moves on to the preview. The class
 * also carries its own progress dialog, soft keyboard, network check and banner helpers.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.evnezo.R;
import com.evnezo.adapter.GameSettingAdapter;
import com.evnezo.constants.BannerCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.MenuItem;
import com.evnezo.session.NewGameSession;
import com.evnezo.utility.NavigationUtility;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSNetworkUtility;
import org.fensatia.lslibrary.LSStringUtility;

public class GameSettingActivity extends SherlockFragmentActivity
{
	private ListView listView;
	private Button newGameButton;
	private GameSettingAdapter adapter;
	
	/**
	 * Set by showProgress; hideProgress dismisses it, so showProgress must have run first.
	 */
	private Dialog progress;
	/**
	 * Created only by startAds; onDestroy releases it only when it has been set.
	 */
	private AdView adMobView;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gamesetting);
		
		if (getSupportActionBar() != null) 
		{
			getSupportActionBar().setIcon(R.drawable.ic_launcher);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#03562D")));
			getSupportActionBar().setTitle("iBetter");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		
		listView = (ListView)findViewById(R.id.listView);
		newGameButton = (Button)findViewById(R.id.newGameButton);
		
		// Captured for the anonymous listeners, where this refers to the listener and not the
		// activity.
		final Activity activity = this;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
            {
            	// position 0 is the header row
            	if(position == 1)
            	{
            		Intent intent = new Intent(activity, CompetitionsActivity.class);  
        			// The request codes are not read back; onActivityResult tells the two pickers
        			// apart by which extra the returned intent carries.
        			int requestCode = 1;
        			startActivityForResult(intent, requestCode);
            	}
            	else if(position == 2)
            	{
            		Intent intent = new Intent(activity, NumberOfMatchActivity.class);  
        			int requestCode = 2;
        			startActivityForResult(intent, requestCode);
            	}	
            	else if(position == 3)
            	{
            		Calendar cal = Calendar.getInstance();
            		// Calendar months are zero-based, so one is added before the month reaches
            		// Caldroid, e.g. March: 2 + 1 = 3.
            		int month = cal.get(Calendar.MONTH)+1;
                    final CaldroidFragment dialogCaldroidFragment = CaldroidFragment.newInstance("Select a date", month, cal.get(Calendar.YEAR));
                    
                    dialogCaldroidFragment.show(getSupportFragmentManager(), "TAG");
                    
                    final CaldroidListener listener = new CaldroidListener() 
                    {
                        @Override
                        public void onSelectDate(Date date, View view) 
                        {
                            // Picking a date stores it in the session, closes the dialog and
                            // redraws the rows.
                            NewGameSession.getInstance().setDateFrom(date);
                            dialogCaldroidFragment.dismiss();
                            refreshTable();
                        }
                    };

                    // The listener is attached just after show(); a date can only be picked by a
                    // later tap, by then it is in place.
                    dialogCaldroidFragment.setCaldroidListener(listener);
            	}
            	else if(position == 4)
            	{
            		Calendar cal = Calendar.getInstance();
            		int month = cal.get(Calendar.MONTH)+1;
                    // Same flow as row 3, except that the picked date becomes the end date.
                    final CaldroidFragment dialogCaldroidFragment = CaldroidFragment.newInstance("Select a date", month, cal.get(Calendar.YEAR));
                    
                    dialogCaldroidFragment.show(getSupportFragmentManager(), "TAG");
                    
                    final CaldroidListener listener = new CaldroidListener() 
                    {
                        @Override
                        public void onSelectDate(Date date, View view) 
                        {
                            NewGameSession.getInstance().setDateTo(date);
                            dialogCaldroidFragment.dismiss();
                            refreshTable();
                        }
                    };

                    dialogCaldroidFragment.setCaldroidListener(listener);
            	}
            }
        });
		
		newGameButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				NavigationUtility.toPreviewGame(activity);
			}
		});
		
		// These defaults overwrite the singleton's competition and match count each time onCreate
		// runs; the two dates are not reset here.
		NewGameSession.getInstance().setCompetitionId("0");
		NewGameSession.getInstance().setCompetitionName(LSStringUtility.getStringByKey(this, "gamesettings.randomCompetition"));
		NewGameSession.getInstance().setNumberOfMatches(5);
		
		List<MenuItem> items = new ArrayList<MenuItem>();

		// One item per settings row, with ids "1" to "4" and empty titles; the click handler goes
		// by list position, not by these ids.
		items.add(new MenuItem("1", ""));
		items.add(new MenuItem("2", ""));
		items.add(new MenuItem("3", ""));
		items.add(new MenuItem("4", ""));
		
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView)header.findViewById(R.id.titleText);
		title.setText(LSStringUtility.getStringByKey(this, "gamesettings.title"));
		// Added before setAdapter, which older Android versions require; the header also shifts
		// the four rows to positions 1 to 4.
		listView.addHeaderView(header, null, false);
		
		adapter = new GameSettingAdapter(getBaseContext(), R.layout.cell_gamesetting_layout, items);
		listView.setAdapter(adapter);
		
		
		LSLayoutUtility.setUpperText(newGameButton);
		LSLayoutUtility.setFont(getAssets(), "fonts/Avenir Next.ttc", Typeface.BOLD, newGameButton);
		
		this.refreshTable();

	}
	
	private void refreshTable()
	{
		adapter.notifyDataSetChanged();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
       // A picker that returns no intent, for example when the user backs out, changes nothing.
       if(data != null)
       {
    	   // "item" is checked first. An int "number" extra comes back as a boxed Integer, so it
    	   // is non-null only when the picker set it, and the default 0 is then never used.
    	   if(data.getSerializableExtra("item") != null)
           {
               MenuItem selectedItem = (MenuItem)data.getSerializableExtra("item");
               NewGameSession.getInstance().setCompetitionId(selectedItem.getId());
               NewGameSession.getInstance().setCompetitionName(selectedItem.getTitle());
           }
           else if(data.getSerializableExtra("number") != null)
           {
        	   int number = data.getIntExtra("number", 0);
        	   NewGameSession.getInstance().setNumberOfMatches(number);
           }
    	   
    	   this.refreshTable();
       }
    }
    
    public void showProgress(Activity activity)
	{
		String loading = LSStringUtility.getStringByKey(activity, "message.loadingData");
		String wait = LSStringUtility.getStringByKey(activity, "message.wait");
		progress = ProgressDialog.show(activity,loading,wait);
	}
	
	public void hideProgress()
	{
		// Fails if showProgress has not been called, because progress would still be null.
		progress.dismiss();
	}
	
	protected void hideSoftKeyboard()
    {
       InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
       // Uses the decor view's window token, so it works whichever view has focus.
       imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showSoftKeyboard()
    {
       	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
    
    /**
     * When offline, shows a non-cancelable message with an OK button and returns false; callers
     * should start no request in that case.
     */
    public boolean checkNetwork()
	{
		boolean valid = true;
		
		if(!LSNetworkUtility.isOnline(this))
		{
			String text = LSStringUtility.getStringByKey(this, "message.error.network");
			MessageDialog alert = new MessageDialog(this, null, text, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(this, "button.ok"));
			alert.setCancelable(false);
			alert.show();
			
			valid = false;
		}
		
		return valid;		
	}
    
    public void startAds()
    {
    	// Create the adView
    	adMobView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
    	// The banner goes into the R.id.banner layout, which must exist in the current content
    	// view, and is loaded with the shared request from BannerCode.
    	RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.banner);
    	relativeLayout.addView(adMobView);
    	adMobView.loadAd(BannerCode.ADMOB_REQUEST);
    }
    
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(adMobView!=null)
		{
			adMobView.destroy();
		}
	}

    
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) 
	{
		// Every options item, the home button included, behaves like the back key.
		super.onBackPressed();
		return true;
	}
}
