/*
 * Builds the settings screen: clickable rows and buttons, each routed through one onClick switch
 * on view id, plus a language spinner whose choices open store pages for other language packages.
 * The rows can start a contact email, start a feedback email carrying version and device details,
 * open the about screen through MainActivity, open the store rating page, or open a Facebook page.
 * Store links use market: URIs and catch ActivityNotFoundException, which they log as a warning.
 */
package com.project.ypfkidses.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.project.ypfkidses.R;
import com.project.ypfkidses.activities.MainActivity;

import roboguice.util.Ln;

public class SettingsFragment extends Fragment implements View.OnClickListener {

	public static final String NAME = "/Settings";
	private RelativeLayout tellUsLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout facebookLayout;
	private RelativeLayout rateLayout;
	private Button fbBtn;
	private Button meetUs;

	private Spinner languageSpinner;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.settings_layout, null);
		tellUsLayout = (RelativeLayout) view.findViewById(R.id.tellUsLayout);
		aboutLayout = (RelativeLayout) view.findViewById(R.id.aboutLayout);
		feedbackLayout = (RelativeLayout) view
				.findViewById(R.id.feedbackLayout);
		facebookLayout = (RelativeLayout) view
				.findViewById(R.id.facebookLayout);
		rateLayout = (RelativeLayout) view.findViewById(R.id.rateLayout);
		fbBtn = (Button) view.findViewById(R.id.fbButton);
		meetUs = (Button) view.findViewById(R.id.itunesLinkButton);
		tellUsLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		facebookLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		fbBtn.setOnClickListener(this);
		meetUs.setOnClickListener(this);

		languageSpinner = (Spinner) view.findViewById(R.id.spinner1);

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, getLangs());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languageSpinner.setAdapter(adapter);

		// Picking a language opens the store page of that language's app
		languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view,
					final int pos, final long id) {
				// Position 0 is the "choose" prompt and has no case; the spinner reports it as
				// selected when first laid out, so opening the screen does not jump to a store
				// page. The mapping is 1 Hebrew, 2 English, 3 French, 4 Spanish, 5 Arabic, 6
				// German and 8 Russian, and position 7 falls through with no action. Picking the
				// entry that is already selected fires no new selection.
				switch (pos) {
				case 1:
					openMarket("market://details?id=com.project.ytfkids");
					break;
				case 2:
					openMarket("market://details?id=com.project.ypfkidsen");
					break;
				case 3:
					openMarket("market://details?id=com.project.ypfkidsfr");
					break;
				case 4:
					openMarket("market://details?id=com.project.ypfkidses");
					break;
				case 5:
					openMarket("market://details?id=com.project.ytfkidsarab");
					break;
				case 6:
					openMarket("market://details?id=com.project.ypfkidsde");
					break;
				case 8:
					openMarket("market://details?id=com.project.ytfkidsru");
					break;
				}
			}

			// Sends a market: link as ACTION_VIEW. Where no installed app handles that scheme,
			// nothing opens.
			private void openMarket(final String marketUri) {
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(marketUri));
				try {
					startActivity(intent);
				} catch (final ActivityNotFoundException e) {
					Ln.w(e);
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		return view;
	}

	private String[] getLangs() {
		// This order is the contract for the switch in onItemSelected, with index 0 as the prompt.
		// Inserting or reordering entries shifts which store page each language opens.
		return new String[] { getActivity().getString(R.string.choose),
				getActivity().getString(R.string.hebrew),
				getActivity().getString(R.string.english),
				getActivity().getString(R.string.french),
				getActivity().getString(R.string.spanish),
				getActivity().getString(R.string.arabic),
				getActivity().getString(R.string.german),
				getActivity().getString(R.string.chinese),
				getActivity().getString(R.string.russian) };
	}

	@Override
	public void onClick(final View v) {
		Intent browserIntent;
		switch (v.getId()) {
		case R.id.tellUsLayout:
			final AlertDialog.Builder tellUsDialog = new AlertDialog.Builder(
					getActivity());
			// setCancelable(false) means back and outside touches do not close the dialog; only
			// the mail or Cancel buttons do.
			tellUsDialog
					.setMessage("")
					.setCancelable(false)
					.setPositiveButton(getString(R.string.mail),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog, final int id) {
									// The dialog is dismissed before the chooser starts, so it is
									// not left behind when the user returns.
									dialog.dismiss();
									final String[] mailTo = { getString(R.string.contactEmail) };
									final String subject = getString(R.string.contactEmailSubject);
									final String body = getString(R.string.contactEmailBody);

									final Intent sendIntent = new Intent(
											Intent.ACTION_SEND);
									// EXTRA_EMAIL expects a String array of recipients, hence the
									// one-element array.
									sendIntent.putExtra(Intent.EXTRA_EMAIL,
											mailTo);
									sendIntent.putExtra(Intent.EXTRA_SUBJECT,
											subject);
									// The body string is parsed as HTML into styled text and sent
									// with type text/html, which decides which apps the chooser
									// offers.
									sendIntent.putExtra(Intent.EXTRA_TEXT,
											Html.fromHtml(body));
									sendIntent.setType("text/html");
									// createChooser shows the app picker every time, titled with
									// contactChooseApp, instead of using a default app.
									startActivity(Intent
											.createChooser(
													sendIntent,
													getString(R.string.contactChooseApp)));
								}
							})
					.setNeutralButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
									dialog.dismiss();
								}
							});
			// Title and icon are applied to the built dialog before show().
			final AlertDialog alert = tellUsDialog.create();
			alert.setTitle(R.string.contactDialogTitle);
			alert.setIcon(R.drawable.app_icon);
			alert.show();
			break;
		case R.id.aboutLayout:
			((MainActivity) getActivity()).openAbout();
			break;
		case R.id.feedbackLayout:
			// The body is joined with <br>, for example "…<br>Version Code: 12<br>Version Name:
			// 1.2<br>Android Device: <model>". Html.fromHtml turns each <br> into a line break,
			// and the last line has no trailing break.
			String[] mailTo = { getString(R.string.contactEmail) };
			String subject = getString(R.string.feedbackSubject);
			String body = getString(R.string.feedbackBody) + "<br>";
			// If the package lookup fails, getVersion yields 0 and getVersionName yields "", so
			// the body still builds.
			body += "Version Code: " + getVersion() + "<br>";
			body += "Version Name: " + getVersionName() + "<br>";
			body += "Android Device: " + Build.MODEL;

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
			sendIntent.setType("text/html");
			startActivity(Intent.createChooser(sendIntent,
					getString(R.string.contactChooseApp)));

			break;
		case R.id.rateLayout:
			final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			final String playStoreLink = "market://details?id=com.project.ypfkidses";
			rateIntent.setData(Uri.parse(playStoreLink));
			// If no app handles market: links, the exception is logged as a warning and the tap
			// does nothing.
			try {
				startActivity(rateIntent);
			} catch (final ActivityNotFoundException e) {
				Ln.w(e);
			}
			break;
		// facebookLayout, fbButton and itunesLinkButton each have their own case, but all three
		// open the same web page in the same way.
		case R.id.facebookLayout:
			final String facebookUri = "https://www.facebook.com/ExamplePage";
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUri));
			startActivity(browserIntent);
			break;
		case R.id.fbButton:
			final String fbUri = "https://www.facebook.com/ExamplePage";
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUri));
			startActivity(browserIntent);
			break;
		case R.id.itunesLinkButton:
			final String meetUsUri = "https://www.facebook.com/ExamplePage";
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetUsUri));
			startActivity(browserIntent);
			break;
		}
	}

	/**
	 * Reads versionCode for this app's own package from PackageManager, and returns 0 when the
	 * lookup throws NameNotFoundException.
	 */
	public int getVersion() {
		int v = 0;
		try {
			v = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return v;
	}

	/**
	 * Does the same lookup for versionName and falls back to "" on NameNotFoundException.
	 */
	public String getVersionName() {
		String s = "";
		try {
			s = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}
}
