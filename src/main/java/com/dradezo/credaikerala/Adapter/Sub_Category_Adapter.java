/*
 * Lists subcategory names from one list and keeps their IDs in a second list, matched by index.
 * Tapping a row stores that row's ID and name through UserSessionManager and then opens
 * OrdersActivity with an intent that has no extras. getItemCount counts only the name list, so the
 * ID list needs at least as many entries, or a tap on a later row throws
 * IndexOutOfBoundsException.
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

import com.dradezo.credaikerala.Activity.OrdersActivity;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;

public class Sub_Category_Adapter extends RecyclerView.Adapter<Sub_Category_Adapter.MyHolder> {


    Context mContext;
    UserSessionManager userSessionManager;
    ArrayList<String> sub_CategoryList;
    /**
     * Parallel to sub_CategoryList: the ID at index i belongs to the name at index i, so the name
     * at 2 pairs with the ID at 2.
     */
    ArrayList<String> sub_Category_IdList;


    public Sub_Category_Adapter(Context mContext, ArrayList<String> sub_cat_list, ArrayList<String> sub_Category_IdList) {
        this.mContext = mContext;
        this.sub_CategoryList = sub_cat_list;
        this.sub_Category_IdList = sub_Category_IdList;
        // One manager per adapter, shared by every row's click handler.
        userSessionManager = new UserSessionManager(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategory_items_row, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.textView_subCategory.setText(sub_CategoryList.get(position));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is saved before the activity starts, so it is stored by the time
                // OrdersActivity is launched. The two log lines that follow only echo the saved
                // pair.
                userSessionManager.storeSubCategoryId(mContext, sub_Category_IdList.get(position), sub_CategoryList.get(position));
                Intent intent = new Intent(mContext, OrdersActivity.class);
                mContext.startActivity(intent);

                Log.e("save SUB_ID", sub_Category_IdList.get(position));
                Log.e("save SUB_NAME", sub_CategoryList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return sub_CategoryList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView textView_subCategory;


        public MyHolder(View itemView) {
            super(itemView);

            textView_subCategory = itemView.findViewById(R.id.textView_sub_categoryRow);
        }
    }
}
