/*
 * Builds the launcher in code as a bare ListView of section names, and a tap starts the screen
 * found at the same index in a parallel array of activity classes.
 */
package com.dradezo.credaikerala.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: one entry per section of the app, each opening its screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * SECTIONS[i] opens SCREENS[i], so the two arrays must keep the same order and length; an
     * entry in SECTIONS with no class behind it would throw ArrayIndexOutOfBoundsException when
     * tapped.
     */
    static final String[] SECTIONS = {"Categories", "Events", "Our Team", "Our Initiatives", "Videos",
            "Chapters", "Media", "News Letters", "Forgot Password"};
    static final Class<?>[] SCREENS = {CategoryActivity.class, EventsActivity.class, OurTeam_Activity.class,
            Our_Initiatives_Activity.class, VideosActivity.class, KeralaChaptersActivity.class,
            MediaActivity.class, NewsLetterActivity.class, ForgotPasswordActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SECTIONS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row, e.g. "Chapters" at 5 starts KeralaChaptersActivity.
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
        setContentView(listView);
    }
}
