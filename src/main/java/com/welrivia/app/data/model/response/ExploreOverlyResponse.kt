/*
 * Combines explore items with explore types; both lists default to empty.
 */
package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.explore.ExploreListBean

data class ExploreOverlyResponse(
    var data: ArrayList<ExploreListBean> = arrayListOf(),
    var explore: ArrayList<ExploreTypeResponse> = arrayListOf()
)
