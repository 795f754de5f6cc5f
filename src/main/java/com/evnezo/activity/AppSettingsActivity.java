/*
 * Shows the app's settings as a list under a header: nickname, avatar, bet avatar, language and
 * cache rows, built from values in the prop store inherited from BetterActivity. Clicking a row
 * edits the nickname in a dialog, clears the image loader caches, or opens a picker activity for a
 * result. onActivityResult tells the picked result apart by the extra key it carries, sends the
 * change to the server through an update task, stores the new id in prop and redraws the row
 * images. A language pick instead swaps the resource locale and restarts this activity.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.AppSettingAdapter;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.MenuItem;
import com.evnezo.domain.request.UpdateBetProfileRequest;
import com.evnezo.domain.request.UpdateProfileRequest;
import com.evnezo.task.UpdateBetProfileTask;
import com.evnezo.task.UpdateProfileTask;
import com.evnezo.utility.BetterUtility;
import com.evnezo.utility.NavigationUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class AppSettingsActivity extends BetterActivity implements OnTaskCompleted
{
	
	private ListView listView;
	// Row positions in the list; the header occupies position 0
	private final int NICKNAME_INDEX	 = 1;
	private final int AVATAR_INDEX		 = 2;
	private final int BET_AVATAR_INDEX	 = 3;
	private final int LANGUAGE_INDEX	 = 4;
	private final int CACHE_INDEX		 = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_appsettings);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    
	    listView = (ListView)findViewById(R.id.listView);
	    
	    final Activity activity = this;
	    
	    // Positions passed here include the header row, which is why they are compared against the
	    // index constants rather than against indexes into the items list.
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
			{	
				if (position == NICKNAME_INDEX)
				{
					// Read when the row is clicked, so the dialog starts from the stored nickname
					// and the confirm handler compares against that same value.
					final String nickname = (String) prop.getProperty("nickname");
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity); 
					final EditText input = new EditText(activity);
					input.setText(nickname);
					alertDialog.setTitle(LSStringUtility.getStringByKey(activity,"edit.nickname"));
					alertDialog.setMessage(""); 
					alertDialog.setView(input);
					
					alertDialog.setPositiveButton(LSStringUtility.getStringByKey(activity,"button.confirm"),
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int which) 
						{
							String newNickname = input.getText().toString();
							
							// Only a changed name is saved and sent. The compare ignores case, so
							// editing "Bob" to "bob" keeps the old value both locally and on the
							// server.
							if ((newNickname != null) && (!newNickname.equalsIgnoreCase(nickname)))
							{
								// The stored nickname is updated without waiting for the update
								// task, so the next dialog opens with the new name.
								prop.addProperty("nickname", newNickname);
								updateNickname(newNickname);
							}
						}
					}); 
					
					
					alertDialog.setNegativeButton(LSStringUtility.getStringByKey(activity,"button.cancel"),
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int which) 
						{
							dialog.cancel();
						}
					});
					
					alertDialog.show();
				}
				else if (position == AVATAR_INDEX)
				{
					
					// The request codes 1, 2 and 4 are passed, but onActivityResult never reads
					// them; results are routed by their extra keys instead.
					Intent intent = new Intent(activity, AvatarsActivity.class);
					int requestCode = 1; 			// The request code
					
					startActivityForResult(intent, requestCode);
				}
				else if (position == BET_AVATAR_INDEX)
				{
					Intent intent = new Intent(activity, BetAvatarsActivity.class);
					int requestCode = 2; 			// The request code
					
					startActivityForResult(intent, requestCode);
				}
				else if (position == CACHE_INDEX)
				{
					clearCache();
				}
				else if (position == LANGUAGE_INDEX)
				{
					Intent intent = new Intent(activity, LanguageActivity.class);
					int requestCode = 4; 			// The request code
					
					startActivityForResult(intent, requestCode);
				}
				
			}
				
		});
		
		// Each image URL is built from its stored id by BetterUtility.
		String nickname 		 = (String) prop.getProperty("nickname");
		String avatarId 		 = (String) prop.getProperty("avatarId");
		String avatarUrl 		 = BetterUtility.getImageUrl("avatar", avatarId);
		
		String betAvatarId 		 = (String) prop.getProperty("betAvatarId");
		String betAvatarUrl 	 = BetterUtility.getBetImageUrl("bet_avatar", betAvatarId, "X");
		
		List<MenuItem> items 	 = new ArrayList<MenuItem>();
		
		// The language row's flag is looked up by name from the locale's country: country "IT"
		// gives the drawable "lang_it". getIdentifier returns 0 when no such drawable exists.
		Locale locale = this.getResources().getConfiguration().locale;
		
		if (locale == null)
		{
			locale = Locale.getDefault();
		}
		
		String country 			 = locale.getCountry().toLowerCase();
		
		int resourceID = getResources().getIdentifier("lang_" + country , "drawable", getPackageName());
		
		MenuItem nicknameItem = new MenuItem(nickname, 	 LSStringUtility.getStringByKey(this,"edit.nickname"), LSStringUtility.getStringByKey(this,"appsettings.nickname.subtitle"), R.drawable.logo);
		MenuItem avatarItem = new MenuItem(avatarId, 	 LSStringUtility.getStringByKey(this,"appsettings.selectAvatar.title"), LSStringUtility.getStringByKey(this,"appsettings.selectAvatar.subtitle"), avatarUrl);
		MenuItem betAvatarItem = new MenuItem(betAvatarId,  LSStringUtility.getStringByKey(this,"appsettings.selectBetAvatar.title"), LSStringUtility.getStringByKey(this,"appsettings.selectBetAvatar.subtitle"), betAvatarUrl);
		MenuItem languageItem = new MenuItem("3", 		 LSStringUtility.getStringByKey(this,"appsettings.language.title"), LSStringUtility.getStringByKey(this,"appsettings.language.subtitle"), resourceID);
		MenuItem cacheItem = new MenuItem("4", 		 LSStringUtility.getStringByKey(this,"appsettings.clearCache.title"), LSStringUtility.getStringByKey(this,"appsettings.clearCache.subtitle"), R.drawable.logo);
		
		
		// Items are added in the same order as the index constants, so list position i maps to
		// items.get(i - 1): the nickname at position 1 is item 0.
		items.add(nicknameItem);
		items.add(avatarItem);
		items.add(betAvatarItem);
		items.add(languageItem);
		items.add(cacheItem);
		
		
		
		LayoutInflater inflater = getLayoutInflater();			
		// Inflated with the list as parent but not attached, so it takes its layout params from
		// the list; passing false to addHeaderView makes the header not selectable.
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
		TextView title = (TextView) header.findViewById(R.id.titleText);
		title.setText(LSStringUtility.getStringByKey(this,"appsettings.title"));
		listView.addHeaderView(header, null, false);
		
		AppSettingAdapter adapter = new AppSettingAdapter(getBaseContext(), R.layout.cell_appsetting_layout, items);
	    listView.setAdapter(adapter);
		
		
	}
	

	/**
	 * The result code is not checked: any returned intent carrying one of the known extras is
	 * applied. A picker closed without data returns a null intent, so nothing changes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    if(data != null)
	    {
	    	MenuItem selectedItem;
	    	
	    	if (data.getSerializableExtra("avatar")!= null)
	    	{
	    		selectedItem = (MenuItem)data.getSerializableExtra("avatar");
				updateProfile(selectedItem);
				// Stored before refreshTable runs, which rebuilds the image URL from this id.
				prop.addProperty("avatarId", selectedItem.getId());
	    	}
	    	else if (data.getSerializableExtra("betAvatar")!= null)
	    	{
	    		selectedItem = (MenuItem)data.getSerializableExtra("betAvatar");
				updateBetProfile(selectedItem);
				prop.addProperty("betAvatarId", selectedItem.getId());
	    	}
	    	else if (data.getSerializableExtra("language")!= null)
	    	{
	    		selectedItem = (MenuItem)data.getSerializableExtra("language");
				// updateLanguage finishes and restarts this activity, and refreshTable below still
				// runs on the finishing instance.
				updateLanguage(selectedItem.getId());
	    	}
			
			//Aggiorna la tabella
			refreshTable();
			
			
	        
	    }
	}
	
	/**
	 * Each update method wraps a single request in an array for the task's execute call. Results
	 * come back to this activity's onTaskCompleted, which ignores them.
	 */
	private void updateNickname(String nickname)
	{
		UpdateProfileRequest updateRequest = new UpdateProfileRequest();
		updateRequest.setNickname(nickname);
		UpdateProfileRequest[] requestArray = {updateRequest};
		UpdateProfileTask task = new UpdateProfileTask(this);
		task.execute(requestArray);
	}
	
	
	/**
	 * Only the avatar id is set on this request; the nickname is left unset.
	 */
	private void updateProfile(MenuItem selectedItem)
	{
		UpdateProfileRequest updateRequest = new UpdateProfileRequest();
		updateRequest.setAvatarId(selectedItem.getId());
		UpdateProfileRequest[] requestArray = {updateRequest};
		UpdateProfileTask task = new UpdateProfileTask(this);
		task.execute(requestArray);
	}
	
	/**
	 * Same shape as updateProfile, but it uses the bet profile request and task types.
	 */
	private void updateBetProfile(MenuItem selectedItem)
	{
		UpdateBetProfileRequest updateRequest = new UpdateBetProfileRequest();
		updateRequest.setAvatarId(selectedItem.getId());
		UpdateBetProfileRequest[] requestArray = {updateRequest};
		UpdateBetProfileTask task = new UpdateBetProfileTask(this);
		task.execute(requestArray);
	}
	
	/**
	 * The success message appears only after both caches are cleared; an exception from either
	 * call shows the error message instead.
	 */
	private void clearCache()
	{
		try 
		{
			ImageLoader.getInstance().clearDiscCache();
			ImageLoader.getInstance().clearMemoryCache();
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.confirm.clearCache"), 2);
	      	alert.show();
		}
		catch(Exception e)
		{
			MessageDialog alert = new MessageDialog(this, LSStringUtility.getStringByKey(this, "message.error.clearCache"), 1);
	      	alert.show();
		}
	}
	
	private void updateLanguage(String lang)
	{
		// A fresh Configuration carries only the new locale. Language and country are both set to
		// the picked id, so an id "it" gives locale it_IT, and the flag lookup then finds
		// "lang_it".
		Configuration config = new Configuration();
		config.locale = new Locale(lang,lang);
		getResources().updateConfiguration(config, null);
		
		restartActivity();
	}
	
	private void restartActivity()
	{
		// Reuses the intent that launched this screen, so the new instance starts with the same
		// extras and loads its strings under the updated locale.
		Intent intent = this.getIntent();
		this.finish();
		this.startActivity(intent);
	}
	
	private void refreshTable()
	{
		// These loads skip the memory and disc caches, so each image is fetched from its URL
		// again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.build();
		
		String avatarId 		 = (String) prop.getProperty("avatarId");
		String avatarUrl 		 = BetterUtility.getImageUrl("avatar", avatarId);
		
		String betAvatarId 		 = (String) prop.getProperty("betAvatarId");
		String betAvatarUrl 	 = BetterUtility.getBetImageUrl("bet_avatar", betAvatarId, "X");
		
		// getChildAt counts the rows currently laid out. While the list is at its top the header
		// is child 0, so the constants select the avatar, bet avatar and language rows. A null
		// child is skipped.
		View view = listView.getChildAt(AVATAR_INDEX);
	
		if (view != null)
		{
			ImageView image = (ImageView) view.findViewById(R.id.leftImage);
			ImageLoader.getInstance().displayImage(avatarUrl, image, options);	
		}
		
		view = listView.getChildAt(BET_AVATAR_INDEX);
		
		if (view != null)
		{
			ImageView image = (ImageView) view.findViewById(R.id.leftImage);
			ImageLoader.getInstance().displayImage(betAvatarUrl, image, options);	
		}
		
		
		view = listView.getChildAt(LANGUAGE_INDEX);
		
		if (view != null)
		{
			// The flag is recomputed from the current resource locale with the same "lang_" +
			// country naming as onCreate.
			Locale locale = getResources().getConfiguration().locale;
			
			String country 			 = locale.getCountry().toLowerCase();
			
			ImageView image = (ImageView) view.findViewById(R.id.leftImage);
			int resourceID = getResources().getIdentifier("lang_" + country , "drawable", getPackageName());
			image.setImageResource(resourceID);
		}
	}
	
	
	/**
	 * Completions of the update tasks started here are not acted on; the new values were already
	 * stored locally.
	 */
	@Override
	public void onTaskCompleted(Object object) throws RuntimeException
	{
		
	}
	
	 @Override
	public void onBackPressed() 
	{
		// Back goes to the user home screen rather than to the previous activity. The action bar's
		// home button goes through BetterActivity.onOptionsItemSelected, which does not reach this
		// override.
		NavigationUtility.toUserHome(this);
	}

	
	
}
