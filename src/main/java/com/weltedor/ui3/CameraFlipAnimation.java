/*
 * View animation that spins its target one full turn about the vertical axis, from 0 to -360
 * degrees, around a given pivot point; at interpolatedTime 0.5 the angle is -180.
 */
package com.weltedor.ui3;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CameraFlipAnimation extends Animation {
	
    private Camera camera;

    private final float pivotX;
    private final float pivotY;
    private final float startDegrees;
    private final float endDegrees;
    private final float depth;
    private final boolean reverse;

    public CameraFlipAnimation(float pivotX, float pivotY) {
        this.startDegrees = 0;
        this.endDegrees = -360;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = 0;
        this.reverse = false;
    }


    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
    	
        float degrees = startDegrees + ((endDegrees - startDegrees) * interpolatedTime);
        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // Saving and restoring the camera around each frame keeps rotations from accumulating
        // between frames. With depth fixed at 0, the z translation is always zero.
        camera.save();
        
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the pivot to the origin before the rotation and back after it, so the view turns
        // about (pivotX, pivotY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

    }

    
    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here, so applyTransformation relies on the framework calling initialize first.
        camera = new Camera();
    }
}
