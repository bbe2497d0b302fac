/*
 * Lists the <post> entries of an XML feed for one event id in a vertical list, taking the id and
 * name from the launching intent's extras. onCreate shows the name, builds GALLERY_URL from the id
 * and starts LoadMoreEventPics at once. A load therefore happens once per creation and only when
 * extras are present. onStart separately runs openNextWindow, which only warns when there is no
 * connection and repeats its check from the OK button. LoadMoreEventPics parses the feed into
 * imageUri_List in the background and then gives that list to a new EventsGallery_MoreAdapter.
 */
package com.dradezo.credaikerala.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.dradezo.credaikerala.Adapter.EventsGallery_MoreAdapter;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventsGallery_MorePics_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Set to an empty list in onCreate and replaced by each load; every map holds the eveid,
     * evename and evimage values of one <post>.
     */
    ArrayList<HashMap<String, String>> imageUri_List;
    public static final String KEY_NAME = "evename";
    public static final String KEY_EVENT_ID = "eveid";
    /**
     * Each constant is both a child tag read from a <post> and the key of its value in the map;
     * this feed names its image child evimage.
     */
    public static final String KEY_IMAGE_PATH = "evimage";
    String event_Id, event_Name;
    /**
     * Static, so it belongs to the class rather than one screen; it holds the URL built by the
     * instance created last, and the load task reads it.
     */
    public static String GALLERY_URL;
    ProgressDialog mProgressDialog;
    TextView textViewEventTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_gallery__more_pics_);

        recyclerView = findViewById(R.id.recyclerView_Events_More_Pics);
        textViewEventTitle = findViewById(R.id.textView_Event_title_name);
        imageUri_List = new ArrayList<HashMap<String, String>>();

        // Default vertical orientation, so each entry takes a full row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(EventsGallery_MorePics_Activity.this);
        recyclerView.setLayoutManager(layoutManager);
        setTitle("BUILDERS FORUM");

        // Without extras no URL is built and nothing is loaded, so the list is left without an
        // adapter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            event_Id = extras.getString("EVENT_ID");
            event_Name = extras.getString("EVENT_NAME");

            Log.e("EventName", event_Name);
            textViewEventTitle.setText(event_Name);

            // The id is appended as the eveid query value, so an EVENT_ID of 12 gives a URL ending
            // in ?eveid=12.
            GALLERY_URL = "http://builders.example/Webservice/web-service-list-event-load-all-pics.php?eveid="+event_Id;
            // Started from onCreate rather than onStart, so it runs once per creation and is not
            // repeated when the screen becomes visible again.
            new LoadMoreEventPics().execute();

        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check starts no load; it only warns while there is no connection.
        openNextWindow();
    }


    public void openNextWindow() {

        if (!isNetworkAvailable()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK repeats the check, showing the alert again while offline and
                            // otherwise letting it close.
                            openNextWindow();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class LoadMoreEventPics extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(EventsGallery_MorePics_Activity.this);
            // Set progressdialog title and message
            mProgressDialog.setTitle("Gallery Photos");
            mProgressDialog.setMessage("Loading....");
            // Not cancelable, so back press cannot close it before onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();

        }


        @Override
        protected Void doInBackground(Void... args) {
            // A new list for this run, replacing the empty one from onCreate.
            imageUri_List = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();

            String xml = parser.getXmlFromUrl(GALLERY_URL); // getting XML from URL
            Document doc = parser.getDomElement(xml); // getting DOM element

            // Each <post> becomes one entry in document order; a feed without any gives an empty
            // list.
            NodeList nl = doc.getElementsByTagName("post");
            Log.e("URL", GALLERY_URL);
            // looping through all posts nodes <post>
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                // adding each child node to HashMap key => value

                map.put(KEY_EVENT_ID, parser.getValue(e, KEY_EVENT_ID));
                map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
                map.put(KEY_IMAGE_PATH, parser.getValue(e, KEY_IMAGE_PATH));

                // adding HashList to ArrayList
                imageUri_List.add(map);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the list is complete, so the adapter receives every
            // parsed entry.
            EventsGallery_MoreAdapter eventsGallery_moreAdapter = new EventsGallery_MoreAdapter(EventsGallery_MorePics_Activity.this, imageUri_List);
            recyclerView.setAdapter(eventsGallery_moreAdapter);
            mProgressDialog.dismiss();
        }
    }
}
