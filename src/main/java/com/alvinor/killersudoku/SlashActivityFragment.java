/*
 * Fragment that only inflates the splash layout, passing false so the view is not attached to the
 * container, since the framework adds the returned view itself.
 */
package com.alvinor.killersudoku;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlashActivityFragment extends Fragment {

    public SlashActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
