/*
 * Shows a fixed Spanish description of the app and turns one view into a link that opens a
 * Facebook page in whatever app handles web links. onCreateView inflates the layout, sets the text
 * and registers the fragment as click listener, and onClick then dispatches on the clicked view's
 * id.
 */
package com.project.ypfkidses.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.project.ypfkidses.R;

public class AboutFragment extends Fragment implements View.OnClickListener {

	public static final String NAME = "/About";
	private Button backButton;
	private View facebookLink;
	private TextView aboutText;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// With a null parent, layout params declared on the root of about_layout are not applied
		// against the container.
		final View view = inflater.inflate(R.layout.about_layout, null);
		facebookLink = view.findViewById(R.id.youTubeLink);
		aboutText = (TextView) view.findViewById(R.id.aboutText);
		aboutText.setText("YouTube para Niños - una increíble videoteca de contenido para niños basada en YouTube.\n"
				+ "Los videos son elegidos cuidadosamente para ofrecer una programación de alta calidad y control parental.\n"
				+ "Los videos son catalogados y organizados por temas en una interfaz cómoda y amigable.\n"
				+ "Los padres pueden crear listas de reproducción personalizadas para que sus hijos disfruten.\n"
				+ "A tus hijos les encantará.\n"
				+ "Muchas horas de diversión, no tendrás que buscar videos en ningún otro lugar\n"
				+ "¡Agregamos y actualizamos el contenido todos los días!");
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		// The field is named for one site, but the view it holds has id youTubeLink, and clicks on
		// it reach the matching case in onClick.
		facebookLink.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(final View v) {
		Intent browserIntent;
		// Only the youTubeLink id is handled, so clicks from any other view registered here fall
		// through the switch and do nothing.
		switch (v.getId()) {
		case R.id.youTubeLink:
			final String facebookUri = "https://www.facebook.com/ExamplePage";
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUri));
			startActivity(browserIntent);
			break;
		}
	}

}
