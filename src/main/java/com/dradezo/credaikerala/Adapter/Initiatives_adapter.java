/*
 * Shows a list of initiatives, each a map of strings, as rows with a title, two description lines
 * and an image that Picasso loads from a fixed folder plus the row's "inimg" file name.
 * onCreateViewHolder inflates a row, MyHolder looks up its views once, and onBindViewHolder fills
 * them and attaches a click handler. Tapping the row at position 0, 3 or 4 whose map has an
 * "inurl" value starts KeralaChapters_WebView_Activity with that URL and the row title. Taps on
 * any other row do nothing.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.Activity.KeralaChapters_WebView_Activity;
import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Initiatives_adapter extends RecyclerView.Adapter<Initiatives_adapter.MyHolder> {


    /**
     * Base folder for initiative images. Each row's "inimg" value is appended after the trailing
     * slash with nothing in between, so it must be a file name or path relative to this folder.
     */
    public static String INITIATIVE_IMAGE_PATH = "http://portal.example/admin/apps/initiatives/";

    Context context;
    /**
     * Row data in display order. The adapter holds the caller's list reference, so its size drives
     * getItemCount and each position indexes it directly.
     */
    ArrayList<HashMap<String, String>> initiative_arraylist;
    /**
     * Holds only the map of the row bound most recently and is overwritten on every bind. For that
     * reason the click handler reads from initiative_arraylist by position rather than from here.
     */
    HashMap<String, String> result_HashMap;


    public Initiatives_adapter(ArrayList<HashMap<String, String>> result, Context context) {
        this.initiative_arraylist = result;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.initiatives_row, parent, false);

        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Keys read for display are "intitle", "indescrip1", "indescrip2" and "inimg".
        result_HashMap = initiative_arraylist.get(position);
        holder.tv_initiative_title.setText(result_HashMap.get("intitle"));
        holder.tv_initiative_text1.setText(result_HashMap.get("indescrip1"));
        holder.tv_initiative_text2.setText(result_HashMap.get("indescrip2"));


        Picasso.with(context)
                .load(INITIATIVE_IMAGE_PATH + result_HashMap.get("inimg"))
                .into(holder.imageView_initiative);


        // The listener captures the position given at this bind. A recycled holder gets a fresh
        // listener when it is rebound, so the captured position matches the row shown after each
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the items at positions 0, 3 and 4 open a web page
                switch (position) {

                    case 3:

                        // A row without an "inurl" value ignores the tap, because the intent is
                        // built only inside this null check.
                        String initi_url = initiative_arraylist.get(position).get("inurl");
                        if (initi_url != null) {
                            Intent intent = new Intent(context, KeralaChapters_WebView_Activity.class);
                            // The page goes under the "URL" extra and the heading under "TITLE",
                            // the same keys the chapter and newsletter adapters send to this
                            // activity.
                            intent.putExtra("URL", initi_url);
                            intent.putExtra("TITLE", initiative_arraylist.get(position).get("intitle"));

                            Log.e("InitiURL", initi_url);
                            context.startActivity(intent);
                        }
                        break;
                    case 4:

                        String initi_url1 = initiative_arraylist.get(position).get("inurl");
                        if (initi_url1 != null) {
                            Intent intent = new Intent(context, KeralaChapters_WebView_Activity.class);
                            intent.putExtra("URL", initiative_arraylist.get(position).get("inurl"));
                            intent.putExtra("TITLE", initiative_arraylist.get(position).get("intitle"));


                            Log.e("InitiURL", initi_url1);
                            context.startActivity(intent);
                        }
                        break;

                    case 0:
                        String initi_url2 = initiative_arraylist.get(position).get("inurl");
                        if (initi_url2 != null) {
                            Intent intent = new Intent(context, KeralaChapters_WebView_Activity.class);
                            intent.putExtra("URL", initi_url2);
                            intent.putExtra("TITLE", initiative_arraylist.get(position).get("intitle"));

                            Log.e("InitiURL", initi_url2);
                            context.startActivity(intent);
                        }
                        break;


                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return initiative_arraylist.size();
    }

    /**
     * Caches the four row views, found once when the row is inflated, so binding does no view
     * lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_initiative_title;
        TextView tv_initiative_text1;
        TextView tv_initiative_text2;
        ImageView imageView_initiative;

        public MyHolder(View itemView) {
            super(itemView);

            tv_initiative_title = itemView.findViewById(R.id.textView_initiative_Title);
            tv_initiative_text1 = itemView.findViewById(R.id.tv_initiative_Text1);
            tv_initiative_text2 = itemView.findViewById(R.id.tv_initiative_Text2);
            imageView_initiative = itemView.findViewById(R.id.imageView_initiative);

        }
    }
}
