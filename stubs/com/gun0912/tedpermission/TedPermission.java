// Replaces the called part of TedPermission 2's API, which is not served: check() asks the user
// for the permissions not yet granted through the activity's ActivityResultRegistry, then tells
// the listener; on a denial it shows the denied message first.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class TedPermission {

    private final Context context;
    private PermissionListener listener;
    private CharSequence deniedMessage;
    private String[] permissions = new String[0];

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        final ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // This stub runs the request through the calling activity's own ActivityResultRegistry, so
        // the context must be a ComponentActivity or the cast throws. TedPermission instead starts
        // an activity of its own and takes any Context.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "TedPermission" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        ArrayList<String> denied = new ArrayList<>();
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            listener.onPermissionGranted();
                            return;
                        }
                        if (deniedMessage != null) {
                            new AlertDialog.Builder(context)
                                    .setMessage(deniedMessage)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                        listener.onPermissionDenied(denied);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
