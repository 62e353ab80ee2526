// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a line chart that draws its data sets
// (straight or horizontal bezier lines, fill, circles), the axes with labels, grid and limit lines, the legend
// and the description; a touch highlights the nearest entry and shows the marker there, and with scaling and
// dragging enabled a pinch zooms and a drag pans along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final DecimalFormat labelFormat = new DecimalFormat("0.#");
    private final ScaleGestureDetector scaleDetector;
    /** The x range shown; the whole axis unless zoomed. */
    private float viewMinX;
    private float viewMaxX;
    private float lastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the x range is zoomed here, and pinchZoom is never read, unlike MPAndroidChart,
        // which with scaling on also zooms y and, with pinch zoom off, scales x and y apart.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomX(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        data.notifyDataChanged();
        xAxis.calculate(data.getXMin(), data.getXMax(), 0f);
        axisLeft.calculate(data.getYMin(), data.getYMax(), 0.1f);
        axisRight.calculate(data.getYMin(), data.getYMax(), 0.1f);
        fitScreen();
    }

    /** Shows the whole x range again after zooming or dragging. */
    public void fitScreen() {
        viewMinX = xAxis.getAxisMinimum();
        viewMaxX = xAxis.getAxisMaximum();
        invalidate();
    }

    private void zoomX(float factor, float focusPx) {
        float fullRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float range = viewMaxX - viewMinX;
        // The zoom stops at one twentieth of the full x range in this stub, unlike MPAndroidChart,
        // which sets no maximum zoom by default.
        float newRange = Math.max(fullRange / 20f, Math.min(fullRange, range / factor));
        float focus = valueForPixelX(focusPx);
        float share = range == 0f ? 0.5f : (focus - viewMinX) / range;
        viewMinX = focus - newRange * share;
        viewMaxX = viewMinX + newRange;
        panX(0f);
    }

    private void panX(float deltaValue) {
        float range = viewMaxX - viewMinX;
        float min = Math.max(xAxis.getAxisMinimum(), Math.min(xAxis.getAxisMaximum() - range, viewMinX + deltaValue));
        viewMinX = min;
        viewMaxX = min + range;
        invalidate();
    }

    private boolean isZoomed() {
        return viewMaxX - viewMinX < xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
    }

    private float pixelX(float x) {
        float range = viewMaxX - viewMinX;
        return content.left + (range == 0f ? 0.5f : (x - viewMinX) / range) * content.width();
    }

    private float valueForPixelX(float px) {
        return viewMinX + (px - content.left) / Math.max(1f, content.width()) * (viewMaxX - viewMinX);
    }

    private float pixelY(float y) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        // Every data set is placed on the left axis's range here, unlike MPAndroidChart, which
        // places each set on the axis it depends on.
        return content.bottom - (range == 0f ? 0.5f : (y - axisLeft.getAxisMinimum()) / range) * content.height();
    }

    /**
     * This stub has no double-tap zoom and stops panning when the finger lifts, unlike
     * MPAndroidChart, which zooms in on a double tap and keeps panning with deceleration after a
     * fling, by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // This stub highlights as soon as a finger goes down and never removes the
                // highlight, unlike MPAndroidChart, which highlights on a tap and clears the
                // highlight when the same entry is tapped again.
                highlightAt(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    break;
                }
                if (dragEnabled && isZoomed()) {
                    panX(valueForPixelX(lastTouchX) - valueForPixelX(event.getX()));
                } else {
                    highlightAt(event.getX());
                }
                lastTouchX = event.getX();
                break;
            default:
                break;
        }
        return true;
    }

    /** Highlights the entry nearest to the touched x. */
    private void highlightAt(float px) {
        float x = valueForPixelX(px);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry entry : sets.get(i).getValues()) {
                float distance = Math.abs(entry.getX() - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.getX(), entry.getY(), i);
                }
            }
        }
        highlighted = best;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        float labelHeight = dp(axisLeft.getTextSize()) + dp(4);
        float leftLabels = axisLeft.isEnabled() ? widestLabel(axisLeft) + dp(6) : dp(15);
        float rightLabels = axisRight.isEnabled() ? widestLabel(axisRight) + dp(6) : dp(15);
        float top = xAxis.isEnabled() ? labelHeight + dp(4) : dp(15);
        float bottom = legend.isEnabled() ? dp(legend.getTextSize()) + dp(16) : dp(15);
        content.set(leftLabels, top, getWidth() - rightLabels, getHeight() - bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        if (xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawXLimitLines(canvas);
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawYLimitLines(canvas);
        }
        int saveId = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saveId);
        if (!xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawXLimitLines(canvas);
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawYLimitLines(canvas);
        }
        drawHighlight(canvas);
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(5), getHeight() - dp(5), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private float widestLabel(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        return Math.max(textPaint.measureText(labelFormat.format(axis.getAxisMaximum())),
            textPaint.measureText(labelFormat.format(axis.getAxisMinimum())));
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        // Both axes take their line count from the x axis and split their range evenly here,
        // unlike MPAndroidChart, which uses each axis's own label count and rounds to readable
        // steps.
        int steps = Math.max(1, xAxis.getLabelCount() - 1);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= steps; i++) {
            float x = viewMinX + (viewMaxX - viewMinX) * i / steps;
            float px = pixelX(x);
            // Grid lines are drawn whatever the axis settings in this stub, unlike MPAndroidChart,
            // which lets each axis turn its grid lines off.
            paint.setColor(Color.rgb(220, 220, 220));
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            if (xAxis.isEnabled()) {
                canvas.drawText(labelFormat.format(x), px, content.top - dp(4), textPaint);
            }
        }
        for (int i = 0; i <= steps; i++) {
            float y = axisLeft.getAxisMinimum() + (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * i / steps;
            float py = pixelY(y);
            paint.setColor(Color.rgb(220, 220, 220));
            canvas.drawLine(content.left, py, content.right, py, paint);
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextSize(dp(axisLeft.getTextSize()));
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labelFormat.format(y), content.left - dp(3), py + dp(3), textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextSize(dp(axisRight.getTextSize()));
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(labelFormat.format(y), content.right + dp(3), py + dp(3), textPaint);
            }
        }
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.right, content.top, paint);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXLimitLines(Canvas canvas) {
        for (LimitLine line : xAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float px = pixelX(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            drawLimitLabel(canvas, line, px, true);
        }
    }

    private void drawYLimitLines(Canvas canvas) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float py = pixelY(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(content.left, py, content.right, py, paint);
            drawLimitLabel(canvas, line, py, false);
        }
    }

    private void drawLimitLabel(Canvas canvas, LimitLine line, float position, boolean vertical) {
        if (line.getLabel() == null || line.getLabel().isEmpty()) {
            return;
        }
        textPaint.setColor(line.getTextColor());
        textPaint.setTextSize(dp(line.getTextSize()));
        float offset = dp(4) + line.getLineWidth();
        float textHeight = dp(line.getTextSize());
        boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
            || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
        boolean topSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
            || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
        if (vertical) {
            textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = right ? position + offset : position - offset;
            float y = topSide ? content.top + offset + textHeight : content.bottom - offset;
            canvas.drawText(line.getLabel(), x, y, textPaint);
        } else {
            textPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = right ? content.right - offset : content.left + offset;
            float y = topSide ? position - offset : position + offset + textHeight;
            canvas.drawText(line.getLabel(), x, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        int count = (int) Math.ceil(values.size() * phaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        float firstX = pixelX(values.get(0).getX());
        float prevX = firstX;
        float prevY = pixelY(values.get(0).getY());
        line.moveTo(prevX, prevY);
        for (int i = 1; i < count; i++) {
            float x = pixelX(values.get(i).getX());
            float y = pixelY(values.get(i).getY());
            // CUBIC_BEZIER is drawn the same as HORIZONTAL_BEZIER here, unlike MPAndroidChart,
            // which bends a cubic line by the data set's cubic intensity.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float middleX = prevX + (x - prevX) / 2f;
                line.cubicTo(middleX, prevY, middleX, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, prevY);
                line.lineTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this)
                : defaultFillPosition();
            Path fill = new Path(line);
            fill.lineTo(prevX, pixelY(fillY));
            fill.lineTo(firstX, pixelY(fillY));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        for (int i = 0; i < count; i++) {
            Entry entry = values.get(i);
            float x = pixelX(entry.getX());
            float y = pixelY(entry.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleRadius() > 4f) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(4f), paint);
                }
            }
            if (set.getValueTextSize() > 0f && values.size() <= 100) {
                textPaint.setColor(Color.rgb(63, 63, 63));
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labelFormat.format(entry.getY()), x, y - dp(set.getCircleRadius()) - dp(2), textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    /** Fills to zero when the data crosses it, otherwise to the axis end nearest zero, like the library. */
    private float defaultFillPosition() {
        if (data.getYMax() > 0 && data.getYMin() < 0) {
            return 0f;
        }
        return data.getYMin() >= 0 ? axisLeft.getAxisMinimum() : axisLeft.getAxisMaximum();
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        float x = pixelX(highlighted.getX());
        float y = pixelY(highlighted.getY());
        if (x < content.left || x > content.right) {
            return;
        }
        highlighted.setDraw(x, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 187, 115));
        paint.setStrokeWidth(dp(0.5f));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (marker != null) {
            ILineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
            Entry entry = null;
            if (set != null) {
                for (Entry candidate : set.getValues()) {
                    if (candidate.getX() == highlighted.getX() && candidate.getY() == highlighted.getY()) {
                        entry = candidate;
                        break;
                    }
                }
            }
            if (entry != null) {
                marker.refreshContent(entry, highlighted);
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float x = content.left;
        float baseline = getHeight() - dp(6);
        float textSize = dp(legend.getTextSize());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(textSize);
        for (ILineDataSet set : data.getDataSets()) {
            float formSize = dp(Float.isNaN(set.getFormSize()) ? legend.getFormSize() : set.getFormSize());
            float middle = baseline - textSize / 3f;
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case NONE:
                case EMPTY:
                    break;
                case LINE:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? legend.getFormLineWidth() : set.getFormLineWidth()));
                    canvas.drawLine(x, middle, x + formSize, middle, paint);
                    break;
                case CIRCLE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, middle, formSize / 2f, paint);
                    break;
                default:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, middle - formSize / 2f, x + formSize, middle + formSize / 2f, paint);
                    break;
            }
            x += formSize + dp(5);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }
}
