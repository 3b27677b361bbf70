package com.dasc.module_login_register.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dasc.base_self_innovate.base_.BaseActivity

/**
 * A stand-in for the sign-in module's VIP offer and its billing: the plain routed screen, opened by
 * nothing in this app; nothing is sold.
 */
@Route(path = "/module_login_register/guide_vip")
class GuideVipActivity : BaseActivity()
