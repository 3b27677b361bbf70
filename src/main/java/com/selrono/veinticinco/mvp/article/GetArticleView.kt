/*
 * Callbacks for an article load: the article, or an error message.
 */
package com.selrono.veinticinco.mvp.article

import com.dasc.base_self_innovate.model.vo.ArticleVo

interface GetArticleView {

    fun getArticleSuccess(articleVo: ArticleVo?)

    fun getArticleFailed(msg: String?)
}
