package com.selrono.veinticinco.mvp.article

/**
 * Made for its view; the agreement screens show their texts from the resources, so nothing asks it
 * for more.
 */
class GetArticlePresenter(private val view: GetArticleView)
