package com.weltedor.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Spins a view one full turn around the Y axis through pivotX, pivotY. depth is 0, so no Z
 * translation is applied.
 */
public final class FlipAnimation extends Animation {
	
    /**
     * The start angle of the rotation.
     */
    private final float startAngle;

    /**
     * The end angle of the rotation.
     */
    private final float endAngle;

    /**
     * The X coordinate of the center of the rotation.
     */
    private final float pivotX;

    /**
     * The Y coordinate of the center of the rotation.
     */
    private final float pivotY;

    /**
     * The Z coordinate of the camera.
     */
    private final float depth;

    /**
     * True if the Z translation grows with time, false if it shrinks.
     */
    private final boolean reverse;

    /**
     * Camera used to compute the 3D transformation.
     */
    private Camera camera;
	
    /**
     * Creates a full rotation on the Y axis, from 0 to -360 degrees,
     * around the given pivot point.
     *
     * @param pivotX The X center of the 3D rotation.
     * @param pivotY The Y center of the 3D rotation.
     */
    public FlipAnimation(float pivotX, float pivotY) {
        this.startAngle = 0;
        this.endAngle = -360;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = 0;
        this.reverse = false;
    }
    
    
	@Override 
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is created here, so applyTransformation must not run before initialize.
        camera = new Camera();
    }

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = startAngle;
        // Linear in interpolatedTime: at 0.25 the angle is -90 and the view is edge-on.
        float degrees = fromDegrees + (endAngle - startAngle) * interpolatedTime;
        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore stop the camera state from accumulating across frames.
        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after makes the turn happen
        // around pivotX, pivotY instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);	
	}

}
