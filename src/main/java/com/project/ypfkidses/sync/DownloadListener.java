/*
 * Callback pair: onSucces receives a Bitmap with its file name, while failed carries no detail.
 */
package com.project.ypfkidses.sync;

import android.graphics.Bitmap;

public interface DownloadListener {
	public void onSucces(Bitmap bitmap,String fileName);
	public void failed();
}
