/*
 * Lists orders as a number and a title; for example, an "orderid" of 3 is shown as "3." next to
 * its "title". Tapping a row saves its "url" through UserSessionManager and then starts
 * Order_ViewActivity. The intent carries no extras, so the URL is handed over only by storing it
 * in the session. One session manager is created per adapter and reused for every tap.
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

import com.dradezo.credaikerala.Activity.Order_ViewActivity;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Order_Adapter extends RecyclerView.Adapter<Order_Adapter.MyHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Starts as an empty map, but every bind replaces it with the current row's map.
     */
    HashMap<String, String> result_HashMap = new HashMap<>();
    UserSessionManager userSessionManager;
    ArrayList<HashMap<String, String>> data;

    public Order_Adapter(Context context, ArrayList<HashMap<String, String>> result) {
        this.context = context;
        this.data = result;
        // Built once from the constructor's context, so clicks reuse it instead of creating a
        // manager each time.
        userSessionManager = new UserSessionManager(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_view_row, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        result_HashMap = data.get(position);

        String orderTitle = result_HashMap.get("title");
        holder.textView_order.setText(orderTitle );
        // The "." is joined as text, so a missing "orderid" key shows as "null.".
        holder.textView_orderId.setText(result_HashMap.get("orderid")+".");

        Log.e("OrderUrl", result_HashMap.get("url"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Order_ViewActivity.class);
                // The URL is stored before startActivity, so it is already saved when the order
                // screen is launched.
                userSessionManager.store_OrderUrl(data.get(position).get("url"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView textView_order;
        TextView textView_orderId;

        public MyHolder(View itemView) {
            super(itemView);

            textView_order = itemView.findViewById(R.id.tv_order_text);
            textView_orderId = itemView.findViewById(R.id.tv_order_id);
        }
    }
}
