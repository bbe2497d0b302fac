/*
 * Shows team members. Each map gives a name ("tmname"), a designation ("tmdsg"), a company
 * ("tmcmp") and a photo file ("tmimg") that Picasso loads from a fixed team folder. MyHolder finds
 * the four views once per inflated row, and onBindViewHolder refills them for each position. Rows
 * are for display only and have no click handling.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Team_Adapter extends RecyclerView.Adapter<Team_Adapter.MyHolder> {

    /**
     * Base folder for member photos. "tmimg" is appended with no separator, so it must be a bare
     * file name or a path relative to this folder.
     */
    public static String TEAM_IMAGE_PATH = "http://portal.example/admin/apps/team/";


    Context context;
    ArrayList<HashMap<String, String>> team_arraylist;
    /**
     * Replaced by the current row's map on each bind.
     */
    HashMap<String, String> result_HashMap;
    ArrayList<String> team_Designation_List = new ArrayList<>();


    public Team_Adapter(ArrayList<HashMap<String, String>> result, Context context) {
        this.team_arraylist = result;
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_members_row, parent, false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        result_HashMap = team_arraylist.get(position);
        holder.tv_member_name.setText(result_HashMap.get("tmname"));
        holder.tv_member_desig.setText(result_HashMap.get("tmdsg"));
        holder.tv_member_company.setText(result_HashMap.get("tmcmp"));
        Picasso.with(context)
                .load(TEAM_IMAGE_PATH + result_HashMap.get("tmimg"))
                .into(holder.iv_member_pic);

        // Logs, at error level, the same concatenated photo URL that was passed to Picasso.
        Log.e("Team path", TEAM_IMAGE_PATH + result_HashMap.get("tmimg"));

    }

    @Override
    public int getItemCount() {
        return team_arraylist.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {


        TextView tv_member_name;
        TextView tv_member_desig;
        TextView tv_member_company;
        ImageView iv_member_pic;

        public MyHolder(View itemView) {
            super(itemView);

            tv_member_name = itemView.findViewById(R.id.tv_member_name);
            tv_member_desig = itemView.findViewById(R.id.tv_member_designation);
            tv_member_company = itemView.findViewById(R.id.tv_mem_company_name);
            iv_member_pic = itemView.findViewById(R.id.iv_member_profile_image);

        }
    }

}
