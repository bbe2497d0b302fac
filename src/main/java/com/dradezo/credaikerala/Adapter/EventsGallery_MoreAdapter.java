/*
 * Shows the pictures of one event, one row per map, by loading IMAGE_MAIN_PATH plus the map's
 * "evimage" value into each row's image view with Picasso.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class EventsGallery_MoreAdapter extends RecyclerView.Adapter<EventsGallery_MoreAdapter.MyHolder>{

    ArrayList<HashMap<String, String>> imageUrl_List;
    Context context;
    public static String IMAGE_MAIN_PATH = "http://association.example/CkAdmin/apps/images/";
    /**
     * Reassigned on every bind to the map for the position being bound.
     */
    HashMap<String, String> result_List;

    public EventsGallery_MoreAdapter(Context context, ArrayList<HashMap<String, String>> imageUrl_List) {
        this.imageUrl_List = imageUrl_List;
        this.context = context;
    }

    @Override
    public EventsGallery_MoreAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_more_pics_row, parent, false);
        return new EventsGallery_MoreAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(EventsGallery_MoreAdapter.MyHolder holder, int position) {
        result_List = imageUrl_List.get(position);

        // For example, an "evimage" of "p2.jpg" loads ".../apps/images/p2.jpg" into the view held
        // by the holder.
        Picasso.with(context).load(IMAGE_MAIN_PATH+result_List.get("evimage")).into(holder.imageViewMorepics);
    }

    @Override
    public int getItemCount() {
        // One row per map in the list given to the constructor.
        return imageUrl_List.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView textViewEvent_Title;
        ImageView imageViewMorepics;

        public MyHolder(View itemView) {
            super(itemView);

            imageViewMorepics = itemView.findViewById(R.id.imageView_more_event_pics);
        }

    }
}
