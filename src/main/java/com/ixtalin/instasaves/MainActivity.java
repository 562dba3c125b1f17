/*
 * Hosts three tabs in a bottom navigation bar and shows one fragment at a time in
 * fragment_container. Tab 0 shows Instagrams, tab 1 Downloads and tab 2 Settings. The activity
 * opens on tab 0. Each tap replaces the shown fragment with a new instance, so Downloads rescans
 * when it resumes. Back goes to the Instagrams fragment's own history while it has any.
 */
package com.ixtalin.instasaves;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.ixtalin.instasaves.Fragmented.Downloads;
import com.ixtalin.instasaves.Fragmented.Instagrams;
import com.ixtalin.instasaves.Fragmented.Settings;

public class MainActivity extends AppCompatActivity {
    AHBottomNavigation bottomNavigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = (AHBottomNavigation) findViewById(R.id.bottomNavigation);
        AHBottomNavigationItem instagram = new AHBottomNavigationItem(getString(R.string.insta_label),R.drawable.ic_instagram);
        AHBottomNavigationItem download = new AHBottomNavigationItem(getString(R.string.down_label),R.drawable.ic_download);
        AHBottomNavigationItem settings = new AHBottomNavigationItem(getString(R.string.sett_label),R.drawable.ic_settings);

        // The order of these calls sets the tab indices that the switch below relies on.
        bottomNavigationView.addItem(instagram);
        bottomNavigationView.addItem(download);
        bottomNavigationView.addItem(settings);
        bottomNavigationView.setCurrentItem(0);

        // Also runs when the activity is recreated, so a new Instagrams replaces whatever fragment
        // the framework restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new Instagrams())
                .commit();
        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                switch (position) {
                    case 0:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, new Instagrams())
                                .commit();
                        break;

                    case 1:

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, new Downloads())
                                .commit();
                        break;
                    case 2:

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, new Settings())
                                .commit();
                        break;
                }
                return true;
            }
        });



    }
    @Override
    public void onBackPressed() {
        // The fragment currently shown in the container, whichever tab put it there.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the Instagram tab keeps its own back history
        if (fragment instanceof Instagrams
                && ((Instagrams) fragment).canGoBack()) {
            ((Instagrams) fragment).goBack();
        } else {
            // No transaction is added to the back stack, so the default back action leaves the
            // activity rather than returning to a previous tab.
            super.onBackPressed();
        }

    }
}
