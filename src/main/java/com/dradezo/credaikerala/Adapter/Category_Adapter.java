/*
 * Shows categories as rows (name and image) and, on a tap, asks the server for that category's
 * subcategories before choosing the next screen. The click copies the tapped name and id into
 * adapter fields and starts GetSubCategoriesCount. That task shows a blocking dialog, fetches XML
 * for the cid and keeps the values of the last "post" element. onPostExecute opens
 * SubCategoryactivity when a cid came back and OrdersActivity otherwise, storing ids through
 * UserSessionManager before the activity starts. The fields written by the click are shared with
 * the task, so they hold whatever the latest click wrote.
 */
package com.dradezo.credaikerala.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradezo.credaikerala.Activity.OrdersActivity;
import com.dradezo.credaikerala.Activity.SubCategoryactivity;
import com.dradezo.credaikerala.Database.UserSessionManager;
import com.dradezo.credaikerala.Others.XmlParser;
import com.dradezo.credaikerala.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Category_Adapter extends RecyclerView.Adapter<Category_Adapter.MyHolder> {

    Context mContext;
    ArrayList<HashMap<String, String>> data;

    /**
     * Holds the row being bound and is overwritten on every bind, so click handlers read from data
     * by position instead.
     */
    HashMap<String, String> result_HashMap = new HashMap<String, String>();
    String category_name;
    String subId_result;
    String cid_result;
    ProgressDialog mProgressDialog;
    public static final String Name = "subcategoryIdKey";
    String subName_result;
    String cid;
    UserSessionManager userSessionManager;

    /**
     * The "cimg" file name of each row is appended to this base path.
     */
    public static String IMAGE_MAIN_PATH = "http://association.example/CkAdmin/apps/images/";

    /**
     * The tapped cid is appended as is; for example, cid "7" gives
     * "...count-subcategories.php?cid=7".
     */
    String URL_Subcategories_Count = "http://association.example/Webservice/web-service-count-subcategories.php?cid=";


    public Category_Adapter(Context mContext, ArrayList<HashMap<String, String>> categories_list) {
        this.mContext = mContext;
        this.data = categories_list;
        // Created once here; onPostExecute later replaces it with a manager built from the chosen
        // category.
        userSessionManager = new UserSessionManager(this.mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_data, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        result_HashMap = data.get(position);

        holder.textView_CategoryName.setText(result_HashMap.get("cname"));
        Picasso.with(mContext).load(IMAGE_MAIN_PATH + result_HashMap.get("cimg")).into(holder.iv_CategoryImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so the tap reads the row that was
                // bound to this holder.
                category_name = data.get(position).get("cname");
                Log.e("CateName",category_name);
                Log.e("CateIdSaving",data.get(position).get("cid"));
                cid = data.get(position).get("cid");

                // Every tap starts its own task, each reading the shared cid and category_name
                // fields.
                new GetSubCategoriesCount().execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView textView_CategoryName;
        ImageView iv_CategoryImage;

        public MyHolder(View itemView) {
            super(itemView);
            textView_CategoryName = itemView.findViewById(R.id.textView_categoryRow);
            iv_CategoryImage = itemView.findViewById(R.id.iv_Category_Image);

        }
    }

    private class GetSubCategoriesCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(mContext);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading....");
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // results of an earlier click must not decide this one
            cid_result = null;
            subId_result = null;
            subName_result = null;

            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(URL_Subcategories_Count+cid); // getting XML from URL
            Document doc = parser.getDomElement(xml); // getting DOM element
            NodeList nl = doc.getElementsByTagName("post");
            // looping through all item nodes
            for (int i = 0; i < nl.getLength(); i++) {
                // Each pass overwrites the three results, so only the last post counts; for
                // example, posts with subid 3 and then 5 leave subId_result at 5.
                Element e = (Element) nl.item(i);

                cid_result = parser.getValue(e, "cid");
                subId_result = parser.getValue(e, "subid");
                subName_result = parser.getValue(e, "subcatname");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Intent intent;

            // cid_result is only set inside the loop, so it stays null when the response held no
            // post element.
            if (cid_result != null){
                intent = new Intent(mContext, SubCategoryactivity.class);
                userSessionManager.storeSubCategoryId(mContext, subId_result,subName_result);

                // The new manager is built with the server's cid and the tapped name, and it
                // replaces the one used by later clicks.
                userSessionManager = new UserSessionManager(mContext,cid_result,category_name);
            } else {
                intent = new Intent(mContext, OrdersActivity.class);
                // no subcategory: the orders of the whole category, whatever an earlier click stored
                userSessionManager.storeSubCategoryId(mContext, "", "");
                // With no subcategory from the server, the tapped cid is used.
                userSessionManager = new UserSessionManager(mContext,cid,category_name);
            }

            // The session values are stored before the activity starts.
            mContext.startActivity(intent);

            mProgressDialog.dismiss();
        }
    }
}
