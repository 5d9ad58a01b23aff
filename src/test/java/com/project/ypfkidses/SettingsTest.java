/*
 * Robolectric tests of every Settings control and of About. They cover the contact dialog's send
 * and cancel buttons, the feedback mail with the app's version and device model, the rating link,
 * the external page links, the language spinner that opens the store page of another package, and
 * what happens when no app can take a store link. The helpers read the intents the activity
 * started from Robolectric's shadow, and each intent is taken off the queue once read.
 */
package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.shown;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.tab;
import static com.project.ypfkidses.TestApp.text;
import static com.project.ypfkidses.TestApp.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.fragments.AboutFragment;
import com.project.ypfkidses.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Every control of the Settings tab and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The page that every external-page control is expected to open.
	 */
	private static final String PAGE = "https://www.facebook.com/ExamplePage";

	@Test
	public void mailAndLinkControlsSendTheirIntents() throws Exception {
		final MainActivity activity = start();
		final View settings = tab(activity, R.id.tabButtonSettings);

		settings.findViewById(R.id.tellUsLayout).performClick();
		// Contact opens a dialog first, and no mail is sent before its buttons are used.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Contáctanos", shadowOf(dialog).getTitle().toString());
		// The positive button sends the mail through a chooser.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = chosenMail(activity);
		assertEquals("Contacto", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body comes already filled in.
		assertEquals("Hola:", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		settings.findViewById(R.id.tellUsLayout).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button only closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Closing the dialog started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Feedback goes straight to the chooser, with no dialog.
		settings.findViewById(R.id.feedbackLayout).performClick();
		mail = chosenMail(activity);
		assertEquals("Comentarios", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body carries the version code, the version name and Build.MODEL, so the mail names
		// the device.
		assertEquals("Mis comentarios:\nVersion Code: 1\nVersion Name: 1.0\nAndroid Device: " + Build.MODEL,
				mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

		settings.findViewById(R.id.rateLayout).performClick();
		// Rating opens this package's page in the store through the market scheme.
		assertView(activity, "market://details?id=com.project.ypfkidses");
		// All three controls open the same page.
		for (final int id : new int[] { R.id.facebookLayout, R.id.fbButton, R.id.itunesLinkButton }) {
			settings.findViewById(id).performClick();
			assertView(activity, PAGE);
		}
	}

	@Test
	public void aboutShowsItsTextAndLinkAndBackReturns() throws Exception {
		final MainActivity activity = start();
		tab(activity, R.id.tabButtonSettings).findViewById(R.id.aboutLayout).performClick();
		until(() -> shown(activity) instanceof AboutFragment);
		final View about = shown(activity).getView();
		assertTrue(text(about, R.id.aboutText).startsWith("YouTube para Niños"));
		about.findViewById(R.id.youTubeLink).performClick();
		assertView(activity, PAGE);
		// About was added on the back stack over a hidden Settings, so Back removes About and
		// shows Settings again.
		activity.onBackPressed();
		// isVisible matters because Settings was hidden, not removed.
		until(() -> shown(activity) instanceof SettingsFragment && shown(activity).isVisible());
	}

	@Test
	public void choosingALanguageOpensItsStorePage() throws Exception {
		final MainActivity activity = start();
		final Spinner spinner = (Spinner) tab(activity, R.id.tabButtonSettings).findViewById(R.id.spinner1);
		// Nine entries, and the first is the prompt.
		assertEquals(9, spinner.getCount());
		assertEquals("Elige un idioma", spinner.getItemAtPosition(0));
		assertEquals("Inglés", spinner.getItemAtPosition(2));
		// The prompt at position 0 starts out selected and opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("market://details?id=com.project.ypfkidsen", select(activity, spinner, 2));
		// Position 7 opens nothing.
		assertNull(select(activity, spinner, 7));
		assertEquals("market://details?id=com.project.ytfkidsru", select(activity, spinner, 8));
	}

	@Test
	public void withNoStoreAppRateAndLanguagesOpenNothing() throws Exception {
		final MainActivity activity = start();
		final View settings = tab(activity, R.id.tabButtonSettings);
		// With this set, Robolectric throws ActivityNotFoundException for any intent that no
		// activity takes. The app has to catch it, so nothing is started.
		shadowOf(activity.getApplication()).checkActivities(true);
		settings.findViewById(R.id.rateLayout).performClick();
		// A language choice opens nothing either.
		assertNull(select(activity, (Spinner) settings.findViewById(R.id.spinner1), 2));
	}

	/** The store page that choosing the position opens (a selection may be reported twice). */
	private static String select(final MainActivity activity, final Spinner spinner, final int position) {
		spinner.setSelection(position);
		// The selection listener runs once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		String opened = null;
		// Takes every started intent off the queue and keeps the last one; each of them must be
		// ACTION_VIEW.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			opened = intent.getDataString();
		}
		// Null when nothing was started.
		return opened;
	}

	private static Intent chosenMail(final MainActivity activity) {
		// The mail is wrapped in a chooser so the user picks the mail app.
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Elige una aplicación de correo", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		assertArrayEquals(new String[] { "contacto@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return mail;
	}

	private static void assertView(final MainActivity activity, final String uri) {
		// The intent is taken off the queue, so each call checks the next started activity; if
		// none was started, the call throws NullPointerException.
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}
}
