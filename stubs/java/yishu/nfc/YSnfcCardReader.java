/*
 * Stand-in for the ID-card reader SDK's (yishu) NFC reader. The real SDK reads an ID card through
 * the phone's NFC and has its decoding server verify it; neither the SDK nor the server can be had.
 * This stand-in switches the app's NFC dispatch on and off like the SDK, and reports each read
 * through the handler with the SDK's message codes: it starts the read and then reports a failed
 * read, since it decodes no card.
 */
package yishu.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;

public class YSnfcCardReader {

    public static class NFCardReader {
        private static final int READ_START = 10000001;
        private static final int READ_FAIL = 90000009;

        private final Handler mHandler;
        private final Context mContext;

        public NFCardReader(Handler handler, Context context) {
            mHandler = handler;
            mContext = context;
        }

        /**
         * The decoding server the real SDK talks to; the stand-in contacts none.
         */
        public void setTheServer(String host, int port) {
        }

        public void setlogflag(int flag) {
        }

        /**
         * Sends the device's NFC intents to the current activity. False when the device has no
         * NFC, it is off, or there is no activity to receive them.
         */
        public boolean EnableSystemNFCMessage() {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(mContext);
            if (adapter == null || !adapter.isEnabled() || !(mContext instanceof Activity)) {
                return false;
            }
            Activity activity = (Activity) mContext;
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
            adapter.enableForegroundDispatch(activity, PendingIntent.getActivity(activity, 0, intent, flags), null, null);
            return true;
        }

        public void DisableSystemNFCMessage() {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(mContext);
            if (adapter != null && mContext instanceof Activity) {
                adapter.disableForegroundDispatch((Activity) mContext);
            }
        }

        public void NFCreadCardFast(Intent intent, String token) {
            mHandler.sendEmptyMessage(READ_START);
            mHandler.sendEmptyMessage(READ_FAIL);
        }

        /**
         * Photo of the last card read; none here.
         */
        public byte[] GetImage() {
            return null;
        }
    }
}
