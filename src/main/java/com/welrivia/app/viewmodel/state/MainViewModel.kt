package com.welrivia.app.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * State of MainActivity and MainFragment; neither reads a field of it.
 */
class MainViewModel : BaseViewModel()
