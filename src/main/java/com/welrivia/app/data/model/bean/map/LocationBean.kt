package com.welrivia.app.data.model.bean.map

import com.welrivia.app.data.model.bean.location.SatelliteBean

//定位相关参数
data class LocationBean(
    var directionName: String = "北：0度",
    var locationLat: Double = 0.0,
    var locationLng: Double = 0.0,

    var direction: Float = 0f,//罗盘方向角
    var bearing: Float = 0f,//移动方向度数
    var speed: Float = 0f,//移动速度
    var accuracy: Float = 0f,//水平方向精度
    var accuracyVertical: Float = 0f,//垂直方向精度
    var time: Long = 0,//当前时间
    var bearingAccuracyDegrees: Float = 0f,//方向角精度
    var speedAccuracyMetersPerSecond: Float = 0f,//速度精度
    var altitude: Double = 0.0,//海拔//高度 米
    var mapRotation: Float = 0f,//地图旋转角
    var mapCenterLat: Double = 0.0,
    var mapCenterLng: Double = 0.0,
    var gpsOpenStatus: Int = 0,//GPS开启状态

    var satelliteList: java.util.ArrayList<SatelliteBean> = java.util.ArrayList(),
    var signalStrength: Int = 0,//信号强度
    var signalCount: Int = 0,//信号卫星数量
    var usingCount: Int = 0,//使用卫星数量
)
