/*
 * Stand-in for MoPub's error codes (MoPub's SDK is not served by any registry here): only the
 * code that the project reports.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
	INTERNAL_ERROR
}
