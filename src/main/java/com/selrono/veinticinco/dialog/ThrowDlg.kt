/*
 * A dialog with a text field and a send button that rejects empty input and otherwise tells its
 * ThrowListener that a send happened. The typed text is not handed over, because onSend takes no
 * arguments, so the listener only learns that a send passed the check. The constructor widens and
 * dims the window in the same way as the other dialogs.
 */
package com.selrono.veinticinco.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.base.app.util.StringUtil
import com.base.lib.util.ToastUtil

import com.dasc.base_self_innovate.model.vo.UserVo
import com.selrono.veinticinco.R

class ThrowDlg : Dialog {

    private var listener: ThrowListener
    private var cancelable: Boolean = false

    constructor(context: Context, themeResId: Int, cancelable: Boolean, entity: UserVo, listener: ThrowListener) : super(context, themeResId) {
        this.cancelable = cancelable
        this.listener = listener
        val attr = window!!.attributes
        val decorView = window!!.decorView
        decorView.setPadding(0, 0, 0, 0)
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attr
        window!!.setDimAmount(0.5f)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lvjur.ylj.R.layout.dialog_throw)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val edtContent = findViewById<EditText>(R.id.edt_content)
            // Empty text shows a toast and returns early, which leaves the dialog open so the user
            // can try again.
            if (StringUtil.isEmpty(edtContent.text.toString())) {
                ToastUtil.show(context, "请填写内容")
                return@setOnClickListener
            }
            // The dialog is dismissed before onSend runs, so it is already closing when the
            // listener reacts.
            dismiss()
            listener.onSend()
        }
        // The close icon dismisses the dialog without calling onSend.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

    }

    interface ThrowListener {
        fun onSend()
    }


}
