/*
 * Shows the main screen by inflating activity_main on creation, with no further setup or state
 * kept in the activity.
 */
package com.lorrorix.android.easytube.ui;

import android.os.Bundle;

import com.lorrorix.android.easytube.R;

import androidx.appcompat.app.AppCompatActivity;

/* 기본 액티비티 */
public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

    } // end onCreate
}
