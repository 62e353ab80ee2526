/*
 * Wraps one page of results with paging counters, where offset zero marks a refresh and over ends
 * further loading.
 */
package com.welrivia.app.data.model.response

import java.io.Serializable

data class ApiPagerResponse<T>(
    var datas: T,
    var curPage: Int,
    var offset: Int,
    var over: Boolean,
    var pageCount: Int,
    var size: Int,
    var total: Int
) : Serializable {
    /**
     * Only works when datas is a List; any other payload type makes the cast throw.
     */
    fun isEmpty(): Boolean = (datas as List<*>).size == 0 //返回的数据列表是否为空
    fun isRefresh(): Boolean = offset == 0 //根据起始项判断是否是刷新的数据
    fun hasMore(): Boolean = !over //是否有更多

}
