/*
 * Reads the user from AppUtil's shared login object and redraws it when the edit screen returns
 * RESULT_OK; the other rows only navigate through the router.
 */
package com.selrono.veinticinco.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.util.AppUtil
import com.lvjur.ylj.R

/**
 * The signed-in user's page: avatar and nick (tap to edit), profile form, certification, settings.
 */
@Route(path = "/app/mine")
class MineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine)
        findViewById<TextView>(R.id.tv_title).text = "我的"
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        // The user is drawn once here; later changes show only through the edit result handled
        // below.
        showUser()
        findViewById<ImageView>(R.id.img_head).setOnClickListener { editInfo() }
        findViewById<TextView>(R.id.tv_name).setOnClickListener { editInfo() }
        findViewById<TextView>(R.id.tv_userinfo).setOnClickListener {
            ARouter.getInstance().build("/app/userinfo").withBoolean("edit", true).navigation(this)
        }
        findViewById<TextView>(R.id.tv_certify).setOnClickListener { ARouter.getInstance().build("/app/certify").navigation(this) }
        findViewById<TextView>(R.id.tv_setting).setOnClickListener { ARouter.getInstance().build("/app/setting").navigation(this) }
    }

    /**
     * Started for a result under REQUEST_EDIT, so onActivityResult can tell the edit screen's
     * answer apart from others.
     */
    private fun editInfo() {
        ARouter.getInstance().build("/app/editinfo").navigation(this, REQUEST_EDIT)
    }

    /**
     * Reads the in-memory login object that AppUtil loads from the preferences on first use, so
     * any change made to that shared userVo shows here. Glide crops the avatar to a circle.
     */
    private fun showUser() {
        val user = AppUtil.getLoginResponse().userVo
        Glide.with(this).load(user.face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById(R.id.img_head))
        findViewById<TextView>(R.id.tv_name).text = user.nick
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled edit, leaves the shown name and avatar as they
        // are.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            showUser()
        }
    }

    companion object {
        const val REQUEST_EDIT = 1
    }
}
