package com.welrivia.app

import com.welrivia.app.core.util.Utils

/**
 * The app drops a tap that follows the last one within 500 ms (Utils.isFastClick) and a navigation that follows the
 * last one within 500 ms (JetpackMvvm's navigateAction). Both keep the last time in a static field across tests, while
 * Robolectric starts each test's clock afresh: a test that taps or navigates forgets the earlier tests' times first.
 */
fun forgetEarlierTaps() {
    Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    Class.forName("me.hgj.jetpackmvvm.ext.NavigationExtKt").getDeclaredField("lastNavTime")
        .apply { isAccessible = true }.setLong(null, -1L)
}
