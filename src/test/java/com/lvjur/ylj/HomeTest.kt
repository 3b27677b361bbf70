/*
 * Each test starts StubServer, keeps user 10001 signed in, points ARouter at this Application and
 * builds HomeActivity; tearDown stops whichever server is current. The tests drive the user
 * fragment (top row, paged bottom list, sign-in) and the drift fragment (pick-up and throw
 * dialogs). Screens opened from them are checked through opened(). Server answers arrive on other
 * threads, so every check that depends on them goes through waitFor, which idles the main looper
 * until the state appears or ten seconds pass.
 */
package com.lvjur.ylj

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dasc.base_self_innovate.model.vo.UserVo
import com.selrono.veinticinco.activity.ConversationActivity
import com.selrono.veinticinco.activity.HomeActivity
import com.selrono.veinticinco.activity.MineActivity
import com.selrono.veinticinco.activity.OtherInfoActivity
import com.selrono.veinticinco.dialog.PickUpDlg
import com.selrono.veinticinco.dialog.SignInDlg
import com.selrono.veinticinco.dialog.ThrowDlg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The home, its two fragments and their dialogs, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * A var because the failure test stops the server and starts a new one, and tearDown must stop
     * the latest.
     */
    private lateinit var server: StubServer
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        server = startServer()
        signIn(10001)
        routeFromThisApp()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Pops the newest started intent and checks its target class. If the intent holds no UserVo,
     * an empty one is returned so that callers can ignore the user.
     */
    private fun opened(expected: Class<*>): UserVo {
        val intent = nextStarted()!!
        assertEquals(expected.name, intent.component!!.className)
        return intent.getSerializableExtra("entity") as? UserVo ?: UserVo()
    }

    @Test
    fun tabsSwitchTheFragments() {
        // The user tab is shown first and the drift tab is hidden.
        assertFalse(home.userFragment.isHidden)
        assertTrue(home.driftFragment.isHidden)
        home.view<View>(R.id.tv_tab_drift).performClick()
        assertTrue(home.userFragment.isHidden)
        assertFalse(home.driftFragment.isHidden)
        home.view<View>(R.id.tv_tab_user).performClick()
        assertFalse(home.userFragment.isHidden)
    }

    @Test
    fun usersShowTopRowThenPagesOfTheBottomList() {
        val fragment = home.userFragment
        assertEquals("晴天", fragment.requireView().text(R.id.tv_name))
        // The first load counts as finished once ten bottom users exist. By then the top row holds
        // users 10002 to 10008 and the bottom list starts at 10012.
        waitFor { fragment.bottomUsers.size == 10 }
        assertEquals((10002L..10008L).toList(), fragment.topUsers.map { it.userId })
        assertEquals(10012L, fragment.bottomUsers[0].userId)

        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.rlv)
        // The list needs laid-out rows before scrolling, or scrollBy has nothing to move.
        waitFor { list.childCount > 0 }
        // Scrolling far past the end loads the next page. The list grows from 10 to 14 users and
        // ends at 10025.
        list.scrollBy(0, 100000)
        waitFor { fragment.bottomUsers.size == 14 }
        assertEquals(10025L, fragment.bottomUsers.last().userId)
        assertEquals(14, list.adapter!!.itemCount)

        // Row 0 (user 10012) must be bound again before its view can be tapped.
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("22岁丨183cm", row.text(R.id.tv_age))
        // A tap on the row opens the profile, and a tap on the hi icon opens the chat, both with
        // the same user.
        row.performClick()
        assertEquals(10012L, opened(OtherInfoActivity::class.java).userId)
        row.requireViewById<View>(R.id.img_hi).performClick()
        assertEquals(10012L, opened(ConversationActivity::class.java).userId)
        // Only the target class is checked here.
        fragment.requireView().requireViewById<View>(R.id.img_head).performClick()
        opened(MineActivity::class.java)
    }

    @Test
    fun failedRequestsAreToldAndTheNextScrollAsksTheSamePage() {
        val fragment = home.userFragment
        waitFor { fragment.bottomUsers.size == 10 }
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.rlv)
        waitFor { list.childCount > 0 }
        // With no server, the next-page request fails and must show exactly one toast.
        server.stop()
        list.scrollBy(0, 100000)
        waitFor { ShadowToast.shownToastCount() == 1 }
        // startServer also points ApiConfig.baseUrl at the new port.
        server = startServer()
        // A small scroll up and then a long one down triggers loading again. Reaching exactly 14
        // users ending at 10025 shows the failed page was asked again, with no page skipped.
        list.scrollBy(0, -100)
        list.scrollBy(0, 100000)
        waitFor { fragment.bottomUsers.size == 14 }
        assertEquals(10025L, fragment.bottomUsers.last().userId)

        // A failed pick-up request shows a second toast.
        server.stop()
        home.driftFragment.requireView().requireViewById<View>(R.id.tv_pick_up).performClick()
        waitFor { ShadowToast.shownToastCount() == 2 }
    }

    @Test
    fun signInOnceADay() {
        val sign = home.userFragment.requireView().requireViewById<View>(R.id.tv_sign)
        sign.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SignInDlg)
        ShadowDialog.getLatestDialog().dismiss()
        // A second sign-in on the same day only toasts. The latest dialog is still the dismissed
        // one, so it is not showing.
        sign.performClick()
        assertEquals("您已经签到过", latestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pickUpShowsAListedUserAndSaysHello() {
        home.view<View>(R.id.tv_tab_drift).performClick()
        home.driftFragment.requireView().requireViewById<View>(R.id.tv_pick_up).performClick()
        // Pick-up waits for a server answer before its dialog appears.
        waitFor { ShadowDialog.getLatestDialog() is PickUpDlg }
        val dialog = ShadowDialog.getLatestDialog()
        val sign = dialog.findViewById<android.widget.TextView>(R.id.tv_content).text.toString()
        dialog.findViewById<View>(R.id.tv_say_hello).performClick()
        val user = opened(ConversationActivity::class.java)
        // The dialog's text is the sign of the user passed to the chat, which ties the dialog to
        // that user.
        assertEquals(sign, user.sign)
        // The picked user's record on the server must have type 2.
        assertEquals(2, server.user(user.userId).get("type").asInt)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun throwNeedsTextThenIsThrown() {
        home.driftFragment.requireView().requireViewById<View>(R.id.tv_throw).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ThrowDlg)
        // An empty throw toasts and leaves the dialog open.
        dialog.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("请填写内容", latestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.edt_content).setText("你好，陌生人")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // This is checked right after the tap, so closing and toasting must happen within the tap
        // itself.
        assertFalse(dialog.isShowing)
        assertEquals("瓶子已丢出", latestToast())
    }
}
