/*
 * Shows an about dialog on click. It plays a sound if sound is enabled, appends the installed
 * version name to a fixed prefix, and opens an alert with the app title, the icon and an OK button
 * whose handler does nothing.
 */
package com.weltedor.videopokerld;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class AboutListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	AboutListener( VideoPokerView obj )
	{
		this.view = obj;
	}
	
	public final void onClick( View v )
	{
		if( view.soundOn ) VideoPokerView.soundManager.play( SoundManager.SOUND_8 );
		
		String versionName = "Version : ";
		
		// If the package lookup throws, the message keeps only the prefix.
		try
		{
			final PackageInfo info = view.game.getApplicationContext().getPackageManager().getPackageInfo( view.game.getApplicationContext().getPackageName(), 0);
			versionName += info.versionName;
	    }
	    catch( PackageManager.NameNotFoundException e )
	    {			
		}
		
		final AlertDialog.Builder alert = new AlertDialog.Builder( view.game );

		alert.setTitle( view.getResources().getString( ResourceIds.resourceId ) );			
		alert.setIcon( DigitResources.appIcon );
		alert.setMessage( versionName );	
		alert.setNeutralButton( "OK", new AboutOkListener( this ) );
		alert.show();
		
		return;
	}
}
