package com.welrivia.app.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Bound by fragment_user_center (FragmentUserCenterBindingImpl): the text fields and the five
 * counts shown as text, and isVip, which holds a View visibility (View.VISIBLE or View.GONE).
 * message_count is read only by UserCenterFragment for its menu title.
 */
class UserCenterViewModel : BaseViewModel() {
    var userId = StringObservableField()
    var userName = StringObservableField()
    var score = StringObservableField()
    var collection = IntObservableField()
    var measure = IntObservableField()
    var road_record = IntObservableField()
    var draw_road = IntObservableField()
    var favorite = IntObservableField()
    var isVip = IntObservableField()
    var message_count: Int = 0
}
