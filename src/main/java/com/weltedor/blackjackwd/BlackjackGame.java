/*
 * Runs one blackjack table as a chain of numbered steps: each player action, and each card flight
 * that lands, passes a step code and a delay to the host's input handler, and those codes are the
 * cases runAction handles. Most steps launch a MovingCard from the deck toward a hand, a holding
 * spot or the discard pile; updateAnimations moves these cards every frame and, on landing, files
 * the card into a hand and, by the codes the card was started with, scores the first or split
 * hand, resumes the dealer or passes the next code on. Hand scores live in each Hand's bet field,
 * while the money staked sits in firstHandBet and secondHandBet after being taken from chips. A
 * round runs from startRound clearing the table and taking the stake, through the deal and the
 * player's hit, finish, split or double choices, then the dealer's draws, to the payout step that
 * reopens betting. The five button flags and setButtonStates decide which choices the activity's
 * buttons offer.
 */
package com.weltedor.blackjackwd;

import android.graphics.Rect;

import com.weltedor.blackjackui.Constants;

import java.util.ArrayList;

public final class BlackjackGame {
   /**
    * State values: stateIdle between rounds, statePlayerTurn while the first or only hand is dealt
    * and played, stateSecondHandTurn while the split hand is played, stateWaiting while the dealer
    * plays or the result is pending.
    */
   public static int stateIdle = 0;
   public static int statePlayerTurn = 1;
   public static int stateSecondHandTurn = 2;
   public static int stateWaiting = 10;
   /**
    * Last code recorded by setPendingAction: 0, 1 or 2, the same numbers setButtonStates uses for
    * all off, Deal only, and hit and stand, or -1 after the button flags have been set directly.
    */
   int pendingAction;
   /**
    * Counts discard flights (ORDER_7) that have landed; it is reset only in initLayout.
    */
   public int flipCount;
   /**
    * Button flags; setButtonStates sets them by mode and pushes them to the activity's buttons,
    * and the hand scoring in updateAnimations also sets some of them directly.
    */
   public boolean dealAllowed;
   public boolean hitAllowed;
   public boolean standAllowed;
   public boolean doubleAllowed;
   public boolean splitAllowed;
   public boolean dealing = false;
   public TableView host = null;
   public Deck deck = null;
   /**
    * Each Hand's bet field holds that hand's score, not money: the card total, 100 for a two-card
    * 21, or 0 after a bust, so 0 in the dealer's hand marks a dealer bust.
    */
   public Hand playerHand = null;
   public Hand splitHand = null;
   public Hand dealerHand = null;
   public Rect playerHandRect;
   /**
    * Holding spots beside the split and first hands, where a newly drawn card lands before a
    * second flight moves it into the hand.
    */
   public Rect secondHandRect;
   public Rect firstHandRect;
   /**
    * Target of discarded cards; initLayout gives it a top of -500, above the top edge of the view.
    */
   public Rect discardRect;
   public Rect insuranceRect;
   public Rect betRect;
   public Rect cardStartRect;
   /**
    * Cursor used while updateAnimations walks the list; every entry in animations is a MovingCard.
    */
   public MovingCard currentAnim;
   public ArrayList animations = new ArrayList();
   public boolean roundInProgress;
   public boolean bettingOpen;
   public boolean dealerTurn;
   /**
    * splitRound stays true from split() until resetRound; doubledDown is set by doubleDown() and
    * cleared by finishPlayerHand, so the hand's next scoring ends it after one card.
    */
   public boolean splitRound;
   public boolean doubledDown;
   /**
    * Set when a card with layer CODE_1 or CODE_2 lands and cleared when code 21 or 22 moves the
    * held card on; the two Pending flags are only ever set false here.
    */
   public boolean firstHandDealt;
   public boolean secondHandDealt;
   public boolean firstHandPending;
   public boolean secondHandPending;
   public int state;
   /**
    * 0 while the first hand is played, 1 while the split hand is played. The card indices hold the
    * card waiting at firstHandRect or secondHandRect, or -1 when none is held.
    */
   public int activeHandIndex;
   public int firstHandCardIndex;
   public int secondHandCardIndex;
   /**
    * Multiplied into every layout coordinate; at scale 1.5 the left edge 350 of playerHandRect
    * becomes 525.
    */
   double scale;
   public int chipStep;
   /**
    * Chips in the bank after stakes are taken; startRound, split and doubleDown subtract betAmount
    * up front and code 50 adds back stake plus winnings, so a lost hand needs no subtraction.
    */
   public int chips;
   public int lastWin;
   /**
    * Stake per hand; firstHandBet and secondHandBet are the money on each hand this round and drop
    * to 0 when that hand loses.
    */
   public int betAmount;
   public int firstHandBet;
   public int secondHandBet;
   /**
    * Built with this game; setPendingAction calls its scheduleDeal after recording each code.
    */
   public DealHandler actionRunner;

   /**
    * Uses fixed starting values of 10000 chips and a 100 stake.
    */
   public BlackjackGame() {
      this.scale = Constants.SCALE;
      this.state = stateIdle;
      this.bettingOpen = true;
      this.playerHandRect = new Rect((int)(350.0D * this.scale), (int)(255.0D * this.scale), (int)(500.0D * this.scale), (int)(379.0D * this.scale));
      this.insuranceRect = new Rect((int)(180.0D * this.scale), (int)(210.0D * this.scale), (int)(330.0D * this.scale), (int)(334.0D * this.scale));
      this.betRect = new Rect((int)(350.0D * this.scale), (int)(26.0D * this.scale), (int)(500.0D * this.scale), (int)(149.0D * this.scale));
      this.chipStep = 5;
      this.chips = 10000;
      this.lastWin = 0;
      this.betAmount = 100;
      this.firstHandBet = 0;
      this.secondHandBet = 0;
      this.actionRunner = new DealHandler(this);
      this.initLayout();
   }

   /**
    * Same setup as the no-argument constructor, then takes chips and stake from the activity's
    * bankMoney and betMoney; host is set before initLayout, which writes to the activity's
    * displays.
    */
   public BlackjackGame(TableView gameActivity) {
      this.scale = Constants.SCALE;
      this.state = stateIdle;
      this.bettingOpen = true;
      this.playerHandRect = new Rect((int)(350.0D * this.scale), (int)(255.0D * this.scale), (int)(500.0D * this.scale), (int)(379.0D * this.scale));
      this.insuranceRect = new Rect((int)(180.0D * this.scale), (int)(210.0D * this.scale), (int)(330.0D * this.scale), (int)(334.0D * this.scale));
      this.betRect = new Rect((int)(350.0D * this.scale), (int)(26.0D * this.scale), (int)(500.0D * this.scale), (int)(149.0D * this.scale));
      this.chipStep = 5;
      this.chips = 10000;
      this.lastWin = 0;
      this.betAmount = 100;
      this.firstHandBet = 0;
      this.secondHandBet = 0;
      this.actionRunner = new DealHandler(this);
      this.host = gameActivity;
      this.chips = this.host.activity.bankMoney;
      this.betAmount = this.host.activity.betMoney;
      this.initLayout();
   }

   /**
    * Passes a step code and a delay in milliseconds to the host's input handler; every code passed
    * here is a case of runAction, so these calls chain the round's steps with pauses between them.
    */
   private void playEffect(int soundType, int delayMs) {
      this.host.inputHandler.scheduleState(soundType, delayMs);
   }

   /**
    * Callers record 0 when a player action or round starts, 1 when betting reopens, 2 when a hand
    * awaits a decision, and -1 after setting the button flags themselves.
    */
   private void setPendingAction(int action) {
      this.pendingAction = action;
      this.actionRunner.scheduleDeal();
   }

   /**
    * Creates the deck and the three hands and places them. The right and bottom of cardStartRect,
    * discardRect and the two holding spots are Constants.LEFT_POS and TOP_POS, and only their left
    * and top are read in this class. It ends with resetRound.
    */
   private void initLayout() {
      this.deck = new Deck(this);
      this.playerHand = new Hand(this);
      this.splitHand = new Hand(this);
      this.dealerHand = new Hand(this);
      this.cardStartRect = new Rect((int)(786.0D * this.scale), (int)(30.0D * this.scale), Constants.LEFT_POS, Constants.TOP_POS);
      this.discardRect = new Rect((int)(280.0D * this.scale), -500, Constants.LEFT_POS, Constants.TOP_POS);
      this.playerHand.bounds = new Rect((int)(354.0D * this.scale), (int)(299.0D * this.scale), (int)(450.0D * this.scale), (int)(355.0D * this.scale));
      this.splitHand.bounds = new Rect((int)(184.0D * this.scale), (int)(254.0D * this.scale), (int)(280.0D * this.scale), (int)(310.0D * this.scale));
      this.dealerHand.bounds = new Rect((int)(354.0D * this.scale), (int)(82.0D * this.scale), (int)(450.0D * this.scale), (int)(450.0D * this.scale));
      // The holding spots share their hand's top edge and sit to its right, at 500 and 330 scaled
      // against hand left edges of 354 and 184.
      this.firstHandRect = new Rect((int)(500.0D * this.scale), this.playerHand.bounds.top, Constants.LEFT_POS, Constants.TOP_POS);
      this.secondHandRect = new Rect((int)(330.0D * this.scale), this.splitHand.bounds.top, Constants.LEFT_POS, Constants.TOP_POS);
      this.flipCount = 0;
      this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
      this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
      this.host.activity.chipsDisplay.setValue(this.chips);
      this.roundInProgress = false;
      this.bettingOpen = true;
      this.dealerTurn = false;
      this.resetRound();
   }

   /**
    * Clears the per-round flags and drops every card still in flight; -1 in the card indices means
    * no card is held.
    */
   private void resetRound() {
      this.dealerTurn = false;
      this.activeHandIndex = 0;
      this.firstHandCardIndex = -1;
      this.secondHandCardIndex = -1;
      this.firstHandDealt = false;
      this.secondHandDealt = false;
      this.firstHandPending = false;
      this.secondHandPending = false;
      this.splitRound = false;
      this.doubledDown = false;
      this.animations.clear();
   }

   /**
    * Ends the round at the betting stage: records code 1 (Deal only), redraws, and sets
    * host.visible back to true, which the player actions clear when they start. Cards stay on the
    * table until the next startRound clears them.
    */
   private void returnToBetting() {
      this.state = stateIdle;
      this.roundInProgress = false;
      this.bettingOpen = true;
      this.dealerTurn = false;
      this.setPendingAction(1);
      this.host.drawFrame();
      this.host.visible = true;
   }

   /**
    * Scores the dealer's hand and picks the next step: draw another card (code 42), settle bets
    * (code 50), or return straight to betting when no player hand is live. It runs at the dealer's
    * turn (codes 40 and 41) and after each dealer card lands, so draws stop only on a stand under
    * the rules below, a bust, or a two-card 21.
    */
   private void settleDealerHand() {
      this.dealerHand.spacing();
      this.state = stateWaiting;
      // A live hand has a nonzero score; a busted or unused split hand scores 0.
      if (this.playerHand.bet != 0 || this.splitHand.bet != 0) {
         int[] cards = new int[Constants.GAP_SMALL];
         int cardCount = 0;

         int slot;
         // Copies cards until the first negative slot or GAP_SMALL slots, whichever comes first.
         for(slot = 0; slot < Constants.GAP_SMALL && this.dealerHand.cards[slot] >= 0; ++slot) {
            cards[cardCount] = this.dealerHand.cards[slot];
            ++cardCount;
         }

         int total = 0;
         int aces = 0;

         for(slot = 0; slot < cardCount; ++slot) {
            // Cards map to ranks by % 13: rank 0 is an ace counted 11, ranks 10 to 12 count 10,
            // others count rank + 1. Card 25 is rank 12, value 13, counted 10.
            int value = cards[slot] % 13 + 1;
            if (value > 10) {
               value = 10;
            } else if (value == 1) {
               value = 11;
               ++aces;
            }

            total += value;
         }

         int reducedAces = 0;

         // Each ace drops from 11 to 1 while the total is over 21. For A, A, 9: 11 + 11 + 9 = 31,
         // the first ace brings it to 21 and the second stays at 11, so reducedAces is 1 and the
         // hand is soft.
         for(slot = 0; slot < aces; ++slot) {
            if (total > 21) {
               total -= 10;
               ++reducedAces;
            }
         }

         // aces still counted as 11 make the dealer's hand soft
         int softAces = aces - reducedAces;
         // The dealer's score goes where code 50 compares it with the player scores.
         this.dealerHand.bet = total;
         // A two-card 21 scores 100, above any other total, so code 50 can tell it from a 21 of
         // three or more cards.
         if (total == 21 && cardCount == 2) {
            this.dealerHand.bet = 100;
            this.dealerHand.label = "Blackjack !";
            if (this.playerHand.bet == 0 && this.splitHand.bet == 0) {
               this.returnToBetting();
            } else {
               // With a live player hand, a dealer blackjack goes straight to settlement.
               this.playEffect(50, 100);
            }

         } else if (this.playerHand.bet == 0 && this.splitHand.bet == 0) {
            this.returnToBetting();
         } else if (total != 100) {
            if (total <= 21) {
               // Below 17 the dealer draws; code 42 launches one card and its landing calls this
               // method again.
               if (total < 17) {
                  this.playEffect(42, 300);
                  return;
               }

               // Soft 17 or more: the dealer stands if its total equals or beats at least one live
               // hand, otherwise it draws. A, 6 (soft 17) draws against a player's 18 and stands
               // against 17. A player blackjack scores 100 and is never counted as beaten here.
               if (softAces > 0) {
                  int handsBeaten = 0;
                  if (this.playerHand.bet > 0 && this.dealerHand.bet >= this.playerHand.bet) {
                     ++handsBeaten;
                  }

                  if (this.splitHand.bet > 0 && this.dealerHand.bet >= this.splitHand.bet) {
                     ++handsBeaten;
                  }

                  if (handsBeaten == 0) {
                     this.playEffect(42, 300);
                  } else {
                     this.playEffect(50, 100);
                  }

                  return;
               }

               // Hard 17 to 21 stands.
               this.playEffect(50, 100);
               return;
            }

            // Still over 21 after every ace is reduced, as with K, 6, 9 = 25: the score becomes 0,
            // which code 50 reads as a bust that any live hand wins.
            this.dealerHand.visible = false;
            this.dealerHand.bet = 0;
            this.dealerHand.label = "Bust !";
            this.playEffect(50, 100);

         }
      } else {
         // No live player hand, so there is nothing to settle.
         this.returnToBetting();
      }
   }

   /**
    * Moves every card in flight one step per call and handles landings; landed cards are handled
    * and removed in the same call, so each landing's effects run once.
    */
   public final void updateAnimations() {
      // count is read once, so entries added during this pass wait for the next call.
      int count = this.animations.size();
      if (count != 0) {

         int index;
         for(index = 0; index < count; ++index) {
            this.currentAnim = (MovingCard)this.animations.get(index);
            if (this.currentAnim.active) {
               this.currentAnim.x += this.currentAnim.velocityX;
               this.currentAnim.y += this.currentAnim.velocityY;
               boolean reachedX;
               boolean reachedY;
               // Arrival is checked per axis in the direction of travel, so a step that overshoots
               // the end still counts as arrived.
               if (this.currentAnim.velocityX >= 0.0D) {
                  reachedX = this.currentAnim.x >= (double)this.currentAnim.endX;
               } else {
                  reachedX = this.currentAnim.x <= (double)this.currentAnim.endX;
               }

               if (this.currentAnim.velocityY >= 0.0D) {
                  reachedY = this.currentAnim.y >= (double)this.currentAnim.endY;
               } else {
                  reachedY = this.currentAnim.y <= (double)this.currentAnim.endY;
               }

               // The card stops only when both axes have arrived and is snapped exactly to its end
               // point.
               if (reachedX && reachedY) {
                  this.currentAnim.active = false;
                  this.currentAnim.x = (double)this.currentAnim.endX;
                  this.currentAnim.y = (double)this.currentAnim.endY;
               }
            }

            // duration picks where a landed card goes: into the player's, split or dealer's hand
            // at the slot countCards returns, into a holding-spot index, or into the discard
            // count.
            if (this.currentAnim.isFinished()) {
               if (this.currentAnim.duration == Constants.ORDER_1) {
                  this.playerHand.cards[this.playerHand.countCards()] = this.currentAnim.bitmapIndex;
               } else if (this.currentAnim.duration == Constants.ORDER_2) {
                  this.splitHand.cards[this.splitHand.countCards()] = this.currentAnim.bitmapIndex;
               } else if (this.currentAnim.duration == Constants.ORDER_4) {
                  this.dealerHand.cards[this.dealerHand.countCards()] = this.currentAnim.bitmapIndex;
                  // The dealer's second card ends the opening deal, so code 21 then moves the
                  // player's held card into the hand.
                  if (this.dealerHand.countCards() == 2) {
                     this.playEffect(21, 100);
                  }
               } else if (this.currentAnim.duration == Constants.ORDER_5) {
                  this.firstHandCardIndex = this.currentAnim.bitmapIndex;
                  // After a hit or in a split round the held card moves on at once; during the
                  // opening deal the player has one card here, so the move waits for the dealer's
                  // second card instead.
                  if (this.splitRound || this.playerHand.countCards() > 1) {
                     this.playEffect(21, 100);
                  }
               } else if (this.currentAnim.duration == Constants.ORDER_6) {
                  this.secondHandCardIndex = this.currentAnim.bitmapIndex;
                  this.playEffect(22, 100);
               } else if (this.currentAnim.duration == Constants.ORDER_7) {
                  ++this.flipCount;
               }

               // layer picks follow-up work: CODE_1 and CODE_2 set the dealt flags, CODE_3 and
               // CODE_4 score the first and split hands, CODE_6 resumes the dealer.
               if (this.currentAnim.layer == Constants.CODE_1) {
                  this.firstHandDealt = true;
               }

               if (this.currentAnim.layer == Constants.CODE_2) {
                  this.secondHandDealt = true;
               }

               if (this.currentAnim.layer == Constants.CODE_3) {
                  // Records 2 (hit and stand) as the default offer; the checks below may set flags
                  // directly and record -1 instead.
                  this.setPendingAction(2);
                  this.playerHand.spacing();
                  this.state = statePlayerTurn;
                  // Split is offered only on the first two cards of an unsplit, undoubled hand: a
                  // pair of one rank, two ten-valued cards (ranks above 8, ten to king), or an ace
                  // with a ten-valued card. A pair such as K, K passes two checks, which only
                  // repeats the same settings.
                  if (!this.splitRound && !this.doubledDown && this.playerHand.countCards() == 2) {
                     int firstRank = this.playerHand.cards[0] % 13;
                     int secondRank = this.playerHand.cards[1] % 13;
                     if (firstRank == secondRank) {
                        this.splitAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }

                     if (firstRank == 0 && secondRank > 8) {
                        this.splitAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }

                     if (firstRank > 8 && secondRank == 0) {
                        this.splitAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }

                     if (firstRank > 8 && secondRank > 8) {
                        this.splitAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }
                  }

                  int[] cards = new int[Constants.GAP_SMALL];
                  int cardCount = 0;

                  // Unlike the dealer's loop, this one skips negative slots instead of stopping at
                  // the first, so a slot emptied by code 30 doesn't cut off later cards.
                  for(int slot = 0; slot < Constants.GAP_SMALL; ++slot) {
                     if (this.playerHand.cards[slot] >= 0) {
                        cards[cardCount] = this.playerHand.cards[slot];
                        ++cardCount;
                     }
                  }

                  int total = 0;
                  int aces = 0;

                  for(int card = 0; card < cardCount; ++card) {
                     int value = cards[card] % 13 + 1;
                     if (value > 10) {
                        value = 10;
                     } else if (value == 1) {
                        value = 11;
                        ++aces;
                     }

                     total += value;
                  }

                  // Same ace rule as the dealer's: each ace drops by 10 while the total is over
                  // 21.
                  for(int ace = 0; ace < aces; ++ace) {
                     if (total > 21) {
                        total -= 10;
                     }
                  }

                  this.playerHand.bet = total;
                  // A two-card 21 scores 100 and, like any 21, ends the hand without a player
                  // decision.
                  if (total == 21 && cardCount == 2) {
                     this.playerHand.bet = 100;
                     this.playerHand.label = "Blackjack!";
                     this.finishPlayerHand();
                  } else if (total == 21) {
                     this.finishPlayerHand();
                  } else if (total > 21) {
                     if (this.host.activity.soundEnabled) {
                        GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_LOSE);
                     }

                     this.firstHandBet = 0;
                     this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
                     this.playerHand.visible = false;
                     this.playerHand.bet = 0;
                     this.playerHand.label = "Bust !";
                     if (this.splitRound) {
                        this.finishPlayerHand();
                     } else {
                        this.state = stateWaiting;
                        this.returnToBetting();
                     }
                  } else if (this.doubledDown) {
                     this.finishPlayerHand();
                     this.setPendingAction(0);
                  } else {
                     // Totals of 9 to 11 also offer double; 5 and 4 make 9. Other totals keep the
                     // default hit and stand.
                     if (total == 9 || total == 10 || total == 11) {
                        this.doubleAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }

                     // Redraws and sets host.visible back to true while the player decides.
                     this.host.drawFrame();
                     this.host.visible = true;
                  }

                  // Shows the score: 100 for a blackjack, 0 after a bust.
                  this.host.activity.playerScoreDisplay.setValue(this.playerHand.bet);
               }

               // Same scoring for the split hand, in state stateSecondHandTurn.
               if (this.currentAnim.layer == Constants.CODE_4) {
                  this.setPendingAction(2);
                  this.splitHand.spacing();
                  this.state = stateSecondHandTurn;
                  int[] cards = new int[Constants.GAP_SMALL];
                  int cardCount = 0;

                  for(int slot = 0; slot < Constants.GAP_SMALL; ++slot) {
                     if (this.splitHand.cards[slot] >= 0) {
                        cards[cardCount] = this.splitHand.cards[slot];
                        ++cardCount;
                     }
                  }

                  int total = 0;
                  int aces = 0;

                  for(int card = 0; card < cardCount; ++card) {
                     int value = cards[card] % 13 + 1;
                     if (value > 10) {
                        value = 10;
                     } else if (value == 1) {
                        value = 11;
                        ++aces;
                     }

                     total += value;
                  }

                  for(int ace = 0; ace < aces; ++ace) {
                     if (total > 21) {
                        total -= 10;
                     }
                  }

                  this.splitHand.bet = total;
                  if (total == 21 && cardCount == 2) {
                     this.splitHand.bet = 100;
                     this.splitHand.label = "Blackjack!";
                     this.finishPlayerHand();
                  } else if (total == 21) {
                     this.finishPlayerHand();
                  } else if (total > 21) {
                     if (this.host.activity.soundEnabled) {
                        GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_LOSE);
                     }

                     this.secondHandBet = 0;
                     this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
                     this.splitHand.visible = false;
                     this.splitHand.bet = 0;
                     this.splitHand.label = "Bust !";
                     // A busted split hand still goes on to the dealer if the first hand is live;
                     // otherwise betting reopens.
                     if (this.playerHand.bet > 0) {
                        this.finishPlayerHand();
                     } else {
                        this.returnToBetting();
                     }
                  } else if (this.doubledDown) {
                     this.finishPlayerHand();
                     this.setPendingAction(0);
                  } else {
                     if (total == 9 || total == 10 || total == 11) {
                        this.doubleAllowed = true;
                        this.hitAllowed = true;
                        this.standAllowed = true;
                        this.setPendingAction(-1);
                     }

                     this.host.drawFrame();
                     this.host.visible = true;
                  }

                  this.host.activity.splitScoreDisplay.setValue(this.splitHand.bet);
               }

               // A dealer card from code 42 landed: score again and show the dealer's score.
               if (this.currentAnim.layer == Constants.CODE_6) {
                  this.settleDealerHand();
                  this.host.activity.dealerScoreDisplay.setValue(this.dealerHand.bet);
               }
            }
         }

         // Removal walks backward so removing an entry doesn't shift the ones still to be checked.
         for(index = count - 1; index >= 0; --index) {
            this.currentAnim = (MovingCard)this.animations.get(index);
            if (this.currentAnim.isFinished()) {
               this.animations.remove(index);
               this.currentAnim = null;
            }
         }

      }
   }

   /**
    * Carries out one numbered step. Codes 10 to 13 deal the opening cards in turn (player, dealer,
    * player's held card, dealer's second card); 20 and 25 draw to the active hand's holding spot;
    * 21 and 22 move held cards into the hands; 30 splits; 40 to 42 run the dealer; 50 settles; 90
    * to 93 and 99 clear the table and start a round. Other codes do nothing.
    */
   public final void runAction(int action) {
      MovingCard anim;
      int deckY;
      int cardCount;
      int lastIndex;
      switch(action) {
      case 10:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         // Cards start further down the more remain in the deck: with 40 left in deck.cards after
         // the draw and scale 1.0, the card starts 160 pixels below cardStartRect.top.
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         // The ORDER_ and CODE_ values passed to start are the ones updateAnimations compares with
         // duration and layer; this card has layer 0, so its landing only files it into the
         // player's hand.
         anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.playerHand.bounds.left, this.playerHand.bounds.top + Constants.SIZE_5, Constants.ORDER_1, 0, false, 0);
         this.animations.add(anim);
         this.playEffect(11, Constants.LIMIT_150);
         break;
      case 11:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.dealerHand.bounds.left, this.dealerHand.bounds.top - Constants.SIZE_5, Constants.ORDER_4, 0, false, 0);
         this.animations.add(anim);
         this.playEffect(12, Constants.LIMIT_150);
         break;
      case 12:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         // The player's second card waits at firstHandRect until the dealer's second card lands.
         anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.firstHandRect.left, this.firstHandRect.top + Constants.SIZE_5, Constants.ORDER_5, 0, false, 0);
         this.animations.add(anim);
         this.playEffect(13, Constants.LIMIT_150);
         break;
      case 13:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         // The dealer's second card sits one SIZE_33 step right of the first; this step schedules
         // no code, since that card's landing schedules code 21.
         anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.dealerHand.bounds.left + Constants.SIZE_33 * 1, this.dealerHand.bounds.top - Constants.SIZE_5, Constants.ORDER_4, this.dealerHand.countCards(), false, Constants.CODE_1);
         this.animations.add(anim);
         break;
      case 20:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         // Index 0 sends the card to firstHandRect and 1 to secondHandRect; its landing there
         // leads to code 21 or 22.
         if (this.activeHandIndex == 0) {
            anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.firstHandRect.left, this.firstHandRect.top + Constants.SIZE_5, Constants.ORDER_5, 0, false, Constants.CODE_1);
         }

         if (this.activeHandIndex == 1) {
            anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.secondHandRect.left, this.secondHandRect.top + Constants.SIZE_5, Constants.ORDER_6, 0, false, Constants.CODE_2);
         }

         this.animations.add(anim);
         break;
      case 21:
         // Runs only while a card is held; clearing the index afterward makes a repeated 21 do
         // nothing. The card lands at bounds.left plus SIZE_33 per card already in the hand, so a
         // third card lands at left + 2 × SIZE_33.
         if (this.firstHandCardIndex >= 0) {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
            }

            anim = new MovingCard(this.firstHandCardIndex);
            anim.start(Constants.SIZE_40, this.firstHandRect.left, this.firstHandRect.top, this.playerHand.bounds.left + Constants.SIZE_33 * this.playerHand.countCards(), this.playerHand.bounds.top, Constants.ORDER_1, this.playerHand.countCards(), true, Constants.CODE_3);
            this.animations.add(anim);
            this.firstHandCardIndex = -1;
            this.firstHandPending = false;
            this.firstHandDealt = false;
         }
         break;
      case 22:
         if (this.secondHandCardIndex >= 0) {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
            }

            anim = new MovingCard(this.secondHandCardIndex);
            anim.start(Constants.SIZE_40, this.secondHandRect.left, this.secondHandRect.top, this.splitHand.bounds.left + Constants.SIZE_33 * this.splitHand.countCards(), this.splitHand.bounds.top, Constants.ORDER_2, this.splitHand.countCards(), true, Constants.CODE_4);
            this.animations.add(anim);
            this.secondHandCardIndex = -1;
            this.secondHandPending = false;
            this.secondHandDealt = false;
         }
         break;
      case 25:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         // Like code 20, but the card carries CODE_3 for either hand, so its landing at the
         // holding spot runs the first hand's scoring.
         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         if (this.activeHandIndex == 0) {
            anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.firstHandRect.left, this.firstHandRect.top + Constants.SIZE_5, Constants.ORDER_5, 0, false, Constants.CODE_3);
         }

         if (this.activeHandIndex == 1) {
            anim.start(Constants.SIZE_50_ALT, this.cardStartRect.left, deckY, this.secondHandRect.left, this.secondHandRect.top + Constants.SIZE_5, Constants.ORDER_6, 0, false, Constants.CODE_3);
         }

         this.animations.add(anim);
         break;
      case 30:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         // Takes the second card out of the player's hand, empties its slot and flies it to the
         // split hand; code 20 then draws a new card for the first hand, as activeHandIndex is
         // still 0.
         anim = new MovingCard(this.playerHand.cards[1]);
         this.playerHand.cards[1] = -1;
         anim.start(Constants.SIZE_50_ALT, this.playerHand.bounds.left + Constants.SIZE_33, this.playerHand.bounds.top, this.splitHand.bounds.left, this.splitHand.bounds.top, Constants.ORDER_2, 0, true, 0);
         this.animations.add(anim);
         this.playEffect(20, Constants.LIMIT_150);
         break;
      case 40:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         // The dealer's turn starts: settle at once, then code 41 settles again after 100 ms.
         this.dealerTurn = true;
         this.settleDealerHand();
         this.playEffect(41, 100);
         break;
      case 41:
         this.settleDealerHand();
         break;
      case 42:
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
         }

         anim = new MovingCard(this.deck.drawCard());
         deckY = this.cardStartRect.top + (int)((double)(this.deck.cards.size() * 4) * this.scale);
         // Dealer draws go to the next fan position; layer CODE_6 makes the landing call
         // settleDealerHand again.
         anim.start(Constants.SIZE_80_ALT, this.cardStartRect.left, deckY, this.dealerHand.bounds.left + Constants.SIZE_33 * this.dealerHand.countCards(), this.dealerHand.bounds.top - Constants.SIZE_5, Constants.ORDER_4, this.dealerHand.countCards(), false, Constants.CODE_6);
         this.animations.add(anim);
         break;
      case 50:
         // Stakes were taken from chips up front, so a push returns the stake, a win returns twice
         // it and a blackjack returns it plus 1.5 times it, truncated. With 100 staked a blackjack
         // adds 250; with 25, 1.5 × 25 = 37.5 becomes 37 and 62 is added.
         this.playerHand.label = "";
         this.splitHand.label = "";
         boolean won = false;
         boolean pushed = false;
         // a hand value of 100 marks a natural blackjack
         if (this.playerHand.bet > 0) {
            this.playerHand.label = "Lose !";
            // A player blackjack only pushes against a dealer blackjack.
            if (this.playerHand.bet == 100) {
               if (this.dealerHand.bet == 100) {
                  this.playerHand.label = "Push !";
                  this.chips += this.firstHandBet;
                  pushed = true;
               } else {
                  this.playerHand.label = "Blackjack !";
                  this.lastWin = (int)((double)this.firstHandBet * 1.5D);
                  this.firstHandBet += this.lastWin;
                  this.chips += this.firstHandBet;
                  won = true;
               }
            } else if (this.dealerHand.bet == 0) {
               this.playerHand.label = "Win !";
               this.lastWin = this.firstHandBet;
               this.firstHandBet += this.lastWin;
               this.chips += this.firstHandBet;
               won = true;
            } else if (this.playerHand.bet > this.dealerHand.bet) {
               this.playerHand.label = "Win !";
               this.lastWin = this.firstHandBet;
               this.firstHandBet += this.lastWin;
               this.chips += this.firstHandBet;
               won = true;
            } else if (this.playerHand.bet == this.dealerHand.bet) {
               this.playerHand.label = "Push !";
               this.chips += this.firstHandBet;
               pushed = true;
            } else {
               // A lost stake only leaves the display; chips already lack it.
               this.playerHand.label = "Lose !";
               this.firstHandBet = 0;
            }
         } else {
            this.firstHandBet = 0;
         }

         this.playerHand.status = "";
         // The split hand settles the same way, except its blackjack is labeled Win !; lastWin
         // ends up holding whichever hand was paid last.
         if (this.splitHand.bet > 0) {
            this.splitHand.label = "Lose !";
            if (this.splitHand.bet == 100) {
               if (this.dealerHand.bet == 100) {
                  this.splitHand.label = "Push !";
                  this.chips += this.secondHandBet;
                  pushed = true;
               } else {
                  this.splitHand.label = "Win !";
                  this.lastWin = (int)((double)this.secondHandBet * 1.5D);
                  this.secondHandBet += this.lastWin;
                  this.chips += this.secondHandBet;
                  won = true;
               }
            } else if (this.dealerHand.bet == 0) {
               this.splitHand.label = "Win !";
               this.lastWin = this.secondHandBet;
               this.secondHandBet += this.lastWin;
               this.chips += this.secondHandBet;
               won = true;
            } else if (this.splitHand.bet > this.dealerHand.bet) {
               this.splitHand.label = "Win !";
               this.lastWin = this.secondHandBet;
               this.secondHandBet += this.lastWin;
               this.chips += this.secondHandBet;
               won = true;
            } else if (this.splitHand.bet == this.dealerHand.bet) {
               this.splitHand.label = "Push !";
               this.chips += this.secondHandBet;
               pushed = true;
            } else {
               this.splitHand.label = "Lose !";
               this.secondHandBet = 0;
            }
         } else {
            this.secondHandBet = 0;
         }

         this.splitHand.status = "";
         this.host.activity.bankMoney = this.chips;
         this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
         this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
         this.host.activity.chipsDisplay.setValue(this.chips);
         // One sound for the round: any win outranks a push, which outranks a loss.
         if (won) {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_WIN);
            }
         } else if (pushed) {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_BUTTON);
            }
         } else if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_LOSE);
         }

         this.returnToBetting();
         break;
      case 90:
         this.startRound();
         break;
      case 91:
         cardCount = this.playerHand.countCards();
         if (cardCount <= 0) {
            // An empty hand goes back to startRound (code 90), which checks the next hand.
            this.playEffect(90, Constants.LIMIT_100);
         } else {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
            }

            // Discards from the last card backward, rescheduling this code after LIMIT_100 until
            // the hand is empty.
            lastIndex = cardCount - 1;
            anim = new MovingCard(this.playerHand.cards[lastIndex]);
            this.playerHand.cards[lastIndex] = -1;
            anim.start(Constants.SIZE_80_ALT, lastIndex * Constants.SIZE_33 + this.playerHand.bounds.left, this.playerHand.bounds.top, this.discardRect.left, this.discardRect.top, Constants.ORDER_7, 0, false, 0);
            this.animations.add(anim);
            this.playEffect(91, Constants.LIMIT_100);
         }
         break;
      case 92:
         cardCount = this.splitHand.countCards();
         if (cardCount <= 0) {
            this.playEffect(90, Constants.LIMIT_100);
         } else {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
            }

            lastIndex = cardCount - 1;
            anim = new MovingCard(this.splitHand.cards[lastIndex]);
            this.splitHand.cards[lastIndex] = -1;
            anim.start(Constants.SIZE_50_ALT, lastIndex * Constants.SIZE_33 + this.splitHand.bounds.left, this.splitHand.bounds.top, this.discardRect.left, this.discardRect.top, Constants.ORDER_7, 0, false, 0);
            this.animations.add(anim);
            this.playEffect(92, Constants.LIMIT_100);
         }
         break;
      case 93:
         cardCount = this.dealerHand.countCards();
         if (cardCount <= 0) {
            this.playEffect(90, Constants.LIMIT_100);
         } else {
            if (this.host.activity.soundEnabled) {
               GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_DEAL);
            }

            lastIndex = cardCount - 1;
            anim = new MovingCard(this.dealerHand.cards[lastIndex]);
            this.dealerHand.cards[lastIndex] = -1;
            anim.start(Constants.SIZE_50_ALT, lastIndex * Constants.SIZE_33 + this.dealerHand.bounds.left, this.dealerHand.bounds.top, this.discardRect.left, this.discardRect.top, Constants.ORDER_7, 0, false, 0);
            this.animations.add(anim);
            this.playEffect(93, Constants.LIMIT_100);
         }
         break;
      case 99:
         this.startRound();
         break;
      default:
         break;
      }

   }

   /**
    * Works in two phases: while any hand holds cards it only schedules their clearing (91, 92 or
    * 93), each of which returns here once its hand is empty; with the table empty it resets the
    * hands, takes the stake and starts the deal with code 10. Scores, labels and both stakes are
    * zeroed on every pass.
    */
   public final void startRound() {
      this.host.visible = false;
      this.state = stateIdle;
      this.playerHand.bet = 0;
      this.splitHand.bet = 0;
      this.dealerHand.bet = 0;
      this.firstHandBet = 0;
      this.secondHandBet = 0;
      this.host.activity.playerScoreDisplay.setValue(0);
      this.host.activity.splitScoreDisplay.setValue(0);
      this.host.activity.dealerScoreDisplay.setValue(0);
      this.host.activity.firstBetDisplay.setValue(0);
      this.host.activity.secondBetDisplay.setValue(0);
      this.playerHand.label = "";
      this.splitHand.label = "";
      this.dealerHand.label = "";
      this.playerHand.status = "";
      this.splitHand.status = "";
      this.dealerHand.status = "";
      this.lastWin = 0;
      this.firstHandCardIndex = -1;
      this.secondHandCardIndex = -1;
      this.roundInProgress = true;
      this.setPendingAction(0);
      // clear the table one card at a time before dealing again
      if (this.playerHand.countCards() > 0) {
         this.playEffect(91, 10);
      } else if (this.splitHand.countCards() > 0) {
         this.playEffect(92, 10);
      } else if (this.dealerHand.countCards() > 0) {
         this.playEffect(93, 10);
      } else {
         this.bettingOpen = false;
         this.roundInProgress = false;
         this.playerHand.reset();
         this.splitHand.reset();
         this.dealerHand.reset();
         this.firstHandBet = this.betAmount;
         // When the bank can't cover the stake it is set to 100 before the stake is taken: with 20
         // chips and a 25 stake, the bank becomes 100, then 75.
         if (this.chips < this.betAmount) {
            this.chips = 100;
            this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
            this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
            this.host.activity.chipsDisplay.setValue(this.chips);
         }

         this.chips -= this.betAmount;
         this.host.activity.bankMoney = this.chips;
         this.secondHandBet = 0;
         this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
         this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
         this.host.activity.chipsDisplay.setValue(this.chips);
         if (this.host.activity.soundEnabled) {
            GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_CHIP);
         }

         this.resetRound();
         // Set after resetRound, before code 10 starts the deal.
         this.state = statePlayerTurn;
         this.playEffect(10, 50);
      }
   }

   /**
    * Mode 0 turns all five off, 1 offers Deal only, 2 and 4 offer hit and stand, 3 adds split; any
    * other mode leaves the flags as they are. The flags go to the activity's buttons in every
    * case.
    */
   public final void setButtonStates(int mode) {
      if (mode == 0) {
         this.dealAllowed = false;
         this.hitAllowed = false;
         this.standAllowed = false;
         this.doubleAllowed = false;
         this.splitAllowed = false;
      }

      if (mode == 1) {
         this.dealAllowed = true;
         this.hitAllowed = false;
         this.standAllowed = false;
         this.doubleAllowed = false;
         this.splitAllowed = false;
      }

      if (mode == 2) {
         this.hitAllowed = true;
         this.standAllowed = true;
         this.dealAllowed = false;
         this.doubleAllowed = false;
         this.splitAllowed = false;
      }

      if (mode == 3) {
         this.hitAllowed = true;
         this.standAllowed = true;
         this.splitAllowed = true;
         this.dealAllowed = false;
         this.doubleAllowed = false;
      }

      if (mode == 4) {
         this.hitAllowed = true;
         this.standAllowed = true;
         this.doubleAllowed = false;
         this.splitAllowed = false;
         this.dealAllowed = false;
      }

      this.host.activity.dealButton.setActive(this.dealAllowed);
      this.host.activity.splitButton.setActive(this.splitAllowed);
      this.host.activity.doubleButton.setActive(this.doubleAllowed);
      this.host.activity.standButton.setActive(this.standAllowed);
      this.host.activity.hitButton.setActive(this.hitAllowed);
   }

   /**
    * Draws one card to the active hand with code 20; its landing moves it into the hand and scores
    * it.
    */
   public final void hit() {
      this.host.visible = false;
      this.setPendingAction(0);
      this.playEffect(20, 10);
   }

   /**
    * Ends the active hand: in a split round the first hand passes to the split hand, which gets
    * its next card through code 20; otherwise the dealer's turn starts with code 40. Clearing
    * doubledDown lets the next hand play normally.
    */
   public final void finishPlayerHand() {
      this.host.visible = false;
      this.doubledDown = false;
      this.setPendingAction(0);
      if (this.splitRound && this.activeHandIndex == 0) {
         this.state = stateSecondHandTurn;
         this.activeHandIndex = 1;
         this.playEffect(20, 10);
      } else {
         this.state = stateWaiting;
         this.playEffect(40, 10);
      }

   }

   /**
    * Puts a second stake of betAmount on the split hand, taken from chips now, and clears the
    * first hand's score until it is scored again after its new card; code 30 then moves the card.
    */
   public final void split() {
      this.host.visible = false;
      this.splitRound = true;
      this.setPendingAction(0);
      this.secondHandBet = this.betAmount;
      this.chips -= this.betAmount;
      this.host.activity.bankMoney = this.chips;
      this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
      this.host.activity.chipsDisplay.setValue(this.chips);
      this.playerHand.bet = 0;
      this.host.activity.playerScoreDisplay.setValue(0);
      if (this.host.activity.soundEnabled) {
         GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_CHIP);
      }

      this.playEffect(30, 100);
   }

   /**
    * Adds one more betAmount to the active hand's stake, then draws its single card with code 20;
    * doubledDown makes that card's scoring end the hand.
    */
   public final void doubleDown() {
      this.host.visible = false;
      this.doubledDown = true;
      this.setPendingAction(0);
      // activeHandIndex picks the stake, so doubling while the split hand is played raises
      // secondHandBet.
      if (this.splitRound && this.activeHandIndex != 0) {
         this.secondHandBet += this.betAmount;
         this.chips -= this.betAmount;
      } else {
         this.firstHandBet += this.betAmount;
         this.chips -= this.betAmount;
      }

      this.host.activity.bankMoney = this.chips;
      this.host.activity.firstBetDisplay.setValue(this.firstHandBet);
      this.host.activity.secondBetDisplay.setValue(this.secondHandBet);
      this.host.activity.chipsDisplay.setValue(this.chips);
      if (this.host.activity.soundEnabled) {
         GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_CHIP);
      }

      this.playEffect(20, 100);
   }
}
