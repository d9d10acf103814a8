/*
 * Feeds a ViewPager with one DeparturesFragment page per line. mDeparturesList and mLineList are
 * paired by position, so page i shows departures i and uses line i's name as its tab title.
 * FragmentStatePagerAdapter asks getCount for the number of pages and calls getItem to build each
 * one.
 */
package uk.co.dalmenix.tubestatus.adapters.viewholders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.dalmenix.tubestatus.fragments.DeparturesFragment;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.StationStatus;

public class DeparturesFragmentStatePagerAdapter extends FragmentStatePagerAdapter
{
    private StationStatus mStationStatus;
    private List<Departures> mDeparturesList;
    private List<Line> mLineList;

    /**
     * One empty board per line at the station, to be filled when its page is refreshed.
     */
    public DeparturesFragmentStatePagerAdapter(FragmentManager fm, List<Line> lineList, StationStatus station)
    {
        super(fm);
        mLineList = lineList;
        mStationStatus = station;
        mDeparturesList = new ArrayList<>();
        for (Line line : lineList)
        {
            // Each board is keyed by line id and station id, so the order of lineList sets the
            // order of the pages.
            mDeparturesList.add(new Departures(line.getmId(), station.getmId()));
        }
    }

    /**
     * Takes boards that are already filled. Both lists must have the same length and order,
     * because getItem reads each of them at the same position.
     */
    public DeparturesFragmentStatePagerAdapter(FragmentManager fm, List<Departures> departuresList, List<Line> lineList)
    {
        super(fm);
        mDeparturesList = departuresList;
        mLineList = lineList;
    }

    @Override
    public Fragment getItem(int position)
    {
        return DeparturesFragment.newInstance(mDeparturesList.get(position), mLineList.get(position));
    }

    @Override
    public int getCount()
    {
        return mDeparturesList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // A null line list gives every page an empty title.
        return mLineList!=null? mLineList.get(position).getmName() : "";
    }
}
