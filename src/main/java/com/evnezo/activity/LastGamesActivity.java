/*
 * Lists the user's finished games under one section header and opens the opponent's bet screen
 * when a game is tapped. onCreate wires the list and calls getGames, which sends a single
 * GetGamesTask request. The task answers through onTaskCompleted, and getGamesCompleted turns the
 * finished games into adapter items. Back always returns to the user home screen.
 */
package com.evnezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnezo.BetterApplication;
import com.evnezo.R;
import com.evnezo.adapter.GamesAdapter;
import com.evnezo.adapter.ext.GamesAdapterItem;
import com.evnezo.constants.LoggerCode;
import com.evnezo.constants.StatusCode;
import com.evnezo.domain.request.GetGamesRequest;
import com.evnezo.domain.response.getgames.CurrentGames;
import com.evnezo.domain.response.getgames.GetGamesResponse;
import com.evnezo.task.GetGamesTask;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSStringUtility;

public class LastGamesActivity extends BetterActivity implements OnTaskCompleted {
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_standardfriends);

        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.startAds();

        this.listView = (ListView) findViewById(R.id.listView);

        final Activity activity = this;

        // Each game row carries its opponent, whose user id selects the target of
        // NavigationUtility.toBetUser.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                GamesAdapterItem item = (GamesAdapterItem) listView.getItemAtPosition(position);

                NavigationUtility.toBetUser(activity, item.getOpponent().getUserId());
            }
        });

        this.getGames();
    }

    /**
     * Recupero le partite
     */
    private void getGames() {

        if (this.checkNetwork()) {

            // The request is sent only while the application's current activity is a
            // UserHomeActivity. Otherwise, or when offline, the list stays empty.
            Activity currentActivity = BetterApplication.currentActivity();

            if (currentActivity != null && currentActivity instanceof UserHomeActivity) {
                GetGamesRequest request = new GetGamesRequest();
                // Asks for the first page of finished games only; the flag is sent as the string
                // "1".
                request.setPagNum(1);
                request.setFinished("1");

                GetGamesRequest[] params = {request};

                GetGamesTask task = new GetGamesTask(this);
                task.execute(params);
            }
        }
    }

    @Override
    public void onTaskCompleted(Object response) throws RuntimeException {
        // Exceptions from handling the response are printed and swallowed, so the screen stays as
        // it was.
        try {
            if (response instanceof GetGamesResponse) {
                this.getGamesCompleted((GetGamesResponse) response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGamesCompleted(GetGamesResponse response) {
        // Non-OK statuses are ignored and leave the list empty.
        if (response.getStatus() == StatusCode.OK) {

            Log.d(LoggerCode.TAG, "OK");

            List<GamesAdapterItem> games = new ArrayList<GamesAdapterItem>();
            // The header goes first, uppercased, and every finished game follows it as a COMPLETED
            // item.
            GamesAdapterItem section = new GamesAdapterItem(GamesAdapterItem.SECTION, LSStringUtility.getStringByKey(this, "userhome.completedGames").toUpperCase());
            games.add(section);
            int i = 1;

            for (CurrentGames g : response.getFinishedGames()) {
                GamesAdapterItem game = new GamesAdapterItem(g);
                game.setType(GamesAdapterItem.COMPLETED);

                // i counts from 1, so only the final game is marked last. With three finished
                // games, i is 1, 2, 3 and only the third gets setLast(true).
                if (i == response.getFinishedGames().size()) {
                    game.setLast(true);
                } else {
                    game.setLast(false);
                }

                games.add(game);
                i++;
            }

            GamesAdapter adapter = new GamesAdapter(this.getBaseContext(), R.layout.cell_game_layout, games);
            this.listView.setAdapter(adapter);

            this.hideProgress();
        }
    }

    /**
     * Back is sent to the user home instead of popping the activity stack.
     */
    @Override
    public void onBackPressed() {
        NavigationUtility.toUserHome(this);
    }
}
