/*
 * Keeps a list of shared map positions. The device's own fixes arrive through onLocationChanged,
 * and custom instant-messaging messages with the description "Location" or "EndLocation" add,
 * update or drop other members' entries through the listeners set up in addImListener. Every
 * change goes through addNewLocation or a list removal and then initOverlay, which either pushes
 * the list into the existing ShareLocateView or creates one and adds it to the MapView. init must
 * run before the other calls, because the map, the binding and the location helper are singleton
 * state that later code dereferences with !!. While sharing is on, each own fix is also sent out
 * as a custom message to a group or a single user, and endShareLocate sends the matching end
 * message.
 */
package com.welrivia.app.controller

import android.location.Location
import androidx.appcompat.content.res.AppCompatResources
import com.welrivia.app.R
import com.welrivia.app.core.helper.LocationHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.bean.im.ImShareLocateBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.ShareLocateView
import android.app.Activity
import android.os.Bundle
import androidx.navigation.Navigation
import me.hgj.jetpackmvvm.ext.navigateAction
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

/**
 * As a singleton, every field below is shared by all callers for the life of the process, and a
 * later init call replaces the map and binding for everyone.
 */
object ImController {

    /**
     * Opens the chat of the given type ("1" one to one) with the customer-service account userId.
     */
    fun startSampleCustomMessageSenderActivity(type: String, activity: Activity, userId: Int, senderId: String) {
        // Sets the global conversation flag before navigating; nothing in this object clears it
        // again.
        Global.inToConversation = true
        // The arguments travel as strings, so a userId of 42 arrives as "42".
        // Navigation.findNavController throws if the activity has no host_fragment NavHost.
        Navigation.findNavController(activity, R.id.host_fragment).navigateAction(R.id.action_to_conversationFragment, Bundle().apply {
            putString("type", type)
            putString("userID", userId.toString())
            putString("name", senderId)
        })
    }
    /**
     * Read only by getTotalUnreadMessageCount to swap the team button icon, so init must have set
     * it before any unread-count callback fires.
     */
    private var fragmentHomeBinding: FragmentHomeBinding? = null
    /**
     * The single overlay for shared positions; it stays null until initOverlay first runs, and
     * removeLocationOverLay sets it back to null.
     */
    private var mLocationOverlay: ShareLocateView? = null
    private var mapView: MapView? = null
    /**
     * Holds at most one entry per userID, because addNewLocation replaces a match instead of
     * appending. This same list instance is handed to ShareLocateView.
     */
    private val shareLocateList: ArrayList<ImShareLocateBean> = arrayListOf()
    /**
     * Created lazily by initProvider, either from init or from addLocationOverlay.
     */
    private var helper: LocationHelper? = null

    fun init(mv: MapView, mBinding: FragmentHomeBinding) {
        fragmentHomeBinding = mBinding
        mapView = mv
        // The provider starts here only when fine location is granted. Otherwise the helper stays
        // null until addLocationOverlay creates it.
        if (XXPermissions.isGranted(
                mapView!!.context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            initProvider()
        }
    }

    /**
     * Each call registers another pair of listeners, and nothing here removes them.
     */
    fun addImListener() {
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                super.onConversationChanged(conversationList)
                // A changed-conversation event recounts only for a non-null list, while a
                // new-conversation event always recounts.
                if (conversationList != null) {
                    getTotalUnreadMessageCount()
                }
            }

            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
                super.onNewConversation(conversationList)
                getTotalUnreadMessageCount()
            }

        })
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                super.onRecvNewMessage(msg)
                if (msg != null) {
                    if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val desc = msg.customElem.description
                        if (desc != "" && desc == "Location") {
                            // Group locations are accepted only from groups listed in
                            // Global.openGroupIdList. A location from any other group removes that
                            // group's entry instead.
                            if (msg.groupID != null) {
                                if (Global.openGroupIdList.contains(msg.groupID)) {
                                    val gs = String(msg.customElem.data)
                                    val shareiminfo = Gson().fromJson(gs, ImSendLocateBean::class.java)
                                    if (shareiminfo != null) {
                                        // addNewLocation matches on userID, so each sender keeps
                                        // one entry, with the group id stored as shareLocationId.
                                        addNewLocation(
                                            ImShareLocateBean(
                                                msg.groupID,
                                                msg.sender,
                                                msg.faceUrl,
                                                shareiminfo.lat.toDouble(),
                                                shareiminfo.lng.toDouble(),
                                                msg.nickName
                                            )
                                        )
                                    }
                                } else {
                                    // Only the first entry for the group is removed. The return
                                    // leaves onRecvNewMessage, because forEachIndexed is inline,
                                    // so iteration ends right after the removal.
                                    shareLocateList.forEachIndexed { index, shareLocateBean ->
                                        if (shareLocateBean.shareLocationId == msg.groupID) {
                                            shareLocateList.removeAt(index)
                                            initOverlay()
                                            return
                                        }
                                    }
                                }

                            } else if (msg.userID != null) {
                                val gs = String(msg.customElem.data)
                                val shareiminfo = Gson().fromJson(gs, ImSendLocateBean::class.java)
                                if (shareiminfo != null) {
                                    addNewLocation(
                                        ImShareLocateBean(
                                            msg.userID,
                                            msg.sender,
                                            msg.faceUrl,
                                            shareiminfo.lat.toDouble(),
                                            shareiminfo.lng.toDouble(),
                                            msg.nickName
                                        )
                                    )
                                }
                            }
                        } else if (desc != "" && desc == "EndLocation") {
                            // An end message removes the sender's first entry matched by userID,
                            // whatever group it came from.
                            shareLocateList.forEachIndexed { index, shareLocateBean ->
                                if (shareLocateBean.userID == msg.sender) {
                                    shareLocateList.removeAt(index)
                                    initOverlay()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initProvider() {
        helper = LocationHelper(mapView!!.context)
        // The minimum update time is set before the provider starts.
        helper!!.locationUpdateMinTime = 5000
        helper!!.startLocationProvider()
    }


    /**
     * The old overlay is dropped first, so the next addNewLocation builds a fresh ShareLocateView.
     * Without a last known fix, no overlay appears until onLocationChanged is next called.
     */
    fun addLocationOverlay() {
        removeLocationOverLay()
        if (helper == null) {
            initProvider()
        }
        val last = helper?.lastKnownLocation
        if (last != null) {
            onLocationChanged(last)
        }
        mapView!!.invalidate()
    }

    /**
     * Upsert keyed by userID. With [A, B], an incoming B' replaces index 1 to give [A, B'], and a
     * new C is appended to give [A, B', C]. The overlay is redrawn either way.
     */
    internal fun addNewLocation(userinfo: ImShareLocateBean) {
        // 添加新坐标
        var exist = false
        if (shareLocateList.isNotEmpty()) {
            for (index in shareLocateList.indices) {
                if (shareLocateList[index].userID == userinfo.userID) {
                    shareLocateList[index] = userinfo
                    exist = true
                    break
                }
            }
            if (!exist) {
                shareLocateList.add(userinfo)
            }
        } else {
            shareLocateList.add(userinfo)
        }
        initOverlay()
    }

    fun getTotalUnreadMessageCount() {
        // The count arrives asynchronously. Above 0 it shows ic_tean_new, while 0 or null shows
        // ic_tean. onError leaves the icon unchanged.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(p0: Long?) {
                if (p0 != null) {
                    if (p0 > 0) {
                        fragmentHomeBinding!!.mapBtns.imGroupBtn.setImageResource(R.drawable.ic_tean_new)
                    } else {
                        fragmentHomeBinding!!.mapBtns.imGroupBtn.setImageResource(R.drawable.ic_tean)
                    }
                } else {
                    fragmentHomeBinding!!.mapBtns.imGroupBtn.setImageResource(R.drawable.ic_tean)
                }
            }

            override fun onError(p0: Int, p1: String?) {

            }

        })
    }

    internal fun initOverlay() {
        // The overlay is reused only while it is still on the map. After removeLocationOverLay, or
        // on the first call, a new one is built around the shared list.
        if (mLocationOverlay != null && mapView!!.overlays.contains(mLocationOverlay)) {
            mLocationOverlay!!.onLocationChanged(shareLocateList)
            return
        }
        //初始化显示共享位置的Overlay
        val drawable = AppCompatResources.getDrawable(appContext, R.drawable.ic_share_map_icon)
        mLocationOverlay = ShareLocateView(
            drawable,
            mapView!!, shareLocateList
        )
        mapView!!.overlays.add(mLocationOverlay)
    }


    /**
     * When sharing is on, the outgoing message is sent first. The own entry is then stored under
     * the cached user id as a string, and with no cached user that string is "null".
     */
    fun onLocationChanged(location: Location) {
        if (Global.isShareLocation) {
            senShareIMLocation(location)
        }
        var geoPoint = GeoPoint(location.latitude, location.longitude)
        // When the current base map's crs is "GCJ02", the point is converted with gcj02_To_Gps84
        // before it is stored.
        if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
            geoPoint = GeoUtil.gcj02_To_Gps84(geoPoint.latitude, geoPoint.longitude)
        }
        val shareiminfo = ImShareLocateBean(
            Global.shareLocationId,
            CacheUtil.getUser()?.id.toString(),
            CacheUtil.getUser()?.avatar,
            geoPoint.latitude,
            geoPoint.longitude,
            CacheUtil.getUser()?.user_nickname
        )
        //重新放置气泡
        addNewLocation(shareiminfo)
    }

    /**
     * Uses the same id string as onLocationChanged. If the own entry is not in the list, nothing
     * is removed and no end message is sent.
     */
    fun endShareLocate() {
        shareLocateList.forEach {
            if (it.userID == CacheUtil.getUser()?.id.toString()) {
                // Removing inside forEach works here only because the return on the next lines
                // exits right away.
                shareLocateList.remove(it)
                initOverlay()
                senEndShareIMLocation()
                return
            }
        }
    }

    private fun removeLocationOverLay() {
        if (mLocationOverlay != null && mapView!!.overlays.contains(mLocationOverlay)) {
            // clear runs before the overlay leaves the map. The map is only invalidated when
            // something was actually removed.
            mLocationOverlay!!.clear()
            mapView!!.overlays.remove(mLocationOverlay)
            mLocationOverlay = null
            mapView!!.invalidate() // 刷新地图
        }
    }

    /**
     * 发送结束位置共享消息
     */
    private fun senEndShareIMLocation() {
        // Arguments are data, description and extension. Receivers match the "EndLocation"
        // description in onRecvNewMessage.
        val message = V2TIMManager.getMessageManager().createCustomMessage(
            "发送结束位置共享".toByteArray(), "EndLocation", "结束位置共享".toByteArray()
        )
        // A shareLocationType of 2 sends to Global.shareLocationId as a group id; any other value
        // sends to it as a user id. All callbacks are empty, so failures pass silently.
        if (Global.shareLocationType == 2) {
            V2TIMManager.getMessageManager().sendMessage(
                message, null, Global.shareLocationId, 0,
                true, null, object : V2TIMSendCallback<V2TIMMessage> {
                    //消息发送进度的回调
                    override fun onProgress(progress: Int) {}

                    //消息发送成功的回调
                    override fun onSuccess(v2TIMMessage: V2TIMMessage) {}

                    //消息发送失败的回调
                    override fun onError(code: Int, desc: String) {}
                }
            )
        } else {
            V2TIMManager.getMessageManager().sendMessage(
                message, Global.shareLocationId, null, 0,
                true, null, object : V2TIMSendCallback<V2TIMMessage> {
                    //消息发送进度的回调
                    override fun onProgress(progress: Int) {}

                    //消息发送成功的回调
                    override fun onSuccess(v2TIMMessage: V2TIMMessage) {}

                    //消息发送失败的回调
                    override fun onError(code: Int, desc: String) {}
                }
            )
        }
    }

    /**
     * 位置共享发送的位置
     */
    private fun senShareIMLocation(location: Location) {
        var geoPoint = GeoPoint(location.latitude, location.longitude)
        if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
            geoPoint = GeoUtil.gcj02_To_Gps84(geoPoint.latitude, geoPoint.longitude)
        }
        val shareLocate = ImSendLocateBean("", geoPoint.latitude.toString(), geoPoint.longitude.toString())
        val message = V2TIMManager.getMessageManager().createCustomMessage(
            Gson().toJson(shareLocate).toByteArray(), "Location", "位置共享".toByteArray()
        )
        // Uses the same group or user routing as the end message, and the "Location" description
        // that receivers check.
        if (Global.shareLocationType == 2) {
            V2TIMManager.getMessageManager().sendMessage(
                message, null, Global.shareLocationId, 0,
                true, null, object : V2TIMSendCallback<V2TIMMessage> {
                    //消息发送进度的回调
                    override fun onProgress(progress: Int) {}

                    //消息发送成功的回调
                    override fun onSuccess(v2TIMMessage: V2TIMMessage) {}

                    //消息发送失败的回调
                    override fun onError(code: Int, desc: String) {}
                }
            )
        } else {
            V2TIMManager.getMessageManager().sendMessage(
                message, Global.shareLocationId, null, 0,
                true, null, object : V2TIMSendCallback<V2TIMMessage> {
                    //消息发送进度的回调
                    override fun onProgress(progress: Int) {}

                    //消息发送成功的回调
                    override fun onSuccess(v2TIMMessage: V2TIMMessage) {}

                    //消息发送失败的回调
                    override fun onError(code: Int, desc: String) {}
                }
            )
        }
    }
}
