/*
 * Copies the "id" and "entity" extras of the launching Intent into a ConversationActivity's
 * messageId and user when ARouter injection runs, after first looking up a SerializationService
 * through ARouter.
 */
package com.selrono.veinticinco.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.model.vo.UserVo

class `ConversationActivity$$ARouter$$Autowired` : ISyringe {

  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConversationActivity
    // If the Intent has no "id" extra, messageId keeps its current value.
    substitute.messageId = substitute.getIntent().getLongExtra("id", substitute.messageId)
    // The "entity" extra must be present and be a UserVo.
    substitute.user = substitute.getIntent().getSerializableExtra("entity") as UserVo
  }
}
