/*
 * Binds a StationsFragment's swipe layout, list and collapsing toolbar to the views with matching
 * ids under the given source, and clears them again. The parent injector binds the app bar fields
 * first, and reset clears them the same way, so every field the fragment uses is filled or emptied
 * together.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;

public class StationsFragment$$ViewInjector<T extends StationsFragment> extends AppBarFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited fields are bound before this fragment's own ones.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_stations_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragment_stations_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_stations_rv_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_stations_rv_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_stations_collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.fragment_stations_collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
  }

  @Override public void reset(T target) {
    // Clears the inherited fields too, so no view outlives the layout.
    super.reset(target);
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCollapsingToolbarLayout = null;
  }
}
