/*
 * Shows a short toast of the message in the given context.
 */
package com.base.lib.util

import android.content.Context
import android.widget.Toast

object ToastUtil {

    fun show(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
