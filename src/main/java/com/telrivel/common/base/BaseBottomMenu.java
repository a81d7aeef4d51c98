/*
 * A fragment that draws a five-button bottom navigation bar, indexed 0 to 4 as home, profile,
 * report, community and provider. The hosting activity must implement OnBottomMenuListener. A tap
 * goes through onClick to setCurrentItem, which tells the host and then repaints every icon and
 * background so only the chosen tab looks active. disableAllButtons clears the highlight but keeps
 * currentMenuItem, and checkActiveMenu later restores it without calling the host again. The
 * profile and community badges are toggled on their own, and opening community resets its counter.
 * onCreateView must run before any public setter, because the setters use the views it looks up.
 */
package com.telrivel.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrivel.common.R;
import com.telrivel.common.ui.main.MainActivityAbs;

import java.util.ArrayList;
import java.util.List;

public class BaseBottomMenu extends Fragment implements View.OnClickListener {

    /**
     * Counter text that hides the community badge; the test is string equality, so any other text,
     * such as "00", keeps the badge visible.
     */
    private static final String ZERO = "0";
    private OnBottomMenuListener mListener;

    private List<FrameLayout> buttons = new ArrayList<>();
    private FrameLayout homeButton;
    private FrameLayout profileButton;
    private FrameLayout reportButton;
    private FrameLayout communityButton;
    private FrameLayout providerButton;
    private ImageView homeIcon;
    private ImageView profileIcon;
    private ImageView reportIcon;
    private ImageView communityIcon;
    private ImageView providerIcon;

    private ImageView profileBudge;
    private FrameLayout communityBudge;
    private TextView communityBudgeCounter;

    /**
     * Set by disableAllButtons and cleared by checkActiveMenu; while it is true nothing is
     * highlighted, but currentMenuItem still holds the last tab.
     */
    private boolean isMenuDisable;
    private MainActivityAbs homeActivity;
    /**
     * Index of the selected tab, matching the case labels in setCurrentItem; starts at home.
     */
    private int currentMenuItem = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be both the listener and a MainActivityAbs; if it only implements the
        // interface, the second cast throws ClassCastException.
        if (context instanceof OnBottomMenuListener) {
            mListener = (OnBottomMenuListener) context;
            homeActivity = (MainActivityAbs) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBottomMenuListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_bottom_menu, container, false);

        homeButton = view.findViewById(R.id.base_menu_home);
        profileButton = view.findViewById(R.id.base_menu_profile);
        reportButton = view.findViewById(R.id.base_menu_report);
        communityButton = view.findViewById(R.id.base_menu_community);
        providerButton = view.findViewById(R.id.base_menu_provider);

        homeIcon = view.findViewById(R.id.menu_home_icon);
        profileIcon = view.findViewById(R.id.menu_profile_icon);
        reportIcon = view.findViewById(R.id.menu_report_icon);
        communityIcon = view.findViewById(R.id.menu_community_icon);
        providerIcon = view.findViewById(R.id.menu_provider_icon);

        homeButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        communityButton.setOnClickListener(this);
        providerButton.setOnClickListener(this);

        buttons.add(homeButton);
        buttons.add(profileButton);
        buttons.add(reportButton);
        buttons.add(communityButton);
        buttons.add(providerButton);

        profileBudge = view.findViewById(R.id.profile_budge);
        communityBudge = view.findViewById(R.id.community_budge);
        communityBudgeCounter = view.findViewById(R.id.community_budge_counter);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Taps after onDetach are ignored, because setCurrentItem would call the cleared listener.
        if (mListener != null) {
            int id = view.getId();
            if (id == R.id.base_menu_home) {
                setCurrentItem(0);
            } else if (id == R.id.base_menu_profile) {
                setCurrentItem(1);
            } else if (id == R.id.base_menu_report) {
                setCurrentItem(2);
            } else if (id == R.id.base_menu_community) {
                setCurrentItem(3);
            } else if (id == R.id.base_menu_provider) {
                setCurrentItem(4);
            }
        }
    }

    /**
     * Resets all five icons and every button background to their inactive look, then paints the
     * given icon and button as active; a null buttonIcon leaves nothing highlighted and button is
     * not touched.
     */
    private void setActiveButton(ImageView buttonIcon, int active, FrameLayout button) {
        homeIcon.setImageResource(R.drawable.ic_home);
        profileIcon.setImageResource(R.drawable.ic_menu_profile);
        reportIcon.setImageResource(R.drawable.ic_report);
        communityIcon.setImageResource(R.drawable.ic_community);
        providerIcon.setImageResource(R.drawable.ic_provider);

        for (FrameLayout button1 : buttons) {
            button1.setBackgroundResource(R.drawable.shape_bottom_navigation_disable);
        }
        if (buttonIcon != null) {
            buttonIcon.setImageResource(active);
            button.setBackgroundResource(R.drawable.bottom_bg_active);
        }
    }

    /**
     * Always notifies the host; for example setCurrentItem(3) calls onActionCommunity, highlights
     * community and hides its badge.
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * With isNeedResponse false it only repaints, which checkActiveMenu uses to avoid
     * re-triggering navigation. currentMenuItem is stored before the switch, so an index outside 0
     * to 4 is recorded but changes no view.
     */
    private void setCurrentItem(int item, boolean isNeedResponse) {
        currentMenuItem = item;
        switch (item) {
            case 0:
                if (isNeedResponse) {
                    mListener.onActionHome();
                }
                setActiveButton(homeIcon, R.drawable.ic_home_active, homeButton);
                break;

            case 1:
                if (isNeedResponse) {
                    mListener.onActionProfile();
                }
                setActiveButton(profileIcon, R.drawable.ic_menu_profile_active, profileButton);
                break;

            case 2:
                if (isNeedResponse) {
                    mListener.onActionReport();
                }
                setActiveButton(reportIcon, R.drawable.ic_report_active, reportButton);
                break;

            case 3:
                if (isNeedResponse) {
                    mListener.onActionCommunity();
                }
                setActiveButton(communityIcon, R.drawable.ic_community_active, communityButton);
                // Opening the community tab clears its badge: the badge is hidden and the counter
                // text set to "0".
                showCommunityBudge(ZERO);
                break;

            case 4:
                if (isNeedResponse) {
                    mListener.onActionProvider();
                }
                setActiveButton(providerIcon, R.drawable.ic_provider_active, providerButton);
                break;
        }
    }

    public int getCurrentItem() {
        return currentMenuItem;
    }

    public void showProfileBudge(boolean isShow) {
        profileBudge.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showCommunityBudge(String counter) {
        // For example "5" shows the badge with text 5, while "0" hides it; the text is set either
        // way.
        communityBudge.setVisibility(!counter.equals(ZERO) ? View.VISIBLE : View.GONE);
        communityBudgeCounter.setText(counter);
    }

    public void disableAllButtons() {
        isMenuDisable = true;
        setActiveButton(null, 0, null);
    }

    /**
     * Does nothing unless disableAllButtons ran since the last restore, so repeated calls are
     * harmless.
     */
    public void checkActiveMenu() {
        if (isMenuDisable) {
            setCurrentItem(currentMenuItem, false);
            isMenuDisable = false;
        }
    }

    /**
     * The hosting activity implements this; each method fires when its tab is selected, before the
     * highlight changes.
     */
    public interface OnBottomMenuListener {
        void onActionHome();

        void onActionProfile();

        void onActionReport();

        void onActionCommunity();

        void onActionProvider();
    }
}
