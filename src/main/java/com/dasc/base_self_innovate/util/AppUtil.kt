package com.dasc.base_self_innovate.util

import android.content.Context
import com.baselib.core.util.JsonUtil
import com.dasc.base_self_innovate.base_.BaseApplication
import com.dasc.base_self_innovate.model.vo.LoginResponse

/**
 * Keeps the signed-in user: in memory, and as JSON in the preferences across restarts.
 */
object AppUtil {

    private const val KEY_LOGIN = "login_response"
    private var loginResponse: LoginResponse? = null

    private fun preferences() = BaseApplication.getINSTANCE().getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * Every caller gets the same object, so a change to its userVo is seen by the others.
     */
    fun getLoginResponse(): LoginResponse {
        if (loginResponse == null) {
            loginResponse = JsonUtil.fromJson(preferences().getString(KEY_LOGIN, null)!!, LoginResponse::class.java)
        }
        return loginResponse!!
    }

    fun saveLoginResponse(response: LoginResponse) {
        loginResponse = response
        preferences().edit().putString(KEY_LOGIN, JsonUtil.toJson(response)).apply()
    }
}
