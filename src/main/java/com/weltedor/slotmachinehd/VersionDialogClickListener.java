/*
 * Shows an alert dialog with the app's version name on click, after an optional sound.
 */
package com.weltedor.slotmachinehd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionDialogClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    VersionDialogClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {

        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }

        String versionText = "Version : ";
        // If the lookup throws NameNotFoundException, the message stays "Version : " with no name
        // appended and the dialog still shows.
        try {
            PackageInfo packageInfo = owner.gameActivity.getApplicationContext().getPackageManager()
                    .getPackageInfo(owner.gameActivity.getApplicationContext().getPackageName(), 0);
            versionText = versionText + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.gameActivity);
        builder.setTitle(owner.getResources().getString(ImageIds.splashImage));
        builder.setIcon(DrawableIds.dialogIcon);
        builder.setMessage(versionText);
        // The OK button's listener does nothing; the alert dialog closes itself when the button is
        // pressed.
        builder.setNeutralButton("OK", new VersionDialogOkListener(this));
        builder.show();
    }

}
