package com.welrivia.app.data.model.bean.im

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

/**
 * 群信息bean
 */

data class ImGroupInfoBean(
    var memberFullInfo: V2TIMGroupMemberFullInfo?,
    var index: Int,
    var groupInfo: V2TIMGroupInfo, // 头像昵称
);
