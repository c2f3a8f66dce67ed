/*
 * Shows an alert with the app title, icon and installed version name when clicked, playing a sound
 * first if sound is enabled.
 */
package com.weltedor.videopokerbd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

// Show app version
final class VersionDialogListener implements View.OnClickListener {
	final GameBoardView game;
	 
	VersionDialogListener(GameBoardView game) {
	   this.game = game;
    }
   
    public void onClick(View v) {
	    if (game.soundOn) {
           game.sound.play(game.sound.SOUND_SLOT_8);
	    }
    	// If the package lookup fails, the message stays as the bare label with no version
    	// appended.
    	String versionName = "Version : ";
	    try {
	      PackageInfo info = game.activity.getApplicationContext().getPackageManager().
				             getPackageInfo(game.activity.getApplicationContext().getPackageName(), 0);
	      versionName += info.versionName;
	    }
	    catch (PackageManager.NameNotFoundException e) {}                       
		
		//Show version dialog
	    AlertDialog.Builder versionBuilder = new AlertDialog.Builder(game.activity);
		
		// The dialog title is the string resource LogoResources.logoImageId, the same title the
		// exit dialog uses.
		String title = game.getResources().getString(LogoResources.logoImageId);
		versionBuilder.setTitle(title);
		versionBuilder.setIcon(AppIcons.icon);
		versionBuilder.setMessage(versionName);
	    // The OK listener does nothing, so the button only dismisses the dialog.
	    versionBuilder.setNeutralButton("OK", new VersionOkListener(this)); //show ok
		versionBuilder.show();
    }
   
}
