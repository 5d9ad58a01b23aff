/*
 * Application subclass that opens a DBAdapter when the process starts and closes it in
 * onTerminate, handing that same instance out through getDbAdapter. At startup it also records
 * whether the installed package is marked debuggable, and its static flags compare the running SDK
 * level against fixed Android releases.
 */
package com.project.ypfkidses;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.project.ypfkidses.db.DBAdapter;
import com.project.ypfkidses.utils.BaseKeys;

public class YpfkidsApplication extends Application implements BaseKeys {

	public static final boolean SUPPORTS_HONEYCOMB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	public static final boolean SUPPORTS_GINGERBREAD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

	public static final boolean SUPPORTS_FROYO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;

	public static final boolean SUPPORTS_ECLAIR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;

	private boolean isDebuggable = false;

	private DBAdapter dbAdapter;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// True only when the manifest's debuggable flag bit is set on the installed package.
		isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		dbAdapter = new DBAdapter(this);
		// Opened once here, so getDbAdapter returns an already-open adapter.
		dbAdapter.open();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if(dbAdapter != null) {
			dbAdapter.close();
		}
	}
	
	public boolean isDebuggable() {
		return isDebuggable;
	}

	private boolean usesUrbanAirshipPushMessages() {
		boolean result = false;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// The result stays false when the key is absent, the metadata is null or the
				// package lookup throws.
				result = appInfo.metaData.getBoolean("USE_URBAN_AIRSHIP");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

    public DBAdapter getDbAdapter() {
    	return dbAdapter;
    }
}
