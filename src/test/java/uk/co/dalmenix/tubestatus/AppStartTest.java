/*
 * Robolectric checks of the first screen and of the bundled station data. TestHost.setUp feeds two
 * line rows before each test. The first test launches MainActivity and reads the lines screen and
 * the drawer. The second test reads the database directly, without an activity.
 */
package uk.co.dalmenix.tubestatus;

import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import uk.co.dalmenix.tubestatus.activities.MainActivity;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.Station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void feed() throws Exception {
        // The second row carries a delay and a reason, so each row's status text can be told
        // apart.
        TestHost.setUp("line|1|Bakerloo|GS|Good Service|", "line|2|Central|MD|Minor Delays|Signal failure");
    }

    @Test
    public void startsOnTheLinesScreenWithTheDrawer() {
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued main-thread work, such as the fragment commit, finish before the screen is
        // read.
        TestHost.idle();

        assertEquals("Lines", activity.getSupportActionBar().getTitle());
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.fragment_lines_rv_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is the second fed line, so rows are expected in feed order and both must be laid
        // out.
        assertEquals("Minor Delays", ((TextView) rows.getChildAt(1).findViewById(R.id.card_lines_status_tv_status)).getText().toString());

        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        // Three items: lines, stations and weekend disruptions, the last two checked by title.
        assertEquals(3, drawer.size());
        assertEquals("Stations", drawer.getItem(1).getTitle().toString());
        assertEquals("Weekend disruptions", drawer.getItem(2).getTitle().toString());
    }

    @Test
    public void stationDataGivesTheIdsTheAppAsksFor() {
        TubeStatusSQLiteHandler db = new TubeStatusSQLiteHandler(RuntimeEnvironment.getApplication());
        // Station maps are keyed by id as a string.
        Map<String, Station> stations = db.getStations();
        assertEquals("Baker Street", stations.get("10").getmName());
        assertEquals("Charing Cross", stations.get("44").getmName());
        assertEquals("Edgware Road (Bakerloo)", stations.get("70").getmName());
        for (String id : new String[]{"10", "44", "70"}) {
            assertTrue(stations.get(id).getmLinesId().contains(1));
        }
        assertEquals("Charing Cross", db.getStationById("44").getmName());
        assertEquals("HRV", stations.get("284").getmCode());
        assertEquals("Heathrow Terminal 5", stations.get("284").getmName());
        assertEquals("[6]", stations.get("284").getmLinesId().toString());

        Map<String, Line> lines = db.getLines();
        assertEquals(11, lines.size());
        // Each of the 11 lines must be served by at least one station. |= keeps served true once
        // any station lists the line, and the line's name is the failure message.
        for (Line line : lines.values()) {
            boolean served = false;
            for (Station station : stations.values()) {
                served |= station.getmLinesId().contains(line.getmId());
            }
            assertTrue(line.getmName(), served);
        }
    }
}
