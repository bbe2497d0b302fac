/*
 * Loads initiatives from one fixed web-service URL and shows them in a vertical list. Each onStart
 * calls openNextWindow, which checks connectivity and starts a Get_Initiatives task, or shows an
 * alert whose OK button retries. The task shows a progress dialog and turns each post element into
 * a map of five fields off the main thread. Then, on the main thread, it builds the adapter,
 * attaches a LinearLayoutManager and the adapter, and closes the dialog.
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

import com.dradezo.credaikerala.Adapter.Initiatives_adapter;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Our_Initiatives_Activity extends AppCompatActivity {
    /**
     * A fixed endpoint with no parameters, so every load asks for the same list.
     */
    private static String INITIATIVE_URL = "http://members-portal.example/Webservice/web-service-list-initiatives.php";
    /**
     * Replaced by each run of doInBackground. onPostExecute passes that run's list to the adapter.
     */
    ArrayList<HashMap<String, String>> initiative_arraylist = new ArrayList<HashMap<String, String>>();
    ProgressDialog mProgressDialog;
    RecyclerView recyclerView_initiatives;
    /**
     * Each key is both the row-map key and the child tag name read from a post element.
     */
    public static final String KEY_INITIATIVE_TITLE = "intitle";
    public static final String KEY_INITIATIVE_TEXT1 = "indescrip1";
    public static final String KEY_INITIATIVE_TEXT2 = "indescrip2";
    public static final String KEY_INITIATIVE_IMAGE = "inimg";
    public static final String KEY_INITIATIVE_URL = "inurl";

    Initiatives_adapter initiatives_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our__initiatives_);
        setTitle("OUR INITIATIVES");
        // The layout manager is not set here. onPostExecute attaches it together with the adapter
        // after each load.
        recyclerView_initiatives =findViewById(R.id.recyclerView_initiatives);
    }

    public void openNextWindow() {

        if (isNetworkAvailable()) {
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new Get_Initiatives().execute();
            }
        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Our_Initiatives_Activity.this);
            alertDialogBuilder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retries the full method, so the connectivity check runs again before any
                    // load.
                    openNextWindow();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }
    @Override
    protected void onStart() {
        super.onStart();


        openNextWindow();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection. The null test must come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private class Get_Initiatives extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog on each run. The field holds the latest one, and openNextWindow checks
            // it.
            mProgressDialog = new ProgressDialog(Our_Initiatives_Activity.this);
            mProgressDialog.setTitle("Initiatives");
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // A fresh list per run, so a reload never adds to the rows already shown.
            initiative_arraylist = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(INITIATIVE_URL);
            Document doc = parser.getDomElement(xml); // getting DOM element

            // Matches post elements at any depth, in document order. No posts gives an empty list.
            NodeList nl = doc.getElementsByTagName("post");

            // looping through all <post> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);

                // Five fields per post: title, two descriptions, image and link.
                map.put(KEY_INITIATIVE_TITLE, parser.getValue(e, KEY_INITIATIVE_TITLE));
                map.put(KEY_INITIATIVE_TEXT1, parser.getValue(e, KEY_INITIATIVE_TEXT1));
                map.put(KEY_INITIATIVE_TEXT2, parser.getValue(e, KEY_INITIATIVE_TEXT2));
                map.put(KEY_INITIATIVE_IMAGE,parser.getValue(e, KEY_INITIATIVE_IMAGE));
                map.put(KEY_INITIATIVE_URL,parser.getValue(e, KEY_INITIATIVE_URL));

                initiative_arraylist.add(map);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            initiatives_adapter = new Initiatives_adapter(initiative_arraylist,Our_Initiatives_Activity.this);

            LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(Our_Initiatives_Activity.this);
            // A new layout manager on each completed load, paired with the new adapter.
            recyclerView_initiatives.setLayoutManager(linearLayoutManager);
            recyclerView_initiatives.setAdapter(initiatives_adapter);
            // cancel() also dismisses the dialog. No cancel listener is set here, so isShowing
            // becomes false and the next onStart can load again.
            mProgressDialog.cancel();
        }
    }
}
