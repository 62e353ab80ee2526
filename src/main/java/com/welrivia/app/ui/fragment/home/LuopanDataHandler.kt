/*
 * Singleton callback passing each received LuopanBean list to CacheUtil.setLuopanData.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.LuopanBean

object LuopanDataHandler : (ArrayList<LuopanBean>) -> Unit {
    override fun invoke(data: ArrayList<LuopanBean>) {
        CacheUtil.setLuopanData(data)
    }
}
