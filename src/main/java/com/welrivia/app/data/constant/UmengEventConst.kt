/*
 * Gathers the string ids of custom analytics events as constants in one object, grouped by app
 * area: map opening, shared controls, area, base map, data, settings, IM, about, tools,
 * navigation, routes, measuring, the user page, GPS, tracks and collection uploads. The string
 * value, not the constant name, is the event id, so two names with one value count as a single
 * event. The object holds no state and needs no call order; it only supplies values.
 */
package com.welrivia.app.data.constant

/**
 * 友盟自定义事件常量
 */
object UmengEventConst {

    /**
     * 打开app
     */
    const val EVENT_ENTER_EXPLORE = "explore" //打开地图
    /**
     * Has the same value as EVENT_ENTER_EXPLORE, so both names yield the one id explore and their
     * events cannot be told apart by id.
     */
    const val EVENT_EXPLORE = "explore" //打开地图
    /**
     * Only the event id is defined here; no constant in this object defines the open-method codes
     * in the trailing comment.
     */
    const val EVENT_EXPLORE_TYPE = "explore_type" //打开地图方式[0图标 1消息推送 2地图线图标 3地图面图标 4地图点图标 5指南针图标]
    const val EVENT_EXPLORE_LIST = "explore_list" //打开列表

    /**
     * 公用部分
     */
    const val EVENT_AREA = "area" //区域
    /**
     * The shared ids are bare area words, while the more specific ids below join area and action
     * into one lowercase word with no separator, for example map plus select gives mapselect.
     */
    const val EVENT_MAP = "map" //底图
    const val EVENT_DATA = "data" //数据
    const val EVENT_ROAD = "road" //道路
    const val EVENT_NAV = "nav" //导航
    const val EVENT_SETTING = "setting" //设置
    const val EVENT_TOOL = "tool" //工具
    const val EVENT_SEARCH = "search" //搜索
    /**
     * jiejing is a separate id from streetmanage in the area group, so street view taps from the
     * shared controls and from the area menu are counted apart.
     */
    const val EVENT_JIEJING = "jiejing" //街景
    const val EVENT_FULLSCREEN = "fullscreen" //全屏
    const val EVENT_OVERLAY = "overlay" //叠加
    const val EVENT_REFRESH = "refresh" //刷新
    const val EVENT_3D = "threemap" //3D开关
    /**
     * overlayon differs from overlay above, so the overlay toggle and the overlay button are
     * separate events.
     */
    const val EVENT_OVERLAY_ON = "overlayon" //叠加开关
    const val EVENT_RESET_DIRECTION = "resetdirection" //恢复视角
    /**
     * Every id from here through luopanswitch starts with luopan, so a prefix match on luopan
     * collects all compass actions.
     */
    const val EVENT_LUOPAN = "luopan" //罗盘
    const val EVENT_LUOPAN_MAGNITE = "luopanmagnite" //罗盘磁
    const val EVENT_LUOPAN_FOLLOW = "luopanfollow" //罗盘跟随
    const val EVENT_LUOPAN_LOCK = "luopanlock" //罗盘锁定
    const val EVENT_LUOPAN_ALPHA = "luopanalpha" //罗盘透明度
    const val EVENT_LUOPAN_ZOOMIN = "luopanzoomin" //罗盘放大
    const val EVENT_LUOPAN_ZOOMOUT = "luopanzoomout" //罗盘缩小
    const val EVENT_LUOPAN_UPLOAD = "luopanupload" //罗盘上传
    const val EVENT_LUOPAN_TXT = "luopantxt" //罗盘更改文字
    const val EVENT_LUOPAN_SWITCH = "luopanswitch" //罗盘方式切换
    const val EVENT_ADD_QQ_GROUP = "addqqgroup" //加入QQ群

    /**
     * 区域下
     */
    const val EVENT_AREA_SELECT = "areaselect" //区域选择
    const val EVENT_DOWNLOAD_SELECT = "downloadselect" //离线下载
    const val EVENT_DOWNLOAD_REVIEW = "downloadreview" //离线下载预览
    const val EVENT_STREET_MANAGE = "streetmanage" //区域下-街景
    const val EVENT_WECHAT_PAY = "wechatpay" //区域下-微信支付

    /**
     * 区域下-离线下载下
     */
    const val EVENT_DOWNLOAD = "download" //下载

    /**
     * 底图上
     */
    const val EVENT_MAP_SELECT = "mapselect" //地图选择
    const val EVENT_MAP_RESOURCE = "mapresource" //地图资源

    /**
     * 底图上-地图资源下
     */
    const val EVENT_ZDY_MANAGE = "zdymanage" //自定义底图管理
    const val EVENT_LUWANG = "luwang" //路网
    /**
     * These ids share the road prefix with EVENT_ROAD and the route ids roadsetting and
     * roadmanual, yet each one is its own event, and they are distinct from navbike, navwalk and
     * navcar.
     */
    const val EVENT_ROAD_BIKE = "roadbike" //地图资源-路网-骑行
    const val EVENT_ROAD_WALK = "roadwalk" //地图资源-路网-步行
    const val EVENT_ROAD_CAR = "roadcar" //地图资源-路网-驾车

    /**
     * 数据上
     */
    const val EVENT_DATA_COLLECTION = "datacollection" //兴趣点
    const val EVENT_DATA_COLLECTION_NEW_FOLD = "datacollectionnewfold" //兴趣点-新建文件夹
    const val EVENT_DATA_COLLECTION_SEARCH = "datacollectionsearch" //兴趣点-搜索
    const val EVENT_DATA_COLLECTION_MANAGE = "datacollectionmanage" //兴趣点-点击文件夹
    const val EVENT_SHARE_TO_FRIEND = "sharetofriend" //兴趣点-分享好友
    const val EVENT_DATA_ROAD = "dataroad" //兴趣线
    const val EVENT_DATA_ROAD_NEW_FOLD = "dataroadnewfold" //兴趣线-新建文件夹
    const val EVENT_DATA_ROAD_MANAGE = "dataroadmanage" //兴趣线-管理
    /**
     * The text datameausre is reused as the start of the next two ids, so a prefix match on it
     * finds all three, and changing it here alone would break that grouping.
     */
    const val EVENT_DATA_MEASURE = "datameausre" //绘制面
    const val EVENT_DATA_MEASURE_NEW_FOLD = "datameausrenewfold" //绘制面-新建文件夹
    const val EVENT_DATA_MEASURE_MANAGE = "datameausremanage" //绘制面-管理
    const val EVENT_DATA_TRACK = "datatrack" //轨迹
    const val EVENT_DATA_TRACK_MANAGE = "datatrackmanage" //轨迹-管理
    /**
     * The trailing comments label this id and the next two as controls, and all three share the
     * dataintrest prefix.
     */
    const val EVENT_DATA_INTREST = "dataintrest" //控件
    const val EVENT_DATA_INTREST_NEW_FOLD = "dataintrestnewfold" //控件-新建文件夹
    const val EVENT_DATA_INTREST_MANAGE = "dataintrestmanage" //控件-管理
    /**
     * location and the three search ids after it are listed under the data heading, but the
     * heading has no effect on their values.
     */
    const val EVENT_LOCATION = "location" //定位
    const val EVENT_SEARCH_IN_CHINA = "searchinchina" //搜索-国内查询
    const val EVENT_SEARCH_OUT_CHINA = "searchoutchina" //搜索-国外查询
    const val EVENT_SEARCH_JWD = "searchjwd" //搜索-经纬度查询
    const val EVENT_IMPORT_17_MAP = "import17map" //导入17map数据
    const val EVENT_IMPORT_FILE = "importfile" //导入文件
    const val EVENT_EXPORT_HISTORY = "exporthistory" //导出足迹
    const val EVENT_HISTORY = "history" //个人中心-足迹
    const val EVENT_HISTORY_MANAGE = "historymanage" //个人中心-设置足迹
    const val EVENT_REMARK = "remark" //兴趣点-备注
    const val EVENT_TUCAO = "tucao" //吐槽

    /**
     * 设置上
     */
    const val EVENT_SETTING_HIDE_TITLE = "settinghidetitle" //设置-隐藏地图标题
    /**
     * Settings toggles come in pairs ending in on or off, for example settingfollowon and
     * settingfollowoff. Online mode, offline mode and cache cleanup are each a single separate id.
     */
    const val EVENT_SETTING_SHOW_TITLE = "settingshowtitle" //设置-显示地图标题
    const val EVENT_SETTING_MESSAGE_ON = "settingmessageon" //设置-开启地图信息
    const val EVENT_SETTING_MESSAGE_OFF = "settingmessageoff" //设置-关闭地图信息
    const val EVENT_SETTING_DIRECTION_ON = "settingdirectionon" //设置-开启指北
    const val EVENT_SETTING_DIRECTION_OFF = "settingdirectionoff" //设置-关闭指北
    const val EVENT_SETTING_ROTATION_ON = "settingrotationon" //设置-开启旋转
    const val EVENT_SETTING_ROTATION_OFF = "settingrotationoff" //设置-关闭旋转
    const val EVENT_SETTING_ALWAYS_LIGHT_ON = "settingalwayslighton" //设置-屏幕常亮
    const val EVENT_SETTING_ALWAYS_LIGHT_OFF = "settingalwayslightoff" //设置-取消屏幕常亮
    const val EVENT_SETTING_FOLLOW_ON = "settingfollowon" //设置-开启跟踪
    const val EVENT_SETTING_FOLLOW_OFF = "settingfollowoff" //设置-关闭跟踪
    const val EVENT_SETTING_CLICK_FULLSCREEN_ON = "settingclickfullscreenon" //设置-开启点击全屏
    const val EVENT_SETTING_CLICK_FULLSCREEN_OFF = "settingclickfullscreenoff" //设置-关闭点击全屏
    const val EVENT_SETTING_FILTER_ON = "settingfilteron" //设置-开启数据过滤
    const val EVENT_SETTING_FILTER_OFF = "settingfilteroff" //设置-关闭数据过滤
    const val EVENT_SETTING_UPDATE_ON = "settingupdateon" //设置-开启版本检测
    const val EVENT_SETTING_UPDATE_OFF = "settingupdateoff" //设置-关闭版本检测
    const val EVENT_SETTING_3D_BTN_ON = "setting3dbtnon" //设置-开启3D按钮
    const val EVENT_SETTING_3D_BTN_OFF = "setting3dbtnoff" //设置-关闭3D按钮
    const val EVENT_SETTING_CROSS_ON = "settingcrosson" //设置-开启十字准心
    const val EVENT_SETTING_CROSS_OFF = "settingcrossoff" //设置-关闭十字准心
    const val EVENT_SETTING_DFM_ON = "settingdfmon" //设置-开启动态包
    const val EVENT_SETTING_DFM_OFF = "settingdfmoff" //设置-关闭动态包
    const val EVENT_SETTING_ONLINE = "settingonline" //设置-在线模式
    const val EVENT_SETTING_OFFLINE = "settingoffline" //设置-离线模式
    const val EVENT_SETTING_CLEAN_CACHE = "settingcleancache" //设置-清理缓存

    /**
     * IM
     */
    const val EVENT_IM = "im" //IM
    /**
     * Every IM id starts with im except messagelist, so a prefix match on im misses the message
     * list event.
     */
    const val EVENT_MESSAGE_LIST = "messagelist" //消息列表
    const val EVENT_IM_SETTING = "imsetting" //更多IM设置
    const val EVENT_IM_ADD_FRIEND = "imaddfriend" //加好友
    const val EVENT_IM_ADD_TEAM = "imaddteam" //加群
    /**
     * The id is the exact text imcreatteam, so a lookup must use that value and not a string built
     * from the constant name.
     */
    const val EVENT_IM_CREATE_TEAM = "imcreatteam" //创建群
    const val EVENT_IM_CONVERSATION = "imconversation" //点开某个会话
    const val EVENT_IM_SHARE_LOCATION = "imsharelocation" //分享位置
    const val EVENT_IM_SHARE_MAP = "imsharemap" //分享地图
    const val EVENT_IM_SHARE_DATA = "imsharedata" //分享数据
    const val EVENT_IM_IMPORT = "imimport" //导入
    const val EVENT_IM_SEND_IMG = "imsendimg" //发送图片
    const val EVENT_IM_SEND_LOCATION = "imsendlocation" //发送位置

    /**
     * About
     */
    const val EVENT_ABOUT_US = "aboutus"
    /**
     * These three ids carry no trailing labels, and they share no common prefix.
     */
    const val EVENT_CHECK_UPDATE = "checkupdate"
    const val EVENT_DISCOVERY = "discovery"

    /**
     * 工具
     */
    const val EVENT_TOOL_EXPORT = "toolexport"
    const val EVENT_TOOL_IMPORT = "toolimport"
    const val EVENT_TOOL_GUIDE = "toolguide"
    const val EVENT_TOOL_UPLOAD = "toolupload"
    const val EVENT_TOOL_DOWNLOAD = "tooldownload"
    const val EVENT_TOOL_ZNZ = "toolznz"
    const val EVENT_TOOL_GEO = "toolgeo"
    const val EVENT_TOOL_DATA_MANAGE = "tooldatamanage"
    /**
     * gotoappshop sits with the tool ids but lacks their tool prefix.
     */
    const val EVENT_GOTO_APP_SHOP = "gotoappshop"

    /**
     * 导航
     */
    const val EVENT_NAV_WALK = "navwalk"
    const val EVENT_NAV_BIKE = "navbike"
    const val EVENT_NAV_CAR = "navcar"
    /**
     * The names use NAVI_ and NAVA_, but the values start with nav like navwalk, navbike and
     * navcar, so all five ids match a nav prefix, as does EVENT_NAV itself.
     */
    const val EVENT_NAVI_MONI = "navmoni"
    const val EVENT_NAVA_START = "navstart"

    /**
     * 路线
     */
    const val EVENT_ROAD_SETTING = "roadsetting"
    /**
     * Both route ids start with road, the same prefix as EVENT_ROAD and the road-network ids.
     */
    const val EVENT_ROAD_MANUAL = "roadmanual"

    /**
     * 测量
     */
    const val EVENT_MEASURE = "measure"
    const val EVENT_MEASURE_SETTING = "measuresetting"
    /**
     * Area, height and length measuring are separate ids, each built as measure plus the mode.
     */
    const val EVENT_MEASURE_AREA = "measurearea"
    const val EVENT_MEASURE_HEIGHT = "measureheight"
    const val EVENT_MEASURE_LENGTH = "measurelength"

    /**
     * 我的
     */
    const val EVENT_USER_DETAIL = "userdetail"
    const val EVENT_USER_CENTER = "usercenter"
    /**
     * Each account type has its own binding id, bindqq or bindwx.
     */
    const val EVENT_BIND_QQ = "bindqq"
    const val EVENT_BIND_WX = "bindwx"
    const val EVENT_CHANGE_AVATAR = "changeavatar"
    const val EVENT_CHANGE_NICKNAME = "changenickname"
    const val EVENT_DATA_IMPORT = "dataimport"
    const val EVENT_PAY = "pay"
    /**
     * alipay here and wechatpay in the area group are separate per-provider ids, and pay is a
     * third id that is distinct from both.
     */
    const val EVENT_ALIPAY = "alipay"
    const val EVENT_EXCHANGE = "exchange"
    const val EVENT_SEE_VIP_DETAIL = "seevipdetail"
    const val EVENT_DELETE_USER = "deleteuser"
    const val EVENT_SERVICE_CENTER = "servicecenter"

    /**
     * GPS信息
     */
    const val EVENT_GPS = "gps"
    /**
     * gpssky is the gps id with sky appended.
     */
    const val EVENT_GPS_SKY = "gpssky"

    /**
     * 轨迹
     */
    const val EVENT_TRACK = "track"
    /**
     * All track ids start with track. datatrack in the data group does not share that prefix and
     * counts as a separate event.
     */
    const val EVENT_TRACK_START = "trackstart"
    const val EVENT_TRACK_ADD_IMG = "trackaddimg"
    const val EVENT_TRACK_FINISH = "trackfinish"
    const val EVENT_TRACK_SETTING = "tracksetting"

    /**
     * 兴趣面、兴趣点、兴趣线的upload事件
     */
    const val EVENT_COLLECTION = "collection"
    /**
     * The line, marker, round and polygon ids and the settings id below each extend collection, so
     * a prefix match on collection finds all six, while datacollection stays separate.
     */
    const val EVENT_COLLECTION_LINE = "collectionline"
    const val EVENT_COLLECTION_MARKER = "collectionmarker"
    const val EVENT_COLLECTION_ROUND = "collectionround"
    const val EVENT_COLLECTION_POLYGON = "collectionpolygon"
    const val EVENT_COLLECTION_SETTING = "collectionsetting"
}
