/*
 * Animation that turns a view one full turn about its vertical axis, 0 to -360 degrees, pivoting
 * on the given centre. The Camera is made in initialize, which the framework calls before
 * applyTransformation.
 */
package com.weltedor.uilarge;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Flip3dAnimation(float centerX, float centerY) {
		this.fromDegrees = 0f;
		this.toDegrees = -360f;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 0f;
		this.reverse = false;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// The angle is linear in interpolated time, so at 0.5 it is -180 degrees.
		float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();

		// save and restore stop each frame's changes from building up on the shared camera.
		camera.save();
		if (this.reverse) {
			camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
		}

		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting the centre to the origin and back afterwards makes the rotation pivot on
		// (centerX, centerY) instead of the corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
