// Stand-in for PickerView (not served): the settings of a date and time picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {

    /** Which of year, month, day, hour, minute and second are shown. */
    var type = BooleanArray(6) { true }
    var contentTextSize = 18
    var titleText: String? = null
    var outSideCancelable = true
    var cyclic = false
    var titleBgColor: Int? = null
    var bgColor: Int? = null
    var date: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var labels = arrayOf("", "", "", "", "", "")
    var centerLabel = true

    fun setType(type: BooleanArray) = apply { this.type = type }

    /** In sp. */
    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    fun setTitleText(text: String) = apply { titleText = text }

    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }

    fun isCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setTitleBgColor(color: Int) = apply { titleBgColor = color }

    fun setBgColor(color: Int) = apply { bgColor = color }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = apply {
        labels = arrayOf(year, month, day, hours, mins, seconds)
    }

    /** true: each label stands once beside its column; false: after every value. */
    fun isCenterLabel(centerLabel: Boolean) = apply { this.centerLabel = centerLabel }

    fun build() = TimePickerView(this)
}
