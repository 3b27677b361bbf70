package com.selrono.veinticinco.mvp.nn_user

import com.dasc.base_self_innovate.model.vo.UserVo

interface MM_UserViews {

    fun getUserListSuccess(list: MutableList<UserVo>?)

    fun getUserListFailed(message: String?)

    fun onBegin()

    fun onFinish()
}
