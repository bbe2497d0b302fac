/*
 * Lists newsletters by their "nyear" label. Tapping a row opens KeralaChapters_WebView_Activity
 * with that row's "nurl" as the URL and "nyear" as the title, so each map is read for both keys.
 * Rows show text only and load no images.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradezo.credaikerala.Activity.KeralaChapters_WebView_Activity;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

public class News_Letter_Adapter extends RecyclerView.Adapter<News_Letter_Adapter.Myholder> {

    Context context;
    /**
     * Map of the row bound last. The click handler does not use it and reads newsList by position
     * instead.
     */
    HashMap<String, String> result_data;
    ArrayList<HashMap<String, String>> newsList;

    public News_Letter_Adapter(Context context, ArrayList<HashMap<String, String>> result) {
        this.context = context;
        this.newsList = result;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_letter_row, parent, false);
        return new Myholder(itemView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        result_data = newsList.get(position);
        holder.textView.setText(result_data.get("nyear"));

        Log.e("news_url", result_data.get("nurl"));

        // The captured position is the one from this bind. A recycled view gets a new listener,
        // with its new position, when it is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, KeralaChapters_WebView_Activity.class);
                intent.putExtra("URL", newsList.get(position).get("nurl"));
                intent.putExtra("TITLE", newsList.get(position).get("nyear"));
                context.startActivity(intent);
            }
        });


    }

    /**
     * Holds the single label view, looked up once when the row is inflated.
     */
    public class Myholder extends RecyclerView.ViewHolder {

        TextView textView;

        public Myholder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_News_Letter_MonthYear);

        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
