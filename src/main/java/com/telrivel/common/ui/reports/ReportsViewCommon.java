/*
 * Defines the calls a presenter makes on a report screen: filling the user header, medications and
 * date range, resetting the day spinner, and toggling a progress dialog.
 */
package com.telrivel.common.ui.reports;

import com.telrivel.common.base.BaseView;
import com.telrivel.common.model.UserProfile;

public interface ReportsViewCommon extends BaseView {

    void initUserView(String pictureUrl, UserProfile userProfile);

    void setMedications(String medications);

    void setStartDate(String startDate);

    void setEndDate(String endDate);

    void resetDaySpinner();

    void showReportsProgressDialog(Boolean isShow);
}
