/*
 * Shows a tabbed notes screen with three tabs, labeled by the day, week and month strings, and
 * each tab hosts an instance of the same subclass-supplied notes-part fragment. onCreateView
 * inflates the layout and connects the tab host to the child fragment manager. onResume sets the
 * activity title, restyles the tabs and disables the main activity's menu buttons, and the
 * tab-change listener restyles the tabs again on every switch. mTabHost is only set between
 * onCreateView and onDestroyView.
 */
package com.telrivel.common.ui.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.telrivel.common.R;
import com.telrivel.common.base.BaseFragment;
import com.telrivel.common.ui.main.MainActivityAbs;
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs;
import com.telrivel.common.utils.BaseUtils;

import timber.log.Timber;

public abstract class NotesFragmentAbs extends BaseFragment {

    /**
     * Key under which each tab's arguments bundle stores a string resource id (R.string.day, week
     * or month), not the displayed text.
     */
    public static final String ARG_DATA_NOTES = "data_notes";
    private FragmentTabHost mTabHost;

    @Override
    public void onResume() {
        super.onResume();
        mAppActivity.setTitle(R.string.notes);
        changeTabColor();
        ((MainActivityAbs) mAppActivity).disableMenuButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        mTabHost = view.findViewById(android.R.id.tabhost);
        // setup must run before addTab; child fragments are placed in R.id.child_fragment and
        // managed by the child fragment manager.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.child_fragment);
        // All three tabs use one fragment class, so the only thing that tells the instances apart
        // is the resource id in their bundle.
        mTabHost.addTab(mTabHost.newTabSpec("TAG1").setIndicator(getString(R.string.day)), getNotesPartFragmentClass(),
                setBundle(R.string.day));
        mTabHost.addTab(mTabHost.newTabSpec("TAG2").setIndicator(getString(R.string.week)), getNotesPartFragmentClass(),
                setBundle(R.string.week));
        mTabHost.addTab(mTabHost.newTabSpec("TAG3").setIndicator(getString(R.string.month)), getNotesPartFragmentClass(),
                setBundle(R.string.month));

        mTabHost.setOnTabChangedListener(s -> changeTabColor());

        return view;
    }


    /**
     * Gives every tab the tab color with white text, then inverts the current tab to a white
     * background with tab-colored text so the selected tab stands out. It dereferences mTabHost,
     * so it only works while the view exists.
     */
    private void changeTabColor() {

        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.medication_tab_color));
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(getResources().getColor(R.color.white));
            // On tablets only, the title text size is set from 15dp converted to pixels by
            // BaseUtils.
            if (getResources().getBoolean(R.bool.isTablet)) {
                tv.setTextSize(BaseUtils.convertDpToPixel(getActivity(), 15.0F));
            }
        }
        mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab()).setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) mTabHost.getCurrentTabView().findViewById(android.R.id.title)).setTextColor(getResources().getColor(R.color.medication_tab_color));
    }

    /**
     * Creates the subclass through its public no-arg constructor using reflection. On any failure
     * it logs the error and returns null, so callers must handle a null result.
     */
    public static <T extends NotesFragmentAbs> T newInstance(Class<T> clazz) {
        T fragment = null;
        try {
            fragment = clazz.getConstructor().newInstance();
        } catch (Exception e) {
            Timber.e("newInstance not implemented %s", e);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy so it is not kept alive while the
        // fragment instance lives on.
        mTabHost = null;
    }

    /**
     * Builds a new arguments bundle in which tab is the same string resource id used for the tab's
     * label.
     */
    private Bundle setBundle(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DATA_NOTES, tab);
        return bundle;
    }

    /**
     * Subclasses return the concrete notes-part fragment class that is instantiated for every tab.
     */
    public abstract Class<NotesPartFragmentAbs> getNotesPartFragmentClass();
}
