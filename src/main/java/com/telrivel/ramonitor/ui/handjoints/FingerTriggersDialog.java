/*
 * Shows a dialog of twelve check boxes, giving pain, swelling, stiffness and warmth for each of
 * three joints, prefilled from three BaseJoint objects. newInstance stores the point key, the
 * title and the joints in the fragment arguments. onCreateDialog reads them back, builds the view
 * and ticks each box whose stored value is 1. On Apply, three new BaseJoint objects are built from
 * the boxes and handed to the listener registered with setListener, along with the unchanged point
 * key and the count of ticked boxes.
 */
package com.telrivel.ramonitor.ui.handjoints;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telrivel.common.model.BaseJoint;
import com.telrivel.ramonitor.R;

import java.util.ArrayList;
import java.util.List;

public class FingerTriggersDialog extends DialogFragment {
    /**
     * These are the argument keys. newInstance writes and onCreateDialog reads under the same
     * names, so a rename must be made on both sides.
     */
    private static final String JOINT1 = "joint1";
    private static final String JOINT2 = "joint2";
    private static final String JOINT3 = "joint3";
    private static final String CURRENT_POINT = "current_point";
    private static final String TITLE = "title";
    /**
     * The listener is set through setListener, not through the arguments. It must be non-null
     * before Apply is pressed, because the handler calls it without a check.
     */
    private TriggersSelectedListener listener;
    /**
     * Field, not local, so the Apply handler can update it. It is reset at the start of each click
     * on Apply.
     */
    private int counter = 0;

    /**
     * The dialog never reads currentPoint itself; it is only returned to the listener so the
     * caller can tell which point the result belongs to.
     */
    public static FingerTriggersDialog newInstance(String currentPoint, String title, BaseJoint joint1, BaseJoint joint2, BaseJoint joint3) {
        Bundle args = new Bundle();

        args.putString(CURRENT_POINT, currentPoint);
        args.putString(TITLE, title);
        args.putSerializable(JOINT1, joint1);
        args.putSerializable(JOINT2, joint2);
        args.putSerializable(JOINT3, joint3);

        FingerTriggersDialog fragment = new FingerTriggersDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All five arguments are assumed to be present. A missing joint fails at its setChecked
        // call below, and a missing title fails at title.equals.
        BaseJoint joint1Result = (BaseJoint) getArguments().getSerializable(JOINT1);
        BaseJoint joint2Result = (BaseJoint) getArguments().getSerializable(JOINT2);
        BaseJoint joint3Result = (BaseJoint) getArguments().getSerializable(JOINT3);
        String currentPoint = getArguments().getString(CURRENT_POINT);
        String title = getArguments().getString(TITLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_finger_selector_triggers, null);
        TextView titleField = view.findViewById(R.id.finger_info);
        titleField.setText(title);
        CheckBox fingerPain1 = view.findViewById(R.id.finger_pain_1);
        CheckBox fingerPain2 = view.findViewById(R.id.finger_pain_2);
        CheckBox fingerPain3 = view.findViewById(R.id.finger_pain_3);
        CheckBox swelling1 = view.findViewById(R.id.finger_swelling_1);
        CheckBox swelling2 = view.findViewById(R.id.finger_swelling_2);
        CheckBox swelling3 = view.findViewById(R.id.finger_swelling_3);
        CheckBox stiffness1 = view.findViewById(R.id.finger_stiffness_1);
        CheckBox stiffness2 = view.findViewById(R.id.finger_stiffness_2);
        CheckBox stiffness3 = view.findViewById(R.id.finger_stiffness_3);
        CheckBox warmth1 = view.findViewById(R.id.finger_warmth_1);
        CheckBox warmth2 = view.findViewById(R.id.finger_warmth_2);
        CheckBox warmth3 = view.findViewById(R.id.finger_warmth_3);
        Button apply = view.findViewById(R.id.btn_apply);
        Button cancel = view.findViewById(R.id.btn_cancel);

        apply.setOnClickListener(v -> {
            List<List<Boolean>> listOfLists = new ArrayList<>();
            listOfLists.add(createList(fingerPain1, swelling1, stiffness1, warmth1));
            listOfLists.add(createList(fingerPain2, swelling2, stiffness2, warmth2));
            listOfLists.add(createList(fingerPain3, swelling3, stiffness3, warmth3));

            // The counter is reset so that a second click on Apply counts afresh. For example,
            // ticking pain and swelling of the first joint and warmth of the third gives 3, and
            // ticking every box gives 12.
            counter = 0;
            for (List<Boolean> list : listOfLists) {
                for (Boolean item : list) {
                    if (item) counter++;
                }
            }

            // Each result is a fresh BaseJoint holding only 1 or 0 in its four fields. The objects
            // passed to newInstance are not modified.
            BaseJoint result1 = createBaseJoint(fingerPain1, swelling1, stiffness1, warmth1);
            BaseJoint result2 = createBaseJoint(fingerPain2, swelling2, stiffness2, warmth2);
            BaseJoint result3 = createBaseJoint(fingerPain3, swelling3, stiffness3, warmth3);

            listener.onDone(currentPoint, result1, result2, result3, counter);
        });

        cancel.setOnClickListener(v -> dismiss());

        // A box starts ticked only when the stored value is exactly 1. A value of 0 or any other
        // number shows as unticked and comes back as 0 after Apply.
        fingerPain1.setChecked(joint1Result.pain == 1);
        fingerPain2.setChecked(joint2Result.pain == 1);
        fingerPain3.setChecked(joint3Result.pain == 1);
        swelling1.setChecked(joint1Result.swelling == 1);
        swelling2.setChecked(joint2Result.swelling == 1);
        swelling3.setChecked(joint3Result.swelling == 1);
        stiffness1.setChecked(joint1Result.stiffness == 1);
        stiffness2.setChecked(joint2Result.stiffness == 1);
        stiffness3.setChecked(joint3Result.stiffness == 1);
        warmth1.setChecked(joint1Result.warmth == 1);
        warmth2.setChecked(joint2Result.warmth == 1);
        warmth3.setChecked(joint3Result.warmth == 1);

        // The title is compared with the localized string resource, so the caller must pass that
        // exact text for the third column to be hidden. Hiding does not clear the boxes, so values
        // set from joint3 still count in the total and come back in result3.
        if (title.equals(getString(R.string.finger_5))) {
            fingerPain3.setVisibility(View.GONE);
            swelling3.setVisibility(View.GONE);
            stiffness3.setVisibility(View.GONE);
            warmth3.setVisibility(View.GONE);
            TextView lastDigit = view.findViewById(R.id.last_digit);
            lastDigit.setVisibility(View.GONE);
        }

        builder.setView(view);
        return builder.create();
    }

    private List<Boolean> createList(CheckBox pain, CheckBox swelling, CheckBox stiffness, CheckBox warmth) {
        List<Boolean> fingerState = new ArrayList<>();
        fingerState.add(pain.isChecked());
        fingerState.add(swelling.isChecked());
        fingerState.add(stiffness.isChecked());
        fingerState.add(warmth.isChecked());
        return fingerState;
    }

    private BaseJoint createBaseJoint(CheckBox pain, CheckBox swell, CheckBox stiff, CheckBox warm) {
        BaseJoint baseJoint = new BaseJoint();
        baseJoint.pain = pain.isChecked() ? 1 : 0;
        baseJoint.swelling = swell.isChecked() ? 1 : 0;
        baseJoint.stiffness = stiff.isChecked() ? 1 : 0;
        baseJoint.warmth = warm.isChecked() ? 1 : 0;
        return baseJoint;
    }

    public void setListener(TriggersSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * total is the number of ticked boxes across all three joints, from 0 to 12.
     */
    public interface TriggersSelectedListener {
        void onDone(String currentPoint, BaseJoint result1, BaseJoint result2, BaseJoint result3, int total);
    }
}
