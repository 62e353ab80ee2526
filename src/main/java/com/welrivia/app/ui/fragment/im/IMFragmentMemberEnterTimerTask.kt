/*
 * Reloads the fragment's group list, then cancels the passed Timer, ending all of its scheduled
 * tasks.
 */
package com.welrivia.app.ui.fragment.im

import java.util.Timer
import java.util.TimerTask

class IMFragmentMemberEnterTimerTask(private val fragment: IMFragment, private val mTimer: Timer) : TimerTask() {
    override fun run() {
        fragment.getGroupList()
        mTimer.cancel()
    }
}
