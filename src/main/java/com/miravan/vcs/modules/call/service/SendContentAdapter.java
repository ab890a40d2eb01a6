/*
 * Feeds an AdapterView with text entries read from the static ContentListMan store on every call.
 * The adapter keeps no copy and shows whatever the store holds when views are requested. Each row
 * shows its entry with a semicolon appended. An empty or null entry is replaced by a fixed
 * placeholder text.
 */
package com.miravan.vcs.modules.call.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.rallavex.ContentListMan;

public class SendContentAdapter extends BaseAdapter {

    private Context context;

    public SendContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ContentListMan.getDataSize();
    }

    @Override
    public Object getItem(int position) {
        return ContentListMan.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_textview, parent, false);
        TextView tvText = (TextView) view.findViewById(R.id.tv_layout_text);
        String content = ContentListMan.getItem(position);
        if (TextUtils.isEmpty(content)) {
            content = "没有文件";
        }
        tvText.setText(content + ";");
        return view;
    }
}
