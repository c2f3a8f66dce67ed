/*
 * Holds a card moving in a straight line from a start point toward a target, with its card data
 * and face-up flag.
 */
package com.weltedor.blackjackad;

public final class MovingSprite 
{
	public boolean active = false;
	public int image;
	public int value;
	public int suit;
	public int index;
	public boolean faceUp;
	int startX;
	int startY;
	int targetX;
	int targetY;
	double speed;
	double posX;
	double posY;
	double velX;
	double velY;
	
	public MovingSprite(int img)
	{
		image = img;
		startX = 0;
		startY = 0;
		targetX = 0;
		targetY = 0;
		speed = 0;
		posX = 0;
		posY = 0;
		velX = 0;
		velY = 0;
	}
	
	/**
	 * Stores the card data and positions, then sets a velocity of length speed pointing at the
	 * target. For example, from (0,0) to (30,40) at speed 10 the distance is 50, giving velX 6 and
	 * velY 8.
	 */
	public final void start(int spd, int sx, int sy, int tx, int ty, int v, int s, boolean face, int i)
	{
		value = v;
		suit = s;
		index = i;
		faceUp = face;
		speed = spd;
		startX = sx;
		startY = sy;
		posX = sx;
		posY = sy;
		targetX = tx;
		targetY = ty;
		int dx = targetX-startX;
		int dy = targetY-startY;
		double dist = Math.sqrt((dx*dx)+(dy*dy));
		velX = dx*speed/dist;
		velY = dy*speed/dist;
		active = true;
	}

	/**
	 * A sprite counts as idle until start sets active; it stays not idle until something clears
	 * active.
	 */
	public final boolean isIdle()
	{
		return !active;
	}
}
