/*
 * Stand-in for SuperSonic's interstitial callbacks (SuperSonic's SDK is not served by any
 * registry here).
 */
package com.supersonicads.sdk.listeners;

public interface OnInterstitialListener {
	void onInterstitialInitSuccess();

	void onInterstitialInitFail(String error);

	void onInterstitialAvailability(boolean available);

	void onInterstitialShowSuccess();

	void onInterstitialShowFail(String error);

	void onInterstitialAdClicked();

	void onInterstitialAdClosed();
}
