/*
 * Started service that places a phone call and records it with MediaRecorder. onStartCommand
 * builds the output path, registers a call state listener and then dials. The listener starts the
 * recorder on the first off-hook state and stops the service when the line returns to idle.
 * onDestroy then unregisters the listener and frees the recorder. recordFile, recorder and offHook
 * are shared across these steps.
 */
package com.elmelix.unite.digitalplatform.rim.module.record;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.File;

/**
 * Calls a customer and records the call: the recording starts when the call is picked up and
 * stops when it ends, into RecordingManager.FILE_DIR as
 * user_contact_phone_waybill_time_callType.amr (the name RecordingManager reads back).
 */
public class RecordingCallService extends Service {

    private static final String EXTRA_PHONE = "phoneNumber";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_WAYBILL = "waybillNo";
    private static final String EXTRA_ORDER = "orderNo";
    private static final String EXTRA_RELATION = "relationShip";

    private MediaRecorder recorder;
    private TelephonyManager telephonyManager;
    private String recordFile;
    /**
     * Set once the call is picked up. It stops the recorder from starting twice and keeps an idle
     * state from ending the service before the call begins.
     */
    private boolean offHook;

    private final PhoneStateListener callListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Registering a listener reports the current state at once, usually idle, so the
            // offHook check keeps that first idle from stopping the service before dialing.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK && !offHook) {
                offHook = true;
                startRecording();
            } else if (state == TelephonyManager.CALL_STATE_IDLE && offHook) {
                stopSelf();
            }
        }
    };

    public static void launch(Context context, String phoneNumber, String name, String waybillNo,
                              String orderNo, String relationShip) {
        Intent intent = new Intent(context, RecordingCallService.class);
        intent.putExtra(EXTRA_PHONE, phoneNumber);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_WAYBILL, waybillNo);
        intent.putExtra(EXTRA_ORDER, orderNo);
        intent.putExtra(EXTRA_RELATION, relationShip);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a phone number there is nothing to dial, so the service stops. START_NOT_STICKY
        // keeps the system from restarting it later with a null intent.
        if (intent == null || intent.getStringExtra(EXTRA_PHONE) == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String phone = intent.getStringExtra(EXTRA_PHONE);
        // Missing extras are joined in as the text "null", and the timestamp is taken here, before
        // dialing.
        recordFile = RecordingManager.FILE_DIR + File.separator
                + UserInfoManager.getInstance().getUsername() + "_"
                + intent.getStringExtra(EXTRA_NAME) + "_"
                + phone + "_"
                + intent.getStringExtra(EXTRA_WAYBILL) + "_"
                + System.currentTimeMillis() + "_"
                + intent.getStringExtra(EXTRA_RELATION) + ".amr";
        offHook = false;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered before the call is placed so the off-hook change is not
        // missed.
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(call);
        return START_NOT_STICKY;
    }

    private void startRecording() {
        try {
            // The directory is created first so the output file can be written. MediaRecorder
            // needs source, format, encoder and file set in this order before prepare and start.
            new File(RecordingManager.FILE_DIR).mkdirs();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the call goes on without a recording, and the half-built recorder is
            // released.
            DigitalplatformLogUtils.e(e);
            releaseRecorder();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                // stop throws RuntimeException when no audio was captured, for example when the
                // call ends right after starting. Catching it lets release still run, and setting
                // recorder to null makes a second call do nothing.
                recorder.stop();
            } catch (RuntimeException e) {
                DigitalplatformLogUtils.e(e);
            }
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null) {
            // LISTEN_NONE unregisters the listener, so no further call states reach the destroyed
            // service.
            telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
