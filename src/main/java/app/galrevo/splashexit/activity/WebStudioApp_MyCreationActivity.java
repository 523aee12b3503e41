/*
 * Lists the mp3 recordings saved in the " Electro Drum" folder of external storage and lets each
 * be shared or deleted through callbacks from AudioMycreationAdapter. onCreate empties the static
 * AUDIO_FROM_VIDEO_LIST, fills it with listAllImages and gives that same list to the adapter.
 * Because the adapter holds the same list, a deletion shows after notifyDataSetChanged. The
 * positions the share and delete callbacks receive index into this list.
 */
package app.galrevo.splashexit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.galrevo.R;
import app.galrevo.splashexit.adapter.AudioMycreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class WebStudioApp_MyCreationActivity extends BaseActivity implements AudioMycreationAdapter.OnrvgalleyItemClick {

    public static ArrayList<String> AUDIO_FROM_VIDEO_LIST = new ArrayList<>();
    ListView cut_video_mycreation;
    private ImageView main_back;
    AudioMycreationAdapter mycreationAdapter;
    private TextView no_image;
    private RelativeLayout ll_Ad_Progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Lets file:// URIs be shared with other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        no_image = findViewById(R.id.audio_text);
        main_back = findViewById(R.id.main_back);
        // Cleared before each scan, since the static list outlives this screen and would otherwise
        // keep a previous visit's entries and show them twice.
        AUDIO_FROM_VIDEO_LIST.clear();
        LinearLayout linearLayout = findViewById(R.id.native_ad_container);
        listAllImages(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ Electro Drum" + File.separator));
        cut_video_mycreation = findViewById(R.id.audio_mycreation);
        mycreationAdapter = new AudioMycreationAdapter(getApplicationContext(), this, AUDIO_FROM_VIDEO_LIST);
        cut_video_mycreation.setAdapter(mycreationAdapter);
        // Which view is visible is decided only here; deleting down to zero later gives a toast
        // but leaves the list view shown.
        if (AUDIO_FROM_VIDEO_LIST.size() <= 0) {
            no_image.setVisibility(View.VISIBLE);
            cut_video_mycreation.setVisibility(View.GONE);
        } else {
            no_image.setVisibility(View.GONE);
            cut_video_mycreation.setVisibility(View.VISIBLE);
        }

        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * listFiles returns null when the folder is missing or unreadable, which leaves the list empty
     * and the empty-state text shown.
     */
    private void listAllImages(File dir) {
        final File[] files = dir.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d("" + file.length(), "" + file.length());
                // Files of 1024 bytes or less are logged and left out of the list; nothing is
                // removed from disk here.
                if (file.length() <= 1024) {
                    Log.e("Invalid Video", "Delete Video");
                } else if (file.toString().contains(".mp3")) {
                    AUDIO_FROM_VIDEO_LIST.add(path);
                    // Sorting and reversing after every add leaves the list in descending path
                    // order whatever order listFiles gave, e.g. a.mp3 and b.mp3 end as b.mp3 then
                    // a.mp3.
                    Collections.sort(AUDIO_FROM_VIDEO_LIST);
                    Collections.reverse(AUDIO_FROM_VIDEO_LIST);
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void OnGalleyShareItemClick(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AUDIO_FROM_VIDEO_LIST.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void OnGalleyDeleteItemClick(final int position) {
        // A one-element array lets the anonymous listener below assign the file, since captured
        // locals must be final.
        final File[] del_file = new File[1];
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Are you sure you want delete this?");
        alertbox.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                // position is the value captured when the dialog opened.
                del_file[0] = new File(AUDIO_FROM_VIDEO_LIST.get(position));
                if (del_file[0].exists()) {
                    del_file[0].delete();
                }
                // The entry is removed from the list whether or not the file existed.
                AUDIO_FROM_VIDEO_LIST.remove(position);
                mycreationAdapter.notifyDataSetChanged();

                if (AUDIO_FROM_VIDEO_LIST.size() == 0) {
                    Toast.makeText(WebStudioApp_MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertbox.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });

        alertbox.show();
    }
}
