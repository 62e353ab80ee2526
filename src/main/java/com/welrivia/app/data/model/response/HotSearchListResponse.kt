/*
 * Wraps a mutable list of SearchBean entries in one search property.
 */
package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.map.SearchBean
import java.util.ArrayList

data class HotSearchListResponse(
    var search: ArrayList<SearchBean>
)
