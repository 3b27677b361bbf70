/*
 * Shows a screen with two buttons, pick-up and throw. Pick-up asks GetUserListPresenter for a user
 * list. Its success callback picks one user at random and shows that user in PickUpDlg, whose
 * say-hello action routes to the conversation screen. Throw opens ThrowDlg and confirms sending
 * with a toast. Load failures show their message as a toast through the host, so the fragment must
 * sit in a BaseActivity.
 */
package com.selrono.veinticinco.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.UserVo
import com.dasc.base_self_innovate.util.AppUtil
import com.selrono.veinticinco.dialog.PickUpDlg
import com.selrono.veinticinco.dialog.ThrowDlg
import com.selrono.veinticinco.mvp.userlist.GetUserListPresenter
import com.selrono.veinticinco.mvp.userlist.GetUserListView
import com.lvjur.ylj.R
import java.util.Random

class DriftFragment : me.yokeyword.fragmentation.SupportFragment(), GetUserListView {

    var presenter: GetUserListPresenter? = null

    override fun getUserListFailed(message: String?) {
        (activity as BaseActivity).showToast(message)
    }

    override fun getUserListSuccess(list: MutableList<UserVo>?) {
        // An empty list returns before any dialog is built, so the tap shows nothing.
        if (list != null && list.size == 0) {
            return
        }

        // The index is uniform in 0 until size, so with 10 users it is one of 0..9.
        val userVo: UserVo? = list?.get(Random().nextInt(list.size))

        PickUpDlg(context!!, R.style.DialogStyle, true, userVo!!,

                object : PickUpDlg.PickUpListener {
                    override fun cancel() {

                    }

                    override fun onSayHello(user: UserVo) {
                        // The chosen user goes to the route as a Serializable extra under the key
                        // entity.
                        ARouter.getInstance().build("/app/conversation")
                                .withSerializable("entity", user)

                                .navigation()
                    }

                }).show()
    }

    override fun onBegin() {
    }

    override fun onFinish() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is built before setListeners, so a pick-up tap has one to call.
        presenter = GetUserListPresenter(this)
        setListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drift, container, false)
    }


    fun setListeners() {
        view!!.findViewById<TextView>(R.id.tv_pick_up).setOnClickListener {

            presenter?.getUserList(AppUtil.getLoginResponse().userVo.userId, 2, 10, 1)//捡瓶子

        }

        view!!.findViewById<TextView>(R.id.tv_throw).setOnClickListener {
            // The throw dialog gets a blank UserVo, and its onSend only shows a confirmation
            // toast.
            ThrowDlg(context!!, R.style.DialogStyle, true, UserVo(), object : ThrowDlg.ThrowListener {
                override fun onSend() {
                    (activity as BaseActivity).showToast("瓶子已丢出")
                }
            }).show()
        }
    }

}
