/*
 * Clips whatever the base ImageView draws to a rounded rectangle over the whole view, with an 8 dp
 * corner radius. The path is rebuilt on every draw from the current size.
 */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView whose picture is clipped to rounded corners (room covers, avatars). */
public class NiceImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Set before super.onDraw, so only the picture is clipped; the background is drawn before
        // onDraw and keeps square corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
