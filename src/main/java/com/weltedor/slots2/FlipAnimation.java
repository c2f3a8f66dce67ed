/*
 * Spins a view one full turn about a vertical axis through a given pivot, as a 3D rotation made
 * with a Camera; initialize creates the Camera that every applyTransformation frame uses, so
 * initialize must run first.
 */
package com.weltedor.slots2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
	
	//--------------------------------------------------------------------------------
	// Properties
	//--------------------------------------------------------------------------------
	
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	
	private Camera camera;

	//--------------------------------------------------------------------------------
	// Constructor
	//--------------------------------------------------------------------------------
	
	public FlipAnimation(float pivotX, float pivotY) {
		this.fromDegrees = 0.0f;
		this.toDegrees = -360.0f;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = 0.0f;
		this.reverse = false;
	}

	//--------------------------------------------------------------------------------
	// Methods
	//--------------------------------------------------------------------------------
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		final float fromDegrees = this.fromDegrees;
		// The angle is linear in time: at interpolatedTime 0.25 it is 0 + (-360 - 0) * 0.25 = -90,
		// so the view is edge-on.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

		final float centerX = pivotX;
		final float centerY = pivotY;
		final Camera camera = this.camera;

		final Matrix matrix = transformation.getMatrix();

		// save and restore wrap each frame's moves so translation and rotation do not pile up
		// across frames.
		camera.save();
		
		// With depth fixed at 0, both branches translate by zero.
		if (reverse) camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		else camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin first and back afterward makes the turn happen about
		// (pivotX, pivotY), not the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
	
	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
	
}
