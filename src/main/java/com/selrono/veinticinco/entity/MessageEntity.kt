/*
 * A mutable record of a message: ids, sender name and face, content, and a time value.
 */
package com.selrono.veinticinco.entity

class MessageEntity(var id: Long,
                    var userId: Long,
                    var name: String,//姓名
                    var userFace: String,
                    var content: String,
                    var time: Long)
