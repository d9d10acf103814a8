/*
 * Binds each LineStatus to a card_lines_status card that shows the line's name and status
 * description. The whole card is painted in the line's background colour and both texts in its
 * front colour. RecyclerView calls onCreateViewHolder to inflate the card and cache its three
 * views, then onBindViewHolder for each position.
 */
package uk.co.dalmenix.tubestatus.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.models.LineStatus;

public class LinesAdapter extends RecyclerView.Adapter<LinesAdapter.LineViewHolder>{

    private static final String TAG = "LinesAdapter";

    /**
     * Read by position for both the count and the bind; the caller's list is kept as given.
     */
    private List<LineStatus> mLinesList;
    private Context mContext;

    public LinesAdapter(List<LineStatus> linesList){

        mLinesList = linesList;
    }

    @Override
    public int getItemCount() {
        return mLinesList.size();
    }

    @Override
    public void onBindViewHolder(LineViewHolder lineViewHolder, int i) {

        LineStatus lineStatus = mLinesList.get(i);

        lineViewHolder.vNameText.setText(lineStatus.getmName());
        lineViewHolder.vStatusText.setText(lineStatus.getmDescription());

        try{
            // Both colour strings are trimmed before parsing, so values padded with spaces still
            // parse.
            int bg = Color.parseColor(lineStatus.getmBackgroundColour().trim());
            // The check below is case-sensitive, so only the exact upper-case shorthand becomes
            // "#FFFFFF".
            String frontColourHex = lineStatus.getmFrontColour().trim();
            // Color.parseColor does not accept the 3-digit shorthand
            frontColourHex = frontColourHex.equals("#FFF")? "#FFFFFF":frontColourHex;
            int frontColour = Color.parseColor(frontColourHex);

            // These setters run only after both parses succeed, so a failure in either leaves
            // every colour unchanged.
            lineViewHolder.vCardView.setCardBackgroundColor(bg);
            lineViewHolder.vNameText.setTextColor(frontColour);
            lineViewHolder.vStatusText.setTextColor(frontColour);

        }
        catch (Exception e)
        {
            // The line name and both raw colour strings are logged, which shows which value failed
            // to parse.
            Log.e("Exception", lineStatus.getmName() + " bg " + lineStatus.getmBackgroundColour() + " f " + lineStatus.getmFrontColour(), e);
        }
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_lines_status, viewGroup, false);

        return new LineViewHolder(itemView);
    }


    public class LineViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView vNameText;
        protected TextView vStatusText;
        protected CardView vCardView;

        public LineViewHolder(View v){
            super(v);

            vNameText = (TextView ) v.findViewById(R.id.card_lines_status_tv_line_name);

            vStatusText = (TextView ) v.findViewById(R.id.card_lines_status_tv_status);

            vCardView = (CardView) v.findViewById(R.id.card_lines_status_card);
        }
    }
}
