/*
 * Handles taps on the home screen's map toolbar and compass panel. Each tap becomes map controller
 * calls, view visibility changes and analytics events. One inner ProxyClick object holds every
 * handler and the compass toggle flags, so those flags persist between taps for as long as that
 * object lives. Global.currentMapModel is the shared mode value: show3d writes 2 for 3D and 1 for
 * 2D, and showDataManage and showCompass read it. The compass handlers expect showCompass to run
 * first, because it resets every flag and tint and attaches the overlay that the later scale and
 * lock calls reach through MapController.mLuopanOverlay.
 */
package com.welrivia.app.ui.fragment.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources.getColorStateList
import com.blankj.utilcode.util.ToastUtils
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.popup.ChangeLuopan
import com.welrivia.app.ui.popup.DataManage
import com.welrivia.app.ui.popup.MapSelect
import com.welrivia.app.ui.popup.Setting
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * Hosts the map and compass layouts through FragmentHomeBinding. The click handlers read and write
 * views through mDatabind, so they must only run while the binding is live.
 */
class HomeFragment : BaseFragment<HomeViewModel,FragmentHomeBinding>(), Runnable {

    //地图相关展示
    private var mapDataManage: DataManage? = null

    /**
     * 按钮点击事件管理
     */
    inner class ProxyClick{

        /**
         * 复制当前位置经纬度
         */
        fun copyLatLng(){
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // CacheUtil.JWDToDFM picks the text format. When true, each coordinate goes through
            // the latlng library with a degree-minute-second pattern; otherwise it goes through
            // Utils.format with a "0.00" pattern. Either way, longitude comes first, then a comma,
            // then latitude, all taken from the 2D map view's current center.
            if(CacheUtil.JWDToDFM){
                clipboard.setPrimaryClip(ClipData.newPlainText("latLng",mDatabind.mapView.mapCenter.longitude.toLongitudeString("CHd°m′S.ss″") + "," + mDatabind.mapView.mapCenter.latitude.toLatitudeString("CHd°m′S.ss″")))
            }else{
                clipboard.setPrimaryClip(ClipData.newPlainText("latLng",
                    Utils.format(mDatabind.mapView.mapCenter.longitude, "0.00") + "," + Utils.format(mDatabind.mapView.mapCenter.latitude, "0.00")))
            }
            // The toast shows in both branches, after the clip has been set.
            ToastUtils.showShort("经纬度已复制!")
        }

        /**
         * 刷新缓存
         */
        fun refreshMap(){
            MapController.setMapLayer()
            MobclickAgent.onEvent(context,"refresh")
        }

        /**
         * 登录或者点击头像到用户中心
         */
        fun login(){
            // Returns early on quick repeated taps, so navigation to the user center is triggered
            // once.
            if(Utils.isFastClick) return
            nav().navigateAction(R.id.action_to_userCenterFragment)
        }

        /**
         * 显示影像路网
         */
        fun showRoad(){
            // Passes the inverse of the cached flag, so each tap flips the road overlay.
            MapController.showRoadLayer(!CacheUtil.showRoad)
            val map = HashMap<String,Any>()
            // The status tag is chosen from CacheUtil.showRoad as read after the toggle call, so
            // the logged value depends on whether showRoadLayer has already updated the cache.
            if(CacheUtil.showRoad){
                map["status"] = "hideRoad"
            }else{
                map["status"] = "showRoad"
            }
            MobclickAgent.onEventObject(context,"luwang",map)
        }

        /**
         * 2D与3D转换
         */
        fun show3d(){
            val map = HashMap<String,Any>()
            // Both GONE and INVISIBLE count as the 3D view being hidden, so any non-VISIBLE state
            // makes this tap switch to 3D.
            if(mDatabind.threeMapView.visibility == View.GONE || mDatabind.threeMapView.visibility == View.INVISIBLE){
                MapController.show3dMap(true)
                map["show_type"] = "3d"
                // In 3D the 2D controller buttons are hidden and Global.currentMapModel becomes 2,
                // which showDataManage and showCompass check later.
                mDatabind.mapBtns.controllerBtns.visibility = View.GONE
                Global.currentMapModel = 2
            }else{
                MapController.show3dMap(false)
                map["show_type"] = "2d"
                mDatabind.mapBtns.controllerBtns.visibility = View.VISIBLE
                Global.currentMapModel = 1
            }
            MobclickAgent.onEventObject(context,"threemap",map)
            // Runs after either branch, so the 3D controls follow the mode that was just set.
            MapController.show3DControl()
        }

        /**
         * 设置
         */
        fun setting(){
            if(Utils.isFastClick) return
            // Looking up the tag first keeps a second Setting dialog from opening while one is
            // already attached under "SETTING".
            if (childFragmentManager.findFragmentByTag("SETTING") !is Setting){
                Setting().show(childFragmentManager,"SETTING")
                MobclickAgent.onEvent(context,"setting")
            }
        }

        /**
         * 地图源选择
         */
        fun mapSelect(){
            if(Utils.isFastClick) return
            if (childFragmentManager.findFragmentByTag("MAP_SELECT") !is MapSelect){
                MapSelect().show(childFragmentManager,"MAP_SELECT")
                MobclickAgent.onEvent(context,"map")
            }
        }

        /**
         * 数据管理
         */
        fun showDataManage(){
            if(Utils.isFastClick) return
            // Data management is refused in 3D mode (model 2). Any other value, including 1 for
            // 2D, opens the dialog and logs the "data" event.
            when(Global.currentMapModel){
                2 -> {
                    ToastUtils.showShort("3D模式无法进行数据管理!")
                }
                else -> {
                    // If the dialog from an earlier tap is still added, it is dismissed and a
                    // fresh DataManage is shown. Either way, mapDataManage ends up referencing the
                    // newly shown instance.
                    if(mapDataManage != null && mapDataManage!!.isAdded){
                        mapDataManage!!.dismiss()
                        mapDataManage = DataManage()
                        mapDataManage!!.show(childFragmentManager, "DATA_MANAGE")
                    }else{
                        mapDataManage = DataManage()
                        mapDataManage?.show(childFragmentManager, "DATA_MANAGE")
                    }
                    MobclickAgent.onEvent(context,"data")
                }
            }
        }

        /**
         * 街景
         */
        fun showStreet(){
            if(Utils.isFastClick) return
            MapController.toStreetPage()
            val map = HashMap<String,Any>()
            map["from"] = "home"
            MobclickAgent.onEventObject(context,"jiejing",map)
        }

        /**
         * 显示罗盘
         */
        fun showCompass(){
            if(Utils.isFastClick) return
            MobclickAgent.onEvent(context,"luopan")
            // Swaps the map toolbar for the compass toolbar. State is reset before the overlay is
            // attached, so the overlay starts from default opacity, lock and cross-line values.
            mDatabind.luopanBtns.root.visibility = View.VISIBLE
            mDatabind.mapBtns.root.visibility = View.GONE
            resetCompass()
            MapController.addLuopanOverlay(mDatabind.luopanBtns.magValueTxt)
            Map3dController.showLuopan(true)
            // The tianxinxian view is shown only outside 3D mode; with model 2 it is hidden.
            if(Global.currentMapModel == 2){
                mDatabind.luopanBtns.tianxinxianView.visibility = View.GONE
            }else{
                mDatabind.luopanBtns.tianxinxianView.visibility = View.VISIBLE
            }
        }

        /**
         * 隐藏罗盘
         */
        fun hideCompass(){
            // Reverses showCompass: it restores the map toolbar, detaches the 2D overlay, hides
            // the 3D compass, clears global follow mode and restores map rotation from the cached
            // preference.
            mDatabind.mapBtns.root.visibility = View.VISIBLE
            mDatabind.luopanBtns.root.visibility = View.GONE
            MapController.removeLuopanOverlay()
            Map3dController.showLuopan(false)
            Global.isLuopanFollow = false
            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)
        }

        /**
         * Toggle flags for the compass buttons, where a colorPrimary tint means on and white means
         * off. They live in ProxyClick, so they survive between taps, and resetCompass sets them
         * back on each showCompass.
         */
        private var isShowOpacityView = false
        private var isShowMagnetic = false
        private var isFixed = false
        private var isLuopanFollow = false
        private var isShowCrossLine = false

        /**
         * 重置罗盘状态
         */
        private fun resetCompass(){
            //透明度,默认不显示
            mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.white)
            // Opacity starts closed, with the slider hidden and set to 100, matching the alpha of
            // 1 sent to the 3D compass below.
            mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.white))
            mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
            mDatabind.luopanBtns.opacitySlider.value = 100f
            isShowOpacityView = false
            // Magnetic declination is restored from the cache: CacheUtil.luopanMagOpen sets both
            // the tint and isShowMagnetic. The opacity, lock and follow buttons reset to their off
            // tint.
            if(CacheUtil.luopanMagOpen){
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isShowMagnetic = true
            }else{
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowMagnetic = false
            }

            //固定罗盘
            mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isFixed = false

            //罗盘跟随
            mDatabind.luopanBtns.luopanFollowImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.luopanFollowTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isLuopanFollow = false
            // Follow mode is cleared both in the local flag and in Global.isLuopanFollow, and map
            // rotation returns to the cached preference.
            Global.isLuopanFollow = false
            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)

            //十字线
            mDatabind.luopanBtns.crossLineImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.crossLineTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isFixed = false
            mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            // The cross-line slider group is hidden and its value returned to 0, matching the
            // updateCrossLineRotate(0) call below.
            mDatabind.luopanBtns.crossLineSlider.value = 0f

            mDatabind.luopanBtns.magValueTxt.visibility = View.GONE
            // Gives the 3D compass matching defaults: unlocked, cross-line rotation 0 and alpha 1.
            Map3dController.setLuopanFixed(false)
            Map3dController.updateCrossLineRotate(0)
            Map3dController.updateLuopanAlpha(1)
        }

        /**
         * 切换罗盘
         */
        fun changeLuopan(){
            if(Utils.isFastClick) return
            // Opens ChangeLuopan only when the fragment under this tag is not already a
            // ChangeLuopan.
            if (childFragmentManager.findFragmentByTag("MAP_SELECT") !is ChangeLuopan){
                ChangeLuopan().show(childFragmentManager,"MAP_SELECT")
            }
        }

        /**
         * 放大罗盘
         */
        fun luopanScaleUp(){
            // The ?. skips scaling when no overlay is attached, but the analytics event is still
            // logged.
            MapController.mLuopanOverlay?.luopanScaleUp()
            MobclickAgent.onEvent(context,"luopanzoomin")
        }

        /**
         * 缩小罗盘
         */
        fun luopanScaleDown(){
            MapController.mLuopanOverlay?.luopanScaleDown()
            MobclickAgent.onEvent(context,"luopanzoomout")
        }

        /**
         * 显示调整透明度的滑块
         */
        fun luopanOpacityShow(){
            // Each tap flips the opacity slider and its tint, and logs analytics only when
            // opening. Opening it also closes the cross-line slider group and clears
            // isShowCrossLine.
            if(isShowOpacityView){
                mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.white))
                mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
                isShowOpacityView = false
            }else{
                MobclickAgent.onEvent(context,"luopanalpha")
                mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                mDatabind.luopanBtns.opacitySlider.visibility = View.VISIBLE
                isShowOpacityView = true
                //点完透明度，重置十字线显示与隐藏
                mDatabind.luopanBtns.crossLineImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowCrossLine = false
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            }
        }

        /**
         * 显示磁偏角
         */
        fun magSwitchOpen(){
            // Each tap flips isShowMagnetic and its tint. The new value is then written to
            // CacheUtil.luopanMagOpen, so the next resetCompass restores it.
            if(isShowMagnetic){
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowMagnetic = false
            }else{
                MobclickAgent.onEvent(context,"luopanmagnite")
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isShowMagnetic = true
            }
            CacheUtil.luopanMagOpen = isShowMagnetic
        }

        /**
         * 锁定罗盘与否
         */
        fun luopanFixed(){
            // Flips isFixed and its tint, logging analytics only when locking, then passes the
            // result to the 2D overlay. The ?. skips that call when no overlay exists.
            if(isFixed){
                mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isFixed = false
            }else{
                MobclickAgent.onEvent(context,"luopanlock")
                mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isFixed = true
            }
            MapController.mLuopanOverlay?.setFixed(isFixed)
        }
    }


}
