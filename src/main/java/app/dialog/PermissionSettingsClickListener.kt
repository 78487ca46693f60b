/*
 * Handles clicks in permission dialogs, with the behaviour chosen by the constructor. From
 * BatteryDialog it asks AppUtils to request ignoring battery optimization. From
 * PermissionDialogFragment it reads the EXTRA_PERMISSION argument and opens the matching system
 * settings screen for a result. Each known permission maps to a settings action and a request
 * code. The overlay and accessibility branches launch their own intent and return early, while
 * write settings and usage stats share one launch at the end. Unknown or missing arguments, and
 * write settings or overlay below API 23, open nothing.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.AppUtils

class PermissionSettingsClickListener : View.OnClickListener {

    /**
     * 0 selects the BatteryDialog path and 1 the PermissionDialogFragment path; only the field for
     * the chosen path is initialised.
     */
    private var type: Int = 0
    private lateinit var permissionDialog: BatteryDialog
    private lateinit var permissionsDialogInFragment: PermissionDialogFragment

    constructor(fragment: BatteryDialog) {
        this.type = 0
        this.permissionDialog = fragment
    }

    constructor(fragment: PermissionDialogFragment) {
        this.type = 1
        this.permissionsDialogInFragment = fragment
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                permissionDialog.run {
                    AppUtils.Helper.requestIgnoreBatteryOptimization(activity as Activity)
                }
            }
            1 -> {
                permissionsDialogInFragment.run {
                    val intent: Intent

                    // These defaults are overwritten by every branch that reaches the shared
                    // launch; branches that cannot set them return first.
                    var action: String = Intent.ACTION_VIEW

                    var requestCode: Int = -100

                    // This is logged on every click on this path, even when no arguments are set.
                    AppUtils.Helper.logDebug(
                        activity,
                        "${this@run.logTag} " + "getPermission : "
                    )

                    arguments?.let {

                        AppUtils.Helper.logDebug(
                            activity,
                            "${this@run.logTag} " + "getPermission EXTRA_PERMISSION: ${it.getString(
                                "EXTRA_PERMISSION"
                            )}"
                        )


                        // A null or unrecognised value falls to the else branch and returns
                        // without launching anything.
                        when (it.getString("EXTRA_PERMISSION")) {

                            "EXTRA_PERMISSION_WRITE_SETTINGS" -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    action = Settings.ACTION_MANAGE_WRITE_SETTINGS
                                    requestCode = 10040

                                } else {
                                    // Because run and let are inline, this return exits onClick
                                    // itself.
                                    return
                                }
                            }

                            "EXTRA_PERMISSION_SYSTEM_ALERT_WINDOW" -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                                    requestCode = 10020

                                    // Only the overlay screen is given this app's package URI; its
                                    // result comes back under request code 10020.
                                    Intent(
                                        action,
                                        Uri.parse("package:${activity?.packageName}")
                                    ).let {
                                        it.flags =
                                            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NO_HISTORY
                                        try {
                                            startActivityForResult(it, requestCode)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // Returning here skips the shared launch below, so the overlay
                                    // screen is not opened a second time.
                                    return

                                } else {
                                    return
                                }
                            }


                            "EXTRA_PERMISSION_BIND_ACCESSIBILITY_SERVICE" -> {
                                action = Settings.ACTION_ACCESSIBILITY_SETTINGS
                                requestCode = 10010

                                Intent(
                                    action
                                ).let {
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NO_HISTORY
                                    try {
                                        startActivityForResult(it, requestCode)
                                        // This returns only on a successful launch, so a failure
                                        // falls through to the shared launch with the fallback
                                        // action.
                                        return
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // Fall back to the general settings screen
                                        action = Settings.ACTION_SETTINGS
                                        requestCode = 10010
                                    }
                                }
                            }
                            "EXTRA_PERMISSION_PACKAGE_USAGE_STATS" -> {
                                // Usage access has no launch of its own and relies on the shared
                                // intent below.
                                action = Settings.ACTION_USAGE_ACCESS_SETTINGS
                                requestCode = 10030
                            }

                            else -> return
                        }

                        // Only write settings, usage stats and the accessibility fallback reach
                        // this point. For example, a failed accessibility launch arrives here with
                        // ACTION_SETTINGS and 10010.
                        intent = Intent(action)

                        intent.flags =
                            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NO_HISTORY

                        // Unlike the earlier launches, this call is not wrapped in try/catch, so
                        // an exception from it leaves onClick.
                        startActivityForResult(intent, requestCode)
                    }
                }
            }
        }
    }
}
