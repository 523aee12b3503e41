/*
 * Base screen that other activities extend to ask for runtime permissions.
 * checkMultiplePermissions and checkStoragePermissions use addPermission to gather each permission
 * not yet granted, then request the missing ones together under their own request code.
 * onRequestPermissionsResult shows a toast and finishes the activity if either storage permission
 * comes back denied. Below Android M the checks request nothing.
 */
package app.galrevo.splashexit.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request codes echoed back to onRequestPermissionsResult, which acts on 121 and 123 and
     * passes any other code to the superclass.
     */
    static final int REQ_CODE_STORAGE_PERMISSION = 121;
    static final int REQ_CODE_CAMERA_PERMISSION = 122;

    static final int REQ_CODE_MULTIPLE_PERMISSION = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void checkMultiplePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            List<String> arrPermsExplanations = new ArrayList<>();
            if (!addPermission(listPermissionsNeeded, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                arrPermsExplanations.add("Write Storage");
            }
            if (!addPermission(listPermissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                arrPermsExplanations.add("Read Storage");
            }
            if (!addPermission(listPermissionsNeeded, Manifest.permission.RECORD_AUDIO)) {
                arrPermsExplanations.add("RECORD_AUDIO");
            }
            // When everything is already granted, no request is made and so no result callback
            // follows.
            if (listPermissionsNeeded.size() > 0) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQ_CODE_MULTIPLE_PERMISSION);
            }
        }
    }

    public void checkStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            List<String> arrPermsExplanations = new ArrayList<>();
            if (!addPermission(listPermissionsNeeded, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                arrPermsExplanations.add("Write Storage");
            }
            if (!addPermission(listPermissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                arrPermsExplanations.add("Read Storage");
            }
            if (listPermissionsNeeded.size() > 0) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQ_CODE_STORAGE_PERMISSION);
            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. It returns false only in that case
     * when no rationale is due, e.g. a permission never asked before or refused with "don't ask
     * again". It returns true when the permission is granted, when a rationale should be shown, or
     * below M.
     */
    public boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        if (requestCode == REQ_CODE_STORAGE_PERMISSION) {
            // Both storage permissions start as granted, so one left out of the request because it
            // was already granted still counts as granted.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // Each reported result overwrites its default. A cancelled request gives empty arrays,
            // which leaves both storage permissions granted and the activity open.
            for (int i = 0; i < permission.length; i++) {
                perms.put(permission[i], grantResult[i]);
            }
            // The prefilled keys keep these lookups non-null, so unboxing the Integer never meets
            // null.
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    // Ends this screen after the toast; the permissions are not asked for again
                    // here.
                    finish();
                }
            }
        } else if (requestCode == REQ_CODE_MULTIPLE_PERMISSION) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permission.length; i++) {
                perms.put(permission[i], grantResult[i]);
            }
            // Only the two storage results decide here; the RECORD_AUDIO result is stored in the
            // map but cannot end the activity.
            if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permission, grantResult);
        }
    }
}
