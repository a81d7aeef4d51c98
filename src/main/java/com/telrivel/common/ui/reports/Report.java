/*
 * Base fragment for report pages that keeps horizontally scrolling views in step through one
 * shared SynchronizeScroll. When the view is created, it adds the parent report's seek bar and
 * bottom panels to that sync. It then sets up the data panel recycler with adapter callbacks that
 * subclasses override to inflate, bind and count columns. Subclasses can register more scroll
 * views, keep keyed data, pass objects through the parent's buffer, and use a computation thread
 * that is interrupted on destroy.
 */
package com.telrivel.common.ui.reports;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.base.BaseFragment;
import com.telrivel.common.listeners.GenerateMedicationsListener;
import com.telrivel.common.listeners.scroll.SynchronizeScroll;
import com.telrivel.common.view.OnResizeTreatmentPanel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Report extends BaseFragment {
    public static final String ARG_DATA = "arg_data";
    public static final String ARG_PROGRESS = "arg_progress";
    protected GenerateMedicationsListener mGenerateMedicationsListener;
    protected float mProgress = 100.0f;

    /**
     * These method references call the overridable hooks at the bottom, so subclass overrides are
     * used; the default hooks give zero columns.
     */
    private RecyclerReportAdapter.OnInflateView inflateView = this::inflateColumn;
    private RecyclerReportAdapter.OnBindView bindView = this::setColumnData;
    private RecyclerReportAdapter.OnCountItem countItem = this::countElementOfDataPanel;

    protected OnResizeTreatmentPanel resizeTreatmentPanel;
    protected RecyclerView dataPanel;

    private HorizontalScrollView[] registeredHorizontalScrollableView;
    private SynchronizeScroll synchronizeScroll;

    protected Handler handler;

    protected Thread computationThread;


    private Map<String, Object> reportData = new HashMap<>();

    public void setResizeTreatmentPanel(OnResizeTreatmentPanel resizeTreatmentPanel) {
        this.resizeTreatmentPanel = resizeTreatmentPanel;
    }

    public void setGenerateMedicationsListener(GenerateMedicationsListener generateMedicationsListener) {
        mGenerateMedicationsListener = generateMedicationsListener;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstance) {
        super.onViewCreated(v, savedInstance);
        handler = new Handler();

        createSynchronizeScroll();
        addViewsFromParent(synchronizeScroll);

        // Without a context, no adapter is attached and showProgress is not called.
        if (getContext() == null) {
            return;
        }

        // The subclass must already have assigned dataPanel when this runs, or the recycler gets
        // no adapter and no scroll sync.
        if (dataPanel != null) {
            RecyclerReportAdapter adapter = new RecyclerReportAdapter(inflateView, bindView, countItem);
            dataPanel.setAdapter(adapter);
            dataPanel.setHasFixedSize(true);
            dataPanel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            synchronizeScroll.addSynchronizedScroll(dataPanel);
        }

        showProgress(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (computationThread == null) {
            return;
        }

        // interrupt only sets the thread's interrupt flag; the running work has to check it in
        // order to stop.
        computationThread.interrupt();
        computationThread = null;
    }

    public void registerScrollableHorizontalPanel(HorizontalScrollView... panelList) {
        if (panelList == null) {
            return;
        }

        // The first registration keeps the caller's array itself rather than copying it.
        if (registeredHorizontalScrollableView == null) {
            registeredHorizontalScrollableView = panelList;
            setTouchScrollListenerToViews(panelList);
            return;
        }

        // The first argument reads the old array before the third argument replaces the field, so
        // the old entries are copied into the larger array. Example: 2 registered and 3 new give
        // an array of 5, with the old panels at 0 to 1 and the new ones at 2 to 4.
        System.arraycopy(registeredHorizontalScrollableView, 0,
                registeredHorizontalScrollableView = new HorizontalScrollView[registeredHorizontalScrollableView.length + panelList.length], 0,
                registeredHorizontalScrollableView.length - panelList.length);
        System.arraycopy(
                panelList,
                0,
                registeredHorizontalScrollableView,
                registeredHorizontalScrollableView.length - panelList.length,
                panelList.length);

        // Only the new panels get listeners, so earlier panels are not added to the sync twice.
        setTouchScrollListenerToViews(panelList);
    }

    public void addData(Pair<String, Object>...pairs) {
        for (Pair<String, Object> p : pairs) {
            // A repeated key keeps the last value given.
            reportData.put(p.first, p.second);
        }
    }

    protected Object getData(String key) {
        return reportData.get(key);
    }

    protected void pushBuffer(Object object) {
        // The parent fragment must be a ReportParent or the cast throws; with no parent the object
        // is dropped, and popBuffer then returns null.
        ReportParent parent = (ReportParent)getParentFragment();
        if (parent == null) {
            return;
        }

        parent.pushToBuffer(object);
    }


    protected Object popBuffer() {
        ReportParent parent = (ReportParent)getParentFragment();
        if (parent == null) {
            return null;
        }

        return parent.popFromBuffer();
    }

    protected final void setTouchScrollListenerToViews(HorizontalScrollView... panelList) {
        if (panelList == null) {
            return;
        }

        // Creates the shared sync if needed, so panels can be registered before onViewCreated.
        createSynchronizeScroll();

        for (HorizontalScrollView hsv : panelList) {
            if (hsv != null) {
                synchronizeScroll.addSynchronizedScroll(hsv);
            }
        }
    }

    protected int getSize(Collection collection) {
        return collection != null? collection.size() : 0;
    }

    protected void scrollViewsToProgress(float progress) {
        // Needs the shared sync to exist, which onViewCreated or registering panels ensures.
        synchronizeScroll.refreshViews(progress);
    }

    private void addViewsFromParent(SynchronizeScroll scroll) {
        ReportParent<?, ?> parent = (ReportParent<?, ?>)getParentFragment();
        if (parent == null) {
            return;
        }
        scroll.addSynchronizedSeekBar(parent.getSeek());

        for (RecyclerView rv : parent.bottomPanels) {
            scroll.addSynchronizedScroll(rv);
        }
    }

    private void createSynchronizeScroll() {
        // Lazily creates the one sync object that all registered views share; later calls keep the
        // existing one.
        synchronizeScroll = synchronizeScroll == null? new SynchronizeScroll(this, 100f) : synchronizeScroll;
    }

    protected View inflateColumn() {
        return null;
    }

    protected void setColumnData(View v, int index) {}

    protected int countElementOfDataPanel() {
        return 0;
    }
}
