/*
 * Feeds a list of UserPayProductBean items to an AdapterView as item_user_exchange rows, each
 * showing the item's exchange_score with a fixed suffix and its short_name. getView reuses
 * recycled rows through a ViewHolder kept in the view tag, so child lookups happen once per
 * inflated row. Selection styling is read from each bean's is_check flag on every bind, so a row
 * changes only when the AdapterView binds it again.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.welrivia.app.R
import com.welrivia.app.data.model.bean.user.UserPayProductBean

import java.util.ArrayList

class UserExchangeAdapter(private val context: Context, strList: ArrayList<UserPayProductBean>) : BaseAdapter() {
    /**
     * Holds the caller's own list object rather than a copy, so getCount and getView see later
     * edits the caller makes to it.
     */
    private val strList: ArrayList<UserPayProductBean>

    init {
        this.strList = strList
    }

    /**
     * Caches the row's child views so a recycled row is bound without calling findViewById again.
     */
    inner class ViewHolder {
        lateinit var product_price: TextView
        lateinit var product_name: TextView
        lateinit var product_box: LinearLayout
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_exchange, null)
            holder = ViewHolder()
            holder.product_name = convertView.findViewById(R.id.product_name) as TextView
            holder.product_price = convertView.findViewById(R.id.product_price) as TextView
            holder.product_box = convertView.findViewById(R.id.product_box) as LinearLayout
            // The else branch casts this tag back, so every recycled view must have been built
            // here.
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val bean: UserPayProductBean = strList[position]
        holder.product_price.text = "${bean.exchange_score}积分"
        holder.product_name.text = bean.short_name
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

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so ids move whenever the list is reordered or changed.
        return position.toLong()
    }
}
