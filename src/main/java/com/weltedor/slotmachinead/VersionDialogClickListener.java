/*
 * Shows an alert with the app title, an icon and the installed version name read from the package
 * manager, with a single OK button.
 */
package com.weltedor.slotmachinead;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionDialogClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;

	VersionDialogClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		// If the package lookup fails, the exception is swallowed and the message shows only this
		// prefix.
		String versionName = "Version : ";
		try {
		    // The package name comes from the application context, so this reads the app's own
		    // package entry.
		    PackageInfo pInfo = screen.
		    slotMachine.getApplicationContext().
		    getPackageManager().getPackageInfo(screen.slotMachine.
		    getApplicationContext().getPackageName(), 0);
		    versionName += pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(screen.slotMachine);

		builder.setTitle(screen.getResources().getString(ResourceIds.resourceId));
		builder.setIcon(DrawableIds.dialogIcon);
		builder.setMessage(versionName);

		builder.setNeutralButton("OK", new VersionDialogOkListener(this));
		builder.show();
		
	}
}
