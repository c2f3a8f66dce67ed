/*
 * Runs the reel animation loop on its own thread until machine.exiting is set, advancing each
 * spinning reel and redrawing the engine at a paced rate.
 */
package com.weltedor.slotmachinehd;

final class SpinTimerRunnable implements Runnable {

    final ZSlotMachine machine;

    SpinTimerRunnable(ZSlotMachine machine) {
        this.machine = machine;
    }

    @Override
    public final void run(){
        while (!machine.exiting) {
            // While needsRedraw is true the loop only sleeps 100 ms per pass, with no stepping or
            // drawing.
            if (machine.engine.needsRedraw) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                continue;
            }
            machine.startTimeMillis = System.currentTimeMillis();
            // A frame runs only once more than targetFps milliseconds have passed since
            // resumeTimeMillis; e.g. with targetFps 30 and the last frame at 1000, a pass at 1025
            // yields and one at 1031 draws.
            if ((machine.startTimeMillis - machine.resumeTimeMillis) > machine.targetFps) {
                if (machine.engine.surfaceState == GameLoopTask.STATE_RUNNING) {
                    // resumeTimeMillis moves only when a frame is drawn, so passes while the
                    // surface is not running keep the old reference time.
                    machine.resumeTimeMillis = machine.startTimeMillis;
                    if (machine.engine.spinning == true) {
                        for (int i = 0; i < 9; i++) {
                            if (machine.engine.reels[i].spinning == true) {
                                machine.engine.reels[i].stepSpin();
                            }
                        }
                    }
                    machine.engine.draw();
                } else {
                    Thread.yield();
                }
            } else {
                Thread.yield();
            }
        }

    }

}
