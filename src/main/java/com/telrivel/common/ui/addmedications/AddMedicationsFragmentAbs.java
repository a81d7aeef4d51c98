/*
 * Shows two tabs of medication lists, preventive and as needed, both built from the list fragment
 * class a subclass supplies and told apart only by the bundle each tab gets. onCreate reads the
 * back-arrow flag and creates a listener that replaces mMedications. changeTabColor runs on resume
 * and on every tab switch; it restyles the tabs and hands that listener to the current tab's list
 * fragment. The add button pushes a create-medication fragment with a copy of the list, while the
 * done button and the toolbar home item both trigger a back press. onDestroyView drops the tab
 * host and hides the back arrow if this fragment showed it.
 */
package com.telrivel.common.ui.addmedications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.telrivel.common.R;
import com.telrivel.common.base.BaseFragment;
import com.telrivel.common.model.Medication;
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs;
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with two tabs of medication lists (preventive and as needed). The add button
 * opens a create medication fragment with the current medications; the done button goes back.
 */
public abstract class AddMedicationsFragmentAbs extends BaseFragment {

    //region Constants
    public static final String ARG_DATA_ITEM = "data_item";
    /**
     * Argument key that newInstance writes and onCreate reads; a bundle without it reads as false.
     */
    public static String ARG_SHOW_BTN_BACK = "arg_show_button_back";

    //endregion

    //region Fields
    protected FragmentTabHost mTabHost;
    /**
     * Current medications; the listener replaces the whole reference, and the add button copies it
     * before passing it on.
     */
    protected List<Medication> mMedications;
    private OnAddMedicationsListener mListener;
    /**
     * Read once in onCreate, so onResume (show arrow) and onDestroyView (hide arrow) act on the
     * same value.
     */
    private boolean showButtonBack;

    //endregion

    //region abstract method
    protected abstract Class<CreateMedicationFragmentAbs> getCreateMedicationFragmentClass();
    /**
     * Used for both tabs; changeTabColor casts the current tab's fragment to
     * MedicationsListFragmentAbs, so the class returned must be one.
     */
    protected abstract Class<MedicationsListFragmentAbs> getMedicationListFragmentClass();

    //endregion
    
    //region Life Cycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs an arguments bundle to exist before onCreate, as newInstance sets one.
        showButtonBack = getArguments().getBoolean(ARG_SHOW_BTN_BACK,false);
        if (mMedications == null) {
            mMedications = new ArrayList<>();
        }
        // Built before onCreateView so that changeTabColor has a listener to pass to the tab
        // fragments.
        initMedicationsListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAppActivity.setTitle(R.string.add_medication_title);
        // Run again on resume so that colours and the listener are reapplied to the tab fragment
        // present now.
        changeTabColor();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (showButtonBack && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_medication, container, false);
        // The layout must contain a FragmentTabHost with android.R.id.tabhost; setup places the
        // tab fragments in R.id.child_fragment through the child fragment manager.
        mTabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);

        //setup tab host
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.child_fragment);

        //add tabs to the host
        mTabHost.addTab(mTabHost.newTabSpec("TAG1")
                        .setIndicator(getString(R.string.preventive)),
                getMedicationListFragmentClass(),
                setBundle(R.string.preventive));
        // setBundle stores a string resource id under ARG_DATA_ITEM, not a tab index, so the list
        // fragment tells preventive from as needed by that id; the tags TAG1 and TAG2 are what
        // changeTabColor looks up.
        mTabHost.addTab(mTabHost.newTabSpec("TAG2")
                        .setIndicator(getString(R.string.as_needed)),
                getMedicationListFragmentClass(),
                setBundle(R.string.as_needed));

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                changeTabColor();
            }
        });

        Button btnAddMedication = (Button) view.findViewById(R.id.btn_add_another_medication);
        Button btnReady = (Button) view.findViewById(R.id.btn_done);

        btnAddMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a list or a backstack there is nowhere to push, so the click does
                // nothing.
                if (mMedications == null || mAppActivity.getMBackstack() == null) return;

                // Shallow copy: the create screen can add to or remove from its own list without
                // changing mMedications, though both lists hold the same Medication objects.
                ArrayList<Medication> newMedications = new ArrayList<>(mMedications);
                mAppActivity.getMBackstack().push(
                        CreateMedicationFragmentAbs.Companion.newInstance(getCreateMedicationFragmentClass(),
                                newMedications));
            }
        });

        btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done simply leaves the screen the same way the system back button does.
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    //endregion

    //region Internal Method

    private void changeTabColor() {
        // Every tab first gets the tab colour with white text; the current tab is then inverted.
        // With two tabs and tab 1 current, tab 0 ends coloured with white text and tab 1 white
        // with coloured text.
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(
                    getResources().getColor(R.color.medication_tab_color));

            ((TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(
                    getResources().getColor(R.color.white));
        }

        mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab()).setBackgroundColor(
                getResources().getColor(R.color.white));

        ((TextView) mTabHost.getCurrentTabView().findViewById(android.R.id.title))
                .setTextColor(getResources().getColor(R.color.medication_tab_color));

        if (mListener != null) {
            // The current tab's fragment may not be in the child fragment manager yet; in that
            // case the listener is not set on this pass.
            if (getChildFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag()) == null) return;
            ((MedicationsListFragmentAbs) getChildFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag()))
                    .setMListener(mListener);
        }
    }

    private void initMedicationsListener() {
        // Takes the received list as is, with no copy, so the next add-button press copies
        // whatever list was reported last.
        mListener = new OnAddMedicationsListener() {

            @Override
            public void onAddMedications(List<Medication> medications) {
                mMedications = medications;
            }
        };
    }

    /**
     * Callers here pass string resource ids such as R.string.preventive, which are stored
     * unchanged.
     */
    protected Bundle setBundle(int position) {
        Bundle data = new Bundle();
        data.putInt(ARG_DATA_ITEM, position);
        return data;
    }

    /**
     * This method will be used to create the fragment with the show button back in toolbar
     * @return the AddMedicationsFragmentAbs instance, or null if it could not be created
     * @param cls the concrete subclass of AddMedicationsFragmentAbs to instantiate
     * @param showback If showback is true the button back will be visible, otherwise it stays hidden
     */
    public static <T extends AddMedicationsFragmentAbs> T newInstance(Class<T> cls, boolean showback) {
        AddMedicationsFragmentAbs instance = null;
        try {
            // Requires a public no-argument constructor on cls; if construction fails, the
            // exception is logged and null is returned, so callers must allow for null.
            instance = cls.getConstructor().newInstance();
            Bundle arg = new Bundle();
            arg.putBoolean(ARG_SHOW_BTN_BACK, showback);
            instance.setArguments(arg);
        } catch (Exception ex) {
            Log.e("AddMed", "newInstance not implemented: ", ex);
        }
        return (T) instance;
    }

    /**
     * Shorthand that leaves the back arrow hidden.
     */
    public static <T extends AddMedicationsFragmentAbs> T newInstance(Class<T> cls) {
        return newInstance(cls,false);
    }
    
    //endregion

    //region Listener
    public interface OnAddMedicationsListener {
        void onAddMedications(List<Medication> medications);
    }
    
    //endregion

    //region Overide Method
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back; the result of super is still returned either way.
        if(item.getItemId() == android.R.id.home){
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab host belonged to the destroyed view, so changeTabColor can only run while a view
        // exists.
        mTabHost = null;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        //remove the button back
        if (showButtonBack && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    //endregion
}
