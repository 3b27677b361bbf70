/*
 * Shows a chat screen with the user passed in through ARouter. onCreate injects messageId and
 * user, builds the views, then loads the stored ConversationDao rows for that user into entities.
 * Sending a message stores a ConversationDao row and appends it to the list. It then either
 * inserts a new MessageListDao summary row and keeps its id, or updates that row's last message
 * and time. dispatchTouchEvent records each touch-down point so the report menu opens where the
 * tap began.
 */
package com.selrono.veinticinco.activity

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.app.util.StringUtil
import com.base.lib.util.DensityUtil
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.base_.BaseApplication
import com.dasc.base_self_innovate.data.ConversationDao
import com.dasc.base_self_innovate.data.MessageListDao
import com.dasc.base_self_innovate.model.vo.UserVo
import com.greendao.gen.ConversationDaoDao
import com.greendao.gen.MessageListDaoDao
import com.selrono.veinticinco.R.id
import com.selrono.veinticinco.entity.ConversationEntity
import com.selrono.wx100_112.adapter.ConversationAdapter
import com.lvjur.ylj.R
import com.noober.menu.FloatMenu

@Route(path = "/app/conversation")
class ConversationActivity : BaseActivity() {

    /**
     * Created in initViews; loadMessages and the send listener use it with !!, so both need
     * initViews to have run first.
     */
    var adapter: ConversationAdapter? = null
    /**
     * Backing list shared with the adapter, so every append needs notifyDataSetChanged to show.
     */
    val entities = ArrayList<ConversationEntity>()
    /**
     * Screen (raw) coordinates of the latest ACTION_DOWN, used as the popup position.
     */
    val touchPoint = Point()

    /**
     * Id of this user's MessageListDao summary row; 0 means no row yet, and the first send sets it
     * to the id returned by insert.
     */
    @JvmField
    @Autowired(name = "id")
    var messageId: Long = 0
    @JvmField
    @Autowired(name = "entity")
    var user: UserVo = UserVo()

    /**
     * Loads the stored messages sent to this user into the list
     */
    fun loadMessages() {
        val app = BaseApplication.getINSTANCE()
        val session = app.daoSession
        val builder = session.conversationDaoDao.queryBuilder()
        // Only ToUserId is filtered and no ordering is set, so rows come back in the query's
        // default order.
        builder.where(ConversationDaoDao.Properties.ToUserId.eq(user.userId))
        val list = builder.list()

        // Appends without clearing entities, so calling this more than once duplicates the list.
        for (i in list.indices) {
            val dao = list[i]
            entities.add(ConversationEntity(dao.contentStr))
        }

        adapter!!.notifyDataSetChanged()
    }

    fun initViews() {
        findViewById<View>(id.img_back).setOnClickListener { finish() }
        findViewById<View>(id.rl_title).setBackgroundColor(0xff1dc2e6.toInt())
        findViewById<TextView>(id.tv_title).setTextColor(Color.WHITE)
        findViewById<ImageView>(id.img_back).setImageResource(R.mipmap.icon_back_w)

        findViewById<TextView>(id.tv_title).text = user.nick

        adapter = ConversationAdapter(this, entities)
        findViewById<RecyclerView>(id.rlv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(id.rlv).adapter = adapter

        findViewById<View>(id.tv_send).setOnClickListener {
            /**
             * send message
             */
            val edt = findViewById<EditText>(id.edt_content)
            // When StringUtil reports the text empty, a toast is shown and nothing is stored.
            if (StringUtil.isEmpty(edt.text.toString())) {
                showToast("请输入内容")
                return@setOnClickListener
            }

            // A null id lets greenDAO assign the primary key on insert.
            val dao = ConversationDao(null, user.userId, findViewById<EditText>(id.edt_content).text.toString())
            BaseApplication.getINSTANCE().daoSession.conversationDaoDao.insert(dao)
            entities.add(ConversationEntity(findViewById<EditText>(id.edt_content).text.toString()))
            adapter!!.notifyDataSetChanged()

            // With no summary row yet, one is inserted, and later sends then update that same row
            // through messageId.
            if (messageId == 0L) {
                var messageListDao = MessageListDao(null, user.userId, user.face, user.nick, findViewById<EditText>(id.edt_content).text.toString(), System.currentTimeMillis())
                messageId = BaseApplication.getINSTANCE().daoSession.messageListDaoDao.insert(messageListDao)
            } else {
                val builder = BaseApplication.getINSTANCE().daoSession.messageListDaoDao.queryBuilder()
                builder.where(MessageListDaoDao.Properties.Id.eq(messageId))
                val tmpList = builder.list()
                // Takes the first match by id, so this needs the row for messageId to exist.
                var messageListDao = tmpList[0]
                messageListDao.lastMessage = findViewById<EditText>(id.edt_content).text.toString()
                messageListDao.time = System.currentTimeMillis()
                BaseApplication.getINSTANCE().daoSession.messageListDaoDao.update(messageListDao)
            }


            // Cleared only after every read of the text above, which all expect the unsent
            // content.
            findViewById<EditText>(id.edt_content).setText("")
        }

        val img = findViewById<ImageView>(id.img_right)
        img.visibility = View.VISIBLE
        findViewById<ImageView>(id.img_right).setOnClickListener {
            val popup = FloatMenu(this@ConversationActivity, findViewById<ImageView>(id.img_right))
            popup.items(DensityUtil.dp2px(this@ConversationActivity, 70.0f), "举报")

            popup.setOnItemClickListener(object : FloatMenu.OnItemClickListener {
                override fun onClick(v: View?, pos: Int) {
                    // Only one item is added, so index 0 is the only position handled.
                    if(pos==0) {
                        showToast("举报成功")
                    }
                }
            })

            // touchPoint holds the touch-down of the tap that opened the menu, so the popup
            // appears under the finger.
            popup.show(touchPoint)
        }
    }

    /**
     * The point is stored before calling super, so click listeners run during dispatch already see
     * the new position.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchPoint.x = ev.rawX.toInt()
            touchPoint.y = ev.rawY.toInt()
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        // Injection must come before initViews, which reads user.nick for the title. initViews
        // must come before loadMessages, which needs the adapter.
        ARouter.getInstance().inject(this)

        initViews()

        loadMessages()
    }
}
