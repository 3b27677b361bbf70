/*
 * Holds the one application object in a static field for code that has no Context, and gives the
 * app a single greenDAO session on chat.db.
 */
package com.dasc.base_self_innovate.base_

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.greendao.gen.DaoMaster
import com.greendao.gen.DaoSession

/**
 * Starts the router and opens the local chat database.
 */
class BaseApplication : Application() {

    lateinit var daoSession: DaoSession

    override fun onCreate() {
        super.onCreate()
        // Calling getINSTANCE before this line throws, because the lateinit field is still unset.
        INSTANCE = this
        ARouter.init(this)
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "chat.db").writableDb).newSession()
    }

    companion object {
        private lateinit var INSTANCE: BaseApplication

        @JvmStatic
        fun getINSTANCE(): BaseApplication = INSTANCE
    }
}
