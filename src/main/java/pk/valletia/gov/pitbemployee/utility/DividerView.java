/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. The
 * constructor reads dash length, gap, stroke width, color and orientation once from the
 * DividerView styleable attributes. It keeps them in orientation and a single Paint, which onDraw
 * reuses on every draw.
 */
package pk.valletia.gov.pitbemployee.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import pk.valletia.gov.pitbemployee.R;

public final class DividerView extends View {

    public int orientation;

    public final Paint paint;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        // The theme resolves attrs against R.styleable.DividerView; the indices below are
        // positions in that styleable array, and each read has its own fallback.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl…leable.DividerView, 0, 0)");
        int dimen1;
        int dimen2;
        int dimen3;
        int color;
        try {
            dimen1 = obtainStyledAttributes.getDimensionPixelSize(1, 5);
            dimen2 = obtainStyledAttributes.getDimensionPixelSize(2, 5);
            dimen3 = obtainStyledAttributes.getDimensionPixelSize(3, 3);
            color = obtainStyledAttributes.getColor(0, Color.BLACK);
            int orientation = obtainStyledAttributes.getInt(4, 0);
            this.orientation = orientation;
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws, so every value
            // needed later is copied into locals first.
            obtainStyledAttributes.recycle();
        }
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) dimen3);
        // DashPathEffect takes alternating on and off lengths, so dimen2 is the dash and dimen1
        // the gap; with all defaults that gives a 5 px dash, a 5 px gap and a 3 px stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{(float) dimen2, (float) dimen1}, 0.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float startX;
        float startY;
        float stopX;
        float stopY;

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Orientation 0 draws a horizontal line through the middle, anything else a vertical one.
        if (orientation == 0) {
            // Half the height puts the horizontal line through the vertical center, for example y
            // = 20 in a 40 px tall view.
            startY = getHeight() * 0.5f;
            startX = 0.0f;
            stopX = (float) getWidth();
            stopY = startY;
        } else {
            startX = getWidth() * 0.5f;
            startY = 0.0f;
            stopY = (float) getHeight();
            stopX = startX;
        }
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
