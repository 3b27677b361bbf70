/*
 * Posts the four numbers as strings to /api/user/list and turns the answer's data array into
 * UserVo objects for the view.
 */
package com.selrono.veinticinco.mvp.userlist

import com.baselib.core.api.ApiRequest
import com.baselib.core.util.JsonUtil
import com.dasc.base_self_innovate.model.vo.UserVo

/**
 * Asks the server for one page of users of a type, leaving out the asker.
 */
class GetUserListPresenter(private val view: GetUserListView) {

    fun getUserList(userId: Long, type: Int, pageSize: Int, page: Int) {
        // onBegin runs at once and onFinish after either success or failure, so a loading state
        // can wrap the whole request.
        view.onBegin()
        val params = mapOf("userId" to userId.toString(), "type" to type.toString(), "pageSize" to pageSize.toString(), "page" to page.toString())
        ApiRequest.post("/api/user/list", params) { answer, error ->
            if (answer != null) {
                view.getUserListSuccess(JsonUtil.fromJsonList(answer.get("data").toString(), UserVo::class.java).toMutableList())
            } else {
                view.getUserListFailed(error)
            }
            view.onFinish()
        }
    }
}
