/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A plain View (nothing drawn) that keeps the data and settings it is given. */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private float[] extraOffsets;
    private float dragDecelerationFrictionCoef;
    private CharSequence centerText;
    private boolean drawHole;
    private int holeColor;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float holeRadius;
    private float transparentCircleRadius;
    private boolean drawCenterText;
    private float rotationAngle;
    private boolean rotationEnabled;
    private boolean highlightPerTap;
    private int animationMillisY;
    private int entryLabelColor;
    private float entryLabelTextSize;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }

    public void highlightValues(Highlight[] highlighted) { this.highlighted = highlighted; }
    public Highlight[] getHighlighted() { return highlighted; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.listener = listener; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return listener; }

    public void setUsePercentValues(boolean usePercentValues) { this.usePercentValues = usePercentValues; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    public void setExtraOffsets(float left, float top, float right, float bottom) { extraOffsets = new float[]{left, top, right, bottom}; }
    public float[] getExtraOffsets() { return extraOffsets; }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }

    public void setCenterText(CharSequence centerText) { this.centerText = centerText; }
    public CharSequence getCenterText() { return centerText; }

    public void setDrawHoleEnabled(boolean drawHole) { this.drawHole = drawHole; }
    public boolean isDrawHoleEnabled() { return drawHole; }

    public void setHoleColor(int holeColor) { this.holeColor = holeColor; }
    public int getHoleColor() { return holeColor; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public int getTransparentCircleColor() { return transparentCircleColor; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }

    public void setHoleRadius(float holeRadius) { this.holeRadius = holeRadius; }
    public float getHoleRadius() { return holeRadius; }

    public void setTransparentCircleRadius(float radius) { transparentCircleRadius = radius; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setDrawCenterText(boolean drawCenterText) { this.drawCenterText = drawCenterText; }
    public boolean isDrawCenterTextEnabled() { return drawCenterText; }

    public void setRotationAngle(float rotationAngle) { this.rotationAngle = rotationAngle; }
    public float getRotationAngle() { return rotationAngle; }

    public void setRotationEnabled(boolean rotationEnabled) { this.rotationEnabled = rotationEnabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setHighlightPerTapEnabled(boolean highlightPerTap) { this.highlightPerTap = highlightPerTap; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }

    /** No animation is run; the duration is only kept. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) { animationMillisY = durationMillis; }
    public int getAnimationMillisY() { return animationMillisY; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public int getEntryLabelColor() { return entryLabelColor; }

    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
    public float getEntryLabelTextSize() { return entryLabelTextSize; }
}
