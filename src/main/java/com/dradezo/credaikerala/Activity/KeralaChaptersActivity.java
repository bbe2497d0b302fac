/*
 * Lists the chapters in one column: XmlListActivity fetches the chapters service and keeps each
 * post's chname, churl and chimg, the only keys Kerala_chapters_adapter can find in its rows.
 */
package com.dradezo.credaikerala.Activity;

import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.Kerala_chapters_adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List of the chapters; a tap opens the chapter's page.
 */
public class KeralaChaptersActivity extends XmlListActivity {

    public KeralaChaptersActivity() {
        super("http://members-portal.example/Webservice/web-service-list-chapters.php",
                "CHAPTERS", 1, "chname", "churl", "chimg");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list) {
        return new Kerala_chapters_adapter(this, list);
    }
}
