/*
 * Shows the import confirmation dialog for shared data. It reads the name, count and type from Ref
 * holders only when invoked, so the dialog shows whatever was last written to those refs.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.controller.ImportDataController
import kotlin.jvm.internal.Ref

class ShareConvertDialogTask(
    private val fragment: ConversationFragment,
    private val sName: Ref.ObjectRef<String>,
    private val count: Ref.IntRef,
    private val type: Ref.IntRef,
) {

    fun invoke() {
        // A detached fragment has a null context, so no dialog appears.
        fragment.context?.let {
            ImportDataController.showShareConvertSuccessDialog(
                it,
                "共有${sName.element}数量：${count.element}个\n\n请确认是否导入到我的${sName.element}中?",
                type.element
            )
        }
    }
}
