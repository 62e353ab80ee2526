package com.renvorix.latlnglib.constant

/**
 * 坐标系类型
 */
enum class CoordinateSystemType {
    /** 世界大地坐标系 */
    WGS84,
    /** 中国国标坐标系 */
    GCJ02,
    /** 百度坐标系 */
    BD09
}
