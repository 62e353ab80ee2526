/*
 * Fills one row per SatelliteBean with its id, signal strength, elevation, azimuth, almanac and
 * ephemeris flags, whether it was used in the fix, and a constellation name with a flag icon.
 * Every field is written on each bind, including both text colours, so a reused row never keeps
 * values from an earlier satellite.
 */
package com.welrivia.app.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.location.SatelliteBean
import java.text.DecimalFormat

class SatelliteListAdapter(data: ArrayList<SatelliteBean>) :
    BaseQuickAdapter<SatelliteBean, BaseViewHolder>(R.layout.item_satellite_list, data) {
    override fun convert(holder: BaseViewHolder, item: SatelliteBean) {
        // Angles keep two decimal places, so an elevation of 7 shows as 7.00° and 30.5 as 30.50°.
        // cn0DbHz is printed without formatting.
        val df = DecimalFormat("0.00")
        holder.setText(R.id.tv_svid,item.id.toString())
        holder.setText(R.id.tv_cn0,item.cn0DbHz.toString())
        holder.setText(R.id.tv_elevate,df.format(item.elevation)+"°")
        holder.setText(R.id.tv_azimuth,df.format(item.azimuth)+"°")
        // 有 and 无 mark whether the data is present, while 是 and 否 below mark use in the fix.
        if (item.hasAlmanac){
            holder.setText(R.id.tv_hasAlmanac,"有")
        }else{
            holder.setText(R.id.tv_hasAlmanac,"无")
        }

        if (item.hasEphemeris){
            holder.setText(R.id.tv_hasEphemeris,"有")
        }else{
            holder.setText(R.id.tv_hasEphemeris,"无")
        }

        if (item.usedInfix){
            holder.setText(R.id.tv_usedInfix,"是")
            // Red marks a satellite used in the fix. The other branch sets black explicitly rather
            // than relying on the layout default.
            holder.setTextColor(R.id.tv_usedInfix,Color.RED)
        }else{
            holder.setText(R.id.tv_usedInfix,"否")
            holder.setTextColor(R.id.tv_usedInfix, Color.BLACK)
        }

        // constellation type codes as used by SatelliteBean
        when(item.type){
            1->{
                holder.setText(R.id.tv_sName,"GPS")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_usa)
            }
            2->{
                holder.setText(R.id.tv_sName,"北斗")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_china)
            }
            3->{
                holder.setText(R.id.tv_sName,"伽利略")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_european_union)
            }
            4->{
                holder.setText(R.id.tv_sName,"格洛纳斯")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_russia)
            }
            5->{
                holder.setText(R.id.tv_sName,"区域导航")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_india)
            }
            6->{
                holder.setText(R.id.tv_sName,"准天顶")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_japan)
            }
            7->{
                holder.setText(R.id.tv_sName,"星基增强")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_icao)
            }else->{
                holder.setText(R.id.tv_sName,"未知卫星")
                holder.setImageResource(R.id.iv_flag,R.drawable.ic_flag_icao)
            }
        }
    }
}
