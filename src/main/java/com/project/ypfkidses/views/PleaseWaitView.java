package com.project.ypfkidses.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.project.ypfkidses.R;

/**
 * Progress indicator with the "please wait" text, shown while a list loads.
 */
public class PleaseWaitView extends LinearLayout {

	public PleaseWaitView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.please_wait_layout, this);
	}
}
