package com.obravik.bigcontact.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common supertype of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

}
