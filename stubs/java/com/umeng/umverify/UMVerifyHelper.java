// Stand-in for Umeng U-Verify (com.umeng.umverify): one-tap login through the carrier is unavailable here (no
// SIM card or carrier service); asking for a login token is answered by onTokenFailed.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {

    /** The SDK's code for "no SIM card / mobile network". */
    public static final String CODE_ENV_UNAVAILABLE = "600007";

    private final UMTokenResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    /** The environment check fails: there is no carrier to verify the number with. */
    public void checkEnvAvailable(int type) {
        fail("当前环境不支持一键登录：无SIM卡或移动网络");
    }

    public void getLoginToken(Context context, int timeout) {
        fail("一键登录不可用，请使用其他方式登录");
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail(String message) {
        if (listener == null) {
            return;
        }
        String json;
        try {
            json = new JSONObject().put("code", CODE_ENV_UNAVAILABLE).put("msg", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onTokenFailed(json));
    }
}
