/*
 * Bundles an optional V2TIMConversation with optional group and friend application objects and
 * their counts, tagged by an Int type.
 */
package com.welrivia.app.data.model.bean.im

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMGroupApplication

/**
 * Only type is required; every other field defaults to null, so callers set just the ones they
 * use.
 */
data class ImConversationBean(
    var data: V2TIMConversation? = null,
    var  groupApplicationNoreadCount: Int? = null,
    var groupApplicationNoreadData:  V2TIMGroupApplication? = null,
    var  friendApplicationNoreadCount: Int? = null,
    var friendApplication:  V2TIMFriendApplication? = null,
    var type: Int,
)
