// Stand-in for PickerView (not served): a column for each shown field of the date, kept within the
// builder's range.
package com.bigkoo.pickerview.view

import android.os.Build
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView(private val builder: TimePickerBuilder) : BasePickerView(builder.context) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val pickers = arrayOfNulls<NumberPicker>(6)
    private val calendar = builder.date.clone() as Calendar

    init {
        val row = LinearLayout(context)
        for (i in fields.indices) {
            if (!builder.type[i]) continue
            val picker = NumberPicker(context)
            val offset = if (i == 1) 1 else 0
            picker.minValue = if (i == 0) builder.startDate?.get(Calendar.YEAR) ?: 1900 else calendar.getActualMinimum(fields[i]) + offset
            picker.maxValue = if (i == 0) builder.endDate?.get(Calendar.YEAR) ?: 2100 else calendar.getActualMaximum(fields[i]) + offset
            picker.value = calendar.get(fields[i]) + offset
            picker.wrapSelectorWheel = builder.cyclic
            // Below API 29 the text size stays the platform default, while the library's own wheel
            // applies contentTextSize on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize.toFloat(), context.resources.displayMetrics)
            }
            if (!builder.centerLabel) picker.setFormatter { "$it${builder.labels[i]}" }
            picker.setOnValueChangedListener { _, _, _ -> readPickers() }
            pickers[i] = picker
            row.addView(picker, LinearLayout.LayoutParams(0, -2, 1f))
            if (builder.centerLabel) row.addView(TextView(context).also { it.text = builder.labels[i] })
        }
        setContent(row, builder.titleText, builder.outSideCancelable, builder.titleBgColor, builder.bgColor) {
            readPickers()
            // The view argument is null here; the library passes the button that was clicked.
            builder.listener.onTimeSelect(calendar.time, null)
        }
    }

    /**
     * Takes the columns into the date, keeps the day within its month and the date within the range.
     */
    private fun readPickers() {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        for (i in fields.indices) {
            val value = pickers[i]?.value?.minus(if (i == 1) 1 else 0) ?: if (i == 2) day else continue
            calendar.set(fields[i], minOf(value, calendar.getActualMaximum(fields[i])))
        }
        builder.startDate?.takeIf { calendar.before(it) }?.let { calendar.timeInMillis = it.timeInMillis }
        builder.endDate?.takeIf { calendar.after(it) }?.let { calendar.timeInMillis = it.timeInMillis }
        pickers[2]?.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
