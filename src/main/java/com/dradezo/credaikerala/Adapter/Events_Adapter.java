/*
 * Lists events by title and picture from the "etitle" and "epic" values of each map. Tapping one
 * of the first three rows picks a web service address for that row, stores it with the title
 * through UserSessionManager, then opens EventsGalleryActivity with no extras. Taps on rows after
 * the third do nothing.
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

import com.dradezo.credaikerala.Activity.EventsGalleryActivity;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Events_Adapter extends RecyclerView.Adapter<Events_Adapter.Myholder>{

    Context context;
    ArrayList<HashMap<String, String>> events_arraylist;
    /**
     * Holds the row bound last, so the click handler uses the final copy of the title instead.
     */
    HashMap<String, String> result_HashMap = new HashMap<String, String>();

    UserSessionManager userSessionManager;

    public static String IMAGE_MAIN_PATH = "http://association.example/CkAdmin/apps/images/";

    public Events_Adapter(Context context, ArrayList<HashMap<String, String>> events_arraylist) {
        this.context = context;
        this.events_arraylist = events_arraylist;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_row, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        result_HashMap = events_arraylist.get(position);

        // A new manager is created on every bind; callIntent uses whichever one was created last.
        userSessionManager = new UserSessionManager(context);

        // The title is copied at bind time, so each row's listener keeps its own title.
        final String event_Name =result_HashMap.get("etitle");

        holder.textViewTitle.setText(result_HashMap.get("etitle"));
        Picasso.with(context).load(IMAGE_MAIN_PATH+result_HashMap.get("epic")).into(holder.imageViewEvent);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // each of the first three events has its own image list service
                if(position == 0){
                    callIntent("http://association.example/Webservice/web-service-list-events-images.php",event_Name);
                } else if (position == 1){
                    callIntent("http://association.example/Webservice/web-service-list-events2-images.php",event_Name);
                } else if (position ==2){
                    callIntent("http://association.example/Webservice/web-service-list-events3-images.php",event_Name);
                }
            }
        });
    }

    /**
     * The address and title are stored before the activity is started, so they are saved by the
     * time it opens.
     */
    private void callIntent(String url, String title) {

        userSessionManager.storeEventUrl_and_Title(url,title);

        Intent intent = new Intent(context, EventsGalleryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Logs the list size on each call, and RecyclerView calls this often.
        Log.e("Events size",String.valueOf(events_arraylist.size()));
        return events_arraylist.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        ImageView imageViewEvent;

        public Myholder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textView_Event_Title);
            imageViewEvent = itemView.findViewById(R.id.imageView_Event_TitileImage);
        }
    }
}
