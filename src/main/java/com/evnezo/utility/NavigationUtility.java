/*
 * Stateless static helpers, each of which builds an explicit Intent from the calling Activity to
 * one target screen and starts it. Some helpers attach ids as string extras under fixed keys. Some
 * add FLAG_ACTIVITY_CLEAR_TOP so that, when the target already sits in the task's back stack, the
 * activities above it are closed instead of a further copy being stacked. Each method is
 * independent and can be called in any order.
 */
package com.evnezo.utility;

import android.app.Activity;
import android.content.Intent;

import com.evnezo.activity.AppSettingsActivity;
import com.evnezo.activity.FacebookFriendsActivity;
import com.evnezo.activity.GameActivity;
import com.evnezo.activity.GameRequestSendedActivity;
import com.evnezo.activity.GameSendActivity;
import com.evnezo.activity.GameSettingActivity;
import com.evnezo.activity.HomeActivity;
import com.evnezo.activity.HowPlayActivity;
import com.evnezo.activity.InfoActivity;
import com.evnezo.activity.LastGamesActivity;
import com.evnezo.activity.LoginActivity;
import com.evnezo.activity.MatchStatsActivity;
import com.evnezo.activity.MyFriendsActivity;
import com.evnezo.activity.NewGameActivity;
import com.evnezo.activity.PreviewGameActivity;
import com.evnezo.activity.RankingTabActivity;
import com.evnezo.activity.RegisterActivity;
import com.evnezo.activity.SearchNewFriendsActivity;
import com.evnezo.activity.SendTournamentBetActivity;
import com.evnezo.activity.StandardFriendsActivity;
import com.evnezo.activity.TournamentActivity;
import com.evnezo.activity.TournamentUserActivity;
import com.evnezo.activity.TournamentUsersActivity;
import com.evnezo.activity.TournamentsTabActivity;
import com.evnezo.activity.TutorialActivity;
import com.evnezo.activity.UserActivity;
import com.evnezo.activity.UserHomeActivity;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;

/**
 * Implementation for all possible redirects
 *
 */
public class NavigationUtility {

    public static void toHome(Activity activity) {
        // The base context only supplies the package for the explicit component. startActivity is
        // called on the Activity itself, so the new screen joins the caller's task without needing
        // FLAG_ACTIVITY_NEW_TASK.
        Intent myIntent = new Intent(activity.getBaseContext(), HomeActivity.class);
        // With CLEAR_TOP, if Home is already in the stack, every screen opened after it is
        // removed, so Back from Home does not return to them.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * Clears the stack down to an existing Login screen, in the same way as toHome.
     */
    public static void toLogin(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), LoginActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * The stats screen is reached through CLEAR_TOP, so reopening it drops any screens opened
     * after a previous instance.
     */
    public static void toStats(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), MatchStatsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * Without CLEAR_TOP, each call pushes a new instance even if one is already in the stack.
     */
    public static void toMyFriends(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), MyFriendsActivity.class);
        activity.startActivity(myIntent);
    }

    public static void toTournaments(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), TournamentsTabActivity.class);
        activity.startActivity(myIntent);
    }

    /**
     * The id travels as a String extra under "tournamentId". That key string is the only link to
     * the target, so renaming it here alone changes what the target receives.
     */
    public static void toTournament(Activity activity, String tournamentId) {
        Intent myIntent = new Intent(activity.getBaseContext(), TournamentActivity.class);
        myIntent.putExtra("tournamentId", tournamentId);
        activity.startActivity(myIntent);
    }

    /**
     * Two extras are sent, and the same "tournamentId" and "userId" keys are reused by other
     * helpers in this class.
     */
    public static void toTournamentUser(Activity activity, String tournamentId, String userId) {
        Intent myIntent = new Intent(activity.getBaseContext(), TournamentUserActivity.class);
        myIntent.putExtra("tournamentId", tournamentId);
        myIntent.putExtra("userId", userId);
        activity.startActivity(myIntent);
    }

    /**
     * Uses CLEAR_TOP like toHome, so an existing user home in the stack is brought forward with
     * the screens above it removed.
     */
    public static void toUserHome(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), UserHomeActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    public static void toTutorial(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), TutorialActivity.class);
        activity.startActivity(myIntent);
    }

    /**
     * Registration also clears the screens above an existing instance.
     */
    public static void toRegister(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), RegisterActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * No extras are sent, so the new-game screen starts with no preselected data.
     */
    public static void toNewGame(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), NewGameActivity.class);
        activity.startActivity(myIntent);
    }

    /**
     * The game id is sent under "gameId", the same key that toGameSend uses.
     */
    public static void toGame(Activity activity, String gameId) {
        Intent myIntent = new Intent(activity.getBaseContext(), GameActivity.class);
        myIntent.putExtra("gameId", gameId);
        activity.startActivity(myIntent);
    }

    public static void toGameSend(Activity activity, String gameId) {
        Intent myIntent = new Intent(activity.getBaseContext(), GameSendActivity.class);
        myIntent.putExtra("gameId", gameId);
        activity.startActivity(myIntent);
    }

    public static void toStandardFriends(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), StandardFriendsActivity.class);
        activity.startActivity(myIntent);
    }

    public static void toFacebookFriends(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), FacebookFriendsActivity.class);
        activity.startActivity(myIntent);
    }

    public static void toSearchNewFriends(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), SearchNewFriendsActivity.class);
        activity.startActivity(myIntent);
    }

    public static void toLastGames(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), LastGamesActivity.class);
        activity.startActivity(myIntent);
    }

    /**
     * CLEAR_TOP keeps at most one ranking screen reachable through Back from this path.
     */
    public static void toRanking(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), RankingTabActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    public static void toGameSetting(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), GameSettingActivity.class);
        activity.startActivity(myIntent);
    }

    public static void toInfo(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), InfoActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    public static void toAppSettings(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), AppSettingsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    public static void toHowPlay(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), HowPlayActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * Uses CLEAR_TOP, so repeated calls bring back an existing instance instead of stacking
     * copies.
     */
    public static void toGameRequestSended(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), GameRequestSendedActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    /**
     * Combines an extra with CLEAR_TOP. If a UserActivity is already in the stack, the screens
     * above it are closed and the new intent carries the new userId.
     */
    public static void toBetUser(Activity activity, String userId) {
        Intent myIntent = new Intent(activity.getBaseContext(), UserActivity.class);
        myIntent.putExtra("userId", userId);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    public static void toPreviewGame(Activity activity) {
        Intent myIntent = new Intent(activity.getBaseContext(), PreviewGameActivity.class);
        activity.startActivity(myIntent);
    }

    /**
     * Sends only the tournament id, under the same key that toTournament uses.
     */
    public static void toTournamentUsers(Activity activity, String tournamentId) {
        Intent myIntent = new Intent(activity.getBaseContext(), TournamentUsersActivity.class);
        myIntent.putExtra("tournamentId", tournamentId);
        activity.startActivity(myIntent);
    }

    /**
     * The parameter type is TournamentActivity rather than Activity, so only that screen can call
     * this helper.
     */
    public static void toSendTournamentBet(TournamentActivity activity, GetBetTournamentUserResponse data) {
        Intent myIntent = new Intent(activity.getBaseContext(), SendTournamentBetActivity.class);
        // This putExtra overload compiles only if GetBetTournamentUserResponse is Serializable or
        // Parcelable. The whole response object travels under the key "data".
        myIntent.putExtra("data", data);
        activity.startActivity(myIntent);
    }
}
