/*
 * Serves as the shared fragment base for report screens. It binds the header views (user picture
 * and name, medications, start and end date, days spinner, PDF button) and forwards their clicks
 * and spinner choices to the presenter, which calls back through the ReportsViewCommon methods. It
 * also keeps a simple object queue that closes whenever a date is set and reopens on the next pop,
 * a list of RecyclerViews registered for synchronization, and square sizes in pixels for
 * subclasses. onViewCreated must run before the presenter's callbacks, since those write to the
 * bound views.
 */
package com.telrivel.common.ui.reports;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivel.common.R;
import com.telrivel.common.base.BaseMvpFragment;
import com.telrivel.common.model.UserProfile;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.common.view.OnResizeTreatmentPanel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class ReportParent<V extends ReportsViewCommon, P extends ReportPresenterAbs<V>> extends BaseMvpFragment<V, P> implements ReportsViewCommon, OnResizeTreatmentPanel {

    /**
     * Divisor that turns the seek bar's progress into a fraction, e.g. 250 gives 0.25.
     */
    private static final float MAX_SEEK_VALUE = 1000;
    protected SeekBar seek;

    public LinkedList bufferData;
    /**
     * While false, pushToBuffer drops its argument.
     */
    private boolean isBufferOpen = true;

    protected static final int START = 0;
    protected static final int END = 1;

    private ImageView userPictures;
    private TextView userName;
    private Button btnGeneratePdfReport;
    protected TextView medicationPreview;
    private ImageView openMedication;
    private Spinner daySpinner;
    private TextView startDate;
    private TextView endDate;

    protected HorizontalScrollView firstScrollPanel;
    protected HorizontalScrollView secondScrollPanel;

    public List<RecyclerView> bottomPanels = new ArrayList<>();

    /**
     * 30 dp and 1 dp in pixels, set in onCreate; both stay 0 if there is no activity at that
     * point.
     */
    protected float squareSize = 0;
    protected float squareMargin = 0;

    protected List<String> medications = new ArrayList<>();

    private boolean isUpdateSpinnerView = false;
    /**
     * Last position chosen by the user, restored by resetDaySpinner.
     */
    private int mLastSpinnerPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the activity check, so the queue exists even when the sizes cannot be
        // computed.
        bufferData = new LinkedList<>();

        if( getActivity() == null ) {
            return;
        }

        squareSize = BaseUtils.convertDpToPixel(getActivity(), 30);
        squareMargin = BaseUtils.convertDpToPixel(getActivity(), 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userPictures = view.findViewById(R.id.user_pictures);
        userName = view.findViewById(R.id.user_name);
        btnGeneratePdfReport = view.findViewById(R.id.btn_generate_pdf_report);
        medicationPreview = view.findViewById(R.id.medication_preview);
        openMedication = view.findViewById(R.id.open_medication);
        daySpinner = view.findViewById(R.id.days_spinner);
        startDate = view.findViewById(R.id.start_date);
        endDate = view.findViewById(R.id.end_date);

        // Listeners are attached only after every view is found, because they use the date views
        // and buttons.
        initClickListener();
        initDaySpinner();
    }

    @Override
    public void initUserView(String pictureUrl, UserProfile profile) {

        // pictureUrl must not be null; an empty string skips loading. The image is sized to the
        // view's current width and height.
        if( !pictureUrl.isEmpty() ) {
            Glide.with(getContext())
                    .load(pictureUrl)
                    .override(userPictures.getWidth(), userPictures.getHeight())
                    .centerCrop()
                    .into(userPictures);
        }

        if( userName != null && profile != null ) {

            // Posted to the name view's queue, so the presenter call runs later on the UI thread
            // rather than inside this method.
            userName.post(() -> ReportParent.this.getPresenter().setValidateUserName(
                    ReportParent.this.userName,
                    profile.getFirstName(),
                    profile.getLastName())
            );
        }
    }

    @Override
    public void setMedications(String medications) {
        medicationPreview.setText(medications);
    }

    @Override
    public void setStartDate(String startDate) {
        // Closes the buffer without emptying it; items queued earlier stay until popped.
        clearBuffer();

        this.startDate.setText(startDate);
    }

    @Override
    public void setEndDate(String endDate) {
        clearBuffer();

        this.endDate.setText(endDate);
    }

    @Override
    public void resetDaySpinner() {
        // When the position changes, marks the next selection event as coming from code, so it
        // does not trigger spinnerItemSelected again.
        isUpdateSpinnerView = daySpinner.getSelectedItemPosition() != mLastSpinnerPosition;
        daySpinner.setSelection(mLastSpinnerPosition);
    }

    public SeekBar getSeek() {
        return seek;
    }

    public void addViewToSynchronize(RecyclerView view) {
        bottomPanels.add(view);
    }

    protected void updatePanelsPosition() {
    }

    protected float getSeekProgress()  {
        if( seek == null ) {
            return 100;
        }

        // Returns a fraction of MAX_SEEK_VALUE, or 100 when no seek bar is set.
        return seek.getProgress() / MAX_SEEK_VALUE;
    }

    protected void initClickListener() {

        startDate.setOnClickListener(getOnDateClickListener(START));
        endDate.setOnClickListener(getOnDateClickListener(END));
        btnGeneratePdfReport.setOnClickListener(v -> getPresenter().onShareClicked());
        openMedication.setOnClickListener(v -> BaseUtils.showMessageAlert(
                getActivity(),
                getString(R.string.all_your_medications),
                getPresenter().formatMedications(medications, false),
                true,
                R.string.back,
                null)
        );
    }

    protected View.OnClickListener getOnDateClickListener(int dateState) {
        // Without a presenter the date views get a null listener, so taps on them do nothing.
        if( presenter == null ) {
            return null;
        }

        ReportPresenterAbs<V> presenter = getPresenter();

        if( dateState == START ) {
            return v -> {
                // The view stays unclickable until the presenter runs the callback, so further
                // taps are ignored in the meantime.
                v.setClickable(false);

                presenter.onStartDateClicked(() -> v.setClickable(true));
            };
        }

        if( dateState == END ) {
            return v -> {
                v.setClickable(false);

                presenter.onEndDateClicked(() -> v.setClickable(true));
            };
        }

        return null;
    }

    private void clearBuffer() {
        isBufferOpen = false;
    }

    private void initDaySpinner() {

        if( getContext() == null ) {
            return;
        }

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource( getContext(),
                R.array.amount_of_days, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(adapter);
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A selection caused by resetDaySpinner is skipped once; the flag is cleared after
                // every event, so the next user choice reaches the presenter.
                if( !isUpdateSpinnerView ) {
                    mLastSpinnerPosition = position;
                    getPresenter().spinnerItemSelected(position);
                }

                isUpdateSpinnerView = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    public Object popFromBuffer() {
        // Reopens the buffer on every call, even when the queue is empty.
        isBufferOpen = true;

        if( bufferData.isEmpty() ) {
            return null;
        }

        // Removes from the head, so items come out in the order they were pushed.
        return bufferData.pop();
    }

    public void pushToBuffer(Object obj) {
        if( !isBufferOpen ) {
            return;
        }

        bufferData.add(obj);
    }
}
