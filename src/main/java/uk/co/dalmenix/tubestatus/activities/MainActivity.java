/*
 * Hosts one screen at a time in main_content beneath a navigation drawer. Drawer taps and calls
 * through iFragmentSwap pick the screen. A station chosen in the header search is matched against
 * the list that inflateSuggestions stores, and that opens its departure boards. The boards are
 * fetched by DataManagerIntentService and come back through a result receiver before the tabbed
 * holder is shown. showProgress reveals the spinner, and showFragment hides it again once a screen
 * is swapped in.
 */
package uk.co.dalmenix.tubestatus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.fragments.DeparturesTabHolderFragment;
import uk.co.dalmenix.tubestatus.fragments.DisruptionFragment;
import uk.co.dalmenix.tubestatus.fragments.LinesFragment;
import uk.co.dalmenix.tubestatus.fragments.StationsFragment;
import uk.co.dalmenix.tubestatus.interfaces.iFragmentSwap;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.StationStatus;
import uk.co.dalmenix.tubestatus.services.DataManagerIntentService;
import uk.co.dalmenix.tubestatus.services.DataManagerResultReceiver;

/**
 * The launcher: a navigation drawer over the lines, stations and weekend screens, with a station
 * search box in the drawer's header.
 */
public class MainActivity extends AppCompatActivity implements iFragmentSwap {

    DrawerLayout mDrawerLayout;
    AutoCompleteTextView mSearchStation;
    View mProgress;
    /**
     * Starts empty, so a search pick made before inflateSuggestions runs finds no station and does
     * nothing.
     */
    List<StationStatus> mSuggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mProgress = findViewById(R.id.main_progress);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                swapFragment(item.getItemId());
                return true;
            }
        });
        // The search box sits in the drawer's first header view, not in the activity layout, so it
        // is looked up there.
        mSearchStation = (AutoCompleteTextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_search_station);
        mSearchStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown holds bare names, so the station is found again by name; the first
                // station with that name is used.
                String name = (String) parent.getItemAtPosition(position);
                for (StationStatus station : mSuggestions) {
                    if (station.getmName().equals(name)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        // The spinner shown here is hidden again either by addDepartureFragment's
                        // early return or, after the data arrives, by showFragment.
                        showProgress();
                        addDepartureFragment(station);
                        return;
                    }
                }
            }
        });
        // Only on a fresh start: after re-creation the fragment manager restores the previous
        // screen, which this call would otherwise replace with a new lines screen.
        if (savedInstanceState == null) {
            swapFragment(R.id.navigation_item_1_lines);
        }
    }

    @Override
    public void swapFragment(int from) {
        Fragment fragment;
        // Any id other than the stations or disruption item, the lines item included, falls back
        // to the lines screen.
        if (from == R.id.navigation_item_2_stations) {
            fragment = StationsFragment.newInstance();
        } else if (from == R.id.navigation_item_3_disruption) {
            fragment = DisruptionFragment.newInstance();
        } else {
            fragment = LinesFragment.newInstance();
        }
        // Drawer screens go on no back stack, so Back does not step through earlier drawer
        // choices.
        showFragment(fragment, false);
    }

    /**
     * Opens the stations of the tapped line; the fragment reads a Line under "Arg line", so the
     * line is looked up in the database by the status' id.
     */
    @Override
    public void swapFragment(int from, LineStatus lineStatus) {
        Bundle args = new Bundle();
        args.putParcelable("Arg line", new TubeStatusSQLiteHandler(this).getLineById(String.valueOf(lineStatus.getmId())));
        // Added to the back stack so Back returns to the screen the line was tapped on.
        showFragment(StationsFragment.newInstance(args), true);
    }

    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void addDepartureFragment(StationStatus station) {
        addDepartureFragment(station, null);
    }

    /**
     * Loads one board per line of the station that is in the lines table, through the service,
     * then shows them as tabs; with a line given, the tabs open on that line.
     */
    public void addDepartureFragment(final StationStatus station, final Line line) {
        // The map is keyed by line id as a string, hence String.valueOf below.
        Map<String, Line> linesMap = new TubeStatusSQLiteHandler(this).getLines();
        final ArrayList<Line> lines = new ArrayList<>();
        ArrayList<Departures> departuresList = new ArrayList<>();
        for (Integer lineId : station.getmLinesId()) {
            Line stationLine = linesMap.get(String.valueOf(lineId));
            if (stationLine != null) {
                lines.add(stationLine);
                departuresList.add(new Departures(lineId, station.getmId()));
            }
        }
        // A station on no line of the table has no board to show.
        if (lines.isEmpty()) {
            mProgress.setVisibility(View.GONE);
            return;
        }
        // A Handler built with only a callback uses the current thread's looper, here the main
        // thread, so handleMessage can commit the fragment.
        DataManagerResultReceiver resultReceiver = new DataManagerResultReceiver(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The reply bundle carries a map under "data" whose own "data" entry is the list
                // of filled boards.
                Map<String, Object> response = (Map<String, Object>) msg.getData().getSerializable("data");
                Bundle args = new Bundle();
                args.putParcelable("Arg station", station);
                args.putParcelableArrayList("Arg lines", lines);
                // Null when called through the one-argument overload, leaving the holder with no
                // line to open on.
                args.putParcelable("Arg line", line);
                args.putParcelableArrayList("Arg departures", (ArrayList<Departures>) response.get("data"));
                showFragment(DeparturesTabHolderFragment.newInstance(args), true);
                return true;
            }
        }));
        Intent intent = new Intent(this, DataManagerIntentService.class);
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("request", 4);
        intent.putParcelableArrayListExtra("departures", departuresList);
        startService(intent);
    }

    /**
     * Fills the drawer's station search with the names of these stations.
     */
    public void inflateSuggestions(List<StationStatus> stations) {
        mSuggestions = stations;
        List<String> names = new ArrayList<>();
        for (StationStatus station : stations) {
            names.add(station.getmName());
        }
        // Each call installs a new adapter, so the previous names are dropped rather than merged.
        mSearchStation.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
    }

    /**
     * The progress spinner is hidden after the transaction has run, that is once the new screen
     * is in place.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        // replace removes whatever screen was in main_content before adding the new one.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        mProgress.post(new Runnable() {
            @Override
            public void run() {
                mProgress.setVisibility(View.GONE);
            }
        });
    }
}
