package com.welrivia.app.core.ext

import androidx.fragment.app.Fragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global

/**
 * Login check: true with a logged-in token; otherwise the login sheet is asked for and false is
 * returned.
 */
fun Fragment.checkUser(): Boolean {
    if (CacheUtil.getToken() != "") return true
    eventViewModel.gotoLoginViewEvent.value = true
    return false
}

/**
 * Membership check: true for a logged-in member (vip_type 2 permanent, 3 timed) or while the
 * server makes the app free. Without login the login sheet is asked for; otherwise the pay page
 * is asked for with msg as its tip. Both give false.
 */
fun Fragment.checkVip(msg: String): Boolean {
    if (!checkUser()) return false
    val vipType = CacheUtil.getUser()?.vip_type
    if (vipType == 2 || vipType == 3 || Global.appFree) return true
    eventViewModel.gotoPayEvent.value = msg
    return false
}

@JvmName("checkVipOf")
fun checkVip(fragment: Fragment, msg: String): Boolean = fragment.checkVip(msg)
