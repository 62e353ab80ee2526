/*
 * Holds interest entries in file and interest lists, both initially empty.
 */
package com.welrivia.app.data.model.bean.map

data class NetInterestFileListBean (
    var file: ArrayList<MapInterestListBean> = ArrayList(),
    var interest: ArrayList<MapInterestListBean> = ArrayList()
)
