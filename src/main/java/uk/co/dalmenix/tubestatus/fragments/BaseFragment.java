/*
 * Subclasses supply layout, title and toolbar id through the abstract getters, and call
 * super.onCreateView first to get an inflated, injected view. The toolbar step assumes the host is
 * MainActivity and that it holds a drawer_layout.
 */
package uk.co.dalmenix.tubestatus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.activities.MainActivity;

/**
 * Inflates the fragment's layout, injects its views and, for fragments with their own toolbar,
 * makes that toolbar the activity's bar with the fragment's title and the drawer toggle.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before subclasses continue their own onCreateView, which may use it, as
        // DeparturesFragment does for its layout manager.
        mContext = getActivity();
        View view = inflater.inflate(getLayout(), container, false);
        // Injection runs before the toolbar step, so injected fields such as AppBarFragment's are
        // filled by the time the view is returned.
        ButterKnife.inject(this, view);
        if (hasCustomToolbar()) {
            Toolbar toolbar = (Toolbar) view.findViewById(getToolbarId());
            // The cast fails unless the fragment is hosted by MainActivity.
            MainActivity activity = getDrawActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setTitle(getTitle());
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                    R.string.drawer_open, R.string.drawer_close);
            // setDrawerListener replaces any earlier listener, so the newest toolbar's toggle is
            // the one the drawer drives; syncState sets the icon to the drawer's current state.
            drawerLayout.setDrawerListener(toggle);
            toggle.syncState();
        }
        return view;
    }

    public MainActivity getDrawActivity() {
        return (MainActivity) getActivity();
    }

    protected abstract int getLayout();

    protected abstract int getTitle();

    @IdRes
    protected abstract int getToolbarId();

    public abstract boolean hasCustomToolbar();
}
