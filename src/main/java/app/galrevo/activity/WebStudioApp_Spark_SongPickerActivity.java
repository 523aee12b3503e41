/*
 * Reads the names in the public Music directory once, in onCreate, keeps the .mp3 ones in sorted
 * order and shows them as plain text rows. The list is not refreshed while the screen is open.
 */
package app.galrevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Song picker of the Spark screens: lists the .mp3 files of the Music folder by name. A tap
 * finishes with RESULT_OK and the file's path in "song_uri"; back leaves RESULT_CANCELED.
 */
public class WebStudioApp_Spark_SongPickerActivity extends AppCompatActivity {
    final ArrayList<String> songNames = new ArrayList<>();
    File musicDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_picker);
        musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // list() returns null when the directory is absent or unreadable; the list then stays
        // empty and the song_empty view is shown.
        String[] names = musicDir.list();
        if (names != null) {
            for (String name : names) {
                // The match ignores case, so "Beat.MP3" is listed too.
                if (name.toLowerCase().endsWith(".mp3")) {
                    songNames.add(name);
                }
            }
        }
        // String's natural order is case-sensitive: "Zed.mp3" sorts before "alpha.mp3".
        Collections.sort(songNames);
        ListView songList = findViewById(R.id.song_list);
        songList.setEmptyView(findViewById(R.id.song_empty));
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, songNames));
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // position indexes songNames directly, because the adapter shows that same list in
                // the same order.
                result.putExtra("song_uri", new File(musicDir, songNames.get(position)).getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
