/*
 * Sends the ids of the checked folders and measures to the measure view model for deletion, unless
 * a checked folder is a default one.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

internal class DeleteCheckedMeasuresAction(private val fragment: LeftManageMeasureFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            for (i in checkFileData) {
                if (i.is_default == 1) {
                    ToastUtils.showLong("默认文件夹无法删除")
                    return
                }
            }
            // Ids are gathered only after the default-folder check has passed.
            val fidArr = arrayListOf<Int>()
            val mData = arrayListOf<Int>()
            checkFileData.forEach {
                fidArr.add(it.id)
            }
            checkMeasureData.forEach {
                mData.add(it.id)
            }
            // Both id lists travel as JSON arrays: folders 3 and 7 become "[3,7]", and an empty
            // selection becomes "[]".
            requestMeasureViewModel.deleteMeasureFileLists(
                Gson().toJson(fidArr),
                Gson().toJson(mData)
            )
        }
    }
}
