/*
 * Shows a hand-finger report with one column per entry of a reports response, and each column
 * fills thirty cells from the finger-joint values of one JointSymptoms record. newInstance stores
 * the response and a progress value in the fragment arguments, and onCreate reads them back,
 * stores progress in the inherited mProgress and builds a sorted list from the symptom map. The
 * overrides supply the Report base class with the column count through the inherited getSize, an
 * empty thirty-cell column, and the data for a column by position. onCreateView binds dataPanel
 * and, once layout has run, hands the title panel widths to resizeTreatmentPanel.
 */
package com.telrivel.ramonitor.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telrivel.common.network.entity.JointSymptoms;
import com.telrivel.common.network.entity.ReportsResponse;
import com.telrivel.common.ui.reports.Report;
import com.telrivel.common.ui.reports.ReportItem;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.ramonitor.R;
import com.telrivel.ramonitor.model.JointFigureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HandReportsFragment extends Report {

    /**
     * Null until onCreate gets a response; it is passed to the inherited getSize for the column
     * count instead of being checked here.
     */
    private List<JointFigureItem> jointSymptomsList;

    private static final String ARG_POST_RT = "arg_post_rt";
    private static final String ARG_PROGRESS = "arg_progress";

    public HandReportsFragment() {
    }

    /**
     * Arguments go through a Bundle so a fragment rebuilt through the empty constructor still
     * finds them in onCreate; the response must be Serializable for that.
     */
    public static HandReportsFragment newInstance(ReportsResponse postRt, int progress) {
        HandReportsFragment reportsFragmentFragment = new HandReportsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_RT, postRt);
        args.putInt(ARG_PROGRESS, progress);

        reportsFragmentFragment.setArguments(args);
        return reportsFragmentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ReportsResponse reportsResponse = (ReportsResponse) getArguments()
                    .getSerializable(ARG_POST_RT);

            // Progress is stored before the null return below, so a missing response still keeps
            // it; it defaults to 0 when absent.
            mProgress = getArguments().getInt(ARG_PROGRESS, 0);
            // A missing response leaves the list null and builds no columns.
            if (reportsResponse == null) return;
            dataProcessing(reportsResponse.symptoms);
        }
    }

    @Override
    protected void setColumnData(View view, int position) {
        // position indexes the sorted list directly and must be below countElementOfDataPanel's
        // result; view must come from inflateColumn.
        setFigureColumn((ReportItem) view, jointSymptomsList.get(position));
    }

    @Override
    protected int countElementOfDataPanel() {
        return getSize(jointSymptomsList);
    }

    @Override
    protected View inflateColumn() {
        // The 30 equals the thirty setValue slots, 0 to 29, filled in setFigureColumn; change both
        // together.
        ReportItem reportItem = new ReportItem(getContext(), 30);

        reportItem.setBackgroundCellColor(getResources().getColor(R.color.chart_red));
        reportItem.setDateColor(getResources().getColor(R.color.med_table_item_selected));
        reportItem.setCellHeightDp(20);
        reportItem.setCellWidthDp(30);

        return reportItem;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand_reports, container, false);

        dataPanel = view.findViewById(R.id.handsDataRecycler);


        // Posted so it runs after layout, when the title panels have real measured widths instead
        // of 0.
        view.post(() -> {
            int rightCol = view.findViewById(R.id.right_title_panel).getMeasuredWidth();
            int leftCol = view.findViewById(R.id.left_title_panel).getMeasuredWidth();
            resizeTreatmentPanel.resizePanel(rightCol, 0, leftCol, 0);
        });

        return view;
    }

    /**
     * Wraps every entry and its key in a JointFigureItem and sorts by their natural order, which
     * fixes the column order. An empty map gives no columns; the map itself must not be null.
     */
    private void dataProcessing(Map<String, JointSymptoms> jointSymptomsMap) {
        jointSymptomsList = new ArrayList<>();

        for (Map.Entry<String, JointSymptoms> entry : jointSymptomsMap.entrySet()) {
            jointSymptomsList.add(new JointFigureItem(entry.getKey(), entry.getValue()));
        }
        Collections.sort(jointSymptomsList);
    }

    private void setFigureColumn(@NonNull ReportItem item, JointFigureItem data) {
        JointSymptoms jointSymptoms = data.jointSymptoms;

        int symptoms = jointSymptoms.getHandsFingersSymptomsCount();
        item.setTotalValue(symptoms);

        // Example: a count of 2 shows the date at alpha 100, and a count of 0 dims it to 90.
        if (symptoms > 0) {
            item.setDateAlpha(100);
        } else {
            item.setDateAlpha(90);
        }

        String date = BaseUtils.formatDateForReports(jointSymptoms.date);
        item.setDate(date.toUpperCase());

        // Left hand fingers 1 to 5, then right hand fingers 5 to 1, three points each, so the two
        // hands mirror around the middle of the column.
        item.setValue(0, jointSymptoms.jointLeftFinger1point1);
        item.setValue(1, jointSymptoms.jointLeftFinger1point2);
        item.setValue(2, jointSymptoms.jointLeftFinger1point3);
        item.setValue(3, jointSymptoms.jointLeftFinger2point1);
        item.setValue(4, jointSymptoms.jointLeftFinger2point2);
        item.setValue(5, jointSymptoms.jointLeftFinger2point3);
        item.setValue(6, jointSymptoms.jointLeftFinger3point1);
        item.setValue(7, jointSymptoms.jointLeftFinger3point2);
        item.setValue(8, jointSymptoms.jointLeftFinger3point3);
        item.setValue(9, jointSymptoms.jointLeftFinger4point1);
        item.setValue(10, jointSymptoms.jointLeftFinger4point2);
        item.setValue(11, jointSymptoms.jointLeftFinger4point3);
        item.setValue(12, jointSymptoms.jointLeftFinger5point1);
        item.setValue(13, jointSymptoms.jointLeftFinger5point2);
        item.setValue(14, jointSymptoms.jointLeftFinger5point3);
        item.setValue(15, jointSymptoms.jointRightFinger5point1);
        item.setValue(16, jointSymptoms.jointRightFinger5point2);
        item.setValue(17, jointSymptoms.jointRightFinger5point3);
        item.setValue(18, jointSymptoms.jointRightFinger4point1);
        item.setValue(19, jointSymptoms.jointRightFinger4point2);
        item.setValue(20, jointSymptoms.jointRightFinger4point3);
        item.setValue(21, jointSymptoms.jointRightFinger3point1);
        item.setValue(22, jointSymptoms.jointRightFinger3point2);
        item.setValue(23, jointSymptoms.jointRightFinger3point3);
        item.setValue(24, jointSymptoms.jointRightFinger2point1);
        item.setValue(25, jointSymptoms.jointRightFinger2point2);
        item.setValue(26, jointSymptoms.jointRightFinger2point3);
        item.setValue(27, jointSymptoms.jointRightFinger1point1);
        item.setValue(28, jointSymptoms.jointRightFinger1point2);
        item.setValue(29, jointSymptoms.jointRightFinger1point3);
    }
}
