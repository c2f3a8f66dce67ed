package com.weltedor.common;

/**
 * Table constants at scale 1.0. Scaled entries are computed once when the class loads.
 */
public final class GameConfig
{
    public static double scale = 1.0;

    /**
     * Base layout is 800x480.
     */
    public static int screenWidth = (int) (800 * scale);
    public static int screenHeight = (int) (480 * scale);

    /**
     * Card bitmaps: 52 faces, then the backs; cardBackIndex is the one drawn face down.
     */
    public static int cardImageCount = 54;
    public static int cardBackIndex = 53;

    /**
     * Cards are loaded unscaled, 86 wide at this scale.
     */
    public static int cardWidth = 86;

    /**
     * At most 15 cards in a hand.
     */
    public static int maxHandCards = 15;
    public static int MAX_CARDS = 15;

    /**
     * Horizontal step between the cards of a hand.
     */
    public static int cardSpacing = (int) (33 * scale);
    public static int CARD_OFFSET = (int) (33 * scale);

    /**
     * Vertical lift of a card dealt towards a hand.
     */
    public static int SPACING = (int) (5 * scale);

    /**
     * Sprite speeds, in pixels per frame.
     */
    public static int MODE_FLIP_CARD = (int) (50 * scale);
    public static int MODE_REVEAL_CARD = (int) (40 * scale);
    public static int MODE_DEAL_PENDING_DEALER = (int) (80 * scale);

    /**
     * Where a moving card lands (sprite value).
     */
    public static int MODE_DEAL_PLAYER = 1;
    public static int MODE_DEAL_SPLIT = 2;
    public static int MODE_DEAL_DEALER = 4;
    public static int MODE_DEAL_PENDING_PLAYER = 5;
    public static int MODE_DEAL_PENDING_SPLIT = 6;
    public static int MODE_DEALER_DISCARD = 7;

    /**
     * What follows when a moving card lands (sprite index).
     */
    public static int DEAL_CARD_2 = 1;
    public static int DEAL_CARD_3 = 2;
    public static int DEAL_CARD_4 = 3;
    public static int DEAL_CARD_5 = 4;
    public static int DEAL_CARD_6 = 5;

    /**
     * In milliseconds.
     */
    public static int DEAL_DELAY = 150;
    public static int DISCARD_DELAY = 100;
}
