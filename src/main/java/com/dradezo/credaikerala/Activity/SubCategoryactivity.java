/*
 * Lists the subcategories of the category saved in the session. onCreate reads the category id and
 * name from UserSessionManager and uses the upper-cased name as the title. Each onStart calls
 * openNextWindow, which builds the URL from the category id and, when connected, starts
 * GetSubCategory unless a load dialog is still showing. When offline, it shows an alert that
 * retries. The task reads the subcatname and subid of every post into two parallel lists, where
 * index i in both belongs to the same post, and passes both lists to Sub_Category_Adapter.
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

import com.dradezo.credaikerala.Adapter.Sub_Category_Adapter;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SubCategoryactivity extends AppCompatActivity {


    RecyclerView recyclerViewSub_category;
    Sub_Category_Adapter subCategoryAdapter;
    ProgressDialog mProgressDialog;
    UserSessionManager userSessionManager;

    String categoryId_Session, categoryName_Session;

    /**
     * Parallel lists: the name at index i and the id at index i come from the same post element,
     * so they always have the same length.
     */
    ArrayList<String> sub_categoryList;
    ArrayList<String> sub_category_Id_List;
    /**
     * Set by openNextWindow before the task starts and read by the task on its background thread.
     * Being static, it is shared by every instance of this activity.
     */
    private static String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categoryactivity);

        recyclerViewSub_category = findViewById(R.id.recyclerView_Sub_CategoryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewSub_category.setLayoutManager(linearLayoutManager);

        userSessionManager = new UserSessionManager(SubCategoryactivity.this);
        HashMap<String, String> cat_Details = userSessionManager.get_Category_Details();
        categoryId_Session = cat_Details.get("CategoryId");
        categoryName_Session = cat_Details.get("CategoryName");

        // For example, a stored name of "Builders" gives the title "BUILDERS".
        setTitle(categoryName_Session.toUpperCase());
    }

    @Override
    protected void onStart() {
        super.onStart();
        openNextWindow();
    }

    public void openNextWindow() {

        if (isNetworkAvailable()) {
            // The category id is the only query parameter. For example, id "3" gives "...?cat=3".
            url = "http://members-portal.example/Webservice/web-service-list-sub-category.php?cat=" + categoryId_Session ;
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new GetSubCategory().execute();
            }

        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubCategoryactivity.this);
            alertDialogBuilder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping OK closes the alert and runs the connectivity check again.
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

    private class GetSubCategory extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog each run. Keeping it in the field lets openNextWindow see that a load
            // is still running.
            mProgressDialog = new ProgressDialog(SubCategoryactivity.this);
            mProgressDialog.setTitle("SubCategories");
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            XmlParser parser = new XmlParser();
            // Fresh lists, so a reload leaves the lists of the adapter on screen alone.
            sub_category_Id_List = new ArrayList<String>();
            sub_categoryList = new ArrayList<String>();
            // Logged right after creation, so the logged size is 0 on every run.
            Log.e("Clearing SubcatList", String.valueOf(sub_categoryList.size()));
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml); // getting DOM element

            // Matches post elements at any depth, in document order. No posts gives two empty
            // lists.
            NodeList nl = doc.getElementsByTagName("post");

            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);

                // Both values are added in the same iteration, which keeps the two lists aligned
                // by index.
                String subCatName = parser.getValue(e, "subcatname");
                String subCatId = parser.getValue(e, "subid");
                sub_categoryList.add(subCatName);
                sub_category_Id_List.add(subCatId);

            }
            // Logs how many subcategories this run parsed.
            Log.e("Adding SubcatList", String.valueOf(sub_categoryList.size()));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter gets this run's two parallel lists. A row's name and id share one index.
            subCategoryAdapter = new Sub_Category_Adapter(SubCategoryactivity.this, sub_categoryList, sub_category_Id_List);
            recyclerViewSub_category.setAdapter(subCategoryAdapter);
            // Dismissed after binding. isShowing then becomes false, so a later onStart may
            // reload.
            mProgressDialog.dismiss();
        }
    }
}
