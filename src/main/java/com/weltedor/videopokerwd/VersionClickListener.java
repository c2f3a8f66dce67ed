/*
 * Plays the error sound when sound is on, then shows an alert with the app title, the icon and the
 * installed versionName.
 */
package com.weltedor.videopokerwd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	VersionClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.soundEnabled) {PokerLayout.soundPlayer.playSound(PokerLayout.soundPlayer.SOUND_ERROR);}
		
		String VERSION =  "Version : ";		
		try 
		{			
	        // If the package lookup fails, the message keeps only the prefix.
	        PackageInfo pInfo = game.game.getApplicationContext().getPackageManager().getPackageInfo(game.game.getApplicationContext().getPackageName(), 0);
	        VERSION = VERSION + pInfo.versionName;	       
			} catch (PackageManager.NameNotFoundException e1) 
			{
				// Pack not found
			}	
		
		AlertDialog.Builder alert = new AlertDialog.Builder(game.game);		
		alert.setTitle(game.getResources().getString(IdRes.ID));
		alert.setIcon(DrawableIds.icon);
		alert.setMessage(VERSION);		
		// The OK listener has an empty body, so pressing it just closes the dialog.
		alert.setNeutralButton("OK",new VersionDismissListener(this));		 
		alert.show();
		
	}
}
