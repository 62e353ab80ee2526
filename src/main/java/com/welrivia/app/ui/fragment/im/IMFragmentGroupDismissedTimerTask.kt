/*
 * Calls IMFragment.getGroupList on the Timer's thread each time it fires.
 */
package com.welrivia.app.ui.fragment.im

import java.util.TimerTask

class IMFragmentGroupDismissedTimerTask(private val fragment: IMFragment) : TimerTask() {
    override fun run() {
        fragment.getGroupList()
    }
}
