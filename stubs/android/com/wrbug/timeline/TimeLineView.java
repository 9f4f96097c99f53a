/*
 * Stand-in for com.wrbug.timeline.TimeLineView (a timeline widget not served by any registry):
 * draws one point per label in a row, joined by a line, with the points up to the given position
 * marked.
 */
package com.wrbug.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {

    private static final int MARKED = 0xffff8f00;
    private static final int UNMARKED = 0xffbdbdbd;
    private static final int TEXT = 0xff616161;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private List<String> labels = new ArrayList<>();
    private int position;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** One point per label; points 1..position (counted from 1) are marked. */
    public void setPointStrings(List<String> labels, int position) {
        this.labels = new ArrayList<>(labels);
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = labels.size();
        float step = (float) getWidth() / n;
        float y = 16 * dp;
        paint.setStrokeWidth(2 * dp);
        for (int i = 0; i < n; i++) {
            float x = step * i + step / 2;
            paint.setColor(i + 1 < position ? MARKED : UNMARKED);
            if (i + 1 < n) {
                canvas.drawLine(x, y, x + step, y, paint);
            }
            paint.setColor(i < position ? MARKED : UNMARKED);
            canvas.drawCircle(x, y, (i < position ? 6 : 4) * dp, paint);
            paint.setColor(i < position ? MARKED : TEXT);
            canvas.drawText(labels.get(i), x, y + 24 * dp, paint);
        }
    }
}
