/*
 * Runs one blackjack table: a player hand, an optional split hand and a dealer hand drawn from one
 * deck, with stakes and bankroll shown on the activity's tiles. Player methods and card landings
 * schedule numbered steps through the controller, and the numbers match the cases handled by
 * dispatchAction, each of which usually starts a card Sprite. updateAnimations moves those
 * sprites; when one lands, its pile code stores the card in a hand or a waiting slot and its depth
 * code triggers scoring. Scoring leads to settlement (action 50) and returnToBetting, and
 * startRound clears old cards before dealing again.
 */
package com.weltedor.blackjackbd;

import android.graphics.Rect;

import com.weltedor.widgets.GameConstants;

import java.util.ArrayList;

public final class BlackjackTable {

	/**
	 * Values for state: STATE_SPLIT_HAND marks play on the second hand after a split, and
	 * STATE_DEALER marks the dealer's turn or a finished hand.
	 */
	public static int STATE_IDLE = 0;
	public static int STATE_PLAYING = 1;
	public static int STATE_SPLIT_HAND = 2;
	public static int STATE_DEALER = 10;
	
	/**
	 * The layout rectangles below multiply design coordinates by this factor, e.g. 350 at scale 2
	 * becomes 700 pixels.
	 */
	double scale = GameConstants.scale;
	
	public GameView game = null;
	public boolean waiting = false;
	
	public Deck deck = null;
	/**
	 * Each Hand's bet field holds the scored point total, not money: 100 marks a two-card 21 and 0
	 * means no live hand or a bust. The money stakes are hand1Bet and hand2Bet.
	 */
	public Hand playerHand = null;
	public Hand splitHand = null;
	public Hand dealerHand = null;
	
	/**
	 * Sprites in flight: dispatchAction adds them, updateAnimations removes them once idle, and
	 * resetRound clears them.
	 */
	public ArrayList animations = new ArrayList();
	public Sprite currentAnimation;
	
	public int state = STATE_IDLE;
	public boolean bettingOpen = true;

	public Rect shoeRect = null;
	public Rect discardRect = null;
	public Rect playerHandRect = new Rect((int)(350*scale), (int)(255*scale), (int)(500*scale), (int)(379*scale));
	public Rect dealerHandRect = new Rect((int)(180*scale), (int)(210*scale), (int)(330*scale), (int)(334*scale));
	public Rect splitHandRect = new Rect((int)(350*scale), (int)(26*scale), (int)(500*scale), (int)(149*scale));
	
	public int maxCards = 5;
	
	public int bankroll = 10000;
	public int lastWin = 0;
	public int betAmount = 100;
	/**
	 * Stakes of the player and split hands; settlement turns each into the amount paid back, or 0
	 * on a loss, before it is shown on the tiles.
	 */
	public int hand1Bet = 0;
	public int hand2Bet = 0;
	
	/**
	 * Button flags; setButtonState copies them onto the activity's buttons, while the scoring code
	 * also sets some of them directly.
	 */
	public boolean canDeal = false;
	public boolean canHit = false;
	public boolean canStand = false;
	public boolean canDouble = false;
	public boolean canSplit = false;
	
	public boolean isDealing = false;
	public boolean dealerTurn = false;
	/**
	 * 0 while the first hand is played, 1 after stand() moves on to the split hand; chooses which
	 * waiting slot actions 20 and 25 deal to.
	 */
	public int handIndex = 0;
	public boolean hand1Active = false;
	public boolean hand2Active = false;
	/**
	 * Card indexes parked in the waiting slots beside each hand; -1 means the slot is empty.
	 */
	public int pendingCard1 = -1;
	public int pendingCard2 = -1;
	public Rect hand1SlotRect = null;
	public Rect hand2SlotRect = null;
	public boolean hand1Pending = false;
	public boolean hand2Pending = false;
	public boolean isSplit = false;
	public boolean isDoubled = false;
	int pendingAction;
	public DealDelayHandler sequencer = new DealDelayHandler(this);
	
	public int cardsDealt = 0;

	public BlackjackTable() {
		initLayout();
	}
	
	public BlackjackTable(GameView game) {
		this.game = game;
		bankroll = this.game.activity.bankMoney;
		betAmount = this.game.activity.betMoney;
		initLayout();
	}
	
	/**
	 * Delegates to the game's controller; the numbers passed here are the case labels of
	 * dispatchAction.
	 */
	private void scheduleAction(int deferredAction, int ms) {
		game.controller.scheduleAction(deferredAction, ms);	
	}

	/**
	 * Besides storing the action code, asks the sequencer to schedule a deal.
	 */
	private  void setPendingAction(int action) {
		pendingAction = action;
		sequencer.scheduleDeal();
	}
	
	/**
	 * Builds the deck and empty hands, places the shoe, discard pile, hands and waiting slots, and
	 * shows the current stakes and bankroll.
	 */
	private void initLayout() {
		
		deck = new Deck(this);
		playerHand = new Hand(this);
		splitHand = new Hand(this);
		dealerHand = new Hand(this);

		shoeRect = new Rect((int)(786*scale), (int)(30*scale), GameConstants.cardWidth, GameConstants.cardHeight);
		// A top of -500 lies above the view, so cleared cards fly off-screen.
		discardRect = new Rect((int)(280*scale), -500, GameConstants.cardWidth, GameConstants.cardHeight);
				
		playerHand.position = new Rect((int)(354*scale), (int)(299*scale), (int)(450*scale), (int)(355*scale));
		splitHand.position = new Rect((int)(184*scale), (int)(254*scale), (int)(280*scale), (int)(310*scale));
		dealerHand.position = new Rect((int)(354*scale), (int)(82*scale), (int)(450*scale), (int)(450*scale));		
		
		// The waiting slots sit to the right of each hand at its top edge; dealt cards stop here
		// before sliding into the hand.
		hand1SlotRect = new Rect((int)(500*scale), playerHand.position.top, GameConstants.cardWidth, GameConstants.cardHeight);
		hand2SlotRect = new Rect((int)(330*scale), splitHand.position.top, GameConstants.cardWidth, GameConstants.cardHeight);		
		
		cardsDealt = 0;
		
		this.game.activity.tile5.setValue(hand1Bet);
		this.game.activity.tile3.setValue(hand2Bet);
		this.game.activity.tile6.setValue(bankroll);
		
		isDealing = false;
		bettingOpen = true;
		dealerTurn = false;
		resetRound();
	}
	
	/**
	 * Clears per-round flags, slots and in-flight sprites; bankroll, stakes and card arrays are
	 * left alone.
	 */
	private void resetRound() {
		dealerTurn = false;
		handIndex = 0;
		pendingCard1 = -1;
		pendingCard2 = -1;
		hand1Active = false;
		hand2Active = false;
		hand1Pending = false;
		hand2Pending = false;
		isSplit = false;
		isDoubled = false;
		animations.clear();
	}
	
	/**
	 * Ends a round: reopens betting, sets pending action 1, redraws and re-enables input through
	 * game.active.
	 */
	private void returnToBetting() {
		state = STATE_IDLE;
		isDealing = false;
		bettingOpen = true;
		dealerTurn = false;
		setPendingAction(1);
		game.drawFrame();
		game.active = true;					
	}
	
	/**
	 * Scores the dealer hand and picks the next step: action 50 settles, action 42 draws another
	 * card after 300 ms, and returnToBetting ends the round at once when no player hand is live.
	 */
	private void evaluateDealer() {	
		dealerHand.cardSpacing();
		state = STATE_DEALER;
		if (playerHand.bet != 0 || splitHand.bet != 0) {
			// Copies dealer cards up to the first empty (negative) entry; cardGap bounds the
			// array.
			int [] vars = new int[GameConstants.cardGap];
			int n=0;
			for(int i=0; i<GameConstants.cardGap; i++) {
				if (dealerHand.cards[i]<0) break;
				vars[n] = dealerHand.cards[i];
				n++;
			}
			// aces count 11 until the total goes over 21
			int o=0;
			int p=0;
			for(int i=0; i<n; i++) {
				// Card index modulo 13 gives rank 1 to 13; ranks 11 to 13 count 10 and rank 1 is
				// an ace at 11, so indexes 0 and 12 give 11 + 10 = 21.
				int r = vars[i]%13+1;
				if(r>10) {
					r=10;
				} else if (r==1) {
					p++;
					r=11;
				}
				o+=r;
			}
			// t counts aces dropped to 1, so p afterwards is the number of aces still at 11, a
			// soft total. E.g. A, A, 9: 31 drops one ace to 21, the second check fails, and p ends
			// at 1.
			int t=0;
			for(int i=0; i<p; i++) {
				if(o>21) {
					o-=10;
					t=t+1;
				}
			}
			p-=t;
			dealerHand.bet = o;
			// A two-card 21 is stored as 100 so it outranks any counted total at settlement; with
			// no live player hand there is nothing to settle.
			if (o == 21 && n==2) {
				dealerHand.bet = 100;	
				dealerHand.text = "Blackjack !";
				if (playerHand.bet == 0 && splitHand.bet == 0) {
					returnToBetting();
				}
				else {
					scheduleAction(50, 100);
				}
				return;				
			} else if (playerHand.bet == 0 && splitHand.bet == 0) {
				returnToBetting();
				return;
			} else {				 
				// A dealer bust stores 0, which settlement treats as a win for every live player
				// hand.
				if(o != 100 && o > 21) {
					dealerHand.visible = false;
					dealerHand.bet = 0;
					dealerHand.text = "Bust !";
					scheduleAction(50, 100);
				} else if (o != 100 && o >= 17) {
					// a soft total still draws while it does not beat any player hand
					if (p > 0) {								 
						// q counts live player hands the dealer already meets or beats; e.g. soft
						// 18 against a player 19 gives q=0 and another draw, against a player 18
						// gives q=1 and settlement.
						int q=0;			
						if (playerHand.bet > 0 && dealerHand.bet >= playerHand.bet) q = q + 1;
						if (splitHand.bet > 0 && dealerHand.bet >= splitHand.bet) q = q + 1;									
						if (q == 0) {
							scheduleAction(42, 300);
						} else {
							scheduleAction(50, 100);
						}
					}
					else {
						scheduleAction(50, 100);
					}
				} else {
					// Below 17 the dealer always draws.
					if (o < 17) scheduleAction(42, 300);
				}				
			}
		} else {
			returnToBetting();
			return;
		}
	}
	
	/**
	 * Moves each started sprite one step toward its target, then handles every sprite that has
	 * come to rest.
	 */
	public final void updateAnimations() {
		int n = animations.size();
		if (n != 0) {	
			for(int i=0; i<n; i++) {
				currentAnimation = (Sprite)animations.get(i);
				if (currentAnimation.started) {
					currentAnimation.currentX += currentAnimation.stepX;
					currentAnimation.currentY += currentAnimation.stepY;
					// A sprite stops only when both axes have reached or passed the target in the
					// direction of travel; it then snaps onto the target so any overshoot is not
					// drawn.
					boolean stopX = false;
					if (currentAnimation.stepX >= 0) {
						if (currentAnimation.currentX >= currentAnimation.targetX) stopX = true;
					} else {
						if (currentAnimation.currentX <= currentAnimation.targetX) stopX = true;
					}
					boolean stopY = false;
					if (currentAnimation.stepY >= 0) {
						if (currentAnimation.currentY >= currentAnimation.targetY) stopY = true;
					} else {
						if (currentAnimation.currentY <= currentAnimation.targetY) stopY = true;
					}					
					if (stopX && stopY) {
						currentAnimation.started = false;
						currentAnimation.currentX = currentAnimation.targetX;
						currentAnimation.currentY = currentAnimation.targetY;
					}
				}
				// The pile code chooses where the landed card goes: RANK_ONE, RANK_TWO and
				// RANK_FOUR append to the player, split or dealer hand at cardCount(); RANK_FIVE
				// and RANK_SIX park it in a waiting slot; RANK_SEVEN counts a discard.
				if (currentAnimation.isIdle()) {
					if (currentAnimation.pileIndex == GameConstants.RANK_ONE) {
						playerHand.cards[playerHand.cardCount()] = currentAnimation.cardIndex;
					} else if (currentAnimation.pileIndex == GameConstants.RANK_TWO) {
						splitHand.cards[splitHand.cardCount()] = currentAnimation.cardIndex;
					} else if (currentAnimation.pileIndex == GameConstants.RANK_FOUR) {
						dealerHand.cards[dealerHand.cardCount()] = currentAnimation.cardIndex;
						// The dealer's second card finishes the opening deal, so action 21 now
						// moves the player's waiting card into the hand.
						if (dealerHand.cardCount() == 2) {
							scheduleAction(21, 100);									
						}
					} else if (currentAnimation.pileIndex == GameConstants.RANK_FIVE) {
						pendingCard1 = currentAnimation.cardIndex;
						// Without a split and with at most one card in the hand, as in the opening
						// deal, the card waits until the dealer's second card schedules action 21;
						// after a hit or split it moves in at once.
						if (isSplit || playerHand.cardCount()>1) {
							scheduleAction(21, 100);									
						}
					} else if (currentAnimation.pileIndex == GameConstants.RANK_SIX) {
						pendingCard2 = currentAnimation.cardIndex;
						scheduleAction(22, 100);												
					} else if (currentAnimation.pileIndex == GameConstants.RANK_SEVEN) {
						cardsDealt++;
					}
					// The depth code says what follows the landing: SUIT_ONE and SUIT_TWO mark a
					// slot active, SUIT_THREE and SUIT_FOUR score the player or split hand,
					// SUIT_SIX scores the dealer.
					if (currentAnimation.depth == GameConstants.SUIT_ONE) {
						hand1Active = true;
					}
					if (currentAnimation.depth == GameConstants.SUIT_TWO) {
						hand2Active = true;
					}
					if (currentAnimation.depth == GameConstants.SUIT_THREE) {
						setPendingAction(2);
						playerHand.cardSpacing();
						state = STATE_PLAYING;
						
						// Split is offered only on the first two cards when not already split or
						// doubled: matching rank indexes, two ten-valued cards (index 9 to 12),
						// e.g. 10 and king give 9 and 12, or an ace with a ten-valued card.
						if (!isSplit && !isDoubled && playerHand.cardCount() == 2) {
							int a = playerHand.cards[0]%13;
							int b = playerHand.cards[1]%13;
							if (a == b) { 
								canSplit = true; canHit = true; canStand = true; setPendingAction(-1);
							}		
							if (a == 0 && b > 8) { 
								canSplit = true; canHit = true; canStand = true; setPendingAction(-1);
							}
							if (a > 8 && b == 0) { 
								canSplit = true; canHit = true; canStand = true; setPendingAction(-1);
							}
							if (a > 8 && b >8) { 
								canSplit = true; canHit = true; canStand = true; setPendingAction(-1);
							}
						}
						
						int [] vars = new int[GameConstants.cardGap];
						int count=0;
						for(int j=0; j<GameConstants.cardGap; j++) {
							// Unlike the dealer loop, empty entries are skipped instead of ending
							// the scan, so a -1 left inside the array, as action 30 leaves at
							// index 1, does not cut the count short.
							if (playerHand.cards[j]<0) continue;
							vars[count] = playerHand.cards[j];
							count++;
						}
						int o=0;
						int p=0;
						for(int j=0; j<count; j++) {
							int r = vars[j]%13+1;
							if(r>10) {
								r=10;
							} else if (r==1) {
								p++;
								r=11;
							}
							o+=r;
						}
						// Same ace reduction as for the dealer, without tracking soft aces.
						for(int j=0; j<p; j++) {
							if(o>21) {
								o-=10;
							}
						}
						playerHand.bet = o;
						// Any 21 stands automatically; a two-card 21 is marked 100 so settlement
						// pays 3:2.
						if (o == 21 && count==2) {
							playerHand.bet = 100;		
							playerHand.text = "Blackjack!";
							stand();
						} else if (o == 21) {
							stand();
						} else {
							// A bust loses the stake at once and hides the hand; without a split
							// the round ends with no dealer play, otherwise stand() moves on to
							// the split hand.
							if (o > 21) {							
								if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_BUST);					
								hand1Bet = 0;
								this.game.activity.tile5.setValue(hand1Bet);
								playerHand.visible = false;
								playerHand.bet = 0;
								playerHand.text = "Bust !";
								if (isSplit) {
									stand();								
								} else {
									state = STATE_DEALER;
									returnToBetting();									
								}
							} else {										
								// After a double the one extra card ends the hand; stand() also
								// clears isDoubled.
								if (isDoubled) {
									stand();
									setPendingAction(0);
								} else {
									// Double is offered on 9, 10 or 11; in every case the frame is
									// redrawn and input re-enabled for the next choice.
									if (o == 9 || o == 10 || o == 11) {
										canDouble = true; canHit = true; canStand = true; setPendingAction(-1);
									}
									game.drawFrame();
									game.active = true;									
								}							
							}
						}
						// tile4 shows the player total, including the 100 and 0 markers.
						this.game.activity.tile4.setValue(playerHand.bet);
					} 
					// Scores the split hand like the player hand but with no split offer; after a
					// bust here the dealer plays only if the first hand is still live.
					if (currentAnimation.depth == GameConstants.SUIT_FOUR) {
						setPendingAction(2);
						splitHand.cardSpacing();
						state = STATE_SPLIT_HAND;
						
						int [] vars = new int[GameConstants.cardGap];
						int count=0;
						for(int j=0; j<GameConstants.cardGap; j++) {
							if (splitHand.cards[j]<0) continue;
							vars[count] = splitHand.cards[j];
							count++;
						}
						int o=0;
						int p=0;
						for(int j=0; j<count; j++) {
							int r = vars[j]%13+1;
							if(r>10) {
								r=10;
							} else if (r==1) {
								p++;
								r=11;
							}
							o+=r;
						}
						for(int j=0; j<p; j++) {
							if(o>21) {
								o-=10;
							}
						}
						splitHand.bet = o;
						if (o == 21 && count==2) {
							splitHand.bet = 100;		
							splitHand.text = "Blackjack!";
							stand();
						} else if (o == 21) {
							stand();
						} else if (o > 21) {
							if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_BUST);					
							hand2Bet = 0;
							this.game.activity.tile3.setValue(hand2Bet);
							splitHand.visible = false;
							splitHand.bet = 0;
							splitHand.text = "Bust !";
							if (playerHand.bet>0) {
								stand();
							}
							else {
								returnToBetting();
							}
						} else {										
							if (isDoubled) {
								stand();							
								setPendingAction(0);							
							} else {
								if (o == 9 || o == 10 || o == 11) {
									canDouble = true; canHit = true; canStand = true; setPendingAction(-1);
								}
								game.drawFrame();
								game.active = true;									
							}									
						}
						this.game.activity.tile2.setValue(splitHand.bet);
					}
					// A card drawn by action 42 has landed; the dealer is rescored and the total
					// shown.
					if (currentAnimation.depth == GameConstants.SUIT_SIX) {
						evaluateDealer();
						this.game.activity.tile1.setValue(dealerHand.bet);
					}						
				}			
			}					
			// Removes idle sprites back to front so the indexes still to be visited stay valid;
			// only the n sprites present at the start are checked.
			for(int i=n-1; i>=0; i--) {
				currentAnimation = (Sprite)animations.get(i);
				if (currentAnimation.isIdle()) {
					animations.remove(i);
					currentAnimation = null;
				}							
			}
		}		
	}
	
	/**
	 * Runs one numbered step: 10 to 13 deal the opening cards, chained with startBank delays; 20
	 * and 25 deal to the current waiting slot; 21 and 22 slide waiting cards into hands; 30 moves
	 * a split card; 40 to 42 run the dealer; 50 settles; 90 to 93 clear the table; 99 restarts.
	 */
	public final void dispatchAction(int action) {
		
		switch(action) {
		case 10:
			// first card to the player
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			Sprite card = new Sprite(deck.drawCard());
			// The start y sits 4 pixels per remaining deck card, scaled, below the shoe's top;
			// e.g. 40 cards at scale 1 start 160 pixels down.
			int depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			card.startMove(GameConstants.margin50b, shoeRect.left, depth, playerHand.position.left, playerHand.position.top+GameConstants.margin5, GameConstants.RANK_ONE, 0, false, 0);	
			animations.add(card);
			scheduleAction(11, GameConstants.startBank);				
			break;
			
		case 11:
			// first card to the dealer
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			card.startMove(GameConstants.margin50b, shoeRect.left, depth, dealerHand.position.left, dealerHand.position.top-GameConstants.margin5, GameConstants.RANK_FOUR, 0, false, 0);	
			animations.add(card);
			scheduleAction(12, GameConstants.startBank);				
			break;
			
		case 12:
			// second player card goes to the waiting slot
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			card.startMove(GameConstants.margin50b, shoeRect.left, depth, hand1SlotRect.left, hand1SlotRect.top+GameConstants.margin5, GameConstants.RANK_FIVE, 0, false, 0);	
			animations.add(card);
			scheduleAction(13, GameConstants.startBank);				
			break;
			
		case 13:
			// second card to the dealer
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			int offset = GameConstants.margin33*1;
			// The dealer's second card lands one margin33 to the right; its SUIT_ONE code only
			// marks slot 1 active.
			card.startMove(GameConstants.margin50b, shoeRect.left, depth, dealerHand.position.left+offset, dealerHand.position.top-GameConstants.margin5, GameConstants.RANK_FOUR, dealerHand.cardCount(), false, GameConstants.SUIT_ONE);	
			animations.add(card);
			break;
			
		case 20:
			// next card for the current hand goes to its waiting slot
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			// Only handIndex 0 or 1 starts a move, though the sprite is added either way.
			if (handIndex == 0) {
				card.startMove(GameConstants.margin50b, shoeRect.left, depth, hand1SlotRect.left, hand1SlotRect.top+GameConstants.margin5, GameConstants.RANK_FIVE, 0, false, GameConstants.SUIT_ONE);
			}
			if (handIndex == 1) {
				card.startMove(GameConstants.margin50b, shoeRect.left, depth, hand2SlotRect.left, hand2SlotRect.top+GameConstants.margin5, GameConstants.RANK_SIX, 0, false, GameConstants.SUIT_TWO);
			}
			animations.add(card);
			break;
			
		case 21:
			// move the waiting card into the player hand
			if (pendingCard1>=0)
			{
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
				// The target x steps one margin33 per card already held, e.g. the third card lands
				// at left + 2 × margin33.
				card = new Sprite(pendingCard1);
				offset = GameConstants.margin33*playerHand.cardCount();
				card.startMove(GameConstants.margin40, hand1SlotRect.left, hand1SlotRect.top, playerHand.position.left+offset, playerHand.position.top, GameConstants.RANK_ONE, playerHand.cardCount(), true, GameConstants.SUIT_THREE);
				animations.add(card);
				pendingCard1 = -1;
				hand1Pending = false;
				hand1Active = false;
			}
			break;
			
		case 22:
			// move the waiting card into the split hand
			if (pendingCard2<0) {
				break;
			}								
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(pendingCard2);
			offset = GameConstants.margin33*splitHand.cardCount();
			card.startMove(GameConstants.margin40, hand2SlotRect.left, hand2SlotRect.top, splitHand.position.left+offset, splitHand.position.top, GameConstants.RANK_TWO, splitHand.cardCount(), true, GameConstants.SUIT_FOUR);
			animations.add(card);
			pendingCard2 = -1;
			hand2Pending = false;
			hand2Active = false;
			break;	
			
		// Like action 20, but both slots use SUIT_THREE, so the player hand is scored when the
		// card lands.
		case 25:
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			if (handIndex == 0) {
				card.startMove(GameConstants.margin50b, shoeRect.left, depth, hand1SlotRect.left, hand1SlotRect.top+GameConstants.margin5, GameConstants.RANK_FIVE, 0, false, GameConstants.SUIT_THREE);
			}
			if (handIndex == 1) {
				card.startMove(GameConstants.margin50b, shoeRect.left, depth, hand2SlotRect.left, hand2SlotRect.top+GameConstants.margin5, GameConstants.RANK_SIX, 0, false, GameConstants.SUIT_THREE);
			}
			animations.add(card);
			break;
			
		case 30:
			// move the second player card over to the split hand
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			// The second card leaves the player hand, its entry set to -1, and goes to the split
			// hand; action 20 then deals the first hand's replacement card.
			card = new Sprite(playerHand.cards[1]);
			playerHand.cards[1] = -1;
			card.startMove(GameConstants.margin50b, playerHand.position.left+GameConstants.margin33, playerHand.position.top, splitHand.position.left, splitHand.position.top, GameConstants.RANK_TWO, 0, true, 0);
			animations.add(card);
			scheduleAction(20, GameConstants.startBank);			
			break;
			
		case 40:
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			// Scores the dealer now and again 100 ms later through action 41.
			dealerTurn = true;														
			evaluateDealer();																			
			scheduleAction(41, 100);										
			break;
			
		case 41:
			evaluateDealer();
			break;
			
		case 42:
			// dealer draws another card
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
			card = new Sprite(deck.drawCard());
			depth = shoeRect.top + (int)((deck.cards.size()*4)*scale);				
			offset = GameConstants.margin33*dealerHand.cardCount();
			// Dealer draws use the margin80b timing and SUIT_SIX, so each landing rescores the
			// dealer.
			int stagger = GameConstants.margin80b;
			card.startMove(stagger, shoeRect.left, depth, dealerHand.position.left+offset, dealerHand.position.top-GameConstants.margin5, GameConstants.RANK_FOUR, dealerHand.cardCount(), false, GameConstants.SUIT_SIX);	
			animations.add(card);	
			break;
			
		case 50:
			// settle both hands against the dealer
			playerHand.text = "";
			splitHand.text = "";
			boolean isWin=false;
			boolean isPush=false;						
			// A blackjack (100) pushes against a dealer blackjack and otherwise pays 3:2: stake
			// 100 gives lastWin 150 and 250 back. A dealer bust (0) or a higher total pays 1:1, so
			// 100 returns 200; a tie returns the stake; a loss returns nothing, since the stake
			// left the bankroll when placed.
			if (playerHand.bet > 0) {
				playerHand.text = "Lose !";
				if (playerHand.bet == 100) {
					if (dealerHand.bet == 100) {
						playerHand.text = "Push !";
						bankroll += hand1Bet;
						isPush = true;
					} else {
						playerHand.text = "Blackjack !";
						lastWin = (int)(hand1Bet * 1.5);
						hand1Bet = hand1Bet + lastWin;
						bankroll += hand1Bet;
						isWin = true;
					}
				} else if (dealerHand.bet == 0) {
					playerHand.text = "Win !";
					lastWin = hand1Bet;
					hand1Bet = hand1Bet + lastWin;
					bankroll += hand1Bet;
					isWin = true;
				} else if (playerHand.bet > dealerHand.bet) {
					playerHand.text = "Win !";
					lastWin = hand1Bet;
					hand1Bet = hand1Bet + lastWin;
					bankroll += hand1Bet;
					isWin = true;
				} else if (playerHand.bet == dealerHand.bet) {
					playerHand.text = "Push !";
					bankroll += hand1Bet;
					isPush = true;
				} else {
					playerHand.text = "Lose !";
					hand1Bet = 0;
				}
			} else {
				hand1Bet = 0;
			}
			playerHand.status = "";
			// The split hand settles the same way, but its 3:2 win is labelled "Win !".
			if (splitHand.bet > 0) {
				splitHand.text = "Lose !";
				if (splitHand.bet == 100) {
					if (dealerHand.bet == 100) {
						splitHand.text = "Push !";
						bankroll += hand2Bet;
						isPush = true;
					} else {
						splitHand.text = "Win !";
						lastWin = (int)(hand2Bet * 1.5);
						hand2Bet = hand2Bet + lastWin;
						bankroll += hand2Bet;
						isWin = true;
					}
				} else if (dealerHand.bet == 0) {
					splitHand.text = "Win !";
					lastWin = hand2Bet;
					hand2Bet = hand2Bet + lastWin;
					bankroll += hand2Bet;
					isWin = true;
				} else if (splitHand.bet > dealerHand.bet) {
					splitHand.text = "Win !";
					lastWin = hand2Bet;
					hand2Bet = hand2Bet + lastWin;
					bankroll += hand2Bet;
					isWin = true;
				} else if (splitHand.bet == dealerHand.bet) {
					splitHand.text = "Push !";
					bankroll += hand2Bet;
					isPush = true;
				} else {
					splitHand.text = "Lose !";
					hand2Bet = 0;
				}
			} else {
				hand2Bet = 0;
			}
			splitHand.status = "";
			this.game.activity.bankMoney = bankroll;
			this.game.activity.tile5.setValue(hand1Bet);
			this.game.activity.tile3.setValue(hand2Bet);
			this.game.activity.tile6.setValue(bankroll);
			// One sound plays: the win sound if any hand won, else the lose sound if any pushed,
			// else the bust sound.
			if (isWin)
			{				
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_WIN);
			} else if (isPush) {
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_LOSE);
			} else {
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_BUST);
			}
			returnToBetting();
			break;
			
		case 90:
			startRound();
			break;
			
		case 91:
			// clear the player hand one card at a time
			int n = playerHand.cardCount();
			if (n > 0) {
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
				int m = n-1;
				card = new Sprite(playerHand.cards[m]);
				playerHand.cards[m] = -1;
				n = m * GameConstants.margin33;
				n = n + playerHand.position.left;
				card.startMove(GameConstants.margin80b, n, playerHand.position.top, discardRect.left, discardRect.top, GameConstants.RANK_SEVEN, 0, false, 0);
				animations.add(card);
				scheduleAction(91, GameConstants.minBank);
				return;
			} else {
				scheduleAction(90, GameConstants.minBank);
				return;
			}	

		// Clears the split hand card by card like action 91, with margin50b timing.
		case 92:
			n = splitHand.cardCount();
			if (n > 0) {
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
				int m = n-1;
				card = new Sprite(splitHand.cards[m]);
				splitHand.cards[m] = -1;
				n = m * GameConstants.margin33;
				n = n + splitHand.position.left;
				card.startMove(GameConstants.margin50b, n, splitHand.position.top, discardRect.left, discardRect.top, GameConstants.RANK_SEVEN, 0, false, 0);
				animations.add(card);
				scheduleAction(92, GameConstants.minBank);
				return;
			} else {
				scheduleAction(90, GameConstants.minBank);
				return;
			}			
			
		// Clears the dealer hand card by card in the same way.
		case 93:
			n = dealerHand.cardCount();
			if (n > 0) {
				if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CARD);
				int m = n-1;
				card = new Sprite(dealerHand.cards[m]);
				dealerHand.cards[m] = -1;
				n = m * GameConstants.margin33;
				n = n + dealerHand.position.left;
				card.startMove(GameConstants.margin50b, n, dealerHand.position.top, discardRect.left, discardRect.top, GameConstants.RANK_SEVEN, 0, false, 0);
				animations.add(card);
				scheduleAction(93, GameConstants.minBank);
				return;
			} else {
				scheduleAction(90, GameConstants.minBank);
				return;
			}			

		case 99:
			startRound();
			break;
			
		default:
			break;
		}
	}

	/**
	 * Resets totals, labels and tiles, then either starts clearing the first non-empty hand
	 * (actions 91, 92, 93), each of which returns here when done, or, with all three hands empty,
	 * takes the stake and deals.
	 */
	public final void startRound() {
		game.active = false;
		state = STATE_IDLE;
		playerHand.bet = 0;
		splitHand.bet = 0;
		dealerHand.bet = 0;
		hand1Bet = 0;
		hand2Bet = 0;
		this.game.activity.tile4.setValue(0);
		this.game.activity.tile2.setValue(0);
		this.game.activity.tile1.setValue(0);
		this.game.activity.tile5.setValue(0);
		this.game.activity.tile3.setValue(0);
		playerHand.text = "";
		splitHand.text = "";
		dealerHand.text = "";
		playerHand.status = "";
		splitHand.status = "";
		dealerHand.status = "";
		lastWin = 0;
		pendingCard1 = -1;
		pendingCard2 = -1;
		isDealing = true;
		setPendingAction(0);
		if (playerHand.cardCount() > 0) {
			scheduleAction(91, 10);
		} else if (splitHand.cardCount() > 0) {
			scheduleAction(92, 10);
		} else if (dealerHand.cardCount() > 0) {
			scheduleAction(93, 10);
		} else {
			bettingOpen = false;
			isDealing = false;
			playerHand.reset();
			splitHand.reset();
			dealerHand.reset();
			hand1Bet = betAmount;
			// A bankroll below the bet is reset to 100 before the stake is taken; e.g. bet 100 and
			// bankroll 50 leaves 0.
			if (bankroll < betAmount) {
				bankroll = 100;
				this.game.activity.tile5.setValue(hand1Bet);	
				this.game.activity.tile3.setValue(hand2Bet);	
				this.game.activity.tile6.setValue(bankroll);
			}
			bankroll = bankroll - betAmount;	
			this.game.activity.bankMoney = bankroll;
			hand2Bet = 0;
			this.game.activity.tile5.setValue(hand1Bet);	
			this.game.activity.tile3.setValue(hand2Bet);	
			this.game.activity.tile6.setValue(bankroll);						
			if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CHIP);						
			resetRound();
			state = STATE_PLAYING;
			// Action 10 starts the opening deal 50 ms later.
			scheduleAction(10, 50);
		}								
	}

	/**
	 * Sets the five button flags from t: 0 turns all off, 1 only Deal, 2 and 4 Hit and Stand, 3
	 * Hit, Stand and Split; other values keep the current flags. The flags are then copied onto
	 * the activity's buttons.
	 */
	public final void setButtonState(int t) {
		if (t==0) { 
			canDeal = false;
			canHit = false;
			canStand = false;
			canDouble = false;
			canSplit = false;
		}
		if (t==1) { 
			canDeal = true;
			canHit = false;
			canStand = false;
			canDouble = false;
			canSplit = false;
		}
		if (t==2) {
			canHit = true;
			canStand = true;
			canDeal = false;
			canDouble = false;
			canSplit = false;
		}
		if (t==3) { 
			canHit = true;
			canStand = true;
			canSplit = true;
			canDeal = false;
			canDouble = false;
		}
		if (t==4) {
			canHit = true;
			canStand = true;
			canDouble = false;
			canSplit = false;
			canDeal = false;
		}
		this.game.activity.chipButton.setOn(canDeal);
		this.game.activity.actionButtonJ.setOn(canHit);
		this.game.activity.actionButtonI.setOn(canStand);
		this.game.activity.actionButtonH.setOn(canDouble);
		this.game.activity.actionButtonG.setOn(canSplit);
	}
	
	/**
	 * Deals one card to the current hand's waiting slot through action 20; input stays off until
	 * that card is scored.
	 */
	public final void hit() {
		game.active = false;
		setPendingAction(0);
		scheduleAction(20, 10);
	}

	/**
	 * Clearing isDoubled here ends a double. On the first of two split hands, play moves to the
	 * split hand and its next card is dealt; otherwise the dealer's turn starts.
	 */
	public final void stand() {
		game.active = false;
		isDoubled = false;
		setPendingAction(0);
		if (isSplit && handIndex == 0) {
			state = STATE_SPLIT_HAND;
			handIndex = 1;				
			scheduleAction(20, 10);						
		} else {
			state = STATE_DEALER;
			scheduleAction(40, 10);							
		}						
	}

	/**
	 * Takes a second stake of betAmount for the split hand and clears the first hand's shown
	 * total; action 30 then moves the second card across.
	 */
	public final void split() {
		game.active = false;
		isSplit = true;
		setPendingAction(0);
		hand2Bet = betAmount;
		bankroll = bankroll - betAmount;
		this.game.activity.bankMoney = bankroll;
		this.game.activity.tile3.setValue(hand2Bet);
		this.game.activity.tile6.setValue(bankroll);						
		playerHand.bet = 0;
		this.game.activity.tile4.setValue(0);					
		if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CHIP);
		scheduleAction(30, 100);						
	}

	/**
	 * Adds betAmount to the stake of the hand in play (the split hand when split with handIndex
	 * not 0) and deals one card; isDoubled makes that card's scoring call stand().
	 */
	public final void doubleDown() {
		game.active = false;
		isDoubled = true;
		setPendingAction(0);
		if (isSplit && handIndex != 0) {
			hand2Bet = hand2Bet + betAmount;
			bankroll = bankroll - betAmount;
		} else {
			hand1Bet = hand1Bet + betAmount;
			bankroll = bankroll - betAmount;
		}							
		this.game.activity.bankMoney = bankroll;
		this.game.activity.tile5.setValue(hand1Bet);
		this.game.activity.tile3.setValue(hand2Bet);
		this.game.activity.tile6.setValue(bankroll);
		if (this.game.activity.soundOn) SoundPlayer.playSound(SoundPlayer.SOUND_CHIP);
		scheduleAction(20, 100);			
	}
}
