/*
 * Brackets a user list request, with its list or its error in between.
 */
package com.selrono.veinticinco.mvp.userlist

import com.dasc.base_self_innovate.model.vo.UserVo

interface GetUserListView {

    fun getUserListSuccess(list: MutableList<UserVo>?)

    fun getUserListFailed(message: String?)

    fun onBegin()

    fun onFinish()
}
