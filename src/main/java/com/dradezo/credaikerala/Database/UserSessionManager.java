/*
 * Persists the values one screen hands to the next as string pairs in one private
 * SharedPreferences file. Each store method writes its pair with apply, and each getter reads its
 * keys back into a map, using "" for any absent key.
 */
package com.dradezo.credaikerala.Database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps what one screen hands on to the next (the chosen category, subcategory, event gallery and
 * order) in SharedPreferences. A value that was never stored reads as "".
 */
public class UserSessionManager {

    /**
     * Every instance opens this same file, so a value stored through one instance is read through
     * another made later.
     */
    private static final String PREF_NAME = "UserSession";
    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the chosen category.
     */
    public UserSessionManager(Context context, String categoryId, String categoryName) {
        this(context);
        store("CategoryId", categoryId, "CategoryName", categoryName);
    }

    public void storeSubCategoryId(Context context, String subCategoryId, String subCategoryName) {
        store("SubCategoryId", subCategoryId, "SubCategoryName", subCategoryName);
    }

    public void storeEventUrl_and_Title(String url, String title) {
        store("EventUrl", url, "EventTitle", title);
    }

    public void store_OrderUrl(String url) {
        store("OrderUrl", url);
    }

    public HashMap<String, String> get_Category_Details() {
        return read("CategoryId", "CategoryName");
    }

    public HashMap<String, String> get_SubCategory_Details() {
        return read("SubCategoryId", "SubCategoryName");
    }

    public HashMap<String, String> getEventUrl_and_title() {
        return read("EventUrl", "EventTitle");
    }

    public String get_OrderUrl() {
        return pref.getString("OrderUrl", "");
    }

    // keysAndValues holds each key followed by its value
    private void store(String... keysAndValues) {
        SharedPreferences.Editor editor = pref.edit();
        // keysAndValues must have even length: with an odd count, keysAndValues[i + 1] for the
        // last key throws ArrayIndexOutOfBoundsException before apply, so none of the pairs is
        // saved.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    private HashMap<String, String> read(String... keys) {
        HashMap<String, String> details = new HashMap<String, String>();
        for (String key : keys) {
            details.put(key, pref.getString(key, ""));
        }
        return details;
    }
}
