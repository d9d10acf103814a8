package uk.co.dalmenix.tubestatus.fragments;

import android.view.View;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;

/**
 * Binds the toolbar, found by the id the fragment gives, and the app bar of an AppBarFragment.
 */
public class AppBarFragment$$ViewInjector<T extends AppBarFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id comes from the target at run time, so each subclass binds its own toolbar.
    // findRequiredView throws when the view is missing.
    view = finder.findRequiredView(source, target.getToolbarId(), "field 'mToolbar'");
    target.mToolbar = finder.castView(view, target.getToolbarId(), "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
  }

  /**
   * Drops both view references so a destroyed view hierarchy is not held.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mAppBarLayout = null;
  }
}
