/*
 * Shows a tool panel that slides in from the top-right edge and sends each tool button to a
 * navigation target, an export call or an event. Every handler except the close button also
 * records an analytics event through MobclickAgent. Nearly every handler closes the panel after
 * its action; the export handler closes it before logging its event. The panel width is two thirds
 * of the shorter screen side and its height fills the screen.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.PopToolSelectBinding
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ToolSelect : DialogFragment() {
    private var _binding: PopToolSelectBinding? = null
    /**
     * Non-null view of _binding that is valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopToolSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val dialogWindow: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        // The panel is placed at the top-right with the right-side animation, mirroring the
        // left-docked share panel.
        dialogWindow?.setGravity(Gravity.END or Gravity.TOP)
        dialogWindow?.setWindowAnimations(R.style.RightAnimation)
        val w = Utils.getWidthAndHeight(appContext)[0]!!
        val h = Utils.getWidthAndHeight(appContext)[1]!!
        // Two thirds of the shorter side: with w=1080 and h=2340, the width is 1080*2/3 = 720 px;
        // the height is MATCH_PARENT.
        val width1: Int = if (w > h) {
            h * 2 / 3
        } else {
            w * 2 / 3
        }
        dialogWindow?.setLayout(width1, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEvents()
    }

    private fun addEvents() {
        //指南针
        binding.lvCompassBtn.setOnClickListener {
            // Navigation starts while the panel is still attached, and the panel is dismissed
            // afterwards.
            nav().navigateAction(R.id.action_to_compassFragment)
            MobclickAgent.onEvent(context, "toolznz")
            dismiss()
        }

        binding.lvExportImgBtn.setOnClickListener {
            // When currentMapModel is 2, the image is exported through Map3dController; for any
            // other value it goes through MapController.
            if (Global.currentMapModel == 2) {
                Map3dController.exportImg()
                dismiss()
            } else {
                MapController.exportImg()
                dismiss()
            }
            MobclickAgent.onEvent(context, "toolexport")
        }

        binding.lvCollectionImgBtn.setOnClickListener {
            nav().navigateAction(R.id.action_to_importFileFragment)
            MobclickAgent.onEvent(context, "toolimport")
            dismiss()
        }

        binding.showGuidingBtn.setOnClickListener {
            eventViewModel.showGuideEvent.value = true
            MobclickAgent.onEvent(context, "toolguide")
            dismiss()
        }

        //获取图片内容、展示地理位置
        binding.imageShowPosition.setOnClickListener {
            nav().navigateAction(R.id.action_to_imgGeographyFragment)
            MobclickAgent.onEvent(context, "toolgeo")
            dismiss()
        }

        binding.mapDownload.setOnClickListener {
            nav().navigateAction(R.id.action_to_mapDownloadFragment)
            // Unlike the other buttons, this event carries a "from" attribute set to "tool", which
            // tells this entry point apart from other ones.
            MobclickAgent.onEventObject(context, "tooldownload", HashMap<String, Any>().apply {
                put("from", "tool")
            })
            dismiss()
        }

        binding.mapCacheManage.setOnClickListener {
            MobclickAgent.onEvent(context, "tooldatamanage")
            nav().navigateAction(R.id.action_to_mapDownloadManageFragment)
            dismiss()
        }

        // Only closes the panel; no analytics event is recorded.
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

}
