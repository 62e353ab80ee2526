// Stand-in for NewbieGuide (com.app.hubert.guide.listener): told the inflated layout of a guide page.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
