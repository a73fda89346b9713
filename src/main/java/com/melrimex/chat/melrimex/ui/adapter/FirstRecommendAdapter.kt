/*
 * Shows recommendation rows, each made of a section title and three user cards with a
 * circle-cropped avatar, a nickname and an age. Each element of the outer list becomes one row,
 * and its inner list supplies that row's three users. onCreateViewHolder inflates
 * item_first_recommend, and MyViewHolder looks up its ten views once so that onBindViewHolder only
 * has to fill them. Images load through GlideApp using the adapter's stored context.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp

class FirstRecommendAdapter(datas: ArrayList<ArrayList<UserBaseBean>>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Titles are picked by row position, so row 0 gets the first title; only positions 0 to 2 have
     * a title.
     */
    var mTitle: Array<String> = arrayOf("-同城佳人-", "-清纯女友-", "-性感佳丽-")
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder=viewHolder as MyViewHolder
        val mDatas=mDatas!!
        var list=mDatas[position]
        viewHolder.textTitle.text = mTitle[position]
        var bean1=list[0]
        GlideApp.with(mContext).load(bean1.headImg).circleCrop().into(viewHolder.imageView1)
        viewHolder.name1.text=bean1.nickName
        viewHolder.age1.text="♀ "+bean1.age
        var bean2=list[1]
        GlideApp.with(mContext).load(bean2.headImg).circleCrop().into(viewHolder.imageView2)
        viewHolder.name2.text=bean2.nickName
        viewHolder.age2.text="♀ "+bean2.age
        var bean3=list[2]
        GlideApp.with(mContext).load(bean3.headImg).circleCrop().into(viewHolder.imageView3)
        viewHolder.name3.text=bean3.nickName
        viewHolder.age3.text="♀ "+bean3.age


    }

    /**
     * Declared nullable but dereferenced with !! in getItemCount and onBindViewHolder, so it has
     * to stay non-null while the adapter is attached.
     */
    var mDatas: ArrayList<ArrayList<UserBaseBean>>? = datas
    var mContext: Context = context

    override fun getItemCount(): Int {
        return mDatas!!.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.item_first_recommend, viewGroup , false)
        val vh = MyViewHolder(view)
        return vh
    }

    /**
     * Finds the title, three images, three names and three ages once per inflated row view.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val textTitle: TextView = itemView.findViewById(R.id.tvTypeTitle)
        val imageView1: ImageView = itemView.findViewById(R.id.ivOne)
        val imageView2: ImageView = itemView.findViewById(R.id.ivTwo)
        val imageView3: ImageView = itemView.findViewById(R.id.ivThree)
        val name1: TextView = itemView.findViewById(R.id.tvOneName)
        val name2: TextView = itemView.findViewById(R.id.tvTwoName)
        val name3: TextView = itemView.findViewById(R.id.tvThreeName)
        val age1: TextView = itemView.findViewById(R.id.tvOneAge)
        val age2: TextView = itemView.findViewById(R.id.tvTwoAge)
        val age3: TextView = itemView.findViewById(R.id.tvThreeAge)
    }


}
