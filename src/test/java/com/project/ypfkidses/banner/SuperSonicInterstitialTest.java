/*
 * Plays MoPub's part for the SuperSonic custom event: it calls loadInterstitial and
 * showInterstitial directly and records, in order, what the event reports through its listener.
 * The SuperSonic publisher here is the stub, which succeeds at once and logs each show under the
 * tag SSAPublisher.
 */
package com.project.ypfkidses.banner;

import static org.junit.Assert.assertEquals;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.project.ypfkidses.youtube.OpenYouTubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Does MoPub's part: loads the custom event, then shows it. */
@RunWith(RobolectricTestRunner.class)
public class SuperSonicInterstitialTest {

	private final List<Object> events = new ArrayList<Object>();

	private final CustomEventInterstitial.CustomEventInterstitialListener listener =
			new CustomEventInterstitial.CustomEventInterstitialListener() {
				@Override
				public void onInterstitialLoaded() {
					events.add("loaded");
				}

				@Override
				public void onInterstitialFailed(final MoPubErrorCode errorCode) {
					events.add(errorCode);
				}
			};

	@Test
	public void withAnActivityTheAdLoadsAndIsShownOnce() {
		final SuperSonicInterstitial interstitial = new SuperSonicInterstitial();
		// The activity is only built, not created. The stub reports availability inside
		// initInterstitial, so "loaded" is recorded before loadInterstitial returns.
		interstitial.loadInterstitial(Robolectric.buildActivity(OpenYouTubeActivity.class).get(), listener,
				new HashMap<String, Object>(), new HashMap<String, String>());
		assertEquals(List.of("loaded"), events);
		interstitial.showInterstitial();
		interstitial.showInterstitial();
		// One log line for two calls means only the first show reaches the publisher.
		assertEquals(1, ShadowLog.getLogsForTag("SSAPublisher").size());
	}

	@Test
	public void withoutAnActivityTheLoadFails() {
		// The application context is not an Activity, so the load must fail with INTERNAL_ERROR
		// and report nothing else.
		new SuperSonicInterstitial().loadInterstitial(RuntimeEnvironment.getApplication(), listener,
				new HashMap<String, Object>(), new HashMap<String, String>());
		assertEquals(List.of(MoPubErrorCode.INTERNAL_ERROR), events);
	}
}
