/*
 * Shows a large-joint report with one column per entry of a reports response, and each column
 * fills fourteen cells such as cervical, shoulders, knees and ankles. newInstance stores the
 * response and progress in the arguments, and onCreate rebuilds a sorted list from the symptom map
 * and stores progress in mProgress. Unlike the hand and foot reports, the list exists from
 * construction, and each column's total is summed here by calcTotalSymptoms. onCreateView binds
 * dataPanel and, after layout, passes the joint panel widths on, but only when
 * resizeTreatmentPanel is set.
 */
package com.telrivel.ramonitor.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

public class JointReportsFragment extends Report {

    private List<JointFigureItem> jointSymptomsList;

    private static final String ARG_POST_RT = "arg_post_rt";
    private static final String ARG_PROGRESS = "arg_progress";

    /**
     * Creating the list here means countElementOfDataPanel and setColumnData never meet null, even
     * when onCreate finds no response.
     */
    public JointReportsFragment() {
        jointSymptomsList = new ArrayList<>();
    }

    /**
     * Arguments travel in a Bundle so a fragment rebuilt through the empty constructor still gets
     * them; the response must be Serializable.
     */
    public static JointReportsFragment newInstance(ReportsResponse postRt, int progress) {
        JointReportsFragment jointReportsFragment = new JointReportsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_RT, postRt);
        args.putInt(ARG_PROGRESS, progress);

        jointReportsFragment.setArguments(args);
        return jointReportsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ReportsResponse reportsResponse = (ReportsResponse) getArguments()
                    .getSerializable(ARG_POST_RT);
            // With no response the list simply stays empty, giving zero columns.
            if (reportsResponse != null) {
                dataProcessing(reportsResponse.symptoms);
            }

            // Progress is read whether or not a response was present, defaulting to 0.
            mProgress = getArguments().getInt(ARG_PROGRESS, 0);
        }
    }

    @Override
    protected void setColumnData(View view, int position) {
        // position indexes the list directly, so it must be below the count from
        // countElementOfDataPanel.
        setFigureColumn((ReportItem) view, jointSymptomsList.get(position));
    }

    @Override
    protected int countElementOfDataPanel() {
        return getSize(jointSymptomsList);
    }

    @Override
    protected View inflateColumn() {

        // The 14 equals the fourteen setValue slots, 0 to 13, filled in setFigureColumn.
        ReportItem reportItem = new ReportItem(getContext(), 14);

        reportItem.setBackgroundCellColor(getResources().getColor(R.color.chart_red));
        reportItem.setDateColor(getResources().getColor(R.color.med_table_item_selected));
        reportItem.setCellHeightDp(20);
        reportItem.setCellWidthDp(30);

        return reportItem;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joint_reports, container, false);

        dataPanel = (RecyclerView) view.findViewById(R.id.figureDataRecycler);

        // Posted so the joint panels have been measured; before layout their widths would be 0.
        view.post(() -> {
            int rightCol = view.findViewById(R.id.right_joints_panel).getMeasuredWidth();
            int leftCol = view.findViewById(R.id.left_joints_panel).getMeasuredWidth();
            // While resizeTreatmentPanel is null the widths are dropped and no resize happens.
            if(resizeTreatmentPanel != null) {
                resizeTreatmentPanel.resizePanel(rightCol, 0, leftCol, 0);
            }
        });

        return view;
    }

    private void dataProcessing(Map<String, JointSymptoms> jointSymptomsMap) {
        // Clearing first keeps a repeated call from appending duplicate columns.
        jointSymptomsList.clear();
        for (Map.Entry<String, JointSymptoms> entry : jointSymptomsMap.entrySet()) {
            jointSymptomsList.add(new JointFigureItem(entry.getKey(), entry.getValue()));
        }

        Collections.sort(jointSymptomsList);
    }

    private void setFigureColumn(@NonNull ReportItem item, JointFigureItem data) {
        JointSymptoms jointSymptoms = data.jointSymptoms;

        // Example: cervical 1 and left knee 2 with all else 0 gives a total of 3, so the date
        // shows at alpha 100.
        int symptoms = calcTotalSymptoms(jointSymptoms);
        item.setTotalValue(symptoms);

        if (symptoms > 0) {
            item.setDateAlpha(100);
        } else {
            item.setDateAlpha(90);
        }

        String date = BaseUtils.formatDateForReports(jointSymptoms.date);
        item.setDate(date.toUpperCase());

        // Slot order is not strictly left then right: shoulders and elbows put left first, while
        // hips, hands, knees and ankles put right first.
        item.setValue(0, jointSymptoms.jointCervical);
        item.setValue(1, jointSymptoms.jointShoulderLeft);
        item.setValue(2, jointSymptoms.jointShoulderRight);
        item.setValue(3, jointSymptoms.jointElbowLeft);
        item.setValue(4, jointSymptoms.jointElbowRight);
        item.setValue(5, jointSymptoms.jointLumbar);
        item.setValue(6, jointSymptoms.jointHipRight);
        item.setValue(7, jointSymptoms.jointHipLeft);
        item.setValue(8, jointSymptoms.jointHandRight);
        item.setValue(9, jointSymptoms.jointHandLeft);
        item.setValue(10, jointSymptoms.jointKneeRight);
        item.setValue(11, jointSymptoms.jointKneeLeft);
        item.setValue(12, jointSymptoms.jointAnkleRight);
        item.setValue(13, jointSymptoms.jointAnkleLeft);
    }

    /**
     * Adds the same fourteen fields that fill slots 0 to 13, so the total always matches the cells
     * shown; the order of the addition differs but the sum does not.
     */
    private int calcTotalSymptoms(@NonNull JointSymptoms jointSymptoms) {
        return jointSymptoms.jointCervical + jointSymptoms.jointShoulderLeft
                + jointSymptoms.jointShoulderRight + jointSymptoms.jointElbowLeft
                + jointSymptoms.jointElbowRight + jointSymptoms.jointLumbar
                + jointSymptoms.jointHipLeft + jointSymptoms.jointHipRight
                + jointSymptoms.jointHandLeft + jointSymptoms.jointHandRight
                + jointSymptoms.jointKneeLeft + jointSymptoms.jointKneeRight
                + jointSymptoms.jointAnkleLeft + jointSymptoms.jointAnkleRight;
    }
}
