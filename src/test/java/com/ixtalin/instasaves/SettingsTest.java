/*
 * Robolectric tests for the Settings tab: they check the four row titles in order, tap each row
 * and inspect the intent and toast it produces, and check that the Welcome activity shows its
 * text.
 */
package com.ixtalin.instasaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    static RecyclerView rows(MainActivity activity)
    {
        // Settings returns its RecyclerView as the fragment's root view, so the shown fragment's
        // view is the list itself.
        return (RecyclerView) MainActivityTest.shown(activity).getView();
    }

    @Test
    public void listsFourRowsInTheOrderTheirActionsAreHandled()
    {
        RecyclerView rows = rows(MainActivityTest.showTab(2));
        String[] titles = {"Welcome screen", "Rate this app", "Share this app", "More apps"};
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++)
        {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void tappingRowsStartsTheirActions()
    {
        MainActivity activity = MainActivityTest.showTab(2);
        RecyclerView rows = rows(activity);
        Intent[] started = new Intent[4];
        // Each click is followed at once by getNextStartedActivity, which removes that intent from
        // the queue, so started[i] belongs to row i.
        for (int i = 0; i < 4; i++)
        {
            rows.getChildAt(i).performClick();
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Welcome.class.getName(), started[0].getComponent().getClassName());
        // The Welcome intent must carry the "straw" extra; its value is not checked.
        assertTrue(started[0].hasExtra("straw"));

        // The rate row shows a toast as well as opening the store page for this package.
        assertEquals("Please rate this app", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, started[1].getAction());
        assertEquals("market://details?id=com.ixtalin.instasaves", started[1].getDataString());

        assertEquals(Intent.ACTION_SEND, started[2].getAction());
        assertEquals("text/plain", started[2].getType());
        assertTrue(started[2].getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ixtalin.instasaves"));

        assertEquals(Intent.ACTION_VIEW, started[3].getAction());
        // The more-apps row opens a developer page in the store; only the prefix is checked.
        assertTrue(started[3].getDataString().startsWith("market://developer?id="));
    }

    @Test
    public void welcomeShowsItsText()
    {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        ViewGroup content = (ViewGroup) welcome.findViewById(android.R.id.content);
        // setContentView puts the TextView directly under the content frame, so it is child 0.
        TextView text = (TextView) content.getChildAt(0);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Welcome to InstaSaves"));
    }
}
