package com.dradezo.credaikerala.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.R;

/**
 * Shows the order whose url Order_Adapter stored in the session, in a WebView.
 */
public class Order_ViewActivity extends AppCompatActivity {
    WebView webView_Order;
    UserSessionManager userSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_view);
        webView_Order = (WebView) findViewById(R.id.webView_Order);
        userSessionManager = new UserSessionManager(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        openNextWindow();
    }

    public void openNextWindow() {
        if (isNetworkAvailable()) {
            webView_Order.getSettings().setJavaScriptEnabled(true);
            webView_Order.loadUrl(userSessionManager.get_OrderUrl());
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
