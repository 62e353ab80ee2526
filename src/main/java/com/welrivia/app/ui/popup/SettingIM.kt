/*
 * Shows a bottom sheet with two instant-messaging preferences: a notice switch kept in CacheUtil
 * and the user's friend-request permission held by the Tencent IM SDK. On view creation the switch
 * is filled from CacheUtil, then the listeners are attached and the current permission is fetched
 * asynchronously. The fetched value lands in a local variable that the change dialog also reads
 * and writes, so the label, the dialog's preselected row and the value sent with setSelfInfo all
 * come from that one variable.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingImBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class SettingIM : BottomSheetDialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the non-null getter
     * below throws outside that window, which is why the async callback checks this field first.
     */
    private var _binding: PopSettingImBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopSettingImBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onStart() {
        super.onStart()
        // The behavior is attached to the sheet's container rather than the inflated root, so the
        // parent is looked up; setting STATE_EXPANDED opens the sheet at full height instead of
        // partly collapsed.
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.IMNotice.isChecked = CacheUtil.showIMNotice

        addEventListeners()
    }

    private fun addEventListeners() {
        binding.IMNotice.setOnClickListener {
            // Ignores the switch's own toggled state: it sets the switch from the negated cache,
            // then flips the cache, so both end equal. For example, a cached true makes the switch
            // false and then the cache false.
            binding.IMNotice.isChecked = !CacheUtil.showIMNotice
            CacheUtil.showIMNotice = !CacheUtil.showIMNotice
        }
        // Friend request permission: 0 = anyone, 1 = needs confirmation, 2 = nobody
        var type = 0
        // Fetches only the current user's profile. type stays 0 until this succeeds, so a dialog
        // opened earlier preselects row 0, and a null or empty result leaves it unchanged.
        V2TIMManager.getInstance().getUsersInfo(listOf(CacheUtil.user?.id.toString()), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(p0: List<V2TIMUserFullInfo>?) {
                if (p0.isNullOrEmpty()) return
                type = p0[0].allowType
                // The SDK may answer after the view is destroyed, so type is still updated but the
                // label is touched only while the binding exists. Values outside 0 to 2 leave the
                // label as laid out.
                if (_binding == null) return
                when (type) {
                    0 -> {
                        binding.ImAddFriendText.text = "自由添加"
                    }
                    1 -> {
                        binding.ImAddFriendText.text = "需要验证"
                    }
                    2 -> {
                        binding.ImAddFriendText.text = "禁止所有人添加"
                    }
                }
            }

            override fun onError(code: Int, desc: String?) {

            }
        })
        binding.ImChangeAddType.setOnClickListener {
            val ss = arrayOf("自由添加", "需要验证", "禁止所有人添加")

            // Maps the stored type to the dialog's checked index, which equals its array position;
            // any other value falls back to 0.
            val item = when (type) {
                0 -> {
                    0
                }
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                else -> {
                    0
                }
            }
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("加好友权限")
                    .setSingleChoiceItems(ss, item) { di, which ->
                        when (which) {
                            0 -> {
                                type = 0
                                binding.ImAddFriendText.text = "自由添加"
                            }
                            1 -> {
                                type = 1
                                binding.ImAddFriendText.text = "需要验证"
                            }
                            2 -> {
                                type = 2
                                binding.ImAddFriendText.text = "禁止所有人添加"
                            }
                        }
                        // The new profile object has only allowType set. The label and type change
                        // before the server replies, and a toast then reports success or failure.
                        val profile = V2TIMUserFullInfo()
                        profile.allowType = type
                        V2TIMManager.getInstance().setSelfInfo(profile, object : V2TIMCallback {
                            override fun onSuccess() {
                                ToastUtils.showLong("设置成功")
                            }

                            override fun onError(code: Int, desc: String?) {
                                ToastUtils.showLong("设置失败")
                            }
                        })
                        di.dismiss()
                    }
                    .show()
        }


        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }
}
