/*
 * Motion state for one card sprite. moveTo records the target slot, delay, duration and facing,
 * and sets a straight-line velocity from start to end. isFinished reports true when moving is
 * false.
 */
package com.weltedor.blackjackld;

/******************************************************************************
 * @file MoveSprite
 ******************************************************************************/
public final class MoveSprite {
	public boolean moving = false;
	public boolean faceUp;
	public int	imageIndex;
	public int  destination;
	public int  delay;
	public int  duration;
	int			startX, startY;
	int			endX, endY;
	double		speed;
	double		posX, posY;
	double		velX, velY;

	public MoveSprite(int imageIdx) {
		imageIndex = imageIdx;
		startX = startY = 0;
		endX = endY = 0;
		speed = posX = posY = velX = velY = 0.0;
	}

	public final void moveTo(int spd, int initialX, int initialY, int finalX, int finalY,
			int newDestination, int moveDelay, boolean newFaceUp, int moveDuration) {
		destination = newDestination;
		delay = moveDelay;
		duration = moveDuration;
		faceUp = newFaceUp;

		speed = spd;
		startX = initialX;
		startY = initialY;
		posX = startX;
		posY = startY;
		endX = finalX;
		endY = finalY;
		int dx = endX - startX;
		int dy = endY - startY;
		// Velocity is the unit direction times speed. From (0,0) to (30,40) at speed 10, hyp is
		// 50, which gives velX 6 and velY 8. When start and end are equal, hyp is 0 and both
		// velocities come out NaN.
		double hyp = Math.sqrt(dx * dx + dy * dy);
		velX = dx * speed / hyp;
		velY = dy * speed / hyp;
		moving = true;
	}

	public final boolean isFinished() {
		return !moving;
	}
}
