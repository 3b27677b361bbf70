/*
 * Each test gets a fresh StubServer, and open() builds UserInfoActivity with the "edit" extra. The
 * first-run save goes straight to HomeActivity. An edit-mode save sends the form to the server and
 * finishes once it answers, so those tests use waitFor and then read the server's stored record.
 * Pickers are driven through latestPickers(), pick() and confirmLatestDialog(). The avatar test
 * uploads a real file and reads it back from the server.
 */
package com.lvjur.ylj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.selrono.veinticinco.activity.HomeActivity
import com.selrono.veinticinco.activity.UserInfoActivity
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.util.Calendar

/** The profile form, first run and edit mode, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(edit: Boolean): UserInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra("edit", edit)
        return Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunSaveOpensHome() {
        signIn(10001)
        val activity = open(false)
        // This is checked right after the tap, so the first-run save must start HomeActivity
        // within the tap.
        activity.view<View>(R.id.tv_save).performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickedHeightCityAndBirthReachTheServer() {
        signIn(10001)
        val activity = open(true)
        val screen = activity.window.decorView
        // These values come from the user stored by signIn.
        assertEquals("150cm", screen.text(R.id.tv_height))
        assertEquals("北京市", screen.text(R.id.tv_city))

        activity.view<View>(R.id.tv_height).performClick()
        // The height column's last displayed entry is 190.
        assertEquals(190, latestPickers()[0].displayedValues.last().toInt())
        // The value picked is a position in the column, not centimetres: 25 yields 165cm.
        latestPickers()[0].pick(25)
        confirmLatestDialog()
        assertEquals("165cm", screen.text(R.id.tv_height))

        activity.view<View>(R.id.tv_city).performClick()
        // Province position 3 with city position 1 gives 深圳市, stored as proCode 440000 and
        // cityCode 440300.
        latestPickers()[0].pick(3)
        latestPickers()[1].pick(1)
        confirmLatestDialog()
        assertEquals("深圳市", screen.text(R.id.tv_city))

        activity.view<View>(R.id.tv_birth).performClick()
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // The year column runs from 60 years ago to this year.
        assertEquals(thisYear - 60, latestPickers()[0].minValue)
        assertEquals(thisYear, latestPickers()[0].maxValue)
        latestPickers()[0].pick(2000)
        confirmLatestDialog()
        assertTrue(screen.text(R.id.tv_birth).startsWith("2000年"))
        activity.view<View>(R.id.img_female).performClick()

        activity.view<View>(R.id.tv_save).performClick()
        // The save reaches the server asynchronously, and the screen finishes once it has
        // answered.
        waitFor { activity.isFinishing }
        assertEquals("已提交", latestToast())
        val stored = server.user(10001)
        assertEquals(165, stored.get("height").asInt)
        assertEquals(440000, stored.get("proCode").asInt)
        assertEquals(440300, stored.get("cityCode").asInt)
        // The stored birth is the activity's birthTime from the picked date.
        assertEquals(activity.birthTime, stored.get("birth").asLong)
        assertEquals(2, stored.get("sex").asInt)
    }

    @Test
    fun editSaveNeedsANickKeepsTheBirthAndNeedsAKnownUser() {
        signIn(10001)
        val activity = open(true)
        // An empty nick is refused with a toast.
        activity.view<android.widget.EditText>(R.id.edt_name).setText("")
        activity.view<View>(R.id.tv_save).performClick()
        assertEquals("请输入昵称", latestToast())
        activity.view<android.widget.EditText>(R.id.edt_name).setText("阿晴")
        activity.view<View>(R.id.tv_save).performClick()
        waitFor { activity.isFinishing }
        assertEquals("阿晴", server.user(10001).get("nick").asString)
        // The birth was not touched, so the value stored by signIn remains.
        assertEquals(1136073600000L, server.user(10001).get("birth").asLong)

        // User 99 is not in the seed data, so the server's error shows as a toast and the screen
        // stays open.
        signIn(99)
        val unknown = open(true)
        unknown.view<View>(R.id.tv_save).performClick()
        waitFor { latestToast() == "用户不存在" }
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun pickedAvatarIsUploadedAndBecomesFace() {
        signIn(10001)
        val activity = open(false)
        // Request code 2 with a denial must show the permission toast.
        activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("请开启权限", latestToast())
        // Once storage is granted, the head tap opens the Matisse picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.view<View>(R.id.img_head).performClick()
        val picker = nextStarted()!!
        assertEquals(MatisseActivity::class.java.name, picker.component!!.className)

        // Four known bytes let the upload be checked byte for byte.
        val image = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val result = Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, arrayListOf(Uri.fromFile(image)))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result)
        // The progress view hides when the upload ends.
        waitFor { activity.view<View>(R.id.progress).visibility == View.GONE }
        // The face becomes a URL under the server's /files/ path, and reading it returns the
        // uploaded bytes.
        assertTrue(activity.face.startsWith(server.baseUrl() + "/files/"))
        assertEquals(listOf<Byte>(1, 2, 3, 4), URL(activity.face).readBytes().toList())
    }
}
