/*
 * Certification hub screen with a white title and back icon. Each of its three rows opens the
 * "/app/certifyitem" screen with a type number, and that number decides which certificate the next
 * screen asks for.
 */
package com.selrono.veinticinco.activity

import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.base_.BaseActivity
import com.lvjur.ylj.R
import kotlinx.android.synthetic.main.activity_certify.*

@Route(path = "/app/certify")
class CertifyActivity:BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_certify)
        setImmersiveStatusBar(true)
        initView()

    }

    fun initView(){

        img_back.setImageResource(R.mipmap.icon_back_w)
        img_back.setOnClickListener {

            finish()

        }

        tv_title.text = "认证中心"

        tv_title.setTextColor(Color.WHITE)


        // These numbers must match CertifyItemActivity's branches: 1 house, 2 car, 3 education.
        ll_car.setOnClickListener {
            ARouter.getInstance().build("/app/certifyitem")
                .withInt("type",2)
                .navigation(this)
        }
        ll_house.setOnClickListener {

            ARouter.getInstance().build("/app/certifyitem")
                .withInt("type",1)
                .navigation(this)
        }
        ll_education.setOnClickListener {
            ARouter.getInstance().build("/app/certifyitem")
                .withInt("type",3)
                .navigation(this)
        }
    }
}
