package com.welrivia.app.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Shared by HistoryMapFragment and StreetMapFragment: the page address taken from the "url"
 * argument and loaded into the web view.
 */
class HistoryMapViewModel : BaseViewModel() {
    var url: String = ""
}
