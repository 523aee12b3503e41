/*
 * Builds one row per path in the list it is given, showing only the file name, and passes share
 * and delete taps on to the owner as row positions. Because the list is shared by reference, the
 * owner removes an entry and calls notifyDataSetChanged, and getCount and getView follow that
 * edit.
 */
package app.galrevo.splashexit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.galrevo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the recordings list: a file's name with share and delete controls. It shows the list
 * it is handed, which its owner edits before calling notifyDataSetChanged.
 */
public class AudioMycreationAdapter extends BaseAdapter {

    /**
     * Callbacks receive only the row position; the owner maps it back to an entry of its own list.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyShareItemClick(int position);

        void OnGalleyDeleteItemClick(int position);
    }

    private final Context context;
    private final OnrvgalleyItemClick listener;
    /**
     * This is the owner's list, not a copy, so removals the owner makes show up here.
     */
    private final ArrayList<String> audioList;

    public AudioMycreationAdapter(Context context, OnrvgalleyItemClick listener, ArrayList<String> audioList) {
        this.context = context;
        this.listener = listener;
        this.audioList = audioList;
    }

    @Override
    public int getCount() {
        return audioList.size();
    }

    @Override
    public Object getItem(int position) {
        return audioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout; only the text and listeners are refreshed
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_mycreation_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.audio_name)).setText(new File(audioList.get(position)).getName());
        // Both listeners are set again on every getView call. This way a recycled row reports its
        // current position, not the position it was first built for.
        convertView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnGalleyShareItemClick(position);
            }
        });
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnGalleyDeleteItemClick(position);
            }
        });
        return convertView;
    }
}
