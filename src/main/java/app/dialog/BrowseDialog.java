/*
 * Shows a web page inside a dialog by loading the URL from the fragment arguments into a WebView
 * with JavaScript enabled. The inner BrowseWebViewClient keeps every navigation in that WebView
 * and drives the progressBar field it shares with the dialog, showing the bar on each page start
 * and hiding it on each finish. A close button dismisses the dialog through the shared
 * DismissListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import java.util.Objects;

public final class BrowseDialog extends DialogFragment {

    public static final int REQUEST_CODE = 0;

    /**
     * Assigned in onCreateDialog and read by the web client's page callbacks; it stays null until
     * the dialog is created.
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

        final View view = inflater.inflate(R.layout.fragment_dialog_browse, null);
        builder.setView(view);

        // With arguments present, a missing key falls back to the built-in default address;
        // without any arguments url is null and the requireNonNull below throws a
        // NullPointerException before anything loads.
        final String url = getArguments() != null ? getArguments().getString("BUNDLE_ARGS_KEY_SITE_URL", "https://www.site.example/") : null;
        final WebView webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new BrowseWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        Objects.requireNonNull(url);
        webView.loadUrl(url);

        progressBar = view.findViewById(R.id.progressBar);
        // The bar is made visible right away so it shows while the first page loads, before
        // onPageStarted fires.
        getProgressBar().setVisibility(View.VISIBLE);

        builder.setPositiveButton(R.string.dialog_button_close, DismissListener.INSTANCE);

        return builder.create();
    }

    public final class BrowseWebViewClient extends WebViewClient {

        // Keeps every link inside this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url != null && view != null) {
                view.loadUrl(url);
            }
            // Returning true tells WebView the app has handled the URL, so the URL is not handed
            // to an external browser; a null url or view is then silently dropped.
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
