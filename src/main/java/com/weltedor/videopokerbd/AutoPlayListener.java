package com.weltedor.videopokerbd;

import android.view.View;
import android.widget.ImageView;

final class AutoPlayListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	AutoPlayListener(GameBoardView drawScreen)
	{
		// Constructor
		screen = drawScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		// Ignored while the options popup is showing
		if (!screen.bonusShowing)
		{
			screen.timerHandler.sendEmptyMessageDelayed(0, 10);
			
			if(screen.soundOn)
				SoundManager.play(SoundManager.SOUND_SLOT_8);

			screen.paused = false;
			screen.centerActionButton.setState(screen.paused);
			screen.bonusHandler.removeMessages(0);
			screen.highlightImage.setVisibility(ImageView.INVISIBLE);
			
			screen.showBonusPopup();
			screen.resultHandler.sendEmptyMessageDelayed(0, 10);
		}
		
	};
};
