package com.welrivia.app.ui.fragment.home

internal class LocatePermissionCallback(
    private val click: HomeFragment.ProxyClick
) : Function1<Boolean, Unit> {
    /**
     * Locates only when the result is true; false does nothing.
     */
    override fun invoke(it: Boolean) {
        if (it) {
            //定位至当前位置
            click.location()
        }
    }
}
