package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * 轨迹记录 数据
 */
data class TrackRecordDataBean(
    //轨迹id
    var id: Int = 0,
    //轨迹标题
    var title: String = "",
    //轨迹数据
    var road_data: String = "",
    //添加时间
    var add_time: Long = 0,
    //是否展示
    var is_show: Int = 1,
    //最后修改时间
    var modify_time: Long = 0,
    //描述
    var des: String = "暂无",
    //是否可定位移动图标到起点
    var is_locate: Boolean = true,
    //标题显示在哪个位置
    var title_position: Int = 2,
    //标题颜色
    var title_color: Int = CacheUtil.titleColor,
    //字体透明度
    var title_visible: Int = 1,
    //标题字体大小
    var title_size: Int = CacheUtil.titleSize,
    //最小显示层级
    var min_zoom: Int = 0,
    //最大显示层级
    var max_zoom: Int = 29,
    //轨迹颜色
    var lineColor: Int = CacheUtil.trackRecordLineColor,
    //轨迹宽度
    var lineWidth: Int = CacheUtil.trackRecordLineWidth,
    var isCheck: Boolean = false
)
