/*
 * Robolectric run that brings up MainActivity against the feed served by TflStandIn, then reports
 * the lines screen as text and as a PNG. The feed server is started first so the activity's first
 * load reads from it. The looper is then drained so the screen is built before it is read or
 * drawn.
 */
package uk.co.dalmenix.tubestatus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import standin.TflStandIn;
import uk.co.dalmenix.tubestatus.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, against the TfL stand-in on this machine: launches
 * MainActivity, prints what its first screen shows and writes target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The feed file comes from the tfl.feed property, with a default path. The keystore and
        // its password come from standin.keystore and standin.password.
        TflStandIn.start(Paths.get(System.getProperty("tfl.feed", "stubs/standin/tfl-feed.txt")), 80,
                Paths.get(System.getProperty("standin.keystore")), System.getProperty("standin.password"), 443);
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-thread work queued during setup, such as fragment commits and posted
        // runnables, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.fragment_lines_rv_recycler_view);
        // getChildCount counts only rows laid out on screen, which can be fewer than the adapter's
        // items.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.card_lines_status_tv_line_name)).getText()
                    + ": " + ((TextView) row.findViewById(R.id.card_lines_status_tv_status)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, as FileOutputStream does not create it.
        try (OutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
