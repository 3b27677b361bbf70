package com.lvjur.ylj

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baselib.core.api.ApiConfig
import com.baselib.core.util.JsonUtil
import com.dasc.base_self_innovate.model.vo.LoginResponse
import com.dasc.base_self_innovate.model.vo.UserVo
import com.dasc.base_self_innovate.util.AppUtil
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.nio.file.Paths

/** The server stand-in on a free port of this machine, with the app pointed at it. */
fun startServer(): StubServer {
    val server = StubServer(0, Paths.get("stubs/stubserver/users.json"))
    ApiConfig.baseUrl = server.baseUrl()
    return server
}

/** Keeps a user of the seed data (or an unknown one) as the signed-in user. */
fun signIn(userId: Long, nick: String = "晴天", face: String = "http://127.0.0.1/face.jpg"): UserVo {
    AppUtil.saveLoginResponse(JsonUtil.fromJson("""{"userVo":{"userId":$userId,"nick":"$nick","face":"$face","sign":"","height":150,"city":"北京市","sex":1,"birth":1136073600000,"proCode":110000,"cityCode":110100}}""", LoginResponse::class.java))
    return AppUtil.getLoginResponse().userVo
}

/** Runs the main looper until the condition holds (the server answers on other threads). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(condition())
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun <T : View> Activity.view(id: Int): T = requireViewById(id)

fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

/** The number columns of the latest picker dialog. */
fun latestPickers(): List<android.widget.NumberPicker> {
    fun find(view: View): List<android.widget.NumberPicker> = when (view) {
        is android.widget.NumberPicker -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }
    return find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
}

/** Turns a picker column to a value as a finger would, telling its listener. */
fun android.widget.NumberPicker.pick(newValue: Int) {
    val old = value
    value = newValue
    shadowOf(this).onValueChangeListener?.onValueChange(this, old, newValue)
}

fun confirmLatestDialog() {
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

/**
 * ARouter keeps the Application of the first test of this JVM (static state; a real process has
 * one): navigation() without a context then starts from this test's Application.
 */
fun routeFromThisApp() {
    val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    field.isAccessible = true
    field.set(null, RuntimeEnvironment.getApplication())
}
