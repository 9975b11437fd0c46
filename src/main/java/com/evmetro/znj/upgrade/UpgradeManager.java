/*
 * Compares the stored version record for this package with the installed versionCode and offers an
 * update dialog when the stored one is higher. The positive button opens the download URL resolved
 * by RetrofitManager.serverUrl with ACTION_VIEW. The negative button only closes the dialog.
 */
package com.evmetro.znj.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.RetrofitManager;

public class UpgradeManager {

    /** Offers the update when the version the server gave (saved at start) is newer than this app. */
    public static void checkNewVersion(final Activity activity) {
        final UpgradeInfo info = RealmHelper.getAppVersionInfo(activity.getPackageName());
        // Example: stored 13 against installed 12 shows the dialog; 12 against 12 returns. A
        // missing record also returns.
        if (info == null || info.getVersionCode() <= currentVersionCode(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.upgrade_title, info.getVersionName()))
                .setMessage(info.getContent())
                .setPositiveButton(R.string.upgrade_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RetrofitManager.serverUrl(info.getDownloadUrl())))))
                .setNegativeButton(R.string.upgrade_later, null)
                .show();
    }

    private static int currentVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the installed version counts as 0, so any stored version above 0
            // is offered.
            return 0;
        }
    }
}
