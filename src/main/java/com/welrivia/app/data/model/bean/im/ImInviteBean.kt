package com.welrivia.app.data.model.bean.im

/**
 *
 * @Description : imUtil 群邀请  bean
 *
 */
data class ImInviteBean(var GroupId: String, var MemberList: ArrayList<ImInviteItemBean>)
