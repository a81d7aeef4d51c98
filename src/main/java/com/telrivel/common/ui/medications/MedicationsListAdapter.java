/*
 * Shows a list of Medication items as rows, each with a checkbox and a delete icon. getView builds
 * each row from the medication_row layout, labels and checks the box from the item, and shows the
 * delete icon only for items that have a creator. Checkbox changes and icon taps are passed, with
 * that row's medication, to the single listener set through setOnItemClickListener. When no
 * listener is set, these events are ignored.
 */
package com.telrivel.common.ui.medications;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.telrivel.common.R;
import com.telrivel.common.model.Medication;
import com.telrivel.common.utils.BaseUtils;

import timber.log.Timber;

public class MedicationsListAdapter extends ArrayAdapter<Medication> {
    private final Context context;
    /**
     * Null until setOnItemClickListener is called. Each row callback reads this field when its
     * event fires, so a listener set after rows exist still receives their events.
     */
    private OnItemClickListener listener;


    public interface OnItemClickListener {
        public void onCheckedChange(boolean isChecked, Medication medication);

        public void onDeleteClick(Medication medication);
    }

    public MedicationsListAdapter(Context context) {
        super(context, R.layout.medication_row);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused. The context must be
        // an Activity, or the cast throws ClassCastException.
        View rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.medication_row, parent, false);
        Medication medication = getItem(position);
        Timber.d("Medications is Mine %s", medication.getMine());
        final CheckBox cbMedication = rowView.findViewById(R.id.medication_checkBox);
        final ImageView ivDelete = rowView.findViewById(R.id.iv_delete);

        cbMedication.setText(BaseUtils.getFullMedicationName(medication));
        // The checked state is set before the change listener is attached, so filling in the row
        // does not report a change back to the listener.
        cbMedication.setChecked(medication.getMine());

        cbMedication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) listener.onCheckedChange(isChecked, medication);
            }
        });

        // A non-null creator makes the delete icon visible. Otherwise the icon is made INVISIBLE
        // rather than GONE, so it still keeps its space in the row.
        if (medication.getCreated_by() != null)
        {
            ivDelete.setVisibility(View.VISIBLE);
        }
        else {
            ivDelete.setVisibility(View.INVISIBLE);
        }

        // The click handler captures this row's medication, so a tap reports the item the row was
        // built for.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(medication);
            }
        });

        return rowView;
    }


}
