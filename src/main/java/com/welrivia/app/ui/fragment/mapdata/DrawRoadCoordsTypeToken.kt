/*
 * Lets Gson deserialize JSON into a List<DrawRoadCoordsBean> despite type erasure.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.google.gson.reflect.TypeToken

class DrawRoadCoordsTypeToken : TypeToken<List<DrawRoadCoordsBean>>() {}
