/*
 * Binds the three views DeparturesTabHolderFragment needs, on top of those its parent injector
 * binds, and clears them again on reset. Each lookup uses findRequiredView, so a layout that lacks
 * one of these ids fails during inject instead of leaving a null field.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;

public class DeparturesTabHolderFragment$$ViewInjector<T extends DeparturesTabHolderFragment> extends AppBarFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_departures_vp_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_departures_vp_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
  }

  @Override public void reset(T target) {
    // The parent's fields are nulled too, so after reset no view from the old layout is still
    // referenced by the fragment.
    super.reset(target);

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCollapsingToolbar = null;
  }
}
