// Stand-in for PickerView (not served): a picker shown in one of Android's own dialogs.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

open class BasePickerView(val context: Context) {

    lateinit var dialog: AlertDialog

    /**
     * In this stub the picker sits in a platform AlertDialog whose own positive and negative
     * buttons confirm and cancel, unlike PickerView, which draws its own top bar with those
     * buttons.
     */
    protected fun setContent(content: View, title: String?, cancelable: Boolean, titleBgColor: Int?, bgColor: Int?, onSubmit: () -> Unit) {
        val builder = AlertDialog.Builder(context).setView(content)
            .setPositiveButton("确定") { _, _ -> onSubmit() }
            .setNegativeButton("取消", null)
        if (title != null) {
            val titleView = TextView(context)
            titleView.text = title
            titleView.gravity = Gravity.CENTER
            titleView.setPadding(0, 24, 0, 24)
            titleBgColor?.let { titleView.setBackgroundColor(it) }
            builder.setCustomTitle(titleView)
        }
        bgColor?.let { content.setBackgroundColor(it) }
        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelable)
    }

    fun show() = show(true)

    fun show(withDialogAnim: Boolean) {
        dialog.show()
        if (!withDialogAnim) dialog.window?.setWindowAnimations(0)
    }
}
