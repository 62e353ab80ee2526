package com.welrivia.app

import com.welrivia.app.core.App

/**
 * The app under Robolectric, which calls onTerminate after every test: App.onTerminate ends the
 * process (Android never calls it on a device), so here it only finishes nothing and returns.
 */
class TestApp : App() {
    override fun onTerminate() {}
}
