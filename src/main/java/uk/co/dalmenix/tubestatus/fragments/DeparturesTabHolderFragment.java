/*
 * Hosts a tab strip and a view pager of per-line departures for one station, and repaints the tabs
 * and collapsing toolbar in each line's colours as the user swipes. onCreateView unpacks the
 * arguments, builds the pager only when departures are present, and sets the toolbar title. The
 * page listener reads mLinesList by page position, and the adapter is given the same list, so page
 * i must be line i. onOffsetChanged lets the current page's swipe refresh work only while the app
 * bar is fully expanded.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.adapters.viewholders.DeparturesFragmentStatePagerAdapter;
import uk.co.dalmenix.tubestatus.interfaces.iSwipeRefreshEnable;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.StationStatus;

public class DeparturesTabHolderFragment extends AppBarFragment {

    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @InjectView(R.id.fragment_departures_vp_view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    /**
     * Filled from the "Arg departures" and "Arg lines" arguments; the adapter and the colour
     * listener both index these lists by page position.
     */
    ArrayList<Departures> mDeparturesList;
    StationStatus mStation;
    List<Line> mLinesList;
    /**
     * The line whose tab is preselected; it stays null when no "Arg line" argument was passed, and
     * the pager then opens on its first page.
     */
    Line mLine = null;
    DeparturesFragmentStatePagerAdapter mDeparturesFragmentStatePagerAdapter;
    View root;
    private Map mLinesMap;

    public DeparturesTabHolderFragment() {
        // Required empty public constructor
    }

    public static DeparturesTabHolderFragment newInstance() {
        DeparturesTabHolderFragment fragment = new DeparturesTabHolderFragment();
        return fragment;
    }

    public static DeparturesTabHolderFragment newInstance(Bundle args) {
        DeparturesTabHolderFragment fragment = new DeparturesTabHolderFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static DeparturesTabHolderFragment newInstance(StationStatus station) {
        DeparturesTabHolderFragment fragment = new DeparturesTabHolderFragment();
        Bundle args = new Bundle();
        args.putParcelable("Arg station", station);
        fragment.setArguments(args);
        return fragment;

    }

    public static DeparturesTabHolderFragment newInstance(StationStatus station, LineStatus line) {
        DeparturesTabHolderFragment fragment = new DeparturesTabHolderFragment();
        Bundle args = new Bundle();
        args.putParcelable("Arg station", station);
        args.putParcelable("Arg line", line);
        fragment.setArguments(args);
        return fragment;

    }

    public static DeparturesTabHolderFragment newInstance(StationStatus station, Line line) {
        DeparturesTabHolderFragment fragment = new DeparturesTabHolderFragment();
        Bundle args = new Bundle();
        args.putParcelable("Arg station", station);
        args.putParcelable("Arg line", line);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {

            if (getArguments().containsKey("Arg station")) {
                mStation = getArguments().getParcelable("Arg station");
                // Lines are read only alongside a station; without an "Arg lines" entry this is
                // null.
                mLinesList = getArguments().getParcelableArrayList("Arg lines");
            }
            if (getArguments().containsKey("Arg line")) {
                mLine = getArguments().getParcelable("Arg line");

            }
            if (getArguments().containsKey("Arg departures")) {
                mDeparturesList = getArguments().getParcelableArrayList("Arg departures");
                // This runs after the station and line are read, so setupViewPager can preselect
                // mLine's page.
                setupViewPager();
            }

        }
        setupTabTextColor();
        // Without "Arg station" the toolbar keeps its blank title.
        if (mStation != null) {
            mCollapsingToolbar.setTitle(mStation.getmName());
        }
        return root;
    }

    private void setupTabTextColor() {
        int tabTextColor = getResources().getColor(R.color.primary_text);
        int tabSelectedTextColor = getResources().getColor(R.color.accent);

        mTabLayout.setTabTextColors(tabTextColor,tabSelectedTextColor);
    }

    /**
     * Both hex colours are parsed before any view changes, so a malformed string makes
     * Color.parseColor throw and leaves every view as it was. The exception is logged with the
     * line's name and both colour strings.
     */
    private void setupTabTextColor(Line line) {
        try {
            int backgroundColour = Color.parseColor(line.getmBackgroundColour());
            int frontColour = Color.parseColor(line.getmFrontColour());
            mTabLayout.setBackgroundColor(backgroundColour);
            mTabLayout.setTabTextColors(frontColour,frontColour);
            // The tab TextViews are also given the same colour for the checked and enabled states,
            // so selected and unselected labels match.
            setChildTextViewsColor(mTabLayout,createColorStateList(frontColour,frontColour ));
            mCollapsingToolbar.setBackgroundColor(backgroundColour);
            mCollapsingToolbar.setContentScrimColor(backgroundColour);
            mCollapsingToolbar.setExpandedTitleColor(frontColour);
            mCollapsingToolbar.setCollapsedTitleTextColor(frontColour);
        } catch ( Exception e ){

            Log.e("Error",line.getmName()+line.getmFrontColour()+line.getmBackgroundColour(),e);

        }
    }

    private void setupViewPager() {

        mDeparturesFragmentStatePagerAdapter = new DeparturesFragmentStatePagerAdapter(getChildFragmentManager(),mDeparturesList, mLinesList);
        mViewPager.setAdapter(mDeparturesFragmentStatePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The current page's solid colours are applied first, then replaced by a blend
                // toward the next page when one exists.
                setupTabTextColor(mLinesList.get(position));
                // The last page has no next line, so it keeps its solid colours; reading position
                // + 1 there would run past the list.
                if(position<mDeparturesFragmentStatePagerAdapter.getCount()-1) {
                    Line line1 = mLinesList.get(position);
                    Line line2 = mLinesList.get(position + 1);
                    // The next line is "from" and the current line is "to", so offset 0 gives the
                    // current colour and offset 1 the next. At 0.25, a red of 200 moving to 0
                    // gives 0*0.25+200*0.75 = 150.
                    int backgroundcolor = blendColors(Color.parseColor(line2.getmBackgroundColour()), Color.parseColor(line1.getmBackgroundColour()), positionOffset);
                    int frontcolor = blendColors(Color.parseColor(line2.getmFrontColour()), Color.parseColor(line1.getmFrontColour()), positionOffset);
                    mTabLayout.setBackgroundColor(backgroundcolor);
                    mCollapsingToolbar.setBackgroundColor(backgroundcolor);
                    mCollapsingToolbar.setContentScrimColor(backgroundcolor);
                    mCollapsingToolbar.setExpandedTitleColor(frontcolor);
                    mCollapsingToolbar.setCollapsedTitleTextColor(frontcolor);
                    setChildTextViewsColor(mTabLayout,createColorStateList(frontcolor, frontcolor));
                }


            }

            @Override
            public void onPageSelected(int position) {
                // Settles the colours on the chosen page's line after a swipe or a tab tap.
                setupTabTextColor(mLinesList.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Finds mLine in the list by id and moves the pager there before the tabs are attached, so
        // the tab strip opens on that line.
        if(mLine!=null) {
            for (Line line: mLinesList){
                if(line.getmId()==mLine.getmId()){
                    mViewPager.setCurrentItem(mLinesList.indexOf(line));
                }
            }

        }
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    @Override
    protected int getToolbarId() {
        return R.id.toolbar_flexible_space_with_image;
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getTitle() {
        return R.string.blank;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_departures_tab_holder;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Without departures there is no pager adapter and no page to tell.
        if (mDeparturesFragmentStatePagerAdapter == null) {
            return;
        }
        // instantiateItem gives the page fragment for the current position, and that fragment must
        // implement iSwipeRefreshEnable or this cast throws.
        iSwipeRefreshEnable allowSwipeRefresh = (iSwipeRefreshEnable) mDeparturesFragmentStatePagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        // An offset of 0 means the app bar is fully expanded, and only then may the page start a
        // pull-to-refresh.
        if (verticalOffset == 0){

            allowSwipeRefresh.enableSwipeRefresh(true);

        } else {
            allowSwipeRefresh.enableSwipeRefresh(false);

        }
    }


    /**
     * Each RGB channel is mixed linearly, weighting from by ratio and to by 1 - ratio, with ratio
     * expected in 0..1. Channels are truncated to ints and alpha is dropped, so the result is
     * opaque.
     */
    public static int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1f - ratio;

        final float r = Color.red(from) * ratio + Color.red(to) * inverseRatio;
        final float g = Color.green(from) * ratio + Color.green(to) * inverseRatio;
        final float b = Color.blue(from) * ratio + Color.blue(to) * inverseRatio;

        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Walks the view tree depth first and colours every TextView at any depth under ViewGrp; other
     * leaf views are left alone.
     */
    public static void setChildTextViewsColor(ViewGroup ViewGrp, ColorStateList color){
        for(int i  = 0 ; i < ViewGrp.getChildCount() ; i++){
            View child = ViewGrp.getChildAt(i);
            if( child instanceof ViewGroup){
                setChildTextViewsColor((ViewGroup) child,color);
            } else if ( child instanceof TextView){
                ((TextView) child).setTextColor(color);
            }
        }
    }
    /**
     * ColorStateList uses the first spec that matches, so the checked colour must come before the
     * enabled one, or checked tabs would take the enabled colour.
     */
    private static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[2][];
        final int[] colors = new int[2];
        int i = 0;

        states[i] = new int[]{android.R.attr.state_checked};
        colors[i] = selectedColor;
        i++;

        states[i] = new int[]{android.R.attr.state_enabled};
        colors[i] = defaultColor;
        i++;

        return new ColorStateList(states, colors);
    }
}
