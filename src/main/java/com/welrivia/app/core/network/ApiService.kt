/*
 * Declares the app's whole remote API as one Retrofit interface. Each suspend method names an HTTP
 * verb and a path, and Retrofit turns the method's arguments into a request and the reply body
 * into an ApiResponse wrapper around the bean or response type in its signature. Most calls are
 * POSTs with form-encoded fields, and the session token travels as an ordinary form field rather
 * than a header, so every authenticated call lists it explicitly. The endpoints cover login and
 * profile, payment, custom map sources, four kinds of saved map items with their folders, recorded
 * tracks, and search, discovery and tool lookups. The methods keep no client-side state, so any
 * order between calls is kept by the callers and the server.
 */
package com.welrivia.app.core.network

import com.welrivia.app.data.model.bean.MapDataResponse
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.data.model.bean.map.AnnouncementBean
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.data.model.bean.map.ElevationBean
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.MapInterestAndTypeListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.MarkerIconBean
import com.welrivia.app.data.model.bean.map.NetCollectionFileListBean
import com.welrivia.app.data.model.bean.map.NetDrawRoadFileListBean
import com.welrivia.app.data.model.bean.map.NetInterestFileListBean
import com.welrivia.app.data.model.bean.map.NetMeasureFileListBean
import com.welrivia.app.data.model.bean.map.SearchAddressRenderBean
import com.welrivia.app.data.model.bean.map.SearchRoadRouteBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.data.model.bean.user.UserExchangeBean
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.data.model.bean.version.CheckVersionBean
import com.welrivia.app.data.model.response.ApiPagerResponse
import com.welrivia.app.data.model.response.ApiResponse
import com.welrivia.app.data.model.response.AreaListResponse
import com.welrivia.app.data.model.response.CaptchaDataResponse
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.data.model.response.ExploreOverlyResponse
import com.welrivia.app.data.model.response.ExploreTypeResponse
import com.welrivia.app.data.model.response.FeedBackListResponse
import com.welrivia.app.data.model.response.GetPayInfoResponse
import com.welrivia.app.data.model.response.HomeSearchDiscoveryListResponse
import com.welrivia.app.data.model.response.HotSearchListResponse
import com.welrivia.app.data.model.response.IMSignResponse
import com.welrivia.app.data.model.response.MessageListResponse
import com.welrivia.app.data.model.response.SearchAddressListResponse
import com.welrivia.app.data.model.response.UserCenterResponse
import com.welrivia.app.data.model.response.UserSignResponse

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations. A suspend method sends its
 * request and resumes with the decoded body. A non-2xx reply surfaces as Retrofit's HttpException
 * and a transport failure as an IOException, so callers must catch both. Kotlin default arguments,
 * such as filearr = "" or page = 0, are filled in by the Kotlin caller before the proxy sees the
 * call, so an omitted argument is still posted; an empty filearr goes out as "filearr=". Two pairs
 * of methods share a path and differ only in whether an id field is sent: changeCollectionTonet
 * with updateCollection, and changeDrawRoadTonet with updateDrawRoad.
 */
interface ApiService {
    /**
     * Companion object on the interface, so its constant is reached as ApiService.SERVER_URL
     * without any implementation instance. Retrofit's generated proxy implements only the abstract
     * request methods and never reads this object. Adding or changing constants here therefore
     * alters no request by itself. Whatever reads them does so when it builds the client.
     */
    companion object{
        /**
         * A compile-time constant, so Kotlin inlines its text into every place that reads it. Code
         * in other modules keeps the old value until it is recompiled. The string is a scheme and
         * a host with no path. Retrofit accepts such a base because its path is the root. Endpoint
         * paths below have no leading slash, so Retrofit appends them under the base path:
         * "user/login/login" becomes that host's /user/login/login. A path starting with a slash,
         * or a full URL as in getshorturl, would replace the base path or the whole base instead.
         */
        const val SERVER_URL: String = "https://app.maps.example"
    }


    //获取验证码
    @GET("user/login/getCaptcha")
    suspend fun getCaptcha(): ApiResponse<CaptchaDataResponse>

    //发送短信验证码
    @FormUrlEncoded
    @POST("user/login/getMobileCode")
    suspend fun getMobileCode(
        @Field("mobile") mobile: String,
        @Field("captcha") captcha: String,
        @Field("captcha_key") captcha_key: String,
    ): ApiResponse<Any>

    //使用手机验证码登录
    @FormUrlEncoded
    @POST("user/login/loginWithMobileCode")
    suspend fun loginWithMobileCode(
        @Field("mobile") mobile: String,
        @Field("mobile_code") mobile_code: String,
        @Field("captcha") captcha: String,
        @Field("captcha_key") captcha_key: String,
        @Field("version") version: String,
        @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<UserInfoBean>

    //登录
    @FormUrlEncoded
    @POST("user/login/login")
    suspend fun login(
        @Field("mobile") username: String,
        @Field("password") password: String,
        @Field("captcha") captcha: String,
        @Field("captcha_key") captcha_key: String,
        @Field("version") loginVersion: String,
        @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<UserInfoBean>

    //华为登录
    @FormUrlEncoded
    @POST("user/login/loginWithHuawei")
    suspend fun loginWidthHuawei(
        @Field("name") name: String,
        @Field("openid") openid: String,
        @Field("unionid") unionid: String,
        @Field("avatar") avatar: String,
        @Field("version") loginVersion: String,
        @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<UserInfoBean>


    //获取用户中心信息
    @FormUrlEncoded
    @POST("dituapi/tool/getlinkmessage")
    suspend fun getUserCenterInfo(
        @Field("token") token: String
    ): ApiResponse<UserCenterResponse>

    //获取版本信息
    @POST("dituapi/tool/checkversion")
    suspend fun getVersion(): ApiResponse<CheckVersionBean>

    //获取IM用户签名
    @FormUrlEncoded
    @POST("dituapi/tool/checkIMUserRegister")
    suspend fun getImUserSign(
        @Field("token") token: String
    ): ApiResponse<IMSignResponse>

    //获取自定义地图源
    @FormUrlEncoded
    @POST("dituapi/tool/getmaplist")
    suspend fun getMapSource(
            @Field("token") token: String,
            @Field("version") version: String,
            @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<MapDataResponse>

    //获取收藏icon
    @GET("dituapi/collection/collection_icon")
    suspend fun getMarkerIcon(): ApiResponse<ArrayList<MarkerIconBean>>

    //绑定手机号码
    @FormUrlEncoded
    @POST("user/profile/bindingMobile")
    suspend fun bincMobile(
        @Field("token") token: String,
        @Field("mobile") mobile: String,
        @Field("mobile_code") mobile_code: String,
        @Field("captcha") captcha: String,
        @Field("captcha_key") captcha_key: String,
    ): ApiResponse<UserInfoBean>

    //第三方登录
    @FormUrlEncoded
    @POST("user/login/thirdLogin")
    suspend fun thirdLogin(
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("unionId") unionId: String,
        @Field("type") type: String,
        @Field("version") version: String,
        @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<UserInfoBean>

    //第三方绑定
    @FormUrlEncoded
    @POST("user/profile/thirdBind")
    suspend fun thirdBind(
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("unionId") unionId: String,
        @Field("type") type: String,
        @Field("token") token: String
    ): ApiResponse<UserInfoBean>


    //使用token获取用户信息用于验证token
    @FormUrlEncoded
    @POST("dituapi/user/checkLogin")
    suspend fun checkLogin(
        @Field("token") token: String
    ): ApiResponse<UserInfoBean>
    //提交反馈
    @FormUrlEncoded
    @POST("user/message/addResponse")
    suspend fun uplodaResponse(
        @Field("token") token: String,
        @Field("title") title: String,
        @Field("des") des: String,
        @Field("link") link: String
    ): ApiResponse<Any>

    //获取手机验证码
    @FormUrlEncoded
    @POST("user/profile/getMobileCodeOnlyByMobile")
    suspend fun getMobileCodeOnlyByMobile(
        @Field("token") token: String,
        @Field("mobile") mobile: String
    ): ApiResponse<Any>

    //使用验证码修改密码
    @FormUrlEncoded
    @POST("user/profile/changePassword")
    suspend fun changePassword(
        @Field("token") token: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String,
        @Field("mobile") mobile: String,
        @Field("mobile_code") mobile_code: String
    ): ApiResponse<UserInfoBean>

    //修改昵称
    @FormUrlEncoded
    @POST("user/profile/changenickname")
    suspend fun changeNickname(
        @Field("token") token: String,
        @Field("nickname") nickname: String
    ): ApiResponse<UserInfoBean>

    //修改头像
    @FormUrlEncoded
    @POST("user/profile/changeAvatar")
    suspend fun changeAvatar(
        @Field("token") token: String,
        @Field("avatar") avatar: String
    ): ApiResponse<UserInfoBean>

    //获取后台消息
    @FormUrlEncoded
    @POST("user/message/index")
    suspend fun getMessage(
        @Field("token") token: String,
        @Field("page") page: Int
    ): ApiResponse<ApiPagerResponse<ArrayList<MessageListResponse>>>

    //获取反馈信息
    @FormUrlEncoded
    @POST("user/message/getresponse")
    suspend fun getResponse(
        @Field("token") token: String,
        @Field("page") page: Int
    ): ApiResponse<ApiPagerResponse<ArrayList<FeedBackListResponse>>>

    //解绑手机
    @FormUrlEncoded
    @POST("user/profile/unbindingMobile")
    suspend fun cancelMobileBind(
        @Field("token") token: String,
    ): ApiResponse<UserInfoBean>

    //解绑第三方账号
    @FormUrlEncoded
    @POST("user/profile/cancelThirdBind")
    suspend fun cancelThirdBind(
        @Field("token") token: String,
        @Field("type") type: String,
    ): ApiResponse<UserInfoBean>

    //解绑华为账号
    @FormUrlEncoded
    @POST("user/profile/cancelHuaweiBind")
    suspend fun cancelHuaweiBind(
        @Field("token") token: String,
    ): ApiResponse<UserInfoBean>

    //注销账号
    @FormUrlEncoded
    @POST("user/profile/cancelUser")
    suspend fun cancelUser(
        @Field("token") token: String,
    ): ApiResponse<Any>

    //华为绑定
    @FormUrlEncoded
    @POST("user/profile/huaweiBind")
    suspend fun huaweiBind(
        @Field("nickname") nickname: String,
        @Field("unionId") unionId: String,
        @Field("token") token: String,
    ): ApiResponse<UserInfoBean>

    //一键登录
    @FormUrlEncoded
    @POST("user/login/onekeylogin")
    suspend fun onkeyLogin(
        @Field("token") token: String,
        @Field("version") version: String,
        @Field("deviceInfo") deviceInfo: String
    ): ApiResponse<UserInfoBean>

    //一键绑定
    @FormUrlEncoded
    @POST("user/profile/onekeyBind")
    suspend fun onekeyBind(
        @Field("mobiletoken") mobiletoken: String,
        @Field("token") token: String
    ): ApiResponse<UserInfoBean>

    //退出登录
    @FormUrlEncoded
    @POST("user/profile/loginout")
    suspend fun loginOut(
        @Field("token") token: String,
    ): ApiResponse<Any>


    //获取积分兑换列表
    @FormUrlEncoded
    @POST("user/index/queryUser17ditu")
    suspend fun query17dituUser(
        @Field("token") token: String,
    ): ApiResponse<ArrayList<UserExchangeBean>>

    //兑换积分
    @FormUrlEncoded
    @POST("user/index/convertUserVipInfo")
    suspend fun convertUserVipInfo(
        @Field("token") token: String,
        @Field("isvip") isvip: String,
        @Field("userId") userId: String,
        @Field("score") score: String,
        @Field("viptime") viptime: String
    ): ApiResponse<Any>

    //用户签到
    @FormUrlEncoded
    @POST("user/sign/index")
    suspend fun doSign(
        @Field("token") token: String,
    ): ApiResponse<UserSignResponse>

    //用户阅读消息
    @FormUrlEncoded
    @POST("user/message/readmsg")
    suspend fun readMsg(
        @Field("token") token: String,
        @Field("msgid") msgid: Int
    ): ApiResponse<Any>

    //阅读所有消息
    @FormUrlEncoded
    @POST("user/message/readallmsg")
    suspend fun readAllMsg(
        @Field("token") token: String,
    ): ApiResponse<Any>



    //***************************************     自定义地图源 / 历史地图源     ***************************************//

    //获取历史地图源
    @FormUrlEncoded
    @POST("user/map/getHistoryMapById")
    suspend fun getHistoryMapById(
        @Field("mapId") mapId: String,
        @Field("token") token: String
    ): ApiResponse<HistoryMapBean>

    //获取自定义地图源
    @FormUrlEncoded
    @POST("user/map/getUserMapById")
    suspend fun getUserMapById(
        @Field("mapId") mapId: String,
        @Field("token") token: String
    ): ApiResponse<UserMapBean>

    @FormUrlEncoded
    @POST("user/map/addUserMap")
    suspend fun addUserMap(
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("urlTemplate") urlTemplate: String,
        @Field("subdomains") subdomains: String,
        @Field("urlTemplate_road") urlTemplate_road: String,
        @Field("subdomains_road") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("crs") crs: String,
        @Field("maxzoom") maxzoom: String,
        @Field("minzoom") minzoom: String,
        @Field("is_editor") is_edit: String,
        @Field("type") type: String,
        @Field("from_id") from_id: String,
        @Field("is_search") is_search: String
    ): ApiResponse<Any>

    /**
     * Sends the same source description as addUserMap to updateUserMap, with the record's id in
     * place of from_id. That id is posted under "id", whereas getUserMapById posts the same kind
     * of value under "mapId", so one identifier travels under two names depending on the endpoint.
     * The type argument comes before is_edit in this signature. Callers passing arguments by
     * position must not copy the order from addUserMap. All values are Strings, so numeric zooms
     * and flags must be converted by the caller first. The response carries no typed payload, so
     * an edited map must be fetched again to see the server's copy.
     */
    @FormUrlEncoded
    @POST("user/map/updateUserMap")
    suspend fun editUserMap(
        @Field("token") token: String,
        @Field("id") mapId: String,
        @Field("name") name: String,
        @Field("urlTemplate") urlTemplate: String,
        @Field("subdomains") subdomains: String,
        @Field("urlTemplate_road") urlTemplate_road: String,
        @Field("subdomains_road") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("crs") crs: String,
        @Field("maxzoom") maxzoom: String,
        @Field("minzoom") minzoom: String,
        @Field("type") type: String,
        @Field("is_editor") is_edit: String,
        @Field("is_search") is_search: String
    ): ApiResponse<Any>
    /**
     * Street-map sources use their own wire names. The parameter called urlTemplate_road is posted
     * as "street", subdomains_road as "pic_subdomains", and the template list goes under
     * "servers". No crs or zoom fields are sent. The flags are Int here, unlike the String flags
     * of the user and history map calls. Form encoding turns values into text, so passing 1 here
     * and "1" there put the same "is_editor=1" on the wire. Changing a flag's Kotlin type only
     * changes what callers must pass, not the request. The mapId argument is posted as "id",
     * matching editUserMap and editHistoryMap.
     */
    @FormUrlEncoded
    @POST("user/map/editorStreetMap")
    suspend fun editorStreetMap(
        @Field("token") token: String,
        @Field("id") mapId: String,
        @Field("name") name: String,
        @Field("servers") servers: String,
        @Field("street") urlTemplate_road: String,
        @Field("pic_subdomains") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("is_editor") is_edit: Int,
        @Field("is_search") is_search: Int
    ): ApiResponse<Any>
    /**
     * History maps replace the urlTemplate and subdomains pair with a single "servers" field. They
     * keep the road template, road subdomains, projection and crs fields, and send no zoom bounds.
     * Flags are Strings, so callers pass text such as "1" or "0". The mapId argument is posted as
     * "id", matching editUserMap. The field set otherwise mirrors addHistoryMap, so a change to
     * the history source format should be made in both methods. Only success or failure is
     * reported back through the untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("user/map/updateHistoryMap")
    suspend fun editHistoryMap(
        @Field("token") token: String,
        @Field("id") mapId: String,
        @Field("name") name: String,
        @Field("servers") servers: String,
        @Field("urlTemplate_road") urlTemplate_road: String,
        @Field("subdomains_road") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("crs") crs: String,
        @Field("is_editor") is_edit: String,
        @Field("is_search") is_search: String
    ): ApiResponse<Any>

    /**
     * Takes the map id before the token, while setDefaultHistoryMap and setDefaultStreetMap take
     * the token first. Both arguments are Strings, so passing them in the wrong order still
     * compiles and posts the token as "id". Named arguments at call sites keep the two apart. The
     * mapId parameter is posted under "id", the same name the edit calls use. The reply carries no
     * payload, so a caller that shows a list must remove the entry or reload the list itself after
     * success.
     */
    @FormUrlEncoded
    @POST("user/map/deleteUserMap")
    suspend fun deleteUserMap(
        @Field("id") mapId: String,
        @Field("token") token: String
    ): ApiResponse<Any>
    /**
     * Same two-String shape and argument order as deleteUserMap, with only the server path
     * differing. A caller that picks the wrong delete method still compiles and sends a
     * well-formed request, so the endpoint chosen must match the kind of map being removed. The id
     * is posted as "id" and the token as "token". Success is reported only through the ApiResponse
     * status, with no typed body.
     */
    @FormUrlEncoded
    @POST("user/map/deleteHistoryMap")
    suspend fun deleteHistoryMap(
        @Field("id") mapId: String,
        @Field("token") token: String
    ): ApiResponse<Any>

    /**
     * Third delete call with a signature identical to deleteUserMap and deleteHistoryMap: id
     * first, token second, both Strings, posted as "id" and "token". Only the path selects which
     * kind of source the server removes. The compiler cannot catch a street-map id sent to the
     * user or history endpoint. The untyped reply means callers learn only success or failure.
     */
    @FormUrlEncoded
    @POST("user/map/deleteStreetMap")
    suspend fun deleteStreetMap(
        @Field("id") mapId: String,
        @Field("token") token: String
    ): ApiResponse<Any>

    /**
     * Creates a history source with the same fields as editHistoryMap, except that "from_id"
     * replaces "id". The "servers" field carries the tile templates, and the road template and
     * subdomains are sent alongside. from_id and the flags are Strings here, whereas addStreetMap
     * takes them as Int. On the wire both forms become the same text, so a value of 0 is sent as
     * "from_id=0" either way. Callers still need the type each signature demands. No new map id is
     * returned.
     */
    @FormUrlEncoded
    @POST("user/map/addHistoryMap")
    suspend fun addHistoryMap(
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("servers") servers: String,
        @Field("urlTemplate_road") urlTemplate_road: String,
        @Field("subdomains_road") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("crs") crs: String,
        @Field("is_editor") is_edit: String,
        @Field("from_id") from_id: String,
        @Field("is_search") is_search: String
    ): ApiResponse<Any>
    /**
     * Street-source creation uses the same wire names as editorStreetMap: urlTemplate_road is
     * posted as "street" and subdomains_road as "pic_subdomains". from_id and both flags are Int,
     * so callers pass numbers directly; from_id 0 is encoded as "from_id=0". No crs or zoom fields
     * are sent for street sources. Success is reported only through the untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("user/map/addStreetMap")
    suspend fun addStreetMap(
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("servers") servers: String,
        @Field("street") urlTemplate_road: String,
        @Field("pic_subdomains") subdomains_road: String,
        @Field("projection") projection: String,
        @Field("is_editor") is_edit: Int,
        @Field("from_id") from_id: Int,
        @Field("is_search") is_search: Int
    ): ApiResponse<Any>

    //添加分享的地图
    @FormUrlEncoded
    @POST("user/map/addShareMap")
    suspend fun addShareMap(
        @Field("token") token: String,
        @Field("map") map: String
    ): ApiResponse<Any>

    /**
     * Posts the id under "mapId", like getUserMapById and getHistoryMapById, unlike the edit and
     * delete calls, which use "id". The reply is decoded into ApiResponse<StreetMapBean> by
     * whichever converter the Retrofit instance was built with, so field names in StreetMapBean
     * must match the server's JSON keys.
     */
    @FormUrlEncoded
    @POST("user/map/getStreetMapById")
    suspend fun getStreetMapById(
        @Field("mapId") mapId: String,
        @Field("token") token : String
    ): ApiResponse<StreetMapBean>

    /**
     * Takes the token first and the id second, the reverse of the delete calls. Both are Strings,
     * so call sites copied from deleteHistoryMap would compile and send the values under swapped
     * field names. The id is posted as "id". Only the ApiResponse status says whether the server
     * switched the default, so a caller showing which map is default must update that itself or
     * reload.
     */
    @FormUrlEncoded
    @POST("user/map/setDefaultHistoryMap")
    suspend fun setDefaultHistoryMap(
        @Field("token") token: String,
        @Field("id") mapId: String
    ): ApiResponse<Any>
    /**
     * Mirrors setDefaultHistoryMap: token first, then the id posted as "id", with an untyped
     * reply. Because the two setters share a shape and differ only in path, the caller's choice of
     * method alone decides whether a street or a history source becomes the server-side default.
     */
    @FormUrlEncoded
    @POST("user/map/setDefaultStreetMap")
    suspend fun setDefaultStreetMap(
        @Field("token") token: String,
        @Field("id") mapId: String
    ): ApiResponse<Any>


    //设置支付状态
    @FormUrlEncoded
    @POST("user/pay/setpaystate")
    suspend fun setpaystate(
        @Field("token") token: String,
        @Field("order_id") order_id: String,
        @Field("trade_no") trade_no: String
    ): ApiResponse<UserInfoBean>

    //创建订单
    @FormUrlEncoded
    @POST("user/pay/payinfo")
    suspend fun getPayInfo(
        @Field("token") token: String,
        @Field("productid") productid: Int,
        @Field("paytype") paytype: Int
    ): ApiResponse<GetPayInfoResponse>

    //查询订单状态
    @FormUrlEncoded
    @POST("user/pay/checkorder")
    suspend fun checkorder(
        @Field("token") token: String,
        @Field("order_id") order_id: String
    ): ApiResponse<UserInfoBean>

    //设置华为支付结果
    @FormUrlEncoded
    @POST("user/pay/setHuaweiPayResult")
    suspend fun setHuaweiPayResult(
        @Field("token") token: String,
        @Field("order_id") order_id: String,
        @Field("trade_no") trade_no: String,
        @Field("productId") productId: Int,
        @Field("content") content: String,
        @Field("sign") sign: String
    ): ApiResponse<UserInfoBean>

    //兑换会员
    @FormUrlEncoded
    @POST("user/pay/exchange")
    suspend fun exchangeVip(
        @Field("token") token: String,
        @Field("productid") productid: Int,
    ): ApiResponse<UserInfoBean>

    //获取支付商品列表
    @POST("user/pay/getproduct")
    suspend fun getPayProductList(
    ): ApiResponse<ArrayList<UserPayProductBean>>

    //获取可购买的商品
    @FormUrlEncoded
    @POST("user/pay/getproductavaliable")
    suspend fun getproductavaliable(
        @Field("token") token: String,
        @Field("productid") productid: Int,
    ): ApiResponse<Any>



    //***************************************     名称收藏 / 套圈收藏     ***************************************//

    //获取名称列表
    @FormUrlEncoded
    @POST("dituapi/collection/getAllcollection")
    suspend fun getAllShowCollection(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataListBean>>

    //获取所有名称套圈
    @FormUrlEncoded
    @POST("dituapi/collection/getAllFile")
    suspend fun getAllCollectionFile(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataFileListBean>>

    //设置名称收藏显示
    @FormUrlEncoded
    @POST("dituapi/collection/setCollectionShow")
    suspend fun setCollectionShow(
            @Field("token") token: String,
            @Field("id") collectionId: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<MapDataListBean>

    //名称收藏转为在线列表
    @FormUrlEncoded
    @POST("dituapi/collection/changeToOnlineLists")
    suspend fun changeToOnlineLists(
            @Field("token") token: String,
            @Field("fileid") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("outputitemarr") outputitemarr: String = ""
    ): ApiResponse<Any>


    //根据名称收藏id获取数据
    @FormUrlEncoded
    @POST("dituapi/collection/getcollection")
    suspend fun getCollectionById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapDataListBean>
    //根据套圈收藏id获取数据
    @FormUrlEncoded
    @POST("dituapi/collection/getCollectionFileById")
    suspend fun getCollectionFileById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapDataListBean>
    //获取套圈列表
    @FormUrlEncoded
    @POST("dituapi/collection/getCollectionFileList")
    suspend fun getCollectionFileList(
            @Field("token") token: String,
            @Field("file_id") fileId: Int = 0,
    ): ApiResponse<NetCollectionFileListBean>

    //名称收藏保存到云端
    @FormUrlEncoded
    @POST("dituapi/collection/updateCollection")
    suspend fun changeCollectionTonet(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("title") title: String,
            @Field("json") json: String,
            @Field("is_show") is_show: Int,
            @Field("title_position") title_position: Int,
            @Field("title_color") title_color: Int,
            @Field("title_size") title_size: Int,
            @Field("title_visible") title_visible: Int,
            @Field("des") des: String,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int
    ): ApiResponse<Int>

    //修改名称套圈
    @FormUrlEncoded
    @POST("dituapi/collection/updateCollectionFile")
    suspend fun updateCollectionFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("is_show") is_show: Int,
            @Field("title") title: String,
            @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //保存到云端
    @FormUrlEncoded
    @POST("dituapi/collection/updateCollectionFileSaveFiles")
    suspend fun updateCollectionFileSaveFiles(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("collectionarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //**************************************     线路 / 套圈线路收藏     ***************************************//

    //获取线路数据
    @FormUrlEncoded
    @POST("dituapi/road/getalldrawroad")
    suspend fun getAllShowDrawroad(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataDrawRoadListBean>>

    //获取所有线路套圈
    @FormUrlEncoded
    @POST("dituapi/road/getAllFile")
    suspend fun getAllDrawRoadFile(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataFileListBean>>

    //设置线路显示
    @FormUrlEncoded
    @POST("dituapi/road/set_drawroad_show")
    suspend fun setDrawRoadShow(
            @Field("token") token: String,
            @Field("id") collectionId: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<MapDataDrawRoadListBean>

    //修改线路
    @FormUrlEncoded
    @POST("dituapi/road/add_draw_road")
    suspend fun changeDrawRoadTonet(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("title") title: String,
            @Field("json") json: String,
            @Field("is_show") is_show: Int,
            @Field("lineWidth") lineWidth: Int,
            @Field("lineColor") lineColor: Int,
            @Field("title_color") title_color: Int,
            @Field("title_size") title_size: Int,
            @Field("title_visible") title_visible: Int,
            @Field("des") des: String,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int
    ): ApiResponse<Int>

    //修改线路
    @FormUrlEncoded
    @POST("dituapi/road/add_draw_road")
    suspend fun updateDrawRoad(
        @Field("token") token: String,
        @Field("id") id: Int,
        @Field("file_id") file_id: Int,
        @Field("title") title: String,
        @Field("json") json: String,
        @Field("is_show") is_show: Int,
        @Field("lineWidth") lineWidth: Int,
        @Field("lineColor") lineColor: Int,
        @Field("title_color") title_color: Int,
        @Field("title_size") title_size: Int,
        @Field("title_visible") title_visible: Int,
        @Field("des") des: String,
        @Field("max_zoom") max_zoom: Int,
        @Field("min_zoom") min_zoom: Int
    ): ApiResponse<Any>

    //删除线路
    @FormUrlEncoded
    @POST("dituapi/road/delete_drawroad")
    suspend fun deleteDrawRoad(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //根据线路id获取数据
    @FormUrlEncoded
    @POST("dituapi/road/getDrawRoadById")
    suspend fun getDrawRoadById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapDataDrawRoadListBean>

    //根据套圈线路id获取数据
    @FormUrlEncoded
    @POST("dituapi/road/getDrawroadFileById")
    suspend fun getDrawRoadFileById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapDataDrawRoadListBean>
    //获取套圈线路列表
    @FormUrlEncoded
    @POST("dituapi/road/getDrawRoadFileList")
    suspend fun getDrawRoadFileList(
            @Field("token") token: String,
            @Field("file_id") fileId: Int = 0,
    ): ApiResponse<NetDrawRoadFileListBean>

    //删除套圈线路
    @FormUrlEncoded
    @POST("dituapi/road/deleteDrawroadfile")
    suspend fun deleteDrawRoadFile(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //删除云端线路列表
    @FormUrlEncoded
    @POST("dituapi/road/deleteDrawroadFileLists")
    suspend fun deleteDrawRoadFileLists(
            @Field("token") token: String,
            @Field("filearr") filearr: String = "",
            @Field("drawroadarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //添加到云端
    @FormUrlEncoded
    @POST("dituapi/road/updateDrawroadFileSaveFiles")
    suspend fun updateDrawRoadFileSaveFiles(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("drawroadarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //修改套圈线路显示
    @FormUrlEncoded
    @POST("dituapi/road/updateDrawRoadFile")
    suspend fun updateDrawRoadFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("is_show") is_show: Int,
            @Field("title") title: String,
            @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>
    //线路转为在线列表
    @FormUrlEncoded
    @POST("dituapi/road/changeToOnlineLists")
    suspend fun changeDrawRoadToOnlineLists(
            @Field("token") token: String,
            @Field("fileid") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("drawroadarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //新建线路套圈
    @FormUrlEncoded
    @POST("dituapi/road/addDrawroadFile")
    suspend fun newDrawRoadFile(
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //设置线路套圈显示
    @FormUrlEncoded
    @POST("dituapi/road/setDrawroadFileShow")
    suspend fun setDrawRoadFileShow(
        @Field("token") token: String,
        @Field("id") fileId: Int
    ): ApiResponse<Any>

    //移动线路到套圈
    @FormUrlEncoded
    @POST("dituapi/road/moveDrawRoadFile")
    suspend fun moveDrawRoadFile(
        @Field("token") token: String,
        @Field("id") fileId: Int,
        @Field("parent_id") parent_id: Int,
    ): ApiResponse<Any>

    //移动线路
    @FormUrlEncoded
    @POST("dituapi/road/moveDrawRoad")
    suspend fun moveDrawRoad(
        @Field("token") token: String,
        @Field("id") id: Int,
        @Field("file_id") file_id: Int
    ): ApiResponse<Any>

    //清空
    @FormUrlEncoded
    @POST("dituapi/road/emptydrawroadFIle")
    suspend fun emptyDrawRoadFile(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<Any>

    //***************************************     兴趣点收藏列表     ***************************************//

    //获取兴趣点列表
    @FormUrlEncoded
    @POST("dituapi/interest/getInterest")
    suspend fun getAllShowInterestAndTypeList(
            @Field("token") token: String,
    ): ApiResponse<MapInterestAndTypeListBean>

    //获取所有兴趣点套圈
    @FormUrlEncoded
    @POST("dituapi/interest/getAllFile")
    suspend fun getAllInterestFile(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataFileListBean>>

    //设置兴趣点显示
    @FormUrlEncoded
    @POST("dituapi/interest/setInterestColItemShow")
    suspend fun setInterestShow(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<MapInterestListBean>

    //修改兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/add_interest")
    suspend fun updateInterest(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("file_id") file_id: Int,
            @Field("title") title: String,
            @Field("lat") lat: String,
            @Field("lng") lng: String,
            @Field("is_show") is_show: Int,
            @Field("title_position") title_position: Int,
            @Field("title_color") title_color: Int,
            @Field("title_size") title_size: Int,
            @Field("title_visible") title_visible: Int,
            @Field("description") description: String,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int,
            @Field("type_id") type_id: Int,
            @Field("type_name") type_name: String,
            @Field("type_icon") type_icon: String,
            @Field("address") address: String,
            @Field("img_arr") img_arr: String
    ): ApiResponse<Int>

    //删除兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/deleteInterest")
    suspend fun deleteInterest(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //根据兴趣点id获取数据
    @FormUrlEncoded
    @POST("dituapi/interest/getInterestById")
    suspend fun getInterestById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapInterestListBean>

    //根据套圈兴趣点id获取数据
    @FormUrlEncoded
    @POST("dituapi/interest/getInterestFileById")
    suspend fun getInterestFileById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapInterestListBean>

    //获取套圈兴趣点列表
    @FormUrlEncoded
    @POST("dituapi/interest/getInterestlistfilebyid")
    suspend fun getInterestFileList(
            @Field("token") token: String,
            @Field("file_id") fileId: Int = 0,
    ): ApiResponse<NetInterestFileListBean>

    //删除套圈兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/deleteInterestFile")
    suspend fun deleteInterestFile(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //删除套圈兴趣点列表
    @FormUrlEncoded
    @POST("dituapi/interest/deleteInterestFileLists")
    suspend fun deleteInterestFileLists(
            @Field("token") token: String,
            @Field("filearr") filearr: String = "",
            @Field("interestarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //添加到云端
    @FormUrlEncoded
    @POST("dituapi/interest/updateInterestFileSaveFiles")
    suspend fun updateInterestFileSaveFiles(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("interestarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //修改套圈兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/changeInterestFile")
    suspend fun updateInterestFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("is_show") is_show: Int,
            @Field("name") title: String,
            @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //新建兴趣点套圈
    @FormUrlEncoded
    @POST("dituapi/interest/addInterestFile")
    suspend fun newInterestFile(
            @Field("token") token: String,
            @Field("name") name: String,
            @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //设置套圈兴趣点显示
    @FormUrlEncoded
    @POST("dituapi/interest/setInterestFileShow")
    suspend fun setInterestFileShow(
            @Field("token") token: String,
            @Field("id") fileId: Int
    ): ApiResponse<Any>

    //清空套圈兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/emptyFile")
    suspend fun emptyInterestFile(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //移动套圈兴趣点到文件夹
    @FormUrlEncoded
    @POST("dituapi/interest/moveInterestFile")
    suspend fun moveInterestFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("parent_id") parent_id: Int,
    ): ApiResponse<Any>

    //移动套圈兴趣点
    @FormUrlEncoded
    @POST("dituapi/interest/moveInterest")
    suspend fun moveInterest(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("file_id") file_id: Int,
    ): ApiResponse<Any>

    //兴趣点转为在线列表
    @FormUrlEncoded
    @POST("dituapi/interest/changeToOnlineLists")
    suspend fun changeInterestToOnlineLists(
            @Field("token") token: String,
            @Field("fileid") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("outputitemarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //更新兴趣点坐标
    @FormUrlEncoded
    @POST("dituapi/interest/rewriteInterest")
    suspend fun rewriteInterest(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("lat") lat: Double,
            @Field("lng") lng: Double
    ): ApiResponse<Any>



    //***************************************     测量点收藏列表     ***************************************//

    //获取测量列表
    @FormUrlEncoded
    @POST("dituapi/measure/getAllShowMeasure")
    suspend fun getAllShowMeasure(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapMeasureListBean>>

    //获取所有测量点套圈
    @FormUrlEncoded
    @POST("dituapi/measure/getAllFile")
    suspend fun getAllMeasureFile(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<MapDataFileListBean>>

    //设置测量点显示
    @FormUrlEncoded
    @POST("dituapi/measure/set_measure_show")
    suspend fun setMeasureShow(
            @Field("token") token: String,
            @Field("id") collectionId: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<MapMeasureListBean>

    //根据测量点id获取数据
    @FormUrlEncoded
    @POST("dituapi/measure/getMeasure")
    suspend fun getMeasureById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapMeasureListBean>

    //修改测量点
    @FormUrlEncoded
    @POST("dituapi/measure/addMeasure")
    suspend fun updateMeasure(
            @Field("token") token: String,
            @Field("data") data: String,
    ): ApiResponse<Int>


    //删除测量点
    @FormUrlEncoded
    @POST("dituapi/Measure/deleteMeasure")
    suspend fun deleteMeasure(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>

    //根据套圈测量点id获取数据
    @FormUrlEncoded
    @POST("dituapi/measure/getMeasureFileDataById")
    suspend fun getMeasureFileById(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<MapMeasureListBean>

    //获取套圈测量点列表
    @FormUrlEncoded
    @POST("dituapi/measure/getMeasureFileList")
    suspend fun getMeasureFileList(
            @Field("token") token: String,
            @Field("file_id") fileId: Int = 0,
    ): ApiResponse<NetMeasureFileListBean>

    //测量点转为在线列表
    @FormUrlEncoded
    @POST("dituapi/measure/changeToOnlineLists")
    suspend fun changeMeasureToOnlineLists(
            @Field("token") token: String,
            @Field("fileid") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("outputitemarr") outputitemarr: String = ""
    ): ApiResponse<Any>


    //修改测量点到云端
    @FormUrlEncoded
    @POST("dituapi/measure/updateMeasureFileSaveFiles")
    suspend fun updateMeasureFileSaveFiles(
            @Field("token") token: String,
            @Field("file_id") file_id: Int,
            @Field("filearr") filearr: String = "",
            @Field("measurearr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //修改套圈测量点显示
    @FormUrlEncoded
    @POST("dituapi/measure/updateMeasureFile")
    suspend fun updateMeasureFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("is_show") is_show: Int,
            @Field("title") title: String,
            @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //删除测量点套圈
    @FormUrlEncoded
    @POST("dituapi/Measure/deleteMeasureFile")
    suspend fun deleteMeasureFile(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<Any>

    //删除测量点套圈列表
    @FormUrlEncoded
    @POST("dituapi/measure/deleteMeasureFileLists")
    suspend fun deleteMeasureFileLists(
            @Field("token") token: String,
            @Field("filearr") filearr: String = "",
            @Field("measurearr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //新建测量点套圈
    @FormUrlEncoded
    @POST("dituapi/measure/addFile")
    suspend fun newMeasureFile(
        @Field("token") token: String,
        @Field("name") name: String,
        @Field("parent_id") parent_id: Int
    ): ApiResponse<Any>

    //清空测量点套圈
    @FormUrlEncoded
    @POST("dituapi/Measure/emptymeasureFIle")
    suspend fun emptyMeasureFile(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<Any>

    //设置测量点套圈显示
    @FormUrlEncoded
    @POST("dituapi/measure/setMeasureFileShow")
    suspend fun setMeasureFileShow(
        @Field("token") token: String,
        @Field("id") fileId: Int,
        @Field("is_show") is_show: Int
    ): ApiResponse<Any>

    //移动测量点到套圈
    @FormUrlEncoded
    @POST("dituapi/measure/moveMeasureFile")
    suspend fun moveMeasureFile(
        @Field("token") token: String,
        @Field("id") fileId: Int,
        @Field("parent_id") parent_id: Int,
    ): ApiResponse<Any>

    //移动测量点
    @FormUrlEncoded
    @POST("dituapi/measure/moveMeasure")
    suspend fun moveMeasure(
        @Field("token") token: String,
        @Field("id") id: Int,
        @Field("file_id") file_id: Int
    ): ApiResponse<Any>


    //更新测量点坐标
    @FormUrlEncoded
    @POST("dituapi/measure/rewriteMeasure")
    suspend fun rewriteMeasure(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("coordinates") coordinates: String = ""
    ): ApiResponse<Any>





    //***************************************     轨迹     ***************************************//

    //获取所有轨迹
    @FormUrlEncoded
    @POST("dituapi/record/getRecordRoadList")
    suspend fun getAllTrackRoad(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<TrackRecordDataBean>>


    //获取所有显示的轨迹
    @FormUrlEncoded
    @POST("dituapi/record/getRecordRoadShowList")
    suspend fun getAllShowTrackRoad(
            @Field("token") token: String,
    ): ApiResponse<ArrayList<TrackRecordDataBean>>

    //根据id获取轨迹
    @FormUrlEncoded
    @POST("dituapi/record/getRecordRoadById")
    suspend fun getTrackRoadById(
            @Field("token") token: String,
            @Field("id") id: Int,
    ): ApiResponse<TrackRecordDataBean>


    //设置轨迹显示
    @FormUrlEncoded
    @POST("dituapi/record/set_recordroad_show")
    suspend fun setTrackRoadShow(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<TrackRecordDataBean>

    //删除轨迹
    @FormUrlEncoded
    @POST("dituapi/record/delete_record")
    suspend fun deleteTrackRoadById(
            @Field("token") token: String,
            @Field("id") id: Int,
    ): ApiResponse<Any>

    //删除轨迹列表
    @FormUrlEncoded
    @POST("dituapi/record/delete_record_list")
    suspend fun deleteTrackRoadListById(
            @Field("token") token: String,
            @Field("idArr") id: String,
    ): ApiResponse<Any>
    //修改轨迹
    @FormUrlEncoded
    @POST("dituapi/record/updateRecordRoad")
    suspend fun updateTrackRoad(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("road_data") road_data: String,
            @Field("title") title: String,
            @Field("lineColor") lineColor: Int,
            @Field("lineWidth") lineWidth: Int,
            @Field("title_position") title_position: Int,
            @Field("title_color") title_color: Int,
            @Field("title_size") title_size: Int,
            @Field("des") des: String,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int,
            @Field("is_show") is_show: Int,
    ): ApiResponse<TrackRecordDataBean>

    //添加轨迹
    @FormUrlEncoded
    @POST("dituapi/record/addRecordRoad")
    suspend fun addTrackRoad(
            @Field("token") token: String,
            @Field("road_data") road_data: String,
            @Field("title") title: String,
            @Field("des") des: String,
            @Field("lineColor") lineColor: Int,
            @Field("lineWidth") lineWidth: Int,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int,
            @Field("is_show") is_show: Int,
            @Field("add_time") add_time: Long,
    ): ApiResponse<Any>




    //***************************************     名称收藏     ***************************************//

    //修改名称收藏
    @FormUrlEncoded
    @POST("dituapi/collection/updateCollection")
    suspend fun updateCollection(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("file_id") file_id: Int,
            @Field("title") title: String,
            @Field("json") json: String,
            @Field("is_show") is_show: Int,
            @Field("title_position") title_position: Int,
            @Field("title_color") title_color: Int,
            @Field("title_size") title_size: Int,
            @Field("title_visible") title_visible: Int,
            @Field("des") des: String,
            @Field("max_zoom") max_zoom: Int,
            @Field("min_zoom") min_zoom: Int,
    ): ApiResponse<Any>

    //删除名称收藏
    @FormUrlEncoded
    @POST("dituapi/collection/deleteCollection")
    suspend fun deleteCollection(
            @Field("token") token: String,
            @Field("id") id: Int
    ): ApiResponse<Any>


    //移动名称收藏
    @FormUrlEncoded
    @POST("dituapi/collection/moveCollection")
    suspend fun moveCollection(
            @Field("token") token: String,
            @Field("id") id: Int,
            @Field("file_id") file_id: Int,
    ): ApiResponse<Any>

    //移动名称套圈收藏
    @FormUrlEncoded
    @POST("dituapi/collection/moveCollectionFile")
    suspend fun moveCollectionFile(
            @Field("token") token: String,
            @Field("id") fileId: Int,
            @Field("parent_id") parent_id: Int,
    ): ApiResponse<Any>



    //新建名称套圈
    @FormUrlEncoded
    @POST("dituapi/collection/addFile")
    suspend fun newCollectionFile(
            @Field("token") token: String,
            @Field("name") name: String,
            @Field("parent_id") parent_id: Int,
    ): ApiResponse<Any>
    //设置名称套圈显示
    @FormUrlEncoded
    @POST("dituapi/collection/setFileShow")
    suspend fun setCollectionFileShow(
        @Field("token") token: String,
        @Field("id") fileId: Int
    ): ApiResponse<Any>

    //删除套圈名称
    @FormUrlEncoded
    @POST("dituapi/collection/deleteCollectionFile")
    suspend fun deleteCollectionFile(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<Any>

    //删除名称套圈列表
    @FormUrlEncoded
    @POST("dituapi/collection/deleteCollectionFileLists")
    suspend fun deleteCollectionFileLists(
        @Field("token") token: String,
        @Field("filearr") filearr: String = "",
        @Field("collectionarr") outputitemarr: String = ""
    ): ApiResponse<Any>

    //搜索名称数据
    @FormUrlEncoded
    @POST("dituapi/collection/searchCollection")
    suspend fun searchCollection(
        @Field("token") token: String,
        @Field("title") title: String,
    ): ApiResponse<ArrayList<MapDataListBean>>

    //设置搜索数据是否显示
    @FormUrlEncoded
    @POST("dituapi/collection/setSearchCollectionShow")
    suspend fun setSearchCollectionShow(
        @Field("token") token: String,
        @Field("collectionArr") collectionArr: String = "",
        @Field("isShow") isShow: Int,
    ): ApiResponse<Any>

    //更新名称收藏坐标
    @FormUrlEncoded
    @POST("dituapi/collection/rewriteCollection")
    suspend fun rewriteCollection(
        @Field("token") token: String,
        @Field("id") id: Int,
        @Field("coordinates") coordinates: String = ""
    ): ApiResponse<Any>

    //清空名称套圈
    @FormUrlEncoded
    @POST("dituapi/collection/emptyFile")
    suspend fun emptyCollectionFile(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<Any>



    //***************************************     其他     ***************************************//
    //POI搜索
    @FormUrlEncoded
    @POST("dituapi/search/getAddressList")
    suspend fun getSearchAddressList(
        @Field("name") place: String
    ): ApiResponse<ArrayList<SearchAddressRenderBean>>

    /** 获取规划路线 */
    @FormUrlEncoded
    @POST("dituapi/search/getRoad")
    suspend fun getRoadRoute(
        @Field("start") start: String,
        @Field("end") end: String,
        @Field("type") type: String
    ): ApiResponse<SearchRoadRouteBean>

    //国外POI搜索
    @FormUrlEncoded
    @POST("dituapi/tool/searchList")
    suspend fun getOutChinaSearchAddressList(
        @Field("name") place: String
    ): ApiResponse<SearchAddressListResponse>

    //搜索获取推荐地址列表
    @POST("dituapi/tool/getdiscovery")
    suspend fun getSearchDiscovrey(): ApiResponse<HomeSearchDiscoveryListResponse>

    //获取热门搜索
    @POST("dituapi/tool/hotSearch")
    suspend fun getHotSearch(): ApiResponse<HotSearchListResponse>

    //获取发现类型
    @POST("discovery/tool/getDiscoveryType")
    suspend fun getDiscoveryType(): ApiResponse<ArrayList<DiscoveryTypeResponse>>

    //获取推荐列表
    @FormUrlEncoded
    @POST("discovery/tool/getlist")
    suspend fun getDiscoveryList(
        @Field("token") token: String,
        @Field("page") page: Int = 0,
        @Field("order") order: Int = -1,
        @Field("classid") classid: Int = -1,
        @Field("search") search: String = ""
    ): ApiResponse<ApiPagerResponse<ArrayList<DiscoveryListBean>>>


    //邀请群成员
    @FormUrlEncoded
    @POST("dituapi/tool/inviteGroupMember")
    suspend fun inviteGroupMember(
        @Field("token") token: String,
        @Field("group") group: String
    ): ApiResponse<Any>

    //一键收藏
    @FormUrlEncoded
    @POST("dituapi/tool/addDiscovery")
    suspend fun addDiscovery(
        @Field("token") token: String,
        @Field("address") address: String,
        @Field("imgdata") imgdata: String,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("zoom") zoom: Int,
        @Field("description") description: String,
        @Field("category") category: Int,
    ): ApiResponse<Any>

    //获取探索类型
    @POST("dituapi/tool/getExploreType")
    suspend fun getExploreType(): ApiResponse<ArrayList<ExploreTypeResponse>>

    //获取探索列表
    @FormUrlEncoded
    @POST("dituapi/tool/getExploreList")
    suspend fun getExploreList(
        @Field("page") page: Int = 0,
        @Field("explore_id") explore_id: Int = -1
    ): ApiResponse<ApiPagerResponse<ArrayList<ExploreListBean>>>

    //获取地区列表
    @GET("dituapi/tool/getAreaList")
    suspend fun getAreaList():ApiResponse<AreaListResponse>

    //获取子地区列表
    @FormUrlEncoded
    @POST("dituapi/tool/getChildAreaList")
    suspend fun getChildAreaList(
        @Field("areaId") areaId: String
    ): ApiResponse<ArrayList<AreaBean>>

    //添加指南针背景
    @FormUrlEncoded
    @POST("dituapi/tool/addLuopan")
    suspend fun addLuopan(
        @Field("token") token: String,
        @Field("title") title: String,
        @Field("img") img: String
    ): ApiResponse<ArrayList<LuopanBean>>

    //获取指南针背景
    @FormUrlEncoded
    @POST("dituapi/tool/getMapLuopan")
    suspend fun getLuopanList(
        @Field("token") token: String
    ): ApiResponse<ArrayList<LuopanBean>>

    //删除指南针背景
    @FormUrlEncoded
    @POST("dituapi/tool/deleteluopan")
    suspend fun deleteLuopan(
        @Field("token") token: String,
        @Field("id") id: Int
    ): ApiResponse<ArrayList<LuopanBean>>

    //获取公告
    @GET("dituapi/tool/get_announcement")
    suspend fun getAnnouncement(): ApiResponse<AnnouncementBean>

    //获取短链接
    @FormUrlEncoded
    @POST("https://www.maps.example/dituapi/tool/get_shorturl")
    suspend fun getshorturl(
        @Field("url") url: String
    ): ApiResponse<String>


    //更新点赞
    @FormUrlEncoded
    @POST("discovery/tool/vote")
    suspend fun discoveryVote(
        @Field("token") token: String,
        @Field("discovery_id") discovery_id: Int,
        @Field("votevalue") votevalue: Int,
    ): ApiResponse<Any>

    //获取下一条发现
    @FormUrlEncoded
    @POST("discovery/tool/next")
    suspend fun getNextDiscovery(
        @Field("token") token: String,
        @Field("id") id: Int,
    ): ApiResponse<DiscoveryListBean>

    //获取上一条发现
    @FormUrlEncoded
    @POST("discovery/tool/pre")
    suspend fun getPreDiscovery(
        @Field("token") token: String,
        @Field("id") id: Int,
    ): ApiResponse<DiscoveryListBean>

    /**
     * Sends the point as one pre-formatted String under "latlng" together with the token, so any
     * separator inside it is chosen by the caller. Form encoding percent-escapes characters such
     * as commas before sending, and the server sees the decoded text. The reply is decoded into
     * ElevationBean, and a failed lookup comes back through the ApiResponse status or, for non-2xx
     * replies, as an HttpException.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/elevation")
    suspend fun elevation(@Field("token") token: String, @Field("latlng") latlng: String) : ApiResponse<ElevationBean>

    /**
     * Needs no token; only the coordinate String goes out, under "lnglat", in whatever format the
     * caller builds. The payload type is String, so the converter hands back the address text
     * without turning it into a bean, and callers must interpret it themselves.
     */
    @FormUrlEncoded
    @POST("dituapi/search/getAddressBylnglat")
    suspend fun getPositionAddress(@Field("lnglat") lnglat: String) : ApiResponse<String>

    /**
     * Posts only the explore item id, as decimal text under "id", with no token. The server
     * therefore cannot tie the count to a user from anything this request sends. The reply is
     * untyped, so callers read only success or failure and must change any shown count locally if
     * they want the view to match.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/updateSeeCount")
    suspend fun updateExploreCount(@Field("id") id: Int): ApiResponse<Any>

    @GET("dituapi/tool/getexploreshowinoverly")
    suspend fun getExploreOverly(): ApiResponse<ExploreOverlyResponse>
}
