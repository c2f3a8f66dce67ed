/*
 * Shows an alert with the installed version name, after playing SOUND_8 when sound is on. The name
 * comes from the package manager; if the lookup throws NameNotFoundException, the message stays
 * the bare "Version : " prefix. The title is a string resource, and the OK button uses
 * VersionDialogOkListener.
 */
package com.weltedor.videopokerhd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionDialogListener implements View.OnClickListener {
	
	final HomeView screen;
	
	VersionDialogListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		String version = "Version : ";
		
		try {
	    	// The lookup uses the application context of screen.game with flags 0, so only basic
	    	// package info is requested.
	    	PackageInfo pkg = screen.game.getApplicationContext().getPackageManager().getPackageInfo(
	    			screen.game.getApplicationContext().getPackageName(), 0);
	    	version += pkg.versionName;
	    } catch (PackageManager.NameNotFoundException e) { }
		
		AlertDialog.Builder builder = new AlertDialog.Builder(screen.game);
        builder.setTitle(screen.getResources().getString(IdRes.layoutId));
        builder.setIcon(DigitResources.icon);
        builder.setMessage(version);
        builder.setNeutralButton("OK", new VersionDialogOkListener(this));                        
        builder.show();
	}
}
