/*
 * Loads the payable product list, checks whether a product can be bought, fetches payment info,
 * reports or checks a payment on the server, and exchanges a product for membership, posting each
 * outcome as an UpdateUiState on a LiveData. Each method passes an apiService call to request. On
 * success, request's lambda posts a true flag with the response. On failure, where a failure
 * lambda is given, it posts a false flag, a blank placeholder object and the error message.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.data.model.response.GetPayInfoResponse
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestPayProductListViewModel : BaseViewModel(){
    var payProductListResult : MutableLiveData<UpdateUiState<ArrayList<UserPayProductBean>>> = MutableLiveData()

    var checkInfoResult : MutableLiveData<UpdateUiState<Any>> = MutableLiveData()

    var payInfoResult : MutableLiveData<UpdateUiState<GetPayInfoResponse>> = MutableLiveData()

    /**
     * Shared by setpaystate, setHuaweiPayResult and checkorder, so observers see whichever of
     * these three finished last and cannot tell from the value which call produced it.
     */
    var paySuccessResult : MutableLiveData<UpdateUiState<UserInfoBean>> = MutableLiveData()

    var exchangeSuccessResult : MutableLiveData<UpdateUiState<UserInfoBean>> = MutableLiveData()

    /**
     * No failure lambda is passed, so a failed load posts nothing to payProductListResult from
     * here.
     */
    fun payProductListResult(){
        request({apiService.getPayProductList()},{
            payProductListResult.value = UpdateUiState(true,it)
        })

    }

    fun getproductavaliable(token:String, productid:Int){
        request({apiService.getproductavaliable(token,productid)},{
            checkInfoResult.value = UpdateUiState(true,it , it.toString())
        },{
            // On failure the data is a bare Any(), so observers must check the flag before using
            // the value.
            checkInfoResult.value = UpdateUiState(false, Any(),it.errorMsg)
        })

    }


    fun getPayInfo(token:String, productid:Int,paytype:Int){
        request({apiService.getPayInfo(token,productid,paytype)},{
            payInfoResult.value = UpdateUiState(true,it , it.toString())
        },{
            payInfoResult.value = UpdateUiState(false, GetPayInfoResponse(),it.errorMsg)
        })

    }

    fun setpaystate(token:String, order_id:String,trade_no:String) {
        request(
            {
                apiService.setpaystate(token,order_id,trade_no)
            },
            {
                // The success message is only the response's toString(), not a message from the
                // server.
                paySuccessResult.value = UpdateUiState(true,it,it.toString())
            },
            {
                paySuccessResult.value =
                    UpdateUiState(false, UserInfoBean(),it.errorMsg)
            }
        )
    }
    /**
     * Same result flow as setpaystate, but it also sends the product id and the content and sign
     * strings.
     */
    fun setHuaweiPayResult(token:String, order_id:String,trade_no:String,productId:Int,content:String,sign:String) {
        request(
            {
                apiService.setHuaweiPayResult(token,order_id,trade_no,productId,content,sign)
            },
            {
                paySuccessResult.value = UpdateUiState(true,it,it.toString())
            },
            {
                paySuccessResult.value =
                    UpdateUiState(false, UserInfoBean(),it.errorMsg)
            }
        )
    }
    fun checkorder(token:String, order_id:String) {
        request(
            {
                apiService.checkorder(token,order_id)
            },
            {
                paySuccessResult.value = UpdateUiState(true,it,it.toString())
            },
            {
                paySuccessResult.value =
                    UpdateUiState(false, UserInfoBean(),it.errorMsg)
            }
        )
    }
    /**
     * Posts to its own exchangeSuccessResult, so exchange outcomes never mix with the payment
     * results in paySuccessResult.
     */
    fun exhcnageVip(token:String, productid:Int) {
        request(
            {
                apiService.exchangeVip(token,productid)
            },
            {
                exchangeSuccessResult.value = UpdateUiState(true,it,it.toString())
            },
            {
                exchangeSuccessResult.value =
                    UpdateUiState(false, UserInfoBean(),it.errorMsg)
            }
        )
    }

}
