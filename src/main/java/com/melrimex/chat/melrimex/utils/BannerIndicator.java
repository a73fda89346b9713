/* Written for this project from how its own code uses it: a row of dots under a ViewPager, the dot of the page shown drawn wider. */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a centred row of rounded dots, one per page of a ViewPager: the selected dot is twice as
 * wide and opaque white, the rest half-transparent white. setUpWidthViewPager copies the page
 * count and current item into count and selected, then a page listener keeps selected current and
 * redraws. onMeasure and onDraw both size the row as count dots plus gaps plus one extra dot
 * width, so the wider selected dot fits.
 */
public class BannerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;
    private final float gap;
    private int count;
    private int selected;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        gap = 6 * density;
    }

    /** Follows pager: one dot per page (counted when this is called) and the current page. */
    public void setUpWidthViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        // The measured width depends on count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 (dotSize and gap 12 px) with 3 pages: 36 + 24 + 12 = 72 px plus
        // padding; with 0 pages Math.max keeps the gap term at 0, giving 12 px.
        int width = (int) (count * dotSize + Math.max(0, count - 1) * gap + dotSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float total = count * dotSize + (count - 1) * gap + dotSize;
        // Uses the same total as onMeasure, so the row is centred; a view narrower than total
        // gives a negative start and the row spills past both edges.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        for (int i = 0; i < count; i++) {
            float width = i == selected ? dotSize * 2 : dotSize;
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            rect.set(x, top, x + width, top + dotSize);
            canvas.drawRoundRect(rect, dotSize / 2f, dotSize / 2f, paint);
            // Stepping by width keeps the selected dot's extra dotSize, which is the extra term in
            // total.
            x += width + gap;
        }
    }
}
