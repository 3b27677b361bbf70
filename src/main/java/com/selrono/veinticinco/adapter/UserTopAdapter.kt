/*
 * Shows each UserVo as a circular avatar only, and tapping an item opens "/app/other" with that
 * UserVo as the "entity" extra. ItemHolder caches the single image view of the inflated row, and
 * onBindViewHolder loads the face URL into it through Glide.
 */
package com.selrono.veinticinco.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import com.dasc.base_self_innovate.model.vo.UserVo
import com.lvjur.ylj.R

class UserTopAdapter(var context: Context, var data: ArrayList<UserVo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast cannot fail because onCreateViewHolder builds only ItemHolder instances.
        holder as ItemHolder

        // CircleCrop, applied through bitmapTransform, crops the loaded bitmap to a circle before
        // it is shown.
        Glide.with(context).load(data[position].face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.headImage)

        holder.itemView.setOnClickListener {

            // The listener captures position at bind time and passes that UserVo to the route.
            ARouter.getInstance().build("/app/other").withSerializable("entity", data[position]).navigation(context)

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inflater_user_top, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val headImage: ImageView = itemView.findViewById(R.id.img_head)


    }


}
