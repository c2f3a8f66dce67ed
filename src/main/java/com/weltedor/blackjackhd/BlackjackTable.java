/*
 * Runs one blackjack table as a chain of numbered steps: runAction performs a step, and most steps
 * queue the next one through the game controller. processAnimations moves card sprites each call;
 * when a sprite lands, it files the card into a hand and starts the follow-up step or scores the
 * hand. The player commands deal, hit, stand, split and doubleDown set flags and schedule steps,
 * and dealerTurn and step 50 finish the round and return to betting. Each Hand's bet field holds
 * that hand's score, where 100 marks a two-card 21 and 0 a bust or no hand. This class's own bet,
 * secondBet and bankroll track money, and they are copied to the activity's counters.
 */
package com.weltedor.blackjackhd;

import android.graphics.Rect;

import com.weltedor.ui.Constants;

import java.util.ArrayList;

public final class BlackjackTable {
   /**
    * State codes for the round phase held in state. They are set in the static block below, and
    * the dealer phase is 10 rather than 3.
    */
   public static int STATE_DEALER;
   public static int STATE_IDLE;
   public static int STATE_PLAYING;
   public static int STATE_SPLIT;
   public boolean dealing;
   public Rect deckRect;
   public int dealerHits;
   public Rect discardRect;
   public MovingSprite currentAnim;
   public boolean dealEnabled;
   public boolean hitEnabled;
   public boolean standEnabled;
   public boolean doubleEnabled;
   public boolean splitEnabled;
   /**
    * Button-mode code handed to the DelayedHandler; setPendingAction is the only writer of it in
    * this class.
    */
   int pendingAction;
   public boolean split;
   public boolean doubled;
   public boolean playing;
   /**
    * Which hand takes hit cards: 0 is the first hand (playerHand) and 1 is the split hand. stand
    * moves it from 0 to 1 after a split.
    */
   public int activeHand;
   /**
    * Set when a choiceOne sprite lands, and cleared by step 21.
    */
   public boolean hitPending;
   public boolean doubling;
   /**
    * Card index parked at the first hand's staging spot (firstHandRect), or -1 when none is
    * parked. Step 21 moves that card into playerHand and sets this back to -1.
    */
   public int pendingCardIndex;
   public Rect firstHandRect;
   /**
    * Set when a choiceTwo sprite lands, and cleared by step 22.
    */
   public boolean insuranceOpen;
   public boolean secondHandReady;
   /**
    * Card index parked at secondHandRect for the split hand, or -1 when none. Step 22 moves it in
    * and sets this back to -1.
    */
   public int pendingSplitCardIndex;
   public Rect secondHandRect;
   /**
    * Scale factor applied to every design-unit coordinate below; for example, 350 design units at
    * scale 2.0 give x = 700.
    */
   double density = (double)Constants.scale;
   public GameView game = null;
   public boolean locked = false;
   public Deck deck = null;
   /**
    * Each hand keeps card indices in cards, with -1 marking an empty slot. This class uses the
    * hand's bet field as the hand's score.
    */
   public Hand playerHand = null;
   public Hand splitHand = null;
   public Hand dealerHand = null;
   /**
    * Live MovingSprite objects. processAnimations advances them on each call and removes those
    * that report idle.
    */
   public ArrayList animations = new ArrayList();
   public int state = STATE_IDLE;
   public boolean canBet = true;
   /**
    * Each Rect is left, top, right, bottom in pixels after scaling; at scale 1.0 the player zone
    * spans x 350 to 500 and y 255 to 379.
    */
   public Rect playerZone = new Rect((int)(350.0D * this.density), (int)(255.0D * this.density), (int)(500.0D * this.density), (int)(379.0D * this.density));
   public Rect centerZone = new Rect((int)(180.0D * this.density), (int)(210.0D * this.density), (int)(330.0D * this.density), (int)(334.0D * this.density));
   public Rect dealerZone = new Rect((int)(350.0D * this.density), (int)(26.0D * this.density), (int)(500.0D * this.density), (int)(149.0D * this.density));
   public int maxHands = 5;
   /**
    * Chips the player holds. A stake is taken from here when it is placed, and step 50 credits it
    * back together with any winnings.
    */
   public int bankroll = 10000;
   public int payout = 0;
   /**
    * Stake taken per deal, split and double; the GameView constructor loads it from the activity.
    */
   public int baseBet = 100;
   /**
    * Stake on the first hand, shown on countBottom. At settlement it becomes the amount credited;
    * for example, 100 grows to 200 on an even-money win.
    */
   public int bet = 0;
   /**
    * Stake on the split hand, shown on countCenter. It stays zero unless the player splits.
    */
   public int secondBet = 0;
   public DelayedHandler handler = new DelayedHandler(this);


   static {
      STATE_IDLE = 0;
      STATE_PLAYING = 1;
      STATE_SPLIT = 2;
      STATE_DEALER = 10;
   }

   public BlackjackTable() {
      this.initLayout();
   }

   /**
    * Takes the starting bankroll and base stake from the activity before layout, so initLayout can
    * show them on the counters.
    */
   public BlackjackTable(GameView gameParam) {
      this.game = gameParam;
      this.bankroll = this.game.activity.bankMoney;
      this.baseBet = this.game.activity.betMoney;
      this.initLayout();
   }

   /**
    * Queues a numbered runAction step on the game controller after the given delay. Steps chain by
    * calling this from inside runAction, processAnimations and the player commands.
    */
   private void scheduleStep(int action, int delayMs) {
      game.controller.schedule(action, delayMs);
   }

   /**
    * The code is stored before the handler is scheduled, so the new value is already in place when
    * the handler is asked to run.
    */
   private void setPendingAction(int action) {
      this.pendingAction = action;
      this.handler.schedule();
   }

   /**
    * Builds the deck and the three hands and places every fixed target on screen. It then pushes
    * bet and bankroll to the counters and clears the round flags. Both the layout and the round
    * state must exist before the first deal.
    */
   private void initLayout() {
      this.deck = new Deck(this);
      this.playerHand = new Hand(this);
      this.splitHand = new Hand(this);
      this.dealerHand = new Hand(this);
      // Cards are drawn from here. The Rect's right and bottom slots take the tile size as passed.
      this.deckRect = new Rect((int)(786.0D * this.density), (int)(30.0D * this.density), Constants.tileWidth, Constants.tileHeight);
      // A top of -500 puts the discard target above the visible area, so cleared cards fly off the
      // top of the screen.
      this.discardRect = new Rect((int)(280.0D * this.density), -500, Constants.tileWidth, Constants.tileHeight);
      this.playerHand.area = new Rect((int)(354.0D * this.density), (int)(299.0D * this.density), (int)(450.0D * this.density), (int)(355.0D * this.density));
      this.splitHand.area = new Rect((int)(184.0D * this.density), (int)(254.0D * this.density), (int)(280.0D * this.density), (int)(310.0D * this.density));
      this.dealerHand.area = new Rect((int)(354.0D * this.density), (int)(82.0D * this.density), (int)(450.0D * this.density), (int)(450.0D * this.density));
      // Staging spots where a newly drawn card waits before it moves into its hand: firstHandRect
      // sits right of the player hand and secondHandRect beside the split hand, each level with
      // its hand's top.
      this.firstHandRect = new Rect((int)(500.0D * this.density), this.playerHand.area.top, Constants.tileWidth, Constants.tileHeight);
      this.secondHandRect = new Rect((int)(330.0D * this.density), this.splitHand.area.top, Constants.tileWidth, Constants.tileHeight);
      this.dealerHits = 0;
      this.game.activity.countBottom.setValue(this.bet);
      this.game.activity.countCenter.setValue(this.secondBet);
      this.game.activity.countTotal.setValue(this.bankroll);
      this.dealing = false;
      this.canBet = true;
      this.playing = false;
      this.resetRound();
   }

   /**
    * Clears the per-round flags, the parked card indices and every sprite still in flight. Cards,
    * scores and money are left as they are.
    */
   private void resetRound() {
      this.playing = false;
      this.activeHand = 0;
      this.pendingCardIndex = -1;
      this.pendingSplitCardIndex = -1;
      this.hitPending = false;
      this.insuranceOpen = false;
      this.doubling = false;
      this.secondHandReady = false;
      this.split = false;
      this.doubled = false;
      this.animations.clear();
   }

   /**
    * Ends a round: the state goes back to idle with betting allowed, button mode 1 is sent, and a
    * fresh frame is rendered with drawing switched on.
    */
   private void returnToBetting() {
      this.state = STATE_IDLE;
      this.dealing = false;
      this.canBet = true;
      this.playing = false;
      this.setPendingAction(1);
      this.game.renderFrame();
      this.game.drawing = true;
   }

   /**
    * Scores the dealer hand and picks the next step: settlement (50), another dealer card (42), or
    * a return to betting when no player hand is live. It runs from step 40, again from step 41,
    * and after each dealer hit lands (choiceFive), so every call rescores from the cards currently
    * held.
    */
   private void dealerTurn() {
      this.dealerHand.cardSpacing();
      this.state = STATE_DEALER;
      // A live hand has a nonzero score. A busted hand is set to 0, so when both hands have busted
      // the dealer has nothing to play against.
      if(this.playerHand.bet != 0 || this.splitHand.bet != 0) {
         int[] held = new int[Constants.marginSmall];
         int count = 0;

         // Reads cards up to the first empty slot (-1), at most marginSmall slots.
         for(int slot = 0; slot < Constants.marginSmall && this.dealerHand.cards[slot] >= 0; ++slot) {
            held[count] = this.dealerHand.cards[slot];
            ++count;
         }

         int total = 0;
         int aces = 0;

         // Aces count 11 and face cards 10
         for(int index = 0; index < count; ++index) {
            // The card index modulo 13 gives the rank slot. Index 13 gives 0 + 1 = 1, an ace worth
            // 11; index 25 gives 12 + 1 = 13, which is clamped to 10.
            int value = held[index] % 13 + 1;
            if(value > 10) {
               value = 10;
            } else if(value == 1) {
               value = 11;
               ++aces;
            }

            total += value;
         }

         int reduced = 0;

         // Each pass turns one ace from 11 into 1 while the total is over 21. For ace, ace, 9 the
         // total starts at 31 and drops once to 21, which leaves one soft ace.
         for(int index = 0; index < aces; ++index) {
            if(total > 21) {
               total -= 10;
               ++reduced;
            }
         }

         // Aces still counted as 11; a positive value means the total is soft.
         int softAces = aces - reduced;
         this.dealerHand.bet = total;
         // A two-card 21 is stored as score 100, so at settlement it outranks any 21 built from
         // more cards.
         if(total == 21 && count == 2) {
            this.dealerHand.bet = 100;
            this.dealerHand.label = "Blackjack !";
            if(this.playerHand.bet == 0 && this.splitHand.bet == 0) {
               this.returnToBetting();
               return;
            }

            this.scheduleStep(50, 100);
            return;
         }

         if(this.playerHand.bet == 0 && this.splitHand.bet == 0) {
            this.returnToBetting();
            return;
         }

         // A dealer bust sets the score to 0, and step 50 treats that as a win for every live
         // hand.
         if(total != 100 && total > 21) {
            this.dealerHand.visible = false;
            this.dealerHand.bet = 0;
            this.dealerHand.label = "Bust !";
            this.scheduleStep(50, 100);
            return;
         }

         // A hard 17 or more stands and goes to settlement; a soft 17 or more may draw, as decided
         // below.
         if(total != 100 && total >= 17) {
            // On a soft total the dealer keeps drawing unless a live hand is already tied or beaten
            if(softAces > 0) {
               boolean beatsFirst = false;
               // A tie counts as beaten, so a dealer soft 18 against a player 18 stops drawing.
               // Player score 100 is above any total cards can make, so against a lone blackjack
               // the dealer keeps drawing on soft totals.
               if(this.playerHand.bet > 0 && this.dealerHand.bet >= this.playerHand.bet) {
                  beatsFirst = true;
               }

               boolean beatsSecond;
               if(this.splitHand.bet > 0 && this.dealerHand.bet >= this.splitHand.bet) {
                  beatsSecond = true;
               } else {
                  beatsSecond = false;
               }

               if(!beatsFirst && !beatsSecond) {
                  this.scheduleStep(42, 300);
                  return;
               }
            }

            this.scheduleStep(50, 100);
            return;
         }

         // Below 17 the dealer always draws, 300 delay units later.
         if(total < 17) {
            this.scheduleStep(42, 300);
         }
         return;
      }

      this.returnToBetting();
   }

   /**
    * Advances each moving sprite by one step, then handles every sprite whose isIdle is true. The
    * sprite's value names the hand that receives its card, and its type picks the follow-up work.
    * Idle sprites are removed only after that pass, so the indices in the handling loop stay fixed
    * while it runs.
    */
   public final void processAnimations() {
      int size = this.animations.size();
      if(size != 0) {
         for(int index = 0; index < size; ++index) {
            this.currentAnim = (MovingSprite)this.animations.get(index);
            MovingSprite sprite = this.currentAnim;
            if(sprite.moving) {
               sprite.currentX += sprite.stepX;
               sprite.currentY += sprite.stepY;
               boolean reachedX;
               // Arrival is tested on each axis in the direction of travel, so a step that
               // overshoots the end still counts as arrived; a zero step is treated as moving
               // forward.
               if(sprite.stepX >= 0.0D) {
                  if(sprite.currentX >= sprite.endX) {
                     reachedX = true;
                  } else {
                     reachedX = false;
                  }
               } else if(sprite.currentX <= sprite.endX) {
                  reachedX = true;
               } else {
                  reachedX = false;
               }

               boolean reachedY;
               if(sprite.stepY >= 0.0D) {
                  if(sprite.currentY >= sprite.endY) {
                     reachedY = true;
                  } else {
                     reachedY = false;
                  }
               } else if(sprite.currentY <= sprite.endY) {
                  reachedY = true;
               } else {
                  reachedY = false;
               }

               // The sprite stops only when both axes have arrived, and it is snapped to the exact
               // end so any overshoot never shows.
               if(reachedX && reachedY) {
                  sprite.moving = false;
                  sprite.currentX = sprite.endX;
                  sprite.currentY = sprite.endY;
               }
            }

            if(this.currentAnim.isIdle()) {
               // typeOne, typeTwo and typeFour append the card at the next free slot of their
               // hand; typeFive and typeSix park it for a staging move; typeSeven, which the
               // discard steps use, increments dealerHits.
               if(this.currentAnim.value == Constants.typeOne) {
                  this.playerHand.cards[this.playerHand.countCards()] = this.currentAnim.imageIndex;
               } else if(this.currentAnim.value == Constants.typeTwo) {
                  this.splitHand.cards[this.splitHand.countCards()] = this.currentAnim.imageIndex;
               } else if(this.currentAnim.value == Constants.typeFour) {
                  this.dealerHand.cards[this.dealerHand.countCards()] = this.currentAnim.imageIndex;
                  // The dealer's second card schedules step 21, which moves the player's parked
                  // second card into the hand; this is how the opening deal ends.
                  if(this.dealerHand.countCards() == 2) {
                     this.scheduleStep(21, 100);
                  }
               } else if(this.currentAnim.value == Constants.typeFive) {
                  this.pendingCardIndex = this.currentAnim.imageIndex;
                  // In the opening deal the player holds one card when this sprite lands, so the
                  // move waits for the dealer's second card. On a hit, or after a split, the card
                  // moves in at once.
                  if(this.split || this.playerHand.countCards() > 1) {
                     this.scheduleStep(21, 100);
                  }
               } else if(this.currentAnim.value == Constants.typeSix) {
                  this.pendingSplitCardIndex = this.currentAnim.imageIndex;
                  this.scheduleStep(22, 100);
               } else if(this.currentAnim.value == Constants.typeSeven) {
                  ++this.dealerHits;
               }

               // choiceOne and choiceTwo only set flags; choiceThree and choiceFour score the
               // first or split hand; choiceFive rescores the dealer.
               if(this.currentAnim.type == Constants.choiceOne) {
                  this.hitPending = true;
               }

               if(this.currentAnim.type == Constants.choiceTwo) {
                  this.insuranceOpen = true;
               }

               if(this.currentAnim.type == Constants.choiceThree) {
                  this.setPendingAction(2);
                  this.playerHand.cardSpacing();
                  this.state = STATE_PLAYING;
                  // A split is offered only on the first two cards of a hand that has not been
                  // split or doubled. Rank slots 9 to 12 are the ten-valued cards, so ten with
                  // king qualifies, and so does an ace (slot 0) with any ten-valued card.
                  if(!this.split && !this.doubled && this.playerHand.countCards() == 2) {
                     int firstRank = this.playerHand.cards[0] % 13;
                     int secondRank = this.playerHand.cards[1] % 13;
                     if(firstRank == secondRank) {
                        this.splitEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }

                     if(firstRank == 0 && secondRank > 8) {
                        this.splitEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }

                     if(firstRank > 8 && secondRank == 0) {
                        this.splitEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }

                     if(firstRank > 8 && secondRank > 8) {
                        this.splitEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }
                  }

                  // Unlike the dealer count, this scan skips empty slots instead of stopping at
                  // the first one, so it sums every card the hand holds.
                  int[] held = new int[Constants.marginSmall];
                  int count = 0;

                  for(int slot = 0; slot < Constants.marginSmall; ++slot) {
                     if(this.playerHand.cards[slot] >= 0) {
                        held[count] = this.playerHand.cards[slot];
                        ++count;
                     }
                  }

                  int total = 0;
                  int aces = 0;

                  for(int card = 0; card < count; ++card) {
                     int value = held[card] % 13 + 1;
                     if(value > 10) {
                        value = 10;
                     } else if(value == 1) {
                        value = 11;
                        ++aces;
                     }

                     total += value;
                  }

                  // Same soft-ace reduction as the dealer: A, 7, 9 totals 27 and drops to 17.
                  for(int ace = 0; ace < aces; ++ace) {
                     if(total > 21) {
                        total -= 10;
                     }
                  }

                  this.playerHand.bet = total;
                  // A natural ends the hand at once with score 100, and any other 21 also stands
                  // automatically.
                  if(total == 21 && count == 2) {
                     this.playerHand.bet = 100;
                     this.playerHand.label = "Blackjack!";
                     this.stand();
                  } else if(total == 21) {
                     this.stand();
                  } else if(total > 21) {
                     if(this.game.activity.soundOn) {
                        GameView2.soundPlayer.play(SoundManager.SOUND_DEAL);
                     }

                     this.bet = 0;
                     this.game.activity.countBottom.setValue(this.bet);
                     this.playerHand.visible = false;
                     this.playerHand.bet = 0;
                     this.playerHand.label = "Bust !";
                     // After a split, a busted first hand still hands play on through stand.
                     // Otherwise the round ends without the dealer drawing.
                     if(this.split) {
                        this.stand();
                     } else {
                        this.state = STATE_DEALER;
                        this.returnToBetting();
                     }
                  } else if(this.doubled) {
                     this.stand();
                     this.setPendingAction(0);
                  } else {
                     // Totals 9, 10 and 11 also enable doubling. The flags are set directly before
                     // code -1 goes to the handler.
                     if(total == 9 || total == 10 || total == 11) {
                        this.doubleEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }

                     this.game.renderFrame();
                     this.game.drawing = true;
                  }

                  this.game.activity.countTop.setValue(this.playerHand.bet);
               }

               // Works like the choiceThree block but for the split hand: it writes secondBet and
               // countLeft instead, and it never offers a split.
               if(this.currentAnim.type == Constants.choiceFour) {
                  this.setPendingAction(2);
                  this.splitHand.cardSpacing();
                  this.state = STATE_SPLIT;
                  int[] held = new int[Constants.marginSmall];
                  int count = 0;

                  for(int slot = 0; slot < Constants.marginSmall; ++slot) {
                     if(this.splitHand.cards[slot] >= 0) {
                        held[count] = this.splitHand.cards[slot];
                        ++count;
                     }
                  }

                  int total = 0;
                  int aces = 0;

                  for(int card = 0; card < count; ++card) {
                     int value = held[card] % 13 + 1;
                     if(value > 10) {
                        value = 10;
                     } else if(value == 1) {
                        value = 11;
                        ++aces;
                     }

                     total += value;
                  }

                  for(int ace = 0; ace < aces; ++ace) {
                     if(total > 21) {
                        total -= 10;
                     }
                  }

                  this.splitHand.bet = total;
                  if(total == 21 && count == 2) {
                     this.splitHand.bet = 100;
                     this.splitHand.label = "Blackjack!";
                     this.stand();
                  } else if(total == 21) {
                     this.stand();
                  } else if(total > 21) {
                     if(this.game.activity.soundOn) {
                        GameView2.soundPlayer.play(SoundManager.SOUND_DEAL);
                     }

                     this.secondBet = 0;
                     this.game.activity.countCenter.setValue(this.secondBet);
                     this.splitHand.visible = false;
                     this.splitHand.bet = 0;
                     this.splitHand.label = "Bust !";
                     // If the first hand is still live, the dealer plays against it; if both hands
                     // are gone, the round ends.
                     if(this.playerHand.bet > 0) {
                        this.stand();
                     } else {
                        this.returnToBetting();
                     }
                  } else if(this.doubled) {
                     this.stand();
                     this.setPendingAction(0);
                  } else {
                     if(total == 9 || total == 10 || total == 11) {
                        this.doubleEnabled = true;
                        this.hitEnabled = true;
                        this.standEnabled = true;
                        this.setPendingAction(-1);
                     }

                     this.game.renderFrame();
                     this.game.drawing = true;
                  }

                  this.game.activity.countLeft.setValue(this.splitHand.bet);
               }

               // Each dealer card that lands re-enters dealerTurn, which either settles or
               // schedules another draw; then the new dealer score is shown.
               if(this.currentAnim.type == Constants.choiceFive) {
                  this.dealerTurn();
                  this.game.activity.countRight.setValue(this.dealerHand.bet);
               }
            }
         }

         // Removal runs backward, so deleting an entry does not shift the entries still to be
         // checked.
         for(int index = size - 1; index >= 0; --index) {
            this.currentAnim = (MovingSprite)this.animations.get(index);
            if(this.currentAnim.isIdle()) {
               this.animations.remove(index);
               this.currentAnim = null;
            }
         }
      }
   }

   /**
    * Performs one numbered step of the round. The opening deal runs 10, 11, 12, 13; a hit uses 20
    * and then 21 or 22; a split uses 30; the dealer uses 40, 41 and 42; 50 settles; and 90 to 99
    * clear the table and deal again. A step that draws a card queues a sprite, and
    * processAnimations continues the chain when that sprite lands.
    */
   public final void runAction(int action) {
      switch(action) {
      // The player's first card goes straight into playerHand (typeOne).
      case 10: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         // The start height follows the deck size after the draw, 4 design units per remaining
         // card; 20 cards at scale 1.5 start 120 px below the deck top.
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.playerHand.area.left, this.playerHand.area.top + Constants.spacingXS, Constants.typeOne, 0, false, 0);
         this.animations.add(sprite);
         this.scheduleStep(11, Constants.widthLarge);
         break;
      }
      // The dealer's first card goes straight into dealerHand (typeFour).
      case 11: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.dealerHand.area.left, this.dealerHand.area.top - Constants.spacingXS, Constants.typeFour, 0, false, 0);
         this.animations.add(sprite);
         this.scheduleStep(12, Constants.widthLarge);
         break;
      }
      // The player's second card is parked at firstHandRect (typeFive) and joins the hand only
      // after step 13's card lands.
      case 12: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.firstHandRect.left, this.firstHandRect.top + Constants.spacingXS, Constants.typeFive, 0, false, 0);
         this.animations.add(sprite);
         this.scheduleStep(13, Constants.widthLarge);
         break;
      }
      // The dealer's second card. No step is queued here, because this card's landing schedules
      // step 21 and, through choiceOne, sets hitPending.
      case 13: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.dealerHand.area.left + Constants.rowGap * 1, this.dealerHand.area.top - Constants.spacingXS, Constants.typeFour, this.dealerHand.countCards(), false, Constants.choiceOne);
         this.animations.add(sprite);
         break;
      }
      // A hit parks the card at the active hand's staging spot. With activeHand 0 it lands as
      // typeFive; with 1 it lands as typeSix, which then schedules step 22.
      case 20: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         if(this.activeHand == 0) {
            sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.firstHandRect.left, this.firstHandRect.top + Constants.spacingXS, Constants.typeFive, 0, false, Constants.choiceOne);
         }

         if(this.activeHand == 1) {
            sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.secondHandRect.left, this.secondHandRect.top + Constants.spacingXS, Constants.typeSix, 0, false, Constants.choiceTwo);
         }

         this.animations.add(sprite);
         break;
      }
      // Moves the parked card into the next free slot of playerHand, and its choiceThree landing
      // scores the hand. If no card is parked, nothing happens.
      case 21:
         if(this.pendingCardIndex >= 0) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
            }

            MovingSprite sprite = new MovingSprite(this.pendingCardIndex);
            sprite.startMove(Constants.paddingL, this.firstHandRect.left, this.firstHandRect.top, this.playerHand.area.left + Constants.rowGap * this.playerHand.countCards(), this.playerHand.area.top, Constants.typeOne, this.playerHand.countCards(), true, Constants.choiceThree);
            this.animations.add(sprite);
            this.pendingCardIndex = -1;
            this.doubling = false;
            this.hitPending = false;
         }
         break;
      // The same move for the split hand; its choiceFour landing scores that hand.
      case 22:
         if(this.pendingSplitCardIndex >= 0) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
            }

            MovingSprite sprite = new MovingSprite(this.pendingSplitCardIndex);
            sprite.startMove(Constants.paddingL, this.secondHandRect.left, this.secondHandRect.top, this.splitHand.area.left + Constants.rowGap * this.splitHand.countCards(), this.splitHand.area.top, Constants.typeTwo, this.splitHand.countCards(), true, Constants.choiceFour);
            this.animations.add(sprite);
            this.pendingSplitCardIndex = -1;
            this.secondHandReady = false;
            this.insuranceOpen = false;
         }
         break;
      // Like step 20, except that both staging moves land typed choiceThree.
      case 25: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         if(this.activeHand == 0) {
            sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.firstHandRect.left, this.firstHandRect.top + Constants.spacingXS, Constants.typeFive, 0, false, Constants.choiceThree);
         }

         if(this.activeHand == 1) {
            sprite.startMove(Constants.paddingM, this.deckRect.left, startY, this.secondHandRect.left, this.secondHandRect.top + Constants.spacingXS, Constants.typeSix, 0, false, Constants.choiceThree);
         }

         this.animations.add(sprite);
         break;
      }
      case 30: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         // Move the second card of the first hand over to the split hand
         MovingSprite sprite = new MovingSprite(this.playerHand.cards[1]);
         // Clearing slot 1 leaves playerHand with one card, so the replacement card lands in slot
         // 1 and the hand is rescored.
         this.playerHand.cards[1] = -1;
         sprite.startMove(Constants.paddingM, this.playerHand.area.left + Constants.rowGap, this.playerHand.area.top, this.splitHand.area.left, this.splitHand.area.top, Constants.typeTwo, 0, true, 0);
         this.animations.add(sprite);
         // Step 20 then deals the first hand its replacement card, because activeHand is still 0.
         this.scheduleStep(20, Constants.widthLarge);
         break;
      }
      // Starts dealer play: the dealer hand is scored now and once more after 100 delay units.
      case 40:
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         this.playing = true;
         this.dealerTurn();
         this.scheduleStep(41, 100);
         break;
      case 41:
         this.dealerTurn();
         break;
      // A dealer hit goes to the next free slot, and its choiceFive landing calls dealerTurn
      // again.
      case 42: {
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
         }

         MovingSprite sprite = new MovingSprite(this.deck.drawCard());
         int startY = this.deckRect.top + (int)((double)(this.deck.cards.size() * 4) * this.density);
         sprite.startMove(Constants.offsetD, this.deckRect.left, startY, this.dealerHand.area.left + Constants.rowGap * this.dealerHand.countCards(), this.dealerHand.area.top - Constants.spacingXS, Constants.typeFour, this.dealerHand.countCards(), false, Constants.choiceFive);
         this.animations.add(sprite);
         break;
      }
      // Settles both hands against the dealer score. Stakes were already taken from bankroll, so
      // each credit returns the stake plus winnings: a 100 stake gets 250 on a blackjack, 200 on a
      // win, 100 on a push and nothing on a loss.
      case 50: {
         this.playerHand.label = "";
         this.splitHand.label = "";
         boolean won = false;
         boolean pushed = false;
         if(this.playerHand.bet > 0) {
            this.playerHand.label = "Lose !";
            // A blackjack only ties a dealer blackjack; otherwise it pays 3 to 2, cut down to an
            // int, so a 25 stake pays 37.
            if(this.playerHand.bet == 100) {
               if(this.dealerHand.bet == 100) {
                  this.playerHand.label = "Push !";
                  this.bankroll += this.bet;
                  pushed = true;
               } else {
                  this.playerHand.label = "Blackjack !";
                  this.payout = (int)((double)this.bet * 1.5D);
                  this.bet += this.payout;
                  this.bankroll += this.bet;
                  won = true;
               }
            } else if(this.dealerHand.bet == 0) {
               this.playerHand.label = "Win !";
               this.payout = this.bet;
               this.bet += this.payout;
               this.bankroll += this.bet;
               won = true;
            } else if(this.playerHand.bet > this.dealerHand.bet) {
               this.playerHand.label = "Win !";
               this.payout = this.bet;
               this.bet += this.payout;
               this.bankroll += this.bet;
               won = true;
            } else if(this.playerHand.bet == this.dealerHand.bet) {
               this.playerHand.label = "Push !";
               this.bankroll += this.bet;
               pushed = true;
            } else {
               this.playerHand.label = "Lose !";
               this.bet = 0;
            }
         } else {
            this.bet = 0;
         }

         this.playerHand.status = "";
         // The split hand settles the same way on secondBet; its two-card 21 also pays 3 to 2 but
         // is labelled Win.
         if(this.splitHand.bet > 0) {
            this.splitHand.label = "Lose !";
            if(this.splitHand.bet == 100) {
               if(this.dealerHand.bet == 100) {
                  this.splitHand.label = "Push !";
                  this.bankroll += this.secondBet;
                  pushed = true;
               } else {
                  this.splitHand.label = "Win !";
                  this.payout = (int)((double)this.secondBet * 1.5D);
                  this.secondBet += this.payout;
                  this.bankroll += this.secondBet;
                  won = true;
               }
            } else if(this.dealerHand.bet == 0) {
               this.splitHand.label = "Win !";
               this.payout = this.secondBet;
               this.secondBet += this.payout;
               this.bankroll += this.secondBet;
               won = true;
            } else if(this.splitHand.bet > this.dealerHand.bet) {
               this.splitHand.label = "Win !";
               this.payout = this.secondBet;
               this.secondBet += this.payout;
               this.bankroll += this.secondBet;
               won = true;
            } else if(this.splitHand.bet == this.dealerHand.bet) {
               this.splitHand.label = "Push !";
               this.bankroll += this.secondBet;
               pushed = true;
            } else {
               this.splitHand.label = "Lose !";
               this.secondBet = 0;
            }
         } else {
            this.secondBet = 0;
         }

         this.splitHand.status = "";
         // The bankroll is written back to the activity, where the GameView constructor reads it.
         this.game.activity.bankMoney = this.bankroll;
         this.game.activity.countBottom.setValue(this.bet);
         this.game.activity.countCenter.setValue(this.secondBet);
         this.game.activity.countTotal.setValue(this.bankroll);
         // Any win plays the win sound, even when the other hand lost or pushed.
         if(won) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_TILE);
            }
         } else if(pushed) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_LOSE);
            }
         } else if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_DEAL);
         }

         this.returnToBetting();
         break;
      }
      // Deal-again entry that each finished discard pass schedules.
      case 90:
         this.deal();
         break;
      // Discards the player's cards one at a time from the last slot and reschedules itself until
      // the hand is empty. It then returns to deal, which moves on to the next hand.
      case 91: {
         int cardCount = this.playerHand.countCards();
         if(cardCount > 0) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
            }

            int last = cardCount - 1;
            MovingSprite sprite = new MovingSprite(this.playerHand.cards[last]);
            this.playerHand.cards[last] = -1;
            sprite.startMove(Constants.offsetD, last * Constants.rowGap + this.playerHand.area.left, this.playerHand.area.top, this.discardRect.left, this.discardRect.top, Constants.typeSeven, 0, false, 0);
            this.animations.add(sprite);
            this.scheduleStep(91, Constants.widthMedium);
            break;
         }

         this.scheduleStep(90, Constants.widthMedium);
         break;
      }
      case 92: {
         int cardCount = this.splitHand.countCards();
         if(cardCount > 0) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
            }

            int last = cardCount - 1;
            MovingSprite sprite = new MovingSprite(this.splitHand.cards[last]);
            this.splitHand.cards[last] = -1;
            sprite.startMove(Constants.paddingM, last * Constants.rowGap + this.splitHand.area.left, this.splitHand.area.top, this.discardRect.left, this.discardRect.top, Constants.typeSeven, 0, false, 0);
            this.animations.add(sprite);
            this.scheduleStep(92, Constants.widthMedium);
            break;
         }

         this.scheduleStep(90, Constants.widthMedium);
         break;
      }
      case 93: {
         int cardCount = this.dealerHand.countCards();
         if(cardCount > 0) {
            if(this.game.activity.soundOn) {
               GameView2.soundPlayer.play(SoundManager.SOUND_FLIP);
            }

            int last = cardCount - 1;
            MovingSprite sprite = new MovingSprite(this.dealerHand.cards[last]);
            this.dealerHand.cards[last] = -1;
            sprite.startMove(Constants.paddingM, last * Constants.rowGap + this.dealerHand.area.left, this.dealerHand.area.top, this.discardRect.left, this.discardRect.top, Constants.typeSeven, 0, false, 0);
            this.animations.add(sprite);
            this.scheduleStep(93, Constants.widthMedium);
            break;
         }

         this.scheduleStep(90, Constants.widthMedium);
         break;
      }
      case 99:
         this.deal();
         break;
      default:
         break;
      }
   }

   /**
    * Starts a new round. It first clears scores, labels and counters. If any hand still holds
    * cards, it only schedules that hand's discard step, and those steps return through step 90, so
    * deal runs again until all three hands are empty. Only then are the hands reset, the stake
    * taken and the opening deal started.
    */
   public final void deal() {
      this.game.drawing = false;
      this.state = STATE_IDLE;
      this.playerHand.bet = 0;
      this.splitHand.bet = 0;
      this.dealerHand.bet = 0;
      this.bet = 0;
      this.secondBet = 0;
      this.game.activity.countTop.setValue(0);
      this.game.activity.countLeft.setValue(0);
      this.game.activity.countRight.setValue(0);
      this.game.activity.countBottom.setValue(0);
      this.game.activity.countCenter.setValue(0);
      this.playerHand.label = "";
      this.splitHand.label = "";
      this.dealerHand.label = "";
      this.playerHand.status = "";
      this.splitHand.status = "";
      this.dealerHand.status = "";
      this.payout = 0;
      this.pendingCardIndex = -1;
      this.pendingSplitCardIndex = -1;
      this.dealing = true;
      // Buttons are off while the table clears and the new cards go out.
      this.setPendingAction(0);
      // Clear the table one hand at a time before dealing a new round
      if(this.playerHand.countCards() > 0) {
         this.scheduleStep(91, 10);
      } else if(this.splitHand.countCards() > 0) {
         this.scheduleStep(92, 10);
      } else if(this.dealerHand.countCards() > 0) {
         this.scheduleStep(93, 10);
      } else {
         this.canBet = false;
         this.dealing = false;
         this.playerHand.reset();
         this.splitHand.reset();
         this.dealerHand.reset();
         this.bet = this.baseBet;
         // A bankroll too small for the stake is refilled to 100 before the deduction; with a base
         // bet of 100, a bankroll of 40 becomes 100 and then 0.
         if(this.bankroll < this.baseBet) {
            this.bankroll = 100;
            this.game.activity.countBottom.setValue(this.bet);
            this.game.activity.countCenter.setValue(this.secondBet);
            this.game.activity.countTotal.setValue(this.bankroll);
         }

         this.bankroll -= this.baseBet;
         this.game.activity.bankMoney = this.bankroll;
         this.secondBet = 0;
         this.game.activity.countBottom.setValue(this.bet);
         this.game.activity.countCenter.setValue(this.secondBet);
         this.game.activity.countTotal.setValue(this.bankroll);
         if(this.game.activity.soundOn) {
            GameView2.soundPlayer.play(SoundManager.SOUND_CHIP);
         }

         // Round flags are cleared before step 10 starts dealing, which leaves activeHand at 0.
         this.resetRound();
         this.state = STATE_PLAYING;
         this.scheduleStep(10, 50);
      }
   }

   /**
    * Maps a button mode to the five enable flags and pushes all five to the activity's buttons: 0
    * turns all off, 1 allows deal only, 2 and 4 allow hit and stand, and 3 allows hit, stand and
    * split. Any other value changes no flag but still pushes the current ones.
    */
   public final void setButtons(int param) {
      if(param == 0) {
         dealEnabled = false;
         hitEnabled = false;
         standEnabled = false;
         doubleEnabled = false;
         splitEnabled = false;
      }

      if(param == 1) {
         dealEnabled = true;
         hitEnabled = false;
         standEnabled = false;
         doubleEnabled = false;
         splitEnabled = false;
      }

      if(param == 2) {
         hitEnabled = true;
         standEnabled = true;
         dealEnabled = false;
         doubleEnabled = false;
         splitEnabled = false;
      }

      if(param == 3) {
         hitEnabled = true;
         standEnabled = true;
         splitEnabled = true;
         dealEnabled = false;
         doubleEnabled = false;
      }

      if(param == 4) {
         hitEnabled = true;
         standEnabled = true;
         doubleEnabled = false;
         splitEnabled = false;
         dealEnabled = false;
      }

      game.activity.dealButton.setActive(dealEnabled);
      game.activity.hitButton.setActive(hitEnabled);
      game.activity.standButton.setActive(standEnabled);
      game.activity.doubleButton.setActive(doubleEnabled);
      game.activity.splitButton.setActive(splitEnabled);
   }

   /**
    * Turns drawing and the buttons off, then deals one card to the active hand through step 20.
    */
   public final void hit() {
      this.game.drawing = false;
      this.setPendingAction(0);
      this.scheduleStep(20, 10);
   }

   /**
    * Ends the active hand. After a split, standing on the first hand switches to the split hand
    * and deals it a card; otherwise dealer play begins with step 40. doubled is cleared so that
    * the next hand's scoring does not stand it automatically.
    */
   public final void stand() {
      this.game.drawing = false;
      this.doubled = false;
      this.setPendingAction(0);
      if(this.split && this.activeHand == 0) {
         this.state = STATE_SPLIT;
         this.activeHand = 1;
         this.scheduleStep(20, 10);
      } else {
         this.state = STATE_DEALER;
         this.scheduleStep(40, 10);
      }
   }

   /**
    * Puts a second base stake on the split hand, then step 30 moves the second card across.
    */
   public final void split() {
      this.game.drawing = false;
      this.split = true;
      this.setPendingAction(0);
      this.secondBet = this.baseBet;
      this.bankroll -= this.baseBet;
      this.game.activity.bankMoney = this.bankroll;
      this.game.activity.countCenter.setValue(this.secondBet);
      this.game.activity.countTotal.setValue(this.bankroll);
      // Setting the first hand's score to zero drops the pair's old total until the hand is
      // rescored with its new card.
      this.playerHand.bet = 0;
      this.game.activity.countTop.setValue(0);
      if(this.game.activity.soundOn) {
         GameView2.soundPlayer.play(SoundManager.SOUND_CHIP);
      }

      this.scheduleStep(30, 100);
   }

   /**
    * Adds one more base stake to the active hand and deals exactly one card; the doubled flag
    * makes that card's scoring stand the hand.
    */
   public final void doubleDown() {
      this.game.drawing = false;
      this.doubled = true;
      this.setPendingAction(0);
      // The stake goes on the second hand only after a split, once play has moved to that hand;
      // otherwise it goes on the first hand.
      if(this.split && this.activeHand != 0) {
         this.secondBet += this.baseBet;
         this.bankroll -= this.baseBet;
      } else {
         this.bet += this.baseBet;
         this.bankroll -= this.baseBet;
      }

      this.game.activity.bankMoney = this.bankroll;
      this.game.activity.countBottom.setValue(this.bet);
      this.game.activity.countCenter.setValue(this.secondBet);
      this.game.activity.countTotal.setValue(this.bankroll);
      if(this.game.activity.soundOn) {
         GameView2.soundPlayer.play(SoundManager.SOUND_CHIP);
      }

      this.scheduleStep(20, 100);
   }
}
