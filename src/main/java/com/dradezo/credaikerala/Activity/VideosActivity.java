/*
 * Shows a vertical list of videos loaded as XML from a web service. onCreate sets up the
 * RecyclerView and the service address, and onStart calls openNextWindow. With a connected network
 * that method starts the ShowVideos task; without one it shows an alert that cannot be dismissed
 * and whose OK button tries again. ShowVideos shows a blocking progress dialog, turns each "post"
 * element into a map of id, title and vshcode off the main thread, then hands the list to
 * Videos_Adapter and closes the dialog. The list and dialog fields are shared between the activity
 * and the task.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.Videos_Adapter;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VideosActivity extends AppCompatActivity {

    ProgressDialog mProgressDialog;
    /**
     * These three strings name both the child elements read from each post and the keys stored in
     * that post's map.
     */
    public static final String KEY_VIDEO_TITLE = "vtitle";
    public static final String KEY_V_ID = "vid";
    public static final String KEY_VSHCODE = "vshcode";
    RecyclerView recyclerViewVideos;
    /**
     * Static and set in onCreate, which runs before onStart, so the address is in place before
     * doInBackground reads it.
     */
    public static String url;
    /**
     * Replaced by a new list on each run of the task, filled on the worker thread and read in
     * onPostExecute only after the worker has finished.
     */
    ArrayList<HashMap<String, String>> videos_arraylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        recyclerViewVideos = findViewById(R.id.recyclerView_Videos_List);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideosActivity.this);
        recyclerViewVideos.setLayoutManager(layoutManager);

        url = "http://association.example/Webservice/web-service-list-videos.php";
        setTitle("VIDEOS");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The load runs from onStart rather than onCreate, so returning to this screen fetches the
        // list again once a load has ended.
        openNextWindow();
    }

    public void openNextWindow() {
        // With no connection an alert is shown instead; OK calls this method again, so the alert
        // keeps coming back until a network is connected.
        if (isNetworkAvailable()){
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new ShowVideos().execute();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            VideosActivity.this.openNextWindow();

                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(VideosActivity.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which counts as offline
        // here.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private class ShowVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog on each run; openNextWindow checks this field to see whether a load is
            // still showing.
            mProgressDialog = new ProgressDialog(VideosActivity.this);
            mProgressDialog.setTitle("Videos");
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A fresh list on each run, so a reload replaces the rows rather than adding to them.
            videos_arraylist = new ArrayList<>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml);
            // Each "post" element becomes one row; a response with none gives an empty list and an
            // empty screen.
            NodeList nl = doc.getElementsByTagName("post");
            // looping through all item nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<>();
                Element e = (Element) nl.item(i);
                map.put(KEY_V_ID, parser.getValue(e, KEY_V_ID));
                map.put(KEY_VIDEO_TITLE, parser.getValue(e, KEY_VIDEO_TITLE));
                map.put(KEY_VSHCODE, parser.getValue(e, KEY_VSHCODE));

                // adding HashList to ArrayList
                videos_arraylist.add(map);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A new adapter on each load replaces the one set by the previous load.
            Videos_Adapter adapter = new Videos_Adapter(VideosActivity.this,videos_arraylist);
            recyclerViewVideos.setAdapter(adapter);

            // After the dialog is dismissed, isShowing is false, so the next onStart may start a
            // new load.
            mProgressDialog.dismiss();


        }
    }
}
