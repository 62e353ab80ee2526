package com.welrivia.app

import com.blankj.utilcode.util.Utils
import com.welrivia.app.core.App

/**
 * The app under Robolectric, which calls onTerminate after every test: App.onTerminate ends the
 * process (Android never calls it on a device), so here it only finishes nothing and returns.
 * On a device utilcodex's own content provider (from its manifest) hands it the app; Robolectric
 * starts no providers, so this does. Each test is a fresh start of the app, as a new process would be.
 */
class TestApp : App() {
    override fun onCreate() {
        Utils.init(this)
        forgetEarlierTaps()
        super.onCreate()
    }

    override fun onTerminate() {}
}
