/*
 * Fills OtherInfoActivity.user from the launching intent's "entity" extra when ARouter injects the
 * activity. The target must be an OtherInfoActivity and the extra must be a non-null UserVo,
 * because either failed cast throws.
 */
package com.selrono.veinticinco.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.model.vo.UserVo

class `OtherInfoActivity$$ARouter$$Autowired`: ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OtherInfoActivity
        substitute.user = substitute.intent.getSerializableExtra("entity") as UserVo
    }
}
