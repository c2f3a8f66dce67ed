/*
 * Keeps a shuffled 52-card deck as card numbers 0 to 51 and deals from the front of the list.
 * reset moves every number from discards to cards in random order, so discards ends empty.
 */
package com.weltedor.videopokerhd;

import java.util.ArrayList;
import java.util.Random;

public final class CardDeck {
	private Object lock = new Object();
	ArrayList cards = new ArrayList();
	ArrayList discards = new ArrayList();
	Random random = new Random(System.currentTimeMillis());
	public CardDeck(){
		reset();
	}
	/**
	 * Throws when the deck is empty, because get(0) has nothing to return.
	 */
	public final int draw(){
		synchronized(lock){
			int r = (Integer)cards.get(0);
			cards.remove(0);
			return r;
		}
	}
	public final void removeCard(int r){
		for(int i = 0;i < cards.size();i++){
			if(r == (Integer)cards.get(i)){
				cards.remove(i);
				break;
			}
		}
	}
	public final void reset(){
		cards.clear();
		discards.clear();
		for(int i = 0;i < 52;i++){
			discards.add(i);
		}
		do{
			int r = random.nextInt(discards.size());
			cards.add((Integer)discards.get(r));
			discards.remove(r);

		}while(discards.size() > 0);
	}
}
