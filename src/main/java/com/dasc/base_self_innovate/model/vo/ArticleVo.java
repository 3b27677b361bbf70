package com.dasc.base_self_innovate.model.vo;

import java.io.Serializable;

/**
 * An article (agreement text) of the server; nothing reads its fields.
 */
public class ArticleVo implements Serializable {
}
