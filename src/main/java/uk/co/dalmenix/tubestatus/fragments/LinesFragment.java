/*
 * Shows the status of each line in a RecyclerView, with swipe-to-refresh. onCreateView builds the
 * list in one of two ways: from a "lines" list passed in the arguments, or by loading it at once
 * through DataManager in getData. Both ways store the list in mLinesList, and the tap listener
 * indexes that field to open the stations screen for the tapped line. A swipe sends a request to
 * DataManagerIntentService with a result receiver, and its handler puts a new adapter over the
 * returned list. The setup steps use the injected views right after super.onCreateView returns, so
 * those views must be bound by then.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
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
import uk.co.dalmenix.tubestatus.adapters.viewholders.LinesAdapter;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.listeners.RecyclerClickerListener;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.services.DataManagerIntentService;
import uk.co.dalmenix.tubestatus.services.DataManagerResultReceiver;

public class LinesFragment extends BaseFragment {

    /**
     * The view injector in this package assigns these fields directly, so they must not be
     * private.
     */
    @InjectView(R.id.fragment_lines_swl_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_lines_rv_recycler_view)
    RecyclerView mRecyclerView;

    LinesAdapter mLinesAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared by the adapter and the tap listener; a tap's position only picks the right line while
     * this is the list the adapter shows.
     */
    List<LineStatus> mLinesList;

    /**
     * Default constructor is needed for Fragment Manager to new instance on configuration change.
     */
    public LinesFragment() {
    }

    /**
     * No arguments means onCreateView takes the getData path.
     */
    public static LinesFragment newInstance() {
        LinesFragment fragment = new LinesFragment();

        return fragment;
    }

    /**
     * The bundle is expected to carry the list under "lines", which setupWithBundle reads.
     */
    public static LinesFragment newInstance(Bundle bundle) {
        LinesFragment fragment = new LinesFragment();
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

        // Any arguments bundle, even one without "lines", selects the bundle path instead of
        // loading data.
        if (getArguments() != null) {
            setupWithBundle(getArguments());
        } else {
            setUpRecyclerView();
        }
        // Swipe refresh is set up on both paths.
        setUpSwipeRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupWithBundle(Bundle arguments) {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Assigned before the listener is added, so taps index the same list the adapter shows.
        mLinesList = arguments.getParcelableArrayList("lines");
        mLinesAdapter = new LinesAdapter(mLinesList);
        mRecyclerView.setAdapter(mLinesAdapter);

        mRecyclerView.addOnItemTouchListener(
                new RecyclerClickerListener(getActivity(), new RecyclerClickerListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getDrawActivity().showProgress();
                        getDrawActivity().swapFragment(R.id.navigation_item_2_stations, mLinesList.get(position));
                    }
                })
        );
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

    @Override
    protected int getLayout() {
        return R.layout.fragment_lines;
    }

    private void setUpRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // getData also sets mLinesList as a side effect, which is the list the tap listener below
        // reads.
        mLinesAdapter = new LinesAdapter(getData());
        mRecyclerView.setAdapter(mLinesAdapter);

        mRecyclerView.addOnItemTouchListener(
                new RecyclerClickerListener(getActivity(), new RecyclerClickerListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getDrawActivity().showProgress();
                        getDrawActivity().swapFragment(R.id.navigation_item_2_stations, mLinesList.get(position));

                    }
                })
        );
    }

    /**
     * Loads the line statuses at once and picks a list by "result_code". For example, code 2 gives
     * an empty list and an internet-error snackbar. A code matching none of the three branches
     * leaves mLinesList as it was.
     */
    private List<LineStatus> getData() {
        DataManager dm = new DataManager(getActivity());
        Map data = dm.getLinesStatus();
        if ((int) data.get("result_code") == MainActivity1.RETROFIT_SUCCESS) {
            mLinesList = (List<LineStatus>) data.get("data");
        } else if ((int) data.get("result_code") == MainActivity1.RETROFIT_SERVER_ERROR) {
            mLinesList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_server_error, Snackbar.LENGTH_LONG).show();
        } else if ((int) data.get("result_code") == 2) {
            mLinesList = new ArrayList<>();
            Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_internet_error, Snackbar.LENGTH_LONG).show();
        }

        return mLinesList;
    }

    /**
     * The Handler is built on the calling thread's Looper. onRefresh runs on the UI thread, so the
     * callback can touch views. The service answers through the receiver wrapped around it.
     */
    private void refreshData() {
        DataManagerResultReceiver mResultReceiver = new DataManagerResultReceiver(new Handler(
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {

                        Bundle mData = msg.getData();

                        // The service puts its own status under "receiver"; only 0 means a
                        // response map is present under "data".
                        int mResultCode = mData.getInt("receiver");

                        if (mResultCode == 0) {
                            Map<String, Object> response = (Map<String, Object>) mData.getSerializable("data");
                            // equals boxes the int constant, so this compares Integer values
                            // rather than references.
                            if (response.get("result_code").equals(MainActivity1.RETROFIT_SUCCESS)) {

                                ArrayList<LineStatus> data = (ArrayList<LineStatus>) response.get("data");
                                // The adapter and the tap listener are given the same new list.
                                mLinesList = data;
                                mRecyclerView.setAdapter(mLinesAdapter = new LinesAdapter(mLinesList));
                                mSwipeRefreshLayout.setRefreshing(false);

                            }
                            // A failed request keeps the list shown, stops the spinner and says so.
                            if (response.get("result_code").equals(MainActivity1.RETROFIT_SERVER_ERROR)) {
                                Snackbar.make(mSwipeRefreshLayout, R.string.retrofit_server_error, Snackbar.LENGTH_LONG).show();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // Code 2 swaps in the returned list like a success does, but shows no
                            // message.
                            if (response.get("result_code").equals(2)) {
                                ArrayList<LineStatus> data = (ArrayList<LineStatus>) response.get("data");
                                mLinesList = data;
                                mRecyclerView.setAdapter(mLinesAdapter = new LinesAdapter(mLinesList));

                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                        }

                        // Returning false lets the Handler's own handleMessage run too, which a
                        // plain Handler leaves empty.
                        return false;
                    }
                }
        ));
        // Request 0 asks the service for line statuses; the receiver goes in the extras so the
        // reply comes back here.
        Intent intent = new Intent(getDrawActivity(), DataManagerIntentService.class);
        intent.putExtra("receiver", mResultReceiver);
        intent.putExtra("request", 0);
        getDrawActivity().startService(intent);
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public int getTitle() {
        return R.string.lines_fragment_title;
    }

    @Override
    @IdRes
    protected int getToolbarId() {
        return R.id.fragment_lines_toolbar;
    }
}
