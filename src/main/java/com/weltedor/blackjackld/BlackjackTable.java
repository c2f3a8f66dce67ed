/*
 * Runs a single-player blackjack round against a dealer and drives its card animations, bets and
 * on-screen counters. Player actions (hit, stand, split, doubleDown) and the bet reset post
 * numbered events through sendEvent to the game controller with a delay, and the numbers match the
 * cases handled by onAction. onAction starts MoveSprite animations. When a sprite finishes,
 * updateAnimations writes its card into a hand and either posts the next event or scores the hand.
 * Each Hand's value holds its total, with 100 marking a two-card 21 and 0 marking a bust or empty
 * hand, and the payout step compares these numbers while balance and both bets are mirrored into
 * the activity's stack views.
 */
package com.weltedor.blackjackld;

import android.graphics.Rect;

import com.weltedor.uikit.UiConstants;

import java.util.ArrayList;

/**
 * Contains the game logic
 */

public final class BlackjackTable {

	/** Game states **/
	public static int STATE_IDLE = 0;
	public static int STATE_DEALING = 1;
	public static int STATE_PLAYER_TURN = 2;
	/**
	 * STATE_DEALER_TURN is set before the dealer is evaluated, and also when a lone hand busts
	 * just before endRound returns to idle.
	 */
	public static int STATE_DEALER_TURN = 10;

	// Screen density scaling
	double density = UiConstants.DENSITY_SCALE;
	// Game view
	public GameView game = null;
	// Lock flag
	public boolean locked = false;

	// Table elements
	public Deck deck = null;
	/**
	 * Hand 2 is used only after a split; otherwise it stays empty with value 0, which the dealer
	 * and payout steps read as no hand.
	 */
	public Hand playerHand1 = null;
	public Hand playerHand2 = null;
	public Hand dealerHand = null;
	/**
	 * MoveSprite objects in flight; updateAnimations steps each one per call and drops the
	 * finished ones, casting each entry back on every read.
	 */
	public ArrayList animations = new ArrayList();

	// Actual game state
	public int state = STATE_IDLE;
	/**
	 * awaitingBet is true while the table waits for a new bet and is cleared when resetBet starts
	 * dealing; dealerTurn is raised by the stand path.
	 */
	public boolean awaitingBet = true;
	public boolean dealerTurn;
	// True while the cards of the last round are being cleared
	public boolean clearing;

	// Button availability
	public boolean canDeal;
	/**
	 * These flags are set one by one by the hand scoring in updateAnimations, or in bulk by
	 * setButtons, which also pushes them to the chip views.
	 */
	public boolean canDouble;
	public boolean canHit;
	public boolean canStand;
	public boolean canSplit;

	// Navigation rectangles
	public Rect betRect = new Rect((int) (350 * this.density), (int) (255 * this.density), (int) (500 * this.density),
			(int) (379 * this.density));
	/**
	 * Like betRect, these are built from density-scaled coordinates during field initialisation,
	 * so density must be set first; at density 2 dealerRect runs from x 360 to 660.
	 */
	public Rect dealerRect = new Rect((int) (180 * this.density), (int) (210 * this.density), (int) (330 * this.density),
			(int) (334 * this.density));
	public Rect splitRect = new Rect((int) (350 * this.density), (int) (26 * this.density), (int) (500 * this.density),
			(int) (149 * this.density));

	// Animation locations
	public Rect deckRect;
	/**
	 * deckRect and discardRect are the start and end points of card moves; discardRect sits at y
	 * -500, above the top edge, so discarded cards fly off screen.
	 */
	public Rect discardRect;
	/**
	 * Staging positions beside each hand where a freshly drawn card lands before a second move
	 * carries it into the hand.
	 */
	public Rect hand1Slot;
	public Rect hand2Slot;

	// Inter-animation management
	public boolean hand1Ready;
	/**
	 * The ready flags mark that a card reached its staging slot; pendingCard1 and pendingCard2
	 * hold that card's index, with -1 meaning none is waiting.
	 */
	public boolean hand2Ready;
	public int pendingCard1;
	public int pendingCard2;
	public boolean hand1Busy;
	public boolean hand2Busy;
	/**
	 * Counts cards that reached the discard pile.
	 */
	public int flipCount;
	/**
	 * activeHand is 0 for hand 1 and 1 for hand 2; it becomes 1 only through stand after a split.
	 */
	public boolean hasSplit;
	public int activeHand;
	/**
	 * doubled makes the next scored hand stand after one card; stand clears it.
	 */
	public boolean doubled;

	// Game bookkeeping
	public int maxCards = 5;
	/**
	 * The GameView constructor overwrites balance and betAmount with the activity's bank and bet
	 * values.
	 */
	public int balance = 10000;
	/**
	 * Winnings of the most recently scored hand, not counting the stake.
	 */
	public int lastPayout = 0;
	public int betAmount = 100;
	/**
	 * The hand bets hold the stake during play and the total returned after payout, and are shown
	 * in bottomStack and rightStack.
	 */
	public int hand1Bet = 0;
	public int hand2Bet = 0;

	// Animation control
	public MoveSprite currentAnim;

	/**
	 * The dispatcher gets this table and is asked for a redraw on every stage change.
	 */
	public RedrawHandler dispatcher = new RedrawHandler(this);

	/**
	 * Display phase set through setStage; the values used here are -1, 0, 1 and 2.
	 */
	int stage;

	public BlackjackTable() {
		init();
	}

	/**
	 * Bank and bet are read before init because init shows balance on extraStack at once.
	 */
	public BlackjackTable(GameView game) {
		this.game = game;
		balance = this.game.activity.bankMoney;
		betAmount = this.game.activity.betMoney;
		init();
	}

	/**
	 * Schedules a game event on the game controller.
	 */
	private void sendEvent(int type, int delayMs) {
		// The opening deal and the clearing steps rely on this delay to space out their card
		// moves.
		this.game.controller.postValue(type, delayMs);
	}

	private void setStage(int stage) {
		// Every stage change also schedules a redraw, so the screen follows the phase.
		this.stage = stage;
		this.dispatcher.scheduleRedraw();
	}

	/**
	 * Initializes playfield geometry, decks, hands and animation
	 * bookkeeping.
	 */
	private void init() {
		// Build table entities
		this.deck = new Deck(this);
		this.playerHand1 = new Hand(this);
		this.playerHand2 = new Hand(this);
		this.dealerHand = new Hand(this);

		// Only left and top are density-scaled here; right and bottom come from fixed UiConstants
		// sizes.
		this.deckRect = new Rect((int) (786 * this.density), (int) (30 * this.density), UiConstants.DIM_190,
				UiConstants.DIM_261);
		this.discardRect = new Rect((int) (280 * this.density), -500, UiConstants.DIM_190, UiConstants.DIM_261);

		// Card placement reads only left and top of a hand's bounds: the nth card goes at left
		// plus n times SCALED_33.
		this.playerHand1.bounds = new Rect((int) (354 * this.density), (int) (299 * this.density),
				(int) (450 * this.density), (int) (355 * this.density));

		this.playerHand2.bounds = new Rect((int) (184 * this.density), (int) (254 * this.density),
				(int) (280 * this.density), (int) (310 * this.density));
		this.dealerHand.bounds = new Rect((int) (354 * this.density), (int) (82 * this.density),
				(int) (450 * this.density), (int) (450 * this.density));

		// Each staging slot shares its hand's top edge, so the final move into the hand runs at a
		// constant height.
		this.hand1Slot = new Rect((int) (500 * this.density), this.playerHand1.bounds.top, UiConstants.DIM_190,
				UiConstants.DIM_261);
		this.hand2Slot = new Rect((int) (330 * this.density), this.playerHand2.bounds.top, UiConstants.DIM_190,
				UiConstants.DIM_261);

		this.flipCount = 0;

		// Publishes the starting bets and balance; both bets are still 0 here.
		this.game.activity.bottomStack.setValue(this.hand1Bet);
		this.game.activity.rightStack.setValue(this.hand2Bet);
		this.game.activity.extraStack.setValue(this.balance);

		// Initial game-state flags
		this.clearing = false;
		// awaitingBet starts true, so the first round waits for resetBet.
		this.awaitingBet = true;
		this.dealerTurn = false;
		resetRound();

	}

	/**
	 * Clears transient state between rounds (cards, flags, animations).
	 */
	private void resetRound() {
		this.dealerTurn = false;
		this.activeHand = 0;
		// A pending card of -1 means the slot is empty, and EVENT_PENDING_CARD1 and
		// EVENT_PENDING_CARD2 do nothing while it stays -1.
		this.pendingCard1 = -1;
		this.pendingCard2 = -1;
		this.hand1Ready = false;
		this.hand2Ready = false;
		this.hand1Busy = false;
		this.hand2Busy = false;
		this.hasSplit = false;
		this.doubled = false;
		// Dropping queued sprites means a card still in flight never reaches its hand.
		this.animations.clear();

	}

	/**
	 * Finalises a round after payouts, returning to the idle state.
	 */
	private void endRound() {
		// Used after payouts and whenever no hand is left to score; it sets the idle state and
		// stage 1 before input is re-enabled.
		this.state = STATE_IDLE;
		this.clearing = false;
		this.awaitingBet = true;
		this.dealerTurn = false;
		setStage(1);
		this.game.draw();
		this.game.enabled = true;
	}

	/**
	 * Advances dealer behaviour according to Blackjack rules.
	 */
	private void playDealer() {
		int i = 0;
		int j = 0;
		int cardValue = 0;
		int total = 0;
		int aces = 0;
		int beaten = 0;

		// Spacing is recomputed from the dealer's current card count on each evaluation.
		this.dealerHand.computeSpacing();

		this.state = STATE_DEALER_TURN;

		// Both player values at 0 means every player hand busted, so the dealer neither draws nor
		// pays.
		if ((this.playerHand1.value == 0) && (this.playerHand2.value == 0)) {
			endRound();
		} else {
			int[] REGISTER_CARD_VALUES = new int[UiConstants.DIM_15];
			int REGISTER_CARD_COUNT = 0;

			i = 0;
			// Reads the dealer's cards in order and stops at the first -1 slot, so the count is
			// the number of cards dealt.
			while ((i < UiConstants.DIM_15) && (this.dealerHand.cards[i] >= 0)) {
				REGISTER_CARD_VALUES[REGISTER_CARD_COUNT] = this.dealerHand.cards[i];
				REGISTER_CARD_COUNT += 1;

				i += 1;

			}

			j = 0;
			while (j < REGISTER_CARD_COUNT) {
				// Rank comes from index modulo 13. Rank 0 is an ace counted 11, and ranks 10 to 12
				// count 10; for example index 25 gives 25 % 13 + 1 = 13, so 10.
				cardValue = REGISTER_CARD_VALUES[j] % 13 + 1;
				if (cardValue > 10) {
					cardValue = 10;
				} else if (cardValue == 1) {
					cardValue = 11;
					aces += 1;
				}

				total += cardValue;
				j += 1;

			}

			// Count the aces that had to drop from 11 to 1
			int reduced = 0;
			j = 0;
			// Each ace may drop by 10 while the total is over 21. A, A, 9 starts at 31, the first
			// pass drops it to 21 and the second leaves it, so one ace stays soft.
			while (j < aces) {
				if (total > 21) {
					total = total - 10;
					reduced += 1;
				}

				j += 1;

			}

			// Aces still counted as 11
			int softAces = aces - reduced;

			this.dealerHand.value = total;

			// Two cards totalling 21 become the value 100, which beats any counted total at
			// payout.
			if ((total == 21) && (REGISTER_CARD_COUNT == 2)) {
				this.dealerHand.value = 100;
				this.dealerHand.label = "Blackjack !";

				if ((this.playerHand1.value == 0) && (this.playerHand2.value == 0)) {
					endRound();
				} else {
					sendEvent(EVENT_DEALER_PAYOUT, 100);
				}

			} else if ((this.playerHand1.value == 0) && (this.playerHand2.value == 0)) {
				endRound();
			} else if ((total != 100) && (total > 21)) {
				this.dealerHand.active = false;
				this.dealerHand.value = 0;
				this.dealerHand.label = "Bust !";
				sendEvent(EVENT_DEALER_PAYOUT, 100);
			} else if ((total != 100) && (total >= 17)) {
				// A hard 17 or more stands. A soft 17 or more keeps drawing only while it has
				// neither tied nor beaten a live player hand; dealer A, 6 against a player 18
				// leaves beaten at 0, so another card is drawn.
				if (softAces > 0) {
					if ((this.playerHand1.value > 0) && (this.dealerHand.value >= this.playerHand1.value)) {
						beaten = 1;
					}

					if ((this.playerHand2.value > 0) && (this.dealerHand.value >= this.playerHand2.value)) {
						++beaten;
					}

					// A soft hand keeps drawing while it beats no player hand
					if (beaten == 0) {
						sendEvent(EVENT_DEALER_DRAW, 300);
					} else {
						sendEvent(EVENT_DEALER_PAYOUT, 100);
					}

				} else {
					sendEvent(EVENT_DEALER_PAYOUT, 100);
				}

			} else if (total < 17) {
				// Below 17 the dealer always draws; that card carries LEVEL_5, whose completion
				// calls playDealer again, so the dealer loops until a payout event is posted.
				sendEvent(EVENT_DEALER_DRAW, 300);
			}

		}

	}

	/**
	 * Progresses running animations and triggers logical follow-ups on
	 * completion.
	 */
	public final void updateAnimations() {
		int i = 0;
		// The size is read once, so both loops cover only the sprites present when this update
		// began.
		int j = this.animations.size();
		if (j != 0) {
			boolean reachedX = false;
			boolean reachedY = false;

			i = 0;
			while (i < j) {
				this.currentAnim = ((MoveSprite) this.animations.get(i));

				if (this.currentAnim.moving) {
					// Each call moves a sprite by one velocity step.
					this.currentAnim.posX += this.currentAnim.velX;
					this.currentAnim.posY += this.currentAnim.velY;
					// The arrival test follows the sign of the velocity: moving right or down it
					// arrives once at or past endX, and moving left or up once at or before it.
					// From 100 toward 40 with velX -25, 75 and 50 fall short and 25 counts as
					// arrived.
					if (this.currentAnim.velX >= 0.0D) {
						if (this.currentAnim.posX >= this.currentAnim.endX) {
							reachedX = true;
						} else {
							reachedX = false;
						}

					} else if (this.currentAnim.posX > this.currentAnim.endX) {
						reachedX = false;
					} else {
						reachedX = true;
					}

					if (this.currentAnim.velY >= 0.0D) {
						if (this.currentAnim.posY >= this.currentAnim.endY) {
							reachedY = true;
						} else {
							reachedY = false;
						}

					} else if (this.currentAnim.posY > this.currentAnim.endY) {
						reachedY = false;
					} else {
						reachedY = true;
					}

					// The sprite is stopped and snapped to its end only when both axes have
					// arrived, which removes any overshoot.
					if ((reachedX) && (reachedY)) {
						this.currentAnim.moving = false;
						this.currentAnim.posX = this.currentAnim.endX;
						this.currentAnim.posY = this.currentAnim.endY;
					}

				}

				// A finished sprite is handled twice: first by destination, which says where the
				// card belongs, then by its duration tag, which says what logic follows.
				if (this.currentAnim.isFinished()) {
					if (this.currentAnim.destination == UiConstants.MODE_1) {
						// countCards gives the first free slot, so the card is appended.
						this.playerHand1.cards[this.playerHand1.countCards()] = this.currentAnim.imageIndex;
					} else if (this.currentAnim.destination == UiConstants.MODE_2) {
						this.playerHand2.cards[this.playerHand2.countCards()] = this.currentAnim.imageIndex;
					} else if (this.currentAnim.destination == UiConstants.MODE_4) {
						this.dealerHand.cards[this.dealerHand.countCards()] = this.currentAnim.imageIndex;

						// The dealer's second card releases the player card waiting in hand1Slot
						// during the opening deal.
						if (this.dealerHand.countCards() == 2) {
							sendEvent(EVENT_PENDING_CARD1, 100);

						}

					} else if (this.currentAnim.destination == UiConstants.MODE_5) {
						this.pendingCard1 = this.currentAnim.imageIndex;

						// During the opening deal hand 1 holds one card, so this waits for the
						// dealer's second card; after a split or on a later hit the card moves on
						// at once.
						if (this.hasSplit || (this.playerHand1.countCards() > 1)) {
							sendEvent(EVENT_PENDING_CARD1, 100);
						}

					} else if (this.currentAnim.destination == UiConstants.MODE_6) {
						this.pendingCard2 = this.currentAnim.imageIndex;
						sendEvent(EVENT_PENDING_CARD2, 100);

					} else if (this.currentAnim.destination == UiConstants.MODE_7) {
						this.flipCount += 1;
					}

					if (this.currentAnim.duration == UiConstants.LEVEL_1) {
						this.hand1Ready = true;
					}

					if (this.currentAnim.duration == UiConstants.LEVEL_2) {
						this.hand2Ready = true;
					}

					// LEVEL_3 marks a card settling into hand 1, so hand 1 is scored here.
					if (this.currentAnim.duration == UiConstants.LEVEL_3) {
						setStage(2);
						this.playerHand1.computeSpacing();
						this.state = STATE_DEALING;

						// Split is offered only on an unsplit, undoubled two-card hand. Ranks come
						// from index % 13, so rank 0 is an ace and ranks above 8 are ten-value
						// cards.
						if (!this.hasSplit && !this.doubled && this.playerHand1.countCards() == 2) {
							int first = this.playerHand1.cards[0] % 13;
							int second = this.playerHand1.cards[1] % 13;
							// Pairs and ace/ten-value combinations enable the extra buttons
							if (first == second) {
								this.canSplit = true;
								this.canHit = true;
								this.canStand = true;
								setStage(-1);
							}

							// These checks also offer split for an ace with a ten-value card and
							// for two different ten-value cards, such as rank 9 with rank 12.
							if (first == 0 && second > 8) {
								this.canSplit = true;
								this.canHit = true;
								this.canStand = true;
								setStage(-1);
							}

							if (first > 8 && second == 0) {
								this.canSplit = true;
								this.canHit = true;
								this.canStand = true;
								setStage(-1);
							}

							if (first > 8 && second > 8) {
								this.canSplit = true;
								this.canHit = true;
								this.canStand = true;
								setStage(-1);
							}
						}

						int[] REGISTER_CARD_VALUES = new int[UiConstants.DIM_15];
						int REGISTER_CARD_COUNT = 0;

						int k = 0;
						// Unlike the dealer scan, every slot is checked and -1 entries are
						// skipped, so the -1 a split leaves at slot 1 does not end the scan.
						while (k < UiConstants.DIM_15) {
							if (this.playerHand1.cards[k] >= 0) {
								REGISTER_CARD_VALUES[REGISTER_CARD_COUNT] = this.playerHand1.cards[k];
								REGISTER_CARD_COUNT += 1;

							}

							k += 1;

						}

						int total = 0;
						int aces = 0;
						k = 0;
						while (k < REGISTER_CARD_COUNT) {
							int cardValue = REGISTER_CARD_VALUES[k] % 13 + 1;
							if (cardValue > 10) {
								cardValue = 10;
							} else if (cardValue == 1) {
								cardValue = 11;
								aces += 1;
							}

							total += cardValue;
							k += 1;

						}

						k = 0;
						while (k < aces) {
							if (total > 21) {
								total -= 10;
							}

							k += 1;

						}

						this.playerHand1.value = total;
						// A two-card 21 becomes 100 and stands at once; any other 21 also stands
						// automatically.
						if ((total == 21) && (REGISTER_CARD_COUNT == 2)) {
							this.playerHand1.value = 100;
							this.playerHand1.label = "Blackjack!";
							stand();
						} else if (total == 21) {
							stand();
						} else if (total > 21) {

							if (this.game.activity.soundEnabled) {
								SoundManager.playSound(SoundManager.SOUND_SLOT_0);
							}
							// A busted hand loses its stake at once and gets value 0, so the
							// dealer and payout steps skip it.
							this.hand1Bet = 0;
							this.game.activity.bottomStack.setValue(hand1Bet);

							this.playerHand1.active = false;
							this.playerHand1.value = 0;
							this.playerHand1.label = "Bust !";
							// After a split, stand moves play on to hand 2; a lone hand ends the
							// round without the dealer playing.
							if (this.hasSplit) {
								stand();
							} else {
								this.state = STATE_DEALER_TURN;
								endRound();
							}
						} else {
							// A doubled hand gets exactly one card and then stands.
							if (this.doubled) {
								stand();
								setStage(0);
							} else {
								// Totals of 9, 10 and 11 also offer a double down.
								if (total == 9 || total == 10 || total == 11) {
									this.canDouble = true;
									this.canHit = true;
									this.canStand = true;
									setStage(-1);
								}

								// Redraws and re-enables input so the player can act on this hand.
								this.game.draw();
								this.game.enabled = true;
							}
						}

						// topStack shows hand 1's value, including 100 for blackjack and 0 after a
						// bust.
						this.game.activity.topStack.setValue(this.playerHand1.value);

					}

					// LEVEL_4 marks a card settling into hand 2, which is scored like hand 1 but
					// without the split check.
					if (this.currentAnim.duration == UiConstants.LEVEL_4) {
						setStage(2);
						this.playerHand2.computeSpacing();
						this.state = STATE_PLAYER_TURN;

						int[] REGISTER_CARD_VALUES = new int[UiConstants.DIM_15];
						int REGISTER_CARD_COUNT = 0;

						int k = 0;
						while (k < UiConstants.DIM_15) {
							if (this.playerHand2.cards[k] >= 0) {
								REGISTER_CARD_VALUES[REGISTER_CARD_COUNT] = this.playerHand2.cards[k];
								REGISTER_CARD_COUNT += 1;

							}

							k += 1;

						}

						int total = 0;
						int aces = 0;
						k = 0;
						while (k < REGISTER_CARD_COUNT) {
							int cardValue = REGISTER_CARD_VALUES[k] % 13 + 1;
							if (cardValue > 10) {
								cardValue = 10;
							} else if (cardValue == 1) {
								cardValue = 11;
								aces += 1;
							}

							total += cardValue;
							k += 1;

						}

						k = 0;
						while (k < aces) {
							if (total > 21) {
								total -= 10;
							}

							k += 1;

						}

						this.playerHand2.value = total;

						if ((total == 21) && (REGISTER_CARD_COUNT == 2)) {
							this.playerHand2.value = 100;
							this.playerHand2.label = "Blackjack!";
							stand();
						} else if (total == 21) {
							stand();
						} else if (total > 21) {

							if (this.game.activity.soundEnabled) {
								SoundManager.playSound(SoundManager.SOUND_SLOT_0);
							}
							this.hand2Bet = 0;
							this.game.activity.rightStack.setValue(hand2Bet);

							this.playerHand2.active = false;
							this.playerHand2.value = 0;
							this.playerHand2.label = "Bust !";

							// If hand 1 still has a value the dealer plays against it; otherwise
							// both hands are out and the round ends.
							if (this.playerHand1.value > 0) {
								stand();
							} else {
								endRound();
							}
						} else {
							if (this.doubled) {
								stand();
								setStage(0);
							} else {
								if (total == 9 || total == 10 || total == 11) {
									this.canDouble = true;
									this.canHit = true;
									this.canStand = true;
									setStage(-1);
								}

								this.game.draw();
								this.game.enabled = true;
							}
						}

						// centerStack mirrors hand 2's value.
						this.game.activity.centerStack.setValue(this.playerHand2.value);

					}

					// LEVEL_5 marks the end of a dealer draw, so the dealer is evaluated again and
					// leftStack shows its value.
					if (this.currentAnim.duration == UiConstants.LEVEL_5) {
						playDealer();
						this.game.activity.leftStack.setValue(this.dealerHand.value);
					}

				}

				i += 1;
			}

			// Finished sprites are removed from the end backwards so the earlier indexes stay
			// valid.
			i = j - 1;
			while (i >= 0) {
				this.currentAnim = ((MoveSprite) this.animations.get(i));
				if (this.currentAnim.isFinished()) {
					this.animations.remove(i);
					this.currentAnim = null;
				}

				i -= 1;

			}

		}

	}

	/**
	 * Event numbers passed through sendEvent and matched in onAction; they only need to be
	 * distinct.
	 */
	private final static int EVENT_DRAW_CARD = 10;
	private final static int EVENT_SHOW_DEALER_CARD = 11;
	private final static int EVENT_DEAL_CARDS = 12;
	private final static int EVENT_DEAL_DEALER_SECOND = 13;
	private final static int EVENT_DRAW_CARD_ACTIVE_HAND = 20;
	private final static int EVENT_PENDING_CARD1 = 21;
	private final static int EVENT_PENDING_CARD2 = 22;
	private final static int EVENT_SHIFT_HAND_TO_SECOND = 30;
	private final static int EVENT_HAND1_READY = 25;
	private final static int EVENT_STAND_PATH = 40;
	private final static int EVENT_DEALER_PLAY = 41;
	private final static int EVENT_DEALER_DRAW = 42;
	private final static int EVENT_DEALER_PAYOUT = 50;
	private final static int EVENT_FADE_SCOREBOARDS = 90;
	private final static int EVENT_REMOVE_CARD_PLAYER1 = 91;
	private final static int EVENT_REMOVE_CARD_PLAYER2 = 92;
	private final static int EVENT_REMOVE_CARD_DEALER = 93;
	private final static int EVENT_NEW_ROUND = 99;

	/**
	 * Dispatches logical and visual reactions to game events.
	 */
	public final void onAction(int event) {
		switch (event) {
		// The opening deal is a chain, each step posted SIZE_150 after the last: a player card
		// straight into hand 1, a dealer card, a player card to hand1Slot, then the dealer's
		// second card.
		case EVENT_DRAW_CARD: {
			// Deal card to player
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			final MoveSprite cm = new MoveSprite(this.deck.drawCard());
			// The start point sits below deckRect.top by 4 density-scaled pixels per card left in
			// the deck; 40 cards at density 1.5 start 240 pixels lower, so it follows the stack
			// height.
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.playerHand1.bounds.left, this.playerHand1.bounds.top
					+ UiConstants.SCALED_5, UiConstants.MODE_1, 0, false, 0);
			this.animations.add(cm);

			sendEvent(EVENT_SHOW_DEALER_CARD, UiConstants.SIZE_150);
		}
			break;
		case EVENT_SHOW_DEALER_CARD: {
			// Give card to dealer
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			final MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.dealerHand.bounds.left, this.dealerHand.bounds.top
					- UiConstants.SCALED_5, UiConstants.MODE_4, 0, false, 0);
			this.animations.add(cm);

			sendEvent(EVENT_DEAL_CARDS, UiConstants.SIZE_150);
		}
			break;
		case EVENT_DEAL_CARDS: {
			// Deal card to the first hand's waiting slot
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.hand1Slot.left, this.hand1Slot.top
					+ UiConstants.SCALED_5, UiConstants.MODE_5, 0, false, 0);

			this.animations.add(cm);
			sendEvent(EVENT_DEAL_DEALER_SECOND, UiConstants.SIZE_150);
		}
			break;
		case EVENT_DEAL_DEALER_SECOND: {
			// Give second card to dealer
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.dealerHand.bounds.left + UiConstants.SCALED_33
					* 1, this.dealerHand.bounds.top - UiConstants.SCALED_5, UiConstants.MODE_4,
					this.dealerHand.countCards(), false, UiConstants.LEVEL_1);
			// The LEVEL_1 tag sets hand1Ready when this card lands, and landing as the dealer's
			// second card posts EVENT_PENDING_CARD1.
			this.animations.add(cm);
		}
			break;
		case EVENT_HAND1_READY: {
			// Draws straight to the active hand's staging slot with the LEVEL_3 tag for either
			// hand, so its landing also starts hand 1 scoring.
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			if (this.activeHand == 0) {
				cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.hand1Slot.left, this.hand1Slot.top
						+ UiConstants.SCALED_5, UiConstants.MODE_5, 0, false, UiConstants.LEVEL_3);
			}

			if (this.activeHand == 1) {
				cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.hand2Slot.left, this.hand2Slot.top
						+ UiConstants.SCALED_5, UiConstants.MODE_6, 0, false, UiConstants.LEVEL_3);
			}

			this.animations.add(cm);
		}
			break;

		case EVENT_PENDING_CARD1:
			// Runs only while a card is waiting; setting pendingCard1 back to -1 makes a repeated
			// event for the same card do nothing.
			if (this.pendingCard1 >= 0) {

				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_1);
				}

				MoveSprite cm = new MoveSprite(this.pendingCard1);
				// The card moves from the slot to the next free position, left plus SCALED_33 per
				// card already held, and LEVEL_3 makes hand 1 be scored when it arrives.
				cm.moveTo(UiConstants.SCALED_40, this.hand1Slot.left, this.hand1Slot.top, this.playerHand1.bounds.left + UiConstants.SCALED_33
						* this.playerHand1.countCards(), this.playerHand1.bounds.top, UiConstants.MODE_1, this.playerHand1.countCards(), true, UiConstants.LEVEL_3);

				this.animations.add(cm);
				this.pendingCard1 = -1;
				this.hand1Busy = false;
				this.hand1Ready = false;
			}
			break;

		case EVENT_PENDING_CARD2:
			if (this.pendingCard2 >= 0) {

				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_1);
				}

				MoveSprite cm = new MoveSprite(this.pendingCard2);
				// Same move for hand 2, tagged LEVEL_4 so hand 2 is scored when it arrives.
				cm.moveTo(UiConstants.SCALED_40, this.hand2Slot.left, this.hand2Slot.top, this.playerHand2.bounds.left + UiConstants.SCALED_33
						* this.playerHand2.countCards(), this.playerHand2.bounds.top, UiConstants.MODE_2, this.playerHand2.countCards(), true, UiConstants.LEVEL_4);
				this.animations.add(cm);
				this.pendingCard2 = -1;
				this.hand2Busy = false;
				this.hand2Ready = false;
			}

			break;

		case EVENT_DRAW_CARD_ACTIVE_HAND: {
			// Deal card to player
			if (this.game.activity.soundEnabled) {
				// Reached from hit, doubleDown, stand after a split and the split itself. The
				// LEVEL_1 or LEVEL_2 tag only marks the slot ready, and scoring waits for the
				// pending-card move.
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Advnce topmost card in deck
			if (this.activeHand == 0) {
				cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.hand1Slot.left, this.hand1Slot.top
						+ UiConstants.SCALED_5, UiConstants.MODE_5, 0, false, UiConstants.LEVEL_1);
			}

			if (this.activeHand == 1) {
				cm.moveTo(UiConstants.SCALED_50B, this.deckRect.left, yc, this.hand2Slot.left, this.hand2Slot.top
						+ UiConstants.SCALED_5, UiConstants.MODE_6, 0, false, UiConstants.LEVEL_2);
			}

			this.animations.add(cm);

		}
			break;

		case EVENT_SHIFT_HAND_TO_SECOND: {
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			// For a split, hand 1's second card is taken out, its slot set to -1, and flown to
			// hand 2's first position; then a fresh card is drawn for hand 1, which is still
			// active.
			MoveSprite cm = new MoveSprite(this.playerHand1.cards[1]);
			this.playerHand1.cards[1] = -1;
			cm.moveTo(UiConstants.SCALED_50B, this.playerHand1.bounds.left + UiConstants.SCALED_33, this.playerHand1.bounds.top, this.playerHand2.bounds.left,
					this.playerHand2.bounds.top, UiConstants.MODE_2, 0, true, 0);

			this.animations.add(cm);
			sendEvent(EVENT_DRAW_CARD_ACTIVE_HAND, UiConstants.SIZE_150);
		}
			break;

		case EVENT_STAND_PATH: {
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			// Setup dealer turn
			this.dealerTurn = true;
			playDealer();
			sendEvent(EVENT_DEALER_PLAY, 100);
		}
			break;

		case EVENT_DEALER_PLAY: {
			playDealer();
		}
			break;

		case EVENT_DEALER_DRAW: {
			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_1);
			}

			MoveSprite cm = new MoveSprite(this.deck.drawCard());
			final int yc = this.deckRect.top + (int) (this.deck.cards.size() * 4 * this.density);
			// Each dealer draw goes to the next spacing position and carries LEVEL_5, so
			// playDealer runs again when it lands.
			cm.moveTo(UiConstants.SCALED_80B, this.deckRect.left, yc, this.dealerHand.bounds.left + UiConstants.SCALED_33
					* this.dealerHand.countCards(), this.dealerHand.bounds.top - UiConstants.SCALED_5, UiConstants.MODE_4,
					this.dealerHand.countCards(), false, UiConstants.LEVEL_5);

			this.animations.add(cm);

		}
			break;

		case EVENT_DEALER_PAYOUT: {
			// Each live hand is scored against the dealer. A blackjack pays 1.5 times the stake,
			// cut to an int, unless the dealer also has one; a dealer bust or lower dealer value
			// pays even money; equal values return the stake; anything else loses it.
			boolean win = false;
			boolean push = false;

			this.playerHand1.label = "";
			this.playerHand2.label = "";

			// Compute payout for hand 1
			if (this.playerHand1.value > 0) {
				this.playerHand1.label = "Lose !";
				if (this.playerHand1.value == 100) {
					if (this.dealerHand.value == 100) {
						this.playerHand1.label = "Push !";

						this.balance += this.hand1Bet;
						push = true;

					} else {
						this.playerHand1.label = "Blackjack !";
						// With a 100 stake, lastPayout is 150 and hand1Bet 250, all of which goes
						// back to balance; a 25 stake gives 37.5, cut to 37.
						this.lastPayout = (int) (this.hand1Bet * 1.5);
						this.hand1Bet += this.lastPayout;
						this.balance += this.hand1Bet;
						win = true;
					}

				} else if (this.dealerHand.value == 0) {
					this.playerHand1.label = "Win !";
					// Even money: a 100 stake returns 200 to balance.
					this.lastPayout = this.hand1Bet;
					this.hand1Bet += this.lastPayout;
					this.balance += this.hand1Bet;
					win = true;
				} else if (this.playerHand1.value > this.dealerHand.value) {
					this.playerHand1.label = "Win !";
					this.lastPayout = this.hand1Bet;
					this.hand1Bet += this.lastPayout;
					this.balance += this.hand1Bet;
					win = true;
				} else if (this.playerHand1.value == this.dealerHand.value) {
					this.playerHand1.label = "Push !";
					this.balance += this.hand1Bet;
					push = true;
				} else {
					this.playerHand1.label = "Lose !";
					// The stake left balance when it was bet, so a loss only zeroes the shown bet.
					this.hand1Bet = 0;
				}

			} else {
				// A busted or empty hand returns nothing.
				this.hand1Bet = 0;
			}

			this.playerHand1.subLabel = "";

			// Compute payout for hand 2
			if (this.playerHand2.value > 0) {
				this.playerHand2.label = "Lose !";
				if (this.playerHand2.value == 100) {
					if (this.dealerHand.value == 100) {
						this.playerHand2.label = "Push !";
						this.balance += this.hand2Bet;
						push = true;
					} else {
						this.playerHand2.label = "Win !";
						this.lastPayout = (int) (this.hand2Bet * 1.5);
						this.hand2Bet += this.lastPayout;
						this.balance += this.hand2Bet;
						win = true;
					}

				} else if (this.dealerHand.value == 0) {
					this.playerHand2.label = "Win !";
					this.lastPayout = this.hand2Bet;
					this.hand2Bet += this.lastPayout;
					this.balance += this.hand2Bet;
					win = true;
				} else if (this.playerHand2.value > this.dealerHand.value) {
					this.playerHand2.label = "Win !";
					this.lastPayout = this.hand2Bet;
					this.hand2Bet += this.lastPayout;
					this.balance += this.hand2Bet;
					win = true;
				} else if (this.playerHand2.value == this.dealerHand.value) {
					this.playerHand2.label = "Push !";
					this.balance += this.hand2Bet;
					push = true;
				} else {
					this.playerHand2.label = "Lose !";
					this.hand2Bet = 0;
				}

			} else {
				this.hand2Bet = 0;
			}

			this.playerHand2.subLabel = "";

			// The balance is copied back to the activity's bankMoney.
			this.game.activity.bankMoney = balance;

			// Show corrected payout values
			this.game.activity.bottomStack.setValue(this.hand1Bet);
			this.game.activity.rightStack.setValue(this.hand2Bet);
			this.game.activity.extraStack.setValue(this.balance);

			// One sound per round: the win sound if any hand won, else the push sound if any hand
			// pushed, else the loss sound.
			if (win) {
				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_8);
				}

			} else {
				if (push) {
					if (this.game.activity.soundEnabled) {
						SoundManager.playSound(SoundManager.SOUND_SLOT_4);
					}

				} else {
					if (this.game.activity.soundEnabled) {
						SoundManager.playSound(SoundManager.SOUND_SLOT_0);
					}

				}

			}

			endRound();
		}
			break;

		case EVENT_REMOVE_CARD_PLAYER1: {
			// Clearing chain: takes the last card of hand 1 and re-posts itself every SIZE_100
			// until the hand is empty, then posts EVENT_FADE_SCOREBOARDS, whose resetBet moves on
			// to the next non-empty hand.
			int j = this.playerHand1.countCards();
			if (j > 0) {
				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_1);
				}

				MoveSprite cm = new MoveSprite(this.playerHand1.cards[j - 1]);
				this.playerHand1.cards[j - 1] = -1;
				// The move starts from the card's own spot in the hand, left plus SCALED_33 times
				// its index.
				cm.moveTo(UiConstants.SCALED_80B, this.playerHand1.bounds.left + UiConstants.SCALED_33 * (j - 1),
						this.playerHand1.bounds.top, this.discardRect.left, this.discardRect.top, UiConstants.MODE_7, 0,
						false, 0);
				this.animations.add(cm);

				sendEvent(EVENT_REMOVE_CARD_PLAYER1, UiConstants.SIZE_100);
			} else {
				sendEvent(EVENT_FADE_SCOREBOARDS, UiConstants.SIZE_100);
			}
		}
			break;

		case EVENT_REMOVE_CARD_PLAYER2: {
			int j = this.playerHand2.countCards();
			if (j > 0) {
				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_1);
				}

				MoveSprite cm = new MoveSprite(this.playerHand2.cards[j - 1]);
				this.playerHand2.cards[j - 1] = -1;
				cm.moveTo(UiConstants.SCALED_50B, this.playerHand2.bounds.left + UiConstants.SCALED_33 * (j - 1),
						this.playerHand2.bounds.top, this.discardRect.left, this.discardRect.top, UiConstants.MODE_7, 0,
						false, 0);
				this.animations.add(cm);

				sendEvent(EVENT_REMOVE_CARD_PLAYER2, UiConstants.SIZE_100);
			} else {
				sendEvent(EVENT_FADE_SCOREBOARDS, UiConstants.SIZE_100);

			}

		}
			break;

		case EVENT_REMOVE_CARD_DEALER: {
			int j = this.dealerHand.countCards();
			if (j > 0) {
				if (this.game.activity.soundEnabled) {
					SoundManager.playSound(SoundManager.SOUND_SLOT_1);
				}

				MoveSprite cm = new MoveSprite(this.dealerHand.cards[j - 1]);
				this.dealerHand.cards[j - 1] = -1;
				cm.moveTo(UiConstants.SCALED_50B, this.dealerHand.bounds.left + UiConstants.SCALED_33 * (j - 1),
						this.dealerHand.bounds.top, this.discardRect.left, this.discardRect.top, UiConstants.MODE_7, 0,
						false, 0);
				this.animations.add(cm);

				sendEvent(EVENT_REMOVE_CARD_DEALER, UiConstants.SIZE_100);
			} else {
				sendEvent(EVENT_FADE_SCOREBOARDS, UiConstants.SIZE_100);

			}

		}
			break;

		case EVENT_FADE_SCOREBOARDS : {
			// Clear actual scores
			resetBet();
		}
			break;

		case EVENT_NEW_ROUND: {
			resetBet();
		}
			break;

		default:
			break;

		}

	}

	/**
	 * Brings table elements back to the “enter bet” state.
	 */
	public final void resetBet() {
		// Block input
		this.game.enabled = false;
		this.state = STATE_IDLE;

		// Reset all values
		this.playerHand1.value = 0;
		this.playerHand2.value = 0;
		this.dealerHand.value = 0;

		// Reset bets
		this.hand1Bet = 0;
		this.hand2Bet = 0;

		// Show values
		this.game.activity.topStack.setValue(0);
		this.game.activity.centerStack.setValue(0);
		this.game.activity.leftStack.setValue(0);

		// Hide payouts
		this.game.activity.bottomStack.setValue(0);
		this.game.activity.rightStack.setValue(0);

		// reset text labels
		this.playerHand1.label = "";
		this.playerHand2.label = "";
		this.dealerHand.label = "";
		this.playerHand1.subLabel = "";
		this.playerHand2.subLabel = "";
		this.dealerHand.subLabel = "";

		// reset last payout amount
		this.lastPayout = 0;

		// Invalidate pending cards
		this.pendingCard1 = -1;
		this.pendingCard2 = -1;

		// clearing stays true across the removal events and is cleared only once all three hands
		// are empty.
		this.clearing = true;
		setStage(0);

		// Hands are emptied in order: hand 1, then hand 2, then the dealer.
		if (this.playerHand1.countCards() > 0) {
			sendEvent(EVENT_REMOVE_CARD_PLAYER1, 10);
		} else if (this.playerHand2.countCards() > 0) {
			sendEvent(EVENT_REMOVE_CARD_PLAYER2, 10);
		} else if (this.dealerHand.countCards() > 0) {
			sendEvent(EVENT_REMOVE_CARD_DEALER, 10);
		} else {
			this.awaitingBet = false;
			this.clearing = false;

			this.playerHand1.reset();
			this.playerHand2.reset();
			this.dealerHand.reset();

			// The new stake comes from betAmount and is taken from balance below.
			this.hand1Bet = this.betAmount;

			// A balance that cannot cover the bet is reset to 100 first; with betAmount 100 it
			// then falls to 0 once the stake is taken.
			if (this.balance < this.betAmount) {
				this.balance = 100;
				// Refresh UI
				this.game.activity.bottomStack.setValue(this.hand1Bet);
				this.game.activity.rightStack.setValue(this.hand2Bet);
				this.game.activity.extraStack.setValue(this.balance);
			}

			this.balance -= this.betAmount;
			this.game.activity.bankMoney = balance;

			this.hand2Bet = 0;

			// Refresh UI
			this.game.activity.bottomStack.setValue(this.hand1Bet);
			this.game.activity.rightStack.setValue(this.hand2Bet);
			this.game.activity.extraStack.setValue(this.balance);

			if (this.game.activity.soundEnabled) {
				SoundManager.playSound(SoundManager.SOUND_SLOT_2);
			}

			// resetRound runs only after all cards are cleared and before the first deal event, so
			// pending cards and split state start fresh.
			resetRound();

			this.state = STATE_DEALING;
			// Starts the opening deal chain 50 ms later.
			sendEvent(EVENT_DRAW_CARD, 50);

		}
	}

	/**
	 * Enables or disables player action buttons for the current phase.
	 */
	public final void setButtons(int enable) {
		// Mode 0 turns everything off, 1 offers only deal, 2 and 4 offer hit and stand, and 3 adds
		// split; any other value leaves the flags unchanged but still pushes them to the chips.
		if (enable == 0) {
			this.canDeal = false;
			this.canHit = false;
			this.canStand = false;
			this.canDouble = false;
			this.canSplit = false;
		}

		if (enable == 1) {
			this.canDeal = true;
			this.canHit = false;
			this.canStand = false;
			this.canDouble = false;
			this.canSplit = false;
		}

		if (enable == 2) {
			this.canHit = true;
			this.canStand = true;
			this.canDeal = false;
			this.canDouble = false;
			this.canSplit = false;
		}

		if (enable == 3) {
			this.canHit = true;
			this.canStand = true;
			this.canSplit = true;
			this.canDeal = false;
			this.canDouble = false;
		}

		if (enable == 4) {
			this.canHit = true;
			this.canStand = true;
			this.canDouble = false;
			this.canSplit = false;
			this.canDeal = false;

		}

		// Each chip view shows one action flag: five is deal, four hit, three stand, two double
		// and one split.
		this.game.activity.chipFive.setActive(this.canDeal);
		this.game.activity.chipFour.setActive(this.canHit);
		this.game.activity.chipThree.setActive(this.canStand);
		this.game.activity.chipTwo.setActive(this.canDouble);
		this.game.activity.chipOne.setActive(this.canSplit);
	}

	/**
	 * Handles logic for the “Hit” action.
	 */
	public final void hit() {
		// Input stays off until the drawn card is scored, when the scoring re-enables it or
		// stands.
		this.game.enabled = false;
		setStage(0);
		sendEvent(EVENT_DRAW_CARD_ACTIVE_HAND, 10);
	}

	/**
	 * Handles logic for the “Stand” action.
	 */
	public final void stand() {

		this.game.enabled = false;
		// Clearing doubled here keeps a double on hand 1 from making hand 2 stand after one card.
		this.doubled = false;
		setStage(0);

		// After a split, standing on hand 1 switches to hand 2 and deals it a card; otherwise the
		// dealer plays.
		if ((this.hasSplit) && (this.activeHand == 0)) {
			this.state = STATE_PLAYER_TURN;
			this.activeHand = 1;
			sendEvent(EVENT_DRAW_CARD_ACTIVE_HAND, 10);
			return;
		} else {
			this.state = STATE_DEALER_TURN;
			sendEvent(EVENT_STAND_PATH, 10);
			return;
		}

	}

	/**
	 * Handles logic for the “Split” action.
	 */
	public final void split() {
		this.game.enabled = false;
		this.hasSplit = true;
		this.setStage(0);
		// The second hand's stake is betAmount, taken from balance at once.
		this.hand2Bet = this.betAmount;
		this.balance -= this.betAmount;
		this.game.activity.bankMoney = balance;
		this.game.activity.rightStack.setValue(this.hand2Bet);
		this.game.activity.extraStack.setValue(this.balance);
		// Hand 1's value is zeroed while it is rebuilt and is computed again when its new second
		// card lands.
		this.playerHand1.value = 0;
		this.game.activity.topStack.setValue(0);

		if (this.game.activity.soundEnabled) {
			SoundManager.playSound(SoundManager.SOUND_SLOT_2);
		}

		sendEvent(EVENT_SHIFT_HAND_TO_SECOND, 100);
	}

	/**
	 * Doubles the current bet and continues with a final card deal.
	 */
	public final void doubleDown() {
		this.game.enabled = false;
		this.doubled = true;

		this.setStage(0);

		// Without a split, or on hand 1, the extra stake goes to hand 1, otherwise to hand 2; with
		// a 100 bet on hand 1 and a balance of 900, hand1Bet becomes 200 and balance 800.
		if ((!this.hasSplit) || (this.activeHand == 0)) {
			this.hand1Bet += this.betAmount;
			this.balance -= this.betAmount;
		} else {
			this.hand2Bet += this.betAmount;
			this.balance -= this.betAmount;
		}

		this.game.activity.bankMoney = balance;
		this.game.activity.bottomStack.setValue(this.hand1Bet);
		this.game.activity.rightStack.setValue(this.hand2Bet);
		this.game.activity.extraStack.setValue(this.balance);

		if (this.game.activity.soundEnabled) {
			SoundManager.playSound(SoundManager.SOUND_SLOT_2);
		}

		// The single extra card is scored with doubled set, so that hand then stands.
		sendEvent(EVENT_DRAW_CARD_ACTIVE_HAND, 100);
	}

}
