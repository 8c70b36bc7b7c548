/*
 * Resolves the launcher from the package manager's launch Intent, as Android does, and builds that
 * activity through its full lifecycle with native graphics. It then polls the main looper until
 * the category list has a child or 200 rounds pass, and waits a further second for the logos. It
 * always writes the picture and prints the category count, even when the wait ran out with an
 * empty list, so the output has to be checked by eye.
 */
package com.weldevik.media.tvindonesia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, left out of the plain test run by its name: starts the launcher activity as
 * Android does, against the API that -Dapi.url names, waits for its list and writes a picture of
 * its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Taking the class from the launch Intent's component ties this to the manifest's launcher
        // instead of naming MainActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_negara);
        // Each round advances the main looper's clock by 50 ms and also sleeps 50 ms of real time,
        // so the network thread can deliver its reply. The 200 rounds cap the wait at about 10
        // seconds.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Gives the logos a moment to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A width or height of zero would make
        // createBitmap throw, so this relies on setup() having completed layout.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target folder must already exist under the working directory,
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Categories shown: " + list.getAdapter().getItemCount() + "; picture: target/start.png");
    }
}
