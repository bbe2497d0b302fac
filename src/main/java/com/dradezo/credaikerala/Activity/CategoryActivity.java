/*
 * Lists the categories in a two-column grid: XmlListActivity fetches the categories service and
 * keeps each post's cid, cname and cimg, and createAdapter hands those rows to Category_Adapter.
 */
package com.dradezo.credaikerala.Activity;

import android.support.v7.widget.RecyclerView;

import com.dradezo.credaikerala.Adapter.Category_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the categories; a tap opens their subcategories or orders.
 */
public class CategoryActivity extends XmlListActivity {

    public CategoryActivity() {
        super("http://association.example/Webservice/web-service-list-categories.php",
                "CATEGORIES", 2, "cid", "cname", "cimg");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<HashMap<String, String>> list) {
        return new Category_Adapter(this, list);
    }
}
