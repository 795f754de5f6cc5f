/*
 * Info screen whose contact views launch external apps. The email text opens a mail chooser
 * addressed to its own text, and the website text and the two social images open fixed web
 * addresses in a browser. All of this goes through Android intents, so the activity keeps no state
 * of its own.
 */
package com.evnezo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;

import org.fensatia.lslibrary.LSStringUtility;

public class InfoActivity extends BetterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_info);

        this.getSupportActionBar().setHomeButtonEnabled(true);

        TextView website = (TextView) findViewById(R.id.websiteText);
        TextView email = (TextView) findViewById(R.id.emailText);
        ImageView facebookImage = (ImageView) findViewById(R.id.facebookImage);
        ImageView twitterImage = (ImageView) findViewById(R.id.twitterImage);

        final InfoActivity activity = this;

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recipient is whatever text the tapped view shows. Title, subject and body
                // come from string resources looked up by key.
                TextView email = (TextView)view;
                InfoActivity.sendEmail(activity, new String[]{ email.getText().toString() }, LSStringUtility.getStringByKey(activity, "info.email.title"), LSStringUtility.getStringByKey(activity, "info.email.subject"), LSStringUtility.getStringByKey(activity, "info.email.text"));
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("http://www.company.example");
            }
        });
        facebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://apps.facebook.com/YOUR_APP_ID");
            }
        });
        twitterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://apps.facebook.com/YOUR_APP_ID");
            }
        });
    }

    /**
     * Starts a generic ACTION_VIEW intent, letting the system choose the app that handles the
     * parsed URL.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Static so any screen can reuse it with its own Context. The recipient list goes into
     * EXTRA_EMAIL as a String array, and the chooser shows title as its heading, separate from the
     * mail subject.
     */
    public static void sendEmail(Context context, String[] recipientList, String title, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipientList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        context.startActivity(Intent.createChooser(emailIntent, title));
    }


}
