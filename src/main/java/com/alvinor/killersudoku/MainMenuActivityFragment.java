/*
 * A fragment whose view is the main menu layout.
 */
package com.alvinor.killersudoku;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment showing the main menu layout.
 */
public class MainMenuActivityFragment extends Fragment {

    public MainMenuActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("com.alvinor.killersudoku", "before MainMenuActivityFragment.onCreateView");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }
}
