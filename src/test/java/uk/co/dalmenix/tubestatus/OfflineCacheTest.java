package uk.co.dalmenix.tubestatus;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import uk.co.dalmenix.tubestatus.activities.MainActivity;
import uk.co.dalmenix.tubestatus.activities.MainActivity1;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.PlatformBoard;
import uk.co.dalmenix.tubestatus.models.TimeBoard;
import uk.co.dalmenix.tubestatus.services.DataManagerIntentService;
import uk.co.dalmenix.tubestatus.services.DataManagerResultReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline cache, the background refresh and the diagnostic screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    Application app = RuntimeEnvironment.getApplication();
    TubeStatusSQLiteHandler db = new TubeStatusSQLiteHandler(app);

    @Before
    public void feed() throws Exception {
        TestHost.setUp("line|1|Bakerloo|GS|Good Service|", "line|2|Central|MD|Minor Delays|Signal failure");
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineTheLinesComeFromTheCacheWithCode2AndTheirTime() {
        long before = System.currentTimeMillis();
        new DataManager(app).getLinesStatus();
        offline();

        Map answer = new DataManager(app).getLinesStatus();
        assertEquals(2, answer.get("result_code"));
        assertEquals("Minor Delays", ((List<LineStatus>) answer.get("data")).get(1).getmDescription());
        assertTrue((Long) answer.get("timestamp") >= before);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet connection", snackbar.getText().toString());

        // The stations screens, all and one line's, say so too.
        activity.swapFragment(R.id.navigation_item_2_stations);
        TestHost.idle();
        activity.swapFragment(R.id.navigation_item_2_stations, new LineStatus(1, "", "", "GS", "Bakerloo", "#B36305", "#FFFFFF"));
        TestHost.idle();
        snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet connection", snackbar.getText().toString());
    }

    @Test
    public void aFailedRequestAnswersCode1AndTheScreenSaysSo() throws Exception {
        TestHost.feed("line|not a whole row");
        assertEquals(1, new DataManager(app).getLinesStatus().get("result_code"));
        assertEquals(1, new DataManager(app).getDepartures(new Departures(1, 10)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("TfL's service did not answer", snackbar.getText().toString());
    }

    @Test
    public void aFeedLineMissingFromTheLinesTableIsLeftOut() throws Exception {
        TestHost.feed("line|10|Crossrail|GS|Good Service|", "line|1|Bakerloo|GS|Good Service|");
        Map answer = new DataManager(app).getLinesStatus();
        assertEquals(0, answer.get("result_code"));
        List<LineStatus> lines = (List<LineStatus>) answer.get("data");
        assertEquals(1, lines.size());
        assertEquals("Bakerloo", lines.get(0).getmName());
    }

    @Test
    public void eachRequestIsAnsweredToTheReceiverThatCameWithIt() throws Exception {
        TestHost.feed("line|1|Bakerloo|GS|Good Service|", "weekend|Circle|113b92|ffe02b|Planned closure|No service");
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        final List<String> answers = new ArrayList<>();
        DataManagerIntentService service = Robolectric.buildIntentService(DataManagerIntentService.class).create().get();
        Method onHandleIntent = DataManagerIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        for (final int request : new int[]{0, 3}) {
            Intent intent = new Intent(app, DataManagerIntentService.class).putExtra("request", request)
                    .putExtra("receiver", new DataManagerResultReceiver(new Handler(msg -> answers.add(request + ":" + msg.getData().getInt("receiver")))));
            onHandleIntent.invoke(service, intent);
        }
        tasks.forEach(Runnable::run);
        TestHost.idle();
        assertEquals("[0:0, 3:3]", answers.toString());
    }

    @Test
    public void aFreshFetchReplacesTheCachedRowsAndTime() throws Exception {
        new DataManager(app).getLinesStatus();
        long first = db.getTimeTableUpdate("lines_status");
        Thread.sleep(5);
        TestHost.feed("line|9|District|PC|Part Closure|Weekend works");
        new DataManager(app).getLinesStatus();

        List<LineStatus> cached = db.getLinesStatus();
        assertEquals(1, cached.size());
        assertEquals("District", cached.get(0).getmName());
        assertTrue(db.getTimeTableUpdate("lines_status") > first);
    }

    @Test
    public void offlineBoardsAreAgedSinceTheirCurTime() {
        // London's clocks: on 1 January 1970, where times of day are parsed, they were an hour on.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        int id = Integer.parseInt(db.getLineStationsCodes(1, 10).get("line_station.id"));
        String ninetySecondsAgo = LocalTime.now().minusSeconds(90).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        db.updateTimestampDepartures(id, ninetySecondsAgo);
        List<PlatformBoard> boards = new ArrayList<>(Arrays.asList(new PlatformBoard(-1, "Platform 1", null)));
        db.addPlatformBoard(boards, id);
        db.addTimeBoard(Arrays.asList(new TimeBoard(-1, "Elephant and Castle", "5:30", "At Marylebone"),
                new TimeBoard(-1, "Queen's Park", "-", "At Kilburn Park"),
                new TimeBoard(-1, "Stonebridge Park", "1:00", "At Regent's Park"),
                new TimeBoard(-1, "Harrow & Wealdstone", "75:00", "At Elephant and Castle")), boards.get(0).getmId());
        offline();

        Departures single = new Departures(1, 10);
        assertEquals(2, new DataManager(app).getDepartures(single));
        Departures listed = new Departures(1, 10);
        assertEquals(2, new DataManager(app).getListDepartures(Arrays.asList(listed)));
        for (Departures departures : Arrays.asList(single, listed)) {
            List<TimeBoard> trains = departures.getmPlatformBoardList().get(0).getmTimeBoardList();
            assertEquals(1, trains.size());
            assertEquals("Elephant and Castle", trains.get(0).getmDestination());
            String[] left = trains.get(0).getmCurrentTimeTo().split(":");
            int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
            assertTrue(trains.get(0).getmCurrentTimeTo(), seconds <= 240 && seconds > 230);
        }
    }

    @Test
    public void theAlarmRefreshesTheCachedLineStatusEveryMinute() throws Exception {
        MainActivity1.registerAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(60 * 1000, alarm.getIntervalMs());
        assertEquals(0, db.getTimeTableUpdate("lines_status"));

        alarms.fireAlarm(alarm);
        TestHost.idle();
        assertEquals(2, db.getLinesStatus().size());
        assertTrue(db.getTimeTableUpdate("lines_status") > 0);
    }

    @Test
    public void theDiagnosticScreenShowsBakerlooBoards() throws Exception {
        TestHost.feed("board|B|BST|Baker Street", "train|B|BST|Platform 2|Elephant and Castle|At Marylebone|" + TestHost.in(200),
                "board|B|CHX|Charing Cross", "train|B|CHX|Platform 1|Queen's Park|At Embankment|" + TestHost.in(100),
                "board|B|ERB|Edgware Road (Bakerloo)", "train|B|ERB|Platform 1|Harrow & Wealdstone|At Paddington|" + TestHost.in(50));
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        MainActivity1 activity = controller.get();
        assertEquals("true", activity.tvTest.getText().toString());
        Menu menu = new PopupMenu(activity, activity.tvTest).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DataManagerIntentService.class, started).create().handleIntent();
        TestHost.idle();
        String shown = activity.tvTest.getText().toString();
        assertTrue(shown, shown.startsWith("Internet[Departures{"));
        assertTrue(shown, shown.contains("Elephant and Castle") && shown.contains("Queen's Park") && shown.contains("Harrow & Wealdstone"));
        assertTrue(shown, shown.endsWith("finish"));

        // An unknown request is answered with the fallback code, which the screen reports.
        started.putExtra("request", 7);
        Robolectric.buildIntentService(DataManagerIntentService.class, started).create().handleIntent();
        TestHost.idle();
        assertEquals("Fatal errorfinish", activity.tvTest.getText().toString());
    }
}
