/*
 * Pairs a numeric category id with a name that defaults to empty.
 */
package com.welrivia.app.data.model.response

data class DiscoveryTypeResponse(
    var cid: Int,
    var category_name: String = ""
)
