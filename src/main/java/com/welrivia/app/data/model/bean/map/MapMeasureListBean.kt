package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * 项目信息表对应的bean类
 */
data class MapMeasureListBean(
    var id: Int,
    var title: String = "",
    var json: String = "",
    var parsent_id: Int = 0,
    var file_id: Int = 0,
    var add_time: Long = 0,
    var modify_time: Long = 0,
    var is_default: Int = 0,
    var is_show: Int = 1,
    var min_zoom: Int = 0,
    var max_zoom: Int = 29,
    var expended: Boolean = false,//是否展开
    var is_measure: Boolean = false,
    var des: String = "",
    var is_locate: Boolean = true, //是否定位
    var title_position: Int = 2, //标注位置
    var title_color: Int = CacheUtil.getMeasureTitleColor(), //标注颜色
    var attachment: String = "",//文件路径
    var create_time: Long = 0, //创建时间
    var title_visible: Int = 1, //文件标注是否可见
    var save_road: String = "", //保存的路径
    var type: String = "",
    var title_size: Int = 15,
    var count: Int = 0,
    var isChecked: Boolean = false, // 是否选中可见
    var isShowChecked: Boolean = false
)
