/*
 * Animation that spins a view about a vertical axis through a fixed pivot, sweeping from 0 to -360
 * degrees over its run. initialize creates the Camera that applyTransformation then uses on each
 * frame, so frames depend on initialize having run first.
 */
package com.weltedor.ldwidgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation 
{

    private final float fromDegrees;

    private final float toDegrees;

    private final float centerX;

    private final float centerY;

    private final float depth;

    private Camera camera;

    private final boolean reverse;

    /**
     * Rotates the content one full turn around the Y axis through the given center.
     */
    public FlipAnimation(float i_centerX, float i_centerY) 
    {
    	super();
        this.fromDegrees = 0.0f;
        this.toDegrees = -360.0f;
        this.centerX = i_centerX;
        this.centerY = i_centerY;
        this.depth = 0.0f;
        this.reverse = false;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) 
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) 
    {
            // The angle is linear in interpolated time: at 0.25 it is -90 degrees, and at 1.0 a
            // full turn returns to the start pose.
            float degrees = this.fromDegrees 
                    + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
            float centerX = this.centerX;
            float centerY = this.centerY;
            Camera camera = this.camera;

            Matrix matrix = t.getMatrix();

            // save and restore bracket the translate and rotate so the camera's state does not
            // build up from frame to frame.
            camera.save();
            if (this.reverse) 
            {
                camera.translate(0.0f, 0.0f, depth * interpolatedTime);
            } 
            else 
            {
                camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
            }
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // The pre and post translations move the pivot to the origin and back, so the rotation
            // turns about (centerX, centerY) rather than the view's top left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
    }
}
