/*
 * Pairs optional point feature data with styling that is never null and defaults to a new
 * PointSymbol.
 */
package com.welrivia.app.data.model.bean.map

data class CollectionPointBean(
    var feature: PointFeature? = null,//要素信息
    var symbol: PointSymbol = PointSymbol()
)
