/*
 * Binds a LinesFragment's two view fields to the views with matching ids under the given source,
 * and clears them again; inject finds each required view and casts it to the field's type.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;

public class LinesFragment$$ViewInjector<T extends LinesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_lines_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragment_lines_swl_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_lines_rv_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_lines_rv_recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulls both fields so the fragment no longer holds views once its layout goes away.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
