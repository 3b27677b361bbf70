package com.dasc.module_login_register.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dasc.base_self_innovate.base_.BaseActivity

/**
 * A stand-in for the sign-in module's sign-in by text message: the plain routed screen, opened by nothing in this app.
 */
@Route(path = "/module_login_register/note_login")
class NoteLoginActivity : BaseActivity()
