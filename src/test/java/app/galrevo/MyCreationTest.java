/*
 * Checks the recordings screen reached from the start screen. Files written into the recordings
 * folder must appear as rows, share must start a send chooser, and delete must ask first, removing
 * the file and its row only on confirmation. An empty folder must show the empty text in place of
 * the list.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.galrevo.splashexit.activity.WebStudioApp_MyCreationActivity;
import app.galrevo.splashexit.activity.WebStudioApp_ThirdSplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The list of recordings, opened from the start screen. */
public class MyCreationTest extends ScreenTest {
    /**
     * Recordings written here must appear on the screen, so this path, leading space included, has
     * to match the folder the screen reads.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), " Electro Drum");

    /**
     * Creates the folder if needed and writes a zero-filled file of the given size.
     */
    File recording(String name, int bytes) throws IOException {
        folder.mkdirs();
        return Files.write(new File(folder, name).toPath(), new byte[bytes]).toFile();
    }

    static WebStudioApp_MyCreationActivity openFromStartScreen() {
        WebStudioApp_ThirdSplashActivity startScreen = start(WebStudioApp_ThirdSplashActivity.class);
        tap(startScreen, R.id.btnMyCreation);
        return opened(startScreen, WebStudioApp_MyCreationActivity.class);
    }

    /** Answers the delete question; the dialog hands the answer on through the main looper. */
    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // idle(0) runs the tasks already posted to the main looper, so the dialog's answer has
        // been handled before the next assert.
        idle(0);
    }

    /**
     * Asks the adapter for a fresh row with no recycled view, so the row reflects the adapter's
     * current list.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Three files are written, but the 1024-byte one is expected to be left out, leaving two rows.
     * The rows are ordered by name, newest first, so Record2 comes before Record1.
     */
    @Test
    public void listsRecordingsNewestNameFirstAndSharesAndDeletesThem() throws IOException {
        File older = recording("Record1Record_1000.mp3", 2048);
        File newer = recording("Record2Record_2000.mp3", 2048);
        recording("Record3Record_3000.mp3", 1024);
        WebStudioApp_MyCreationActivity screen = openFromStartScreen();
        ListView list = screen.findViewById(R.id.audio_mycreation);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals(newer.getName(), ((TextView) row(list, 0).findViewById(R.id.audio_name)).getText().toString());
        assertEquals(older.getName(), ((TextView) row(list, 1).findViewById(R.id.audio_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.audio_text).getVisibility());

        row(list, 1).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(list, 0).findViewById(R.id.delete).performClick();
        // Cancelling must keep both the file and the row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, rows.getCount());

        row(list, 0).findViewById(R.id.delete).performClick();
        // Confirming must delete the file, and the shared list then drops to one row: the older
        // recording.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, rows.getCount());
        assertEquals(older.getName(), ((TextView) row(list, 0).findViewById(R.id.audio_name)).getText().toString());
    }

    /**
     * With no recordings, the empty text must replace the list view.
     */
    @Test
    public void withNoRecordingsShowsTheEmptyText() {
        WebStudioApp_MyCreationActivity screen = openFromStartScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.audio_text).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.audio_mycreation).getVisibility());
    }
}
