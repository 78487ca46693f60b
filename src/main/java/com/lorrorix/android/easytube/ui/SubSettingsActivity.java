/*
 * Shows a settings screen: the activity hosts one fragment and styles its action bar, and the
 * fragment wires the menu rows and the version line. onCreate replaces the R.id.settings container
 * with a new SettingsFragment, enables the up arrow, sets the title from app_name and applies the
 * color_menu_blue_main background. onCreateView binds seven rows, gives six of them click
 * listeners and fills the version text from the package info. The up arrow goes through the
 * back-pressed dispatcher, so it acts like the back key.
 */
package com.lorrorix.android.easytube.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SubSettingsClickListener;
import app.settings.SubSettingsShareClickListener;

import com.lorrorix.android.easytube.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SubSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sub_settings );

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in the container, so after recreation the restored
        // fragment is swapped for a fresh one.
        transaction.replace( R.id.settings, new SubSettingsActivity.SettingsFragment() );
        transaction.commit();

        ActionBar actionBar = this.getSupportActionBar();

        if( actionBar != null ) {

            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar titleBar = this.getSupportActionBar();

        if( titleBar != null ) {

            // The title is read through the action bar's themed context.
            String title = titleBar.getThemedContext().getString(R.string.app_name);
            titleBar.setTitle(title);
        }


        // The color is resolved once, and each action bar step runs only when an action bar
        // exists. A theme without one skips the up arrow, the title and the background.
        ColorDrawable actionBarBackground = new ColorDrawable( ContextCompat.getColor( this, R.color.color_menu_blue_main ) );

        ActionBar backgroundBar = this.getSupportActionBar();

        if( backgroundBar != null ) {

            backgroundBar.setBackgroundDrawable( actionBarBackground );
        }
    }

    /**
     * Each listener receives this fragment and an index. The row views live in public fields set
     * in onCreateView.
     */
    public static final class SettingsFragment extends Fragment {

        public LinearLayout mMainMenuUse;
        public LinearLayout mMainMenuFaq;
        public LinearLayout mMainMenuShare;
        public LinearLayout mMainMenuRating;
        public LinearLayout mMainMenuPrivacy;
        public LinearLayout mMainMenuApps;
        public LinearLayout mMainMenuVersion;
        /**
         * Zero, used both as the first listener index and as the package info flags.
         */
        public final static int INITIAL_VALUE = 0;

        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

            Intrinsics.checkNotNullParameter( inflater, "inflater" );

            // Inflates without attaching, since the fragment framework adds the returned root to
            // the container itself.
            View rootView = inflater.inflate( R.layout.fragment_sub_settings, container, false );

            View useView = rootView.findViewById( R.id.main_menu_use );
            // Each check throws, with the id in its message, if the row is missing from the
            // layout. Each cast throws if the row is not a LinearLayout.
            Intrinsics.checkNotNullExpressionValue(useView, "rootView.findViewById(R.id.main_menu_use)");
            this.mMainMenuUse = (LinearLayout)useView;
            View faqView = rootView.findViewById( R.id.main_menu_faq );
            Intrinsics.checkNotNullExpressionValue(faqView, "rootView.findViewById(R.id.main_menu_faq)");
            this.mMainMenuFaq = (LinearLayout)faqView;
            View shareView = rootView.findViewById( R.id.main_menu_share );
            Intrinsics.checkNotNullExpressionValue(shareView, "rootView.findViewById(R.id.main_menu_share)");
            this.mMainMenuShare = (LinearLayout)shareView;
            View ratingView = rootView.findViewById( R.id.main_menu_rating );
            Intrinsics.checkNotNullExpressionValue(ratingView, "rootView.findViewById(R.id.main_menu_rating)");
            this.mMainMenuRating = (LinearLayout)ratingView;
            View privacyView = rootView.findViewById( R.id.main_menu_privacy );
            Intrinsics.checkNotNullExpressionValue(privacyView, "rootView.findViewById(R.id.main_menu_privacy)");
            this.mMainMenuPrivacy = (LinearLayout)privacyView;
            View appsView = rootView.findViewById( R.id.main_menu_apps );
            Intrinsics.checkNotNullExpressionValue(appsView, "rootView.findViewById(R.id.main_menu_apps)");
            this.mMainMenuApps = (LinearLayout)appsView;
            View versionView = rootView.findViewById( R.id.main_menu_version );
            Intrinsics.checkNotNullExpressionValue(versionView, "rootView.findViewById(R.id.main_menu_version)");
            this.mMainMenuVersion = (LinearLayout)versionView;

            // Each field was just set from a checked non-null view, so every test passes and the
            // six listeners attach in order. mMainMenuVersion gets none.
            LinearLayout menu = this.mMainMenuUse;

            if( menu != null ) {

                // Rows alternate between the two listener classes, and each class takes indices 0,
                // 1 and 2. Use, Share and Privacy go to SubSettingsShareClickListener, while FAQ,
                // Rating and Apps go to SubSettingsClickListener; the class and index together
                // tell the rows apart.
                menu.setOnClickListener( new SubSettingsShareClickListener( this, INITIAL_VALUE ) );
                menu = this.mMainMenuFaq;

                if( menu != null ) {

                    menu.setOnClickListener( new SubSettingsClickListener( this, 0 ) );
                    menu = this.mMainMenuShare;

                    if( menu != null ) {

                        menu.setOnClickListener( new SubSettingsShareClickListener( this, 1 ) );
                        menu = this.mMainMenuRating;

                        if( menu != null ) {

                            menu.setOnClickListener( new SubSettingsClickListener( this, 1 ) );
                            menu = this.mMainMenuPrivacy;

                            if( menu != null ) {

                                menu.setOnClickListener( new SubSettingsShareClickListener( this, 2 ) );
                                menu = this.mMainMenuApps;

                                if( menu != null ) {

                                    menu.setOnClickListener( new SubSettingsClickListener( this, 2 ) );
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMainMenuApps");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mMainMenuPrivacy");
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mMainMenuRating");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMainMenuShare");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMainMenuFaq");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMainMenuUse");
            }

            // The version text view is looked up without a check. If it is absent, setText throws
            // inside the try and the version row is hidden.
            TextView view = (TextView)rootView.findViewById(R.id.main_menu_version_name);

            try {
                PackageInfo pinfo = null;
                PackageManager pm = this.requireContext().getPackageManager();

                if( pm != null ) {

                    // Throws NameNotFoundException if the package is unknown, and the catch below
                    // handles it.
                    pinfo = pm.getPackageInfo( this.requireContext().getPackageName(), INITIAL_VALUE );
                }

                // A null package info or a null version name throws here and also lands in the
                // catch.
                Intrinsics.checkNotNull(pinfo);
                String versionName = pinfo.versionName;
                Intrinsics.checkNotNullExpressionValue(versionName, "pinfo!!.versionName");

                String format = this.getString( R.string.main_menu_version );
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.main_menu_version)");

                // The copied one-element array is the vararg list. For example, a pattern of "v%s"
                // with version name 1.2 gives "v1.2".
                String versionText = String.format(format, Arrays.copyOf(new Object[]{versionName}, 1));
                Intrinsics.checkNotNullExpressionValue(versionText, "java.lang.String.format(format, *args)");

                view.setText( versionText );

            } catch( Exception err ) {

                // Any failure while reading or formatting the version hides the whole version row
                // instead of showing a partial text.
                LinearLayout versionMenu = this.mMainMenuVersion;

                if( versionMenu != null ) {

                    versionMenu.setVisibility( View.GONE );

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMainMenuVersion");
                }
            }

            return rootView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only the home (up) item is handled, returning true; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
