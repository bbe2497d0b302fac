/*
 * Opens a web page in a WebView, with the URL and screen title taken from the launching intent's
 * extras. Each onStart runs openNextWindow, which loads the page when there is a connection and
 * otherwise shows an alert whose OK button repeats the check. The page is therefore loaded again
 * every time the screen becomes visible.
 */
package com.dradezo.credaikerala.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.dradezo.credaikerala.R;

public class KeralaChapters_WebView_Activity extends AppCompatActivity {
    WebView webViewKerala_chapters;
    /**
     * Kept from onCreate so that every load in onStart reads the same extras.
     */
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kerala_chapters__web_view_);
        webViewKerala_chapters = findViewById(R.id.webView_KeralaChapters);
        extras = getIntent().getExtras();
        // The title stays blank until loadWebview sets it from the extras.
        setTitle("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        openNextWindow();

    }

    public void loadWebview() {
        // The toast appears even when there are no extras and nothing loads.
        Toast.makeText(this, " Loading..", Toast.LENGTH_LONG).show();
        if (extras != null) {
            String title = extras.getString("TITLE");
            String url = extras.getString("URL");
            Log.e("URL", url);

            // JavaScript is turned on before loadUrl so that the page's scripts run.
            webViewKerala_chapters.getSettings().setJavaScriptEnabled(true);
            webViewKerala_chapters.loadUrl(url);

            // Upper-cased, so a title of "kochi chapter" shows as "KOCHI CHAPTER".
            setTitle(title.toUpperCase());

        }
    }


    public void openNextWindow() {
        if (isNetworkAvailable()) {
            // Only reached with a connection; without one, the alert's OK calls openNextWindow
            // again until there is one.
            loadWebview();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("No Internet Connection. Please check your internet conections")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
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
}
