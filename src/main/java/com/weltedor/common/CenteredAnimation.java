/*
 * Spins a view one full turn about its vertical axis, from 0 to -360 degrees, around the point
 * given to the constructor. The Android framework calls initialize, which creates the Camera,
 * before it calls applyTransformation once per frame. Each frame turns the interpolated time into
 * an angle, lets the Camera build a 3D rotation matrix, and shifts that matrix so the turn is
 * centred on the pivot.
 */
package com.weltedor.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CenteredAnimation extends Animation
{
    private Camera camera;

    private final float startAngle;

    private final float endAngle;

    private final float pivotX;

    private final float pivotY;

    private final float depth;

    private final boolean reverse;

    // -----------------------------------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param midX center of flip
     * @param midY center of flip
     */
    public CenteredAnimation(final float midX, final float midY)
    {
        startAngle = 0;
        endAngle = -360;

        pivotX = midX;
        pivotY = midY;

        depth = 0;
        reverse = false;
    }

    // -----------------------------------------------------------------------------------------
    /**
     * Apply transformation
     * 
     * @param interpolatedTime time
     * @param t transformation
     */
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t)
    {
        final float fromDegrees = startAngle;
        // At interpolatedTime 0.25 this gives 0 + (-360 - 0) * 0.25 = -90 degrees, so the view is
        // seen edge-on; at 1.0 it is face-on again after a full turn.
        final float degrees = fromDegrees + (endAngle - startAngle) * interpolatedTime;

        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's translate and rotate from stacking onto the previous
        // frame's.
        camera.save();
        if (reverse)
        {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        }
        else
        {
            // The view starts pushed back by depth and reaches z 0 at the end; reverse runs this
            // the other way.
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);

        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin first and back afterwards makes the turn happen about
        // (pivotX, pivotY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

    }

    // -----------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation reads this field, so it must not run before initialize.
        camera = new Camera();
    }
}
