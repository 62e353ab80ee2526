/*
 * Lets the user pick a membership product and a payment method, pays through Alipay or WeChat, and
 * then confirms the order with the server. lazyLoadData asks payViewModel for the product list,
 * and its observer hands the list to setPaylist, which marks one item checked and stores
 * productid. ProxyClick stores paytype and calls getPayInfo. The payInfoResult observer launches
 * the chosen payment app and records order_id. Alipay results come back through mHandler and are
 * reported with setPayStatus, while paySuccessEvent code 0 starts checkorder polling. A successful
 * paySuccessResult stops the polling, caches the user and navigates up.
 */
package com.welrivia.app.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.AliPayResult
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.data.model.response.GetPayInfoResponse
import com.welrivia.app.databinding.FragmentUserPayBinding
import com.welrivia.app.ui.adapter.UserPayAdapter
import com.welrivia.app.ui.popup.VipDetail
import com.welrivia.app.viewmodel.request.RequestPayProductListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class PayFragment : BaseFragment<BaseViewModel, FragmentUserPayBinding>() {
    /**
     * 0 selects WeChat and 1 selects Alipay, as read by the payInfoResult observer and
     * changePayType, so WeChat is the default until the user chooses.
     */
    private var paytype = 0
    /**
     * Stays 0 until setPaylist selects a product whose id is then sent by pay().
     */
    private var productid = 0
    private val payViewModel by viewModels<RequestPayProductListViewModel>()
    private var payData: ArrayList<UserPayProductBean> = ArrayList()
    /**
     * Filled from the pay info response and sent by every checkorder poll.
     */
    var order_id = ""
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so each polling round cancels this
     * one and assigns a fresh instance.
     */
    var checkorderTimer = Timer()
    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak", "ShowToast")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val result = AliPayResult(msg.obj as Map<String, String>)
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result is reported to the server only when both the merchant order
                        // number and the trade number parsed out of the response are non-null.
                        val out_trade_no = result.getAliPayResponseBean()?.alipay_trade_app_pay_response?.out_trade_no
                        val trade_no = result.getAliPayResponseBean()?.alipay_trade_app_pay_response?.trade_no
                        if (trade_no != null && out_trade_no != null) {
                            setPayStatus(out_trade_no, trade_no)
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // A status of 6001 shows the cancel toast, and every other status shows
                        // the failure toast.
                        ToastUtils.showLong("取消支付")
                    } else {
                        ToastUtils.showLong("支付失败")
                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        //绑定点击事件到变量click
        mDatabind.click = ProxyClick()

        requireView().findViewById<Toolbar>(R.id.toolbar).initClose("升级会员") {
            nav().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The list arrives later in the payProductListResult observer.
        payViewModel.payProductListResult()
    }

    override fun createObserver() {
        // 0: 支付成功, 1: 支付错误, 2: 取消支付
        eventViewModel.paySuccessEvent.observeInFragment(this, Observer {
            when (it) {
                0 -> {
                    showLoading("订单确认中...")
                    // The timer fires after 1 ms and then every 2000 ms, and each tick polls
                    // before it checks the count. Ticks 1 to 6 each call checkorder, and on tick 6
                    // tryTime reaches 6, which is greater than 5, so polling ends. That makes at
                    // most six calls over about ten seconds.
                    var tryTime = 0
                    // Cancelling first keeps two polling loops from running for the same order.
                    checkorderTimer.cancel()
                    checkorderTimer = Timer()
                    checkorderTimer.schedule(object : TimerTask() {
                        override fun run() {
                            tryTime++
                            payViewModel.checkorder(CacheUtil.token, order_id)
                            if (tryTime > 5) {
                                dismissLoading()
                                ToastUtils.showLong("支付失败")
                                checkorderTimer.cancel()
                            }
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
        })

        /**
         * Vip列表
         */
        payViewModel.payProductListResult.observe(viewLifecycleOwner, Observer { state ->
            if (state.data != null) {
                // Replacing payData matters because item clicks and setPaylist index into this
                // field.
                payData = state.data as ArrayList<UserPayProductBean>
                setPaylist(payData)
            } else {
                ToastUtils.showLong("获取数据失败")
            }
        })
        /**
         * 获取支付信息后调起支付
         */
        payViewModel.payInfoResult.observe(viewLifecycleOwner, Observer { resultState ->
            val data: GetPayInfoResponse? = resultState.data as GetPayInfoResponse?
            if (resultState.isSuccess) {
                if (paytype == 1) {
                    if (data != null) {
                        toAliPay(data.sign)
                    }
                } else if (paytype == 0) {
                    if (data != null) {
                        toWeiXinPay(data)
                    }
                }
                // Recorded after the payment app is launched, so any polling that follows uses
                // this order.
                order_id = data!!.order_id
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
        /**
         * 支付成功后界面展示
         */
        payViewModel.paySuccessResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                dismissLoading()
                checkorderTimer.cancel()
                // Replaces the cached user with the server's updated profile, and the event that
                // follows tells other screens to refresh.
                CacheUtil.user = resultState.data as UserInfoBean?
                ToastUtils.showLong("支付成功！")
                eventViewModel.changeUserDataEvent.value = true
                nav().navigateUp()
            } else {
                // Only Alipay failures show a message. For WeChat, a failed confirmation leaves
                // the timer polling until its six-try limit.
                if (paytype == 1) {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        })
    }


    /**
     * 微信支付
     */
    fun toWeiXinPay(order: GetPayInfoResponse) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        iwxapi.registerApp("YOUR_WX_APP_ID")
        val req = PayReq()
        req.appId = order.appid
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.packageValue = order.packageValue
        req.nonceStr = order.noncestr
        // The SDK expects a string, so the numeric timestamp is converted by concatenation.
        req.timeStamp = "" + order.timestamp
        req.sign = order.sign
        iwxapi.sendReq(req)
    }

    /**
     * 展示会员商品列表
     */
    fun setPaylist(paylist: ArrayList<UserPayProductBean>, position: Int = -1) {
        // The default position -1 auto-selects the item whose vip_time is 365. If several items
        // match, the last one sets productid, and if none matches, productid keeps its previous
        // value and no item is checked.
        if (position == -1) {
            for (i in paylist.indices) {
                if (paylist[i].vip_time == 365) {
                    payData[i].product_intro
                    productid = payData[i].id
                    paylist[i].is_check = true
                } else {
                    paylist[i].is_check = false
                }
            }
        } else {
            for (j in paylist.indices) {
                // Exactly one item ends up checked, namely the clicked one.
                paylist[j].is_check = j == position
            }
            // This reads payData, not paylist, so callers must pass payData itself, as the item
            // click listener does.
            productid = payData[position].id
        }
        // A new adapter is built on every call. It is null when the fragment has no context, which
        // leaves the grid empty.
        val adapter: UserPayAdapter? = context?.let { UserPayAdapter(it, paylist) }
        //获取 GridView...
        val gridView = requireView().findViewById<GridView>(R.id.pay_grid)
        gridView.adapter = adapter
        // The listener is set again on each call, and each click reruns setPaylist to rebuild the
        // adapter with the new selection.
        requireView().findViewById<GridView>(R.id.pay_grid)
            .setOnItemClickListener { _, _, position, _ ->
                setPaylist(payData, position)
            }
    }


    /**
     * call alipay sdk pay. 调用支付宝sdk支付
     */
    private fun toAliPay(orderInfo: String) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread, and the result
        // map is handed back through mHandler with SDK_PAY_FLAG.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            //调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 在子线程中调用
        Thread(payRunnable).start()
    }

    /**
     * 上报支付状态
     */
    fun setPayStatus(order_id: String, trade_no: String) {
        showLoading("订单确认中...")
        // The server's answer is delivered to the paySuccessResult observer, which dismisses this
        // loading dialog on success.
        payViewModel.setpaystate(CacheUtil.token, order_id, trade_no)
    }


    inner class ProxyClick {
        /**
         * 选择支付方式
         */
        fun changePayType(type: Int) {
            // The choice is stored before the context check, so it takes effect even if the icons
            // cannot be redrawn.
            paytype = type
            val selected = R.drawable.ic_pay_selected
            val noSelected = R.drawable.ic_pay_no_selected
            if (type == 0) {
                val context: Context = context ?: return
                Glide.with(context).load(selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(requireView().findViewById<ImageView>(R.id.wxpay_img))
                Glide.with(context).load(noSelected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(requireView().findViewById<ImageView>(R.id.alipay_img))
            } else {
                val context: Context = context ?: return
                Glide.with(context).load(noSelected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(requireView().findViewById<ImageView>(R.id.wxpay_img))
                Glide.with(context).load(selected)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(requireView().findViewById<ImageView>(R.id.alipay_img))
            }
        }

        /**
         * 支付
         */
        fun pay() {
            // Sends whichever product and payment type are currently stored, and the response
            // drives the payInfoResult observer.
            payViewModel.getPayInfo(CacheUtil.token, productid, paytype)
        }


        /**
         * 调起会员详情
         */
        fun showVipDetail() {
            VipDetail().show(childFragmentManager, "VIP_DETAIL")
        }
    }
}
