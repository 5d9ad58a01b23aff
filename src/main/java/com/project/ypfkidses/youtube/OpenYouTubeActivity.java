package com.project.ypfkidses.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.project.ypfkidses.R;

/**
 * Plays the video whose id comes in the "url" extra in YouTube's embed player. Without an id it
 * shows error_player and finishes.
 */
public class OpenYouTubeActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String videoId = getIntent().getStringExtra("url");
		if (videoId == null || videoId.trim().length() == 0) {
			Toast.makeText(this, R.string.error_player, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.iframe_activity);
		final WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
	}
}
