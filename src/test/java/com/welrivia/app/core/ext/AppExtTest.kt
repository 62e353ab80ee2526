package com.welrivia.app.core.ext

import androidx.fragment.app.Fragment
import com.welrivia.app.core.event.EventViewModel
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.user.UserInfoBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checks the Fragment extensions checkUser and checkVip, and the top-level checkVip(fragment, …),
 * against the app-wide EventViewModel. With no cached user the login event is set to true; a
 * vip_type 1 user gets the passed message on gotoPayEvent; vip_type 2 and 3 pass; and
 * Global.appFree lets a logged-in vip_type 0 user pass. The events, cached user and appFree flag
 * are process-wide, so setUp clears all of them and tearDown resets the user and flag again.
 */
@RunWith(RobolectricTestRunner::class)
class AppExtTest {

    /**
     * A bare Fragment that is never attached is enough for these checks.
     */
    private val fragment = Fragment()
    private lateinit var events: EventViewModel

    @Before
    fun setUp() {
        events = eventViewModel
        // Both events are cleared so that a null at the end of a test means nothing posted to them
        // during it.
        events.gotoPayEvent.value = null
        events.gotoLoginViewEvent.value = null
        CacheUtil.user = null
        Global.appFree = false
    }

    @After
    fun tearDown() {
        CacheUtil.user = null
        Global.appFree = false
    }

    @Test
    fun withoutLoginTheLoginSheetIsAskedFor() {
        assertFalse(fragment.checkUser())
        assertFalse(fragment.checkVip("会员专享"))
        assertEquals(true, events.gotoLoginViewEvent.value)
        assertNull(events.gotoPayEvent.value)
    }

    @Test
    fun aLoggedInNonMemberIsSentToPay() {
        CacheUtil.user = UserInfoBean(id = 1, vip_type = 1, token = "t")
        assertTrue(fragment.checkUser())
        assertFalse(fragment.checkVip("测量面积为会员专享功能"))
        assertEquals("测量面积为会员专享功能", events.gotoPayEvent.value)
        // The top-level form posts its own message and overwrites the earlier one.
        assertFalse(checkVip(fragment, "会员专享场景"))
        assertEquals("会员专享场景", events.gotoPayEvent.value)
        assertNull(events.gotoLoginViewEvent.value)
    }

    @Test
    fun permanentAndTimedMembersPass() {
        CacheUtil.user = UserInfoBean(id = 2, vip_type = 2, token = "t")
        assertTrue(fragment.checkVip("x"))
        CacheUtil.user = UserInfoBean(id = 3, vip_type = 3, token = "t")
        assertTrue(checkVip(fragment, "x"))
        // Neither member check posted to the pay event, so it is still the null from setUp.
        assertNull(events.gotoPayEvent.value)
    }

    @Test
    fun aFreeAppLetsALoggedInUserPass() {
        CacheUtil.user = UserInfoBean(id = 4, vip_type = 0, token = "t")
        // appFree is the only difference from a non-member, who would otherwise be refused.
        Global.appFree = true
        assertTrue(fragment.checkVip("x"))
        assertNull(events.gotoPayEvent.value)
    }
}
