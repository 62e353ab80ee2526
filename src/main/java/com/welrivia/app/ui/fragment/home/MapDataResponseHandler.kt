/*
 * Handles a freshly fetched MapDataResponse by caching it, marking the default street map, and
 * switching a login-only base map to the default satellite map when the cached user has an empty
 * token. It then raises the map event, closes the loading dialog and asks the HomeFragment to load
 * each overlay in turn. Data is cached before the base layer loads and before any overlay loader
 * runs.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.MapDataResponse
import com.welrivia.app.data.model.bean.map.MapBean

/**
 * Holds the HomeFragment so the overlay loaders can be called on it once data arrives.
 */
class MapDataResponseHandler(private val homeFragment: HomeFragment) : (MapDataResponse) -> Unit {
    override fun invoke(data: MapDataResponse) {
        //初始化基础地图
        if (CacheUtil.getCurrentBaseMap() == null) {
            // With no base map chosen yet, the data is cached first and only then is the base
            // layer loaded.
            CacheUtil.setMapData(data)
            MapController.setMapLayer()//这里去加载底图
        } else {
            // A base map already exists, so only the cached data is refreshed and no layer is
            // reloaded here.
            CacheUtil.setMapData(data)
        }

        val streets = data.streetMap
        for (bean in streets) {
            // If several street maps have is_default 1, the last one in the list wins, since each
            // match overwrites the current street.
            if (bean.is_default == 1) {
                CacheUtil.setCurrentStreet(bean.id)
            }
        }

        // 判断是否登录，改变地图
        CacheUtil.getUser()?.let {
            // Only a cached user whose token is empty takes this path; a null user skips the check
            // entirely.
            if (it.token == "") {
                CacheUtil.getCurrentBaseMap()?.let {
                    // A current base map with is_login 1 is replaced by the first satellite map
                    // whose is_default is 1.
                    if (it.is_login == 1) {
                        // 如果默认的时登录的，但是未登录
                        for (map in data.satellite) {
                            if (map.is_default == 1) {
                                // Copies the satellite entry into a MapBean, with an empty string
                                // and false for its last two fields.
                                val bean = MapBean(
                                    map.id,
                                    map.name,
                                    map.maxzoom,
                                    map.minzoom,
                                    map.urlTemplate,
                                    map.subdomains,
                                    map.crs,
                                    map.projection,
                                    map.attribution,
                                    map.vip_count,
                                    "",
                                    false
                                )
                                MapController.changeMap(bean)
                                // Stops at the first default satellite map, so changeMap runs at
                                // most once.
                                break
                            }
                        }
                    }
                }
            }
        }

        // 处理初始化数据完成之后的内容
        eventViewModel.getMapEvent.value = true
        // Runs after getMapEvent is set to true; the overlay loaders below then run one after
        // another.
        homeFragment.dismissLoading()
        //加载收藏点数据
        homeFragment.showMapCollectionData()
        //加载测量数据
        homeFragment.showMapMeasureData()
        //加载兴趣点信息
        homeFragment.showMapInterest()
        //加载画线信息
        homeFragment.showMapDrawRoad()
        //加载导航历史
        homeFragment.showMapTrackRoad()
        //加载自定义的地理区划信息
        homeFragment.showImgGeographyData()
    }

}
