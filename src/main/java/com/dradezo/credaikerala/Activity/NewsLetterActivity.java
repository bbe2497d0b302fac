package com.dradezo.credaikerala.Activity;

import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.News_Letter_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List of the news letters by month and year; a tap opens one.
 */
public class NewsLetterActivity extends XmlListActivity {

    public NewsLetterActivity() {
        super("http://members-portal.example/Webservice/web-service-list-newsletters.php",
                "NEWS LETTERS", 1, "nyear", "nurl");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list) {
        return new News_Letter_Adapter(this, list);
    }
}
