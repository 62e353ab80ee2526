/*
 * Wraps the track-record and short-link API calls so the UI can observe their results. Each public
 * method starts one call through the library's request helper and posts the outcome to its own
 * LiveData field. Every call except getshorturl sends CacheUtil.getToken() as its first argument.
 * The two list loads hand their ResultState LiveData straight to request. The other calls use
 * success and error lambdas that build an UpdateUiState holding a success flag, a payload in route
 * and a message.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestTrackRecordViewModel : BaseViewModel() {
    /**
     * route carries the fetched bean on success and a TrackRecordDataBean(0) placeholder on
     * failure.
     */
    var trackRecordResult = MutableLiveData<UpdateUiState<TrackRecordDataBean>>()
    var trackRecordListResult =
        MutableLiveData<ResultState<ArrayList<TrackRecordDataBean>>>()
    var trackRecordShowListResult =
        MutableLiveData<ResultState<ArrayList<TrackRecordDataBean>>>()
    var updateTrackRecordResult =
        MutableLiveData<UpdateUiState<TrackRecordDataBean>>()
    /**
     * Both delete methods post here, so an observer cannot tell a single delete from a list
     * delete.
     */
    var deleteTrackRecordResult =
        MutableLiveData<UpdateUiState<Any>>()
    var setTrackRecordShowResult =
        MutableLiveData<UpdateUiState<TrackRecordDataBean>>()
    /**
     * Fed by the same endpoint as setTrackRecordShowResult, but kept separate so a fly-to result
     * does not trigger show-toggle handling.
     */
    var flyTrackRecordResult =
        MutableLiveData<UpdateUiState<TrackRecordDataBean>>()
    var addTrackRecordResult =
        MutableLiveData<UpdateUiState<Any>>()
    var shortUrlResult = MutableLiveData<UpdateUiState<String>>()

    /**
     * This is the only call here that sends no token.
     */
    fun getshorturl(url: String) {
        request({ apiService.getshorturl(url) }, {
            // On success msg is the payload's toString(), not a server message, so msg text does
            // not tell success from failure.
            shortUrlResult.value =
                UpdateUiState(
                    true,
                    route = it,
                    msg = it.toString()
                )
        }, {
            // On failure route is the empty string, so observers must read the boolean flag rather
            // than test route.
            shortUrlResult.value=
                UpdateUiState(
                    false,
                    route = "",
                    msg = it.errorMsg
                )

        })
    }
    fun getTrackRecordById(id: Int) {
        request({ apiService.getTrackRoadById(CacheUtil.getToken(), id) }, {
            trackRecordResult.value =
                UpdateUiState(
                    true,
                    route = it,
                    msg = it.toString()
                )
        }, {
            // The placeholder bean keeps route non-null on failure. Using its fields without
            // checking the flag yields placeholder data.
            trackRecordResult.value = UpdateUiState(
                false,
                route = TrackRecordDataBean(0),
                msg = it.errorMsg
            )
        })
    }

    fun getTrackRecordShowList() {
        // Passing the LiveData itself lets request set it to a success or error ResultState with
        // no UpdateUiState wrapping.
        request(
            { apiService.getAllShowTrackRoad(CacheUtil.getToken()) },
            trackRecordShowListResult
        )
    }

    fun addTrackRecordToNet(trackRecordData: TrackRecordDataBean) {
        request(
            {
                // The arguments are positional, so their order must match addTrackRoad's parameter
                // list. No id is sent, and add_time is sent here but not on update.
                apiService.addTrackRoad(
                    CacheUtil.getToken(),
                    trackRecordData.road_data,
                    trackRecordData.title,
                    trackRecordData.des,
                    trackRecordData.lineColor,
                    trackRecordData.lineWidth,
                    trackRecordData.max_zoom,
                    trackRecordData.min_zoom,
                    trackRecordData.is_show,
                    trackRecordData.add_time
                )
            },
            {
                addTrackRecordResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                // route becomes a bare Any() because the add result's type is Any.
                addTrackRecordResult.value = UpdateUiState(
                    false,
                    route = Any(),
                    msg = it.errorMsg
                )
            }
        )
    }

    fun getTrackRecordList() {
        request(
            {
                apiService.getAllTrackRoad(
                    CacheUtil.getToken(),
                )
            },
            trackRecordListResult
        )
    }

    fun updateTrackRecord(trackRecordData: TrackRecordDataBean) {
        request(
            {
                // Unlike add, this sends the record's id and the title_position, title_color and
                // title_size fields, and leaves out add_time. The positional order again must
                // match updateTrackRoad.
                apiService.updateTrackRoad(
                    CacheUtil.getToken(),
                    trackRecordData.id,
                    trackRecordData.road_data,
                    trackRecordData.title,
                    trackRecordData.lineColor,
                    trackRecordData.lineWidth,
                    trackRecordData.title_position,
                    trackRecordData.title_color,
                    trackRecordData.title_size,
                    trackRecordData.des,
                    trackRecordData.max_zoom,
                    trackRecordData.min_zoom,
                    trackRecordData.is_show
                )
            },
            {
                updateTrackRecordResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                // The failure placeholder matches the one in getTrackRecordById.
                updateTrackRecordResult.value = UpdateUiState(
                    false,
                    route = TrackRecordDataBean(0),
                    msg = it.errorMsg
                )
            }
        )
    }

    fun deleteTrackRecordById(id: Int) {
        request(
            { apiService.deleteTrackRoadById(CacheUtil.getToken(), id) },
            {
                deleteTrackRecordResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                deleteTrackRecordResult.value = UpdateUiState(
                    false,
                    route = Any(),
                    msg = it.errorMsg
                )
            }
        )
    }

    /**
     * The ids arrive as one String and are forwarded unchanged. The result lands in the same field
     * as deleteTrackRecordById.
     */
    fun deleteTrackRecordListById(id: String) {
        request(
            { apiService.deleteTrackRoadListById(CacheUtil.getToken(), id) },
            {
                deleteTrackRecordResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                deleteTrackRecordResult.value = UpdateUiState(
                    false,
                    route = Any(),
                    msg = it.errorMsg
                )
            }
        )
    }

    /**
     * isShow is passed through unchecked. The range of accepted values is left to the server.
     */
    fun setTrackRecordShow(id: Int, isShow: Int) {
        request(
            { apiService.setTrackRoadShow(CacheUtil.getToken(), id, isShow) },
            {
                setTrackRecordShowResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                // The failure placeholder here is the no-argument TrackRecordDataBean(), not
                // TrackRecordDataBean(0) as in the by-id calls.
                setTrackRecordShowResult.value = UpdateUiState(
                    false,
                    route = TrackRecordDataBean(),
                    msg = it.errorMsg
                )
            }
        )
    }

    fun flyToTrackRecord(id: Int) {
        // Marks the track as shown and returns it for the map to move to
        request(
            {
                // This is the same endpoint as setTrackRecordShow with the show value fixed at 1,
                // so flying to a track also leaves it marked shown.
                apiService.setTrackRoadShow(
                    CacheUtil.getToken(),
                    id,
                    1
                )
            },
            {
                flyTrackRecordResult.value =
                    UpdateUiState(
                        true,
                        route = it,
                        msg = it.toString()
                    )
            },
            {
                // A failed fly-to posts a placeholder bean, and any observer that moves the map
                // must check the flag first.
                flyTrackRecordResult.value = UpdateUiState(
                    false,
                    route = TrackRecordDataBean(),
                    msg = it.errorMsg
                )
            }
        )
    }
}
