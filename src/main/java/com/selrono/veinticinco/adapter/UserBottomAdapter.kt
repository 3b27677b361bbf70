/*
 * Binds a list of UserVo records into rows that show a rounded avatar, a nickname, age with
 * height, and city, and sends taps to two destinations. onCreateViewHolder inflates the row
 * layout, and ItemHolder looks up its five views once, so onBindViewHolder only fills them and
 * attaches listeners. Tapping the whole row opens "/app/other", and tapping the img_hi icon opens
 * "/app/conversation", each passing that row's UserVo as the "entity" extra. The adapter reads
 * data directly, so the caller must notify it after changing the list.
 */
package com.selrono.veinticinco.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.base.lib.util.DensityUtil

import com.dasc.base_self_innovate.model.vo.UserVo
import com.lvjur.ylj.R

class UserBottomAdapter(var context: Context, var data: ArrayList<UserVo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast cannot fail because onCreateViewHolder only ever returns ItemHolder instances.
        holder as ItemHolder

        // avatar with 5dp rounded corners
        Glide.with(context).load(data[position].face).transform(MultiTransformation(RoundedCorners(DensityUtil.dp2px(context, 5f)), CenterCrop())).into(holder.headImage)
        holder.nameView.text = data[position].nick
        // Age and height share one label, so age 25 with height 170 renders as "25岁丨170cm".
        holder.ageView.text = "${data[position].age}岁丨${data[position].height}cm"
        holder.locationView.text = data[position].city

        // Each listener captures the position it was bound with, and reads data[position] only
        // when tapped.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/other").withSerializable("entity", data[position]).navigation(context)
        }

        holder.hiImage.setOnClickListener {

            // Carries the tapped user as the "entity" extra.
            ARouter.getInstance().build("/app/conversation")
                    .withSerializable("entity", data[position])
                    .navigation()

        }


    }


    /**
     * ItemHolder receives the inflated row, and the row's views are looked up once in its
     * constructor instead of on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inflater_user_bottom, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val headImage: ImageView = itemView.findViewById(R.id.img_head)
        val hiImage: ImageView = itemView.findViewById(R.id.img_hi)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val ageView: TextView = itemView.findViewById(R.id.tv_age)
        val locationView: TextView = itemView.findViewById(R.id.tv_location)

    }


}
