/*
 * Keeps one loading dialog for the app in top-level state that is shared by the activity and
 * fragment entry points. Showing reuses the dialog while the activity stays the same, and builds a
 * new one when it changes. Dismissing drops both the dialog and its binding.
 */
package com.welrivia.app.core.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.welrivia.app.databinding.LayoutCustomProgressDialogViewBinding

/** The one loading dialog of the app, with the binding of its content. */
private var loadingDialog: Dialog? = null
/**
 * Kept so the message can change on a dialog that is reused.
 */
private var loadingBinding: LayoutCustomProgressDialogViewBinding? = null

/** Shows the loading dialog with the message; cancelable lets the back key close it. */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中", cancelable: Boolean = true) {
    showLoadingDialog(this, message, cancelable)
}

fun Fragment.showLoadingExt(message: String = "请求网络中", cancelable: Boolean = true) {
    // Does nothing when the fragment has no activity.
    activity?.let { showLoadingDialog(it, message, cancelable) }
}

fun Activity.dismissLoadingExt() {
    dismissLoadingDialog()
}

fun Fragment.dismissLoadingExt() {
    // Dismisses the shared dialog whichever screen showed it.
    dismissLoadingDialog()
}

/** The same as fragment.dismissLoadingExt(). */
@JvmName("dismissLoadingExtOf")
fun dismissLoadingExt(fragment: Fragment) {
    fragment.dismissLoadingExt()
}

private fun showLoadingDialog(activity: Activity, message: String, cancelable: Boolean) {
    // A finishing activity gets no dialog.
    if (activity.isFinishing) return
    var dialog = loadingDialog
    // Rebuilt when the stored dialog belongs to another activity. The old one is dismissed first,
    // so at most one is open.
    if (dialog == null || dialog.ownerActivity !== activity) {
        dialog?.dismiss()
        val binding = LayoutCustomProgressDialogViewBinding.inflate(activity.layoutInflater)
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOwnerActivity(activity)
        // Touches outside never close it; only the back key can, when cancelable.
        dialog.setCanceledOnTouchOutside(false)
        loadingDialog = dialog
        loadingBinding = binding
    }
    // Message and cancelable are set on every call, so a reused dialog takes the new values.
    loadingBinding?.loadingTips?.text = message
    dialog.setCancelable(cancelable)
    dialog.show()
}

private fun dismissLoadingDialog() {
    loadingDialog?.dismiss()
    // Cleared so the next show builds a new dialog rather than reusing a dismissed one.
    loadingDialog = null
    loadingBinding = null
}
