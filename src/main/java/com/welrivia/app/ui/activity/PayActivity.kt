/*
 * Runs the membership purchase screen and its three payment channels: WeChat Pay, Alipay and
 * Huawei in-app purchase. initView asks the view model for the product list, and its observer
 * fills the grid through setPaylist, which sets productid. changePayType sets paytype, and pay()
 * branches on it. The Huawei branch goes from a server availability check to checkHuawReady,
 * payHuawei and onActivityResult. The other two branches fetch order data and then hand off to
 * toAliPay (answered through mHandler) or toWeiXinPay (answered through paySuccessEvent polling).
 * The fields productid, paytype, order_id and payData carry state between these asynchronous
 * callbacks.
 */
package com.welrivia.app.ui.activity

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.AliPayResult
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.data.model.response.GetPayInfoResponse
import com.welrivia.app.databinding.ActivityUserPayBinding
import com.welrivia.app.ui.adapter.UserPayAdapter
import com.welrivia.app.ui.popup.VipDetail
import com.welrivia.app.viewmodel.request.RequestPayProductListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq
import com.huawei.hms.iap.util.IapClientHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.io.UnsupportedEncodingException
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * Activity that links the product grid, the payment-channel selector and the per-channel payment
 * callbacks; it relies on the base class to call initView and createObserver.
 */
class PayActivity : BaseActivity<BaseViewModel, ActivityUserPayBinding>() {
    /**
     * Id of the selected product, written by setPaylist. It is sent with every payment request and
     * used by payHuawei to find the product in payData; it stays 0 until the product list arrives.
     */
    private var productid = 0
    private val payViewModel: RequestPayProductListViewModel by viewModels()
    private var payData = ArrayList<UserPayProductBean>()
    /**
     * Defaults to Huawei. The pay-info and pay-success observers read this field when a response
     * arrives, so the value at that moment decides which branch handles the response.
     */
    private var paytype = 2//0 微信 1 支付宝 2 华为
    /**
     * Order id from the latest pay-info response; the polling task started by paySuccessEvent
     * value 0 sends it to checkorder.
     */
    var order_id = ""
    /**
     * Replaced with a new instance before each polling run, because a java.util.Timer cannot
     * schedule tasks once it has been cancelled.
     */
    var checkorderTimer = Timer()

    /**
     * Message tag that matches the Alipay result posted from toAliPay's worker thread in mHandler.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Base64-encoded X.509 public key; both doCheck calls use it to verify Huawei purchase data.
     */
    private val iapPublicKey =
        "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAoYSoy+JKwwm+W8faOndtv1QSj2fU58jVMJ0bAKGedAYM6syZlCzI8wjcA7NAuczhcshxOZai4nRrYbQC3fX+enrzLYi0V4vZtqkJnfmwdC+LwE4Bdnnlo0vVW8tpaajLIph8sxg9v0ehwnT/NXtsojGDvmBpD7fXyMS+DgrCOSsWG2Ocba1RAhQT4nuf5tnQ+oJcHRPwJJtpWoG6JCR0yVSQYm2ajumCMz1S0dHQSOkWxK1tZjFYmB0Rhh0ttVP9UMCirBL4klo7O9HiQj6SyFGor2/bH/BDH6aLX6mClTBZ7OaWGDDxMbdRrjNfQi7tWcaqtU7kumY72poD2XN+AA/ZXTbMao+veshb9tv5j0W451V9D1RAWHnCVjy/iKSs0o8T4kjHN4uDiSH4HIqQN44CVJRPoKmWHpmDJHDxfNX4QTjad6fZ+fAVGssKtQ4mQZk87doG6pgJ0cEisowwrF19rd53iSy5E4bOmWttgbMDdJbl64pSZ9J1kQUbrCDtAgMBAAE="
    /**
     * Receives the Alipay result on the thread that created the activity, because payV2 runs on a
     * separate thread and toasts and loading dialogs need the UI thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by PayTask.payV2, which AliPayResult wraps to expose
                // the status and the parsed response.
                val result = AliPayResult(msg.obj as Map<String, String>)
                val resultStatus = result.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                    val outorderid =
                        result.aliPayResponseBean?.alipay_trade_app_pay_response?.out_trade_no
                    val tradeno = result.aliPayResponseBean?.alipay_trade_app_pay_response?.trade_no
                    // The server is told about the payment only when both the merchant order
                    // number and the trade number could be parsed; otherwise nothing further
                    // happens.
                    if (tradeno != null && outorderid != null)
                        setPayStatus(outorderid, tradeno)
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showLong("取消支付")
                } else {
                    ToastUtils.showLong("支付失败")
                }
            }
        }
    }

    /**
     * Sets up the toolbar, the optional tip banner and an analytics event, then starts the
     * product-list request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(this)
        val toolbar = mDatabind.includeToolbar.toolbar
        toolbar.initClose("升级会员") {
            finish()
        }


        var tipsstr = ""
        intent?.apply {
            // String interpolation turns a missing extra into the literal text "null", which is
            // why the next line checks for that string as well as for an empty one.
            tipsstr = "${getStringExtra("tips")}"
            if (tipsstr == "null" || tipsstr == "") {
                mDatabind.vipTips.visibility = View.GONE
            } else {
                mDatabind.vipTips.visibility = View.VISIBLE
                mDatabind.vipTips.text = tipsstr
            }
        }

        val map: MutableMap<String, Any> = HashMap()
        map["tips"] = tipsstr
        // The analytics event records the same tip text, so it may be "null" when no tip was
        // passed.
        MobclickAgent.onEventObject(this, "pay", map)
        // The result arrives in the payProductListResult observer registered in createObserver.
        payViewModel.payProductListResult()
        mDatabind.giftVip.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar colouring is set up after super.onCreate, once the window exists.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    /**
     * Opens WebViewActivity with the user-agreement title and Global.protocolUrl as extras.
     */
    fun toProtocol() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", "用户协议")
        intent.putExtra("url", Global.protocolUrl)
        startActivity(intent)
    }

    /**
     * Stores the channel and swaps the three check icons. Type 0 marks WeChat, 2 marks Huawei, and
     * any other value, 1 included, marks Alipay, while paytype keeps the raw value.
     */
    fun changePayType(type: Int) {
        paytype = type
        when (type) {
            0 -> {
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.wxpayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.alipayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.huaweipayImg)
            }
            2 -> {
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.wxpayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.huaweipayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.alipayImg)
            }
            else -> {
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.wxpayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.alipayImg)
                Glide.with(this@PayActivity).load(R.drawable.ic_pay_no_selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mDatabind.huaweipayImg)
            }
        }
    }

    /**
     * The Huawei path first checks product availability on the server (answered in
     * checkInfoResult). The other channels request signed order data (answered in payInfoResult),
     * passing paytype to the server.
     */
    fun pay() {
        if (paytype == 2) {
            payViewModel.getproductavaliable(CacheUtil.getToken(), productid)
        } else
            payViewModel.getPayInfo(CacheUtil.getToken(), productid, paytype)

    }

    /**
     * Shows the VIP detail dialog and logs an analytics event.
     */
    fun showVipDetail() {
        VipDetail().show(supportFragmentManager, "VIP_DETAIL")
        MobclickAgent.onEvent(this, "seevipdetail")
    }

    /**
     * Shows a prompt about earning rewards for a store review; only the confirm button acts, and
     * it opens the app store.
     */
    fun appShop() {
        showMessage(
            "在任何应用商店给我们五星好评加上不少于15字的评语，我们都会给您3天免费会员或者100积分。您评论完以后截图发到我的->服务中心->我要发言->提建议，选择分类，APP端，最下面好评送会员，并注明您想要会员还是积分即可，我们客服看到后第一时间给您操作。",
            "温馨提示",
            "去评价",
            {
                goAppShop()
            },
            "关闭",
            {

            })

    }


    override fun createObserver() {
        // Value 0 starts server-side confirmation of order_id, while 1 and 2 only show an error or
        // cancel toast.
        eventViewModel.paySuccessEvent.observeInActivity(this) {
            when (it) {
                0 -> {
                    showLoading("订单确认中...")
                    // Counts runs of the task below; it is captured by the lambda and only read
                    // and written on the timer thread.
                    var checktimes = 0
                    // Stops any earlier polling before a new one starts, so two tasks never check
                    // the same order at once.
                    checkorderTimer.cancel()
                    checkorderTimer = Timer()
                    // The first run happens after 1 ms and the next ones every 2000 ms. Runs 1 to
                    // 6 each call checkorder, and on run 6 checktimes becomes 6, which exceeds 5,
                    // so the task reports failure and cancels itself after about 10 seconds. The
                    // paySuccessResult observer cancels the timer earlier on success.
                    checkorderTimer.schedule(timerTask {
                        checktimes += 1
                        payViewModel.checkorder(CacheUtil.getToken(), order_id)
                        if (checktimes > 5) {
                            dismissLoading()
                            ToastUtils.showLong("支付失败")
                            checkorderTimer.cancel()
                        }
                    }, 1, 2000)
                }
                1 -> {
                    ToastUtils.showLong("支付错误")
                }
                2 -> {
                    ToastUtils.showLong("取消支付")
                }
            }
        }
        //获取产品列表
        payViewModel.payProductListResult.observe(this, Observer { resultState ->
            val data = resultState.data
            data?.let {
                // Keeps the list so that later grid clicks and payHuawei work on the same
                // instances.
                payData = it
                setPaylist(payData)
            } ?: ToastUtils.showLong("获取数据失败")
        })

        //商品校验通过后检查华为支付环境
        payViewModel.checkInfoResult.observe(this) { resultState ->
            if (resultState.isSuccess) {
                // A passing server check leads on to the Huawei environment check and then to the
                // purchase.
                checkHuawReady()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        }

        //获取支付信息
        payViewModel.payInfoResult.observe(this) { resultState ->
            if (resultState.isSuccess) {
                // order_id is assigned after the payment SDK has been launched, from the same
                // response.
                val data: GetPayInfoResponse? = resultState.data
                data?.let {
                    println("测试一下：" + data.order_id)
                }
                // Alipay only needs the signed order string, while WeChat needs the full response.
                if (paytype == 1) {//alipay
                    data?.let { toAliPay(it.sign) }
                } else if (paytype == 0) {//wechat

                    data?.let { toWeiXinPay(it) }
                }
                order_id = data!!.order_id
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        }

        // Success means the server has confirmed payment: polling stops, the new user data is
        // cached, other screens are notified through changeUserDataEvent, and the screen closes.
        // Failures are only shown for Alipay.
        payViewModel.paySuccessResult.observe(this) { resultState ->
            if (resultState.isSuccess) {
                dismissLoading()
                checkorderTimer.cancel()
                val data: UserInfoBean? = resultState.data
                CacheUtil.setUser(data)
                ToastUtils.showLong("支付成功！")
                eventViewModel.changeUserDataEvent.value = true
                finish()
            } else if (paytype == 1) {
                ToastUtils.showLong(resultState.errorMsg)
            }
        }
    }

    /**
     * Copies the server's prepay fields into a WeChat PayReq and sends it; the outcome does not
     * return through this method.
     */
    fun toWeiXinPay(order: GetPayInfoResponse) {
        val context = this
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER")
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        val request = PayReq()
        request.appId = order.appid
        request.partnerId = order.partnerid
        request.prepayId = order.prepayid
        request.packageValue = order.packageValue
        request.nonceStr = order.noncestr
        // The WeChat request takes the timestamp as a string, so it is converted by concatenation.
        request.timeStamp = "" + order.timestamp
        request.sign = order.sign
        api.sendReq(request)
        MobclickAgent.onEvent(context, "wechatpay")
    }

    /**
     * Marks one product as checked, shows its description and rebuilds the grid adapter. A
     * position of -1 selects the first item and expects a non-empty list.
     */
    private fun setPaylist(paylist: ArrayList<UserPayProductBean>, position: Int = -1) {
        //设置默认选中
        if (position == -1) {
            productid = payData[0].id
            paylist[0].is_check = true
            mDatabind.productIntro.text = paylist[0].product_intro
        } else {
            for (i in 0 until paylist.size)
                // Clears every other flag so that only one item stays checked. For example,
                // clicking index 2 leaves items 0 and 1 unchecked, checks item 2 and sets
                // productid to payData[2].id.
                paylist[i].is_check = i == position
            productid = payData[position].id
            mDatabind.productIntro.text = paylist[position].product_intro
        }

        val adapter = UserPayAdapter(this, paylist)
        mDatabind.payGrid.adapter = adapter
        // Each click calls this method again with the tapped index, which installs a fresh adapter
        // and listener.
        mDatabind.payGrid.onItemClickListener = OnItemClickListener { _, _, index, _ ->
            // 单选：重新设置选中项
            setPaylist(payData, index)
        }

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map to mHandler.
     */
    private fun toAliPay(orderInfo: String) {
        MobclickAgent.onEvent(this, "alipay")
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result =
                alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }


    private fun goAppShop() {

        // Opens this package's listing through the market: URI scheme, which is handled by
        // whatever store app is installed.
        val uri = Uri.parse("market://details?id=" + "com.welrivia.app")
        val it = Intent(Intent.ACTION_VIEW, uri)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(it)
        MobclickAgent.onEvent(this, "gotoappshop")
    }


    /**
     * Shows a loading dialog and sends the Alipay merchant order id and trade number to the server
     * for confirmation.
     */
    private fun setPayStatus(order_id: String, trade_no: String) {
        showLoading("订单确认中...")
        payViewModel.setpaystate(CacheUtil.getToken(), order_id, trade_no)
    }

    //以下是华为支付

    /**
     * 使用公钥校验签名，算法为空时默认SHA256WithRSA
     */
    private fun doCheck(
        content: String,
        sign: String?,
        publicKey: String,
        signatureAlgorithm: String
    ): Boolean {
        // Returns false without trying to verify when the content, the signature or the key is
        // empty.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign)) {
            return false
        }
        if (TextUtils.isEmpty(publicKey)) {
            return false
        }
        // An empty algorithm name falls back to SHA256WithRSA; onActivityResult relies on this
        // when the purchase result has no algorithm.
        val algorithm =
            if (TextUtils.isEmpty(signatureAlgorithm)) "SHA256WithRSA" else signatureAlgorithm
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val decodedKey = Base64.decode(publicKey, Base64.DEFAULT)
            // The key string is decoded from Base64 into X.509 SubjectPublicKeyInfo bytes before
            // an RSA public key is built from it.
            val pubKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val signature = Signature.getInstance(algorithm)
            signature.initVerify(pubKey)
            // The signature covers the UTF-8 bytes of the content, so the data must be passed
            // exactly as received.
            signature.update(content.toByteArray(Charset.forName("utf-8")))
            return signature.verify(Base64.decode(sign, Base64.DEFAULT))
        } catch (e: NoSuchAlgorithmException) {
            Log.e("doCheck", "NoSuchAlgorithmException$e")
            return false
        } catch (e: InvalidKeySpecException) {
            Log.e("doCheck", "InvalidKeySpecException$e")
            return false
        } catch (e: InvalidKeyException) {
            Log.e("doCheck", "InvalidKeyException$e")
            return false
        } catch (e: SignatureException) {
            Log.e("doCheck", "SignatureException$e")
            return false
        } catch (e: UnsupportedEncodingException) {
            Log.e("doCheck", "UnsupportedEncodingException$e")
            return false
        }
    }

    /**
     * Builds a priced purchase request for the selected product and starts the Huawei purchase;
     * the payment outcome comes back in onActivityResult under request code 8000.
     */
    private fun payHuawei() {
        showLoadingExt("请求支付中...")
        val req =
            PurchaseIntentWithPriceReq()

        // Looks up the selected product by productid; if no product matches, no request is made.
        for (pp in payData) {
            if (pp.id == productid) {
                req.setCurrency("CNY")
                req.setPriceType(0)
                req.setSdkChannel("1")
                req.setProductName(pp.product_name)
                // For example, a price of 30 becomes "30.00" and productid 5 becomes the product
                // id "GISMAPPRODUCT5" on the next line.
                req.setAmount("${pp.price}.00")
                req.setProductId("GISMAPPRODUCT" + productid)
                req.setServiceCatalog("X5")
                val user = CacheUtil.getUser()
                // The user id is sent as the developer payload; if no user is cached, the payload
                // is the text "null".
                req.setDeveloperPayload(user?.id.toString())
                req.setCountry("CN")

                val task = Iap.getIapClient(this)
                    .createPurchaseIntentWithPrice(req)
                // The returned payment data must pass a signature check with the local key before
                // the payment page is launched.
                task.addOnSuccessListener { result ->
                    val inAppPurchaseData = result.paymentData
                    val inAppPurchaseDataSignature = result.paymentSignature
                    val status = result.status

                    //使用内购公钥验签
                    if (doCheck(
                            inAppPurchaseData,
                            inAppPurchaseDataSignature,
                            iapPublicKey,
                            "SHA256WithRSA"
                        )
                    ) {
                        if (status.hasResolution()) {
                            // 拉起支付页面
                            try {
                                // Request code 8000 sends the payment page result to the matching
                                // branch in onActivityResult.
                                status.startResolutionForResult(this, 8000)
                            } catch (exp: IntentSender.SendIntentException) {
                                //失败
                                dismissLoadingExt()
                                ToastUtils.showLong("验签失败！")
                            }
                        }
                    } else {
                        //失败 调用失败
                        dismissLoadingExt()
                        ToastUtils.showLong("调用支付失败")
                    }
                }.addOnFailureListener { e -> //支付失败
                    if (e is IapApiException) {
                        when (e.statusCode) {
                            // These codes need user action first; request code 88888 makes
                            // onActivityResult call payHuawei again once that succeeds.
                            60050, 60055 -> {
                                // 需要用户处理，拉起处理页面后再次支付
                                val status = e.status
                                if (status != null) {
                                    if (status.hasResolution()) {
                                        try {
                                            status.startResolutionForResult(this, 88888)
                                        } catch (exp: IntentSender.SendIntentException) {
                                            dismissLoadingExt()
                                            ToastUtils.showLong("调用支付失败")
                                        }
                                    }
                                }
                            }
                            // obtainOwnedPurchases consumes each owned item and then starts the
                            // purchase again.
                            60051 -> {
                                // 商品已拥有，先消耗再重新支付
                                obtainOwnedPurchases()//补单
                            }
                            else -> {
                                //失败 调用支付失败
                                dismissLoadingExt()
                                ToastUtils.showLong("调用支付失败")
                            }
                        }
                    }
                }
                // Only the first matching product is used.
                break
            }
        }
    }

    /**
     * Fetches the purchases the user already owns for price type 0, the same type used in
     * payHuawei, and consumes each one with rePay set.
     */
    private fun obtainOwnedPurchases() {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.setPriceType(0)
        val task = Iap.getIapClient(this).obtainOwnedPurchases(ownedPurchasesReq)
        task.addOnSuccessListener { result ->
            if (result != null && result.inAppPurchaseDataList != null) {
                // Each owned item that is consumed successfully starts payHuawei again, so a list
                // of several items can start several purchase attempts.
                for (i in result.inAppPurchaseDataList.indices) {
                    val inAppPurchaseData = result.inAppPurchaseDataList[i]
                    val inAppSignature = result.inAppSignature[i]
                    try {
                        // InAppPurchaseData parses the JSON string; a parse failure ends that item
                        // with a failure toast.
                        val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseData)
                        consumeOwnedPurchase(inAppPurchaseDataBean, true)
                    } catch (e: JSONException) {
                        ToastUtils.showLong("支付失败")
                        dismissLoadingExt()
                    }
                }
            }
        }.addOnFailureListener { e ->
            // 处理错误
            if (e is IapApiException) {
                val status = e.status!!
                val returnCode = e.statusCode
            }
            // Any failure to list owned purchases closes the loading dialog and shows a failure
            // toast.
            dismissLoadingExt()
            ToastUtils.showLong("支付失败")
        }
    }

    /**
     * Checks that the Huawei IAP environment is ready before buying. A ready environment goes
     * straight to payHuawei, code 60050 gets a resolution under request code 66666, and code 60054
     * shows a region-unsupported toast.
     */
    private fun checkHuawReady() {
        showLoadingExt("请求支付中...")
        try {

            val task =
                Iap.getIapClient(this).isEnvReady()
            task
                .addOnSuccessListener { result -> payHuawei() }
                .addOnFailureListener { e ->
                    if (e is IapApiException) {
                        val status = e.status
                        if (status.statusCode == 60050) {
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(this, 66666)
                                } catch (exp: IntentSender.SendIntentException) {
                                    //失败 调起支付失败
                                    dismissLoadingExt()
                                    ToastUtils.showLong("调起支付失败")
                                }
                            } else {
                                //失败 调起支付失败
                                dismissLoadingExt()
                                ToastUtils.showLong("调起支付失败")
                            }
                        } else if (status.statusCode == 60054) {
                            dismissLoadingExt()
                            ToastUtils.showLong("当前地区不支持华为应用内支付")
                        }
                    } else {
                        dismissLoadingExt()
                        ToastUtils.showLong("调起支付失败")
                    }
                }
        } catch (exp: java.lang.Exception) {
            dismissLoadingExt()
            ToastUtils.showLong("调起支付失败")
        }
    }

    /**
     * Routes the Huawei resolution and payment results by the request codes used in this class:
     * 66666 for the environment check, 8000 for the payment page and 88888 for user action before
     * a retry.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            66666 ->                 // 解析返回码，成功则重新发起支付
                if (data != null) {
                    // A return code of 0 means the environment issue was resolved, so the purchase
                    // is started.
                    val returnCode = IapClientHelper.parseRespCodeFromIntent(data)
                    if (returnCode != 0) {
                        //失败 调起支付失败
                        dismissLoadingExt()
                        ToastUtils.showLong("调起支付失败")
                    } else {
                        payHuawei()
                    }
                    IapClientHelper.parseCarrierIdFromIntent(data)
                }
            8000 -> {                // 支付页面返回
                if (data == null) {
                    dismissLoadingExt()
                    ToastUtils.showLong("调起支付失败")
                    return
                }

                // Parses the payment page result, then handles user cancel (60000), owned-item
                // (60051), success (0) and every other code as failure.
                val result = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data)
                when (result.returnCode) {
                    60000 -> {
                        dismissLoadingExt()
                        ToastUtils.showLong("取消支付")
                    }
                    60051 -> {
                        dismissLoadingExt()
                        ToastUtils.showLong("支付失败")
                    }
                    0 -> {
                        val inAppPurchaseData = result.inAppPurchaseData
                        val algorithm = result.signatureAlgorithm
                        val inAppDataSignature = result.inAppDataSignature

                        // 使用内购公钥验签
                        if (!doCheck(
                                inAppPurchaseData,
                                inAppDataSignature,
                                iapPublicKey,
                                algorithm ?: ""
                            )
                        ) {
                            dismissLoadingExt()
                            ToastUtils.showLong("支付失败")
                            return
                        }

                        val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseData)
                        // 消耗已购商品
                        consumeOwnedPurchase(inAppPurchaseDataBean)

                        // 校验支付状态是否已支付。
                        if (inAppPurchaseDataBean.purchaseState == InAppPurchaseData.PurchaseState.PURCHASED
                        ) {
                            val orderID = inAppPurchaseDataBean.orderID
                            val payOrderId = inAppPurchaseDataBean.payOrderId
                            showLoadingExt("支付完成，订单确认中...")
                            val token = CacheUtil.getToken()
                            // Sends both order ids, the product and the raw signed data to the
                            // server for confirmation.
                            payViewModel.setHuaweiPayResult(
                                token,
                                orderID,
                                payOrderId,
                                productid,
                                inAppPurchaseData,
                                inAppDataSignature
                            )

                        } else {
                            ToastUtils.showLong("支付失败")
                        }

                        dismissLoadingExt()
                    }
                    -1, 1 -> {
                        dismissLoadingExt()
                        ToastUtils.showLong("支付失败")
                    }
                    else -> {
                        dismissLoadingExt()
                        ToastUtils.showLong("支付失败")
                    }
                }
            }

            88888 ->                  // 用户处理完成后再次发起支付
                if (IapClientHelper.parseRespCodeFromIntent(data) == 0) {
                    payHuawei()
                }
        }
    }


    /**
     * Consumes a purchase by its token. With rePay, a successful consume starts payHuawei again
     * and a failed one shows a failure toast; without it, only the consume happens.
     */
    private fun consumeOwnedPurchase(payResult: InAppPurchaseData, rePay: Boolean = false) {
        val consumeOwnedPurchaseReq = ConsumeOwnedPurchaseReq()
        consumeOwnedPurchaseReq.setPurchaseToken(payResult.purchaseToken)
        val consumeTask = Iap.getIapClient(this)
            .consumeOwnedPurchase(consumeOwnedPurchaseReq)
        consumeTask.addOnSuccessListener { result ->
            if (rePay)
                payHuawei()
        }
            .addOnFailureListener { e ->
                if (e is IapApiException) {
                    val status = e.status!!
                    val returnCode = e.statusCode
                }
                if (rePay) {
                    dismissLoadingExt()
                    ToastUtils.showLong("支付失败")
                }
            }
    }

}
