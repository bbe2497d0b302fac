/*
 * Loads team members and governing council members from two fixed web-service URLs and shows each
 * list in its own two-column grid. Each onStart calls openNextWindow. When connected, it starts a
 * GetTeam_Members task and a GetCouncil_members task; when offline, it shows an alert whose OK
 * button retries. Each task builds a fresh list of maps from the post elements of its XML response
 * and, on the main thread, binds that list to its own RecyclerView. Only the team task shows and
 * dismisses the progress dialog. It also sets the council heading, so the heading text appears
 * once the team list has loaded.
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
import android.widget.TextView;

import com.dradezo.credaikerala.Adapter.Governing_Council_Adapter;
import com.dradezo.credaikerala.Adapter.Team_Adapter;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OurTeam_Activity extends AppCompatActivity {

    RecyclerView recyclerView_team, recyclerView_governing_council;
    /**
     * Both lists are created here but replaced by their task's doInBackground on every load. The
     * adapters get the replacement.
     */
    ArrayList<HashMap<String, String>> team_arraylist = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> council_arraylist = new ArrayList<HashMap<String, String>>();
    /**
     * Static fixed endpoints, with no query parameters.
     */
    private static String TEAM_URL = "http://members-portal.example/Webservice/web-service-list-team-members.php";
    private static String GC_TEAM_URL = "http://members-portal.example/Webservice/web-service-list-governing-council-members.php";
    ProgressDialog mProgressDialog;
    /**
     * Each team key is both the row-map key and the child tag read from a post element.
     */
    public static final String KEY_TEAM_NAME = "tmname";
    public static final String KEY_TEAM_DESIGNATION = "tmdsg";
    public static final String KEY_TEAM_IMAGE= "tmimg";
    public static final String KEY_TEAM_COMPANY_NAME= "tmcmp";
    /**
     * Council rows carry one more field than team rows: the chapter.
     */
    public static final String KEY_GC_CHAPTER = "gchapter";
    public static final String KEY_GC_TEAM_IMAGE = "gcimg";
    public static final String KEY_GC_TEAM_NAME = "gcname";
    public static final String KEY_GC_TEAM_DESIGNATION = "gcdsg";
    public static final String KEY_GC_TEAM_COMPANY_NAME = "gccmp";
    Team_Adapter adapter;
    Governing_Council_Adapter gc_Adapter;
    TextView tv_gc_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_team_);
        setTitle("MEET OUR TEAM");
        tv_gc_title = findViewById(R.id.tv_GC_tittle);
        recyclerView_team = findViewById(R.id.recyclerView_Team_members);
        recyclerView_governing_council = findViewById(R.id.recyclerView_governing_council);
    }

    @Override
    protected void onStart() {
        super.onStart();

        openNextWindow();

    }

    public void openNextWindow() {

        if (isNetworkAvailable()) {
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                // The two tasks share no list or view: each fills and binds only its own. Only the
                // first one sets mProgressDialog, which the guard above checks.
                new GetTeam_Members().execute();
                new GetCouncil_members().execute();
            }
        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OurTeam_Activity.this);
            alertDialogBuilder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping OK closes the alert, then retries the whole method, including the
                    // connectivity check.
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
        // A null active network means no connection. The null test must come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class GetTeam_Members extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is modal for the team load only. The council task has no onPreExecute and
            // shows no dialog.
            mProgressDialog = new ProgressDialog(OurTeam_Activity.this);
            mProgressDialog.setTitle("Our Team");
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // A new list on each run, so a reload never appends to the rows from a previous one.
            team_arraylist = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(TEAM_URL);
            Document doc = parser.getDomElement(xml); // getting DOM element

            // Matches post elements at any depth, in document order. An empty response part gives
            // an empty grid.
            NodeList nl = doc.getElementsByTagName("post");

            // looping through all <post> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                map.put(KEY_TEAM_COMPANY_NAME, parser.getValue(e, KEY_TEAM_COMPANY_NAME));
                map.put(KEY_TEAM_DESIGNATION, parser.getValue(e, KEY_TEAM_DESIGNATION));
                map.put(KEY_TEAM_NAME, parser.getValue(e, KEY_TEAM_NAME));
                map.put(KEY_TEAM_IMAGE,parser.getValue(e, KEY_TEAM_IMAGE));
                team_arraylist.add(map);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Two spans per row. For example, five members fill three rows, and the last row holds
            // one card.
            GridLayoutManager gridLayoutManager =  new GridLayoutManager(OurTeam_Activity.this,2);
            recyclerView_team.setLayoutManager(gridLayoutManager);
            adapter = new Team_Adapter(team_arraylist,OurTeam_Activity.this);
            recyclerView_team.setAdapter(adapter);

            // The heading is set only here, after the team list is bound, and not when the council
            // list arrives.
            tv_gc_title.setText("Governing Council");
            // Once dismissed, isShowing is false, so a later onStart may reload both lists.
            mProgressDialog.dismiss();
        }
    }
    /**
     * With no onPreExecute, this task starts its network read without any dialog. It relies on the
     * guard in openNextWindow, which depends on the team task's dialog.
     */
    private class GetCouncil_members extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {

            // A fresh list each run. The adapter set in onPostExecute gets this list.
            council_arraylist = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(GC_TEAM_URL);
            Document doc = parser.getDomElement(xml); // getting DOM element

            NodeList nl = doc.getElementsByTagName("post");

            // looping through all <post> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                map.put(KEY_GC_TEAM_NAME, parser.getValue(e, KEY_GC_TEAM_NAME));
                map.put(KEY_GC_TEAM_DESIGNATION, parser.getValue(e, KEY_GC_TEAM_DESIGNATION));
                map.put(KEY_GC_CHAPTER, parser.getValue(e, KEY_GC_CHAPTER));
                map.put(KEY_GC_TEAM_IMAGE, parser.getValue(e, KEY_GC_TEAM_IMAGE));
                // Five fields per council post. Each tag name doubles as its map key.
                map.put(KEY_GC_TEAM_COMPANY_NAME, parser.getValue(e, KEY_GC_TEAM_COMPANY_NAME));

                council_arraylist.add(map);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new two-column layout manager for each completed load, the same as for the team
            // grid.
            GridLayoutManager gridLayoutManager =  new GridLayoutManager(OurTeam_Activity.this,2);
            recyclerView_governing_council.setLayoutManager(gridLayoutManager);

            gc_Adapter = new Governing_Council_Adapter(council_arraylist,OurTeam_Activity.this);
            recyclerView_governing_council.setAdapter(gc_Adapter);
        }
    }
}
