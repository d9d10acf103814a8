/*
 * Binds DisruptionFragment's swipe-refresh layout and recycler view and nulls both on reset. Each
 * view is required, so a layout missing either id fails during inject instead of leaving a null
 * field for onCreateView to use.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;

public class DisruptionFragment$$ViewInjector<T extends DisruptionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.fragment_disruption_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragment_disruption_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_disruption_rv_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_disruption_rv_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
