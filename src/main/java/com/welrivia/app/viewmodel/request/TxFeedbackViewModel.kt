/*
 * Declares an empty view model whose behaviour all comes from BaseViewModel.
 */
package com.welrivia.app.viewmodel.request

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TxFeedbackViewModel : BaseViewModel()
