package com.weltedor.slotmachinewd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
* Listener that shows a dialog with the app version.
*/
final class VersionDialogListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	VersionDialogListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
    	if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
    	// The prefix stays on its own if the package lookup fails, so the dialog always opens with
    	// at least this text.
    	String message = "Version : "; 
    	PackageInfo info;
		try {
			// Flags 0 are enough because only versionName is read. NameNotFoundException leaves
			// the message unchanged.
			info = screen.game.getApplicationContext().getPackageManager()
			.getPackageInfo(screen.game.getApplicationContext().getPackageName(), 0);
			message += info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// keep the message without a version number
		}
    	AlertDialog.Builder builder = new AlertDialog.Builder(screen.game);
       	builder.setTitle(screen.getResources().getString(StringIds.appName));
       	builder.setIcon(DrawableIds.appIcon);
       	builder.setMessage(message);
   	 	// The OK listener does nothing. AlertDialog closes itself when its neutral button is
   	 	// pressed.
   	 	builder.setNeutralButton("OK", new VersionDialogOkListener(this));
       	builder.show(); 
	} 
}
