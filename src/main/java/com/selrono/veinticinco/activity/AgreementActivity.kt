/*
 * Screen at route "/app/agreement" that shows the privacy policy or the user agreement in a
 * scrolling text view. onCreate sets the layout, fills type from the intent, then runs initView,
 * which reads type to choose the title and text.
 */
package com.selrono.veinticinco.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.ArticleVo
import com.selrono.veinticinco.mvp.article.GetArticlePresenter
import com.selrono.veinticinco.mvp.article.GetArticleView
import com.lvjur.ylj.R
import kotlinx.android.synthetic.main.activity_agreement.*

@Route(path = "/app/agreement")
class AgreementActivity:BaseActivity(), GetArticleView {

    // A plain field, so the injector can assign it; the default 0 leads to the user agreement.
    @JvmField
    @Autowired(name = "type")
    var type : Int =0


    override fun getArticleFailed(msg: String?) {
    }

    override fun getArticleSuccess(articleVo: ArticleVo?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_agreement)

        // Must run before initView, or type is still 0 when the text is chosen.
        ARouter.getInstance().inject(this)
        // the presenter is created for this view and not kept
        GetArticlePresenter(this)


        initView()

    }

    fun initView(){

        tv_content.movementMethod = ScrollingMovementMethod.getInstance()



        // Only 1 gives the privacy policy; every other value, including the default 0, shows the
        // agreement.
        if (type == 1){

            tv_title.text = "隐私政策"

            tv_content.setText(R.string.privace)
        }else{

            tv_title.text = "用户协议"

            tv_content.setText(R.string.agreement)
        }


        img_back.setOnClickListener { finish() }

    }



}
