package com.evnezo.utility;

import android.content.Context;

import org.fensatia.lslibrary.LSStringUtility;

public class MessageUtility {

    // Falls back to the generic error message when no specific one exists
    public static String getErrorMessage(Context context, String errorCode) {
        // For example, code "401" reads key "message.error.401". Only a null result triggers the
        // generic key, and that lookup can itself return null.
        String message = LSStringUtility.getStringByKey(context, "message.error." + errorCode);
        if (message == null) {
            message = LSStringUtility.getStringByKey(context, "message.error");
        }
        return message;
    }
}
