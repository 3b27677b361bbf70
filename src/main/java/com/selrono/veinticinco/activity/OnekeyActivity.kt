/*
 * Shows a one-tap sign-in screen with the back arrow hidden, and opens a first AgreementDialog
 * (mode 1) as soon as the views are set up. Every link goes through ARouter: tv_next opens the
 * user info route and closes this screen, while tv_privacy and tv_agreement open the same
 * agreement route with type 1 or type 2.
 */
package com.selrono.veinticinco.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.agreement.AgreementDialog
import com.dasc.base_self_innovate.base_.BaseActivity
import com.lvjur.ylj.R
import kotlinx.android.synthetic.main.activity_onekey.*

@Route(path = "/app/onekey")
class OnekeyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onekey)
        initViews()
    }
    private fun initViews() {
         img_back.visibility = View.GONE
        tv_title.text = "一键登录"
        // the second dialog is shown once a choice is made in the first one
        val dialog = AgreementDialog(this, 1, object :
            AgreementDialog.ChoiceListener {
            override fun onChoice(choice: Int) {
                val nextDialog = AgreementDialog(this@OnekeyActivity, 2, object :
                    AgreementDialog.ChoiceListener {
                    override fun onChoice(choice: Int) {
                    }
                })
                nextDialog.build()
                nextDialog.show()
            }
        })
        // Each dialog has build() called on it before show(). This one appears on top of the
        // screen right after the layout is set.
        dialog.build()
        dialog.show()
        tv_next.setOnClickListener {
            ARouter.getInstance().build("/app/userinfo").navigation(this)
            // finish() takes this screen off the back stack, so pressing back from the user info
            // screen does not come back here.
            finish()
        }
        tv_privacy.setOnClickListener {
            ARouter.getInstance().build("/app/agreement")
                .withInt("type", 1).navigation(this)
        }
        tv_agreement.setOnClickListener {
            ARouter.getInstance().build("/app/agreement")
                .withInt("type", 2).navigation(this)
        }
    }
}
