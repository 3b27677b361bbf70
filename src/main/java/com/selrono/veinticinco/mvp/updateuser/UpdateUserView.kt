/*
 * Told whether the profile update succeeded, with the error text otherwise.
 */
package com.selrono.veinticinco.mvp.updateuser

interface UpdateUserView {

    fun onUpdateSuccess()

    fun onUpdateFail(error: String?)
}
