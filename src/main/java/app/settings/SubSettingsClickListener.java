package app.settings;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.AppConstants;
import app.AppUtils;
import app.dialog.FaqDialog;

import com.lorrorix.android.easytube.ui.SubSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The action picks the behavior: 0 shows the FAQ dialog, 1 opens playStoreUrl, and any other value
 * opens the developer page.
 */
public final class SubSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SubSettingsActivity.SettingsFragment fragment;
    public SubSettingsClickListener(SubSettingsActivity.SettingsFragment fragment, int action) {
        this.action = action; this.fragment = fragment;
    }
    @Override
    public final void onClick(android.view.View it){
        switch (action) {
            case 0: {
                SubSettingsActivity.SettingsFragment settingsFragment = fragment;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AppUtils.Helper helper2 = AppUtils.companion;
                FragmentManager supportFragmentManager = settingsFragment.getParentFragmentManager();
                // The FAQ dialog is shown only while the state is not saved.
                if (! supportFragmentManager.isStateSaved()) {
                    try {
                        FaqDialog dialog = new FaqDialog();
                        dialog.show(supportFragmentManager, FaqDialog.class.getSimpleName());
                    } catch (Exception exception) {
                    }
                }
                break;
            }
            case 1: {
                SubSettingsActivity.SettingsFragment settingsFragment2 = fragment;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                Context context = settingsFragment2.getContext();
                // A null context from getContext() skips the link, and the click does nothing.
                if (context != null) {
                    AppUtils.Helper helper7 = AppUtils.companion;
                    AppConstants.Companion companion = AppConstants.companion;
                    helper7.openUrl(context, AppConstants.playStoreUrl );
                }
                break;
            }
            default: {
                SubSettingsActivity.SettingsFragment settingsFragment3 = fragment;
                Intrinsics.checkNotNullParameter(settingsFragment3, "this$0");
                Context context2 = settingsFragment3.getContext();
                // A null context skips this link in the same way.
                if (context2 != null) {
                    AppUtils.companion.openUrl(context2, "https://play.google.com/store/apps/dev?id=1234567890123456789");
                }
            }
        }
    }
}
