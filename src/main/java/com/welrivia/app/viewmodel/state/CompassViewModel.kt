package com.welrivia.app.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * State of CompassFragment; the fragment reads no field of it.
 */
class CompassViewModel : BaseViewModel()
