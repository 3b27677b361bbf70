package com.dasc.module_login_register.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baselib.core.api.ApiRequest
import com.baselib.core.util.JsonUtil
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.LoginResponse
import com.dasc.base_self_innovate.util.AppUtil
import com.lvjur.ylj.R

/**
 * A stand-in for the sign-in module: one button signs in through the server, which makes a new
 * user; the answer is kept and the app goes on to /app/onekey.
 */
@Route(path = "/module_login_register/login")
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.img_back).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "登录"
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            ApiRequest.post("/api/user/login", emptyMap()) { answer, error ->
                if (answer == null) {
                    showToast(error)
                } else {
                    AppUtil.saveLoginResponse(JsonUtil.fromJson(answer.get("data").toString(), LoginResponse::class.java))
                    ARouter.getInstance().build("/app/onekey").navigation(this)
                    finish()
                }
            }
        }
    }
}
