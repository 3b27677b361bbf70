/*
 * Robolectric tests that hand a fixed UserVo to OtherInfoActivity and ConversationActivity in the
 * "entity" extra, with no StubServer running. The shared report() helper opens the title bar's
 * popup menu, taps its first entry and expects the success toast. The chat test checks empty input
 * first, then two sends, then destroys the activity and builds a fresh one. The fresh one must
 * read the messages back from the DAO session in the order they were sent.
 */
package com.lvjur.ylj

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.baselib.core.util.JsonUtil
import com.dasc.base_self_innovate.base_.BaseApplication
import com.dasc.base_self_innovate.model.vo.UserVo
import com.selrono.veinticinco.activity.ConversationActivity
import com.selrono.veinticinco.activity.OtherInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another user's page and the local chat with that user. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * userId 10002 gives "ID:10002", and age 27 with height 153 give "27岁丨153cm".
     */
    private val user = JsonUtil.fromJson("""{"userId":10002,"nick":"小鹿","sign":"喜欢看电影和旅行","age":27,"height":153,"city":"上海市"}""", UserVo::class.java)

    /**
     * Both screens read the user from the same "entity" key, so one helper serves either class.
     */
    private fun intent(screen: Class<*>) = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("entity", user)

    /** Opens the more menu and taps its only item. */
    private fun report(screen: android.app.Activity) {
        screen.view<View>(R.id.img_right).performClick()
        // Robolectric keeps the last shown PopupWindow on the application's shadow. Its content is
        // cast to LinearLayout so that child 0 is the menu entry.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as LinearLayout
        menu.getChildAt(0).performClick()
        assertEquals("举报成功", latestToast())
    }

    @Test
    fun otherUserPageShowsTheUserReportsAndConnects() {
        // Without this, the intent started by the connect button would not reach this test's
        // Application, and nextStarted() would not see it.
        routeFromThisApp()
        val activity = Robolectric.buildActivity(OtherInfoActivity::class.java, intent(OtherInfoActivity::class.java)).setup().get()
        val screen = activity.window.decorView
        assertEquals("ID:10002", screen.text(R.id.tv_id))
        assertEquals("27岁丨153cm", screen.text(R.id.tv_age))
        assertEquals("上海市", screen.text(R.id.tv_city))
        report(activity)
        activity.view<View>(R.id.tv_connect).performClick()
        // nextStarted() pops the newest started intent, and the !! fails the test if the tap
        // started nothing.
        val chat = nextStarted()!!
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(10002L, (chat.getSerializableExtra("entity") as UserVo).userId)
    }

    @Test
    fun sentMessagesAreStoredAndShownAgain() {
        // The controller is kept, not just the activity, because it later drives pause, stop and
        // destroy.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent(ConversationActivity::class.java)).setup()
        val activity = chat.get()
        assertEquals("小鹿", activity.window.decorView.text(R.id.tv_title))
        val input = activity.view<EditText>(R.id.edt_content)
        activity.view<View>(R.id.tv_send).performClick()
        assertEquals("请输入内容", latestToast())
        val session = BaseApplication.getINSTANCE().daoSession
        // The rejected empty send must have written no conversation row.
        assertEquals(0L, session.conversationDaoDao.count())

        for (text in listOf("你好", "在吗")) {
            input.setText(text)
            activity.view<View>(R.id.tv_send).performClick()
        }
        // The input is cleared after each successful send.
        assertEquals("", input.text.toString())
        assertEquals(2, activity.view<RecyclerView>(R.id.rlv).adapter!!.itemCount)
        val rows = session.messageListDaoDao.loadAll()
        // Two messages to one user keep a single message-list row, and its lastMessage is the
        // later text.
        assertEquals(1, rows.size)
        assertEquals("在吗", rows[0].lastMessage)
        report(activity)
        // The first activity is destroyed so that the second can only show what was stored.
        chat.pause().stop().destroy()

        val again = Robolectric.buildActivity(ConversationActivity::class.java, intent(ConversationActivity::class.java)).setup().get()
        assertEquals(listOf("你好", "在吗"), again.entities.map { it.content })
        assertEquals(2, again.view<RecyclerView>(R.id.rlv).adapter!!.itemCount)
    }
}
