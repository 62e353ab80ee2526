/*
 * Mutable holder for one user's shared location: identifiers, avatar, name and coordinates.
 */
package com.welrivia.app.data.model.bean.im

data class ImShareLocateBean(
    var shareLocationId: String,
    var userID: String,
    var avatar: String?,
    var lat: Double,
    var lng: Double,
    var userName: String?,
)
