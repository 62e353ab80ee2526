package com.welrivia.app.ui.fragment.home

internal class TrackImgPermissionCallback(
    private val click: HomeFragment.ProxyClick
) : Function1<Boolean, Unit> {
    /**
     * Uploads the track image only when the result is true.
     */
    override fun invoke(it: Boolean) {
        if (it) {
            click.uploadTrackImg()
        }
    }
}
