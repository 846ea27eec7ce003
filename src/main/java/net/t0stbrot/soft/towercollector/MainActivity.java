package net.t0stbrot.soft.towercollector;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import actions.ClickListener;
import app.compat2.CompatUtils;
import app.screens.ContentPagerAdapter;
import app.screens.PermissionDialogListener;

/** The main window: the pager with the app's pages. It asks for a storage folder while none is stored. */
public class MainActivity extends AppCompatActivity {

    /** The collector's state as the main window last saw it. */
    public static int currentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // The pager needs an id of its own. Without one, attaching its pages' fragments fails.
        pager.setId(View.generateViewId());
        pager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), getApplication()));
        setContentView(pager);
        // Relies on SplashActivity.prepareStartup having set storageHolder. If it is null, this
        // throws NullPointerException.
        if (MyApplication.storageHolder.getUri() == null) {
            CompatUtils.showStorageDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the storage folder request is handled here.
        if (requestCode == ClickListener.STORAGE_FOLDER_REQUEST) {
            CompatUtils.handleStorageResult(this, resultCode, data);
        }
    }

    /** Tells that a permission was refused; the positive button opens the app's settings. */
    public void showPermissionDenied() {
        // Each button gets its own listener kind: 0 for the settings button, 1 for the negative
        // one.
        new AlertDialog.Builder(this).setMessage(R.string.permission_denied)
                .setPositiveButton(R.string.app_settings, new PermissionDialogListener(0))
                .setNegativeButton(R.string.dialog_negative, new PermissionDialogListener(1)).show();
    }
}
