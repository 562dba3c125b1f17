/*
 * Acts as a runnable preview rather than an assertion test: it passes unless a step throws. The
 * activity class is read from the launcher intent, so a manifest change is followed without
 * editing this file, and NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.ixtalin.instasaves;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as a launcher would, from the launcher intent of its manifest,
 * writes its window to target/screen.png and prints the texts on the screen:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup and the idle before it
        // produce.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so under Maven the file lands in the
        // module's target folder.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getName() + "; window written to target/screen.png");
        printTexts(screen);
    }

    /**
     * Walks the view tree depth-first in child order and prints each shown TextView that has text;
     * hidden views and empty texts are skipped.
     */
    static void printTexts(View view)
    {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
        {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
