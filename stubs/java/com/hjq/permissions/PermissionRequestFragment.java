// Stand-in for XXPermissions (com.hjq.permissions): the headless fragment that asks Android for the
// permissions of one request (the settings page first for all-files access, then the runtime dialog) and
// reports the outcome to the OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionRequestFragment extends Fragment {

    private static final int SPECIAL_REQUEST = 1024;
    private static final int RUNTIME_REQUEST = 1026;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (permissions == null || callback == null) {
            // Recreated by the system after the request was lost: nothing left to report.
            detach();
            return;
        }
        requestSpecial();
    }

    private void requestSpecial() {
        Activity activity = getActivity();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri),
                    SPECIAL_REQUEST);
                return;
            }
        }
        requestRuntime();
    }

    private void requestRuntime() {
        Activity activity = getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !XXPermissions.isGranted(activity, permission)) {
                    missing.add("android.permission.READ_EXTERNAL_STORAGE");
                    missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } else if (!XXPermissions.isGranted(activity, permission)) {
                missing.add(XXPermissions.runtimeName(permission));
            }
        }
        if (missing.isEmpty()) {
            report();
        } else {
            requestPermissions(missing.toArray(new String[0]), RUNTIME_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SPECIAL_REQUEST && callback != null) {
            requestRuntime();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == RUNTIME_REQUEST && callback != null) {
            report();
        }
    }

    private void report() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A runtime permission that may not be asked for again can only be granted in the settings.
                if (!XXPermissions.isSpecial(permission)
                    && !activity.shouldShowRequestPermissionRationale(XXPermissions.runtimeName(permission))) {
                    never = true;
                }
            }
        }
        OnPermissionCallback target = callback;
        callback = null;
        detach();
        if (denied.isEmpty()) {
            target.onGranted(granted, true);
            return;
        }
        target.onDenied(denied, never);
        if (!granted.isEmpty()) {
            target.onGranted(granted, false);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
