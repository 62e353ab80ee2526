package com.welrivia.app.data.model.bean

import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.RoadMapBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.SystemMapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.data.model.response.OverlayMapResponse
import java.util.concurrent.CopyOnWriteArrayList

// 地图的数据
data class MapDataResponse(
    var other: CopyOnWriteArrayList<SystemMapBean>,
    var roadmap: CopyOnWriteArrayList<SystemMapBean>,
    var satellite: CopyOnWriteArrayList<SystemMapBean>,
    var topographic: CopyOnWriteArrayList<SystemMapBean>,
    var history: CopyOnWriteArrayList<HistoryMapBean>,
    var default_map: SystemMapBean,
    var zdy: CopyOnWriteArrayList<UserMapBean>,
    var road: CopyOnWriteArrayList<RoadMapBean>,
    var overlayMap: CopyOnWriteArrayList<OverlayMapResponse>,
    var streetMap: CopyOnWriteArrayList<StreetMapBean>
)
