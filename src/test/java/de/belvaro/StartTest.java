/*
 * Runs under Robolectric with native graphics. It asserts that the application is GrowApp,
 * resolves the launcher intent from the package manager, and launches it in an ActivityScenario
 * that try-with-resources closes. Inside onActivity it paints the window's decor view into a
 * bitmap and writes that bitmap as a PNG.
 */
package de.belvaro;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): the launcher intent's activity, drawn to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(context instanceof GrowApp);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (ActivityScenario<?> scenario = ActivityScenario.launch(launch)) {
            scenario.onActivity(activity -> {
                View root = activity.getWindow().getDecorView();
                // The bitmap takes the decor view's current size, so a zero width or height makes
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The relative path resolves against the working directory; without a target
                // folder, the stream fails to open.
                File out = new File("target/start.png");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    // A checked exception cannot leave the lambda, so it is wrapped to fail the
                    // test.
                    throw new RuntimeException(e);
                }
                System.out.println("start: " + activity.getClass().getName() + " drawn to " + out.getAbsolutePath());
            });
        }
    }
}
