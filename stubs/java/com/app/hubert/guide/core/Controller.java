// Stand-in for NewbieGuide (com.app.hubert.guide.core): shows a guide's pages one after another over the
// activity (a dimmed layer with the highlighted views cut out, the page's layout on it) and remembers in
// SharedPreferences that the guide's label was shown.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFERENCES = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences preferences;
    private GuideLayout current;
    private int currentIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.preferences = builder.activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was shown before and alwaysShow is off. */
    public void show() {
        int shown = preferences.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        preferences.edit().putInt(builder.label, shown + 1).apply();
        showPage(0);
    }

    /** Shows the page at the index in place of the current one. */
    public void showPage(int index) {
        if (index < 0 || index >= builder.guidePages.size()) {
            throw new IllegalArgumentException("The Guide page position is out of range. current:" + index
                + ", range: [ 0, " + builder.guidePages.size() + " )");
        }
        removeLayout();
        currentIndex = index;
        Activity activity = builder.activity;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            root = (ViewGroup) activity.getWindow().getDecorView();
        }
        GuidePage page = builder.guidePages.get(index);
        GuideLayout layout = new GuideLayout(activity, page);
        current = layout;
        root.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layout, false);
            layout.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> showNextOrRemove());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(v -> showNextOrRemove());
        }
    }

    private void showNextOrRemove() {
        if (currentIndex + 1 < builder.guidePages.size()) {
            showPage(currentIndex + 1);
        } else {
            remove();
        }
    }

    /** Forgets that the guide with the label was shown, so that it shows again. */
    public void resetLabel(String label) {
        preferences.edit().putInt(label, 0).apply();
    }

    /** Takes the guide off the screen. */
    public void remove() {
        removeLayout();
        currentIndex = -1;
    }

    private void removeLayout() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** The dimmed layer of one page, with its highlighted views left clear; it takes all touches. */
    private static final class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] own = new int[2];
        private final int[] other = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saveId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xb2000000);
            getLocationOnScreen(own);
            for (View view : page.getHighLights()) {
                view.getLocationOnScreen(other);
                float left = other[0] - own[0];
                float top = other[1] - own[1];
                rect.set(left, top, left + view.getWidth(), top + view.getHeight());
                canvas.drawRect(rect, clearPaint);
            }
            canvas.restoreToCount(saveId);
        }
    }
}
