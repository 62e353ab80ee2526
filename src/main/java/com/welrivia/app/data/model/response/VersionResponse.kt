/*
 * Holds app version details as twelve mutable string fields, each defaulting to empty so that an
 * instance can be built without arguments.
 */
package com.welrivia.app.data.model.response

data class VersionResponse(
    var wgturl_android: String = "",
    var wgturl_ios: String = "",
    var hot_version: String = "",
    var hot_descript: String = "",
    var version_code: String = "",
    var link: String = "",
    var huawei_link: String = "",
    var ios_link: String = "",
    var descript: String = "",
    var is_hot: String = "",
    var for_vip: String = "",
    var version: String = ""

)
