package uk.co.dalmenix.tubestatus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import uk.co.dalmenix.tubestatus.activities.MainActivity;
import uk.co.dalmenix.tubestatus.adapters.viewholders.DeparturesAdapter;
import uk.co.dalmenix.tubestatus.adapters.viewholders.DeparturesFragmentStatePagerAdapter;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.fragments.DeparturesTabHolderFragment;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.PlatformBoard;
import uk.co.dalmenix.tubestatus.models.StationStatus;
import uk.co.dalmenix.tubestatus.models.TimeBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.co.dalmenix.tubestatus.TestHost.idle;
import static uk.co.dalmenix.tubestatus.TestHost.in;
import static uk.co.dalmenix.tubestatus.TestHost.tap;

/**
 * The online screens (lines, a line's stations, all stations, station search, departures and
 * weekend disruptions), each opened from the launcher against the TfL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

    MainActivity activity;

    String[] feed(String bakerlooStatus, String charingCrossStatus, String firstTrain) {
        return new String[]{
                "line|1|Bakerloo|" + bakerlooStatus,
                "line|7|Circle|MD|Minor Delays|Signal failure",
                "station|10|Baker Street|GS|Open|",
                "station|44|Charing Cross|" + charingCrossStatus,
                "station|70|Edgware Road (Bakerloo)|GS|Open|",
                "station|12|Bank|GS|Open|",
                "weekend|Circle|113b92|ffe02b|Planned closure|No service all weekend",
                "weekend|Bakerloo|ffffff|ae6118|Good service|",
                "board|B|BST|Baker Street",
                "train|B|BST|Southbound - Platform 2|Elephant and Castle|At Marylebone|" + in(400),
                "board|H|BST|Baker Street",
                "train|H|BST|Platform 5|" + firstTrain + "|At Great Portland Street|" + in(150),
                "train|H|BST|Platform 6|Hammersmith|At Paddington|" + in(300),
                "board|B|CHX|Charing Cross",
                "train|B|CHX|Northbound - Platform 1|Queen's Park|At Embankment|" + in(90)};
    }

    @Before
    public void launch() throws Exception {
        TestHost.setUp(feed("GS|Good Service|", "GS|Open|", "Aldgate"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    RecyclerView rows(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    String text(RecyclerView rows, int position, int id) {
        View row = rows.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void linesShowTheirStatusInLineColoursAndRefresh() throws Exception {
        RecyclerView lines = rows(R.id.fragment_lines_rv_recycler_view);
        assertEquals("Bakerloo", text(lines, 0, R.id.card_lines_status_tv_line_name));
        assertEquals("Minor Delays", text(lines, 1, R.id.card_lines_status_tv_status));
        CardView circle = (CardView) lines.getLayoutManager().findViewByPosition(1);
        assertEquals(Color.parseColor("#FFD300"), circle.getCardBackgroundColor().getDefaultColor());

        TestHost.feed(feed("SD|Severe Delays|", "GS|Open|", "Aldgate"));
        TestHost.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.fragment_lines_swl_swipe_refresh_layout));
        TestHost.runServices(activity.getApplication());
        lines = rows(R.id.fragment_lines_rv_recycler_view);
        assertEquals("Severe Delays", text(lines, 0, R.id.card_lines_status_tv_status));

        // A failed refresh keeps the list, stops the spinner and says so.
        TestHost.feed("line|not a whole row");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.fragment_lines_swl_swipe_refresh_layout);
        TestHost.pullToRefresh(refresh);
        TestHost.runServices(activity.getApplication());
        assertFalse(refresh.isRefreshing());
        assertEquals("Severe Delays", text(rows(R.id.fragment_lines_rv_recycler_view), 0, R.id.card_lines_status_tv_status));
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("TfL's service did not answer", snackbar.getText().toString());
    }

    @Test
    public void aWhiteShorthandFrontColourIsReadOnStationCardsAndTabs() throws Exception {
        new TubeStatusSQLiteHandler(activity).getWritableDatabase().execSQL("UPDATE lines SET colour = '#FFF' WHERE id = 4");
        tap(rows(R.id.fragment_lines_rv_recycler_view), 0);
        View bakerStreet = rows(R.id.fragment_stations_rv_recycler_view).getLayoutManager().findViewByPosition(0);
        assertEquals(4, ((ViewGroup) bakerStreet.findViewById(R.id.card_station_status_ll_lines_layout)).getChildCount());

        tap(rows(R.id.fragment_stations_rv_recycler_view), 0);
        TestHost.runServices(activity.getApplication());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("Jubilee", tabs.getTabAt(3).getText().toString());
        ((ViewPager) activity.findViewById(R.id.fragment_departures_vp_view_pager)).setCurrentItem(3, false);
        idle();
        assertEquals(Color.parseColor("#A0A5A9"), ((ColorDrawable) tabs.getBackground()).getColor());

        drawer(R.id.navigation_item_2_stations);
        bakerStreet = rows(R.id.fragment_stations_rv_recycler_view).getLayoutManager().findViewByPosition(0);
        assertEquals(5, ((ViewGroup) bakerStreet.findViewById(R.id.card_station_status_ll_lines_layout)).getChildCount());
    }

    @Test
    public void aLinesStationsComeInItsColoursWithTheOtherLinesAsCircles() throws Exception {
        tap(rows(R.id.fragment_lines_rv_recycler_view), 0);
        View toolbar = activity.findViewById(R.id.fragment_stations_toolbar);
        assertEquals(Color.parseColor("#B36305"), ((ColorDrawable) toolbar.getBackground()).getColor());
        RecyclerView stations = rows(R.id.fragment_stations_rv_recycler_view);
        assertEquals(3, stations.getAdapter().getItemCount());
        assertEquals("Baker Street", text(stations, 0, R.id.card_station_status_tv_station_name));
        View bakerStreet = stations.getLayoutManager().findViewByPosition(0);
        assertEquals(4, ((ViewGroup) bakerStreet.findViewById(R.id.card_station_status_ll_lines_layout)).getChildCount());

        TestHost.feed(feed("GS|Good Service|", "PC|Part Closed|Exit only", "Aldgate"));
        TestHost.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.fragment_stations_swl_swipe_refresh_layout));
        idle();
        assertEquals("Part Closed", text(rows(R.id.fragment_stations_rv_recycler_view), 1, R.id.card_station_status_tv_status));
    }

    @Test
    public void allStationsFillTheSearchWhosePickOpensDepartures() {
        drawer(R.id.navigation_item_2_stations);
        RecyclerView stations = rows(R.id.fragment_stations_rv_recycler_view);
        assertEquals(4, stations.getAdapter().getItemCount());
        View bakerStreet = stations.getLayoutManager().findViewByPosition(0);
        assertEquals(5, ((ViewGroup) bakerStreet.findViewById(R.id.card_station_status_ll_lines_layout)).getChildCount());

        AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.drawer_search_station);
        assertEquals(4, search.getAdapter().getCount());
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(suggestions, null, 1, 1);
        TestHost.runServices(activity.getApplication());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Bakerloo", tabs.getTabAt(0).getText().toString());
        assertEquals("Northern", tabs.getTabAt(1).getText().toString());
        assertEquals("Queen's Park", text(page((ViewPager) activity.findViewById(R.id.fragment_departures_vp_view_pager)),
                0, R.id.card_departure_tv_destination));
    }

    @Test
    public void departuresFromALinesStationOpenOnThatLinesTabAndRefresh() throws Exception {
        tap(rows(R.id.fragment_lines_rv_recycler_view), 1);
        tap(rows(R.id.fragment_stations_rv_recycler_view), 0);
        TestHost.runServices(activity.getApplication());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment_departures_vp_view_pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Circle", tabs.getTabAt(pager.getCurrentItem()).getText().toString());
        assertEquals(Color.parseColor("#FFD300"), ((ColorDrawable) tabs.getBackground()).getColor());

        RecyclerView trains = page(pager);
        assertEquals(2, trains.getAdapter().getItemCount());
        assertEquals("Aldgate", text(trains, 0, R.id.card_departure_tv_destination));
        assertTrue(text(trains, 0, R.id.card_departure_tv_time_to_station).matches("2:(29|30) min"));

        TestHost.feed(feed("GS|Good Service|", "GS|Open|", "Barking"));
        TestHost.pullToRefresh((SwipeRefreshLayout) ((View) trains.getParent()));
        idle();
        assertEquals("Barking", text(page(pager), 0, R.id.card_departure_tv_destination));

        pager.setCurrentItem(0);
        idle();
        assertEquals(Color.parseColor("#B36305"), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals("Elephant and Castle", text(page(pager), 0, R.id.card_departure_tv_destination));
    }

    @Test
    public void departuresWithoutBoardsShowTheStationAndBuildPagesPerLine() {
        StationStatus bakerStreet = new StationStatus(10, "Open", "", "GS", "Baker Street", Arrays.asList(1, 4));
        for (DeparturesTabHolderFragment holder : Arrays.asList(DeparturesTabHolderFragment.newInstance(),
                DeparturesTabHolderFragment.newInstance(bakerStreet))) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, holder).commitNow();
            ((AppBarLayout) activity.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
            idle();
        }
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        assertEquals("Baker Street", toolbar.getTitle().toString());

        Map<String, Line> lines = new TubeStatusSQLiteHandler(activity).getLines();
        DeparturesFragmentStatePagerAdapter pages = new DeparturesFragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList(lines.get("1"), lines.get("4")), bakerStreet);
        assertEquals(2, pages.getCount());
        assertEquals("Jubilee", pages.getPageTitle(1).toString());

        TimeBoard train = new TimeBoard(-1, "Elephant and Castle", "5:30", "At Marylebone");
        Departures board = new Departures(-1, 1, 10, "", "", "", "", "", Arrays.asList(new PlatformBoard(-1, "Platform 2", Arrays.asList(train))));
        assertEquals(2, new DeparturesAdapter(Arrays.asList(board, board)).getItemCount());
    }

    RecyclerView page(ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.fragment_departures_rv_recycler_view);
    }

    @Test
    public void weekendListsTheFeedsLinesAndHidesAnEmptyMessage() throws Exception {
        drawer(R.id.navigation_item_3_disruption);
        RecyclerView weekend = rows(R.id.fragment_disruption_rv_recycler_view);
        assertEquals(2, weekend.getAdapter().getItemCount());
        View circle = weekend.getLayoutManager().findViewByPosition(0);
        TextView title = (TextView) circle.findViewById(R.id.card_disruption_tv_title);
        assertEquals("Circle", title.getText().toString());
        assertEquals(Color.parseColor("#FFE02B"), ((ColorDrawable) title.getBackground()).getColor());
        assertEquals("No service all weekend", text(weekend, 0, R.id.card_disruption_tv_details));
        View bakerloo = weekend.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, bakerloo.findViewById(R.id.card_disruption_tv_details).getVisibility());

        TestHost.feed("weekend|Jubilee|ffffff|868f98|Part closure|No service to Stratford");
        TestHost.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.fragment_disruption_swl_swipe_refresh_layout));
        idle();
        assertEquals("Jubilee", text(rows(R.id.fragment_disruption_rv_recycler_view), 0, R.id.card_disruption_tv_title));
    }
}
