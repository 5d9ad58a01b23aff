/*
 * Adapts the SuperSonic interstitial SDK to MoPub's custom-event interstitial interface.
 * loadInterstitial stores MoPub's listener and, for an Activity context, starts SDK initialization
 * with this object as the callback. SDK callbacks then set the initialized and available flags and
 * report loaded or failed to MoPub. showInterstitial shows an ad only once the SDK is initialized
 * and has one available; otherwise it starts initialization again.
 */
package com.project.ypfkidses.banner;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.listeners.OnInterstitialListener;

import java.util.Map;

public class SuperSonicInterstitial extends CustomEventInterstitial
		implements OnInterstitialListener {
	
	//App Key
	private final String applicationKey = "YOUR_SUPERSONIC_APP_KEY";

	// App User ID
	private final String userId = "YOUR_SUPERSONIC_USER_ID";

	//A flag to indication ad's initialization
	private boolean interstitialInitiated = false;

	//A flag to indication ad's availability
	private boolean isAvailable = false;
	
	/**
	 * Set after the first show and never reset in this class, so each instance shows at most one
	 * ad.
	 */
	private boolean isShowed=false;
	
	private SSAPublisher mSSAPublisher;
	
	/**
	 * MoPub's callback. It is set in loadInterstitial, which must run before any SDK callback uses
	 * it.
	 */
	private CustomEventInterstitialListener listener;
	
	/**
	 * Loads SuperSonic Interstitial 
	 */
	@Override
	protected void loadInterstitial(Context context,
			CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		
		//Get the SuperSonic publisher instance
		this.mSSAPublisher = SSAFactory.getPublisherInstance(context);

		//Assigned mopubCustomEventInterstitialListener to custom event interstitial listenr
		listener = customEventInterstitialListener;
		
		//Check if context is activity
		if (context instanceof Activity) {
			// When initialization has already succeeded, no new request is made here, and "loaded"
			// is reported only by a later availability callback.
			if (!interstitialInitiated) {
				mSSAPublisher.initInterstitial(applicationKey, userId, null,
						this);
			}
			// Otherwise call back
		} else {
			listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
		}
	}

	@Override
	protected void showInterstitial() {
		if (interstitialInitiated) {
			if (isAvailable && !isShowed) {
				mSSAPublisher.showInterstitial();
				isShowed=true;

				
			} 
		} else {
			// Called before initialization, this starts initialization instead, and no ad is shown
			// by this call.
			mSSAPublisher.initInterstitial(applicationKey, userId, null,
				this);
		}
		
	}

	//OnInterstitialListener methods
	@Override
	public void onInterstitialInitSuccess() {
		interstitialInitiated = true;
	}

	@Override
	public void onInterstitialInitFail(String error) {
		listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
	}

	@Override
	public void onInterstitialAvailability(boolean available) {
		if (available) {
			isAvailable = true;
			
			// Only a true availability reports "loaded" to MoPub. A false value just clears the
			// flag, so showInterstitial skips the show.
			listener.onInterstitialLoaded();

		} else {
			isAvailable = false;

		}
	}
	
	
	@Override
	public void onInterstitialShowSuccess() {
	}

	@Override
	public void onInterstitialShowFail(String error) {
		// A failed show clears the init flag, so the next showInterstitial re-initializes the SDK
		// instead of showing.
		interstitialInitiated = false;
	}

	@Override
	public void onInterstitialAdClicked() {
	}

	@Override
	public void onInterstitialAdClosed() {
	}

	@Override
	protected void onInvalidate() {
		
	}
}
