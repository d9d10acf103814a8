/*
 * Binds each PlannedDisruption to a card_planned_disruption card. The name becomes the title, the
 * status text the description, and the optional message a details line. The disruption's own
 * colours are applied only to the title view, not to the card.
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

import java.util.List;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;

public class DisruptionAdapter extends RecyclerView.Adapter<DisruptionAdapter.DisruptionViewHolder>
{


    private static final String TAG = "DisruptionsAdapter";

    /**
     * Read by position in both getItemCount and onBindViewHolder; the adapter keeps the caller's
     * list rather than a copy.
     */
    private List<PlannedDisruption> mDisruptionsList;
    private Context mContext;

    public DisruptionAdapter(List<PlannedDisruption> disruptionsList)
    {
        mDisruptionsList = disruptionsList;
    }

    @Override
    public int getItemCount()
    {
        return mDisruptionsList.size();
    }

    @Override
    public void onBindViewHolder(DisruptionViewHolder disruptionViewHolder, int i)
    {
        PlannedDisruption disruption = mDisruptionsList.get(i);

        disruptionViewHolder.vTitleText.setText(disruption.getmName());
        disruptionViewHolder.vDescriptionText.setText(disruption.getmStatusText());

        // Details appear only for a non-null, non-empty message. The GONE branch is needed because
        // a recycled holder would otherwise keep the previous item's details visible.
        if (disruption.getmMessage() != null && !disruption.getmMessage().isEmpty())
        {
            disruptionViewHolder.vDetailsText.setVisibility(View.VISIBLE);
            disruptionViewHolder.vDetailsText.setText(disruption.getmMessage());
        } else
        {
            disruptionViewHolder.vDetailsText.setVisibility(View.GONE);
        }

        try
        {
            // A background string that parseColor rejects jumps to the catch before any colour is
            // set.
            int bg = Color.parseColor(disruption.getmBgColour());
            String frontColourHex = disruption.getmColour();
            // Widens shorthand white in any letter case to the six-digit form parseColor needs. A
            // null front colour throws here and is caught.
            frontColourHex = frontColourHex.equalsIgnoreCase("#FFF") ? "#FFFFFF" : frontColourHex;
            int frontColour = Color.parseColor(frontColourHex);

            disruptionViewHolder.vTitleText.setTextColor(frontColour);
            // The background goes on the title TextView itself, so only the title strip is
            // coloured and the card keeps its layout colour.
            disruptionViewHolder.vTitleText.setBackgroundColor(bg);
        } catch(Exception e)
        {

        }

    }

    @Override
    public DisruptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        mContext = viewGroup.getContext();

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_planned_disruption, viewGroup, false);

        return new DisruptionViewHolder(itemView);
    }


    public class DisruptionViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView vTitleText;
        protected TextView vDescriptionText;
        protected TextView vDetailsText;
        protected CardView vCardView;

        public DisruptionViewHolder(View v)
        {
            super(v);

            vTitleText = (TextView) v.findViewById(R.id.card_disruption_tv_title);

            vDescriptionText = (TextView) v.findViewById(R.id.card_disruption_tv_description);

            vDetailsText = (TextView) v.findViewById(R.id.card_disruption_tv_details);

            vCardView = (CardView) v.findViewById(R.id.card_planned_disruption_card);
        }
    }
}
