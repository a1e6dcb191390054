/*
 * Shows a date picker dialog and publishes each choice as a DatePickerResult on a subject that
 * callers get from subscribe(). setInitialDate stores the date in the fragment arguments, so it
 * has to be called before onCreateDialog reads them. In that bundle, Long.MAX_VALUE means there is
 * no initial date. Picking a date emits that day at noon with delete false. The neutral delete
 * button appears only when an initial date exists, and it emits a null date with delete true.
 */
package de.weldalio.apps.android.weldalio.ui.forms.date

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.toCalendar
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    data class DatePickerResult(val date: Date?, val delete: Boolean)

    /**
     * A BehaviorSubject replays the latest result to a subscriber that attaches after it was
     * emitted.
     */
    private val dateSubject = BehaviorSubject.create<DatePickerResult>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        /**
         * Missing arguments and a missing key both fall back to the same sentinel, so both mean no
         * initial date.
         */
        val date = arguments?.getLong("date", Long.MAX_VALUE) ?: Long.MAX_VALUE
        val hasInitialDate = date != Long.MAX_VALUE

        // Without an initial date the picker starts 18 years back
        var year = c[YEAR] - 18
        /**
         * DatePickerDialog months are zero-based, so this default opens on 1 February, 18 years
         * before the current year.
         */
        var month = 1
        var day = 1
        if (hasInitialDate) {
            val initialDate = Date(date).toCalendar()
            year = initialDate[YEAR]
            // Calendar.MONTH is already zero-based like the dialog's month, so it is passed on
            // unchanged.
            month = initialDate[MONTH]
            day = initialDate[DAY_OF_MONTH]

        }
        // Create a new instance of DatePickerDialog and return it

        val datePickerDialog = DatePickerDialog(
            requireContext(), this, year, month, day
        )



        /**
         * Delete is offered only when there is an existing date to clear.
         */
        if(hasInitialDate) {
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                resources.getString(R.string.delete)
            ) { _,_ ->
                dateSubject.onNext(DatePickerResult(null, true))
            }

        }

        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // This is the six-argument Calendar.set, which sets the picked day at 12:00:00;
        // milliseconds keep the value they had at getInstance().
        calendar[year, month, day, 12, 0] = 0
        dateSubject.onNext(DatePickerResult(calendar.time, false))
    }

    fun setInitialDate(date: Date?) {
        val bundle = Bundle()
        // A null date is stored as Long.MAX_VALUE, which onCreateDialog reads as no initial date.
        bundle.putLong("date", date?.time ?: Long.MAX_VALUE)
        arguments = bundle
    }

    fun subscribe(): Observable<DatePickerResult> = dateSubject

}
