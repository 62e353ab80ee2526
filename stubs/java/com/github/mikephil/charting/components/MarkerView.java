// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a marker made of a layout, drawn at the
// highlighted entry and kept inside the chart's bounds; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {

    private MPPointF offset = new MPPointF();
    private final MPPointF offsetForDrawing = new MPPointF();
    private WeakReference<Chart<?>> weakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset == null ? new MPPointF() : offset;
    }

    public void setOffset(float offsetX, float offsetY) {
        offset = new MPPointF(offsetX, offsetY);
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    public void setChartView(Chart<?> chart) {
        weakChart = new WeakReference<>(chart);
    }

    public Chart<?> getChartView() {
        return weakChart == null ? null : weakChart.get();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF wanted = getOffset();
        offsetForDrawing.x = wanted.x;
        offsetForDrawing.y = wanted.y;
        Chart<?> chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        if (posX + offsetForDrawing.x < 0) {
            offsetForDrawing.x = -posX;
        } else if (chart != null && posX + width + offsetForDrawing.x > chart.getWidth()) {
            offsetForDrawing.x = chart.getWidth() - posX - width;
        }
        if (posY + offsetForDrawing.y < 0) {
            offsetForDrawing.y = -posY;
        } else if (chart != null && posY + height + offsetForDrawing.y > chart.getHeight()) {
            offsetForDrawing.y = chart.getHeight() - posY - height;
        }
        return offsetForDrawing;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF drawOffset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + drawOffset.x, posY + drawOffset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
