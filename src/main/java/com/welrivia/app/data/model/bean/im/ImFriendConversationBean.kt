/*
 * Mutable holder of a user id, a name and an Int type, each of which may be null.
 */
package com.welrivia.app.data.model.bean.im

data class ImFriendConversationBean (var userId : String?,var name:String?,var type:Int?)
