/*
 * One test starts StubServer, builds LoginActivity and taps tv_login. It waits for the activity to
 * finish, then checks that OnekeyActivity was started and that the signed-in nick matches the
 * server's record. It also checks that the login response was kept as JSON in the "app"
 * preferences under "login_response". texts() prints the screen's text for diagnosis only.
 */
package com.lvjur.ylj

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dasc.base_self_innovate.util.AppUtil
import com.dasc.module_login_register.activity.LoginActivity
import com.selrono.veinticinco.activity.OnekeyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start: the launcher signs in through the server stand-in and opens the one-key screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherSignsInAndOpensOnekey() {
        val server = startServer()
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        println("Launcher screen: " + texts(launcher.window.decorView))
        launcher.view<View>(R.id.tv_login).performClick()
        waitFor { launcher.isFinishing }
        assertEquals(OnekeyActivity::class.java.name, nextStarted()!!.component!!.className)
        val user = AppUtil.getLoginResponse().userVo
        assertEquals(server.user(user.userId).get("nick").asString, user.nick)
        val kept = launcher.getSharedPreferences("app", 0).getString("login_response", null)!!
        // The check expects the JSON to hold "userId":N with no space after the colon.
        assertTrue(kept.contains("\"userId\":${user.userId}"))
        server.stop()
    }

    /**
     * Walks the tree depth first. Each TextView, including buttons and edit fields, gives its text
     * if not empty, and other leaves give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
