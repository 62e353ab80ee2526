package me.hgj.jetpackmvvm.demo.app.network.stateCallback

/**
 * A page of list data for a screen: whether the request succeeded and its error, whether it is the first
 * page (isRefresh), whether the page is empty, whether more pages follow, whether the first page is empty,
 * and the items.
 */
class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    var hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: ArrayList<T> = arrayListOf()
)
