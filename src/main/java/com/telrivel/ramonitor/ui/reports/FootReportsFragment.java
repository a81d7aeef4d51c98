/*
 * Shows a foot-joint report with one column per entry of a reports response, and each column fills
 * twenty cells from the toe-joint values of one JointSymptoms record. newInstance packs the
 * response and a progress value into the fragment arguments. onCreate unpacks them, turns the
 * symptom map into a sorted list and stores progress in the inherited mProgress. The three
 * overrides give the Report base class the column count, an empty column view, and the data for a
 * column by position. onCreateView binds the inherited dataPanel and, after layout, passes the two
 * title panel widths to resizeTreatmentPanel.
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

public class FootReportsFragment extends Report {
    /**
     * Sorted columns built in onCreate; it stays null when there are no arguments or no response,
     * and countElementOfDataPanel turns that into 0 columns.
     */
    private List<JointFigureItem> jointSymptomsList;

    private static final String ARG_POST_RT = "arg_post_rt";
    private static final String ARG_PROGRESS = "arg_progress";

    public FootReportsFragment() {
    }

    /**
     * Values travel in the arguments Bundle rather than in fields, so a fragment rebuilt through
     * the empty constructor still finds them in onCreate; this is why the response must be
     * Serializable.
     */
    public static FootReportsFragment newInstance(ReportsResponse postRt, int progress) {
        FootReportsFragment reportsFragmentFragment = new FootReportsFragment();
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
            // Progress is read before the null check below, so it is kept even when the response
            // is missing, and it is 0 when the key is absent.
            mProgress = getArguments().getInt(ARG_PROGRESS, 0);
            ReportsResponse reportsResponse = (ReportsResponse) getArguments()
                    .getSerializable(ARG_POST_RT);
            // Without a response the list stays null, the report shows no columns and
            // showProgress(false) is skipped.
            if (reportsResponse == null) return;
            dataProcessing(reportsResponse.symptoms);
            showProgress(false);
        }
    }

    @Override
    protected void setColumnData(View view, int position) {
        // position indexes the list directly, so it must be below the count from
        // countElementOfDataPanel, and the view must be one built by inflateColumn.
        setFigureColumn((ReportItem) view, jointSymptomsList.get(position));
    }

    @Override
    protected int countElementOfDataPanel() {
        return (jointSymptomsList != null) ? jointSymptomsList.size() : 0;
    }

    @Override
    protected View inflateColumn() {
        // The 20 equals the twenty setValue slots, 0 to 19, that setFigureColumn fills; keep the
        // two in step when changing the joints shown.
        ReportItem reportItem = new ReportItem(getContext(), 20);

        reportItem.setBackgroundCellColor(getResources().getColor(R.color.chart_red));
        reportItem.setDateColor(getResources().getColor(R.color.med_table_item_selected));
        reportItem.setBigCellHeightDp(40);
        reportItem.setCellHeightDp(30);
        reportItem.setCellWidthDp(30);

        return reportItem;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foot_reports, container, false);

        dataPanel = view.findViewById(R.id.handsDataRecycler);

        // Deferred with post so it runs after the first layout pass; read directly inside
        // onCreateView, the measured widths would still be 0.
        view.post(() -> {
            int rightCol = view.findViewById(R.id.right_title_panel).getMeasuredWidth();
            int leftCol = view.findViewById(R.id.left_title_panel).getMeasuredWidth();
            resizeTreatmentPanel.resizePanel(rightCol, 0, leftCol, 0);

        });

        return view;
    }

    /**
     * Wraps each map entry and its key in a JointFigureItem and sorts by their natural order, so
     * columns follow that ordering rather than the map's iteration order. The map must not be
     * null; an empty map gives zero columns.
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

        int symptoms = jointSymptoms.getFootsSymptomsCount();
        item.setTotalValue(symptoms);

        // Date brightness marks days with any symptoms: a count of 3 gives alpha 100, and a count
        // of 0 gives 90.
        if (symptoms > 0) {
            item.setDateAlpha(100);
        } else {
            item.setDateAlpha(90);
        }

        String date = BaseUtils.formatDateForReports(jointSymptoms.date);
        item.setDate(date.toUpperCase());

        // Slots run along the left foot from little toe to big toe, then along the right foot from
        // big toe to little toe, two points per toe, so the feet mirror around the middle of the
        // column.
        item.setValue(0, jointSymptoms.jointLeftLittleToePoint1);
        item.setValue(1, jointSymptoms.jointLeftLittleToePoint2);
        item.setValue(2, jointSymptoms.jointLeftFourthToePoint1);
        item.setValue(3, jointSymptoms.jointLeftFourthToePoint2);
        item.setValue(4, jointSymptoms.jointLeftMiddleToePoint1);
        item.setValue(5, jointSymptoms.jointLeftMiddleToePoint2);
        item.setValue(6, jointSymptoms.jointLeftPointerToePoint1);
        item.setValue(7, jointSymptoms.jointLeftPointerToePoint2);
        item.setValue(8, jointSymptoms.jointLeftBigToePoint1);
        item.setValue(9, jointSymptoms.jointLeftBigToePoint2);
        item.setValue(10, jointSymptoms.jointRightBigToePoint1);
        item.setValue(11, jointSymptoms.jointRightBigToePoint2);
        item.setValue(12, jointSymptoms.jointRightPointerToePoint1);
        item.setValue(13, jointSymptoms.jointRightPointerToePoint2);
        item.setValue(14, jointSymptoms.jointRightMiddleToePoint1);
        item.setValue(15, jointSymptoms.jointRightMiddleToePoint2);
        item.setValue(16, jointSymptoms.jointRightFourthToePoint1);
        item.setValue(17, jointSymptoms.jointRightFourthToePoint2);
        item.setValue(18, jointSymptoms.jointRightLittleToePoint1);
        item.setValue(19, jointSymptoms.jointRightLittleToePoint2);
    }
}
