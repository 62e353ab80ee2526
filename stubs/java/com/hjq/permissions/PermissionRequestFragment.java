// Stand-in for XXPermissions (com.hjq.permissions): the headless fragment that asks Android for the
// permissions of one request (the all-files access settings page first where needed, then the runtime
// permission dialog) and reports the outcome to the OnPermissionCallback.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionRequestFragment extends Fragment {

    private final ActivityResultLauncher<Intent> specialLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> requestRuntime());
    private final ActivityResultLauncher<String[]> runtimeLauncher =
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRuntimeResult);

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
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
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Uri packageUri = Uri.parse("package:" + requireContext().getPackageName());
                specialLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri));
                return;
            }
        }
        requestRuntime();
    }

    private void requestRuntime() {
        if (callback == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !XXPermissions.isGranted(requireContext(), permission)) {
                    missing.add("android.permission.READ_EXTERNAL_STORAGE");
                    missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } else if (!XXPermissions.isGranted(requireContext(), permission)) {
                missing.add(XXPermissions.runtimeName(permission));
            }
        }
        if (missing.isEmpty()) {
            report();
        } else {
            runtimeLauncher.launch(missing.toArray(new String[0]));
        }
    }

    private void onRuntimeResult(Map<String, Boolean> results) {
        if (callback != null) {
            report();
        }
    }

    private void report() {
        FragmentActivity activity = requireActivity();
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
                    && !shouldShowRequestPermissionRationale(XXPermissions.runtimeName(permission))) {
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
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
