package uk.co.dalmenix.tubestatus.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import uk.co.dalmenix.tubestatus.R;

/**
 * A fragment with a collapsing app bar; it hears the bar's offset while it is resumed.
 */
public abstract class AppBarFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Bound by the injector to the view of getToolbarId(), which each subclass names.
     */
    Toolbar mToolbar;

    @InjectView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Added in onResume and removed in onPause, so the listener is registered once per resume.
        // A second addition would deliver each offset twice.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause() so no offset arrives during or after pausing.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        super.onPause();
    }
}
