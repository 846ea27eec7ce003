package net.t0stbrot.soft.towercollector;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.screens.ContentPagerAdapter;
import app.screens.PermissionDialogListener;

/** The main window: the pager with the app's pages. */
public class MainActivity extends FragmentActivity {

    /** The collector's state as the main window last saw it. */
    public static int currentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), getApplication()));
        setContentView(pager);
    }

    /** Tells that a permission was refused; the positive button opens the app's settings. */
    public void showPermissionDenied() {
        new AlertDialog.Builder(this).setMessage(R.string.permission_denied)
                .setPositiveButton(R.string.app_settings, new PermissionDialogListener(0))
                .setNegativeButton(R.string.dialog_negative, new PermissionDialogListener(1)).show();
    }
}
