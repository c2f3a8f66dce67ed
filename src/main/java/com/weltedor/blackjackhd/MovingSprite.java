/*
 * Records a card sprite's straight-line move from a start point to an end point, with per-step x
 * and y offsets derived from the speed, plus card details and a visibility flag.
 */
package com.weltedor.blackjackhd;

public final class MovingSprite {

	public int value;
	public int rank;
	public int type;
	public boolean visible;
	
	public boolean moving = false;
	public int imageIndex;
	int startX;
	int startY;
	int endX;
	int endY;
	double speed;
	double currentX;
	double currentY;
	double stepX;
	double stepY;
	
	public MovingSprite(int imageIndex) 
	{
		this.imageIndex = imageIndex;
		this.startX = 0;
		this.startY = 0;
		this.endX = 0;
		this.endY = 0;
		this.speed = 0;
		this.currentX = 0;
		this.currentY = 0;
		this.stepX = 0;
		this.stepY = 0;
	}
	
	public final void startMove(int speed, int startx, int starty, int endx, int endy, int value, int rank, boolean visible, int type)
	{
		this.value = value;
		this.rank = rank;
		this.type = type;
		this.visible = visible;
		this.speed = speed;
		this.startX = startx;
		this.startY = starty;
		this.currentX = startx;
		this.currentY = starty;
		this.endX = endx;
		this.endY = endy;
		int deltaX = this.endX - this.startX;
		int deltaY = this.endY - this.startY;
		double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		// Splits speed along the line of travel: from (0,0) to (30,40) the distance is 50, so at
		// speed 5 each step is (3,4).
		this.stepX = this.speed * deltaX / distance;
		this.stepY = this.speed * deltaY / distance;
	
		// isIdle reports the inverse of this flag.
		moving = true;
	}
	
	public final boolean isIdle()
	{
		if (moving)
			return false;
		
		return true;
	}
	
}
