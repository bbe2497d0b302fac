/*
 * Lists events with a title and an image taken from the "evename" and "imgname" values of each
 * map. Tapping a row opens EventsGallery_MorePics_Activity, passing that row's "eveid" and
 * "evename" as the extras EVENT_ID and EVENT_NAME.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.Activity.EventsGallery_MorePics_Activity;
import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class EventsGalleryAdapter extends RecyclerView.Adapter<EventsGalleryAdapter.MyHolder> {

    Context context;
    ArrayList<HashMap<String, String>> events_arraylist;
    /**
     * Overwritten on every bind, so it reflects only the row bound last.
     */
    HashMap<String, String> result_HashMap = new HashMap<String, String>();
    public static String IMAGE_MAIN_PATH = "http://association.example/CkAdmin/apps/images/";

    public EventsGalleryAdapter(Context context, ArrayList<HashMap<String, String>> events_arraylist) {
        this.context = context;
        this.events_arraylist = events_arraylist;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_galery_row, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        result_HashMap = events_arraylist.get(position);

        // Copied into final locals at bind time, so the listener sends this row's id and name even
        // after result_HashMap has moved on to other rows.
        final String event_Id = result_HashMap.get("eveid");
        final String event_Name = result_HashMap.get("evename");

        holder.textViewEvent_Title.setText(result_HashMap.get("evename"));
        // The image address is the base path plus the file name; for example, "e1.jpg" gives
        // ".../apps/images/e1.jpg".
        Picasso.with(context).load(IMAGE_MAIN_PATH+result_HashMap.get("imgname")).into(holder.imageViewEvent_Image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, EventsGallery_MorePics_Activity.class);
                // The extra keys must match the names the opened activity reads them under.
                intent.putExtra("EVENT_ID",event_Id);
                intent.putExtra("EVENT_NAME",event_Name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events_arraylist.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView textViewEvent_Title;
        ImageView imageViewEvent_Image;

        public MyHolder(View itemView) {
            super(itemView);

            textViewEvent_Title = itemView.findViewById(R.id.textView_Event);
            imageViewEvent_Image = itemView.findViewById(R.id.imageView_EventPic);
        }

    }
}
