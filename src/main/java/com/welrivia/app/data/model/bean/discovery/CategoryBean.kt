/*
 * Pairs an integer category id with its category name, both mutable.
 */
package com.welrivia.app.data.model.bean.discovery

data class CategoryBean(
    var c_id: Int,
    var category_name: String
)
