package uk.co.dalmenix.tubestatus;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import standin.TflStandIn;
import uk.co.dalmenix.tubestatus.services.DataManagerIntentService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests: the TfL stand-in on this machine (the hosts file points TfL's
 * names here), running the services the app starts, idling the main looper and tapping rows.
 */
public final class TestHost {

    static final Path FEED = Paths.get("target", "test-feed.txt");

    /** Starts the stand-in once per test JVM and makes AsyncTask run on the calling thread. */
    public static void setUp(String... rows) throws Exception {
        feed(rows);
        if (System.getProperty("standin.running") == null) {
            TflStandIn.start(FEED, 80, Paths.get(System.getProperty("standin.keystore")),
                    System.getProperty("standin.password"), 443);
            System.setProperty("standin.running", "true");
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void feed(String... rows) throws Exception {
        Files.write(FEED, Arrays.asList(rows));
    }

    /** A clock time this many seconds from now, as the feed's due times are written. */
    public static String in(int seconds) {
        return LocalTime.now().plusSeconds(seconds).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** Runs every service the app has started, then delivers their results. */
    public static void runServices(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(DataManagerIntentService.class, intent).create().handleIntent();
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap in the middle of the row at this position. */
    public static void tap(RecyclerView recyclerView, int position) {
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The pull-to-refresh gesture's end: the layout calls its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
