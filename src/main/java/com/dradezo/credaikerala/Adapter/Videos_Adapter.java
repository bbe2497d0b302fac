/*
 * Lists videos. Each row shows a "vtitle" caption above a WebView that renders the row's "vshcode"
 * value as an HTML snippet. The WebView is set up once per inflated row, with JavaScript on and a
 * plain WebChromeClient. Each bind replaces its content with the current row's HTML.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Videos_Adapter extends RecyclerView.Adapter<Videos_Adapter.MyHolder> {

    Context context;
    HashMap<String, String> result_HashMap = new HashMap<>();
    ArrayList<HashMap<String, String>> data;

    public Videos_Adapter(Context context, ArrayList<HashMap<String, String>> result) {
        this.context = context;
        this.data = result;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        result_HashMap = data.get(position);
        holder.textView_VideoTitle.setText(result_HashMap.get("vtitle"));
        // The whole "vshcode" string is loaded as the page with MIME type text/html, so it must be
        // complete embeddable markup. Rebinding a recycled row reloads the view with the new row's
        // snippet.
        holder.webView.loadData(result_HashMap.get("vshcode"), "text/html", "utf-8");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView textView_VideoTitle;
        WebView webView;

        public MyHolder(View itemView) {
            super(itemView);

            textView_VideoTitle = itemView.findViewById(R.id.textView_YouTube_Video_Title);
            webView = itemView.findViewById(R.id.webview_youtubeVideo);
            // Configured in the constructor rather than on bind, so these settings are in place
            // before any snippet loads and stay on the view across recycling.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
            });


        }
    }
}
