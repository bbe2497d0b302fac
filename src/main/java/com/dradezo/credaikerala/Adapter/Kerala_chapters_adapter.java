/*
 * Lists Kerala chapters, showing each map's "chname" as text and an image that Picasso loads from
 * a fixed chapter folder plus "chimg". Tapping any row opens KeralaChapters_WebView_Activity with
 * that row's "churl" as the URL and "chname" as the title. Unlike the initiatives list, every row
 * reacts to taps.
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

import com.dradezo.credaikerala.Activity.KeralaChapters_WebView_Activity;
import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Kerala_chapters_adapter extends RecyclerView.Adapter<Kerala_chapters_adapter.MyHolder> {


    Context context;
    ArrayList<HashMap<String, String>> chapters_arraylist;
    /**
     * Map of the row bound most recently, replaced on each bind. The click handler reads
     * chapters_arraylist by position instead of using this field.
     */
    HashMap<String, String> result_HashMap;
    public static String CHAPTER_IMAGE_PATH = "http://portal.example/admin/apps/chapter/";


    public Kerala_chapters_adapter(Context context, ArrayList<HashMap<String, String>> result) {
        this.chapters_arraylist = result;
        this.context = context;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kerala_chapters_row, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        result_HashMap = chapters_arraylist.get(position);
        holder.tvChapter.setText(result_HashMap.get("chname"));

        // The position is captured when the row is bound, and rebinding a recycled view installs a
        // new listener with its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, KeralaChapters_WebView_Activity.class);

                intent.putExtra("URL", chapters_arraylist.get(position).get("churl"));
                intent.putExtra("TITLE", chapters_arraylist.get(position).get("chname"));

                context.startActivity(intent);


            }
        });

        // The image URL is the base path followed by "chimg" exactly as stored, so that value must
        // be a file name relative to the chapter folder.
        Picasso.with(context)
                .load(CHAPTER_IMAGE_PATH + result_HashMap.get("chimg"))
                .into(holder.ivChapter_Image);


    }

    @Override
    public int getItemCount() {
        return chapters_arraylist.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {


        TextView tvChapter;
        ImageView ivChapter_Image;

        public MyHolder(View itemView) {
            super(itemView);

            tvChapter = itemView.findViewById(R.id.textView_kerala_chapter);
            ivChapter_Image = itemView.findViewById(R.id.imageView_kerala_chapter);

        }
    }

}
