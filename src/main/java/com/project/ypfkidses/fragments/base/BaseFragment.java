package com.project.ypfkidses.fragments.base;

import android.support.v4.app.Fragment;

/**
 * Support-library fragment that the app's list screens extend.
 */
public abstract class BaseFragment extends Fragment {
}
