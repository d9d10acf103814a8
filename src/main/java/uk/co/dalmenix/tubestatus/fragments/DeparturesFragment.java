/*
 * Each page reads its board and line from the arguments newInstance writes, then lists the board
 * through DeparturesAdapter. A swipe calls refreshData, which refills the same Departures object
 * and rebuilds the adapter from it. Callers can turn swiping off through enableSwipeRefresh.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.adapters.viewholders.DeparturesAdapter;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.interfaces.iSwipeRefreshEnable;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;

/**
 * One page of the departures pager: the trains of one line at one station, refreshed by a swipe.
 */
public class DeparturesFragment extends BaseFragment implements iSwipeRefreshEnable {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    Departures mDepartures;
    Line mLine;

    /**
     * The framework re-creates fragments through a public no-argument constructor, which is why
     * the data travels in arguments instead.
     */
    public DeparturesFragment() {
    }

    public static DeparturesFragment newInstance(Departures departures, Line line) {
        DeparturesFragment fragment = new DeparturesFragment();
        Bundle args = new Bundle();
        args.putParcelable("Arg departures", departures);
        // These keys must match the ones onCreateView reads.
        args.putParcelable("Arg line", line);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates fragment_departures and injects; it sets up no toolbar, since
        // hasCustomToolbar is false.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mDepartures = getArguments().getParcelable("Arg departures");
        mLine = getArguments().getParcelable("Arg line");
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_departures_swl_swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_departures_rv_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new DeparturesAdapter(mDepartures, mLine));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        return view;
    }

    /**
     * Reloads this board on the calling thread and shows it.
     */
    private void refreshData() {
        new DataManager(getActivity()).getDepartures(mDepartures);
        // The return of getDepartures is not used; the new adapter reads mDepartures, so fresh
        // data reaches the screen only if that object was updated.
        mRecyclerView.setAdapter(new DeparturesAdapter(mDepartures, mLine));
        // Stops the spinner that the swipe gesture started.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void enableSwipeRefresh(boolean enable) {
        // While disabled, a swipe starts no refresh.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_departures;
    }

    @Override
    protected int getTitle() {
        return R.string.blank;
    }

    @Override
    protected int getToolbarId() {
        // No toolbar id is needed: BaseFragment reads it only when hasCustomToolbar returns true.
        return 0;
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }
}
