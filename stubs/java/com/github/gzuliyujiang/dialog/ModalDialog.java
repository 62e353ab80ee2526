// Stand-in for AndroidPicker (com.github.gzuliyujiang.dialog): the bottom dialog of the pickers, a header
// with cancel, title and confirm above the picker's body.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {

    protected final Activity activity;
    protected final FrameLayout bodyView;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = headerText("取消", Color.parseColor("#666666"));
        titleView = headerText("", Color.parseColor("#222222"));
        okView = headerText("确定", Color.parseColor("#0081FF"));
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(50)));
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(50), 1f));
        header.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(50)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bodyView = new FrameLayout(activity);
        root.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Cancel here only dismisses. The library's ModalDialog also has an onCancel hook that
        // subclasses implement, which this stub lacks.
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            dismiss();
            onOk();
        });
    }

    private TextView headerText(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Width of the dialog in pixels. */
    public void setBodyWidth(int width) {
        bodyWidth = width;
    }

    /** Called after the confirm button closed the dialog. */
    protected abstract void onOk();

    public final TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public final View getCancelView() {
        return cancelView;
    }

    public final View getOkView() {
        return okView;
    }
}
