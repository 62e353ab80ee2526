/*
 * Runs the app's map, compass, area, address, route, login and discovery requests against
 * apiService and publishes each outcome to a MutableLiveData field that the UI observes. getMap
 * and getLuopan hand their LiveData directly to the framework's request helper as a ResultState.
 * Every other method passes success and error callbacks that wrap the result in UpdateUiState with
 * an isSuccess flag, and on failure they mostly supply a default-built placeholder as data.
 * Several calls send the token read from CacheUtil at the moment of each call. Some methods share
 * one LiveData, so its observers only ever see the latest result.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.MapDataResponse
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.data.model.bean.map.AnnouncementBean
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.data.model.bean.map.SearchRoadRouteBean
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.response.AreaListResponse
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.data.model.response.ExploreOverlyResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState


/**
 * Keeps one LiveData per result kind. The fields are var, but reassigning one would leave existing
 * observers attached to the old instance, so results are posted through .value and never by
 * replacing the field.
 */
class RequestHomeViewModel : BaseViewModel() {


    //地图数据
    var mapData = MutableLiveData<ResultState<MapDataResponse>>()

    //罗盘数据
    var luopanData = MutableLiveData<ResultState<ArrayList<LuopanBean>>>()

    //添加指南针数据
    var addLuopanData = MutableLiveData<UpdateUiState<ArrayList<LuopanBean>>>()

    //删除指南针数据
    var deleteLuopanData = MutableLiveData<UpdateUiState<ArrayList<LuopanBean>>>()

    //公告信息
    var announcementData = MutableLiveData<UpdateUiState<AnnouncementBean>>()

    //获取线索
    var discoveryData = MutableLiveData<UpdateUiState<DiscoveryListBean>>()

    //发现投票
    var discoveryVote = MutableLiveData<UpdateUiState<Any>>()

    //发现转化
    var discoveryCovert=MutableLiveData<UpdateUiState<Any>>()

    //获取区域数据
    var areaListData = MutableLiveData<UpdateUiState<AreaListResponse>>()

    //获取子区域数据
    var childAreaListData = MutableLiveData<UpdateUiState<ArrayList<AreaBean>>>()

    //根据经纬度获取地址
    var positionAddress = MutableLiveData<UpdateUiState<String>>()

    //根据经纬度获取地址
    var discoveryAddress = MutableLiveData<UpdateUiState<String>>()

    //获取发现类型
    var discoveryTypeResult = MutableLiveData<UpdateUiState<ArrayList<DiscoveryTypeResponse>>>()

    //路径规划
    var searchRoadRouteResult = MutableLiveData<UpdateUiState<SearchRoadRouteBean>>()

    //检查登入状态
    var checkLoginResult = MutableLiveData<UpdateUiState<UserInfoBean>>()

    //探索图层数据
    var exploreOverlyResult = MutableLiveData<UpdateUiState<ExploreOverlyResponse>>()

    /**
     * 获取地图数据
     */
    fun getMap(){
        // The request overload that takes a LiveData fills mapData itself, so no success or error
        // handling happens in this class. The fixed string literal and Global.deviceInfo are sent
        // unchanged on every call.
        request({apiService.getMapSource(CacheUtil.getToken(),"1.0.3.8",Global.deviceInfo)},mapData)
    }

    /**
     * 获取罗盘数据
     */
    fun getLuopan(){
        // Like getMap, this publishes straight into luopanData as a ResultState. Observers of
        // luopanData therefore receive the framework's state wrapper, not an UpdateUiState.
        request({apiService.getLuopanList(CacheUtil.getToken())},luopanData)
    }

    /**
     * 添加罗盘数据
     */
    fun addLuopan(title:String,imgUrl:String){
        // On failure, data is a one-element list holding a default LuopanBean rather than an empty
        // list. Observers must check isSuccess before reading data, or they will treat the
        // placeholder as a real compass entry.
        request({apiService.addLuopan(CacheUtil.getToken(),title,imgUrl)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                addLuopanData.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = arrayListOf(LuopanBean()),
                    errorMsg = it.errorMsg
                )
                addLuopanData.value = updateUiState
            })
    }

    /**
     * 删除罗盘数据
     */
    fun deleteLuopan(id:Int){
        // Mirrors addLuopan but posts to deleteLuopanData. The failure placeholder is again a
        // one-element list with a default LuopanBean, so isSuccess is the only reliable signal.
        request({apiService.deleteLuopan(CacheUtil.getToken(),id)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                deleteLuopanData.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = arrayListOf(LuopanBean()),
                    errorMsg = it.errorMsg
                )
                deleteLuopanData.value = updateUiState
            })
    }

    /**
     * 获取区域列表数据
     */
    fun getAreaList(){
        // The list is written to CacheUtil before it is posted, so anything reading the cache
        // after an observer fires sees the same data. No error callback is passed, so this method
        // posts nothing to areaListData and leaves the cache as it was when the request fails.
        request({apiService.getAreaList()},success = {
            CacheUtil.setAreaList(it)
            areaListData.value = UpdateUiState(
                isSuccess = true,
                data = it
            )
        })
    }

    /**
     * 获取公告信息
     */
    fun getAnnouncement(){
        // On failure, observers receive a default AnnouncementBean together with the server or
        // framework error message in errorMsg.
        request({apiService.getAnnouncement()},success = {
            var updateUiState = UpdateUiState(
                isSuccess = true,
                data = it
            )
            announcementData.value = updateUiState
        },error = {
            var updateUiState = UpdateUiState(
                isSuccess = false,
                data = AnnouncementBean(),
                errorMsg = it.errorMsg
            )
            announcementData.value = updateUiState
        })
    }

    /**
     * 获取指定区域的子区域列表数据
     */
    fun getChildAreaList(areaId:String){
        // No error callback is given, so on failure childAreaListData keeps its previous value. An
        // observer may then still show the sub-areas of an earlier areaId.
        request({apiService.getChildAreaList(areaId)},success = {
            childAreaListData.value = UpdateUiState(
                isSuccess = true,
                data = it
            )
        })
    }

    /**
     * 获取发现地址
     */
    fun getDiscoveryAddress(lnglat:String){
        // This calls the same getPositionAddress endpoint as the method below, but posts to
        // discoveryAddress. Resolving an address for a discovery therefore does not notify
        // observers of positionAddress, and the reverse is also true. On failure, data is an empty
        // string.
        request({apiService.getPositionAddress(lnglat)},success = {
            var updateUiState = UpdateUiState(
                isSuccess = true,
                data = it
            )
            discoveryAddress.value = updateUiState
        },error = {
            var updateUiState = UpdateUiState(
                isSuccess = false,
                data = "",
                errorMsg = it.errorMsg
            )
            discoveryAddress.value = updateUiState
        })
    }


    /**
     * 根据经纬度获取地址
     */
    fun getPositionAddress(lnglat:String){
        // The lnglat string is forwarded exactly as given, with no parsing or validation here. On
        // failure, data is an empty string and errorMsg carries the reason.
        request({apiService.getPositionAddress(lnglat)},success = {
            var updateUiState = UpdateUiState(
                isSuccess = true,
                data = it
            )
            positionAddress.value = updateUiState
        },error = {
            var updateUiState = UpdateUiState(
                isSuccess = false,
                data = "",
                errorMsg = it.errorMsg
            )
            positionAddress.value = updateUiState
        })
    }

    /**
     * 获取发现类型
     */
    fun getDiscoveryType(){
        // On success, errorMsg is also filled, with the list's toString() form. On failure, data
        // is a fresh empty list, so observers can iterate it safely whatever isSuccess holds.
        request({apiService.getDiscoveryType()},success = {
            var updateUiState = UpdateUiState(
                isSuccess = true,
                data = it,
                errorMsg = it.toString()
            )
            discoveryTypeResult.value = updateUiState
        },error = {
            var updateUiState = UpdateUiState(
                isSuccess = false,
                data = arrayListOf<DiscoveryTypeResponse>(),
                errorMsg = it.errorMsg
            )
            discoveryTypeResult.value = updateUiState
        })
    }

    /**
     * 路径规划
     * @param start 起点
     * @param end 终点
     * @param type 出行类型
     */
    fun getRoadRoute(start:String,end:String,type:String){
        // start, end and type are passed through unchanged to getRoadRoute. On failure, a default
        // SearchRoadRouteBean is posted, so observers must check isSuccess before drawing a route
        // from it.
        request({apiService.getRoadRoute(start,end,type)},success = {
            var updateUiState = UpdateUiState(
                isSuccess = true,
                data = it
            )
            searchRoadRouteResult.value = updateUiState
        },error = {
            var updateUiState = UpdateUiState(
                isSuccess = false,
                data = SearchRoadRouteBean(),
                errorMsg = it.errorMsg
            )
            searchRoadRouteResult.value = updateUiState
        })
    }

    /**
     * 新增发现
     */
    fun addDiscovery(imgData:String,lat:Double,lng:Double,zoom:Int,description:String,category:Int,address:String){
        // The API receives address second, ahead of imgData, which differs from this method's own
        // parameter order. Any change to either signature must keep that mapping. The result is
        // posted to discoveryCovert, with Any() as the failure placeholder.
        request({apiService.addDiscovery(CacheUtil.getToken(),address,imgData,lat,lng,zoom,description,category)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                discoveryCovert.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = Any(),
                    errorMsg = it.errorMsg
                )
                discoveryCovert.value = updateUiState
            })
    }

    /**
     * 获取下一条发现
     */
    fun getNextDiscovery(id:Int){
        // This shares discoveryData with getPreDiscovery, so an observer cannot tell which
        // direction produced a value. If calls overlap, whichever response arrives last wins.
        request({apiService.getNextDiscovery(CacheUtil.getToken(),id)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                discoveryData.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = DiscoveryListBean(),
                    errorMsg = it.errorMsg
                )
                discoveryData.value = updateUiState
            })
    }

    /**
     * 获取上一条发现
     */
    fun getPreDiscovery(id:Int){
        // Same handling as getNextDiscovery. On failure, a default DiscoveryListBean is posted,
        // and a UI that reads fields from it must first check isSuccess.
        request({apiService.getPreDiscovery(CacheUtil.getToken(),id)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                discoveryData.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = DiscoveryListBean(),
                    errorMsg = it.errorMsg
                )
                discoveryData.value = updateUiState
            })
    }

    /**
     * 发现投票
     */
    fun discoveryVote(id:Int,vote:Int){
        // The vote integer goes through to the API unchanged, with no range check here. Both
        // outcomes post to the discoveryVote LiveData, which shares its name with this method.
        request({apiService.discoveryVote(CacheUtil.getToken(),id,vote)},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it
                )
                discoveryVote.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = Any(),
                    errorMsg = it.errorMsg
                )
                discoveryVote.value = updateUiState
            })
    }



    /**
     * 检查登入
     *
     */
     fun checkUserLogin(){
         // No request is made when the cached token is an empty string, and in that case
         // checkLoginResult receives no new value at all. Observers waiting for a login result
         // must handle that silence themselves.
         if(CacheUtil.getToken()!=""){
             // getToken() is read a second time here, so the token that is sent is the value at
             // this moment. The error branch sets no errorMsg and posts only isSuccess false with
             // a default UserInfoBean.
             request({apiService.checkLogin(CacheUtil.getToken())},
                 success = {
                     var updateUiState = UpdateUiState(
                         isSuccess = true,
                         data = it
                     )
                     checkLoginResult.value = updateUiState
                 },
                 error = {
                     var updateUiState = UpdateUiState(
                         isSuccess = false,
                         data = UserInfoBean()
                     )
                     checkLoginResult.value = updateUiState
                 })
         }
    }

    /**
     * 获取探索图层数据
     */
    fun getExploreOverly(){
        // The third constructor argument is passed by position, after two named ones. On success
        // it is the response's toString(), and on failure the error message. A default
        // ExploreOverlyResponse is posted when the request fails.
        request({apiService.getExploreOverly()},
            success = {
                var updateUiState = UpdateUiState(
                    isSuccess = true,
                    data = it,
                    it.toString()
                )
                exploreOverlyResult.value = updateUiState
            },
            error = {
                var updateUiState = UpdateUiState(
                    isSuccess = false,
                    data = ExploreOverlyResponse(),
                    it.errorMsg
                )
                exploreOverlyResult.value = updateUiState
            })
    }
}
