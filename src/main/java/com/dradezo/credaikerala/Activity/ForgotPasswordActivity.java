/*
 * Lets a user request a password mail once a user name and chapter have been checked against a web
 * service. Picking a spinner entry reads the user name field and, when a real chapter and a name
 * are given, runs checkUserName_withDatabase. That task queries the check service in the
 * background and stores the bid and builder name from the reply in fields. The button tests the
 * values from that last selection and lookup and, if they are complete, calls send_message, which
 * posts the name and builder name with Volley. onStart warns when there is no connection, and the
 * OK button checks again.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dradezo.credaikerala.Adapter.ChaptersAdapter;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ForgotPasswordActivity extends AppCompatActivity {
    ChaptersAdapter chaptersAdapter;
    Button btForgot;
    /**
     * Set only in onItemSelected; they are the inputs of the last lookup and of the mail request.
     */
    String name, chapter_name;
    EditText etUserName, etBuilderName;
    Spinner spinner_Chapter_Names;
    List<String> chapter_names_list;
    ProgressDialog mProgressDialog;
    /**
     * Filled by the lookup and reset to empty before each one, so it is null only until the first
     * lookup starts.
     */
    String buildername;
    /**
     * Base address; send_message appends the name and builder name as query values.
     */
    private String FORGOT_PASSWORD_URL = "http://builders.example/Webservice/web-service-builder-forgotpassword.php";
    private String CHECK_USER_NAME_URL;
    /**
     * Builder id from the lookup; a non-empty value is the sign that the user was found.
     */
    String bid;
    /**
     * Created on the first send and reused by later sends.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        btForgot = findViewById(R.id.bt_forgotButton);
        etUserName = findViewById(R.id.et_forgot_userName);
        etBuilderName = findViewById(R.id.et_forgot_builderName);
        spinner_Chapter_Names = findViewById(R.id.spinner_chapters);
        chapter_names_list = new ArrayList<>();
        loadSpinner_withChapterNames();
        setTitle("");

        btForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name and chapter_name are only updated when a spinner item is selected, so this
                // tests the values from the last selection, not the current text in the field. The
                // builder name comes from a lookup of that selection that found the user.
                if (!name.equals("") && !chapter_name.equals("Select") && buildername != null && !buildername.isEmpty()) {

                    Toast.makeText(ForgotPasswordActivity.this, "Sent..", Toast.LENGTH_SHORT).show();
                    send_message();

                } else {
                    Toast.makeText(ForgotPasswordActivity.this, "Please fill all fields ", Toast.LENGTH_SHORT).show();

                }
                // Fields and spinner are cleared whether or not the send went out. Returning to
                // Select makes chapter_name "Select" again, so a further send needs a new chapter
                // choice and the lookup it triggers.
                etUserName.setText("");
                etBuilderName.setText("");
                spinner_Chapter_Names.setSelection(0);
            }
        });


            spinner_Chapter_Names.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The name is read at selection time; typing it after choosing a chapter has
                    // no effect until the selection changes.
                    name = etUserName.getText().toString().trim();

                    chapter_name = String.valueOf(spinner_Chapter_Names.getSelectedItem());
                    // Clears the builder name shown for an earlier lookup before a new one may
                    // start.
                    etBuilderName.setText("");
                    // The Select placeholder or an empty name starts no lookup, and the values
                    // stored by the last lookup remain.
                    if (!chapter_name.matches("Select") && !name.isEmpty()) {

                        new checkUserName_withDatabase().execute();
                    }

                }


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {


                }
            });

        }



    private void loadSpinner_withChapterNames() {
        // Select must stay first: it is the placeholder the selection and click checks compare
        // against, and position 0 resets to it.
        chapter_names_list.add("Select");
        chapter_names_list.add("Kochi-Chapter");
        chapter_names_list.add("Trivandrum-Chapter");
        chapter_names_list.add("Kozhikode-Chapter");
        chapter_names_list.add("Thrissur-Chapter");
        chapter_names_list.add("Palakkad-Chapter");
        chaptersAdapter = new ChaptersAdapter(ForgotPasswordActivity.this, R.layout.row_spinner_chapters, chapter_names_list);
        spinner_Chapter_Names.setAdapter(chaptersAdapter);
    }

    // URL-encodes a query parameter value
    private static String encode(String value) {
        try {
            // Encodes in form-urlencoded style, e.g. "user 1" becomes "user+1" and "a&b" becomes
            // "a%26b", so a value cannot split the query.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }


    private void send_message() {
        Log.d("ForgotPassword", "message sending");
        // Repeats the button's checks because this method reads the fields directly.
        if (!name.isEmpty() && buildername != null && !buildername.isEmpty()) {
            // Example: name "user 1" and builder name "ABC" give the query
            // ?name=user+1&buildername=ABC.
            String url = FORGOT_PASSWORD_URL + "?" + "name" + "=" + encode(name) + "&" + "buildername" + "=" + encode(buildername);


            // Not cancelable; it stays up until one of the two listeners below dismisses it.
            final ProgressDialog loading = ProgressDialog.show(this, "Sending Mail", "Please wait...", false, false);

            // A POST request; the same two values go both in the query string and, through
            // getParams, in the form body.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //Disimissing the progress dialog
                            loading.dismiss();

                            //Showing toast message of the response
                            Toast.makeText(ForgotPasswordActivity.this, "Mail Sent...", Toast.LENGTH_SHORT).show();


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            loading.dismiss();
                            // Network failures and error statuses reported by Volley end here,
                            // after the dialog is closed.
                            Toast.makeText(ForgotPasswordActivity.this, "Mail sending failed..", Toast.LENGTH_LONG).show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Hashtable rejects null keys and values; name comes from the field text and
                    // buildername is reset to empty rather than null, so neither is null once a
                    // lookup has run.
                    Map<String, String> params = new Hashtable<String, String>();

                    //Adding parameters

                    params.put("name", name);
                    params.put("buildername", buildername);


                    //returning parameters
                    return params;
                }
            };

//Creating a Request Queue, once for the screen
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

//Adding request to the queue
            requestQueue.add(stringRequest);
        } else {
            // No request is made; the user name field is marked with an error that has an empty
            // message.
            etUserName.setError("");
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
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
                            // OK repeats the check, so the alert returns while there is still no
                            // connection.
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
        // True only when an active network exists and is connected; a null network info gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class checkUserName_withDatabase extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each lookup, so a reply without any <post> counts as an invalid user
            // and leaves no builder name of an earlier user to send.
            bid = "";
            buildername = "";

            mProgressDialog = new ProgressDialog(ForgotPasswordActivity.this);
            mProgressDialog.setMessage("Checking User name....");
            // Not cancelable, so the form cannot be used until onPostExecute closes the dialog.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            XmlParser parser = new XmlParser();

            // Example: name "user 1" and chapter Kochi-Chapter give the query
            // ?username=user+1&chapters=Kochi-Chapter.
            CHECK_USER_NAME_URL = "http://builders.example/Webservice/web-service-check-username.php?username=" + encode(name) + "&" + "chapters=" + encode(chapter_name);
            Log.e("URL", CHECK_USER_NAME_URL);
            String xml = parser.getXmlFromUrl(CHECK_USER_NAME_URL); // getting XML from URL
            Document doc = parser.getDomElement(xml); // getting DOM element

            // When there are several posts, each overwrites the last, so the final one's values
            // remain; with none, the reset empty values stay.
            NodeList nl = doc.getElementsByTagName("post");
            // looping through all posts nodes
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);

                bid = parser.getValue(e, "bid");
                buildername = parser.getValue(e, "buildername");


            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A non-empty bid means the user was found; the builder name is then shown in its
            // field.
            if (!bid.isEmpty()) {
                Log.e("..Message..", "Bid-" + bid + "Name-" + name);


                etBuilderName.setText(buildername);
            } else {
                Log.e("..Message..", "Invalid User " + name + "Chapter" + chapter_name);
                Toast.makeText(ForgotPasswordActivity.this, "Invalid User Name...", Toast.LENGTH_SHORT).show();

            }
            // Closed on both paths, which releases the non-cancelable dialog.
            mProgressDialog.dismiss();

        }
    }
}
