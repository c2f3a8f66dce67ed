/*
 * Runs one blackjack round as a chain of delayed integer events. User handlers and card arrivals
 * call scheduleEvent, the view's animator holds each code, and dispatchAction runs the matching
 * case, which starts a card sprite, scores a hand or settles bets. updateCards moves every sprite
 * in animations. When a sprite goes idle, it files the card into the player, split or dealer hand
 * named by the sprite's value, then runs the step tied to its index tag. Each Hand's count holds
 * its total, with 100 for a two-card 21 and 0 for a bust or a hand not in play, and event 50
 * compares these to pay out. startRound must run between rounds: it discards every dealt card one
 * event at a time before it stakes minBet and deals again.
 */
package com.weltedor.blackjackad;

import android.graphics.Rect;

import com.weltedor.common.GameConfig;

import java.util.ArrayList;

/**
 * Manages a single hand of blackjack including the deal animation.
 */
public final class BlackjackRound
{

    /**
     * Screen scale factor, read once when the round is built; every fixed coordinate below is
     * multiplied by it and cut to int.
     */
    double scale = GameConfig.scale;

    /**
     * Owning view, through which the round reaches the activity (score tiles, buttons, bankMoney,
     * sound setting) and the animator that runs scheduled events; initLayout and nearly every
     * method read through it.
     */
    public BlackjackView table = null;
    public boolean locked = false;
    public CardDeck deck = null;
    public Hand playerHand = null;
    public Hand splitHand = null;
    public Hand dealerHand = null;
    /**
     * Raw list of MovingSprite objects in flight; updateCards moves them and removes each one that
     * reports idle, and resetRound empties it.
     */
    public ArrayList animations = new ArrayList();

    /**
     * Values stored in state: idle between rounds, dealing and play of the first hand, play of the
     * split hand, and the dealer's turn.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_DEALING = 1;
    public static int STATE_SPLIT_PLAY = 2;
    public static int STATE_DEALER_TURN = 10;
    public boolean resetFlag;
    public int state = STATE_IDLE;

    public Rect chipRect = new Rect((int) (350 * scale), (int) (255 * scale), (int) (500 * scale), (int) (379 * scale));

    public Rect insuranceRect = new Rect((int) (180 * scale), (int) (210 * scale), (int) (330 * scale), (int) (334 * scale));
    public Rect messageRect = new Rect((int) (350 * scale), (int) (26 * scale), (int) (500 * scale), (int) (149 * scale));

    public int defaultCardLimit = 5;
    /**
     * Starting values; the view constructor replaces bankroll and minBet with the activity's
     * bankMoney and betMoney.
     */
    public int bankroll = 10000;
    public int minBet = 100;
    /**
     * Stakes on the first and split hands. Each is taken out of bankroll when placed, so
     * settlement adds back the stake plus any win; lastPayout keeps the winnings part of the last
     * paid hand.
     */
    public int mainBet = 0;
    public int splitBet = 0;
    public int lastPayout = 0;

    public boolean awaitingBet = true;
    public boolean hasSecondHand;

    /**
     * Redraw helper built with this round; setPendingAction stores a value in pendingAction and
     * asks this helper for a redraw.
     */
    public DelayedRedrawHandler delayedAction = new DelayedRedrawHandler(this);
    int pendingAction;
    /**
     * Button states; setAllowedActions writes all five and pushes them to the activity's buttons,
     * while updateCards also sets some directly when it offers split or double.
     */
    public boolean allowDeal;
    public boolean allowHit;
    public boolean allowStand;
    public boolean allowDouble;
    public boolean allowSplit;

    /**
     * split is set by onSplit and changes the reveal and bust paths to account for the second
     * hand; doubled makes the next scored card end that hand through onStand, which clears it
     * again.
     */
    public boolean split;
    public boolean doubled;
    public boolean dealerTurn;
    /**
     * Counts discarded cards that reach the discard pile; it is separate from Hand.cardCount(),
     * which counts filled slots in a hand.
     */
    public int cardCount;
    /**
     * Shared field reused by updateCards for the sprite being handled; it is reassigned on each
     * loop pass and set to null when a sprite is removed.
     */
    public MovingSprite currentCard;
    /**
     * deckRect.left and top are where drawn cards start; discardRect.left and top are where
     * discarded cards fly to.
     */
    public Rect deckRect;
    public Rect discardRect;
    /**
     * Card images parked face down at a pending spot until event 21 or 22 moves them into the
     * player or split hand; -1 means nothing is parked, and those events then do nothing.
     */
    public int pendingSplitCardIndex;
    public int pendingCardIndex;
    /**
     * Pending spots to the right of each hand, where a drawn card lands before it is revealed;
     * each shares its hand's top.
     */
    public Rect splitHandRect;
    public Rect playerHandRect;
    /**
     * Which hand takes the next drawn card: 0 is the first player hand and 1 is the split hand;
     * onStand moves it to 1 after a split.
     */
    public int handIndex;
    public boolean dealing;
    public boolean firstCardFlag;
    public boolean secondCardFlag;

    public BlackjackRound()
    {
        initLayout();
    }

    public BlackjackRound(BlackjackView view)
    {
        table = view;
        // Bank and bet come from the activity before initLayout runs, because initLayout shows
        // bankroll on tileSix.
        bankroll = table.activity.bankMoney;
        minBet = table.activity.betMoney;
        initLayout();

    }

    /* initialize the classes, positions, game data */
    private void initLayout()
    {
        // construct deck and hands
        deck = new CardDeck(this);
        // Each Hand gets this round; its bounds are set below, and their left and top are where
        // its first card is drawn.
        playerHand = new Hand(this);
        splitHand = new Hand(this);
        dealerHand = new Hand(this);

        // position rects for drawing cards & decks
        deckRect = new Rect((int) (786 * scale), (int) (30 * scale), GameConfig.screenWidth, GameConfig.screenHeight);
        // A top of -500 puts the discard target above the visible canvas, so discarded cards fly
        // off the top of the screen.
        discardRect = new Rect((int) (280 * scale), -500, GameConfig.screenWidth, GameConfig.screenHeight);
        playerHand.bounds = new Rect((int) (354 * scale), (int) (299 * scale), (int) (450 * scale), (int) (355 * scale));

        splitHand.bounds = new Rect((int) (184 * scale), (int) (254 * scale), (int) (280 * scale),
                (int) (310 * scale));
        dealerHand.bounds = new Rect((int) (354 * scale), (int) (82 * scale), (int) (450 * scale), (int) (450 * scale));

        // far right for next new card draw
        playerHandRect = new Rect((int) (500 * scale), playerHand.bounds.top, GameConfig.screenWidth, GameConfig.screenHeight);

        // far right for next new card draw
        splitHandRect = new Rect((int) (330 * scale), splitHand.bounds.top, GameConfig.screenWidth, GameConfig.screenHeight);

        // Shows the current stakes; in this class tileFive always shows mainBet, tileThree
        // splitBet and tileSix bankroll.
        cardCount = 0;
        table.activity.tileFive.setValue(mainBet);
        table.activity.tileThree.setValue(splitBet);
        table.activity.tileSix.setValue(bankroll);

        dealing = false;
        awaitingBet = true;
        dealerTurn = false;

        // Clears the per-round flags and the animation list; hands and bets are left for
        // startRound.
        resetRound();
    }

    // reset hand for new draw
    private void resetRound()
    {
        // Only flags and indexes are reset here; card arrays, counts and labels are reset in
        // startRound through Hand.reset and direct writes.
        dealerTurn = false;
        handIndex = 0;
        pendingCardIndex = -1;
        pendingSplitCardIndex = -1;
        firstCardFlag = false;
        secondCardFlag = false;
        hasSecondHand = false;
        resetFlag = false;
        split = false;
        doubled = false;
        // Drops any sprite still in flight, so a card caught mid-animation is never added to a
        // hand.
        animations.clear();
    }

    /**
     * Ends play and waits for the next deal: state goes back to idle, pending action 1 is recorded
     * with a redraw, and the table is redrawn and marked ready. Bets are not settled here; event
     * 50 settles them before it calls this.
     */
    private void returnToBetting()
    {
        state = STATE_IDLE;
        dealing = false;
        awaitingBet = true;
        dealerTurn = false;
        setPendingAction(1);
        table.drawTable();
        table.ready = true;
    }

    /**
     * Scores the dealer hand and picks the dealer's next step: either another card (event 42 after
     * 300) or settlement (event 50 after 100). It runs again each time a dealer card lands, so the
     * dealer's drawing loop runs through the event chain, not a local loop.
     */
    private void playDealerHand()
    {
        int i;
        int ace = 0;
        int nonAce = 0;
        int total_cards = 0;

        dealerHand.cardSpacing();
        state = STATE_DEALER_TURN;

        // If both player hands are out (count 0, from a bust or no play), the dealer neither draws
        // nor settles and the table returns straight to betting.
        if (playerHand.count != 0 || splitHand.count != 0)
        {
            // get number of cards in dealer hand
            int cards[] = new int[GameConfig.MAX_CARDS];
            // Copies cards up to the first empty slot (-1), so the dealer array is read as filled
            // from index 0 with no gaps.
            for (i = 0; i < GameConfig.MAX_CARDS; i++)
            {
                if (dealerHand.cards[i] < 0)
                    break;
                cards[total_cards] = dealerHand.cards[i];
                total_cards++;
            }

            // tally up dealer hand
            int card;
            int value;
            int soft_aces = 0;
            for (i = 0; i < total_cards; i++)
            {
                card = cards[i];
                // Card numbers map to ranks by modulo 13: remainder 0 scores 11 as an ace,
                // remainders 1 to 9 score 2 to 10, and 10 to 12 score 10. Example: card 25 gives
                // 25 % 13 + 1 = 13, which scores 10.
                value = (card % 13) + 1;
                if (value > 10)
                    value = 10;
                else if (value == 1)
                {
                    value = 11;
                    ace++;
                }
                nonAce += value;
            }

            // set hand to hard, or reduce hard aces to low value
            for (i = 0; i < ace; i++)
            {
                // Each ace counted as 11 drops to 1 while the total is over 21. Example: A, A, 9
                // starts at 31; the first ace brings it to 21, and the second stays at 11, giving
                // soft_aces 1 and hard_aces 1.
                if (nonAce > 21)
                {
                    nonAce -= 10;
                    soft_aces++;
                }
            }
            // hard_aces counts the aces still scored as 11 after the reduction, so a value above 0
            // means the total could still drop by 10.
            int hard_aces = ace - soft_aces;

            // The plain total is stored first; the branches below replace it with 100 for a
            // two-card 21 or 0 for a bust.
            dealerHand.count = nonAce;

            // dealer blackjack
            if (nonAce == 21 && total_cards == 2)
            {
                // 100 marks a blackjack; event 50 checks it against player counts of 100 to choose
                // between a push and a blackjack payout.
                dealerHand.count = 100;
                dealerHand.label = "Blackjack !";
                if (playerHand.count != 0 || splitHand.count != 0)
                {
                    // delayed evaluation of dealer hand
                    scheduleEvent(50, 100);
                } else
                {
                    returnToBetting();
                }
            }
            // no active player hands left
            else if (playerHand.count == 0 && splitHand.count == 0)
            {
                returnToBetting();
            }
            // dealer bust
            else if (nonAce != 100 && nonAce > 21)
            {
                // A busted dealer is stored as count 0, which event 50 reads as a dealer bust and
                // pays on each live hand.
                dealerHand.active = false;
                dealerHand.count = 0;
                dealerHand.label = "Bust !";

                // delayed evaluation of dealer hand
                scheduleEvent(50, 100);
            }
            // dealer stands
            else if (nonAce != 100 && nonAce >= 17)
            {
                // On 17 or more with an ace still at 11, the dealer stops only if it already ties
                // or beats at least one live player hand; otherwise it draws. Example: A, 6 is 17
                // with one such ace; against a player 18 it draws, against a player 17 it goes to
                // settlement.
                if (hard_aces > 0)
                {
                    boolean beat = false;

                    if (playerHand.count > 0)
                    {
                        if (dealerHand.count >= playerHand.count)
                            beat = true;
                    }

                    if (splitHand.count > 0)
                    {
                        if (dealerHand.count >= splitHand.count)
                            beat = true;
                    }

                    // beat leads to settlement; without it the dealer takes one more card, and
                    // this method runs again when that card lands.
                    if (beat)
                    {
                        // delayed evaluation of dealer hand
                        scheduleEvent(50, 100);
                    } else
                    {
                        // dealer draw
                        scheduleEvent(42, 300);
                    }
                } else
                {
                    // delayed evaluation of dealer hand
                    scheduleEvent(50, 100);
                }
            }
            // dealer draws
            else if (nonAce < 17)
            {
                // dealer draw
                scheduleEvent(42, 300);
            }
        } else
        { // no hands active, reset
            returnToBetting();
        }
    }

    /* process animation events */
    public final void updateCards()
    {
        // Each call moves every active sprite by its velocity and snaps it to its target once it
        // has reached or passed it on both axes. When a sprite is idle, its card goes into the
        // hand named by its value field, and the step tied to its index tag runs. The list size is
        // read once at the start, so sprites added during this pass are handled on a later call.
        int i;
        int size;
        boolean xDirection;
        boolean yDirection;

        // get number of current animated sprites
        size = animations.size();
        int[] cards;
        int pos;
        int total_cards;
        int card;
        int value;
        int nonAce;
        int ace;

        if (size != 0)
        {
            // move sprites
            for (i = 0; i < size; i++)
            {
                // get card
                currentCard = (MovingSprite) animations.get(i);

                // move card toward target
                if (currentCard.active)
                {
                    // Arrival on each axis is tested against the direction of travel, so
                    // overshooting still counts. Example: velX 5 taking posX from 98 to 103 with
                    // targetX 100 passes the test, and the snap below sets it to exactly 100.
                    currentCard.posX += currentCard.velX;
                    currentCard.posY += currentCard.velY;

                    // A velocity of 0 falls in the positive branch, so that axis counts as arrived
                    // only once the position is at or past the target.
                    if (currentCard.velX >= 0)
                    {
                        if (currentCard.posX >= currentCard.targetX)
                            xDirection = true;
                        else
                            xDirection = false;
                    } else
                    {
                        if (currentCard.posX <= currentCard.targetX)
                            xDirection = true;
                        else
                            xDirection = false;
                    }

                    if (currentCard.velY >= 0)
                    {
                        if (currentCard.posY >= currentCard.targetY)
                            yDirection = true;
                        else
                            yDirection = false;
                    } else
                    {
                        if (currentCard.posY <= currentCard.targetY)
                            yDirection = true;
                        else
                            yDirection = false;
                    }

                    // Arrival needs both axes; the sprite is then turned off and pinned to its
                    // target, so the card is drawn exactly in place.
                    if (xDirection && yDirection)
                    {
                        currentCard.active = false;
                        currentCard.posX = currentCard.targetX;
                        currentCard.posY = currentCard.targetY;
                    }
                }

                // if card has reached finish, instance respective hand's cards
                if (currentCard.isIdle())
                {
                    // The value field carries the destination: the card image goes into the next
                    // free slot of that hand, given by cardCount(), or is parked as a pending
                    // card.
                    if (currentCard.value == GameConfig.MODE_DEAL_PLAYER)
                    {
                        playerHand.cards[playerHand.cardCount()] = currentCard.image;
                    } else if (currentCard.value == GameConfig.MODE_DEAL_SPLIT)
                    {
                        splitHand.cards[splitHand.cardCount()] = currentCard.image;
                    } else if (currentCard.value == GameConfig.MODE_DEAL_DEALER)
                    {
                        dealerHand.cards[dealerHand.cardCount()] = currentCard.image;
                        // During the opening deal, the dealer's second card landing is what
                        // reveals the player's parked card, because the player hand then holds
                        // only one card.
                        if (dealerHand.cardCount() == 2)
                            scheduleEvent(21, 100); // flip card
                    } else if (currentCard.value == GameConfig.MODE_DEAL_PENDING_PLAYER)
                    {
                        // keep reference to non added card
                        pendingCardIndex = currentCard.image;

                        // Outside the opening deal, a parked card is revealed as soon as it lands:
                        // after a split the player hand holds one card, and on a hit it already
                        // holds two or more.
                        if (split == true || playerHand.cardCount() > 1)
                            scheduleEvent(21, 100); // flip card
                    } else if (currentCard.value == GameConfig.MODE_DEAL_PENDING_SPLIT)
                    {
                        // keep reference to non added card
                        pendingSplitCardIndex = currentCard.image;

                        // draw pending card
                        scheduleEvent(22, 100); // flip card
                    } else if (currentCard.value == GameConfig.MODE_DEALER_DISCARD)
                    {
                        // A discarded card has reached the pile; only the counter changes, and the
                        // image goes away with the sprite.
                        cardCount += 1;
                    }

                    // The index field is a tag for what happens on arrival: DEAL_CARD_2 and
                    // DEAL_CARD_3 set flags, while DEAL_CARD_4, 5 and 6 start scoring of the
                    // player, split and dealer hands.
                    if (currentCard.index == GameConfig.DEAL_CARD_2)
                    {
                        firstCardFlag = true;
                    }

                    if (currentCard.index == GameConfig.DEAL_CARD_3)
                    {
                        secondCardFlag = true;
                    }

                    // check for player hand flip
                    if (currentCard.index == GameConfig.DEAL_CARD_4)
                    {
                        // A card has just been revealed into the player hand; this block rescores
                        // the hand and decides whether play goes on, stands or ends.
                        setPendingAction(2);

                        playerHand.cardSpacing();

                        state = STATE_DEALING;

                        // Split is offered only on the first two cards of a hand that is neither
                        // split nor doubled. Ranks are compared as card % 13, and any of these
                        // qualifies: two equal ranks, two ranks of 9 or more (cards scored 10), or
                        // rank 0 (scored as an ace) paired with rank 9 or more.
                        if (split != true && doubled != true)
                        {
                            if (playerHand.cardCount() == 2)
                            {
                                int t1;
                                int t2;

                                t1 = playerHand.cards[0];
                                t1 = t1 % 13;
                                t2 = playerHand.cards[1];
                                t2 = t2 % 13;

                                if (t1 == t2)
                                {
                                    allowSplit = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }

                                if (t1 == 0 && t2 > 8)
                                {
                                    allowSplit = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }

                                if (t1 > 8 && t2 == 0)
                                {
                                    allowSplit = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }

                                if (t1 > 8 && t2 > 8)
                                {
                                    allowSplit = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }
                            }
                        }

                        // Takes every filled slot (value 0 or more) in the whole array, rather
                        // than stopping at the first empty slot as the dealer scan does.
                        cards = new int[GameConfig.MAX_CARDS];
                        pos = 0;
                        for (int g = 0; g < GameConfig.MAX_CARDS; g++)
                        {
                            if (playerHand.cards[g] >= 0)
                            {
                                cards[pos] = playerHand.cards[g];
                                pos++;
                            }
                        }

                        // tally up player hand
                        total_cards = pos;
                        nonAce = 0;
                        ace = 0;
                        // Same scoring as the dealer: aces start at 11, and each drops by 10 while
                        // the total is over 21. Example: 9 and A make 20; adding a 5 gives 25,
                        // which drops to 15.
                        for (int c = 0; c < total_cards; c++)
                        {
                            card = cards[c];
                            value = (card % 13) + 1;
                            if (value > 10)
                                value = 10;
                            else if (value == 1)
                            {
                                value = 11;
                                ace++;
                            }
                            nonAce += value;
                        }

                        // set hand to hard, or reduce hard aces to low value
                        for (int a = 0; a < ace; a++)
                        {
                            if (nonAce > 21)
                            {
                                nonAce -= 10;
                            }
                        }

                        playerHand.count = nonAce;

                        // check for bust or blackjack
                        if (nonAce == 21 && total_cards == 2)
                        {
                            // A two-card 21 is stored as 100 and stands at once. Any other 21 also
                            // stands on its own but keeps count 21, so event 50 scores it below a
                            // dealer 100 and equal to a dealer 21.
                            playerHand.count = 100;
                            playerHand.label = "Blackjack!";
                            onStand();
                        } else if (nonAce == 21)
                        {
                            onStand();
                        } else if (nonAce > 21)
                        {
                            // play sound
                            if (table.activity.soundEnabled)
                            {
                                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_ONE);
                            }

                            // A busted hand loses its stake at once: mainBet goes to 0 here, and
                            // count 0 makes event 50 skip the hand.
                            mainBet = 0;
                            table.activity.tileFive.setValue(mainBet);

                            playerHand.active = false;
                            playerHand.count = 0;
                            playerHand.label = "Bust !";

                            // After a split, a bust moves play on through onStand; without a split
                            // the round ends here and the dealer does not play.
                            if (split == true)
                            {
                                onStand();
                            } else
                            {
                                state = STATE_DEALER_TURN;

                                returnToBetting();
                            }
                        } else
                        {
                            // A doubled hand takes its one card and then stands.
                            if (doubled == true)
                            {
                                onStand();
                                setPendingAction(0);
                            } else
                            {
                                // Double is offered only on totals of 9, 10 or 11, and only when
                                // the hand has not already stood or busted above.
                                if (nonAce == 9 || nonAce == 10 || nonAce == 11)
                                {
                                    allowDouble = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }
                                // Redraws and hands control back to the player.
                                table.drawTable();
                                table.ready = true;
                            }
                        }

                        // update score
                        table.activity.tileFour.setValue(playerHand.count);

                    }

                    // check for split hand flip
                    if (currentCard.index == GameConfig.DEAL_CARD_5)
                    {
                        // Same scoring for the split hand after its parked card is revealed;
                        // results go to splitBet and tileTwo instead of mainBet and tileFour.
                        setPendingAction(2);
                        splitHand.cardSpacing();

                        state = STATE_SPLIT_PLAY;

                        cards = new int[GameConfig.MAX_CARDS];
                        pos = 0;
                        for (int g = 0; g < GameConfig.MAX_CARDS; g++)
                        {
                            if (splitHand.cards[g] >= 0)
                            {
                                cards[pos] = splitHand.cards[g];
                                pos++;
                            }
                        }

                        // tally up player hand
                        total_cards = pos;
                        nonAce = 0;
                        ace = 0;
                        for (int c = 0; c < total_cards; c++)
                        {
                            card = cards[c];
                            value = (card % 13) + 1;
                            if (value > 10)
                                value = 10;
                            else if (value == 1)
                            {
                                value = 11;
                                ace++;
                            }
                            nonAce += value;
                        }

                        // set hand to hard, or reduce hard aces to low value
                        for (int a = 0; a < ace; a++)
                        {
                            if (nonAce > 21)
                            {
                                nonAce -= 10;
                            }
                        }

                        splitHand.count = nonAce;

                        // check for bust or blackjack
                        if (nonAce == 21 && total_cards == 2)
                        {
                            // The split hand uses the same 100 marker, and event 50 pays it 3 to 2
                            // the same way as the first hand.
                            splitHand.count = 100;
                            splitHand.label = "Blackjack!";
                            onStand();
                        } else if (nonAce == 21)
                        {
                            onStand();
                        } else if (nonAce > 21)
                        {
                            // play sound

                            if (table.activity.soundEnabled)
                            {
                                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_ONE);
                            }

                            // A busted split hand loses the split stake now, and count 0 makes
                            // event 50 skip it.
                            splitBet = 0;
                            table.activity.tileThree.setValue(splitBet);

                            splitHand.active = false;
                            splitHand.count = 0;
                            splitHand.label = "Bust !";

                            // If the first hand is still live, onStand passes play to the dealer,
                            // since handIndex is already 1 here; with both hands out the round
                            // ends without the dealer.
                            if (playerHand.count > 0)
                            {
                                onStand();
                            } else
                            {
                                returnToBetting();
                            }
                        } else
                        {
                            // A doubled split hand also stands after its one card.
                            if (doubled == true)
                            {
                                onStand();
                                setPendingAction(0);
                            } else
                            {
                                if (nonAce == 9 || nonAce == 10 || nonAce == 11)
                                {
                                    allowDouble = true;
                                    allowHit = true;
                                    allowStand = true;
                                    setPendingAction(-1);
                                }
                                table.drawTable();
                                table.ready = true;
                            }
                        }

                        // update score
                        table.activity.tileTwo.setValue(splitHand.count);

                    }

                    // check for dealer hand flip
                    if (currentCard.index == GameConfig.DEAL_CARD_6)
                    {
                        // A dealer card from event 42 has landed; playDealerHand rescores the hand
                        // and picks the next step, and the dealer total is then shown on tileOne.
                        playDealerHand();

                        // update score
                        table.activity.tileOne.setValue(dealerHand.count);
                    }

                }
            }

            // remove idle sprites
            for (i = size - 1; i >= 0; i--)
            {

                // Removal walks backwards so that removing an entry does not shift entries not yet
                // checked; only the first size entries, the ones examined in this pass, are
                // checked.
                currentCard = (MovingSprite) animations.get(i);
                if (currentCard.isIdle())
                {
                    animations.remove(i);
                    currentCard = null;
                }

            }
        }
    }

    /* check for input and call respective action out */
    public final void dispatchAction(int action)
    {
        // Runs one scheduled event code. The opening deal is the chain 10, 11, 12, 13: player
        // card, dealer card, player card to the pending spot, then the second dealer card. 20 and
        // 25 draw to the active hand's pending spot, 21 and 22 reveal parked cards, 30 splits, 40
        // to 42 run the dealer, 50 settles, 91 to 93 discard, and 90 and 99 start a round; other
        // codes do nothing.
        MovingSprite draw;
        int drawY;
        int c;
        int length;
        MovingSprite topCard;

        switch (action)
        {

        // deal first player card
        case 10:
            // play sound
            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            // initialize the new card
            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // A new card starts at the deck's left edge, lowered by 4 scaled pixels for each card
            // still in the deck so it seems to leave the top of the stack. Example: 40 cards left
            // at scale 1 with deckRect.top 30 gives 30 + 160 = 190.
            draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, // start
                    playerHand.bounds.left, // player first card position
                    playerHand.bounds.top + GameConfig.SPACING, // end
                    GameConfig.MODE_DEAL_PLAYER, // mode
                    0, false, 0);

            animations.add(draw);

            // deal second card
            scheduleEvent(11, GameConfig.DEAL_DELAY);
            break;

        case 11:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // Dealer cards aim SPACING above the hand's top, while player cards aim SPACING below
            // it.
            draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, // start
                    dealerHand.bounds.left, // dealer first card position
                    dealerHand.bounds.top - GameConfig.SPACING, // end
                    GameConfig.MODE_DEAL_DEALER, // mode
                    0, false, 0);

            animations.add(draw);

            scheduleEvent(12, GameConfig.DEAL_DELAY);

            break;

        case 12:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // The player's second card goes to the pending spot, not the hand; event 21 moves it
            // in once the dealer's second card lands.
            draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, // start
                    playerHandRect.left, // pending player card position
                    playerHandRect.top + GameConfig.SPACING, // end,
                    GameConfig.MODE_DEAL_PENDING_PLAYER, // mode
                    0, false, 0);

            animations.add(draw);

            scheduleEvent(13, GameConfig.DEAL_DELAY);
            break;

        case 13:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // Tagged DEAL_CARD_2 and placed one CARD_OFFSET right of the first dealer card. No
            // further event is queued here, because the rest of the deal is driven by arrivals in
            // updateCards.
            draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, // start
                    dealerHand.bounds.left + (GameConfig.CARD_OFFSET * 1), // dealer second card position
                    dealerHand.bounds.top - GameConfig.SPACING, // end
                    GameConfig.MODE_DEAL_DEALER, // mode
                    dealerHand.cardCount(), false, GameConfig.DEAL_CARD_2);

            animations.add(draw);
            break;

        // draw a card to the pending position of the active hand
        case 20:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // A hit on the first hand parks at playerHandRect tagged DEAL_CARD_2; a hit on the
            // split hand parks at splitHandRect tagged DEAL_CARD_3, and its arrival queues event
            // 22.
            if (handIndex == 0)
            {
                draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, playerHandRect.left,
                        playerHandRect.top + GameConfig.SPACING, GameConfig.MODE_DEAL_PENDING_PLAYER, 0, false,
                        GameConfig.DEAL_CARD_2);
            }
            if (handIndex == 1)
            {
                draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, splitHandRect.left,
                        splitHandRect.top + GameConfig.SPACING, GameConfig.MODE_DEAL_PENDING_SPLIT, 0, false,
                        GameConfig.DEAL_CARD_3);
            }

            animations.add(draw);
            break;

        case 21:

            // Moves the parked player card into the next free slot, CARD_OFFSET apart for each
            // card already held, tagged DEAL_CARD_4 so its arrival rescores the hand. Example:
            // with two cards held it lands at bounds.left + 2 * CARD_OFFSET.
            if (pendingCardIndex >= 0)
            {
                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
                }

                draw = new MovingSprite(pendingCardIndex);

                draw.start(GameConfig.MODE_REVEAL_CARD, playerHandRect.left, playerHandRect.top, playerHand.bounds.left
                        + (GameConfig.CARD_OFFSET * (playerHand.cardCount())), playerHand.bounds.top,
                        GameConfig.MODE_DEAL_PLAYER, playerHand.cardCount(), true, GameConfig.DEAL_CARD_4);

                animations.add(draw);
                // With the index cleared, a later event 21 finds nothing parked and does nothing.
                pendingCardIndex = -1;
                hasSecondHand = false;
                firstCardFlag = false;
            }
            break;

        case 22:

            // Same reveal for the split hand, tagged DEAL_CARD_5 so its arrival rescores the split
            // hand.
            if (pendingSplitCardIndex >= 0)
            {
                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
                }

                draw = new MovingSprite(pendingSplitCardIndex);

                draw.start(GameConfig.MODE_REVEAL_CARD, splitHandRect.left, // start
                        splitHandRect.top, splitHand.bounds.left + (GameConfig.CARD_OFFSET * (splitHand.cardCount())), splitHand.bounds.top, // end
                        GameConfig.MODE_DEAL_SPLIT, splitHand.cardCount(), true, GameConfig.DEAL_CARD_5);

                animations.add(draw);
                pendingSplitCardIndex = -1;
                resetFlag = false;
                secondCardFlag = false;
            }
            break;

        // Same draw as event 20, except that both destinations carry the DEAL_CARD_4 tag.
        case 25:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            if (handIndex == 0)
            {
                draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, playerHandRect.left,
                        playerHandRect.top + GameConfig.SPACING, GameConfig.MODE_DEAL_PENDING_PLAYER, 0, false,
                        GameConfig.DEAL_CARD_4);
            }
            if (handIndex == 1)
            {
                draw.start(GameConfig.MODE_FLIP_CARD, deckRect.left, drawY, splitHandRect.left,
                        splitHandRect.top + GameConfig.SPACING, GameConfig.MODE_DEAL_PENDING_SPLIT, 0, false,
                        GameConfig.DEAL_CARD_4);
            }

            animations.add(draw);
            break;

        // move second player card to split hand
        case 30:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            // get save card
            draw = new MovingSprite(playerHand.cards[1]);
            // The second card leaves the player hand and its slot is emptied; the sprite carries
            // it from its spot on the table into the first slot of the split hand.
            playerHand.cards[1] = -1;

            // start animation
            draw.start(GameConfig.MODE_FLIP_CARD, playerHand.bounds.left + GameConfig.CARD_OFFSET, playerHand.bounds.top,
                    splitHand.bounds.left, splitHand.bounds.top, GameConfig.MODE_DEAL_SPLIT, 0, true, 0);

            // Event 20 then deals a new card to the first hand, since handIndex is still 0;
            // because split is now true, that card is revealed as soon as it lands.
            animations.add(draw); // add pending card

            // draw new card to player
            scheduleEvent(20, GameConfig.DEAL_DELAY);

            break;

        case 40:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            // dealerTurn is set before the dealer starts playing.
            dealerTurn = true;
            // dealerTurn is set first; the dealer hand is scored now and again by event 41 after
            // 100, and each call schedules its own next step.
            playDealerHand();
            scheduleEvent(41, 100);
            break;

        case 41:
            playDealerHand();
            break;

        case 42:

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
            }

            // get next dealer card and move to hand
            draw = new MovingSprite(deck.nextCard());

            // position offset to show deck stack
            drawY = deckRect.top + (int) (deck.cards.size() * 4 * scale);

            // A dealer hit goes straight to the next dealer slot, CARD_OFFSET apart, tagged
            // DEAL_CARD_6; its arrival calls playDealerHand again, which closes the dealer loop.
            draw.start(GameConfig.MODE_DEAL_PENDING_DEALER, deckRect.left, // start
                    drawY, dealerHand.bounds.left + (GameConfig.CARD_OFFSET * (dealerHand.cardCount())), dealerHand.bounds.top - GameConfig.SPACING, // end
                    GameConfig.MODE_DEAL_DEALER, // mode
                    dealerHand.cardCount(), false, GameConfig.DEAL_CARD_6);

            animations.add(draw);
            break;

        // Settles both hands against the dealer. Each stake was already taken from bankroll, so a
        // win returns stake plus winnings, a push returns the stake, and a loss returns nothing
        // and zeroes the bet.
        case 50:
            // game over, evaluate bet

            int won = 0;
            int pushed = 0;
            playerHand.label = "";
            splitHand.label = "";

            // A hand with count 0 busted or was not played, so it is skipped and its bet is
            // zeroed.
            if (playerHand.count > 0)
            {
                playerHand.label = "Lose !";

                // A player blackjack (100) pushes against a dealer blackjack and otherwise pays 3
                // to 2, cut to int. Example: mainBet 100 gives lastPayout 150, mainBet 250, and
                // bankroll goes up by 250.
                if (playerHand.count == 100)
                {
                    // possible push
                    if (dealerHand.count == 100)
                    {
                        pushed = 1;
                        playerHand.label = "Push !";
                        bankroll = bankroll + mainBet;
                    } else
                    {
                        playerHand.label = "Blackjack !";
                        won = 1;
                        lastPayout = (int) (mainBet * 1.5);
                        mainBet += lastPayout;
                        bankroll = bankroll + mainBet;
                    }
                } else
                {
                    // win by dealer bust
                    if (dealerHand.count == 0)
                    {
                        // A dealer bust pays even money on any live hand. Example: mainBet 200
                        // becomes 400, and all 400 goes back to bankroll.
                        won = 1;
                        playerHand.label = "Win !";
                        lastPayout = mainBet;
                        mainBet += lastPayout;
                        bankroll = bankroll + mainBet;
                    } else if (playerHand.count > dealerHand.count)
                    {
                        // player win 1-1

                        won = 1;
                        // Against a dealer count of 100, any total below 100 loses here, so a
                        // non-blackjack 21 falls to the loss branch.
                        playerHand.label = "Win !";
                        lastPayout = mainBet;
                        mainBet += lastPayout;
                        bankroll = bankroll + mainBet;
                    } else if (playerHand.count == dealerHand.count)
                    {
                        // player/dealer push
                        pushed = 1;
                        playerHand.label = "Push !";
                        bankroll = bankroll + mainBet;
                    } else
                    {
                        // On a loss the stake stays taken, and mainBet is cleared for the tiles.
                        mainBet = 0;
                    }
                }
            } else
            {
                mainBet = 0;
            }

            playerHand.status = "";

            // The split hand is settled by the same rules; won and pushed are shared, so one
            // winning hand is enough for the win sound.
            if (splitHand.count > 0)
            {
                splitHand.label = "Lose !";

                if (splitHand.count == 100)
                {
                    // possible push
                    if (dealerHand.count == 100)
                    {
                        pushed = 1;
                        splitHand.label = "Push !";
                        bankroll = bankroll + splitBet;
                    } else
                    {
                        won = 1;
                        splitHand.label = "Win !";

                        // blackjack pays 3 to 2
                        lastPayout = (int) (splitBet * 1.5);
                        splitBet += lastPayout;
                        bankroll = bankroll + splitBet;
                    }
                } else
                {
                    // win by dealer bust
                    if (dealerHand.count == 0)
                    {
                        won = 1;
                        splitHand.label = "Win !";
                        lastPayout = splitBet;
                        splitBet += lastPayout;
                        bankroll = bankroll + splitBet;
                    } else
                    {
                        if (splitHand.count > dealerHand.count)
                        {
                            // player win 1-1
                            won = 1;
                            splitHand.label = "Win !";
                            lastPayout = splitBet;
                            splitBet += lastPayout;
                            bankroll = bankroll + splitBet;
                        } else
                        {
                            if (splitHand.count == dealerHand.count)
                            {
                                // player/dealer push
                                pushed = 1;
                                splitHand.label = "Push !";
                                bankroll = bankroll + splitBet;
                            } else
                            {
                                splitBet = 0;
                            }
                        }
                    }
                }
            } else
            {
                splitBet = 0;
            }
            splitHand.status = "";

            // The settled bankroll is written back to the activity's bankMoney and shown along
            // with the bets; after a win or push those tiles show the amount returned for each
            // hand.
            table.activity.bankMoney = bankroll;
            table.activity.tileFive.setValue(mainBet);
            table.activity.tileThree.setValue(splitBet);
            table.activity.tileSix.setValue(bankroll);

            // check for win/push/lose
            if (won != 0)
            {
                // play sound

                if (table.activity.soundEnabled)
                {
                    // Sound order: any win first, else any push, else the loss sound.
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_NINE);
                }
            } else if (pushed != 0)
            {
                // play sound

                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_FIVE);
                }
            } else
            {
                // play sound

                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_ONE);
                }
            }

            returnToBetting();
            break;

        // delayed event start new round
        case 90:
            // Reached when a discard chain ends; startRound checks the hands again and either
            // discards the next hand or deals.
            startRound();
            break;

        case 91:
            // Discards the player hand from its last card back, one card per event: each pass
            // empties the top slot, sends it to the discard pile and queues 91 again; once the
            // hand is empty, event 90 calls startRound. Example: three cards take three 91 events
            // and then one 90.
            c = playerHand.cardCount();

            if (c > 0)
            {
                // play sound

                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
                }

                // reference to card to be discarded
                length = c - 1;
                topCard = new MovingSprite(playerHand.cards[length]);
                playerHand.cards[length] = -1; // remove from player hand

                // start animation
                topCard.start(GameConfig.MODE_DEAL_PENDING_DEALER, playerHand.bounds.left + (length * GameConfig.CARD_OFFSET), playerHand.bounds.top,
                        discardRect.left, discardRect.top, GameConfig.MODE_DEALER_DISCARD, 0, false, 0);

                animations.add(topCard);
                scheduleEvent(91, GameConfig.DISCARD_DELAY);
            } else
            {
                scheduleEvent(90, GameConfig.DISCARD_DELAY);
            }
            break;

        case 92:
            // Same one-card-per-event discard for the split hand, repeating 92 until it is empty.
            c = splitHand.cardCount();

            if (c > 0)
            {
                // play sound
                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
                }

                // reference to card to be discarded
                length = c - 1;
                topCard = new MovingSprite(splitHand.cards[length]);
                splitHand.cards[length] = -1;

                // start animation
                topCard.start(GameConfig.MODE_FLIP_CARD, splitHand.bounds.left + (length * GameConfig.CARD_OFFSET), splitHand.bounds.top,
                        discardRect.left, discardRect.top, GameConfig.MODE_DEALER_DISCARD, 0, false, 0);

                // add card to animations
                animations.add(topCard);
                scheduleEvent(92, GameConfig.DISCARD_DELAY);
            } else
            {
                scheduleEvent(90, GameConfig.DISCARD_DELAY);
            }
            break;

        case 93:
            // get card to discard
            c = dealerHand.cardCount();

            // if we have discardable cards
            if (c > 0)
            {
                // play sound

                if (table.activity.soundEnabled)
                {
                    BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_TWO);
                }

                // reference to card to be discarded
                length = c - 1;
                // Dealer cards are discarded last, because startRound checks the player, split and
                // dealer hands in that order.
                topCard = new MovingSprite(dealerHand.cards[length]);
                dealerHand.cards[length] = -1;

                // start animation
                topCard.start(GameConfig.MODE_FLIP_CARD, dealerHand.bounds.left + (length * GameConfig.CARD_OFFSET), dealerHand.bounds.top,
                        discardRect.left, discardRect.top, GameConfig.MODE_DEALER_DISCARD, 0, false, 0);

                // add card to animations
                animations.add(topCard);
                scheduleEvent(93, GameConfig.DISCARD_DELAY);
            } else
            {
                scheduleEvent(90, GameConfig.DISCARD_DELAY);
            }

            break;

        case 99:
            startRound();
            break;

        default:
            break;
        }

    }

    /* start new round and bet round */
    public final void startRound()
    {
        // reset layout variables
        table.ready = false;
        // Clears counts, bets, labels and score tiles, then either queues the next discard or,
        // with every hand empty, stakes and deals. Event 90 calls it again after each hand's
        // discard chain, so a round with cards in all three hands passes through here four times.
        state = STATE_IDLE;
        playerHand.count = 0;
        splitHand.count = 0;
        dealerHand.count = 0;
        mainBet = 0;
        splitBet = 0;
        table.activity.tileFour.setValue(0);
        table.activity.tileTwo.setValue(0);
        table.activity.tileOne.setValue(0);
        table.activity.tileFive.setValue(0);
        table.activity.tileThree.setValue(0);

        playerHand.label = "";
        splitHand.label = "";
        dealerHand.label = "";

        playerHand.status = "";
        splitHand.status = "";
        dealerHand.status = "";

        lastPayout = 0;

        // layout global variables
        pendingCardIndex = -1;
        pendingSplitCardIndex = -1;
        // dealing stays true while discards run and is cleared only when the new deal begins.
        dealing = true;

        setPendingAction(0);

        // discard remaining cards before dealing
        if (playerHand.cardCount() > 0)
        {
            // Only one hand's discard chain starts per call, in player, split, dealer order; each
            // chain ends with event 90, which comes back here.
            scheduleEvent(91, 10);
        } else if (splitHand.cardCount() > 0)
        {
            scheduleEvent(92, 10);
        } else if (dealerHand.cardCount() > 0)
        {
            scheduleEvent(93, 10);
        } else
        {
            // Every hand is empty: the hands are reset and the minimum bet is staked.
            awaitingBet = false;
            dealing = false;
            playerHand.reset();
            splitHand.reset();
            dealerHand.reset();

            mainBet = minBet;

            // A bankroll below the minimum bet is raised to 100 before the stake is taken.
            // Example: bankroll 40 with minBet 100 becomes 100, then 0 after the stake.
            if (bankroll < minBet)
            {
                bankroll = 100;
                table.activity.tileFive.setValue(mainBet);
                table.activity.tileThree.setValue(splitBet);
                table.activity.tileSix.setValue(bankroll);
            }

            // The stake leaves bankroll now; event 50 returns it, with any winnings, at
            // settlement.
            bankroll = bankroll - minBet;
            table.activity.bankMoney = bankroll;
            splitBet = 0;
            table.activity.tileFive.setValue(mainBet);
            table.activity.tileThree.setValue(splitBet);
            table.activity.tileSix.setValue(bankroll);

            // play sound

            if (table.activity.soundEnabled)
            {
                BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_THREE);
            }

            // Per-round flags are cleared only now, after all discards; event 10 then starts the
            // four-card deal 50 later.
            resetRound();
            state = STATE_DEALING;
            scheduleEvent(10, 50);
        }
    }

    // set up buttons for allowed actions
    public final void setAllowedActions(int mode)
    {
        // Modes: 0 turns off every button, 1 allows only Deal, 2 and 4 allow Hit and Stand, and 3
        // allows Hit, Stand and Split. Any other mode leaves the flags as they were but still
        // pushes them to the buttons.
        if (mode == 0)
        {
            allowDeal = false;
            allowHit = false;
            allowStand = false;
            allowDouble = false;
            allowSplit = false;
        } else if (mode == 1)
        {
            allowDeal = true;
            allowHit = false;
            allowStand = false;
            allowDouble = false;
            allowSplit = false;
        } else if (mode == 2)
        {
            allowDeal = false;
            allowHit = true;
            allowStand = true;
            allowDouble = false;
            allowSplit = false;
        } else if (mode == 3)
        {
            allowDeal = false;
            allowHit = true;
            allowStand = true;
            allowDouble = false;
            allowSplit = true;
        } else if (mode == 4)
        {
            allowDeal = false;
            allowHit = true;
            allowStand = true;
            allowDouble = false;
            allowSplit = false;
        }

        table.activity.dealButton.setActive(allowDeal);
        table.activity.hitButton.setActive(allowHit);
        table.activity.standButton.setActive(allowStand);
        table.activity.doubleButton.setActive(allowDouble);
        table.activity.splitButton.setActive(allowSplit);
    }

    // hit action button event
    public final void onHit()
    {
        // Blocks input until the drawn card is scored; event 20 draws to the active hand's pending
        // spot, and the arrival path reveals and rescores it.
        table.ready = false;
        setPendingAction(0);
        scheduleEvent(20, 10);
    }

    // player to stand event, or switch to after-split play
    public final void onStand()
    {
        // Clearing doubled here ends a double down, so the next hand plays normally.
        table.ready = false;
        doubled = false;
        setPendingAction(0);

        // After a split, standing on the first hand moves play to the split hand and draws its
        // second card; in every other case the dealer plays through event 40.
        if (split == true && handIndex == 0)
        {
            // switch
            state = STATE_SPLIT_PLAY;
            handIndex = 1;
            scheduleEvent(20, 10);
        } else
        {
            // dealer play
            state = STATE_DEALER_TURN;
            scheduleEvent(40, 10);
        }
    }

    // player to split card
    public final void onSplit()
    {
        // Stakes a second bet of minBet, not the current mainBet, and clears the first hand's
        // count, since it is rescored once its new second card lands. Event 30 then moves the
        // second card across.
        table.ready = false;
        split = true;
        setPendingAction(0);
        splitBet = minBet;
        bankroll = bankroll - minBet;
        table.activity.bankMoney = bankroll;
        table.activity.tileThree.setValue(splitBet);
        table.activity.tileSix.setValue(bankroll);
        playerHand.count = 0;
        table.activity.tileFour.setValue(0);

        // play sound
        if (table.activity.soundEnabled)
        {
            BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_THREE);
        }

        // split hand
        scheduleEvent(30, 100);
    }

    // double down on bet
    public final void onDoubleDown()
    {
        // Adds minBet to the active hand's bet rather than matching the current stake; with minBet
        // 100, a 100 bet becomes 200. doubled makes the one card drawn by event 20 call onStand
        // when it is scored.
        table.ready = false;
        doubled = true;
        setPendingAction(0);

        if (split == true && handIndex != 0)
        {
            splitBet += minBet;
            bankroll = bankroll - minBet;

        } else
        {
            mainBet += minBet;
            bankroll = bankroll - minBet;
        }

        table.activity.bankMoney = bankroll;
        table.activity.tileFive.setValue(mainBet);
        table.activity.tileThree.setValue(splitBet);
        table.activity.tileSix.setValue(bankroll);

        // play sound
        if (table.activity.soundEnabled)
        {
            BlackjackAdLayout.soundPlayer.play(BlackjackAdLayout.soundPlayer.SOUND_THREE);
        }

        // schedule a delayed draw
        scheduleEvent(20, 100);
    }

    /**
     * Schedule an event; passed on to owner view.
     * 
     * @param event the event to schedule
     * @param delay the delay
     */
    private void scheduleEvent(int event, int delay)
    {
        // Only hands the code and delay to the view's animator; nothing is dispatched here, so a
        // case reads the round's state when it runs, not when it was scheduled.
        table.animator.scheduleValue(event, delay);
    }

    /**
     * Trigger drawing after a given event.
     * 
     * @param event the event after with to trigger the redraw
     */
    private void setPendingAction(int event)
    {
        // Stores the value in pendingAction and asks delayedAction for a redraw; that helper
        // decides when the redraw happens.
        pendingAction = event;
        delayedAction.scheduleRedraw();
    }

}
