/*
 * Handles three clicks on the sub settings fragment, chosen by the action code. 0 shows a site
 * dialog for the usage address, and any code other than 0 or 1 shows one for the privacy address,
 * both through AppUtils.Helper.showSiteDialog. 1 builds a plain-text share intent and opens a
 * chooser. The share text and subject are string resources formatted with
 * AppConstants.playStoreUrl and the app name.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.AppConstants;
import app.AppUtils;

import com.lorrorix.android.easytube.R;
import com.lorrorix.android.easytube.ui.SubSettingsActivity;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SubSettingsShareClickListener implements View.OnClickListener {
    public final int action;
    public final SubSettingsActivity.SettingsFragment fragment;
    public SubSettingsShareClickListener(SubSettingsActivity.SettingsFragment fragment, int action) {
        this.action = action; this.fragment = fragment;
    }
    @Override
    public final void onClick(android.view.View it){
        switch (action) {
            case 0: {
                SubSettingsActivity.SettingsFragment useFragment = fragment;
                Intrinsics.checkNotNullParameter(useFragment, "this$0");
                FragmentManager supportFragmentManager = useFragment.getParentFragmentManager();
                // The address for the dialog is a string resource, read through the fragment.
                String titleAppUse = useFragment.getString(R.string.url_app_use);
                Intrinsics.checkNotNullExpressionValue(titleAppUse, "getString(R.string.url_app_use)");
                AppUtils.Helper.showSiteDialog(supportFragmentManager, titleAppUse);
                break;
            }
            case 1: {
                SubSettingsActivity.SettingsFragment settingsFragment = fragment;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Context context = settingsFragment.getContext();
                // Sharing needs a context, so a null result from getContext() makes the click do nothing.
                if (context != null) {

                    // Any exception from resources, formatting or starting the chooser is caught
                    // and ignored, so a failed share leaves the screen as it was.
                    try {
                        Resources resources = context.getResources();
                        String text = resources.getString(R.string.app_share_link);
                        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.app_share_link)");
                        Locale currentLocale = Locale.getDefault();
                        // The share text resource is a format string. Its placeholder receives
                        // AppConstants.playStoreUrl and is formatted with the default locale.
                        // Arrays.copyOf only passes a one-element argument array.
                        String site = String.format(currentLocale, text, Arrays.copyOf(new Object[]{AppConstants.playStoreUrl}, 1));
                        Intrinsics.checkNotNullExpressionValue(site, "java.lang.String.format(locale, format, *args)");

                        Intent intent = new Intent();
                        // The action and the two extras are written as their literal string
                        // values: ACTION_SEND, EXTRA_TEXT and, below, EXTRA_SUBJECT.
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", site);
                        currentLocale = Locale.getDefault();
                        text = resources.getString(R.string.app_share_subject);
                        Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.app_share_subject)");
                        // The subject format string is filled with the app_name resource, again in
                        // the default locale.
                        String subj_app_share = String.format(currentLocale, text, Arrays.copyOf(new Object[]{ resources.getString(R.string.app_name) }, 1));
                        Intrinsics.checkNotNullExpressionValue(subj_app_share, "java.lang.String.format(locale, format, *args)");

                        intent.putExtra("android.intent.extra.SUBJECT", subj_app_share);
                        // The text/plain type makes apps that accept plain text show up as share
                        // targets.
                        intent.setType("text/plain");
                        // createChooser always shows the picker, with the app_share_to text as its
                        // title, instead of opening a remembered default app.
                        context.startActivity(Intent.createChooser(intent, resources.getText(R.string.app_share_to)));
                    } catch (Exception ex) {
                    }
                }
                break;
            }
            default: {
                SubSettingsActivity.SettingsFragment privacyFragment = fragment;
                Intrinsics.checkNotNullParameter(privacyFragment, "this$0");
                FragmentManager supportFragmentManager = privacyFragment.getParentFragmentManager();
                String titleAppPrivacy = privacyFragment.getString(R.string.url_app_privacy);
                Intrinsics.checkNotNullExpressionValue(titleAppPrivacy, "getString(R.string.url_app_privacy)");
                // The privacy address is shown the same way as the usage address in case 0; only
                // the string resource differs.
                AppUtils.Helper.showSiteDialog(supportFragmentManager, titleAppPrivacy);
                break;
            }
        }
    }
}
