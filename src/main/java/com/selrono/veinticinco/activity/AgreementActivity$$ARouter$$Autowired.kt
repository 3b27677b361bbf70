/*
 * Copies the "type" intent extra into AgreementActivity.type when ARouter.inject runs; if the
 * extra is absent the field keeps its current value.
 */
package com.selrono.veinticinco.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of AgreementActivity from its intent
class `AgreementActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService  = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is any other class.
        val substitute: AgreementActivity = target as AgreementActivity
        substitute.type = substitute.intent.getIntExtra("type",substitute.type)
    }

}
