/*
 * Binds each StationStatus to a card_station_status card showing its name, its description and a
 * row of dots, one per line serving the station. The station's line ids are looked up in mLinesMap
 * as strings, and each line found there adds a CircleDrawer bitmap in that line's background
 * colour. When a current Line is given, that line gets no dot, and the card and both texts take
 * its colours. onCreateViewHolder stores the parent's Context, which binding uses to create the
 * dot ImageViews.
 */
package uk.co.dalmenix.tubestatus.adapters.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.helpers.CircleDrawer;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.StationStatus;

public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.StationViewHolder>{

    private static final String TAG = "StationsAdapter";

    private List<StationStatus> mStationsList;
    private Context mContext;

    /**
     * Raw map from line id as a String to Line. An id with no entry gets no dot.
     */
    private Map mLinesMap;
    /**
     * When null, every known line gets a dot and the card keeps its layout colours.
     */
    private Line mLine = null;

    public StationsAdapter(List<StationStatus> stationsList, Map linesMap){

        mStationsList = stationsList;
        mLinesMap = linesMap;
    }

    public StationsAdapter(List<StationStatus> stationsList, Line line, Map linesMap){

        mStationsList = stationsList;
        mLine = line;
        mLinesMap = linesMap;
    }

    @Override
    public int getItemCount() {
        return mStationsList.size();
    }

    @Override
    public void onBindViewHolder(StationViewHolder stationViewHolder, int i) {

        StationStatus stationStatus = mStationsList.get(i);

        stationViewHolder.vNameText.setText(stationStatus.getmName());
        stationViewHolder.vStatusText.setText(stationStatus.getmDescription());

        // One params object is shared by every dot in a bind, and each dot wraps to its bitmap's
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        List<Integer> linesId = stationStatus.getmLinesId();

        // Cleared first because a recycled holder still holds the previous station's dots, which
        // would otherwise pile up.
        stationViewHolder.vLinesLayout.removeAllViews();

        for (Integer id : linesId)
        {
            // Ids are turned into string keys, so id 7 is looked up as "7".
            Line line = (Line) mLinesMap.get(String.valueOf(id));

            if(line!=null) {
                if (mLine == null) {
                    int bg = Color.parseColor(line.getmBackgroundColour());
                    String frontColourHex = line.getmFrontColour();
                    int frontColour = Color.parseColor(frontColourHex);

                    // mContext is set in onCreateViewHolder, which runs before this holder is
                    // bound.
                    ImageView img = new ImageView(mContext);
                    // The line's background colour is passed for both colour arguments.
                    Bitmap b = CircleDrawer.drawCircle(75, 75, 10, bg, bg);
                    img.setImageBitmap(b);
                    img.setLayoutParams(layoutParams);

                    stationViewHolder.vLinesLayout.addView(img);
                } else {
                    // When a current line is set, its own dot is skipped and the station's other
                    // lines are drawn.
                    if (line.getmId() != mLine.getmId()) {
                        int bg = Color.parseColor(line.getmBackgroundColour());
                        String frontColourHex = line.getmFrontColour();
                        int frontColour = Color.parseColor(frontColourHex);

                        ImageView img = new ImageView(mContext);
                        Bitmap b = CircleDrawer.drawCircle(75, 75, 10, bg, bg);
                        img.setImageBitmap(b);
                        img.setLayoutParams(layoutParams);

                        stationViewHolder.vLinesLayout.addView(img);
                    }
                }
            }
        }

        // The card takes the current line's colours, "#FFF" already widened by Line; any failure
        // is swallowed.
        if(mLine!=null) {
            try {
                int bg = Color.parseColor(mLine.getmBackgroundColour());
                String frontColourHex = mLine.getmFrontColour();
                int frontColour = Color.parseColor(frontColourHex);

                // These setters run only after both parses succeed, so a parse failure leaves the
                // card and texts unchanged.
                stationViewHolder.vCardView.setCardBackgroundColor(bg);
                stationViewHolder.vNameText.setTextColor(frontColour);
                stationViewHolder.vStatusText.setTextColor(frontColour);
            }catch(Exception e)
            {

            }
        }
    }

    private String getStatus(int id)
    {
        // Ignores its id and returns the same fixed text.
        return "Open";
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stored for the dot ImageViews that onBindViewHolder creates.
        mContext = viewGroup.getContext();

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_station_status, viewGroup, false);

        return new StationViewHolder(itemView);
    }


    public class StationViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView vNameText;
        protected TextView vStatusText;
        protected CardView vCardView;

        protected LinearLayout vLinesLayout;

        public StationViewHolder(View v){
            super(v);

            vNameText = (TextView ) v.findViewById(R.id.card_station_status_tv_station_name);

            vStatusText = (TextView ) v.findViewById(R.id.card_station_status_tv_status);

            vCardView = (CardView) v.findViewById(R.id.card_station_status_card);

            // Container that each bind clears and then fills with one dot per matching line.
            vLinesLayout = (LinearLayout) v.findViewById(R.id.card_station_status_ll_lines_layout);
        }
    }
}
