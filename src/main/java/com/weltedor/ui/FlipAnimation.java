package com.weltedor.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the y-axis
 */
public final class FlipAnimation extends Animation {
	
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	/**
	 * Creates a 360 degrees flip animation
	 * 
	 * @param centerX The center of flipping on the x-axis
	 * @param centerY The center of flipping on the y-axis
	 */
	public FlipAnimation(float centerX, float centerY) {
		// Always one full turn from 0 to -360 with no depth and no reverse, so the view ends
		// facing as it began.
		fromDegrees = 0;
		toDegrees = -360.0f;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 0;
		reverse = false;
	} // constructor closure

	@Override
	public final void initialize(int width, int height,
			int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// camera exists only from here on, so applyTransformation depends on initialize having
		// run.
		camera = new Camera();
	} // initialize method closure

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		float fromDegrees = this.fromDegrees;
		// Angle grows linearly with progress. At 0.25 the view is at -90 degrees, edge-on.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

		float centerX = this.centerX;
		float centerY = this.centerY;
		Camera camera = this.camera;

		final Matrix matrix = transformation.getMatrix();

		camera.save();
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			// With depth 0 both branches translate by zero.
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// pre moves the pivot to the origin before the rotation, and post moves it back, so the
		// view spins about centerX, centerY.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	} // applyTransformation closure

} // FlipAnimation class closure
