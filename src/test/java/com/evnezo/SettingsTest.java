/*
 * Drives the settings, tutorial and info screens as real activities under Robolectric, against the
 * local service that StandIn starts. Each test signs in a new player in setUp. It then reaches its
 * screen through menu(), which taps a row of a fresh menu activity and returns the intent that tap
 * started. open() builds the activity that intent names. Assertions check the app's preference
 * store through prop, and the service's view of the player through user() and image(). They poll
 * with StandIn.waitFor because uploads finish in the background.
 */
package com.evnezo;

import static com.evnezo.StandIn.prop;
import static com.evnezo.StandIn.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnezo.activity.HowPlayActivity;
import com.evnezo.activity.MenuActivity;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.fensatia.lslibrary.LSStringUtility;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings (nickname, avatars, language, cache), tutorial and info, through the menu's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Login data (token, userId, nickname) of this test's signed-in player; user() reads it to
	 * query the service, and assertions compare stored values with it.
	 */
	private Map<String, Object> me;

	@Before
	public void setUp() throws Exception {
		// start() returns at once when the service already answers, so after the first test this
		// costs only a socket probe.
		StandIn.start();
		// A new player per test keeps nickname and avatar changes out of other tests; signIn fills
		// the app's store before any activity is built.
		me = StandIn.signIn(StandIn.newPlayer("set"));
	}

	@Test
	public void nicknameDialogStoresAndSends() throws Exception {
		// Menu row 4 leads to settings, where list row 1 opens the nickname dialog.
		Activity settings = open(menu(4));
		click(settings, R.id.listView, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The cast needs the dialog's view to be the EditText itself.
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals(me.get("nickname"), input.getText().toString());
		input.setText("Bowser");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets work posted by the positive button finish before the store
		// is read.
		shadowOf(settings.getMainLooper()).idle();
		assertEquals("Bowser", prop("nickname"));
		// The service update is asynchronous, so getBetUser is polled until it reports the new
		// nickname.
		StandIn.waitFor(() -> "Bowser".equals(user().get("nickname")));
	}

	@Test
	public void nicknameChangedOnlyInCaseIsNotSaved() throws Exception {
		click(open(menu(4)), R.id.listView, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(((String) me.get("nickname")).toUpperCase());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(dialog.getContext().getMainLooper()).idle();
		// The store still holds the original name, so a case-only change is not saved.
		assertEquals(me.get("nickname"), prop("nickname"));
	}

	@Test
	public void avatarChoiceIsStoredSentAndShown() throws Exception {
		// Settings row 2 opens the avatar picker, which must list 6 avatars; position 2 is stored
		// as id "3".
		ImageView row = pick(2, 6, 2);
		assertEquals("3", prop("avatarId"));
		// The loader's pending URI for the row starts with avatar 3's URL followed by "_", so the
		// row shows the new choice.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(row).startsWith(BetterUtility.getImageUrl("avatar", "3") + "_"));
		// The service's picture for this user must become byte-identical to avatar 3, which shows
		// the choice was uploaded; waitFor retries until the background send lands.
		StandIn.waitFor(() -> Arrays.equals(image("type=avatar&id=3"), image("type=user&id=" + me.get("userId"))));
	}

	@Test
	public void betAvatarChoiceIsStoredSentAndShown() throws Exception {
		// Row 3 opens the bet-avatar picker with 4 entries; position 1 is stored as id "2".
		ImageView row = pick(3, 4, 1);
		assertEquals("2", prop("betAvatarId"));
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(row).startsWith(BetterUtility.getBetImageUrl("bet_avatar", "2", "X") + "_"));
		// The same byte comparison as for avatars, made per symbol; only symbol X is checked.
		StandIn.waitFor(() -> Arrays.equals(image("type=bet_avatar&id=2&symbol=X"),
				image("type=bet_avatar_by_user&symbol=X&id=" + me.get("userId"))));
	}

	@Test
	public void italianRestartsSettingsInItalian() throws Exception {
		Activity settings = open(menu(4));
		// Row 4 opens the language picker for a result, so the request intent is kept to hand that
		// result back.
		click(settings, R.id.listView, 4);
		Intent request = shadowOf(settings).getNextStartedActivity();
		Activity picker = open(request);
		click(picker, R.id.gridView, 3);
		// Robolectric does not deliver activity results by itself, so the picker's result code and
		// intent are passed back to settings by hand.
		shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// After grid position 3 is chosen, settings finishes and starts itself again; the next
		// started activity is that restart.
		assertTrue(settings.isFinishing());
		Activity again = open(shadowOf(settings).getNextStartedActivity());
		ListView list = again.findViewById(R.id.listView);
		// Row 0's title and row 4's label now come from Italian strings, and row 4 shows the
		// Italian flag.
		assertEquals("Impostazioni", text(list.getChildAt(0), R.id.titleText));
		assertEquals("Lingua", text(list.getChildAt(4), R.id.titleText));
		ImageView flag = list.getChildAt(4).findViewById(R.id.leftImage);
		assertEquals(R.drawable.lang_it, shadowOf(flag.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void clearCacheConfirms() throws Exception {
		// Row 5 clears the cache; the confirmation text is read from the latest dialog's content
		// view.
		click(open(menu(4)), R.id.listView, 5);
		assertEquals("Cache cleared.", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.messageText));
	}

	@Test
	public void clearCacheFailureShowsError() throws Exception {
		Activity settings = open(menu(4));
		// With the shared ImageLoader destroyed before the click, clearing fails and the error
		// message shows instead.
		ImageLoader.getInstance().destroy();
		click(settings, R.id.listView, 5);
		assertEquals("Could not clear the cache.", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.messageText));
	}

	@Test
	public void tutorialShowsFivePagesAndHowPlayOpens() throws Exception {
		Activity tutorial = open(menu(5));
		ViewPager pager = tutorial.findViewById(R.id.pager);
		PagerAdapter adapter = pager.getAdapter();
		assertEquals(5, adapter.getCount());
		int[] screens = { R.drawable.screen1, R.drawable.screen2, R.drawable.screen3, R.drawable.screen4, R.drawable.screen5 };
		for (int i = 0; i < 5; i++) {
			// Moving to the page without animation and then idling makes the pager attach that
			// page's fragment, so its view exists.
			pager.setCurrentItem(i, false);
			shadowOf(tutorial.getMainLooper()).idle();
			// For an attached position, instantiateItem hands back the fragment already there, so
			// its view is the page on screen.
			View page = ((Fragment) adapter.instantiateItem(pager, i)).getView();
			// Page index i uses key "tutorial.page(i+1).desc", e.g. index 0 reads
			// "tutorial.page1.desc".
			assertEquals(LSStringUtility.getStringByKey(tutorial, "tutorial.page" + (i + 1) + ".desc"), text(page, R.id.text));
			assertEquals(screens[i], shadowOf(((ImageView) page.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		}
		// HowPlay is built directly, not navigated to; its content must contain the how-to-play
		// label.
		Activity howPlay = Robolectric.buildActivity(HowPlayActivity.class).setup().get();
		assertTrue(text(howPlay.findViewById(android.R.id.content)).contains(howPlay.getString(R.string.lbl_howplay)));
	}

	@Test
	public void infoLinksStartTheirIntents() throws Exception {
		// Menu row 6 opens the info screen.
		Activity info = open(menu(6));
		// The email link starts a chooser that wraps a SEND intent; the inner intent is read from
		// EXTRA_INTENT.
		info.findViewById(R.id.emailText).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send e-mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "info@company.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("iBetter feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello iBetter team,", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The website text and two images each start a VIEW intent, whose data string is compared
		// with the link at the same index.
		int[] links = { R.id.websiteText, R.id.facebookImage, R.id.twitterImage };
		String[] urls = { "http://www.company.example", "https://apps.facebook.com/YOUR_APP_ID", "https://apps.facebook.com/YOUR_APP_ID" };
		for (int i = 0; i < 3; i++) {
			info.findViewById(links[i]).performClick();
			Intent view = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}
	}

	/** Settings row → picker grid of count avatars from the service → the one at position, back in settings; gives the row's image. */
	private ImageView pick(int row, int count, int position) throws Exception {
		Activity settings = open(menu(4));
		click(settings, R.id.listView, row);
		Intent request = shadowOf(settings).getNextStartedActivity();
		Activity picker = open(request);
		AdapterView<?> grid = picker.findViewById(R.id.gridView);
		// The picker loads its avatar list from the service in the background, so the count can
		// only be checked once an adapter is set.
		StandIn.waitFor(() -> grid.getAdapter() != null);
		assertEquals(count, grid.getAdapter().getCount());
		// Posted main-thread work is flushed so the click acts on the grid as last updated.
		shadowOf(picker.getMainLooper()).idle();
		shadowOf(grid).performItemClick(position);
		// The result is handed back by hand, as in the language test, and settings then updates
		// the row's image.
		shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return ((ListView) settings.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.leftImage);
	}

	/**
	 * Builds a fresh menu, taps the given row and returns the started intent without building its
	 * target; open() does that.
	 */
	private static Intent menu(int row) {
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		click(menu, R.id.listView, row);
		return shadowOf(menu).getNextStartedActivity();
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Needs an explicit intent: the component class is loaded by name and must extend
		// Activity, or asSubclass throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void click(Activity activity, int id, int position) {
		// The tap goes through the shadow, so the activity's own item listener runs for that
		// adapter position.
		shadowOf((AdapterView<?>) activity.findViewById(id)).performItemClick(position);
	}

	/** The signed-in player as the service now holds it. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> user() {
		// Checked exceptions are wrapped so this can be called inside waitFor lambdas.
		try {
			return (Map<String, Object>) StandIn.call("method=getBetUser&token=" + me.get("token") + "&userId=" + me.get("userId")).get("data");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] image(String query) {
		// Reads the whole image from the service with appId 2; tests compare two such byte arrays.
		try (InputStream in = new URL(StandIn.URL + "method=getImageUrl&appId=2&" + query).openStream()) {
			return in.readAllBytes();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
