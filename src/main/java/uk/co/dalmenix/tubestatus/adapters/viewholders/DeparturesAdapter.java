/*
 * Flattens departure data into one list of TimeBoards and binds each board to a card_departures
 * card in a RecyclerView. Each constructor walks Departures, then PlatformBoard, then TimeBoard
 * once and copies the boards into mTimeBoardList. getItemCount and onBindViewHolder then index
 * that list directly. onCreateViewHolder inflates the card, and the holder caches its four views.
 * Binding fills the destination, location and countdown text, and recolours the text and card only
 * when a Line was given.
 */
package uk.co.dalmenix.tubestatus.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.PlatformBoard;
import uk.co.dalmenix.tubestatus.models.TimeBoard;

/**
 * Shows one card per TimeBoard, of one Departures or of each in a list.
 */
public class DeparturesAdapter extends RecyclerView.Adapter<DeparturesAdapter.DeparturesViewHolder>
{

    private static final String TAG = "DeparturessAdapter";

    /**
     * Set only by the list constructors; the single-Departures constructor leaves it null.
     */
    private List<Departures> mDeparturessList;
    /**
     * The adapter's own ArrayList, filled in platform order, so boards added to the source objects
     * afterwards are not shown.
     */
    private List<TimeBoard> mTimeBoardList;
    private Context mContext;

    private Line mLine;
    /**
     * Set only by the single-Departures constructor; the list constructors leave it null.
     */
    private Departures mDepartures;

    public DeparturesAdapter(List<Departures> departuressList)
    {
        this(departuressList, null);
    }

    /**
     * The TimeBoards of every Departures in the list, in list order.
     */
    public DeparturesAdapter(List<Departures> departuressList, Line line)
    {
        mDeparturessList = departuressList;
        mLine = line;

        mTimeBoardList = new ArrayList<>();
        // Example: two Departures, the first with platforms of 2 and 1 boards and the second with
        // one platform of 3, give 6 items. Positions 0 to 2 come from the first Departures.
        for(Departures departures : departuressList)
        {
            for(PlatformBoard platforms : departures.getmPlatformBoardList())
            {
                mTimeBoardList.addAll(platforms.getmTimeBoardList());
            }
        }
    }

    public DeparturesAdapter(Departures departures, Line line)
    {
        mDepartures = departures;
        mLine = line;

        mTimeBoardList = new ArrayList<>();

        // Same flattening as the list constructor, but for one Departures; mDeparturessList stays
        // null here.
        for(PlatformBoard platforms : departures.getmPlatformBoardList())
        {
            mTimeBoardList.addAll(platforms.getmTimeBoardList());
        }
    }

    @Override
    public int getItemCount()
    {
        return mTimeBoardList.size();
    }

    @Override
    public void onBindViewHolder(DeparturesViewHolder departuresViewHolder, int i)
    {
        TimeBoard timeBoard = mTimeBoardList.get(i);

        departuresViewHolder.vDestinationText.setText(timeBoard.getmDestination());
        departuresViewHolder.vLocationText.setText(timeBoard.getmLocation());
        // Boards served from the cache carry their countdown aged since the board was fetched.
        String timeTo = timeBoard.getmCurrentTimeTo() != null ? timeBoard.getmCurrentTimeTo() : timeBoard.getmTimeTo();
        // If getmCurrentTimeTo is null the plain getmTimeTo is used, so a value of "4" shows as "4
        // min".
        departuresViewHolder.vTimeToStationText.setText(timeTo + " min");

        // With no line the card and text keep the colours from the layout.
        if(mLine!=null) {
            try {
                int bg = Color.parseColor(mLine.getmBackgroundColour());
                String frontColourHex = mLine.getmFrontColour();
                // Color.parseColor takes only #RRGGBB or #AARRGGBB, so the shorthand white is
                // widened in any letter case. A null front colour throws here and is caught.
                frontColourHex = frontColourHex.equalsIgnoreCase("#FFF") ? "#FFFFFF" : frontColourHex;
                int frontColour = Color.parseColor(frontColourHex);

                departuresViewHolder.vDestinationText.setTextColor(frontColour);
                departuresViewHolder.vTimeToStationText.setTextColor(frontColour);
                departuresViewHolder.vLocationText.setTextColor(frontColour);
                // All four setters run after both parses, so a failed parse leaves every colour as
                // it was.
                departuresViewHolder.vCardView.setCardBackgroundColor(bg);
            }catch(Exception e)
            {

            }
        }
    }

    @Override
    public DeparturesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        mContext = viewGroup.getContext();

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_departures, viewGroup, false);

        return new DeparturesViewHolder(itemView);
    }


    public class DeparturesViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView vDestinationText;
        protected TextView vTimeToStationText;
        protected TextView vLocationText;
        protected CardView vCardView;

        public DeparturesViewHolder(View v)
        {
            super(v);

            vDestinationText = (TextView) v.findViewById(R.id.card_departure_tv_destination);

            vTimeToStationText = (TextView) v.findViewById(R.id.card_departure_tv_time_to_station);

            vLocationText = (TextView) v.findViewById(R.id.card_departure_tv_current_location);

            vCardView = (CardView) v.findViewById(R.id.card_departure_card);
        }
    }
}
