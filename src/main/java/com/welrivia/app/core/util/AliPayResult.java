/*
 * Wraps the map returned by the Alipay SDK's payV2 call. The constructor copies the three known
 * keys into fields and ignores any other key. When a result string is present, it parses that
 * string with Gson into AliPayResponseBean, whose nested field names match the response JSON keys
 * directly. After construction the object is read only through its getters.
 */
package com.welrivia.app.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * The result map of the Alipay SDK's payV2: resultStatus, result (the JSON of the trade response) and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private AliPayResponseBean aliPayResponseBean;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, including the parsed bean.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // An empty or missing result skips parsing, so getAliPayResponseBean returns null.
        if (!TextUtils.isEmpty(result)) {
            try {
                aliPayResponseBean = new Gson().fromJson(result, AliPayResponseBean.class);
            } catch (JsonSyntaxException e) {
                aliPayResponseBean = null;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public AliPayResponseBean getAliPayResponseBean() {
        return aliPayResponseBean;
    }

    //支付宝返回的 result
    public static class AliPayResponseBean {
        public TradeAppPayResponse alipay_trade_app_pay_response;
        public String sign;
        public String sign_type;
    }

    public static class TradeAppPayResponse {
        public String code;
        public String msg;
        public String app_id;
        public String out_trade_no;
        public String trade_no;
        public String total_amount;
        public String seller_id;
        public String charset;
        public String timestamp;
    }
}
