/*
 * Shows the app FAQ page from a string resource in a WebView dialog with the same progress-bar
 * handling as BrowseDialog. The inner FaqWebViewClient keeps links in the view, shows the shared
 * progressBar on page start and hides it on finish. The buttons close the dialog or open the
 * accessibility settings through SettingsClickListener. From API 23 on, a third button is handled
 * by a DialogButtonClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrorix.android.easytube.R;

public final class FaqDialog extends DialogFragment {

    public static final int REQUEST_CODE = 0;

    /**
     * Assigned in onCreateDialog and then used by the web client's page callbacks.
     */
    public ProgressBar progressBar;

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only paints the dialog's window white, and only when there is a window. Returning null leaves
        // all content to onCreateDialog.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        final Activity activity = getActivity();
        final LayoutInflater inflater = activity == null ? null : activity.getLayoutInflater();

        final View view = inflater.inflate(R.layout.fragment_dialog_faq, null);
        builder.setView(view);

        final WebView webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new FaqWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The FAQ address comes from a string resource, so unlike BrowseDialog this dialog needs
        // no arguments.
        webView.loadUrl(getString(R.string.url_app_faq));

        progressBar = view.findViewById(R.id.progressBar);
        // The bar is made visible immediately so loading shows even before the first
        // onPageStarted.
        getProgressBar().setVisibility(View.VISIBLE);

        builder.setPositiveButton(R.string.dialog_button_close, FaqDismissListener.INSTANCE);
        // SettingsClickListener's FaqDialog constructor sets kind 0, so this button starts the
        // accessibility settings, falls back to the general settings if that start throws, and
        // then dismisses.
        builder.setNegativeButton(R.string.button_add_accessibility, new SettingsClickListener(this));

        // Extra button for the battery optimization settings from API 23 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final DialogButtonClickListener buttonListener = new DialogButtonClickListener(this);
            builder.setNeutralButton(R.string.button_add_battery_optimization, buttonListener);
        }

        return builder.create();
    }

    public final class FaqWebViewClient extends WebViewClient {

        // Keeps every link inside this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url != null && view != null) {
                view.loadUrl(url);
            }
            // Returning true keeps navigation in this view: the URL is loaded here instead of
            // being handed to another app, and a null url or view just drops the click.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            getProgressBar().setVisibility(View.VISIBLE);
        }

        // Hides the progress bar once the page has loaded.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressBar().setVisibility(View.GONE);
        }
    }
}
