package com.welrivia.app.data.model.bean.im

/**
 *
 * @Description : imUtil 群邀请 item bean
 *
 */
data class ImInviteItemBean(
        var Member_Account: String)
