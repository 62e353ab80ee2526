/*
 * Shows the pay products that can be bought with points and exchanges one for a membership.
 * lazyLoadData requests the product list, and its observer keeps only items with is_for_convert
 * equal to 1. setPaylist then marks the chosen item and keeps checkData and productid in step with
 * it. ProxyClick is bound to the layout: exchange asks for confirmation before sending the token
 * and productid, and its success observer replaces the cached user and navigates back.
 */
package com.welrivia.app.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.databinding.FragmentUserExchangeBinding
import com.welrivia.app.ui.activity.PayActivity
import com.welrivia.app.ui.adapter.UserExchangeAdapter
import com.welrivia.app.ui.popup.VipDetail
import com.welrivia.app.viewmodel.request.RequestPayProductListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class ExchangeFragment : BaseFragment<BaseViewModel,FragmentUserExchangeBinding>() {

    /**
     * Id sent with the exchange request; it stays 0 until setPaylist runs after the list has
     * loaded.
     */
    var productid:Int=0

    private val exchangeViewModel: RequestPayProductListViewModel by viewModels()

    private var exchangeData:ArrayList<UserPayProductBean> = ArrayList()

    /**
     * Selected product whose exchange_score and short_name fill the confirmation text; it always
     * points at the same item as productid.
     */
    private var checkData:UserPayProductBean=UserPayProductBean()

    inner class ProxyClick{
      // No request is sent unless the positive button is pressed; the lambda reads productid when
      // it runs, so the latest grid selection is used.
      fun exchange(){
          showMessage(
              message = "确定花费${checkData.exchange_score}积分兑换${checkData.short_name}吗？",
              positiveButtonText = "确认",
              positiveAction = {
                  exchangeViewModel.exhcnageVip(CacheUtil.token,productid)
               },
              negativeButtonText = "取消"
          )
      }

        //查看特权详情
        fun showVipDetail(){
            VipDetail().show(childFragmentManager,"VIP_DETAIL")
            MobclickAgent.onEvent(context,"seevipdetail")
        }

        //加入VIP
         fun buy(){
            // A cached user with vip_type 2 gets a toast and no purchase screen; a null cached
            // user goes straight to PayActivity.
            CacheUtil.user?.apply {
                if(vip_type==2){
                    ToastUtils.showShort("永久会员不需要再购买会员了哦！")
                    // This returns from buy itself, not just the apply block, because apply takes
                    // an inline lambda.
                    return
                }
            }
            val intent = Intent(requireActivity(), PayActivity::class.java)
            startActivity(intent)
        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("兑换会员") { nav().navigateUp() }
        MobclickAgent.onEvent(context,"exchange")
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
        exchangeViewModel.payProductListResult()
    }
    override fun createObserver() {
        exchangeViewModel.apply{
            // Null data shows a failure toast instead of building the grid.
            payProductListResult.observe(viewLifecycleOwner) { resultState ->
                resultState.data?.apply {
                    // The filtered list replaces exchangeData, so grid positions index the same
                    // list that is displayed.
                    exchangeData=filter { i-> i.is_for_convert==1 } as ArrayList<UserPayProductBean>
                    setPaylist(exchangeData)
                }?:ToastUtils.showLong("获取数据失败")
            }

            exchangeSuccessResult.observe(viewLifecycleOwner) { resultState ->
                if (resultState.isSuccess) {
                    // The returned data replaces the cached user, and changeUserDataEvent lets
                    // other observers refresh their user display.
                    CacheUtil.user = resultState.data
                    ToastUtils.showLong("兑换成功")
                    eventViewModel.changeUserDataEvent.value=true
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

    }
    /**
     * 设置
     */
    fun setPaylist(paylist:ArrayList<UserPayProductBean>, position:Int=-1) {
        // -1 is the default used right after loading and checks the first item; a grid tap on the
        // third cell passes 2, clears is_check on every other item and sets productid to
        // exchangeData[2].id.
        if(position==-1){
            paylist[0].is_check=true
            checkData=exchangeData[0]
            productid=exchangeData[0].id
        }else{
            for(i in paylist.indices){
                paylist[i].is_check=(i==position)
            }
            checkData=exchangeData[position]
            productid=exchangeData[position].id
        }
        // A new adapter is built on every call so the changed check marks are drawn; with no
        // context the grid gets a null adapter.
        val mPayGridAdapter = context?.let { UserExchangeAdapter(it,paylist) }

        mDatabind.payGrid.adapter = mPayGridAdapter
        // The listener is set again on every call and always selects from exchangeData.
        mDatabind.payGrid.setOnItemClickListener { adapterView, view, i, l ->
            setPaylist(exchangeData,i)
        }

    }

}
