/*
 * Gathers the app's cross-screen event channels as fields of one BaseViewModel, each an
 * EventLiveData typed by the payload it carries. There are no methods: a sender sets a value on a
 * field, and every observer of that same field on the same EventViewModel instance receives it.
 * Channels come in families split by data category (collection, measure, draw-road, interest) and
 * by shape or action, so the field chosen, not the payload, tells observers what happened.
 * Payloads range from Boolean and Int flags to map beans, Tencent IM SDK objects and an osmdroid
 * GeoPoint.
 */
package com.welrivia.app.core.event

import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.data.model.bean.im.ImFriendConversationBean
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.data.model.bean.map.DstPointBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.MapInterestTypeBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.data.model.bean.user.UserExchangeBean
import com.tencent.imsdk.v2.V2TIMFileElem
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMMessage

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

import org.osmdroid.util.GeoPoint

/**
 * @Description 事件监听
 *
 */
class EventViewModel : BaseViewModel() {

    /**
     * Channels are independent objects: a value posted on one field never reaches observers of
     * another, even when two fields share a payload type.
     */
    val loginEvent = EventLiveData<Boolean>()//关闭登录页面发送请求（刷新数据）
    val endSendLocation = EventLiveData<Boolean>()//关闭发送位置的定时器
    val startSendLocation = EventLiveData<Boolean>()//开启发送位置的定时器
    val saveImgEvent = EventLiveData<String>()//保存图片
    val IMIsLoginEvent = EventLiveData<Boolean>()//IM是否已登录
    /**
     * Without the JvmName, this property's getter would compile to getIMIsLoginEvent, the same JVM
     * signature as IMIsLoginEvent's getter, and the class would not compile; the renamed getter
     * returns the very same channel, so posting through either name reaches observers of both.
     */
    @get:JvmName("getIMIsLoginEventAlias")
    val iMIsLoginEvent get() = IMIsLoginEvent//同一事件的另一写法
    val changeGroupOpenEvent = EventLiveData<Int>()//开启、关闭群聊时的状态
    val imLocateClickEvent = EventLiveData<ImSendLocateBean>()//当前点击的位置信息
    /**
     * Selecting and unselecting a friend go through two separate channels of the same
     * V2TIMFriendInfo type, so a listener keeping a selection must observe both to add and remove
     * entries.
     */
    val checkFriendInviteEvent = EventLiveData<V2TIMFriendInfo>()//当前选中的朋友
    val unCheckFriendInviteEvent = EventLiveData<V2TIMFriendInfo>()//取消该朋友
    /**
     * The payload is a list of String values built by the sender; the java.util.ArrayList import
     * is the same class that Kotlin's ArrayList aliases on the JVM.
     */
    val inviteToGroupEvent = EventLiveData<ArrayList<String>>()//将选中的朋友加入群聊
    val IMImageEvent = EventLiveData<String>()//IM发送图片
    val faceUrlInUserInfoEvent = EventLiveData<String>()//修改群聊头像
    val groupApplicationListEvent = EventLiveData<Boolean>()//设置群消息的IMI
    val friendApplicationListEvent = EventLiveData<Boolean>()//设置好友消息的IMI
    /**
     * Accepting and refusing friend and group applications use four channels, so the channel
     * chosen, not the V2TIMFriendApplication or V2TIMGroupApplication payload, carries the
     * decision.
     */
    val imFriendAcceptEvent = EventLiveData<V2TIMFriendApplication>()//某个好友申请同意时的事件监听
    val imFriendRefuseEvent = EventLiveData<V2TIMFriendApplication>()//某个好友申请拒绝时的事件监听
    val imGroupAcceptEvent = EventLiveData<V2TIMGroupApplication>()//某个群聊申请同意时的事件监听
    val imGroupRefuseEvent = EventLiveData<V2TIMGroupApplication>()//某个群聊申请拒绝时的事件监听
    val imGetGroupListEvent = EventLiveData<V2TIMGroupInfo>()//某条群聊数据
    val imGroupDetailEvent = EventLiveData<V2TIMGroupInfo>()//某条群聊详情数据
    val joinTypeEvent = EventLiveData<Int>()//群聊加入的类型
    val kickGroupMemberEvent = EventLiveData<V2TIMGroupMemberFullInfo>()//踢出群聊人的信息
    val logoutEvent = EventLiveData<Boolean>()//退出登录
    val changeUserDataEvent = EventLiveData<Boolean>()//更新用户数据
    /**
     * Declared var, so assigning a new EventLiveData here replaces the channel; observers
     * registered on the earlier instance stay attached to it and miss values posted on the
     * replacement. The same holds for importFileSuccessEvent, getNextElevationEvent and
     * streetCheckVip.
     */
    var setMsgReadSuccessEvent = EventLiveData<Boolean>()//设置消息已读成功
    val paySuccessEvent = EventLiveData<Int>()//支付成功
    val getChildAreaEvent = EventLiveData<ArrayList<AreaBean>>()//子区域地图
    val closeMapSelectEvent = EventLiveData<Boolean>()//关闭地图选择弹窗
    val updateMapEvent = EventLiveData<Boolean>()//地图更新事件监听
    val updateStreetMapEvent = EventLiveData<Boolean>()//3D地图更新弹窗
    val getMapEvent = EventLiveData<Boolean>()//是否读取离线地图成功
    val searchEvent = EventLiveData<SearchBean>()//地图搜索位置
    /**
     * Deletion is split by shape: point, line, polygon and circle each have their own channel,
     * while all carry MapDataEventBean, so a sender must pick the channel that matches the shape.
     */
    val deleteCollectionMarkerEvent = EventLiveData<MapDataEventBean>()//删除点位标注的事件监听
    val deleteCollectionLineEvent = EventLiveData<MapDataEventBean>()//删除线标注的事件监听
    val deleteCollectionPolygonEvent = EventLiveData<MapDataEventBean>()//删除多边形标注的事件监听
    val deleteCollectionCircleEvent = EventLiveData<MapDataEventBean>()//删除圆形的事件监听
    /**
     * These four File channels share payload types with setVisibleMeasureEvent through
     * setVisibleCollectionEvent below, yet they are distinct objects; observers of one set hear
     * nothing posted on the other.
     */
    val setVisibleMeasureFileEvent = EventLiveData<MapMeasureListBean>()//设置测量文件的可见
    val setVisibleDrawRoadFileEvent = EventLiveData<MapDataDrawRoadListBean>()//设置线路文件可见
    val setVisibleInterestFileEvent = EventLiveData<MapInterestListBean>()//设置兴趣文件可见
    val setVisibleCollectionFileEvent = EventLiveData<MapDataListBean>()//设置采集文件的可见
    val setVisibleMeasureEvent = EventLiveData<MapMeasureListBean>()//设置测量文件的可见
    val setVisibleDrawRoadEvent = EventLiveData<MapDataDrawRoadListBean>()//设置线路文件可见
    val setVisibleInterestEvent = EventLiveData<MapInterestListBean>()//设置兴趣文件可见
    val setVisibleCollectionEvent = EventLiveData<MapDataListBean>()//设置采集文件的可见
    /**
     * There is one manage channel per data category, each typed by that category's list bean.
     */
    val manageMeasureOrFileEvent = EventLiveData<MapMeasureListBean>()//管理测量文件
    val manageDrawRoadFileEvent = EventLiveData<MapDataDrawRoadListBean>()//管理线路文件
    val manageInterestFileEvent = EventLiveData<MapInterestListBean>()//管理兴趣点文件
    val manageCollectionOrFileEvent = EventLiveData<MapDataListBean>()//管理采集文件
    /**
     * The editor, delete and create channels here carry only a Boolean; the category comes from
     * the field name, not the value.
     */
    val editorCollectionFileToEditorFragmentEvent = EventLiveData<Boolean>()//编辑采集文件跳转至侧边编辑
    val editorMeasureFileToEditorFragmentEvent = EventLiveData<Boolean>()//编辑测量文件跳转至侧边编辑
    val editorDrawRoadFileToEditorFragmentEvent = EventLiveData<Boolean>()//编辑线路文件跳转至侧边编辑
    val editorInterestFileToEditorFragmentEvent = EventLiveData<Boolean>()//编辑兴趣文件跳转至侧边编辑
    val deleteCollectionFileEvent = EventLiveData<Boolean>()//删除采集文件
    val deleteMeasureFileEvent = EventLiveData<Boolean>()//删除测量文件
    val deleteDrawRoadFileEvent = EventLiveData<Boolean>()//删除线路规划文件
    val deleteInterestFileEvent = EventLiveData<Boolean>()//删除兴趣点文件
    val createCollectionFileEvent = EventLiveData<Boolean>()//创建采集文件
    val createMeasureFileEvent = EventLiveData<Boolean>()//创建测量文件
    val createDrawRoadFileEvent = EventLiveData<Boolean>()//创建线路规划文件
    val createInterestFileEvent = EventLiveData<Boolean>()//创建兴趣点文件
    /**
     * There is one ready signal per category, including track records, which lack a matching
     * create channel here.
     */
    val initMapCollectionDataEvent = EventLiveData<Boolean>()//采集数据获取成功
    val initMapMeasureDataEvent = EventLiveData<Boolean>()//测量数据获取成功
    val initMapDrawRoadDataEvent = EventLiveData<Boolean>()//线路规划数据获取成功
    val initMapInterestDataEvent = EventLiveData<Boolean>()//兴趣点数据获取成功
    val initMapTrackRecordDataEvent = EventLiveData<Boolean>()//轨迹记录数据获取成功
    val chooseMapDataPathEvent = EventLiveData<MapDataChoosePathBean>()//选择地图数据的文件
    val emptyMeasureFileEvent = EventLiveData<Boolean>()//清空测量文件
    val emptyDrawRoadFileEvent = EventLiveData<Boolean>()//清空线路文件
    val emptyInterestFileEvent = EventLiveData<Boolean>()//清空兴趣点文件
    /**
     * Unlike the three channels above, emptyFileEvent names no category, and there is no
     * collection-specific empty channel.
     */
    val emptyFileEvent = EventLiveData<Boolean>()//清空文件
    /**
     * Edit channels for collection shapes, measurements and track records all carry
     * MapDataEventBean, so the channel again encodes shape and category.
     */
    val editorPointCollectionEvent = EventLiveData<MapDataEventBean>()//编辑采集点位
    val changeCollectionPointMarkerEvent = EventLiveData<String>()//改变采集点位的图标
    val changeInterestTypeEvent = EventLiveData<MapInterestTypeBean>()//改变兴趣点的分类
    val hideCollectionEvent = EventLiveData<Int>()//隐藏采集点的事件监听
    val editorLineCollectionEvent = EventLiveData<MapDataEventBean>()//编辑折线的事件监听
    val editorPolygonCollectionEvent = EventLiveData<MapDataEventBean>()//编辑多边形的事件监听
    val editorCircleCollectionEvent = EventLiveData<MapDataEventBean>()//编辑圆形的事件监听
    val editorLineMeasureEvent = EventLiveData<MapDataEventBean>()//编辑线测量的事件监听
    val deleteLineMeasureEvent = EventLiveData<MapDataEventBean>()//删除线测量的事件监听
    val editorPolygonMeasureEvent = EventLiveData<MapDataEventBean>()//编辑图测面的事件监听
    val deletePolygonMeasureEvent = EventLiveData<MapDataEventBean>()//删除图测面的事件监听
    val editorTrackRecordEvent = EventLiveData<MapDataEventBean>()//编辑轨迹记录
    val deleteTrackRecordEvent = EventLiveData<MapDataEventBean>()//删除轨迹记录
    /**
     * Track records hide and show through a pair of Int channels, whereas hideMeasureEvent and
     * hideCollectionEvent have no show partner in this class.
     */
    val hideTrackRecordEvent = EventLiveData<Int>()//隐藏轨迹记录
    val showTrackRecordEvent = EventLiveData<Int>()//显示轨迹记录
    val flyToTrackRecordEvent = EventLiveData<TrackRecordDataBean>()//跳转至轨迹记录
    val uploadTrackRecordEvent = EventLiveData<TrackRecordDataBean>()//上传轨迹记录
    val openTrackRecordViewEvent = EventLiveData<Boolean>()//打开轨迹记录弹窗
    val hideMeasureEvent = EventLiveData<Int>()//隐藏测量
    val hideDataManageEvent = EventLiveData<Boolean>()//隐藏数据管理
    val dismissDataManageEvent = EventLiveData<Boolean>()//关闭数据管理
    val gotoPayEvent = EventLiveData<String>()//跳转至支付
    val addDiscoveryEvent = EventLiveData<Boolean>()//数据管理页面的发现add
    val showGuideEvent = EventLiveData<Boolean>()//是否展示引导页面
    val showLatLingGridEvent = EventLiveData<Boolean>()//展示经纬网可见的时候可编辑
    val gotoLoginViewEvent = EventLiveData<Boolean>()//跳转登录页面的监听
    val deleteLuopanEvent = EventLiveData<Int>()//删除罗盘监听
    val deleteInterestImgEvent = EventLiveData<String>()//删除兴趣点发布的图片
    /**
     * The delete channels for the import and export lists both carry ImportExportFileBean; which
     * list is affected depends on the field used.
     */
    val deleteImportListEvent = EventLiveData<ImportExportFileBean>()//删除导入列表
    val deleteExportListEvent = EventLiveData<ImportExportFileBean>()//删除导出列表
    val shareImportFileEvent = EventLiveData<String>()//导入数据分享
    val shareExportFileEvent = EventLiveData<String>()//导出数据分享
    /**
     * There are two re-import channels with the same payload type, and a value posted on
     * reImportFileEvent is not seen by observers of reImportFile1Event.
     */
    val reImportFileEvent = EventLiveData<ImportExportFileBean>()//重新导入
    val reImportFile1Event = EventLiveData<ImportExportFileBean>()//重新导入
    val openDataPageEvent = EventLiveData<Boolean>()//跳转至数据列表
    var importFileSuccessEvent = EventLiveData<Boolean>()//导入文件成功
    val editorInterestEvent = EventLiveData<MapDataEventBean>()//编辑兴趣点
    val deleteInterestEvent = EventLiveData<MapDataEventBean>()//删除兴趣点
    val clickDrawRoadEvent = EventLiveData<MapDataEventBean>()//点击线路规划
    val goToThirdMapEvent = EventLiveData<DstPointBean>()//前往第三方地图
    /**
     * The choose-path channels form a grid of source (Locate, Net, Upload) by category, each with
     * an Int payload; interest data has both the single chooseManageInterestPathEvent and its own
     * trio further down.
     */
    val chooseLocateManageCollectionPathEvent = EventLiveData<Int>()//拍照后前往选择文件弹窗
    val chooseNetManageCollectionPathEvent = EventLiveData<Int>()//图库前往选择文件弹窗
    val chooseUploadManageCollectionPathEvent = EventLiveData<Int>()//导入前往选择文件弹窗（采集）
    val chooseLocateManageMeasurePathEvent = EventLiveData<Int>()//拍照后前往选择文件弹窗
    val chooseNetManageMeasurePathEvent = EventLiveData<Int>()//图库前往选择文件弹窗
    val chooseUploadManageMeasurePathEvent = EventLiveData<Int>()//导入前往选择文件弹窗（测量）
    val chooseManageInterestPathEvent = EventLiveData<Int>()//选择兴趣点的文件
    val chooseLocateManageDrawRoadPathEvent = EventLiveData<Int>()//拍照后前往选择文件弹窗
    val chooseNetManageDrawRoadPathEvent = EventLiveData<Int>()//图库前往选择文件弹窗
    val chooseUploadManageDrawRoadPathEvent = EventLiveData<Int>()//导入前往选择文件弹窗（线路）
    /**
     * Elevation data moves two ways: as the full list of Float values at once, or as an Int index
     * through getNextElevationEvent.
     */
    val getElevationsEvent = EventLiveData<ArrayList<Float>>()//获取全部海拔数据
    var getNextElevationEvent = EventLiveData<Int>()//获取下标海拔数据
    val showTrackRoadHaibaEvent = EventLiveData<ArrayList<ElevationPointsBean>>()//我已绘制的路线展开海拔
    val convert17dituVipEvent = EventLiveData<UserExchangeBean>()//兑换17地图会员
    var streetCheckVip = EventLiveData<Boolean>()//检测是否vip
    /**
     * Carries an osmdroid GeoPoint rather than an app bean, so receivers get coordinates directly.
     */
    val map3DSearchAddress = EventLiveData<GeoPoint>()//3D查找位置
    val getFriendConversationEvent = EventLiveData<ImFriendConversationBean>()//点聊天小图标的聊天
    val mapDownloadingEvent = EventLiveData<Boolean>()//地图下载中
    val mapDownloadEvent = EventLiveData<DownloadMapBean>()//地图下载事件
    val imgGeographyDeleteEvent = EventLiveData<GeographyImgBean>()//删除照片事件
    val initImgGeographyEvent = EventLiveData<Boolean>()//初始化照片数据
    val shareDataEvent = EventLiveData<String>()//分享数据事件
    /**
     * The payload is the IM SDK's V2TIMFileElem, the file element of a message.
     */
    val downEvent = EventLiveData<V2TIMFileElem>()//下载文件事件
    val exploreOverlyEvent = EventLiveData<ExploreListBean>()//点击发现的覆盖物事件
    /**
     * Hiding and showing the overlays again use two channels with an Int payload. Observe both
     * this and exploreOverlyShowEvent to follow the overlay state.
     */
    val exploreOverlyHideEvent = EventLiveData<Int>()//隐藏发现覆盖物
    val exploreOverlyShowEvent = EventLiveData<Int>()//显示发现覆盖物
    /**
     * This interest trio sits alongside chooseManageInterestPathEvent, so an observer must listen
     * on whichever of them the sender posts to.
     */
    val chooseLocateManageInterestPathEvent = EventLiveData<Int>()//拍照后前往选择文件弹窗
    val chooseNetManageInterestPathEvent = EventLiveData<Int>()//图库前往选择文件弹窗
    val chooseUploadManageInterestPathEvent = EventLiveData<Int>()//导入前往选择文件弹窗
    val saveShareMapEvent = EventLiveData<ArrayList<ShareMapBean>>()//保存分享至地图数据
    /**
     * Shares SearchBean with searchEvent yet is a separate channel, which keeps route-planning
     * results apart from place searches.
     */
    val searchRouteResultEvent = EventLiveData<SearchBean>()//搜索规划结果数据
    val searchDegreeMinuteSecondEvent = EventLiveData<String>()//搜索度分秒
    val reviewShareDataEvent = EventLiveData<Boolean>()//同意接收分享数据
    /**
     * Revoke and delete both carry the affected V2TIMMessage, and observers can tell them apart
     * only by channel.
     */
    val revokeMessageEvent = EventLiveData<V2TIMMessage>()//IM消息撤回事件
    val deleteMessageEvent = EventLiveData<V2TIMMessage>()//IM消息删除事件
    /**
     * The rewrite channels mirror the edit channels per shape and category, all carrying
     * MapDataEventBean; hideRewriteViewEvent is the only Boolean among them.
     */
    val rewriteCollectionPointEvent = EventLiveData<MapDataEventBean>()//采集点重写
    val rewriteCollectionLineEvent = EventLiveData<MapDataEventBean>()//采集线重写
    val rewriteCollectionPolygonEvent = EventLiveData<MapDataEventBean>()//采集面重写
    val hideRewriteViewEvent = EventLiveData<Boolean>()//隐藏重写的视图
    val rewriteMeasureLineEvent = EventLiveData<MapDataEventBean>()//测量线重写
    val rewriteMeasurePolygonEvent = EventLiveData<MapDataEventBean>()//测量面重写
    val rewriteInterestPointEvent = EventLiveData<MapDataEventBean>()//兴趣点重写
}
