/*
 * Drives the account screens under Robolectric: each test builds an activity, clicks its views,
 * and asserts on the activity started next, the text of the latest dialog and the values prop
 * returns afterwards. StandIn.start runs before every test, and next returns the Intent for the
 * activity class it is given, which the logout test reuses to build the login screen.
 */
package com.evnezo;

import static com.evnezo.StandIn.dialogText;
import static com.evnezo.StandIn.next;
import static com.evnezo.StandIn.prop;
import static com.evnezo.StandIn.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.activity.HomeActivity;
import com.evnezo.activity.LoginActivity;
import com.evnezo.activity.MenuActivity;
import com.evnezo.activity.NotificationActivity;
import com.evnezo.activity.RegisterActivity;
import com.evnezo.activity.UserHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs: the start, register, log in, Facebook sign-in, log out, notification. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@Test
	public void homeButtonsLeadToLoginRegisterAndFacebookSignIn() throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist and
		// accept clicks.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.loginButton).performClick();
		next(home, LoginActivity.class);
		home.findViewById(R.id.registerButton).performClick();
		next(home, RegisterActivity.class);

		// The Facebook button goes straight to UserHomeActivity, and the stored userId must equal
		// the data field of a direct checkUser call for the same Facebook id.
		home.findViewById(R.id.facebookButton).performClick();
		next(home, UserHomeActivity.class);
		assertEquals("mario.rossi", prop("username"));
		assertEquals(prop("userId"), StandIn.call("method=checkUser&email=&facebookId=100001").get("data"));
	}

	@Test
	public void registerChecksTheFormThenTheNewAccountLogsIn() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The dialogs come in a fixed order: an empty form first gives VAL005, then a bad email
		// gives VAL004, and only a valid form gives the completed message.
		register.findViewById(R.id.registerButton).performClick();
		assertEquals(string(R.string.message_error_VAL005), dialogText());
		// The remainder keeps the suffix under one million, so reruns likely pick a new username,
		// e.g. nanoTime 123456789012 gives reg789012.
		String name = "reg" + System.nanoTime() % 1000000;
		((TextView) register.findViewById(R.id.usernameText)).setText(name);
		((TextView) register.findViewById(R.id.passwordText)).setText("pw1");
		((TextView) register.findViewById(R.id.nicknameText)).setText("Reggie");
		((TextView) register.findViewById(R.id.emailText)).setText("not-an-address");
		register.findViewById(R.id.registerButton).performClick();
		assertEquals(string(R.string.message_error_VAL004), dialogText());
		((TextView) register.findViewById(R.id.emailText)).setText(name + "@mail.example");
		register.findViewById(R.id.registerButton).performClick();
		assertEquals(string(R.string.message_confirm_registrationCompleted), dialogText());
		// Only the click on the confirmation dialog's button leads on to LoginActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
		next(register, LoginActivity.class);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.usernameText)).setText(name);
		((TextView) login.findViewById(R.id.passwordText)).setText("pw1");
		login.findViewById(R.id.loginButton).performClick();
		next(login, UserHomeActivity.class);
		// Waits until rankingN has a value before the asserts below read the stored properties.
		StandIn.waitFor(() -> prop("rankingN"));
		assertEquals("Reggie", prop("nickname"));
		assertNotNull(prop("token"));
		assertEquals(name, prop("username"));
		// Login keeps the token and username but no password in the properties.
		assertNull(prop("password"));

		UserHomeActivity userHome = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
		// A fresh UserHomeActivity shows exactly the stored pointsN and rankingN strings.
		assertEquals(prop("pointsN"), ((TextView) userHome.findViewById(R.id.pointsN)).getText().toString());
		assertEquals(prop("rankingN"), ((TextView) userHome.findViewById(R.id.rankingN)).getText().toString());
	}

	@Test
	public void loginShowsMissingFieldsAndTheServicesError() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.usernameText)).setText("");
		((TextView) login.findViewById(R.id.passwordText)).setText("");
		login.findViewById(R.id.loginButton).performClick();
		// Empty fields are reported one at a time, username before password, and a wrong password
		// then gives LOG001.
		assertEquals(string(R.string.message_error_usernameRequired), dialogText());
		((TextView) login.findViewById(R.id.usernameText)).setText("mario");
		login.findViewById(R.id.loginButton).performClick();
		assertEquals(string(R.string.message_error_passwordRequired), dialogText());
		((TextView) login.findViewById(R.id.passwordText)).setText("wrong");
		login.findViewById(R.id.loginButton).performClick();
		assertEquals(string(R.string.message_error_LOG001), dialogText());
		// After the error the login button is enabled again, so the user can retry.
		assertTrue(login.findViewById(R.id.loginButton).isEnabled());
	}

	@Test
	public void logoutOpensLoginWithTheUserName() throws Exception {
		StandIn.signIn(StandIn.newPlayer("out"));
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listView);
		// The last item of the menu list is the one that logs out.
		shadowOf(list).performItemClick(list.getCount() - 1);
		Intent intent = next(menu, LoginActivity.class);
		// The login screen is built from the Intent the menu started, and its username field must
		// show the stored username.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertEquals(prop("username"), ((TextView) login.findViewById(R.id.usernameText)).getText().toString());
	}

	@Test
	public void notificationOpensTheUserHome() throws Exception {
		NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		// No click is needed: setup alone must start UserHomeActivity.
		next(n, UserHomeActivity.class);
	}
}
