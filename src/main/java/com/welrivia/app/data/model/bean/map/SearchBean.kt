/*
 * Holds a titled map point, with latitude and longitude stored as separate Double values.
 */
package com.welrivia.app.data.model.bean.map

data class SearchBean (
    var title : String,
    var lat : Double,
    var lng : Double
)
