/*
 * Stores the IM sign response in Global and, when its status is 0, logs in to the IM SDK, with
 * ImLoginCallback receiving the outcome.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.response.IMSignResponse
import com.tencent.imsdk.v2.V2TIMManager
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object ImSignAction: (UpdateUiState<IMSignResponse>)-> Unit {
    override fun invoke(data: UpdateUiState<IMSignResponse>) {
        // Needs non-null data: each !! here throws NullPointerException otherwise.
        Global.IMKeFuList = data.data!!.kefuids
        Global.IMSign = data.data!!.sign
        // The Global fields above are set whatever the status; only the login depends on it.
        if (data.data!!.status == 0) {
            //用户在IM那边的userId和usersig
            val userID = data.data!!.userId.toString()
            val ip = data.data!!.sign
            V2TIMManager.getInstance().login(userID, ip, ImLoginCallback())
        }
    }
}
