package com.dradezo.credaikerala.Activity;

import com.dradezo.credaikerala.Database.UserSessionManager;

/**
 * Shows the order whose url Order_Adapter stored in the session, in the WebView of
 * KeralaChapters_WebView_Activity, which also waits for the network.
 */
public class Order_ViewActivity extends KeralaChapters_WebView_Activity {

    @Override
    public void loadWebview() {
        webViewKerala_chapters.getSettings().setJavaScriptEnabled(true);
        webViewKerala_chapters.loadUrl(new UserSessionManager(this).get_OrderUrl());
    }
}
