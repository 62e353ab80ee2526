/*
 * Gson type token for parsing a JSON array into DrawRoadCoordsBean items.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.google.gson.reflect.TypeToken

class SharedDrawRoadCoordsTypeToken : TypeToken<List<DrawRoadCoordsBean>>()
