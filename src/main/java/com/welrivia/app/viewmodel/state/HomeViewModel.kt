package com.welrivia.app.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.controller.ImController
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.constant.Global
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request
import org.osmdroid.util.GeoPoint

/**
 * State of HomeFragment.
 */
class HomeViewModel : BaseViewModel() {

    //根据经纬度获取地址
    var positionAddress = MutableLiveData<UpdateUiState<String>>()

    /**
     * Reverse geocode of [point] (already in the CRS the address service expects). The query
     * takes "longitude,latitude", longitude first. On failure data is "".
     */
    fun searchAddress(point: GeoPoint) {
        request({ apiService.getPositionAddress("${point.longitude},${point.latitude}") }, success = {
            positionAddress.value = UpdateUiState(isSuccess = true, data = it)
        }, error = {
            positionAddress.value = UpdateUiState(isSuccess = false, data = "", errorMsg = it.errorMsg)
        })
    }

    /**
     * 退出位置共享: clears the sharing flag and ends the share through ImController, which removes
     * the own entry from the shared overlay and tells the group.
     */
    fun endShareLocation() {
        Global.isShareLocation = false
        ImController.endShareLocate()
    }
}
