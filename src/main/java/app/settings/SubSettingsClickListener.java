/*
 * Handles three clicks on the sub settings fragment, chosen by the action code given at
 * construction. 0 shows the FAQ dialog on the parent fragment manager. 1 opens
 * AppConstants.playStoreUrl, and any other code opens a fixed developer-page address, both through
 * AppUtils.Helper.openUrl. The two address cases need the fragment's context.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.AppConstants;
import app.AppUtils;
import app.dialog.FaqDialog;

import com.lorrorix.android.easytube.ui.SubSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager supportFragmentManager = fragment.getParentFragmentManager();
                // The FAQ dialog is shown only while the state is not saved.
                if (! supportFragmentManager.isStateSaved()) {
                    // An exception from creating or showing the dialog is caught and dropped, so
                    // the click then has no effect.
                    try {
                        FaqDialog dialog = new FaqDialog();
                        dialog.show(supportFragmentManager, FaqDialog.class.getSimpleName());
                    } catch (Exception exception) {
                    }
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // A null context from getContext() skips the link, and the click does nothing.
                if (context != null) {
                    AppUtils.Helper.openUrl(context, AppConstants.playStoreUrl );
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // As in case 1, a fragment that is not attached to a context gives null here, and
                // the click is skipped.
                Context context = fragment.getContext();
                if (context != null) {
                    AppUtils.Helper.openUrl(context, "https://play.google.com/store/apps/dev?id=1234567890123456789");
                }
            }
        }
    }
}
