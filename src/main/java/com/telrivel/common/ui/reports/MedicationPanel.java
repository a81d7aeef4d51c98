/*
 * Shows a medication report as three linked views: a left column of report names, a right column
 * of per-report totals, and a horizontal recycler whose columns each hold one cell per report for
 * a single value index. The constructor finds the views inside the given layout and attaches an
 * adapter whose inflate, bind and count callbacks point back at this class. setData stores the
 * reports, re-attaches the adapter so the columns rebind, and rebuilds both side columns. The
 * column count comes from the first report's value list.
 */
package com.telrivel.common.ui.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.statsreport.MedicDateValue;
import com.telrivel.common.model.statsreport.StatsReport;

import java.util.List;
import java.util.stream.IntStream;

public class MedicationPanel {
    private static final int TEXT_SIZE_SP = 12;

    protected Context context;

    protected int mRowMarginPx;
    protected int mCellSize;

    protected List<? extends StatsReport> reports;

    private LinearLayout leftTitlePanel;
    private LinearLayout rightDataPanel;

    private RecyclerView recyclerScrollPanel;
    private RecyclerReportAdapter adapter;

    /**
     * Cell size and row margin are assigned after the delegated constructor, so they are zero
     * while it runs; they are only read later, when rows and cells are built.
     */
    public MedicationPanel(View v, int mainLayoutId, int mRowMarginPx, int mCellSize) {
        this(v, mainLayoutId);

        this.mRowMarginPx = mRowMarginPx;
        this.mCellSize = mCellSize;
    }

    public MedicationPanel(View v, int mainLayoutId) {
        context = v.getContext();

        View rootView = v.findViewById(mainLayoutId);

        leftTitlePanel = rootView.findViewById(getTitlePanelId());
        rightDataPanel = rootView.findViewById(getDataPanelId());
        recyclerScrollPanel = rootView.findViewById(getScrollPanelId());

        initializeRecyclerView(recyclerScrollPanel, this::inflateColumn, this::bindColumn, this::getCountColumns);
    }

    public void setData(List<? extends StatsReport> data) {
        // A null list is ignored and the previous reports stay shown.
        if (data == null) {
            return;
        }
        reports = data;

        // Setting the same adapter again makes the recycler drop its current columns and bind new
        // ones from the stored reports.
        reloadRecycler(recyclerScrollPanel, adapter);
        buildSidePanel(data);
    }

    public void resizeLeftPanel(int width) {
        setWidth(width, leftTitlePanel);
    }

    public void resizeRightPanel(int width) {
        setWidth(width, rightDataPanel);
    }

    protected View inflateColumn() {
        return inflateItem();
    }

    protected void bindColumn(View view, int index) {
        // Example: with 5 values, position 0 binds index 4 and position 4 binds index 0; the
        // reversed layout puts position 0 at the far end, so in a left-to-right layout the values
        // read in list order.
        int indexForSvList = getCountColumns() - 1 - index; //recycler position mapped to list index
        bindItem((ReportItem)view, reports, indexForSvList);
    }

    protected int getCountColumns() {
        // bindItem reads every report's value list at the same index, so each report needs at
        // least as many values as the first one.
        return getSize(reports);
    }

    protected int getTitlePanelId() {
        return R.id.title_panel;
    }

    protected int getDataPanelId() {
        return R.id.data_panel;
    }

    protected int getScrollPanelId() {
        return R.id.recycler_data_panel;
    }

    protected View getRowOfTitlePanel(List<? extends StatsReport> data, int index) {
        return getRow(
                data.get(index).getKey(),
                R.layout.report_medication_title,
                R.id.medication_name);
    }

    protected View getRowOfDataPanel(List<? extends StatsReport> data, int index) {
        return getRow(
                getItemCountByList(data.get(index).getValueList()),
                R.layout.report_medication_quantity,
                R.id.medication_quantity);
    }

    protected final int getSize(List<? extends StatsReport> svList) {
        // Returns 0 for a null or empty list, a null first report, or a first report with no value
        // list; otherwise returns the first report's value count.
        return svList == null || svList.isEmpty() || svList.get(0) == null
                ? 0
                : svList.get(0).getValueList() == null
                    ? 0
                    : svList.get(0).getValueList().size();
    }

    protected final <T extends ReportItem> void initReportItem(T reportItem) {
        reportItem.setBackgroundCellColor(context.getResources().getColor(R.color.chart_table_item_selected));
        // Adding the row margin lets each cell line up with one side-panel row, which is cell-size
        // tall plus a bottom margin of that same row margin.
        reportItem.setCellHeight(mCellSize + mRowMarginPx);
        reportItem.setCellWidth(mCellSize);
        reportItem.setBigCellHeight(0);
        reportItem.setTextColor(0);
        reportItem.setTextSizeSp(TEXT_SIZE_SP);
        reportItem.notDrawDate();
    }

    protected final View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected final String getItemCountByList(List<? extends MedicDateValue> list) {
        // Sums the stats count of every value, so counts 2, 3 and 4 give "9"; an empty list gives
        // "0" and a null list an empty string.
        return list == null
                ? ""
                : String.valueOf(IntStream.range(0, list.size()).reduce(0, (value, index) -> getItemCountByStats(value, list.get(index))));
    }

    private void buildSidePanel(List<? extends StatsReport> data) {
        // Both columns are cleared first, so repeated setData calls replace the rows instead of
        // appending to them.
        leftTitlePanel.removeAllViews();
        rightDataPanel.removeAllViews();

        // The title row and the total row are added at the same index for each report, which keeps
        // the left and right columns aligned.
        for ( int i = 0; i < data.size(); i++) {
            leftTitlePanel.addView(getRowOfTitlePanel(data, i));
            rightDataPanel.addView(getRowOfDataPanel(data, i));
        }
    }

    private void initializeRecyclerView(
            RecyclerView recyclerView,
            RecyclerReportAdapter.OnInflateView onInflateView,
            RecyclerReportAdapter.OnBindView onBindView,
            RecyclerReportAdapter.OnCountItem onCountItem) {
        adapter = new RecyclerReportAdapter(onInflateView, onBindView, onCountItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(adapter);
    }

    private void reloadRecycler(RecyclerView recyclerView, RecyclerReportAdapter adapter) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        recyclerView.setAdapter(adapter);
    }

    protected final LinearLayout.LayoutParams getParams() {
        return getParams(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected final LinearLayout.LayoutParams getParams(int width) {
        return new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private View getRow(String text, int inflateId, int txtId) {
        View v = inflateView(inflateId);
        // Rows fill the panel width, take wrap-content height and get a bottom margin of the row
        // margin; the text is fixed at the cell size and one line.
        LinearLayout.LayoutParams params = getParams(LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, mRowMarginPx);

        TextView txt = v.findViewById(txtId);

        txt.setText(text);
        txt.setHeight(mCellSize);
        txt.setMaxLines(1);
        txt.setLayoutParams(params);

        return v;
    }

    private View inflateItem() {
        // reports is non-null here because the adapter counts zero columns until setData stores a
        // list; the item is sized by the report count, matching the slot index that bindItem
        // writes.
        ReportItem reportItem = new ReportItem(context, reports.size());
        initReportItem(reportItem);
        return reportItem;
    }

    private void bindItem(ReportItem reportItem, List<? extends StatsReport> svList, int index) {
        if (svList == null || reportItem == null) {
            return;
        }

        int i = 0;
        // i advances for null reports too, so each slot keeps its report's list position and a
        // null report leaves its slot unset.
        for (StatsReport sv : svList) {
            if (sv != null) {
                reportItem.setValue(i, getItemCountByStats(0, sv.getValueList().get(index)));
            }
            i++;
        }
    }

    private int getItemCountByStats(int init, MedicDateValue value) {
        return init + value.getStats().getCount();
    }

    private void setWidth(int width, LinearLayout panel) {
        // Edits the panel's existing layout params in place, so the panel must already have
        // params.
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.width = width;
        panel.setLayoutParams(params);
    }

    public int getmRowMarginPx() {
        return mRowMarginPx;
    }

    public void setRowMarginPx(int mRowMarginPx) {
        this.mRowMarginPx = mRowMarginPx;
    }

    public int getmCellSize() {
        return mCellSize;
    }

    public void setCellSize(int mCellSize) {
        this.mCellSize = mCellSize;
    }

    public RecyclerView getRecyclerScrollPanel() {
        return recyclerScrollPanel;
    }
}
