/*
 * Inflates a layout using the ViewGroup only for layout params, without attaching it, so the
 * caller adds the view itself.
 */
package app.adapter.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * inflate layout to view
 */
fun ViewGroup.inflateItemView(
    @LayoutRes layoutResId: Int
): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
