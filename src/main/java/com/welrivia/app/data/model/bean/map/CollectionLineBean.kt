/*
 * Pairs optional line feature data with optional line styling; both start null.
 */
package com.welrivia.app.data.model.bean.map

data class CollectionLineBean(
    var feature: LineFeature? = null,//要素信息
    var symbol: LineSymbol? = null
)
