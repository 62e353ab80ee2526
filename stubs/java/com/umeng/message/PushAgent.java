// Stand-in for Umeng push (com.umeng.message): no push service is reachable here; starting it does nothing and
// no message ever arrives.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Switches receiving on; no message arrives either way. */
    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}
