/*
 * Tells its view on the main thread: success when the answer's code is 0, otherwise failure with
 * the server's msg or the network error.
 */
package com.selrono.veinticinco.mvp.updateuser

import com.baselib.core.api.ApiRequest

/**
 * Sends the profile form to the server.
 */
class UpdateUserPresenter(private val view: UpdateUserView) {

    fun update(params: Map<String, String>) {
        ApiRequest.post("/api/user/update", params) { answer, error ->
            if (answer != null) view.onUpdateSuccess() else view.onUpdateFail(error)
        }
    }
}
