/*
 * Spins a view one full turn about its vertical axis, from 0 to -360 degrees, around a pivot
 * passed to the constructor. Each frame interpolates the angle, rotates a Camera about Y, copies
 * its projection into the frame's matrix and shifts the matrix so the turn centers on the pivot.
 * The Camera comes from initialize, which the animation framework calls before
 * applyTransformation.
 */
package com.weltedor.uikit;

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
    private final boolean reverse;
    private Camera camera;

    public FlipAnimation(float param1, float param2) {
    	fromDegrees = 0.0F;
    	toDegrees = -360.0F;
    	centerX = param1;
    	centerY = param2;
    	depth = 0.0F;
    	reverse = false;
    }

    @Override
    protected final void applyTransformation(float paramFloat, Transformation paramTransformation) {
    	float f1 = fromDegrees;
    	float f2 = toDegrees;
    	// Linear in interpolated time: at 0.25 the angle is 0 + (-360 - 0) * 0.25 = -90 degrees.
    	f1 += (f2 - f1) * paramFloat;
    	f2 = centerX;
    	float f3 = centerY;
    	Camera localCamera = camera;
    	Matrix localMatrix = paramTransformation.getMatrix();
	
		localCamera.save();
		if (reverse) localCamera.translate(0.0F, 0.0F, depth * paramFloat);
		else localCamera.translate(0.0F, 0.0F, depth * (1.0F - paramFloat));
		localCamera.rotateY(f1);
		localCamera.getMatrix(localMatrix);
		localCamera.restore();
		// Moving the pivot to the origin before the camera matrix and back after makes the
		// rotation center on (centerX, centerY); f2 now holds centerX.
		localMatrix.preTranslate(-f2, -f3);
		localMatrix.postTranslate(f2, f3);
    }

    @Override
    public final void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    	super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    	camera = new Camera();
    }
}
