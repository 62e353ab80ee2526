/*
 * Converts exported collection data from GCJ-02 to WGS-84 coordinates and pages search results
 * into a list adapter. dealOutPutCoords walks a ConvertDataBean folder tree depth-first and
 * rewrites each item's json string in place, choosing the conversion by the geometry marker that
 * the string contains. setSearchNetData installs a result set, resets paging and builds or
 * refreshes the one shared adapter. getNextSearchDataToPage then appends 50-item pages from that
 * same set, so setSearchNetData must first run with non-null data.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.view.View
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataSearchCollectionListAdapter
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.osmdroid.util.GeoPoint

class LeftManageCollectionFragment : BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {

    /**
     * Full result set from the last non-null setSearchNetData call; it is also what every paging
     * index reads from.
     */
    private lateinit var searchData: CopyOnWriteArrayList<MapDataListBean> // 搜索结果数据总
    /**
     * Grows with each page appended by getNextSearchDataToPage and is reset to empty when a new
     * result set arrives.
     */
    private lateinit var searchTempData: CopyOnWriteArrayList<MapDataListBean> // 记录当前搜索点信息
    private var searchCollectionListAdapter: MapDataSearchCollectionListAdapter? = null
    /**
     * Zero-based page index with 50 items per page; page n covers indices n*50 until (n+1)*50.
     */
    private var searchPage = 0 // 记录搜索页码
    /**
     * Only getNextSearchDataToPage sets this, to false once the page end reaches the end of
     * searchData.
     */
    private var isShowMore = false // 是否有更多可显示的搜索数据

    /**
     * Hands the URL to outPutSuccessMain on the main dispatcher, so callers may invoke this from a
     * background thread.
     */
    internal fun outPutSuccess(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                outPutSuccessMain(url)
            }
        }
    }

    // 处理导出数据坐标
    internal fun dealOutPutCoords(data: ConvertDataBean): ConvertDataBean {
        // Items are rewritten in place, and the same bean is returned. A json string that contains
        // none of the four markers is left unchanged.
        data.dataArrayList?.let {
            for (mapData in it) {
                // Markers are matched case-insensitively as substrings and checked in this order,
                // so the first one found decides the branch.
                if (mapData.json.contains(
                        "#*#GisMap_Point",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionPointBean::class.java)
                    val geoData = json.feature?.geometry?.coordinates
                    if (geoData != null) {
                        // The stored pair is passed to the converter in reverse index order, and
                        // the result is stored back as latitude then longitude.
                        val point = GeoUtil.gcj02_To_Gps84(
                            geoData[1], geoData[0]
                        )
                        val tempCoordinates: ArrayList<Double> = arrayListOf(
                            point.latitude,
                            point.longitude
                        )
                        json.feature?.geometry?.coordinates = tempCoordinates
                        mapData.json = Gson().toJson(json)
                    }
                } else if (mapData.json.contains(
                        "#*#GisMap_LineString",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionLineBean::class.java)
                    val geoData = json.feature?.geometry?.coordinates
                    // Each vertex is converted separately, so the line keeps its vertex count and
                    // order; a null coordinate list leaves the json untouched.
                    val tempCoordinate: ArrayList<ArrayList<Double>> = ArrayList()
                    if (geoData != null) {
                        for (coordinate in geoData) {
                            val point = GeoUtil.gcj02_To_Gps84(
                                coordinate[1],
                                coordinate[0]
                            )
                            val tempLine = ArrayList<Double>()
                            tempLine.add(point.latitude)
                            tempLine.add(point.longitude)
                            tempCoordinate.add(tempLine)
                        }
                        json.feature?.geometry?.coordinates = tempCoordinate
                        mapData.json = Gson().toJson(json)
                    }
                } else if (mapData.json.contains(
                        "#*#GisMap_Circle",
                        true
                    )
                ) {
                    // A circle is exported as a polygon: the converted centre and the radius
                    // produce a ring of points, and the circle's own json is replaced.
                    val json = Gson().fromJson(mapData.json, CollectionCircleBean::class.java)
                    val point = GeoUtil.gcj02_To_Gps84(
                        json.coordinates[1],
                        json.coordinates[0]
                    )
                    val geoPointList: ArrayList<GeoPoint> =
                        MapCollectionController.getCirclePoints(
                            point,
                            json.radius
                        )
                    val latLngArrayList: ArrayList<Array<Double>> = ArrayList()
                    for (temp in geoPointList) {
                        val tempLine = arrayOf<Double>(temp.latitude, temp.longitude)
                        latLngArrayList.add(tempLine)
                    }
                    // 转为多边形结构
                    val coordinate: ArrayList<ArrayList<Array<Double>>> =
                        arrayListOf<ArrayList<Array<Double>>>(
                            latLngArrayList
                        )
                    val feature = PolygonFeature(
                        "Feature", PolygonGeometry(
                            "Polygon",
                            coordinate
                        )
                    )
                    // The symbol is dereferenced with !!, so a circle without a symbol throws here
                    // and aborts the whole export.
                    val symbol = PolygonSymbol(
                        json.symbol!!.lineWidth, json.symbol!!.polygonOpacity,
                        json.symbol!!.lineColor, json.symbol!!.polygonFill
                    )
                    val polygonBean = CollectionPolygonBean(feature, symbol)
                    json.coordinates = arrayListOf(point.latitude, point.longitude)
                    // Only polygonBean is serialized, so the centre assigned to json.coordinates
                    // just above does not appear in the output.
                    mapData.json = Gson().toJson(polygonBean)
                } else if (mapData.json.contains(
                        "#*#GisMap_Polygon",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionPolygonBean::class.java)
                    // Only the first ring is read, and the unchecked cast assumes each vertex is
                    // an Array<Double>.
                    val geoData =
                        json.feature?.geometry?.coordinates?.get(0) as ArrayList<Array<Double>>?
                    val tempCoordinate: ArrayList<Array<Double>> = ArrayList()
                    if (geoData != null) {
                        for (coordinate in geoData) {
                            val point = GeoUtil.gcj02_To_Gps84(
                                coordinate[1],
                                coordinate[0]
                            )
                            val tempLine = arrayOf<Double>(point.latitude, point.longitude)
                            tempCoordinate.add(tempLine)
                        }
                        // The coordinates are replaced by a list holding only the converted first
                        // ring, so any further rings are dropped from the output.
                        json.feature?.geometry?.coordinates = arrayListOf(tempCoordinate)
                        mapData.json = Gson().toJson(json)
                    }
                }
            }
        }

        // Child folders are processed recursively with the same rules, and their items are mutated
        // in place as well.
        data.childFoldDataArrayList?.let {
            for (childFold in it) {
                dealOutPutCoords(childFold)
            }
        }
        return data
    }

    fun setSearchNetData(data: CopyOnWriteArrayList<MapDataListBean>?) {
        mDatabind.netCollectionList.visibility = View.GONE
        mDatabind.searchDataListBox.visibility = View.VISIBLE
        // Non-null data starts a new search: page 0, an empty searchTempData, and a first page
        // built by dealSearchDataToPage.
        if (data != null) {
            searchData = data
            searchPage = 0
            searchTempData = CopyOnWriteArrayList()
            val head = CopyOnWriteArrayList<MapDataListBean>()
            head.add(
                MapDataListBean(
                    1,
                    "搜索结果",
                    null,
                    0.0,
                    0.0,
                    0,
                    0,
                    0L,
                    0L,
                    0,
                    0,
                    true
                )
            )

            // 处理页码数据
            if (searchCollectionListAdapter != null) {
                // The adapter is created once and reused. Later result sets replace its list
                // instead of attaching a new adapter.
                val arrayList = dealSearchDataToPage()
                searchCollectionListAdapter!!.setList(arrayList)
                searchCollectionListAdapter!!.notifyDataSetChanged()
            } else {
                val arrayList = dealSearchDataToPage()
                searchCollectionListAdapter = MapDataSearchCollectionListAdapter(
                    arrayList,
                    this
                )
                // The click listener passes the adapter position to clickSearchData, so positions
                // are relative to the pages loaded so far.
                searchCollectionListAdapter!!.setOnItemClickListener { _, _, position ->
                    clickSearchData(
                        position
                    )
                }
                mDatabind.searchDataList.adapter = searchCollectionListAdapter
            }
            mDatabind.searchDataList.visibility = View.VISIBLE
            mDatabind.searchResultCount.text = "(共" + searchData.size + "条结果)"
            // The empty-state view is shown exactly when the result set has zero items.
            if (searchData.size != 0) {
                mDatabind.noData.root.visibility = View.GONE
            } else {
                mDatabind.noData.root.visibility = View.VISIBLE
            }
        } else {
            // Clearing assumes searchData was set by an earlier non-null call. The adapter then
            // receives this emptied list object itself.
            searchData.clear()
            if (searchCollectionListAdapter != null) {
                searchCollectionListAdapter!!.setList(searchData)
                searchCollectionListAdapter!!.notifyDataSetChanged()
            } else {
                searchCollectionListAdapter = MapDataSearchCollectionListAdapter(
                    searchData,
                    this
                )
                searchCollectionListAdapter!!.setOnItemClickListener { _, _, position ->
                    clickSearchData(
                        position
                    )
                }
                mDatabind.searchDataList.adapter = searchCollectionListAdapter
            }
            mDatabind.searchResultCount.text = "(共" + searchData.size + "条结果)"
            // With null data, the count reads zero and the empty-state view is always shown.
            mDatabind.noData.root.visibility = View.VISIBLE
        }
    }

    // 获取搜索数据下一页
    fun getNextSearchDataToPage() {
        // Advances to the next page before computing its bounds. Page 1 covers indices 50 until
        // 100.
        searchPage += 1
        // Every item in the full result set is flagged, not only the items on the new page.
        for (r in searchData) {
            r.is_locate = true
            r.is_collection = true
        }

        var maxPage = searchPage
        maxPage = (maxPage + 1) * 50
        // The end index is clamped to the list size. With 120 items, page 1 ends at 100 and more
        // remain; page 2 computes 150, clamps to 120 and clears isShowMore. With exactly 100
        // items, page 1 also clears it.
        if (maxPage > searchData.size - 1) {
            maxPage = searchData.size
            isShowMore = false
        } else {
            isShowMore = true
        }

        // 搜索数据的数据结构
        val temp: CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()
        // When the start index is already past the end, the range is empty and no items are added.
        for (i in searchPage * 50 until maxPage) {
            temp.add(searchData[i])
            searchTempData.add(searchData[i])
        }

        // The adapter is dereferenced with !!, so it must already exist from setSearchNetData.
        searchCollectionListAdapter!!.addData(temp)
        searchCollectionListAdapter!!.notifyDataSetChanged()
    }

}
