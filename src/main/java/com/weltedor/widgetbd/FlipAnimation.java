/*
 * Turns a view one full revolution about its vertical axis, around a pivot point given at
 * construction. initialize creates the Camera that applyTransformation reads, so the framework
 * must call initialize before any frame is computed. Each frame interpolates the angle and writes
 * the camera's 3D rotation into the transformation matrix. It then shifts that matrix so the turn
 * is centred on the pivot.
 */
package com.weltedor.widgetbd;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
    private Camera      camera;

    /**
     * Creates a new flip animation.
     * @param pivotX       center X
     * @param pivotY       center Y
     */
    public FlipAnimation(float pivotX, float pivotY) {
        this.fromDegrees  = 0;
        this.toDegrees    = -360;
        this.pivotX      = pivotX;
        this.pivotY      = pivotY;
        this.depth       = 0;
        this.reverse = false;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // At interpolatedTime 0.25 this gives 0 + (-360 * 0.25) = -90 degrees, which leaves the
        // view edge-on.
        float degrees = fromDegrees +
            ((toDegrees - fromDegrees) * interpolatedTime);

        float centerX = this.pivotX;
        float centerY = this.pivotY;
        Camera  camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore stop camera state from building up across frames. The pre- and
        // post-translations below move the pivot to the origin for the rotation and then back.
        camera.save();
        if	(reverse) {		//노출
        	camera.translate(0, 0, depth * interpolatedTime);
        }	else {		//사라짐
        	camera.translate(0, 0 ,depth * (1 - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

	@Override
    public final void initialize(int width, int height,
            int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
