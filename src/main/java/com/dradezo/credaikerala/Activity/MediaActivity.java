/*
 * Shows the press pictures in one column: XmlListActivity keeps only each post's primage field,
 * and Media_Adapter, unlike the other adapters here, takes the list before the activity.
 */
package com.dradezo.credaikerala.Activity;

import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.Media_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The press pictures.
 */
public class MediaActivity extends XmlListActivity {

    public MediaActivity() {
        super("http://members-portal.example/Webservice/web-service-list-press.php",
                "MEDIA", 1, "primage");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list) {
        return new Media_Adapter(list, this);
    }
}
