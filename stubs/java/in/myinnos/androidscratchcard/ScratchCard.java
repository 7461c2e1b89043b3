package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the androidscratchcard library's view: a plain solid overlay over what lies under it,
 * kept as a grid of cells. A finger erases the cells it passes over, and after each touch the listener
 * is told the fraction erased so far, from 0 to 1.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    static final int CELLS = 20;
    final boolean[] erased = new boolean[CELLS * CELLS];
    int erasedCount;
    final Paint paint = new Paint();
    final float brushRadius;
    float lastX, lastY;
    OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9E9E9E);
        brushRadius = 20 * getResources().getDisplayMetrics().density;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int i = 0; i < erased.length; i++) {
            if (!erased[i]) {
                canvas.drawRect(i % CELLS * w, i / CELLS * h, (i % CELLS + 1) * w, (i / CELLS + 1) * h, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // erases along the path from the last point, in steps of half the brush
        int steps = Math.max(1, (int) (Math.hypot(x - lastX, y - lastY) / (brushRadius / 2)));
        for (int s = 0; s <= steps; s++) {
            erase(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) {
            listener.onScratch(this, erasedCount / (float) erased.length);
        }
        return true;
    }

    void erase(float x, float y) {
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int i = 0; i < erased.length; i++) {
            if (!erased[i] && Math.hypot((i % CELLS + 0.5f) * w - x, (i / CELLS + 0.5f) * h - y) <= brushRadius) {
                erased[i] = true;
                erasedCount++;
            }
        }
    }
}
