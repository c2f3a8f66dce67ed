/*
 * An animation that turns its target one full circle about the vertical axis through a fixed
 * pivot. For each frame, it builds the transform from a Camera rotation. The Camera is created in
 * initialize, which the framework calls when the animation starts on a view, so
 * applyTransformation relies on initialize having run first.
 */
package com.weltedor.slotmachineui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation
{
    private Camera camera;

    private final float startAngle;

    private final float endAngle;

    private final float pivotX;

    private final float pivotY;

    private final float depth;

    private final boolean reverse;

    // --------------------------------------------------------------------------------------------
    /**
     * @param x center of flip
     * @param y center of flip
     */
    public FlipAnimation(final float x, final float y)
    {
        startAngle = 0;
        endAngle = -360;

        pivotX = x;
        pivotY = y;

        depth = 0;
        reverse = false;
    }

    // --------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t)
    {
        final float fromDegrees = startAngle;
        // At interpolatedTime 0.5, the angle is 0 + (-360) * 0.5 = -180 degrees, with the view
        // seen from behind; at 1.0 it is back to face-on.
        final float degrees = fromDegrees + (endAngle - startAngle) * interpolatedTime;

        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera ca = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's translate and rotate from building on the last
        // frame's.
        ca.save();
        if (reverse)
        {
            ca.translate(0.0f, 0.0f, depth * interpolatedTime);
        }
        else
        {
            // depth is 0, so neither branch moves the camera along z.
            ca.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        ca.rotateY(degrees);

        ca.getMatrix(matrix);
        ca.restore();

        // Shifting the pivot to the origin and back makes the rotation happen about (pivotX,
        // pivotY) instead of the view's corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

    }

    // --------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
