package com.welrivia.app.ui.fragment.home

internal class TrackRecordPermissionCallback(
    private val click: HomeFragment.ProxyClick
) : Function1<Boolean, Unit> {
    /**
     * Starts track recording only when the result is true.
     */
    override fun invoke(it: Boolean) {
        if (it) {
            click.startTrackRecord()
        }
    }
}
