/*
 * Language picker shown as a grid. getLanguages fills it with five fixed entries, and tapping one
 * returns that MenuItem to the caller under the "language" extra with RESULT_OK, then closes the
 * screen.
 */
package com.evnezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evnezo.R;
import com.evnezo.adapter.LanguageAdapter;
import com.evnezo.domain.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BetterActivity {

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_avatars);

        this.gridView = (GridView) findViewById(R.id.gridView);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item at the tapped position is one of the MenuItem objects built in
                // getLanguages, so the cast holds. putExtra accepts it only because MenuItem is
                // storable in an Intent extra.
                MenuItem item = (MenuItem) gridView.getItemAtPosition(position);


                Intent intent = new Intent();
                intent.putExtra("language", item);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        this.getLanguages();
    }

    /**
     * The order added is the order shown in the grid. Each entry pairs a language code and display
     * name with its drawable, and every cell is laid out with cell_grid_img.
     */
    private void getLanguages() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem("en", "English", "", R.drawable.lang_en));
        menuItems.add(new MenuItem("de", "German", "", R.drawable.lang_de));
        menuItems.add(new MenuItem("fr", "French", "", R.drawable.lang_fr));
        menuItems.add(new MenuItem("it", "Italian", "", R.drawable.lang_it));
        menuItems.add(new MenuItem("es", "Spanish", "", R.drawable.lang_es));

        LanguageAdapter adapter = new LanguageAdapter(this.getBaseContext(), R.layout.cell_grid_img, menuItems);
        this.gridView.setAdapter(adapter);
    }
}
