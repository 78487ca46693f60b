/*
 * Turns two broadcast actions, block start and block stop, into numeric codes for AppService. The
 * action names are built once in a static initializer from AppConstants.packageName. onReceive
 * compares the incoming action against them and forwards the matching code with
 * AppService.sendServiceMessage.
 */
package com.lorrorix.android.easytube.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrorix.android.easytube.service.AppService;

import app.AppConstants;
import app.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/* Intent 받았을 때 Receiver */
public final class CommandReceiver extends BroadcastReceiver {

    public static final CommandReceiver INSTANCE = null;
    public static final String blockStartAction;
    public static final String blockStopAction;

    public final String tag = "CommandReceiver";

    static {

        // Senders must use exactly these strings, since onReceive matches them with equals.
        blockStartAction = AppConstants.packageName + ".ACTION_COMMAND_BLOCK_START";
        blockStopAction = AppConstants.packageName + ".ACTION_COMMAND_BLOCK_STOP";
    }

    @Override
    public void onReceive( Context context, Intent intent ) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        final String action = intent.getAction();
        AppUtils.Helper.logDebug(context, tag + " " + "onReceive action : " + action);

        if( action != null ) {

            int msg = 0;

            if( blockStartAction.equals( action ) ) {

                msg = 20;
            }
            else if( blockStopAction.equals( action ) ) {

                msg = 30;
            }
            else {
                // Any other action returns here, so a message with the initial value 0 is never
                // sent.
                return;
            }

            AppService.sendServiceMessage(msg);
        }
    }
}
