/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; PieChart draws a plain pie, and
 * the settings that it does not draw are taken and dropped.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A plain pie: one slice per entry, its angle the entry's share of the total, from the rotation
 * angle on, in the data set's colours; then the hole and the centre text when they are enabled.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private CharSequence centerText;
    /**
     * Fields start at Java defaults: no hole, no centre text, hole radius 0 and rotation 0. The
     * library starts with the hole and centre text drawn, a 50% hole and a rotation of 270
     * degrees.
     */
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private boolean drawCenterText;
    private float rotationAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getEntries();
        List<Integer> colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0) return;

        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            paint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        float holeRadiusPx = radius * holeRadius / 100f;
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadiusPx, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            int width = (int) Math.max(1, drawHole ? 2 * holeRadiusPx : 2 * radius);
            StaticLayout text = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - text.getHeight() / 2f);
            text.draw(canvas);
            canvas.restore();
        }
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }

    /**
     * Does nothing in this stub. The library highlights the given slices.
     */
    public void highlightValues(Highlight[] highlighted) { }

    /**
     * The listener is dropped, so it is never called, unlike the library, which reports taps on
     * slices.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { }

    /**
     * Ignored here, as no slice values are drawn at all. The library shows the values as
     * percentages of the total.
     */
    public void setUsePercentValues(boolean usePercentValues) { }

    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    public void setDragDecelerationFrictionCoef(float coef) { }

    public void setCenterText(CharSequence centerText) { this.centerText = centerText; }
    public CharSequence getCenterText() { return centerText; }

    public void setDrawHoleEnabled(boolean drawHole) { this.drawHole = drawHole; }

    public void setHoleColor(int holeColor) { this.holeColor = holeColor; }

    public void setTransparentCircleColor(int color) { }

    public void setTransparentCircleAlpha(int alpha) { }

    public void setHoleRadius(float holeRadius) { this.holeRadius = holeRadius; }

    public void setTransparentCircleRadius(float radius) { }

    public void setDrawCenterText(boolean drawCenterText) { this.drawCenterText = drawCenterText; }

    public void setRotationAngle(float rotationAngle) { this.rotationAngle = rotationAngle; }

    public void setRotationEnabled(boolean rotationEnabled) { }

    public void setHighlightPerTapEnabled(boolean highlightPerTap) { }

    /** No animation is run. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) { }

    public void setEntryLabelColor(int color) { }

    public void setEntryLabelTextSize(float size) { }
}
