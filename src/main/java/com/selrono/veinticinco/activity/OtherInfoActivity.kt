/*
 * Shows another user's profile, which arrives as a UserVo through ARouter injection: avatar, ID,
 * age, height and city. A contact button passes the same user on to the conversation route.
 * dispatchTouchEvent records where the finger goes down before any view handles the touch, so the
 * report menu opened by the right icon's click appears at that spot.
 */
package com.selrono.veinticinco.activity

import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.lib.util.DensityUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.UserVo
import com.lvjur.ylj.R
import com.noober.menu.FloatMenu
import kotlinx.android.synthetic.main.activity_other_info.*

@Route(path = "/app/other")
class OtherInfoActivity : BaseActivity() {

    @Autowired(name = "entity")
    @JvmField
    var user: UserVo = UserVo()

    private val touchPoint: Point = Point()

    // remembers where the finger went down, so the menu can open there
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // rawX and rawY are screen coordinates, not coordinates relative to the touched view.
            // Converting them to Int drops the fractional part.
            touchPoint.x = ev.rawX.toInt()
            touchPoint.y = ev.rawY.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getTouchPoint(): Point {
        return touchPoint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_info)
        // This must run before initViews. Until it runs, user is the default empty UserVo, and the
        // views would show that object's fields.
        ARouter.getInstance().inject(this)
        setImmersiveStatusBar(true)
        initViews()
    }

    private fun initViews() {
        tv_title.text = ""
        img_back.setImageResource(R.mipmap.icon_back_w)
        img_back.setOnClickListener {
            finish()
        }
        img_right.setImageResource(R.mipmap.icon_more)
        img_right.visibility = View.VISIBLE
        img_right.setOnClickListener {
            val floatMenu = FloatMenu(this@OtherInfoActivity, img_right)
            // The menu has a single entry, so position 0 is its only index. The first argument is
            // 70 dp converted to pixels for the current screen density.
            floatMenu.items(
                DensityUtil.dp2px(this@OtherInfoActivity, 70f),
                "举报"
            )
            floatMenu.setOnItemClickListener(object : FloatMenu.OnItemClickListener {
                override fun onClick(v: View, position: Int) {
                    if (position == 0) {
                        showToast("举报成功")
                    }
                }

            })
            floatMenu.show(this@OtherInfoActivity.getTouchPoint())
        }

        if (!this@OtherInfoActivity.isDestroyed) {
            Glide.with(this).load(user.face).apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(img_head)
        }  //头像
        tv_id.text = "ID:${user.userId}"
        // For age 25 and height 170, this shows "25岁丨170cm".
        tv_age.text = "${user.age}岁丨${user.height}cm"
        tv_city.text = user.city
        tv_connect.setOnClickListener {
            //联系一下 进入聊天
            ARouter.getInstance().build("/app/conversation")
                .withSerializable("entity", user).navigation()
        }
    }

}
