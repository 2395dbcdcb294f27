/*
 * Stand-in for com.pelrorio.arcprogressbar.ArcProgressBar (not served in the API the app calls):
 * a 270-degree arc filled to progress out of progressMax, a tick at each special scale, the
 * title (the progress number when its string is unset) and the subtitle under it.
 */
package com.pelrorio.arcprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressBar extends View {
    private static final float START = 135, SWEEP = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressMax = 100, subProgressMax = 100, subProgress;
    private float progress, scaleValuePercent = 1f;
    private List<Integer> specialScales = new ArrayList<>();
    private DrawString title = new DrawString(null, 0f, 48);
    private DrawString subTitleDesc = new DrawString("", 0.3f, 32);

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setSubProgressMax(int subProgressMax) {
        this.subProgressMax = subProgressMax;
        invalidate();
    }

    public void setSubProgress(int subProgress) {
        this.subProgress = subProgress;
        invalidate();
    }

    /** Runs the progress up to value over duration milliseconds. */
    public void progress(int value, boolean animate, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setSpecialScales(List<Integer> specialScales) {
        this.specialScales = specialScales;
        invalidate();
    }

    public void setScaleValuePercent(float scaleValuePercent) {
        this.scaleValuePercent = scaleValuePercent;
        invalidate();
    }

    public DrawString getTitle() {
        return title;
    }

    public void setTitle(DrawString title) {
        this.title = title;
        invalidate();
    }

    public DrawString getSubTitleDesc() {
        return subTitleDesc;
    }

    public void setSubTitleDesc(DrawString subTitleDesc) {
        this.subTitleDesc = subTitleDesc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()), stroke = size / 14, radius = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        paint.setColor(Color.rgb(46, 125, 50));
        canvas.drawArc(oval, START, SWEEP * Math.min(progress, progressMax) / progressMax, false, paint);
        paint.setColor(Color.rgb(255, 179, 0));
        canvas.drawArc(oval, START, SWEEP * Math.min(subProgress, subProgressMax) / subProgressMax, false, paint);
        paint.setStrokeWidth(stroke / 4);
        paint.setColor(Color.DKGRAY);
        for (int scale : specialScales) {
            double angle = Math.toRadians(START + SWEEP * scale / progressMax);
            float inner = radius - stroke * scaleValuePercent, outer = radius + stroke / 2;
            canvas.drawLine(cx + inner * (float) Math.cos(angle), cy + inner * (float) Math.sin(angle),
                    cx + outer * (float) Math.cos(angle), cy + outer * (float) Math.sin(angle), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        drawString(canvas, title, title.string == null ? String.valueOf(Math.round(progress)) : title.string, cx, cy, radius);
        drawString(canvas, subTitleDesc, subTitleDesc.string, cx, cy, radius);
    }

    private void drawString(Canvas canvas, DrawString text, String value, float cx, float cy, float radius) {
        if (value == null || value.isEmpty()) return;
        paint.setTextSize(text.size);
        canvas.drawText(value, cx, cy + radius * text.percent, paint);
    }
}
