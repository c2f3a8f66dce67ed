package com.weltedor.slotmachinebd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionInfoListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new version info listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	VersionInfoListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Acquires the application version name and displays it in an alert dialog.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}
		PackageInfo pInfo;
		// If the package lookup fails, this label is shown unchanged, so the dialog still opens
		// with "Version : " and no name.
		String versionText = "Version : ";
		try {
			// Flags 0 asks only for basic package info, which is enough to read versionName.
			pInfo = owner.slotMachine.getApplicationContext().getPackageManager()
					.getPackageInfo(owner.slotMachine.getApplicationContext().getPackageName(), 0);
			versionText += pInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// Keep the plain label without a version name.
		}

		AlertDialog.Builder b1 = new AlertDialog.Builder(owner.slotMachine);
		b1.setTitle(owner.getResources().getString(StringIds.aboutTitle));
		b1.setIcon(DrawableIds.aboutIcon);
		b1.setMessage(versionText);
		// The OK listener does nothing, so pressing OK only closes the dialog.
		b1.setNeutralButton("OK", new VersionDialogOkListener(this));
		b1.show();
	}
}
