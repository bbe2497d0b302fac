/*
 * Binds governing council members into rows. Each map supplies chapter, company, name, designation
 * and photo under the keys gchapter, gccmp, gcname, gcdsg and gcimg. The photo comes from the team
 * image folder, and the designation line is hidden when its value is empty.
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

public class Governing_Council_Adapter extends RecyclerView.Adapter<Governing_Council_Adapter.MyHolder> {

    ArrayList<HashMap<String, String>> council_arraylist;
    Context context;
    HashMap<String, String> result_HashMap;
    ArrayList<String> council_Name_List = new ArrayList<String>();
    ArrayList<String> council_Designation_List = new ArrayList<String>();

    /**
     * Photo file names from "gcimg" are appended to this folder path.
     */
    public static String TEAM_IMAGE_PATH = "http://association.example/CkAdmin/apps/team/";


    /**
     * The list comes before the context here, the reverse of the other adapters.
     */
    public Governing_Council_Adapter(ArrayList<HashMap<String, String>> council_arraylist, Context context) {
        this.council_arraylist = council_arraylist;
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.governing_council_row, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        result_HashMap = council_arraylist.get(position);

        holder.tv_council_chapter.setText(result_HashMap.get("gchapter"));

        holder.tv_council_cmp.setText(result_HashMap.get("gccmp"));
        holder.tv_council_name.setText(result_HashMap.get("gcname"));
        // Each map needs a gcdsg value: get returns null for a missing key, and calling equals on
        // null throws.
        if (result_HashMap.get("gcdsg").equals("")){
            holder.tv_council_dsg.setVisibility(View.GONE);
        }else {
            // Set back to VISIBLE explicitly because holders are reused, and a holder hidden for
            // an earlier row would otherwise stay hidden.
            holder.tv_council_dsg.setVisibility(View.VISIBLE);
            holder.tv_council_dsg.setText(result_HashMap.get("gcdsg"));
        }

        // For example, a "gcimg" of "m1.png" loads ".../apps/team/m1.png".
        Picasso.with(context).load(TEAM_IMAGE_PATH+result_HashMap.get("gcimg")).into(holder.iv_council_image);
    }

    @Override
    public int getItemCount() {
        return council_arraylist.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_council_cmp,tv_council_name,tv_council_chapter,tv_council_dsg;
        ImageView iv_council_image;

        public MyHolder(View itemView) {
            super(itemView);
            tv_council_name = itemView.findViewById(R.id.tv_council_name);
            tv_council_chapter = itemView.findViewById(R.id.tv_council_chapter);
            tv_council_cmp = itemView.findViewById(R.id.tv_council_company);
            tv_council_dsg =  itemView.findViewById(R.id.tv_council_designation);
            iv_council_image = itemView.findViewById(R.id.iv_council_profile_image);
        }
    }
}
