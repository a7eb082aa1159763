/*
 * Holds a router of native methods and a vocabulary list per type, and drives the shared LocalASR
 * singleton. The needed order is attach, then ready(true), then launchAsr; vocabularies can change
 * at any time but reach the recogniser only once a context is attached.
 */
package com.sf.asr.lib;

import android.content.Context;

import com.sf.asr.lib.base.speechrecognizer.IDialogStatusCallback;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.nativeresources.NativeMethod;
import com.sf.asr.lib.nativeresources.NativeMethodRouter;
import com.sf.asr.lib.nativeresources.vocabsmanager.UpdateVocabsMode;
import com.sf.asr.lib.nativeresources.vocabsmanager.VocabsManager;
import com.sf.asr.lib.origin.recognition.LocalASR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice assistant: offline recognition (LocalASR) of spoken commands, whose results are routed to
 * the attached native methods; vocabularies (colleagues, error kinds) feed both the grammar and the
 * pinyin matching. Nothing is recognised before ready() (after a successful initialisation).
 */
public class FengYa {
    /**
     * Handed to LocalASR in the constructor and initialised in ready(true); attach and detach
     * change which native methods receive results.
     */
    private final NativeMethodRouter mRouter = new NativeMethodRouter();
    private Context mContext;
    private IDialogStatusCallback mCallback;
    private final Map<String, List<String>> mVocabs = new HashMap<>();
    /**
     * Volatile, so launchAsr on another thread sees ready and release promptly.
     */
    private volatile boolean mReady;

    public FengYa() {
        LocalASR.getInstance().setRouter(mRouter);
    }

    /** Gives the assistant the app's context (ASRBluetooth.initial). */
    public void attach(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Marks the speech SDK authorised (or not); once authorised the grammar is built. */
    public void ready(boolean ready) {
        mReady = ready;
        // Order matters: the grammar engine exists before resource generation starts with
        // mContext, so attach must already have run; ready(false) only clears the flag and leaves
        // the engine running.
        if (ready) {
            LocalASR.getInstance().initGrammarEngine();
            LocalASR.getInstance().startResGen(mContext);
            mRouter.init();
        }
    }

    public void setDialogStatusCallback(IDialogStatusCallback callback) {
        mCallback = callback;
        LocalASR.getInstance().setDialogStatusCallback(callback);
    }

    public void attachNativeMethod(Class<? extends NativeMethod> methodClass, Object context) {
        mRouter.attachMethod(methodClass, context);
    }

    public void detachNativeMethod(Class<? extends NativeMethod> methodClass) {
        mRouter.detachMethod(methodClass);
    }

    /** Starts listening; before initialisation the dialog ends at once with STATE_ERROR_UNINITIAL. */
    public void launchAsr() {
        if (!mReady) {
            // Without a callback, the call returns silently.
            if (mCallback != null) {
                mCallback.end(null, new ErrorCode(ErrorCode.STATE_ERROR_UNINITIAL, "ASR is not initialised"));
            }
            return;
        }
        LocalASR.getInstance().startRecognize();
    }

    public void stop() {
        LocalASR.getInstance().stopEngine();
    }

    /**
     * Changes a vocabulary as the mode says (insert, remove, replace, clear); colleagues also rebuild
     * the grammar. A null list changes nothing.
     */
    public void updateVocabs(String type, UpdateVocabsMode mode, List<String> vocabs) {
        if (vocabs == null) {
            return;
        }
        List<String> all = mVocabs.get(type);
        // Example: for a type holding [A, B], REMOVE [B] leaves [A]; CLEAR_AND_INSERT [C] gives
        // [C]; CLEAR_ALL gives [], though the list must still be non-null; any other mode appends
        // and keeps duplicates.
        if (all == null || mode == UpdateVocabsMode.CLEAR_AND_INSERT || mode == UpdateVocabsMode.CLEAR_ALL) {
            all = new ArrayList<>();
            mVocabs.put(type, all);
        }
        if (mode == UpdateVocabsMode.REMOVE) {
            all.removeAll(vocabs);
        } else if (mode != UpdateVocabsMode.CLEAR_ALL) {
            all.addAll(vocabs);
        }
        // VocabsManager always gets the whole list; LocalASR gets it only when a context is
        // attached.
        VocabsManager.getInstance().addVocabs(type, all);
        if (mContext != null) {
            LocalASR.getInstance().updateVocabs(mContext, type, all);
        }
    }

    /** Stops listening and forgets the authorisation (ASRBluetooth.destroy). */
    public void release() {
        // The flag is cleared first, so a launchAsr arriving during shutdown reports
        // uninitialised.
        mReady = false;
        LocalASR.getInstance().stopEngine();
    }
}
