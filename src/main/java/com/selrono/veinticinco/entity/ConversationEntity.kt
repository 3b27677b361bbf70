/*
 * Holds a single mutable content string and has no other behavior.
 */
package com.selrono.veinticinco.entity

class ConversationEntity(var content: String) {
}
