/*
 * Binds the content of each ConversationEntity in data to an item_conversation row; the adapter
 * keeps the list it was given, so code that changes that list must notify the adapter.
 */
package com.selrono.wx100_112.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lvjur.ylj.R
import com.selrono.veinticinco.entity.ConversationEntity

/**
 * One row a message: its text.
 */
class ConversationAdapter(var context: Context, var data: ArrayList<ConversationEntity>) : RecyclerView.Adapter<ConversationAdapter.ItemHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.contentView.text = data[position].content
    }

    /**
     * Inflates against the parent for its layout params but does not attach, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false))

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
    }
}
