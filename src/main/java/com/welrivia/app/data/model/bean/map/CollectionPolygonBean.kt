/*
 * Pairs optional polygon feature data with optional polygon styling; both start null.
 */
package com.welrivia.app.data.model.bean.map

data class CollectionPolygonBean(
    var feature: PolygonFeature? = null,//要素信息
    var symbol: PolygonSymbol? = null
)
