/*
 * A dialog that shows one user's sign text and asks whether to greet them, then hands the choice
 * back through PickUpListener. The constructor stretches the window to full width and dims what is
 * behind it to half strength, and onCreate binds the layout and buttons. Each answer button
 * dismisses the dialog first and then reports to the listener, while the close icon only
 * dismisses.
 */
package com.selrono.veinticinco.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dasc.base_self_innovate.model.vo.UserVo
import com.selrono.veinticinco.R

class PickUpDlg : Dialog {

    private var entity: UserVo
    private var listener: PickUpListener
    private var cancelable: Boolean = false

    constructor(context: Context, themeResId: Int, cancelable: Boolean, entity: UserVo, listener: PickUpListener) : super(context, themeResId) {
        this.entity = entity
        this.cancelable = cancelable
        this.listener = listener
        // The window already exists once Dialog is constructed, so width and dim can be set here
        // before onCreate. Zeroing the decor padding lets MATCH_PARENT span the full width.
        val attr = window!!.attributes
        val decorView = window!!.decorView
        decorView.setPadding(0, 0, 0, 0)
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attr
        window!!.setDimAmount(0.5f)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lvjur.ylj.R.layout.dialog_pick_up)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.tv_content).text = entity.sign
        findViewById<TextView>(R.id.tv_uninterested).setOnClickListener {
            dismiss()
            listener.cancel()
        }
        findViewById<TextView>(R.id.tv_say_hello).setOnClickListener {
            dismiss()
            listener.onSayHello(entity)
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

    }

    /**
     * cancel is called by the uninterested button, and onSayHello is called with the displayed
     * entity by the greet button.
     */
    interface PickUpListener {
        fun cancel()
        fun onSayHello(user: UserVo)
    }


}
