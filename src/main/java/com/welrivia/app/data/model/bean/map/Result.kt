/*
 * Groups a structured address, its formatted text and its location into one result.
 */
package com.welrivia.app.data.model.bean.map

data class Result(
    val addressComponent: AddressComponent, // 结构化地址信息
    val formatted_address: String,
    val location: Location
)
