/*
 * Groups static Android helpers in the nested Helper class. They start intents for battery
 * settings, web pages, other apps and activities, and show permission and site dialogs. They also
 * check accessibility and test-lab state, format a remaining time and write debug logs. Most
 * launchers catch every exception, so a failed launch leaves no trace beyond an occasional stack
 * trace. isAdAllowed and markAdShown share one timestamp in the default shared preferences:
 * callers check the first before showing an app-open ad and call the second after showing it.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.RequestConfiguration;

import com.lorrorix.android.easytube.R;
import com.lorrorix.android.easytube.service.AppAccessibilityService;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.BrowseDialog;
import app.dialog.PermissionDialogFragment;

public final class AppUtils {

    public static final class Helper {

        /**
         * Asks the system to exempt the package from battery optimization. Below API 23 the call
         * does nothing, and a failed launch only prints its stack trace.
         */
        public static void requestIgnoreBatteryOptimization(Activity activity) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The URI uses AppConstants.packageName rather than the runtime package name,
                    // so the two must match for the request to target this app.
                    intent.setData(Uri.parse("package:" + AppConstants.packageName));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens the general battery optimization settings list rather than a request for this one
         * app. Below API 23, or when the launch fails, nothing happens.
         */
        public static void openBatterySettings(Activity activity) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Only the exact string true counts; a missing setting or any other value gives false.
         */
        public static boolean isFirebaseTestLab(Context context) {
            return "true".equals(
                    Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        }

        public static boolean isAccessibilityAvailable(Context context) {
            return true;
        }

        /**
         * Skipped once the FragmentManager has saved its state, because committing a dialog then
         * throws. The permission travels in the arguments under EXTRA_PERMISSION.
         */
        public static void showPermissionDialog(FragmentManager fragmentManager, String permission) {
            if (fragmentManager.isStateSaved()) {
                return;
            }
            try {
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_PERMISSION", permission);
                permissionDialogFragment.setArguments(bundle);
                permissionDialogFragment.show(fragmentManager, PermissionDialogFragment.class.getSimpleName());
            } catch (Exception e) {
            }
        }

        public static String formatRemainingTime(Context context, long triggerAtMillis, long nowMillis, boolean shortFormat) {
            // Example: 3,725,500 ms left gives 3725 s and 5 s over. Short format rounds up to 3785
            // s, so 1 h 3 min; long format shows 1 h 2 min 5 s. Hours wrap at 24, so whole days
            // are dropped.
            long totalSeconds = (triggerAtMillis - nowMillis) / 1000L;
            // Clamps a trigger time that has already passed to zero, so no negative values reach
            // the format string.
            if (totalSeconds < 0L) {
                totalSeconds = 0L;
            }
            long seconds = totalSeconds % 60L;
            // Without seconds shown, a partial minute counts as a whole one
            if (shortFormat && seconds != 0L) {
                totalSeconds += 60L;
            }
            long minutes = totalSeconds / 60L % 60L;
            long hours = totalSeconds / 3600L % 24L;
            Resources resources = context.getResources();
            String string = shortFormat ?
                    resources.getString(R.string.left_time_trigger_simple, hours, minutes) :
                    resources.getString(R.string.left_time_trigger, hours, minutes, seconds);
            Intrinsics.checkNotNullExpressionValue(string, "if (isSimple) {\n        \u2026          )\n            }");
            return string;
        }

        /**
         * Writes under AppConstants.tag only while loggingEnabled is set. The context is not read,
         * and a null msg throws at the Kotlin null check.
         */
        public static void logDebug(Context context,String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppConstants.loggingEnabled) {
                Log.d(AppConstants.tag, msg);
            }
        }

        /**
         * The listed device IDs go in as the last constructor argument of the ads
         * RequestConfiguration. The first three arguments are left at -1, -1 and null.
         */
        public static RequestConfiguration buildTestConfiguration() {
            ArrayList<String> arrayList = new ArrayList<>();
            Collections.addAll(
                    arrayList,
                    "B3EEABB8EE11C2BE770B684D95219ECB",
                    "77D558A3226B2EA845E6E7080C4B4B16",
                    "F52193EC438232F8DCB09A805455127B",
                    "148889ABD71271109DE8F6B39DD9A71E",
                    "464F14F310F4568B9B241AE0C21F26A8",
                    "B8A6B35BCE78B8B233F30905123525BB",
                    "E7E09AEE1DB72D4ECEC017E27B853FE0");
            return new RequestConfiguration(
                    -1,
                    -1,
                    null,
                    arrayList);
        }

        /**
         * Follows the same guard and pattern as showPermissionDialog, passing the address to
         * BrowseDialog under BUNDLE_ARGS_KEY_SITE_URL.
         */
        public static void showSiteDialog(FragmentManager fragmentManager, String siteUrl) {
            if (fragmentManager.isStateSaved()) {
                return;
            }
            try {
                BrowseDialog browseDialog = new BrowseDialog();
                Bundle args = new Bundle();
                args.putString("BUNDLE_ARGS_KEY_SITE_URL", siteUrl);
                browseDialog.setArguments(args);
                browseDialog.show(fragmentManager, BrowseDialog.class.getSimpleName());
            } catch (Exception ignored) {
            }
        }

        /**
         * NEW_TASK lets a non-activity context start the activity. A null bundle simply adds no
         * extras.
         */
        public static void startActivityClearTask(Context context, Class<? extends Activity> activityClass, Bundle bundle) {
            try {
                Intent intent = new Intent(context, activityClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

        /**
         * Searches the system's list of enabled accessibility services for this app's service. An
         * empty or missing list gives false.
         */
        public static boolean isAccessibilityServiceEnabled(Context context) {
            String permission = android.provider.Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            if (permission == null || permission.length() == 0) {
                return false;
            }
            String serviceName = context.getPackageName() + "/" + AppAccessibilityService.class.getCanonicalName();
            // Matching is by substring and ignores case. It accepts either the fully qualified
            // class name or the short .service form after the package name.
            return StringsKt.contains(permission, serviceName, false) ||
                    StringsKt.contains(permission, context.getPackageName() + "/.service.AppAccessibilityService", false);
        }

        /**
         * Does nothing when the package has no launcher intent, for example when it is not
         * installed.
         */
        public static void launchApp(Context context, String packageName) {
            try {
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            } catch (Exception ignored) {
            }
        }

        public static void openUrl(Context context, String url) {
            // The check sits outside the try, so a null url throws rather than being swallowed.
            Intrinsics.checkNotNullParameter(url, "site");
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

        /**
         * No app-open ad is shown in Firebase Test Lab, as no banner is.
         */
        public static boolean isAdBlocked(Context context) {
            return isFirebaseTestLab(context);
        }

        /**
         * At most one app-open ad in four hours (14,400,000 ms), the span an ad stays valid.
         */
        public static boolean isAdAllowed(Context context) {
            // A missing timestamp reads as 0, so the first check after install always passes.
            long lastShown = PreferenceManager.getDefaultSharedPreferences(context).getLong("main_last_app_open_ad", 0L);
            return System.currentTimeMillis() - lastShown >= 14400000L;
        }

        /**
         * Records now as the start of the next four-hour window. apply writes asynchronously.
         */
        public static void markAdShown(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("main_last_app_open_ad", System.currentTimeMillis()).apply();
        }
    }
}
