package com.dradezo.credaikerala.Activity;

import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.Events_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List of the events; a tap on one of the first three opens its gallery.
 */
public class EventsActivity extends XmlListActivity {

    public EventsActivity() {
        super("http://association.example/Webservice/web-service-list-events.php",
                "EVENTS", 1, "etitle", "epic");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list) {
        return new Events_Adapter(this, list);
    }
}
