/*
 * Every onStart goes through openNextWindow, which starts a ShowList load or, when offline, shows
 * a dialog whose OK runs the same check again. ShowList shows a progress dialog and fetches and
 * parses the XML off the main thread into list_arraylist. It then hands those rows to the
 * subclass's createAdapter and dismisses the dialog, which also serves as the marker of a running
 * load.
 */
package com.dradezo.credaikerala.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A screen that lists the posts of one web service as VideosActivity does: fetched again each
 * time the screen becomes visible once a load has ended, behind a progress dialog, with the
 * offline dialog when no network is active. Each screen names its service, title, columns, the
 * fields that its adapter reads and the adapter.
 */
public abstract class XmlListActivity extends AppCompatActivity {

    /**
     * Null until the first load; a dialog still showing means a load is running.
     */
    ProgressDialog mProgressDialog;
    RecyclerView recyclerView_List;
    ArrayList<HashMap<String, String>> list_arraylist;
    private final String url, title;
    private final int columns;
    private final String[] keys;

    /**
     * keys are the child elements of post copied into each row, e.g. etitle and epic for events;
     * subclasses call this from their public no-argument constructor, which Android uses to create
     * the activity.
     */
    XmlListActivity(String url, String title, int columns, String... keys) {
        this.url = url;
        this.title = title;
        this.columns = columns;
        this.keys = keys;
    }

    /**
     * Called on the main thread after each load with that load's new list; its result replaces any
     * earlier adapter on the list.
     */
    abstract RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        recyclerView_List = findViewById(R.id.recyclerView_List);
        recyclerView_List.setLayoutManager(new GridLayoutManager(this, columns));
        setTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refetches the list each time the screen comes back
        // into view.
        openNextWindow();
    }

    public void openNextWindow() {
        if (isNetworkAvailable()) {
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new ShowList().execute();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The dialog can't be cancelled, so OK is the only way on; it checks again
                        // and shows a new dialog if still offline.
                        public void onClick(final DialogInterface dialog, final int id) {
                            openNextWindow();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private class ShowList extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(XmlListActivity.this);
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage("Loading....");
            // Not cancellable, so it stays up until onPostExecute; a dismissed dialog would let
            // openNextWindow start a second load beside the first.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // XmlParser yields an empty document when the fetch or parse fails, so nl is empty and
            // the screen shows no rows.
            list_arraylist = new ArrayList<>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml);
            // Each post element becomes one row holding the fields that the adapter reads.
            NodeList nl = doc.getElementsByTagName("post");
            for (int i = 0; i < nl.getLength(); i++) {
                HashMap<String, String> map = new HashMap<>();
                Element e = (Element) nl.item(i);
                for (String key : keys) {
                    // getValue gives "" for a missing child, so every row holds every key, e.g. a
                    // post without cimg maps cimg to "".
                    map.put(key, parser.getValue(e, key));
                }
                list_arraylist.add(map);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            recyclerView_List.setAdapter(createAdapter(list_arraylist));
            mProgressDialog.dismiss();
        }
    }
}
