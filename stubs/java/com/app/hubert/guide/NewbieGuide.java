// Stand-in for NewbieGuide (com.app.hubert.guide): starts building a guide over an activity; forgets that a
// guide was shown.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Forgets that the guide with the label was shown, so that it shows again. */
    public static void resetLabel(Context context, String label) {
        context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}
