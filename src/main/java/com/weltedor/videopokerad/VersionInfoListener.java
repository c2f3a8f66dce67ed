/*
 * Shows an alert dialog with the app's version name, read from the package manager, under a title
 * string and an icon taken from resources.
 */
package com.weltedor.videopokerad;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionInfoListener implements View.OnClickListener {
	final GameBoardView panel;

	VersionInfoListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		String info = "Version : ";
		// If the package lookup throws, the message keeps only the "Version : " prefix and the
		// dialog still opens.
		try {
			PackageInfo packageInfo = panel.game.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(panel.game.getApplicationContext()
							.getPackageName(), 0);
			info += packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// noop
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(panel.game);
		builder.setTitle(panel.getResources().getString(SplashResourceIds.splashBackgroundId));
		builder.setIcon(DrawableIds.versionIcon);
		builder.setMessage(info);
		// The neutral OK button gets a listener with an empty body, so pressing it just closes the
		// dialog.
		builder.setNeutralButton("OK", new VersionDialogOkListener(this));
		builder.show();
	}
}
