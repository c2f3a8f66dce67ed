/*
 * It is a busy loop over fields shared with ZSlotMachine: needsRedraw parks it in 100 ms sleeps,
 * and a frame is drawn only when surfaceState is STATE_READY.
 */
package com.weltedor.slotmachinead;

 // Advances the reels and redraws at a fixed interval until the machine is stopped.
 final class SpinLoop implements Runnable {
	 
	 final ZSlotMachine machine;
	 
	 SpinLoop(ZSlotMachine machine){
		 this.machine = machine;
	 }

	
	public final void run() {
		while (!machine.stopRequested){
			if (!machine.gameState.needsRedraw){
				machine.lastTimeMillis = System.currentTimeMillis();
				// A step needs more than scrollSpeed ms since startTime; e.g. with scrollSpeed 30
				// and startTime 1000, a check at 1025 yields, while one at 1031 draws and moves
				// startTime to 1031.
				if (machine.lastTimeMillis - machine.startTime > machine.scrollSpeed) {
					
					if (machine.gameState.surfaceState == SlotMachineView.STATE_READY) {
						
						machine.startTime = machine.lastTimeMillis;
							
						if (machine.gameState.idle){
							for (int i = 0; i < 9; ++i){
								if (machine.gameState.reels[i].spinning) machine.gameState.reels[i].scrollStrip();
							}
						}
							
						machine.gameState.drawFrame();
									
					}
					else{
						Thread.yield();
					}
				}
				else{
					Thread.yield();
				}
		
			}
			else{
				try{
					// The interrupt is swallowed, so only stopRequested ends the loop.
					Thread.sleep(100);
				}catch(InterruptedException e){
					
				}
			}
		}
		
	}


}
