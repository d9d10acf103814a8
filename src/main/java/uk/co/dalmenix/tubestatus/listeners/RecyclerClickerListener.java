/*
 * Watches touches on a RecyclerView without taking them over. Each intercepted event goes through
 * a GestureDetector, and when an event completes a single tap over a row, the callback gets that
 * row.
 */
package uk.co.dalmenix.tubestatus.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView row with the row's view and adapter position.
 */
public class RecyclerClickerListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerClickerListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Only onSingleTapUp returns true, so onTouchEvent reports true for a tap but not for
        // scrolls, flings or long presses.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION if the row is not bound to an adapter
            // item at that moment.
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never intercepts, so rows and scrolling still receive every touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
