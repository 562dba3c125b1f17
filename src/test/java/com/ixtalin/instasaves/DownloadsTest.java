/*
 * Robolectric tests for the Downloads tab: they write files of chosen size and modification time
 * into the Insta folder under external storage, open tab 1 through MainActivityTest.showTab, wait
 * for the background scan and check the rows, a refresh, an Insta path that is not a folder, and
 * the intents started by tapping a row. The expected texts show the formatting: 700 bytes reads
 * "700 B", 1500 bytes reads "1.50 kB", and "my_clip.mp4" is titled "my clip".
 */
package com.ixtalin.instasaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtalin.instasaves.Fragmented.Downloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The tall screen lets every row be laid out at once, since getChildCount and getChildAt only see
 * attached row views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class DownloadsTest
{
    final File insta = new File(Environment.getExternalStorageDirectory(), "Insta");
    File clip, photo;

    File save(String name, int bytes, long modified) throws IOException
    {
        // mkdirs comes first because the Insta folder need not exist when a test starts.
        insta.mkdirs();
        File file = new File(insta, name);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(new byte[bytes]);
        }
        // The modification time decides the list order, newest first, so tests set it instead of
        // relying on write order.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Row is a child index, which matches the list position only while every row fits on screen.
     */
    static String text(RecyclerView list, int row, int id)
    {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Waits for the scan on its io thread and its callbacks on the main thread; the spinner is then off. */
    static RecyclerView scanned(MainActivity activity) throws InterruptedException
    {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_view);
        // Polls at most 1000 times at 10 ms, about 10 seconds, idling the main looper on each pass
        // so the scan's posted results and the spinner update can run.
        for (int i = 0; i < 1000 && swipe.isRefreshing(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(swipe.isRefreshing());
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** Saves an older mp4 and a newer jpg, then opens the Downloads tab. */
    MainActivity showClipAndPhoto() throws IOException
    {
        clip = save("my_clip.mp4", 1500, 1_600_000_000_000L);
        // The photo is 100 seconds newer than the clip, so it takes row 0 and the clip row 1.
        photo = save("sunset_photo.jpg", 700, 1_600_000_100_000L);
        return MainActivityTest.showTab(1);
    }

    @Test
    public void listsTheInstaFolderNewestFirstAndRefreshes() throws Exception
    {
        MainActivity activity = showClipAndPhoto();
        RecyclerView list = scanned(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("sunset photo", text(list, 0, R.id.title));
        assertEquals("700 B", text(list, 0, R.id.desc));
        assertEquals(photo.getAbsolutePath(), text(list, 0, R.id.links));
        assertEquals("my clip", text(list, 1, R.id.title));
        assertEquals("1.50 kB", text(list, 1, R.id.desc));
        assertEquals(clip.getAbsolutePath(), text(list, 1, R.id.links));

        save("later.png", 10, 1_600_000_200_000L);
        RecyclerView.Adapter shown = list.getAdapter();
        ((Downloads) MainActivityTest.shown(activity)).onRefresh();
        assertSame(shown, list.getAdapter()); // the scan is off the main thread
        assertEquals(3, scanned(activity).getChildCount());
        assertEquals("later", text(list, 0, R.id.title));
    }

    @Test
    public void listsNothingWhenInstaIsMissingOrNoFolder() throws Exception
    {
        assertFalse(insta.exists());
        MainActivity activity = MainActivityTest.showTab(1);
        RecyclerView list = scanned(activity);
        // Opening the tab creates the missing folder and shows zero rows.
        assertTrue(insta.isDirectory());
        assertEquals(0, list.getChildCount());

        insta.delete();
        new FileOutputStream(insta).close(); // a plain file named Insta can't be listed
        RecyclerView.Adapter shown = list.getAdapter();
        ((Downloads) MainActivityTest.shown(activity)).onRefresh();
        // Even when the Insta path is a plain file, the scan still replaces the adapter.
        assertNotSame(shown, scanned(activity).getAdapter());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tappingARowOpensTheFileByItsType() throws Exception
    {
        MainActivity activity = showClipAndPhoto();
        RecyclerView list = scanned(activity);

        // Row 1 is the older mp4 and row 0 the jpg, so the two taps check the video and image
        // types in turn; getNextStartedActivity takes each intent off the queue.
        list.getChildAt(1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/mp4", video.getType());
        assertEquals(Uri.fromFile(clip), video.getData());

        list.getChildAt(0).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, image.getAction());
        assertEquals("image/*", image.getType());
        assertEquals(Uri.fromFile(photo), image.getData());
    }
}
