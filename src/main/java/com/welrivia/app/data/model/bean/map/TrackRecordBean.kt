package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

//轨迹记录
data class TrackRecordBean(
    var usedTime: Int = 0, //使用时长
    var recordDataList: ArrayList<SingleTrackRecordBean>? = null,
    var trackType: Int = 1
)
