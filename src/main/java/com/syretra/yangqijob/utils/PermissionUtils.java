/*
 * Checks runtime permissions for an Activity and, when asked, explains or requests them. The
 * public check methods return true only when the permission is already granted; otherwise they
 * return false and may start a request under code 10081, whose outcome arrives later through the
 * Activity's permission-result callback. The static wrappers call the platform APIs only on
 * Android M and above. Below M, a permission is treated as granted and no rationale is shown.
 */
package com.syretra.yangqijob.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.bean.CityEvent;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.dialog.InfoDialog;

public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();
    /**
     * When true, each checkSelfPermission call logs a separator line under TAG.
     */
    public static boolean debug = true;

    /**
     * When isDialog is true, it shows an explanation dialog in both rationale branches, and the
     * request is made only if the user confirms. A false return means "not granted yet", not
     * "denied".
     */
    public static boolean checkPermission(Activity context, String permission, String msg, boolean isDialog){
        if (checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(context, permission)) {
                //此处应该用dialog用以解释为何需要该权限
                Log.w(TAG, "shouldShowRequestPermissionRationale call");
                if (isDialog) showPermissionDialog(context, permission, msg);
            } else {
                Log.w(TAG, "shouldShowRequestPermissionRationale not-call");
                if (isDialog) showPermissionDialog(context, permission, msg);
            }
        } else {
            Log.w(TAG, "low api not request permissions");
        }
        return false;
    }

    /**
     * Like checkPermission, but with isDialog true it requests the permission directly without the
     * explanation dialog.
     */
    public static boolean checkPermissionOrRequest(Activity context, String permission, String msg, boolean isDialog){
        if (checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(context, permission)) {
                Log.w(TAG, "shouldShowRequestPermissionRationale call");
                if (isDialog) requestPermissions(context, new String[] {permission}, 10081);
            } else {
                Log.w(TAG, "shouldShowRequestPermissionRationale not-call");
                if (isDialog) requestPermissions(context, new String[]{permission}, 10081);
            }
        } else {
            Log.w(TAG, "low api not request permissions");
        }
        return false;
    }



    /**
     * Below M this always reports PERMISSION_GRANTED, because permissions there are granted at
     * install time.
     */
    public static int checkSelfPermission(Activity activity, String permission) {
        if (debug) Log.w(TAG, "=========================================");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.checkSelfPermission(permission);
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    /**
     * A positive answer requests the permission under code 10081. A negative answer for fine
     * location posts a CityEvent carrying MyApp.defaultCity() on RxBus, so listeners can continue
     * with a fallback city.
     */
    private static void showPermissionDialog(final Activity context, final String permission, final String msg) {
        final InfoDialog infoDialog = new InfoDialog(context);
        infoDialog.setContent(msg);
        infoDialog.setOnCallBack(new BaseDialog.OnCallBack() {
            @Override
            public void onPositive() {
                requestPermissions(context, new String[]{permission}, 10081);
                infoDialog.dismiss();
            }

            @Override
            public void onNegtive() {
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    RxBusUtils.get().post(new CityEvent(2, MyApp.defaultCity()));
                }
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }
}
