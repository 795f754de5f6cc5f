/*
 * Shows the static how-to-play layout, with the action bar home button enabled for navigating
 * back.
 */
package com.evnezo.activity;

import android.os.Bundle;

import com.evnezo.R;

public class HowPlayActivity extends BetterActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_howplay);

        this.getSupportActionBar().setHomeButtonEnabled(true);
    }
}
