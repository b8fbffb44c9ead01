package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the vendor's activation server client, which checks a serial number online.
 * There is no server here: every serial is refused, and the answer comes through the handler.
 */
public final class Helper {
    // Answers with what 0, arg1 0 (refused) and the reason under "error" in the message data.
    public static void activate(Context context, String serial, Handler handler) {
        Message msg = handler.obtainMessage(0, 0, 0);
        msg.getData().putString("error", "the activation server did not accept the serial number");
        handler.sendMessage(msg);
    }
}
