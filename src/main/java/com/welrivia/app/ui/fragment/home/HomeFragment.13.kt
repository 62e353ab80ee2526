/*
 * Hosts the home map screen, and its ProxyClick inner class holds the click handlers for the map
 * and track-recording button bars. Most handlers either toggle a compass overlay control, open a
 * dialog fragment, navigate, or call MapController, Map3dController and MapTrackRecordController.
 * State is shared with the rest of the app through Global flags: luopanFollow,
 * isInTrackRecordView, isTrackRecordStart and isTrackRecordPause. Starting a track goes through
 * startTrackRecord (location permission and type choice), then startRecord (GPS check). If GPS is
 * off and the user goes to system settings, the chosen type waits in pendingRecordType and
 * onResume retries startRecord.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.AreaSelect
import com.welrivia.app.ui.popup.CameraPhotoSelection
import com.welrivia.app.ui.popup.SettingTrackRoad
import com.welrivia.app.ui.popup.ToolSelect
import com.welrivia.app.ui.popup.WmsOverlayLayer
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {
    /**
     * Holds the record type name while the user is in the system location settings. It stays null
     * when no start is waiting.
     */
    private var pendingRecordType: String? = null

    override fun onResume() {
        super.onResume()
        // The field is cleared before retrying, so the retry runs only once. If GPS is still off,
        // the new dialog can set it again. A fresh ProxyClick is enough here because startRecord
        // reads none of the instance's toggle flags.
        pendingRecordType?.let {
            pendingRecordType = null
            ProxyClick().startRecord(it)
        }
    }

    /**
     * 快捷方法区
     */
    inner class ProxyClick {
        /**
         * These toggle flags belong to one ProxyClick instance. Each toggle only alternates
         * correctly when every click for it goes through that same instance.
         */
        private var isFixed = false// 把指南针固定画十字线;
        private var isLuopanFollow = false // 指南针跟随
        private var isShowOpacityView = false


        //指南针跟随
        fun luopanFollow() {
            // Turning follow off tints the button white and restores map rotation from the cached
            // user setting. Turning it on tints it with the primary color and only sets the flags;
            // it leaves the map rotation setting unchanged.
            if (isLuopanFollow) {
                //不跟随了
                mDatabind.luopanBtns.luopanFollowImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.luopanFollowTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                isLuopanFollow = false
                Global.luopanFollow = false
                //恢复图上旋转设置
                MapController.mapEnableRotation = CacheUtil.mapEnableRotate
            } else {
                MobclickAgent.onEvent(context, "luopanfollow")
                //跟随
                mDatabind.luopanBtns.luopanFollowImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.luopanBtns.luopanFollowTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                )
                Global.luopanFollow = true
                isLuopanFollow = true
            }
        }

        //操作指南针的十字线，滑块和重置
        fun luopanCrossLine() {
            // Showing the cross line also hides the opacity slider and clears its flag, so at most
            // one of the two sliders is visible. Hiding the cross line keeps the current rotation;
            // resetCrossLine clears it.
            if (isFixed) {
                //关闭十字线
                mDatabind.luopanBtns.crossLineImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                isFixed = false
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            } else {
                MobclickAgent.onEvent(context, "luopantxt")
                //显示十字线
                mDatabind.luopanBtns.crossLineImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                )
                isFixed = true
                //显示滑块
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.VISIBLE
                //关闭透明度滑块
                mDatabind.luopanBtns.opacityImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.opacityTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
                isShowOpacityView = false
            }
        }

        //重置旋转
        fun resetCrossLine() {
            // The slider value, the view rotation and the label are reset together so the three
            // stay in agreement, e.g. all read 0 after a reset.
            mDatabind.luopanBtns.crossLineSlider.value = 0f
            mDatabind.luopanBtns.tianxinxianView.rotation = 0f
            mDatabind.luopanBtns.luopanRotateValueTxt.text = "旋转0.0°"
        }


        //绘制标注
        fun startDrawMarker() {
            // isFastClick drops repeated taps, so a double tap does not open the collection entry
            // twice or log two events.
            if (Utils.isFastClick()) return
            MapController.showAddCollection()
            MobclickAgent.onEvent(context, "collection")
        }

        //添加测量
        fun startDrawMeasure() {
            if (Utils.isFastClick()) return
            MapController.showAddMeasure()
            MobclickAgent.onEvent(context, "measure")
        }

        //区域子功能选择弹窗
        fun districtSelect() {
            if (Utils.isFastClick()) return
            if (!AreaSelect().isAdded) {
                AreaSelect().show(childFragmentManager, "AREA_SELECT")
                MobclickAgent.onEvent(context, "area")
            }
        }

        //发现
        fun toolDiscovery() {
            nav().navigateAction(R.id.action_to_discoveryListFragment)
        }

        //消息，未登录时先弹出登录
        fun toolIM() {
            // An empty token is treated as not logged in. The tag lookup stops a second login
            // dialog from stacking on top of an open one.
            if (CacheUtil.token == "") {
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            } else {
                nav().navigateAction(R.id.action_to_imFragment)
                MobclickAgent.onEvent(context, "im")
            }

        }

        //工具子功能选择弹窗
        fun toolSelect() {
            if (Utils.isFastClick()) return
            if (!ToolSelect().isAdded) {
                ToolSelect().show(childFragmentManager, "TOOL_SELECT")
                MobclickAgent.onEvent(context, "tool")
            }

        }

        //覆盖物选择弹窗
        fun overLaySelect() {
            if (Utils.isFastClick()) return
            if (!WmsOverlayLayer().isAdded) {
                WmsOverlayLayer().show(childFragmentManager, "OVERLAY_SELECT")
                MobclickAgent.onEvent(context, "overlay")
            }
        }

        //探索
        fun explore() {
            if (Utils.isFastClick()) return
            nav().navigateAction(R.id.action_to_exploreFragment)
            MobclickAgent.onEvent(context, "explore")
        }

        //搜索
        fun search(showDiscovery: Boolean = false) {
            if (Utils.isFastClick()) return
            nav().navigateAction(R.id.action_to_homeSearchFragment, Bundle().apply {
                putBoolean(
                    "showDiscovery", if (Global.currentMapModel == 1) {
                        showDiscovery
                    } else {
                        false
                    }
                )
            })
            MobclickAgent.onEvent(context, "search")
        }

        //三维下的摇杆控制
        /**
         * 1-上；2-下；3-左；4-右
         */
        fun directionControl(type: Int) {
            // Values other than 1 to 4 fall through the when and do nothing.
            when (type) {
                1 -> Map3dController.directionUp()
                2 -> Map3dController.directionDown()
                3 -> Map3dController.directionLeft()
                4 -> Map3dController.directionRight()
            }
        }

        //进入轨迹记录界面
        fun showTrackRecord() {
            // This swaps the map button bar for the track bar and marks the track view as open in
            // Global. If a recording is already running, the status panel replaces the start
            // button.
            mDatabind.trackBtns.root.visibility = View.VISIBLE
            mDatabind.mapBtns.root.visibility = View.GONE
            MobclickAgent.onEvent(context, "track")
            Global.isInTrackRecordView = true
            if (Global.isTrackRecordStart) {
                mDatabind.trackBtns.startRecordBtn.visibility = View.GONE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.VISIBLE
                // When a recording is paused, entering this view shows the resume action on the
                // pause button.
                if (Global.isTrackRecordPause) {
                    mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_resume)
                    mDatabind.trackBtns.trackPauseTxt.text = "继续"
                }
            } else {
                mDatabind.trackBtns.startRecordBtn.visibility = View.VISIBLE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.GONE
            }
        }

        //退出轨迹记录界面
        fun quitTrackRecord() {
            // Leaving the view only swaps the bars back and clears the flag. It does not stop or
            // pause a running recording, and the map bar's recording tip stays as it was.
            mDatabind.trackBtns.root.visibility = View.GONE
            mDatabind.mapBtns.root.visibility = View.VISIBLE
            Global.isInTrackRecordView = false
        }

        //轨迹记录设置弹框
        fun trackRecordSetting() {
            if (Utils.isFastClick()) return
            if (!SettingTrackRoad().isAdded) {
                SettingTrackRoad().show(childFragmentManager, "SETTING_TRACK_RECORD")
                MobclickAgent.onEvent(context, "tracksetting")
            }
        }


        //开始轨迹记录
        fun startTrackRecord() {
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                val trackType = Global.trackType
                // Builds one label per track type from its name and its speed range, with each
                // bound cut to an Int. For example, a type named A with minScalar 0.0 and
                // maxScalar 5.9 becomes "A(0-5km/h)".
                val ss = Array(trackType.size) { "" }
                for (index in ss.indices) {
                    ss[index] = "${trackType[index].name}(${trackType[index].minScalar.toInt()}-${trackType[index].maxScalar.toInt()}km/h)"
                }
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("轨迹记录类型选择\n(选择后立即开始记录)")
                    .setSingleChoiceItems(ss, -1) { di, i ->
                        MapTrackRecordController.recordType = trackType[i].id
                        startRecord(trackType[i].name)
                        di.dismiss()
                    }
                    .show()
            } else {
                // Without location permission, a PermissionFragment is shown instead. Its confirm
                // button opens the system permission page for this fragment, and no recording
                // starts.
                PermissionFragment().apply {
                    setNeedPermission(Permission.ACCESS_FINE_LOCATION) {
                        showDialog("为了你能更好的使用好基地，烦请允许好基地获取\n手机\"位置信息和存储空间写入\"权限。", "申请权限", "去授权", {
                            XXPermissions.startPermissionActivity(this@HomeFragment)
                        }, "取消", {})
                    }
                }.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "PERMISSION_FRAGMENT")
                    }
                }
            }
        }

        //按所选类型开始记录，未开启定位时先提示
        internal fun startRecord(recordType: String = "") {
            // The location helper is created on first use. The !! on the next line relies on
            // initProvider having set it.
            if (MapController.locationHelper == null) {
                MapController.initProvider()
            }
            // With GPS off, nothing is recorded. Confirm opens the system location settings and
            // stores the type so onResume can retry; cancel simply drops the start.
            if(!MapController.locationHelper!!.gpsOpen) {
                showMessage("未开启位置信息，请前往开启。","获取位置失败","去开启",{
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    // The check repeats when this screen resumes after the settings page.
                    pendingRecordType = recordType
                },"取消",{})
            }else {
                // The analytics event carries the type name. The start button is swapped for the
                // status panel, the controller starts recording, and a recording tip is shown on
                // the map bar.
                val map = HashMap<String, Any>()
                map["type"] = recordType
                MobclickAgent.onEventObject(context, "trackstart", map)
                mDatabind.trackBtns.recordTypeTxt.text = "${recordType}轨迹记录中..."
                mDatabind.trackBtns.startRecordBtn.visibility = View.GONE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.VISIBLE
                MapTrackRecordController.startTrackRecord()
                mDatabind.mapBtns.trackRecordingTips.visibility = View.VISIBLE
            }
        }

        //暂停轨迹记录
        fun pauseTrackRecord() {
            // The toggle reads Global.isTrackRecordPause rather than a local flag, so it agrees
            // with the paused state that showTrackRecord displays when the view is reopened.
            if (!Global.isTrackRecordPause) {
                MapTrackRecordController.pauseTrackRecord()
                mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_resume)
                mDatabind.trackBtns.trackPauseTxt.text = "继续"
                Global.isTrackRecordPause = true
            } else {
                MapTrackRecordController.resumeTrackRecord()
                mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_pause)
                mDatabind.trackBtns.trackPauseTxt.text = "暂停"
                Global.isTrackRecordPause = false
            }
        }

        //结束轨迹记录
        fun finishTrackRecord() {
            // Only the confirm button acts: it navigates to the finish screen. Cancel leaves the
            // recording running.
            showMessage("确定结束轨迹记录嘛？", "温馨提示", "确定", {
                nav().navigateAction(R.id.action_to_trackRecordFinish)
            }, "取消")
        }

        //上传轨迹照片
        fun uploadTrackImg() {
            // The photo picker needs both camera and image-read permissions. It is shown with
            // parentFragmentManager, while the other dialogs here use childFragmentManager.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.CAMERA,
                    Permission.READ_MEDIA_IMAGES
                )
            ) {
                if (!CameraPhotoSelection().isAdded) {
                    CameraPhotoSelection().show(parentFragmentManager, "PHOTO_SELECT")
                    MobclickAgent.onEvent(context, "trackaddimg")
                }
            } else {
                PermissionFragment().apply {
                    // The permission prompt is keyed on CAMERA only, even though the check above
                    // needs READ_MEDIA_IMAGES as well.
                    setNeedPermission(Permission.CAMERA) {
                        showDialog("为了你能更好的使用好基地，烦请允许好基地获取\n手机\"相机和存储空间\"权限。", "申请权限", "去授权", {
                            XXPermissions.startPermissionActivity(this@HomeFragment)
                        }, "取消", {})
                    }
                }.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "PERMISSION_FRAGMENT")
                    }
                }
            }
        }

    }
}
