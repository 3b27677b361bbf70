/*
 * A full-width, dimmed dialog that inflates the sign layout and offers only a close icon. It
 * reports nothing back to its caller. The constructor adjusts the window before onCreate sets the
 * content.
 */
package com.selrono.veinticinco.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import com.selrono.veinticinco.R

class SignInDlg : Dialog {

    private var cancelable: Boolean = false

    constructor(context: Context, themeResId: Int, cancelable: Boolean) : super(context, themeResId) {
        this.cancelable = cancelable
        val attr = window!!.attributes
        val decorView = window!!.decorView
        decorView.setPadding(0, 0, 0, 0)
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attr
        window!!.setDimAmount(0.5f)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lvjur.ylj.R.layout.dialog_sign)
        // The constructor's cancelable flag decides whether the back button closes the dialog, and
        // the next line lets a touch outside close it.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(true)

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

    }


}
