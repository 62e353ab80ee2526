/*
 * Bottom sheet with two switches, push messages and update tips, whose checked states are loaded
 * from CacheUtil in onViewCreated. Each switch's click handler writes the new state to CacheUtil,
 * then reports an on or off analytics event through MobclickAgent. The push switch additionally
 * enables or disables push through UmengHelper.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.helper.UmengHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingOthersBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent

class SettingOthers : BottomSheetDialogFragment() {
    private var _binding: PopSettingOthersBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PopSettingOthersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pushSwitch.isChecked = CacheUtil.getPushStatus()
        binding.updateAppSwitch.isChecked = CacheUtil.getUpdateAppTips()
        addEventListeners()
    }

    private fun addEventListeners() {
        // Click rather than checked-change listeners: a click toggles the switch before the
        // listener runs, so isChecked is already the new state, and the programmatic assignments
        // in onViewCreated do not trigger these handlers.
        binding.pushSwitch.setOnClickListener {
            // The flag is stored first, then the push service is switched to match it.
            CacheUtil.setPushStatus(binding.pushSwitch.isChecked)
            if (binding.pushSwitch.isChecked) {
                UmengHelper.enablePush(requireContext())
                MobclickAgent.onEvent(context, "settingmessageon")
            } else {
                UmengHelper.disablePush(requireContext())
                MobclickAgent.onEvent(context, "settingmessageoff")
            }
        }
        binding.updateAppSwitch.setOnClickListener {
            CacheUtil.setUpdateAppTips(binding.updateAppSwitch.isChecked)
            if (binding.updateAppSwitch.isChecked) {
                MobclickAgent.onEvent(context, "settingupdateon")
            } else {
                MobclickAgent.onEvent(context, "settingupdateoff")
            }
        }
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        /**
         * Constant label for this sheet; not read inside this class.
         */
        const val TAG = "SETTING_OTHERS"
    }
}
