package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

//路线（每段路）
data class SearchRoadRouteBean(
    var distance: Float = 0f, //路距离
    var duration: Float = 0f, //路时长
    var stepCoords: ArrayList<ArrayList<Double>> = arrayListOf(), //路线
)
