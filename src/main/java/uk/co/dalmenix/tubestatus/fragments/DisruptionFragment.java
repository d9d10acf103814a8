/*
 * Shows planned disruptions in a recycler view with pull-to-refresh. When any arguments exist,
 * onCreateView takes the list from "Arg disruptions"; otherwise it asks DataManager for weekend
 * status. A refresh always asks DataManager again and swaps in a new adapter. mDisruptionList is
 * the shared state: both fetch paths write it, and each adapter is built from it.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.activities.MainActivity1;
import uk.co.dalmenix.tubestatus.adapters.viewholders.DisruptionAdapter;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;

public class DisruptionFragment extends BaseFragment {


    @InjectView(R.id.fragment_disruption_rv_recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.fragment_disruption_swl_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ProgressDialog mProgressDialog;
    LinearLayoutManager mLinearLayoutManager;
    DisruptionAdapter mDisruptionAdapter;
    List<PlannedDisruption> mDisruptionList;

    public DisruptionFragment() {
        // Required empty public constructor
    }

    public static DisruptionFragment newInstance() {
        DisruptionFragment fragment = new DisruptionFragment();
        return fragment;
    }

    public static DisruptionFragment newInstance(Bundle args) {
        DisruptionFragment fragment = new DisruptionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Any arguments bundle skips fetching, even one without "Arg disruptions"; in that case
        // the list is null and is passed to the adapter as it is.
        if(getArguments()!=null){
            mDisruptionList = getArguments().getParcelableArrayList("Arg disruptions");
            setUpRecyclerViewWithoutGetData();
        } else {
            setUpRecyclerView();
        }
        // Refresh is wired on both paths, so a list that came from the arguments can later be
        // replaced by a fetch.
        setUpSwipeRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setUpSwipeRefresh() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreashData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_disruption;
    }
    /**
     * The two setups differ only in where the list comes from; the layout manager needs mContext
     * to be set before onCreateView runs.
     */
    private void setUpRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mDisruptionAdapter = new DisruptionAdapter(
                getData()
        );
        mRecyclerView.setAdapter(mDisruptionAdapter);

    }
    private void setUpRecyclerViewWithoutGetData() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mDisruptionAdapter = new DisruptionAdapter(
                mDisruptionList
        );
        mRecyclerView.setAdapter(mDisruptionAdapter);

    }
    /**
     * The map's "result_code" entry must be an Integer, because it is unboxed for the comparison;
     * "data" is read only when that code matches the success value.
     */
    private List<PlannedDisruption> getData() {
        DataManager dm = new DataManager(getActivity());
        Map data = dm.getWeekendStatus();
        if((int)data.get("result_code") == MainActivity1.RETROFIT_SUCCESS){
            mDisruptionList = (List<PlannedDisruption>) data.get("data");
        }
        else {
            // On failure the screen still shows one placeholder disruption with fixed test text
            // instead of an empty list.
            mDisruptionList = new ArrayList<PlannedDisruption>();
            mDisruptionList.add(new PlannedDisruption(0,"testing mMessage","testing status", "Tesing","FFFFFF","000000"));
        }
        return mDisruptionList;

    }

    /**
     * Unlike getData, a failed refresh keeps the previous list rather than the placeholder; on the
     * arguments path, the list that was passed in stays shown.
     */
    private void refreashData() {
        DataManager dm = new DataManager(getActivity());
        Map data = dm.getWeekendStatus();
        if((int)data.get("result_code") == MainActivity1.RETROFIT_SUCCESS){
            mDisruptionList = (List<PlannedDisruption>) data.get("data");
        }
        // A new adapter shows the list now in the field, new or kept.
        mRecyclerView.setAdapter(mDisruptionAdapter = new DisruptionAdapter(mDisruptionList));
        // Stops the refresh spinner whether or not the fetch succeeded.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public boolean hasCustomToolbar(){
        return true;
    }

    @Override
    public int getTitle(){
        return R.string.disruption_fragment_title;
    }

    @IdRes
    @Override
    protected int getToolbarId() {
        return R.id.fragment_disruption_toolbar;
    }
}
