/*
 * Holds a version code and name, defaulting to zero and empty.
 */
package com.welrivia.app.data.model.bean.version

data class CheckVersionBean(
    var versionCode:Int=0,//版本号
    var versionName:String=""

)
