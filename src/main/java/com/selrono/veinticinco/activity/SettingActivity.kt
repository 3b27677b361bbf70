/*
 * Both rows open the same /app/agreement route and differ only in the int extra type, which the
 * agreement screen reads to choose its title and text.
 */
package com.selrono.veinticinco.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.base_.BaseActivity
import com.lvjur.ylj.R

/**
 * Settings: the privacy policy (type 1) and the user agreement (type 2).
 */
@Route(path = "/app/setting")
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            ARouter.getInstance().build("/app/agreement").withInt("type", 1).navigation(this)
        }
        // The agreement screen shows the user agreement for 2, and also for an unset type such as
        // 0.
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            ARouter.getInstance().build("/app/agreement").withInt("type", 2).navigation(this)
        }
    }
}
