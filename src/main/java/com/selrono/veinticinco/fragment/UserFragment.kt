/*
 * Shows the signed-in user's avatar and nick over a horizontal top list and a paged vertical
 * bottom list of users. One GetUserListPresenter serves both lists. refresh() fills the top list,
 * its success chains loadMore(), and the refreshing flag routes each success to the right list.
 * Scrolling to the end bumps page for the next bottom page, and a failed bottom page steps it
 * back. The sign-in button shows SignInDlg once per date string.
 */
package com.selrono.veinticinco.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.UserVo
import com.dasc.base_self_innovate.util.AppUtil
import com.selrono.veinticinco.adapter.UserBottomAdapter
import com.selrono.veinticinco.adapter.UserTopAdapter
import com.selrono.veinticinco.dialog.SignInDlg
import com.selrono.veinticinco.mvp.userlist.GetUserListPresenter
import com.selrono.veinticinco.mvp.userlist.GetUserListView
import com.selrono.veinticinco.view.NiuRecycleView
import com.lvjur.ylj.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class UserFragment : me.yokeyword.fragmentation.SupportFragment(), GetUserListView {

    var presenter: GetUserListPresenter? = null
    var topAdapter: UserTopAdapter? = null
    var bottomAdapter: UserBottomAdapter? = null
    /**
     * This is true while a top-list request is outstanding. getUserListSuccess reads it to pick
     * which list to fill, so it must be set before each request.
     */
    var refreshing = true

    val topUsers = ArrayList<UserVo>()
    val bottomUsers = ArrayList<UserVo>()
    private val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd")
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * This is the next bottom page to request. It starts at 2, and setPage can change it before
     * the first loadMore.
     */
    private var page = 2

    override fun getUserListSuccess(list: MutableList<UserVo>?) {
        if (refreshing) {
            // A null list adds nothing, and the adapter is notified because the list it holds was
            // changed in place.
            topUsers.addAll(list ?: emptyList())
            topAdapter!!.notifyDataSetChanged()
            // This chains the first bottom-page load only after the top list arrives, since both
            // results share one callback.
            loadMore()
        } else {
            bottomUsers.addAll(list ?: emptyList())
            // This ends the list view's loading state so a later scroll can fire onLoadMore again.
            view!!.findViewById<NiuRecycleView>(R.id.rlv).loadMoreComplete(true)

        }
    }

    override fun getUserListFailed(message: String?) {
        (activity as BaseActivity).showToast(message)
        // A failed bottom-list page is asked for again on the next scroll.
        if (!refreshing) {
            // For example, page 3 fails and becomes 2, and the next scroll's page++ asks for 3
            // again.
            page--
            view!!.findViewById<NiuRecycleView>(R.id.rlv).loadMoreComplete(true)
        }
    }

    override fun onBegin() {
    }

    override fun onFinish() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews runs before refresh so topAdapter exists when the first success calls
        // notifyDataSetChanged.
        initViews()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = GetUserListPresenter(this)
        return inflater.inflate(R.layout.fragment_users, container, false)
    }

    /**
     * This reloads the avatar and nick on every visibility change so they match the current login
     * response.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        Glide.with(this).load(AppUtil.getLoginResponse().userVo.face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(view!!.findViewById<ImageView>(R.id.img_head))
        view!!.findViewById<TextView>(R.id.tv_name).text = AppUtil.getLoginResponse().userVo.nick

    }

    fun getDateFormat(): SimpleDateFormat { return dateFormat
        }
    fun getPage(): Int { return page
        }

    fun initViews() {
        Glide.with(this).load(AppUtil.getLoginResponse().userVo.face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(view!!.findViewById<ImageView>(R.id.img_head))
        view!!.findViewById<TextView>(R.id.tv_name).text = AppUtil.getLoginResponse().userVo.nick
        // The adapters wrap topUsers and bottomUsers themselves, so appending to those lists in
        // the callbacks is what feeds them.
        topAdapter = UserTopAdapter(context!!, topUsers)
        (view!!.findViewById<RecyclerView>(R.id.rlv1)).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (view!!.findViewById<RecyclerView>(R.id.rlv1)).adapter = topAdapter
        bottomAdapter = UserBottomAdapter(context!!, bottomUsers)
        (view!!.findViewById<NiuRecycleView>(R.id.rlv)).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (view!!.findViewById<NiuRecycleView>(R.id.rlv)).adapter = bottomAdapter

        view!!.findViewById<NiuRecycleView>(R.id.rlv).setLoadMoreListener(object : NiuRecycleView.OnLoadMoreListener {
            override fun onLoadMore() {
                // The increment comes before the request, so after page 2 the next scroll requests
                // page 3.
                page++
                loadMore()
            }
        })
        view!!.findViewById<TextView>(R.id.tv_sign).setOnClickListener {
            // The user counts as signed in today when the stored sign string equals today's date
            // formatted as yyyy-MM-dd.
            if (AppUtil.getLoginResponse().userVo.sign.equals(getDateFormat().format(Date(System.currentTimeMillis())))) {
                (activity as BaseActivity).showToast("您已经签到过")
            } else {
                SignInDlg(context!!, R.style.DialogStyle, true).show()
                // This records today's date on the login response's userVo, the value the check
                // above compares against.
                AppUtil.getLoginResponse().userVo.sign = getDateFormat().format(Date(System.currentTimeMillis()))
            }
        }

        view!!.findViewById<TextView>(R.id.tv_name).setOnClickListener {
            ARouter.getInstance().build("/app/mine").navigation(context)
        }
        view!!.findViewById<ImageView>(R.id.img_head).setOnClickListener {
            ARouter.getInstance().build("/app/mine").navigation(context)
        }
    }

    fun loadMore() {
        // The flag is cleared before the request so its result appends to the bottom list.
        refreshing = false
        presenter?.getUserList(AppUtil.getLoginResponse().userVo.userId, 0, 10, page)
    }

    fun refresh() {
        refreshing = true
        presenter?.getUserList(AppUtil.getLoginResponse().userVo.userId, 2, 10, 1)
    }
}
