/*
 * Fills a popup list with plain strings, one text row per item.
 */
package com.zalnevo.c.ui.invoice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnevo.c.R;

import java.util.List;

public class PopupItemAdapter extends ArrayAdapter<String> {

    public PopupItemAdapter(@NonNull Context context, List<String> datas) {
        super(context, R.layout.item_listpopupwindow, datas);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused. Each row simply shows the string at its position.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listpopupwindow, parent, false);
        String value = getItem(position);
        ((TextView) root.findViewById(R.id.tv)).setText(value);
        return root;
    }
}
