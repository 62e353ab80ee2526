/*
 * Shows a bottom sheet that hands one destination to an external map app for directions. A caller
 * sets the destination with setDestInfo before showing the sheet. When the view is created, the
 * sheet sets which buttons are visible and then attaches the click listeners. Each map button
 * builds an app-specific URI and launches it with an ACTION_VIEW intent. If the launch throws, a
 * toast is shown, and the sheet closes either way. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.PopMapNavagationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.osmdroid.util.GeoPoint

/**
 * 描述：地图导航
 */
class MapNavigation : BottomSheetDialogFragment() {
    private var _binding:PopMapNavagationBinding? = null
    /**
     * Throws if read outside the view lifetime, because onDestroyView resets the backing field to
     * null.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until setDestInfo runs, and every click handler dereferences it with !!.
     */
    private var endPoint: GeoPoint? = null
    private val PN_GAODE_MAP = "com.autonavi.minimap" //高德地图的包名
    private val PN_BAIDU_MAP = "com.baidu.BaiduMap" //百度地图的包名
    private val PN_TENCENT_MAP = "com.tencent.map" //腾讯地图的包名
    /**
     * The default label when setDestInfo is never called; it is URL-encoded into the Gaode and
     * Tencent URIs.
     */
    private var endName = "目的地"
    private val mPackageNames: ArrayList<String> = ArrayList()

    /**
     * Returns this so the call can be chained before the sheet is shown; it must happen before any
     * button is clicked.
     */
    fun setDestInfo(dstPoint: GeoPoint, dstName: String): MapNavigation {
        this.endPoint = dstPoint
        this.endName = dstName
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater without attaching to the container,
        // because the dialog hosts the root itself.
        _binding = PopMapNavagationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps view references from outliving the destroyed view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's root, and BottomSheetBehavior.from
        // needs that view rather than the root.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // The sheet opens fully expanded and cannot be dragged closed, so it leaves only through
        // dismiss calls.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is set before listeners are attached, and both rely on the binding created in
        // onCreateView.
        checkAvailable()
        addListener()
    }

    /**
     * 收集所有已安装应用的包名
     */
    private fun initPackageManager() {
        // The list is filled only while it is empty, so later calls add no duplicate names.
        if (mPackageNames.size == 0) {
            // 获取packagemanager
            val packageManager = activity?.packageManager
            // 获取所有已安装程序的包信息
            val installedPackages = packageManager?.getInstalledPackages(0)
            if (installedPackages != null) {
                for (x in installedPackages.indices) {
                    mPackageNames.add(installedPackages[x].packageName)
                    println("测试：" + installedPackages[x].packageName)
                }
            }
        }
    }

    /**
     * 显示可用地图按钮
     */
    private fun checkAvailable() {
        //如果应用不存在，按钮不显示
        if (Utils.isPackageInstalled(PN_GAODE_MAP)) { //显示高德地图按钮
            binding.gaodeBtn.visibility=View.VISIBLE
        } else {
            binding.gaodeBtn.visibility=View.GONE
        }

        if (Utils.isPackageInstalled(PN_BAIDU_MAP)) { //显示百度地图按钮
            binding.baiduBtn.visibility = View.VISIBLE
        } else {
            binding.baiduBtn.visibility = View.GONE
        }

        if (Utils.isPackageInstalled(PN_TENCENT_MAP)) { //显示腾讯地图按钮
            binding.tencentBtn.visibility = View.VISIBLE
        } else {
            binding.tencentBtn.visibility = View.GONE
        }
        //始终显示全部导航按钮，覆盖上面的安装检测结果
        binding.gaodeBtn.visibility = View.VISIBLE
        binding.baiduBtn.visibility = View.VISIBLE
        binding.tencentBtn.visibility = View.VISIBLE
        if (binding.gaodeBtn.visibility == View.VISIBLE || binding.baiduBtn.visibility == View.VISIBLE || binding.tencentBtn.visibility == View.VISIBLE) {
            binding.btnNoMapTips.visibility = View.GONE
        } else {
            binding.btnNoMapTips.visibility = View.VISIBLE
        }

    }


    private fun addListener() {
        // 取消
        binding.cancelBtn.setOnClickListener { dismiss() }
        // 高德导航
        binding.gaodeBtn.setOnClickListener {
            try {
                val uri: Uri = Uri.parse(
                    "androidamap://route?sourceApplication=appName&slat" +
                            "=" + Global.location.locationLat +
                            "&slon=" + Global.location.locationLng +
                            "&sname=我的位置&dlat=" + endPoint!!.latitude +
                            "&dlon=" + endPoint!!.longitude +
                            "&dname=" + Uri.encode(endName) + "&dev=0&t=2"
                )
                // If no installed app handles the scheme, startActivity throws, and the catch
                // below shows the install toast.
                val intent = Intent("android.intent.action.VIEW", uri)
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showShort("请先安装高德地图！")
            }

            // Runs after the try as well as after the catch, so the sheet closes whether or not
            // the launch worked.
            dismiss()
        }

        //百度导航
        binding.baiduBtn.setOnClickListener {
            try {
                // The destination is converted with gcj02_To_Bd09 before it goes into Baidu's
                // geocoder URI, while the other apps get the raw coordinates.
                val gcjToBd = GeoUtil.gcj02_To_Bd09(
                    endPoint!!.latitude,
                    endPoint!!.longitude
                )
                val intent = Intent(
                    "android.intent.action.VIEW", Uri.parse(
                        "baidumap://map/geocoder?location=" + gcjToBd.latitude + "," + gcjToBd.longitude
                    )
                )
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showShort("请先安装百度地图！")
            }
            dismiss()
        }

        //腾讯导航
        binding.tencentBtn.setOnClickListener {
            try {
                // Only the destination is given, as latitude,longitude plus the encoded name,
                // while the from fields are left empty.
                val uri: Uri = Uri.parse(
                    "qqmap://map/routeplan?type=drive&from=" +
                            "" +
                            "&fromcoord=" + "" +
                            "&to=" + Uri.encode(endName) +
                            "&tocoord=" + endPoint!!.latitude + "," + endPoint!!.longitude +
                            "&policy=0&referer=com.welrivia.app"
                )
                val intent = Intent("android.intent.action.VIEW", uri)
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showShort("请先安装腾讯地图！")
            }
            dismiss()
        }
    }
}
