/*
 * Turns a map point into an address query, shows an announcement dialog, and starts the fragment's
 * data requests. A point is shifted to GCJ-02 when the current base map uses WGS84, then sent to
 * the view model as a "longitude,latitude" string. The announcement dialog reads announcementMsg,
 * so that field must be set before showAnnouncement runs.
 */
package com.welrivia.app.ui.fragment.home

import android.app.AlertDialog
import android.os.Build
import android.text.Html
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.model.bean.map.AnnouncementDataBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.viewmodel.state.HomeViewModel
import org.osmdroid.util.GeoPoint

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {

    /**
     * Longitude goes first in the query, so latitude 30.5 and longitude 114.3 become "114.3,30.5".
     */
    private fun searchAddressByAmap(p: GeoPoint) {
        var aMapLatLng = GeoPoint(p.latitude, p.longitude)

        // Any other crs, or a null base map, leaves the point unchanged.
        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
            //WGS84坐标转换为GCJ-02
            aMapLatLng = GeoUtil.gps84_To_Gcj02(p.latitude, p.longitude)
        }

        requestHomeViewModel.getPositionAddress("${aMapLatLng.longitude},${aMapLatLng.latitude}")
    }


    //公告
    private var announcementMsg: AnnouncementDataBean? = null

    private fun showAnnouncement() {
        //展示公告
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context)
        // Each !! throws if announcementMsg is still null.
        builder.setTitle(this.announcementMsg!!.title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The flag overload exists only from API 24, and toString keeps the text while
            // dropping HTML styling.
            builder.setMessage(
                Html.fromHtml(
                    this.announcementMsg!!.content,
                    Html.FROM_HTML_MODE_LEGACY
                ).toString()
            )
        }else{
            builder.setMessage(Html.fromHtml(this.announcementMsg!!.content).toString())
        }
        // The dialog cannot be cancelled, so it closes only through the button, which stores the
        // announcement id as read.
        builder.setCancelable(false)
        builder.setPositiveButton(
            "我知道了"
        ) { _, _ ->
            CacheUtil.setAnnouncementHasReadId(this.announcementMsg!!.id)
        }
        val dialog = builder.create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun lazyLoadData() {
        requestHomeViewModel.checkUserLogin()

        //加载地图
        requestHomeViewModel.getMap()
        //加载区域
        requestHomeViewModel.getAreaList()
        //加载公告
        requestHomeViewModel.getAnnouncement()
        //加载发现桌面标签数据
        requestHomeViewModel.getDiscoveryType()
        //加载罗盘数据
        requestHomeViewModel.getLuopan()
        //获取探索兴趣地类型
        requestHomeViewModel.getExploreOverly()

        // The IM sign is requested only when the cached token is non-empty.
        if(CacheUtil.getToken() != ""){
            //登录状态，获取IM账户sign
            requestIMViewModel.getImUserSign()
        }

        setUserAvatar()

        // The grid is only turned on here, never hidden when the flag is false.
        if(CacheUtil.getShowLatLngGrid()){
            MapController.showLatLngGrid()
        }
    }

}
