// Stand-in for PickerView (not served): one or two linked option columns; the second column shows
// the sub-list of the first column's choice.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class OptionsPickerView(context: Context, listener: OnOptionsSelectListener) : BasePickerView(context) {

    private val first = NumberPicker(context)
    private val second = NumberPicker(context)
    private var subItems: List<List<*>> = emptyList()

    init {
        val row = LinearLayout(context)
        row.addView(first, LinearLayout.LayoutParams(0, -2, 1f))
        row.addView(second, LinearLayout.LayoutParams(0, -2, 1f))
        first.setOnValueChangedListener { _, _, position -> if (subItems.isNotEmpty()) fill(second, subItems[position]) }
        setContent(row, null, true, null, null) {
            listener.onOptionsSelect(first.value, if (subItems.isEmpty()) 0 else second.value, 0, null)
        }
    }

    fun setPicker(items: List<*>) = setPicker(items, emptyList())

    fun setPicker(items: List<*>, subItems: List<List<*>>) {
        this.subItems = subItems
        fill(first, items)
        second.visibility = if (subItems.isEmpty()) View.GONE else View.VISIBLE
        if (subItems.isNotEmpty()) fill(second, subItems[0])
    }

    private fun fill(picker: NumberPicker, items: List<*>) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = items.size - 1
        // Each item is shown by its toString only; the library's wheel shows getPickerViewText()
        // for items that implement IPickerViewData.
        picker.displayedValues = items.map { it.toString() }.toTypedArray()
        picker.value = 0
    }
}
