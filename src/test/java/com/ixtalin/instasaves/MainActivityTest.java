/*
 * Robolectric tests for MainActivity's bottom bar and Back key, with helpers that DownloadsTest
 * and SettingsTest reuse: showTab starts the activity and selects a tab, and shown reads the
 * fragment in the fragment container. One test starts from the manifest's launcher intent and
 * cycles the three tabs; the other fills the Instagram WebView's history and checks that Back goes
 * back once before finishing.
 */
package com.ixtalin.instasaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixtalin.instasaves.Fragmented.Downloads;
import com.ixtalin.instasaves.Fragmented.Instagrams;
import com.ixtalin.instasaves.Fragmented.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** Starts MainActivity and selects a tab of its bottom bar. */
    static MainActivity showTab(int tab)
    {
        // setupActivity runs create, start and resume so the bar exists; idling the main looper
        // afterwards lets the fragment switch from setCurrentItem take effect before callers read
        // shown.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((AHBottomNavigation) activity.findViewById(R.id.bottomNavigation)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment shown(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherStartsMainWithThreeTabsAndSwitchesThem()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must resolve to MainActivity, so the app starts where these tests
        // do.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AHBottomNavigation bar = (AHBottomNavigation) activity.findViewById(R.id.bottomNavigation);
        assertEquals(3, bar.getItemsCount());
        assertEquals("Instagram", bar.getItem(0).getTitle(activity));
        assertEquals("Downloads", bar.getItem(1).getTitle(activity));
        assertEquals("Settings", bar.getItem(2).getTitle(activity));
        assertTrue(shown(activity) instanceof Instagrams);

        Class<?>[] expected = {Downloads.class, Settings.class, Instagrams.class};
        for (int i = 0; i < 3; i++)
        {
            // (i + 1) % 3 selects tabs 1, 2 and then 0, which is why expected lists Downloads,
            // Settings and Instagrams in that order.
            bar.setCurrentItem((i + 1) % 3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], shown(activity).getClass());
        }
    }

    @Test
    public void backWalksTheWebViewHistoryThenLeaves()
    {
        MainActivity activity = showTab(0);
        WebView web = (WebView) shown(activity).getView();
        assertEquals("https://www.instagram.com/", web.getUrl());
        ShadowWebView shadow = shadowOf(web);
        // Two history entries make canGoBack true, so the first Back goes back in the WebView
        // instead of closing the activity.
        shadow.pushEntryToHistory("https://www.instagram.com/");
        shadow.pushEntryToHistory("https://www.instagram.com/explore/");

        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The goBack count stays at 1 and the activity finishes, so once no history is left Back
        // falls through to the default handling.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
