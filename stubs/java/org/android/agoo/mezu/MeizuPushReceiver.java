// Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu): no Meizu push service runs here, so the
// receiver ignores whatever it is sent.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
