/*
 * Builds and shows an alert dialog holding the installed app's version name, playing the click
 * sound first when sound is enabled; the dialog's OK button does nothing further.
 */
package com.weltedor.slotmachineld;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Dialog listener for version info button.
 */
final class VersionDialogListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new version dialog listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	VersionDialogListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		// If the package lookup below throws, the message stays just this prefix with no version
		// appended.
		String appVersionName = "Version : ";

		final PackageManager pm = this.owner.slotMachine.getApplicationContext().getPackageManager();
		final String packageName = this.owner.slotMachine.getApplicationContext().getPackageName();

		try {
			// Flag 0 asks for no optional package details, since only versionName is read.
			final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			appVersionName += packageInfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			// Intentionally empty block.
		}

		// Uses slotMachine as the dialog's context and reads the title string through owner's
		// resources.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.slotMachine);
		builder.setTitle(this.owner.getResources().getString(StringIds.versionTitle));
		builder.setIcon(DrawableIds.versionIcon);
		builder.setMessage(appVersionName);
		builder.setNeutralButton("OK", new VersionDialogOkListener(this));
		builder.show();

	}

}
