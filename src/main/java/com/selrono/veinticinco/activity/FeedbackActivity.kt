package com.selrono.veinticinco.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dasc.base_self_innovate.base_.BaseActivity

/**
 * Routed, and opened by nothing in this app.
 */
@Route(path = "/app/feedback")
class FeedbackActivity : BaseActivity()
