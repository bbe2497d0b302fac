/*
 * Lists the <post> entries of an XML feed in a two-column grid, using a feed URL and a screen
 * title read from the user session. onCreate wires the views and reads both values. Each onStart
 * calls openNextWindow, which starts a GetEventsDetails load or, when there is no connection,
 * shows an alert whose OK button checks again. GetEventsDetails opens a progress dialog on the UI
 * thread and fetches and parses the feed in the background into events_arraylist, one map per
 * post. It then sets a new EventsGalleryAdapter over that list and closes the dialog.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.Adapter.EventsGalleryAdapter;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventsGalleryActivity extends AppCompatActivity {
    UserSessionManager userSessionManager;
    String EVENT_URL_session, events_title_session;
    /**
     * Rebuilt by every load and handed to the adapter; each map holds the eveid, evename and
     * imgname values of one <post> element.
     */
    ArrayList<HashMap<String, String>> events_arraylist;
    /**
     * Each constant is both a child tag name read from every <post> and the key under which its
     * value is stored in the map.
     */
    public static final String KEY_EVENT_NAME = "evename";
    public static final String KEY_EVENT_ID = "eveid";
    public static final String KEY_IMAGEPATH = "imgname";
    /**
     * Created in onPreExecute and dismissed in onPostExecute; openNextWindow reads it to tell
     * whether a load is still running.
     */
    ProgressDialog mProgressDialog;
    TextView textViewEventTitle;
    ImageView imageViewEventPic;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_gallery);
        textViewEventTitle=findViewById(R.id.textView_Event);
        imageViewEventPic=findViewById(R.id.imageView_EventPic);
        recyclerView = findViewById(R.id.recyclerView_EventsGaLlery);
        // Two columns: with the default vertical orientation the items fill rows of two, so five
        // entries take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(EventsGalleryActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);

        userSessionManager = new UserSessionManager(this);
        // The feed URL and title sit in the session map under EventUrl and EventTitle; a missing
        // key leaves the field null.
        HashMap<String, String> EventsGallery = userSessionManager.getEventUrl_and_title();
        events_title_session = EventsGallery.get("EventTitle");
        EVENT_URL_session = EventsGallery.get("EventUrl");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again, so the list is fetched anew
        // on every return once a load has ended, not once per creation.
        openNextWindow();
        // The title is the session value read in onCreate and is set again on every start.
        setTitle(events_title_session);
    }

    public void openNextWindow() {
        if (isNetworkAvailable()) {


            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new GetEventsDetails().execute();
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK repeats the whole check, so the alert returns for as long as
                            // there is no connection, and a load starts once there is one.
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
        // True only when an active network exists and reports itself connected; no active network
        // gives null and so false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private class GetEventsDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(EventsGalleryActivity.this);
            // Set progressdialog title and message
            mProgressDialog.setTitle("Events");
            mProgressDialog.setMessage("Loading....");
            // Not cancelable, so back press cannot close it while the list loads, and
            // openNextWindow keeps seeing it as showing until onPostExecute.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... args) {
            // A new list for each run, so entries from an earlier load are neither kept nor
            // repeated.
            events_arraylist = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();

            // Runs on the background thread, since the network fetch and DOM parse must stay off
            // the UI thread.
            String xml = parser.getXmlFromUrl(EVENT_URL_session); // getting XML from URL
            Document doc = parser.getDomElement(xml); // getting DOM element

            // Each <post> element becomes one list entry in document order; a feed without any
            // yields an empty list and an empty grid.
            NodeList nl = doc.getElementsByTagName("post");
            // looping through all post nodes <post>
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                // adding each child node to HashMap key => value

                map.put(KEY_EVENT_ID, parser.getValue(e, KEY_EVENT_ID));
                map.put(KEY_EVENT_NAME, parser.getValue(e, KEY_EVENT_NAME));
                map.put(KEY_IMAGEPATH, parser.getValue(e, KEY_IMAGEPATH));

                // adding HashList to ArrayList
                events_arraylist.add(map);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            // Runs on the UI thread after doInBackground has filled the list; a new adapter
            // replaces the one set by any earlier load.
            EventsGalleryAdapter eventsGalleryAdapter=new EventsGalleryAdapter(EventsGalleryActivity.this,events_arraylist);
            recyclerView.setAdapter(eventsGalleryAdapter);
            // Once the dialog is closed, openNextWindow treats the load as finished and the next
            // onStart fetches again.
            mProgressDialog.dismiss();
        }
    }
}
