package com.weltedor.blackjackwd;

/**
 * Class that animates cards movements on the table.
 *
 */
public final class MovingCard {
	/**
	 *  The card's position. 
	 */
	double x;
	double y;
	
	/**
	 * The card's starting X and Y coordinates. 
	 */
	int startX;
	int startY;
	
	/**
	 * The card's end X and Y coordinates.
	 */
	int endX;
	int endY;
	
	/**
	 * True once the animation has been started.
	 */
	public boolean active = false;
	
	/**
	 * Index into the card bitmap array
	 */
	public int bitmapIndex;
	
	/**
	 * Velocity of the card's movement.
	 */
	double speed;
	
	/**
	 * Velocity component along the x axis.
	 */
	double velocityX;
	
	/**
	 * Velocity component along the y axis.
	 */
	double velocityY;
	
	/**
	 * Duration of the card's movement.
	 */
	public int duration;

	/**
	 * Layer that the cards exist on
	 */
	public int layer;

	/**
	 * True if the card is visible.
	 */
	public boolean visible;
	/**
	 * Delay before the animation begins.
	 */
	public int delay;
	
	/**
	 * Constructor
	 */
	public MovingCard( int bmapIndex ) {
		// The card stays inactive, and isFinished stays true, until start is called.
		this.bitmapIndex = bmapIndex;
		
		this.startX = 0;
		this.startY = 0;
		
		this.endX = 0;
		this.endY = 0;

		this.speed = 0.0;
		this.x = 0.0;
		this.y = 0.0;
		
		this.velocityX = 0.0;
		this.velocityY = 0.0;
	}
	
	/**
	 * Starts the card animation.
	 * @param sp move speed
	 * @param xpos starting X coordinate
	 * @param ypos starting Y coordinate
	 * @param endX the end X coordinate
	 * @param endY the end Y coordinate
	 * @param duration the duration of the animation
	 * @param delay the initial delay of the animation
	 * @param visible whether the card is visible or not
	 * @param layer the layer that the card exists on
	 */
	public final void start( int sp, int xpos, int ypos, int endX, int endY, 
			int duration, int delay, boolean visible, int layer ) {
		this.duration = duration;
		this.delay = delay;
		this.layer = layer;
		this.visible = visible;
		
		this.speed = sp;
		
		this.startX = xpos;
		this.startY = ypos;
		
		this.x = xpos;
		this.y = ypos;
		
		this.endX = endX;
		this.endY = endY;

		int dx = this.endX - this.startX;
		int dy = this.endY - this.startY;

		// Calculate the velocity components to use in the game loop.
		double totalLength = (double)Math.sqrt( dx * dx + dy * dy );
		// Speed is split along the unit direction; dx 30, dy 40, length 50, speed 5 gives
		// velocities 3 and 4. If start equals end, length is 0 and both become NaN.
		this.velocityX = (double)dx * (double)this.speed / totalLength;
		this.velocityY = (double)dy * (double)this.speed / totalLength;
		
		this.active = true;
	}
	
	/**
	 * @return true if the animation has not been started.
	 */
	public final boolean isFinished( ) {
		// Within this class, only start sets active.
		return !active;
	}
}
