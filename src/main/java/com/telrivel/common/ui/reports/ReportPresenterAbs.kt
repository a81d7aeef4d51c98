/*
 * Keeps a report date range as DateTime values plus their response-formatted strings, along with
 * an inclusive day count. Date-picker callbacks check a chosen date against the other end of the
 * range, against now, and against a one-year span. A valid date updates that state and the view,
 * then goes through checkStatsDates. checkStatsDates asks for confirmation on ranges over 31 days
 * before calling the subclass's getAllStats. Spinner presets reset both ends to now and move the
 * start back. Helpers also sort and join medication names, build the user's photo path, and shrink
 * or wrap the user's name to fit a TextView.
 */
package com.telrivel.common.ui.reports

import android.util.TypedValue
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Collections
import java.util.Comparator

abstract class ReportPresenterAbs<T : ReportsViewCommon>(protected val dialogManager: DialogManager,
                                                         protected val dao: UserDao) : BaseRxPresenter<T>() {

 /**
  * Read once from the DAO at construction; it may be null, which showUserView tolerates.
  */
 private val mUser: UserProfile?
 var mCountOfDays: Int? = null
 protected var fromDate: DateTime
 protected var fromDateStr: String?
 protected var toDate: DateTime
 protected var toDateStr: String?

 init {
  this.fromDate = DateTime.now()
  this.fromDateStr = BaseUtils.getStringDateResponse(this.fromDate)

  this.toDate = DateTime.now()
  this.toDateStr = BaseUtils.getStringDateResponse(this.toDate)

  mUser = dao.getCurrentUser()
 }

 abstract fun getAllStats(dateFrom: String, dateTo: String)
 abstract fun onShareClicked()


 fun onStartDateClicked(actionAfterShow: Runnable) {
  val listener = object : DialogManager.OnDateSelectedListener {
   override fun onDateSelected(dateTime: DateTime) {

    // Checks run in order and only the first failing one shows a message: start more than a day
    // after toDate, start in the future, or start more than a year before toDate.
    if (dateTime.minusDays(1).isAfter(toDate)) {
     dialogManager.showInfoDialog(R.string.invalid_start_time, null, null)
    } else if (dateTime.isAfter(DateTime.now())) {
     dialogManager.showInfoDialog(R.string.invalid_end_time_after_now, null, null)
    } else if (toDate.minusYears(1).isAfter(dateTime)) {
     dialogManager.showInfoDialog(R.string.invalid_range_reports, null, null)
    } else {
     fromDate = dateTime
     this@ReportPresenterAbs.fromDateStr = BaseUtils.getStringDateResponse(fromDate)
     // The day count runs from the new start date through toDate inclusive.
     val days = Days.daysBetween(fromDate.toLocalDate(), toDate.toLocalDate().plusDays(1))
     // E.g. a start two days before toDate gives daysBetween over three calendar days, so the
     // count is 3.
     mCountOfDays = days.days
     view?.setStartDate(fromDateStr)
     var endDate: String? = toDateStr
     // If toDateStr is null, the end falls back to the current time, formatted by getStringDate
     // rather than getStringDateResponse.
     if (endDate == null) endDate = BaseUtils.getStringDate(System.currentTimeMillis())
     checkStatsDates(fromDateStr!!, endDate!!)
    }
   }
  }

  // The picker always opens at the current time, whatever range is selected.
  dialogManager.showDatePicker(DateTime.now(), listener, actionAfterShow)
 }

 fun onEndDateClicked(actionAfterShow: Runnable) {
  val listener = object : DialogManager.OnDateSelectedListener {
   override fun onDateSelected(dateTime: DateTime) {
    // These are the mirror-image rules for the end date: more than a day before fromDate, in the
    // future, or over a year after fromDate.
    if (dateTime.plusDays(1).isBefore(fromDate)) {
     dialogManager.showInfoDialog(R.string.invalid_end_time, null, null)
    } else if (dateTime.isAfter(DateTime.now())) {
     dialogManager.showInfoDialog(R.string.invalid_end_time_after_now, null, null)
    } else if (fromDate.plusYears(1).isBefore(dateTime)) {
     dialogManager.showInfoDialog(R.string.invalid_range_reports, null, null)
    } else {
     toDate = dateTime
     this@ReportPresenterAbs.toDateStr = BaseUtils.getStringDateResponse(toDate)
     val days = Days.daysBetween(fromDate.toLocalDate(), toDate.toLocalDate().plusDays(1))
     mCountOfDays = days.days
     view?.setEndDate(toDateStr)
     val startDate = fromDateStr
     // Stats are requested only when a start string exists.
     if (startDate != null) checkStatsDates(startDate, toDateStr!!)
    }
   }
  }

  dialogManager.showDatePicker(DateTime.now(), listener, actionAfterShow)
 }

 fun checkStatsDates(fromDateStr: String, toDateStr: String) {
  // The warning appears only when the range exceeds 31 days. Preset 0 (start 29 days back) loads
  // directly, while preset 1 (59 days back) asks first. OK loads the stats, and cancel resets the
  // view's spinner.
  if (toDate.minusDays(31).isAfter(fromDate)) {
   val listener = object : DialogManager.OnAcceptClickListener {
    override fun onOkClick() {
     getAllStats(fromDateStr, toDateStr)
    }

    override fun onCancel() {
     ifViewAttached { view -> view.resetDaySpinner() }
    }
   }
   dialogManager.showAcceptDialog(null, R.string.generating_chart_warning, listener = listener)
  } else {
   getAllStats(fromDateStr, toDateStr)
  }
 }

 /**
  * The caller's list is sorted in place by natural string order, then joined with ", " or a
  * newline with no trailing separator; an empty list gives "".
  */
 fun formatMedications(medications: MutableList<String>, horizontal: Boolean): String {
  val sb = StringBuilder()
  Collections.sort(medications, Comparator { s: String, s2: String -> s.compareTo(s2) })
  medications.iterator().let { itemsIterator ->
   if (horizontal) {
    while (itemsIterator.hasNext()) {
     sb.append(itemsIterator.next())
     if (itemsIterator.hasNext()) {
      sb.append(", ")
     }
    }
   } else {
    while (itemsIterator.hasNext()) {
     sb.append(itemsIterator.next())
     if (itemsIterator.hasNext()) {
      sb.append("\n")
     }
    }
   }
  }
  return sb.toString()
 }

 /**
  * The range is reset to now first, then positions 0, 1 and 2 move the start back 29, 59 or 89
  * days for inclusive counts of 30, 60 and 90. Any other position keeps the one-day range and
  * leaves mCountOfDays unchanged.
  */
 fun spinnerItemSelected(position: Int) {
  resetCalendar()
  when (position) {
   0 -> {
    fromDate = DateTime.now().minusDays(29)
    fromDateStr = BaseUtils.getStringDateResponse(fromDate)
    mCountOfDays = 30
   }
   1 -> {
    fromDate = DateTime.now().minusDays(59)
    fromDateStr = BaseUtils.getStringDateResponse(fromDate)
    mCountOfDays = 60
   }
   2 -> {
    fromDate = DateTime.now().minusDays(89)
    fromDateStr = BaseUtils.getStringDateResponse(fromDate)
    mCountOfDays = 90
   }
  }
  checkStatsDates(fromDateStr!!, toDateStr!!)
 }

 fun showUserView() {
  var userPhotoPath = ""
  val user = mUser
  // The photo path is built only when both URL parts exist; otherwise the view receives an empty
  // string.
  if (user?.avatarBaseUrl != null && user.avatarPath != null) {
   userPhotoPath = user.avatarBaseUrl + "/" + user.avatarPath
  }
  ifViewAttached { view -> view.initUserView(userPhotoPath, mUser) }
 }

 protected fun resetCalendar() {
  ifViewAttached { view ->
   view.setStartDate("")
   view.setEndDate("")
  }
  fromDate = DateTime.now()
  toDate = DateTime.now()
  fromDateStr = BaseUtils.getStringDateResponse(fromDate)
  toDateStr = BaseUtils.getStringDateResponse(toDate)
 }

 /**
  * Method fits the names on one or more rows in case of TextView width overflow
  */
 fun setValidateUserName(userName: TextView, firstName: String?, lastName: String?) {
  var tempFirstName = firstName
  var tempLastName = lastName
  // set start text size and variable
  val startTextSize = userName.textSize
  // Each character is estimated at 0.8 of the current text size in pixels.
  var textSize = 0.8f * startTextSize

  // get TextView width
  val viewWidth = userName.width.toFloat()

  // get approximate length of the string
  val firstLength = firstName?.length ?: 0
  val lastLength = lastName?.length ?: 0
  val length = firstLength + lastLength + 1
  // E.g. names of 5 and 6 characters give length 12; at text size 40 px that is 12 × 32 = 384 px.
  val lengthMeasure = length * textSize

  // if the text is too long to fit in one line
  if (lengthMeasure > viewWidth) {
   // if the text is short enough not to have to use multiple lines
   if (lengthMeasure * 0.6 < viewWidth) {
    // Shrinks the font in proportion to the overflow but keeps one line; with width 300 and the
    // 384 estimate, 40 × 300 / 384 gives 31.25 px.
    val sizeTwoLine = startTextSize * (viewWidth / lengthMeasure)
    userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTwoLine)
    val wholeName = String.format("%s %s", tempFirstName, tempLastName)
    userName.text = wholeName
   } else { // if the text is too long and it is necessary to use multiple lines
    // Halves the font and computes how many characters fit per line; e.g. start 40 gives 20 px, 16
    // px per character, and 18 characters in a 300 px view. A name that reaches that limit is cut
    // to 18 characters plus "...".
    textSize = startTextSize / 2f
    val modTextSize = 0.8f * textSize
    val nameSymbols: Int = (viewWidth / modTextSize).toInt() // we see what's the maximum number of characters that will fit in the TextView line
    val maxLength = if (firstLength > lastLength) firstLength else lastLength
    if (maxLength > nameSymbols) {
     if (firstName != null && nameSymbols <= firstLength) {
      tempFirstName = firstName.substring(0, nameSymbols) + "..."
     }
     if (lastName != null && nameSymbols <= lastLength) {
      tempLastName = lastName.substring(0, nameSymbols) + "..."
     }
    }
    userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    val wholeName = String.format("%s \n%s", tempFirstName, tempLastName)
    userName.text = wholeName
   }
  } else { // if the text fits in one line
   // Both the text size and the names stay unchanged here.
   val wholeName = String.format("%s %s", firstName, lastName)
   userName.text = wholeName
  }
 }

}
