/*
 * Shows press images only. Each row map's "primage" file name is appended to a fixed press folder,
 * and Picasso loads the resulting URL into the row's single ImageView. Rows carry no text and no
 * click handling.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Media_Adapter extends RecyclerView.Adapter<Media_Adapter.MyHolder> {

    public static String IMAGE_MAIN_PATH = "http://portal.example/admin/apps/press/";
    Context context;
    ArrayList<HashMap<String, String>> imageUrl_List;
    HashMap<String, String> result_List;


    public Media_Adapter(ArrayList<HashMap<String, String>> result, Context context) {
        this.imageUrl_List = result;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context stored by the constructor rather than the parent's, so that
        // context must be able to inflate layouts.
        View itemView = LayoutInflater.from(context).inflate(R.layout.media_pics_row, parent, false);

        return new MyHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // Overwritten on every bind. Only the "primage" key is read from it.
        result_List = imageUrl_List.get(position);
        Picasso.with(context)
                .load(IMAGE_MAIN_PATH + result_List.get("primage"))
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return imageUrl_List.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView_media_pics);

        }
    }
}
