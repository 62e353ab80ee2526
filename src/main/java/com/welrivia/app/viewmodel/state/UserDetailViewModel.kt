package com.welrivia.app.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Bound by fragment_user_detail (FragmentUserDetailBindingImpl reads getUserId and getUserName;
 * userName is two-way).
 */
class UserDetailViewModel : BaseViewModel() {
    var userId = StringObservableField()
    var userName = StringObservableField()
}
