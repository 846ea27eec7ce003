package net.t0stbrot.soft.towercollector.views;

import androidx.fragment.app.Fragment;

/** The map page. */
public class MainMapFragment extends Fragment {
}
