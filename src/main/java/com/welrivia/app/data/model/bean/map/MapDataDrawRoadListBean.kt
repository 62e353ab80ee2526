/*
 * Holds one drawn-road map entry as a mutable data class, so equals, hashCode and copy cover every
 * constructor property, including UI flags such as expended and isChecked.
 */
package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * Unless passed in, title_color and title_size are read from CacheUtil each time an instance is
 * built; the zoom range defaults to 0 through 29, and is_show and title_visible start at 1.
 */
data class MapDataDrawRoadListBean(
    var id: Int,
    var title: String = "",
    var json: String = "",
    var parsent_id: Int = 0,
    var file_id: Int = 0,
    var add_time :Long = 0L,
    var modify_time :Long = 0L,
    var is_default :Int = 0,
    var is_show :Int = 1,
    var expended: Boolean = false,
    var is_drawroad: Boolean = false, //List的使用判断显示哪种控件类型使用
    var is_locate: Boolean = true, //是否选中判断使用
    var des :String = "",
    var title_color:Int = CacheUtil.getDrawRoadTitleColor(),
    var min_zoom:Int=0,
    var max_zoom:Int=29,

    var lineWidth: Int=4,
    var lineColor: Int=-1,

    var create_time:Long=0L,
    var title_visible:Int=1,
    var save_road: String = "",
    var type: String = "",
    var title_size:Int = CacheUtil.getDrawRoadTitleSize(),
    var count:Int = 0,

    var isChecked: Boolean = false, //选中判断使用
    var isShowChecked: Boolean = false
)
