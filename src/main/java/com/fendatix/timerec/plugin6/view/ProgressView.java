/*
 * Draws a spinning arc that shrinks and grows while its colour fades through four RGB entries.
 * Each onDraw advances the rotation, sweep and colour by one step, draws the arc inside the bounds
 * set by onSizeChanged, and calls invalidate so that drawing repeats. The colour moves one unit
 * per channel per frame toward colors[colorIndex]; once it matches, the index advances and wraps
 * back to 0.
 */
package com.fendatix.timerec.plugin6.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Arrays;

public class ProgressView extends ProgressBar {

    RectF bounds;
    Paint paint;

    /**
     * The start angle in degrees. It grows by 5 per frame while sweep shrinks and by 15 per frame
     * while sweep grows.
     */
    int rotation = 0;
    int maxSweep = 320;
    /**
     * The drawn arc is maxSweep - sweep, so it starts near 0 and reaches 320 when sweep hits 0.
     * The flips test equality, so maxSweep must stay a multiple of the step of 10.
     */
    int sweep = maxSweep;

    int[] currentColor = { 0, 0, 0};
    boolean growing = false;
    /**
     * Starts at 1 because the colour begins at colors[0], so the first fade heads toward the
     * second entry.
     */
    int colorIndex = 1;

    final int colors[][] = new int[][] {
            {224,187,63},
            {224,46,25},
            {39,105,227},
            {51,130,49},
    };

    public ProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(255, colors[0][0],colors[0][1],colors[0][2]));
        // A copy is made so that stepping currentColor never changes the colors table.
        currentColor = Arrays.copyOf(colors[0], colors[0].length);
    }

    private void stepChannel(int cid) {
        // Moves the channel one unit toward its target. After a decrement the value is still at or
        // above the target, so the second test cannot also fire.
        if ( currentColor[cid] > colors[colorIndex][cid]) {
            --currentColor[cid];
        }
        if ( currentColor[cid] < colors[colorIndex][cid]) {
            ++currentColor[cid];
        }
    }
    private void stepColor() {
        stepChannel(0);
        stepChannel(1);
        stepChannel(2);
        // The index advances only when all three channels match. For example, going from
        // {224,187,63} to {224,46,25} takes 141 frames, set by the largest gap (187 - 46).
        if ( currentColor[0] == colors[colorIndex][0]
                && currentColor[1] == colors[colorIndex][1]
                && currentColor[2] == colors[colorIndex][2]
                ) {
            // Wraps after the last entry.
            if (colorIndex == colors.length - 1) {
                colorIndex = 0;
            } else {
                ++colorIndex;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (growing) {
            rotation+=15;
        } else {
            rotation+=5;
        }
        if (rotation == 360) {
            rotation = 1;
        }

        if (!growing) {
            // Starting from 320, sweep reaches 0 after 32 frames, flips to growing, and climbs
            // back to 320 in another 32 frames.
            sweep-=10;
        } else {
            sweep+=10;
        }
        if (sweep == 0 || sweep == maxSweep) {
            growing = !growing;
        }

        stepColor();
        paint.setColor(Color.argb(255, currentColor[0],currentColor[1],currentColor[2]));
        // Passing false for useCenter draws only the outline arc, with no wedge lines to the
        // centre.
        canvas.drawArc(bounds, rotation, maxSweep-sweep, false, paint);
        // Requesting another draw from inside onDraw keeps the animation running every frame while
        // the view is shown.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The 5-pixel inset keeps the 6-pixel stroke, which extends 3 pixels on each side of the
        // path, inside the view. bounds stays null until the first size change.
        bounds = new RectF(5, 5, w - 5, h - 5);
    }

}
