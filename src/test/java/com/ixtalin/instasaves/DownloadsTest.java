package com.ixtalin.instasaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class DownloadsTest
{
    final File insta = new File(Environment.getExternalStorageDirectory(), "Insta");
    File clip, photo;

    File save(String name, int bytes, long modified) throws IOException
    {
        insta.mkdirs();
        File file = new File(insta, name);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    static String text(RecyclerView list, int row, int id)
    {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static RecyclerView list(MainActivity activity)
    {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** Saves an older mp4 and a newer jpg, then opens the Downloads tab. */
    MainActivity showClipAndPhoto() throws IOException
    {
        clip = save("my_clip.mp4", 1500, 1_600_000_000_000L);
        photo = save("sunset_photo.jpg", 700, 1_600_000_100_000L);
        return MainActivityTest.showTab(1);
    }

    @Test
    public void listsTheInstaFolderNewestFirstAndRefreshes() throws IOException
    {
        MainActivity activity = showClipAndPhoto();
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("sunset photo", text(list, 0, R.id.title));
        assertEquals("700 B", text(list, 0, R.id.desc));
        assertEquals(photo.getAbsolutePath(), text(list, 0, R.id.links));
        assertEquals("my clip", text(list, 1, R.id.title));
        assertEquals("1.50 kB", text(list, 1, R.id.desc));
        assertEquals(clip.getAbsolutePath(), text(list, 1, R.id.links));

        save("later.png", 10, 1_600_000_200_000L);
        ((Downloads) MainActivityTest.shown(activity)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("later", text(list, 0, R.id.title));
    }

    @Test
    public void makesAMissingInstaFolderAndListsNothing()
    {
        assertFalse(insta.exists());
        MainActivity activity = MainActivityTest.showTab(1);
        assertTrue(insta.isDirectory());
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void tappingARowOpensTheFileByItsType() throws IOException
    {
        MainActivity activity = showClipAndPhoto();
        RecyclerView list = list(activity);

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
