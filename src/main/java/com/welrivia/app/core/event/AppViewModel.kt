package com.welrivia.app.core.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * App-wide view model held by App; no state is shared through it yet.
 */
class AppViewModel : BaseViewModel()
