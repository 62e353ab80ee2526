/*
 * Holds area entries grouped into hot cities, provinces and seven continent lists.
 */
package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.map.AreaBean

/**
 * No list has a default, so all nine must be supplied.
 */
data class AreaListResponse(
    var hotcity: List<AreaBean>,
    var provinceList: List<AreaBean>,
    var asia: List<AreaBean>,
    var namerican: List<AreaBean>,
    var samerican: List<AreaBean>,
    var europe: List<AreaBean>,
    var africa: List<AreaBean>,
    var oceania: List<AreaBean>,
    var antarctica: List<AreaBean>
)
