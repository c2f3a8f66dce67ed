package com.weltedor.videopokerbd;

import android.view.View;
import android.widget.ImageView;

/**
* Abstract: Toggles the paused flag and starts or stops the countdown
*/
final class PauseToggleListener implements View.OnClickListener
{
    final GameBoardView screen;
    
    // Constructor
    PauseToggleListener(GameBoardView pauseScreen)
    {
        // Constructor
        screen = pauseScreen;
    }
    
    // Method that is called when the listener is invoked
    public void onClick(View view)
    {
    	if(screen.soundOn)
    		SoundManager.play(SoundManager.SOUND_SLOT_8);
    	
		if(screen.vibrationOn)
			GameBoardView.vibrator.vibrate(50);

		screen.bonusHandler.removeMessages(0);
        screen.paused = !screen.paused;
    	screen.centerActionButton.setState(screen.paused);
        if(screen.paused)
        {
        	screen.bonusHandler.sendEmptyMessageDelayed(0, 10);
        	screen.game.deal();
        }
        else
        {
        	screen.bonusHandler.removeMessages(0);
        	screen.highlightImage.setVisibility(ImageView.INVISIBLE);
        }
    }
    
}
