/*
 * Feeds a list of UserPayProductBean items to an AdapterView as item_user_pay rows, each showing
 * the price, a name, a bonus score, a struck-through original price, a per-day price and optional
 * tips. getView reuses recycled rows through a ViewHolder kept in the view tag. Every bind sets
 * each field again, so a reused row never keeps another item's text, tips visibility or selection
 * style. Selection comes from each bean's is_check flag, so a row only changes when the
 * AdapterView binds it again.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.welrivia.app.R
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.user.UserPayProductBean

import java.util.ArrayList

class UserPayAdapter(private val context: Context, strList: ArrayList<UserPayProductBean>) : BaseAdapter() {
    /**
     * Holds the caller's own list object rather than a copy, so later edits the caller makes to it
     * are seen on the next bind.
     */
    private val strList: ArrayList<UserPayProductBean>

    init {
        this.strList = strList
    }

    /**
     * Caches all seven child views of a row so a recycled row is bound without calling
     * findViewById again.
     */
    inner class ViewHolder {
        lateinit var perDayPrice: TextView
        lateinit var tips: TextView
        lateinit var product_price: TextView
        lateinit var product_name: TextView
        lateinit var product_box: LinearLayout
        lateinit var product_score: TextView
        lateinit var real_price: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_pay, null)
            holder = ViewHolder()
            holder.product_name = convertView.findViewById(R.id.product_name) as TextView
            holder.product_price = convertView.findViewById(R.id.product_price) as TextView
            holder.product_box = convertView.findViewById(R.id.product_box) as LinearLayout
            holder.product_score = convertView.findViewById(R.id.product_score) as TextView
            holder.real_price = convertView.findViewById(R.id.real_price) as TextView
            holder.perDayPrice = convertView.findViewById(R.id.perDayPrice) as TextView
            holder.tips = convertView.findViewById(R.id.tips) as TextView
            // The else branch casts this tag back, so every recycled view must have been built
            // here.
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val bean: UserPayProductBean = strList[position]
        holder.product_price.text = "￥${bean.price}"
        holder.product_name.text = bean.short_name
        // Set to visible on every bind; nothing in this adapter hides it.
        holder.product_score.visibility=View.VISIBLE
        holder.product_score.text = "赠送积分:${bean.score}"
        holder.real_price.text = "原价:￥${bean.real_price}"
        // ORs in the strike-through bit, so binding a reused row again leaves the flags unchanged.
        holder.real_price.paintFlags = holder.real_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Guards against dividing by zero or a negative vip_time. For example, price 30 over
        // vip_time 30 gives f = 1.0, which is formatted with the pattern "0.00".
        if (bean.vip_time>0){
            val f=bean.price.toFloat()/bean.vip_time
            holder.perDayPrice.text = "约${Utils.format(f,"0.00")}元/天"
        }else{
            // A fallback text with a zero value is shown when vip_time is zero or less.
            holder.perDayPrice.text = "约0.00元/天"
        }
        // Only a non-empty tips string shows the view; otherwise it is GONE, so it takes no space
        // and a reused row drops the previous item's tip.
        if (bean.tips!=""){
            holder.tips.visibility=View.VISIBLE
            holder.tips.text=bean.tips
        }else{
            holder.tips.visibility=View.GONE
        }
        // Both branches set the background and the text colour, so a reused row never keeps the
        // previous item's selection look.
        if (bean.is_check) {
            holder.product_box.setBackgroundResource(R.drawable.shape_user_pay_active);//背景
            holder.product_name.setTextColor(Color.parseColor("#1B1812"))
        } else {
            holder.product_box.setBackgroundResource(R.drawable.shape_user_pay);//背景
            holder.product_name.setTextColor(Color.parseColor("#7B7B7B"))
        }
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return strList.get(position);
    }

    override fun getCount(): Int {
        return strList.size;
    }

    /**
     * The position is used as the id, so ids move whenever the list is reordered or changed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
