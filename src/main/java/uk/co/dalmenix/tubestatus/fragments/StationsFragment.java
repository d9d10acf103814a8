/*
 * Shows station statuses, for one line or for all stations, in a RecyclerView under a collapsing
 * toolbar. onCreateView reads optional arguments: "Arg line" sets mLine, and "Arg station"
 * supplies a ready list together with an "Arg lines" map. onViewCreated then colours or titles the
 * toolbar. It builds the adapter either from the supplied list or from a load at once through
 * DataManager. The getData methods also replace mStationsList and mLinesMap, which the adapter and
 * the tap listener share. Swipe refresh reloads the same way, and it works only while the app bar
 * is fully expanded.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.activities.MainActivity1;
import uk.co.dalmenix.tubestatus.activities.MainActivity;
import uk.co.dalmenix.tubestatus.adapters.viewholders.StationsAdapter;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.listeners.RecyclerClickerListener;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.StationStatus;

public class StationsFragment extends AppBarFragment {
    LinearLayoutManager mLinearLayoutManager;
    StationsAdapter mStationsAdapter;
    List<StationStatus> mStationsList;
    /**
     * Null means all-stations mode; non-null limits the list to this line and colours the header.
     */
    Line mLine = null;
    /**
     * Comes either from "Arg lines" or from the "lines" entry of a successful load; it is passed
     * as-is to the adapter.
     */
    Map mLinesMap;
    @InjectView(R.id.fragment_stations_swl_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_stations_rv_recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.fragment_stations_collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;



    public StationsFragment() {
    }

    public static StationsFragment newInstance() {
        StationsFragment fragment = new StationsFragment();

        return fragment;
    }

    /**
     * The line is stored under "Arg line", which onCreateView reads back into mLine.
     */
    public static StationsFragment newInstance(LineStatus line) {
        StationsFragment fragment = new StationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("Arg line", line);
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseFragment newInstance(Bundle bundle) {
        StationsFragment fragment = new StationsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {

            // The two keys are checked on their own, so a bundle may supply a line, a ready list,
            // or both.
            if (getArguments().containsKey("Arg line")) {
                mLine = getArguments().getParcelable("Arg line");

            }
            if (getArguments().containsKey("Arg station")) {

                mStationsList = getArguments().getParcelableArrayList("Arg station");
                mLinesMap = (Map) getArguments().getSerializable("Arg lines");

            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLine != null) {
            setUpToolBarForLine();
        } else {
            setUpToolBar();
        }

        // A list from the arguments skips the load; otherwise setUpRecyclerView fetches one.
        if (mStationsList != null) {
            setUpRecyclerViewWithoutGetData();
        } else {
            setUpRecyclerView();
        }


        setUpSwipeRefresh();
    }

    private void setUpToolBar() {
        mCollapsingToolbarLayout.setTitle(mContext.getString(R.string.all_stations));
    }

    private void setUpRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        if (mLine != null) {
            Log.d("Station adapter", "Station adapter");
            // Java evaluates arguments left to right, so getData runs first and the mLinesMap
            // passed here is the freshly loaded one.
            mStationsAdapter = new StationsAdapter(getData(mLine.getmId()),mLine, mLinesMap);
        } else {
            Log.d("Station adapter", "Station adapter");
            mStationsAdapter = new StationsAdapter(getData(),mLinesMap);
        }
        mRecyclerView.setAdapter(mStationsAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerClickerListener(getActivity(), new RecyclerClickerListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getDrawActivity().showProgress();
                        if (mLine != null) {
                            // The position indexes mStationsList, which getData has just set to
                            // the adapter's list.
                            getDrawActivity().addDepartureFragment(mStationsList.get(position), mLine);
                        } else {
                            getDrawActivity().addDepartureFragment(mStationsList.get(position));
                        }
                    }
                })
        );
    }

    private void setUpRecyclerViewWithoutGetData() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        if (mLine != null) {
            Log.d("Station adapter", "Station adapter");
            mStationsAdapter = new StationsAdapter(mStationsList,mLine, mLinesMap);
        } else {
            Log.d("Station adapter", "Station adapter");
            mStationsAdapter = new StationsAdapter(mStationsList, mLinesMap);
        }
        mRecyclerView.setAdapter(mStationsAdapter);
        mRecyclerView.addOnItemTouchListener(
                new RecyclerClickerListener(getActivity(), new RecyclerClickerListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getDrawActivity().showProgress();
                        if (mLine != null) {
                            getDrawActivity().addDepartureFragment(mStationsList.get(position), mLine);
                        } else {
                            getDrawActivity().addDepartureFragment(mStationsList.get(position));
                        }
                    }
                })
        );
    }

    private void setUpToolBarForLine() {
        mCollapsingToolbarLayout.setTitle(mLine.getmName());
        // Color.parseColor throws IllegalArgumentException if a colour string cannot be parsed.
        int lineColour = Color.parseColor(mLine.getmBackgroundColour());
        int frontColor = Color.parseColor(mLine.getmFrontColour());
        mCollapsingToolbarLayout.setBackgroundColor(lineColour);
        mCollapsingToolbarLayout.setContentScrimColor(lineColour);
        // The toolbar and app bar also get the line colour, so the header keeps one colour when
        // collapsed.
        mToolbar.setBackgroundColor(lineColour);
        mAppBarLayout.setBackgroundColor(lineColour);
        mCollapsingToolbarLayout.setExpandedTitleColor(frontColor);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(frontColor);

    }

    /**
     * Loads all stations. On success it reads "stations" and "lines", and a null station list
     * becomes empty. On either error it shows an empty list and a snackbar, and mLinesMap keeps
     * its old value.
     */
    private List<StationStatus> getData() {
        DataManager dm = new DataManager(getActivity());
        Map data = dm.getStationsStatus();
        if ((int) data.get("result_code") == MainActivity1.RETROFIT_SUCCESS) {
            mStationsList = (List<StationStatus>) data.get("stations");
            mLinesMap = (Map) data.get("lines");
            if (mStationsList == null) {
                mStationsList = new ArrayList<>();
            }
        } else if ((int) data.get("result_code") == MainActivity1.RETROFIT_SERVER_ERROR) {
            mStationsList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_server_error, Snackbar.LENGTH_LONG).show();
        } else if ((int) data.get("result_code") == 2){
            mStationsList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_internet_error, Snackbar.LENGTH_LONG).show();
        }

        ((MainActivity) getActivity()).inflateSuggestions(mStationsList);
        Log.d("StationList", "Station list size" + mStationsList.size());
        return mStationsList;
    }

    /**
     * Loads the stations of one line. It follows the same rules as getData() but does not update
     * the search suggestions.
     */
    private List<StationStatus> getData(int id) {
        DataManager dm = new DataManager(getActivity());
        Map data = dm.getStationsStatusByLine(id);

        if ((int) data.get("result_code") == MainActivity1.RETROFIT_SUCCESS) {
            mStationsList = (List<StationStatus>) data.get("stations");
            mLinesMap = (Map) data.get("lines");
            if (mStationsList == null) {
                mStationsList = new ArrayList<>();
            }
        } else if ((int) data.get("result_code") == MainActivity1.RETROFIT_SERVER_ERROR) {
            mStationsList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_server_error, Snackbar.LENGTH_LONG).show();
        } else if ((int) data.get("result_code") == 2) {
            mStationsList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_internet_error, Snackbar.LENGTH_LONG).show();
        }

        return mStationsList;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 0 means fully expanded; for example, scrolling the header up 120px gives -120 and
        // disables the pull-to-refresh.
        if (verticalOffset == 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_stations;
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    private void setUpSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // Setting up swipe to refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshData();
            }
        });
    }

    /**
     * Unlike LinesFragment, this refresh reloads on the calling thread. getData replaces
     * mStationsList, so a new adapter shows that same list to the tap listener.
     */
    private void refreshData() {
        if (mLine != null) {
            mStationsAdapter = new StationsAdapter(getData(mLine.getmId()), mLine, mLinesMap);
        } else {
            mStationsAdapter = new StationsAdapter(getData(), mLinesMap);
        }
        mRecyclerView.setAdapter(mStationsAdapter);
        // The load has already finished on this thread, so the spinner can stop at once.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getTitle() {
        return R.string.stations_fragment_title;
    }

    @Override
    @IdRes
    protected int getToolbarId() {
        return R.id.fragment_stations_toolbar;
    }
}
