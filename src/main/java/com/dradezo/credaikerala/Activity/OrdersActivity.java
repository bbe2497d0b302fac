/*
 * Shows the orders of the category and subcategory stored in the session, fetched as XML from a
 * web service. onCreate reads both ids and names from UserSessionManager. Each onStart calls
 * openNextWindow, which checks connectivity, sets the title, builds the request URL from both ids
 * and starts a GetOrdersList task. The task shows a progress dialog, turns every post element into
 * a map off the main thread, then binds the list to Order_Adapter on the main thread and dismisses
 * the dialog. When offline, an alert's OK button calls openNextWindow again, so the check repeats
 * until a network is found.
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

import com.dradezo.credaikerala.Adapter.Order_Adapter;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrdersActivity extends AppCompatActivity {
    private String TAG = OrdersActivity.class.getSimpleName();

    RecyclerView recyclerView_Orders_list;
    /**
     * Replaced by each run of doInBackground and read by onPostExecute of the same run.
     */
    ArrayList<HashMap<String, String>> orders_arraylist;
    /**
     * Written by openNextWindow before the task starts and read by the task on its background
     * thread. Being static, it is shared by every instance of this activity.
     */
    private static String url ;

    /**
     * The first three keys are both row-map keys and child tag names read from each post.
     * KEY_ORDER_ID is not read from the XML.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_SUB_ID = "subid";
    public static final String KEY_ORDER_ID = "orderid";

    ProgressDialog mProgressDialog;
    UserSessionManager userSessionManager;
    String cat_id,cat_name;
    String sub_nameFromSession;
    String subId_fromSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        recyclerView_Orders_list = findViewById(R.id.recyclerView_Order_List);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrdersActivity.this);
        recyclerView_Orders_list.setLayoutManager(linearLayoutManager);


        userSessionManager = new UserSessionManager(OrdersActivity.this);
        // The session map is read through the keys "CategoryId" and "CategoryName".
        HashMap<String, String> cat_Details = userSessionManager.get_Category_Details();
        cat_id = cat_Details.get("CategoryId");
        cat_name = cat_Details.get("CategoryName");
        Log.e("CATid_fromSession", cat_id);


        HashMap<String, String> sub_cat_details = userSessionManager.get_SubCategory_Details();
        sub_nameFromSession = sub_cat_details.get("SubCategoryName");
        subId_fromSession = sub_cat_details.get("SubCategoryId");
        Log.e("SubId_fromSession", subId_fromSession);


    }

    @Override
    protected void onStart() {
        super.onStart();

        openNextWindow();

    }


    public void openNextWindow() {

        if (isNetworkAvailable()) {

            // An empty subcategory id means no subcategory was chosen. For example, with an empty
            // id and cat_name "Steel", the title becomes "STEEL".
            if (!subId_fromSession.equals("")) {
                setTitle(sub_nameFromSession);

            } else {
                setTitle(cat_name.toUpperCase());
            }

            // Both ids go into the query. For example, subId "7" and cat_id "3" give
            // "...?scat=7&cat=3", and an empty subId gives "scat=&cat=3".
            url = "http://members-portal.example/Webservice/web-service-list-orders.php?scat="+subId_fromSession+"&cat="+cat_id ;
            Log.e("URL", url);
            // A load still running keeps its dialog up, and a return starts none beside it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                new GetOrdersList().execute();
            }

        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OrdersActivity.this);
            alertDialogBuilder.setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The retry runs the whole method again, including the connectivity check, so
                    // another alert appears if the device is still offline.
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
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class GetOrdersList extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run creates a new dialog, and the field keeps the latest one. That is the
            // dialog openNextWindow checks before starting another load.
            mProgressDialog = new ProgressDialog(OrdersActivity.this);
            mProgressDialog.setTitle("Orders");
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            orders_arraylist = new ArrayList<HashMap<String, String>>();
            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml); // getting DOM element

            // getElementsByTagName matches post elements at any depth, in document order. When
            // there are none, the list stays empty and the adapter gets no rows.
            NodeList nl = doc.getElementsByTagName("post");

            Log.e("URL", url);

            // looping through all <post> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                map.put(KEY_SUB_ID, parser.getValue(e, KEY_SUB_ID));
                map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
                map.put(KEY_URL, parser.getValue(e, KEY_URL));
                // The order id is the 1-based position in the response. For example, the third
                // post gets "3".
                map.put(KEY_ORDER_ID, String.valueOf(i + 1));
                orders_arraylist.add(map);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the main thread, so the adapter can be attached to the view
            // here.
            Order_Adapter order_adapter = new Order_Adapter(OrdersActivity.this, orders_arraylist);
            recyclerView_Orders_list.setAdapter(order_adapter);
            // Dismissing comes after binding. Once dismissed, isShowing is false, so the next
            // onStart may start a new load.
            mProgressDialog.dismiss();
        }
    }
}
