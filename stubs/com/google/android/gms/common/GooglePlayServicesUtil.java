// Stand-in for Google Play services, which cannot be had here: the games stand-in is always there.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS; the library checks the device.
		return ConnectionResult.SUCCESS;
	}
}
