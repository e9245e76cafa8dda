/*
 * Draws a TextView that can carry a filled dot in its top-right corner. setNewIconVisible stores
 * the flag and invalidates the view, and onDraw paints the dot over the text only while the flag
 * is set.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/** A tab title with a small red dot at its top right while there is something new. */
public class NewIconTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean newIconVisible;

    public NewIconTextView(Context context) {
        super(context);
        paint.setColor(0xFFE53935);
    }

    public boolean isNewIconVisible() {
        return newIconVisible;
    }

    public void setNewIconVisible(boolean visible) {
        newIconVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (newIconVisible) {
            // The radius is 3 dp converted to pixels. At density 2 it is 6 px, so the circle is
            // centred at (width − 6, 6) and touches the top and right edges.
            float r = 3 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r, r, r, paint);
        }
    }
}
