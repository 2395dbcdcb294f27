/*
 * Stand-in for devlight.io.library.ArcProgressStackView (not served in the API the app calls):
 * draws one arc per model, nested from the outside in, each over its background ring and swept
 * to its progress out of 100.
 */
package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Model> models = new ArrayList<>();

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    public void setTextColor(int textColor) {
    }

    public void animateProgress() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 2 / (models.size() * 2 + 1);
        paint.setStrokeWidth(stroke * 0.8f);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke * (i * 2 + 1);
            oval.set(inset, inset, size - inset, size - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(oval, -90, 360, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, model.progress)) / 100, false, paint);
        }
    }

    public static class Model {
        final float progress;
        final int bgColor;
        final int color;

        public Model(String title, float progress, int bgColor, int color) {
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }
    }
}
