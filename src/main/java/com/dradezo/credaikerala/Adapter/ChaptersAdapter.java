/*
 * Supplies chapter name strings to an AdapterView: each getView call inflates the
 * row_spinner_chapters layout and writes the string at that position into its text view.
 */
package com.dradezo.credaikerala.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradezo.credaikerala.R;

import java.util.List;

public class ChaptersAdapter extends BaseAdapter {

    private List<String> chapters_list;

    LayoutInflater inflater;
    Context context;

    public ChaptersAdapter(@NonNull Context context, int resource, @NonNull List<String> chapters_list) {

        this.chapters_list = chapters_list;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.row_spinner_chapters, null,true);
        TextView tvChapterName = rowView.findViewById(R.id.tvchapter_name);

        tvChapterName.setText(chapters_list.get(position));

        return rowView;
    }

    @Override
    public int getCount() {
        return chapters_list.size();
    }

    @Override
    public String getItem(int i) {
        return chapters_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }
}
