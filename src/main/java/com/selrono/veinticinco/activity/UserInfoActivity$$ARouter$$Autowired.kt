/*
 * Injects UserInfoActivity's route arguments: looks up ARouter's SerializationService, then copies
 * the intent's "edit" extra into editMode.
 */
package com.selrono.veinticinco.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as UserInfoActivity
        // A missing extra leaves editMode at its current default, false.
        target.editMode = target.intent.getBooleanExtra("edit", target.editMode)
    }
}
