/*
 * Runs local grammar recognition and local semantic parsing through one SemanticProcessor. init
 * checks that the native libraries are loaded, fills the VAD, acoustic and semantic configs from
 * the caller's config, binds the listener, and initialises the processor. startWithASR or
 * startWithText then copy intent settings into three parameter objects and start the processor,
 * and feedData forwards outside audio only when custom feed is on. The config and parameter
 * objects live across calls, so init must come before any start, and destroy must be the last call
 * because it nulls them.
 */
package com.quavador.export.engines2;

import android.text.TextUtils;

import com.quavador.AIError;
import com.quavador.AIResult;
import com.quavador.common.Log;
import com.quavador.common.Util;
import com.quavador.export.config.AILocalSemanticConfig;
import com.quavador.export.intent.AILocalSemanticIntent;
import com.quavador.export.listeners.AIASRListener;
import com.quavador.kernel.Asr;
import com.quavador.kernel.Semantic;
import com.quavador.kernel.Utils;
import com.quavador.kernel.Vad;
import com.quavador.lite.ContextHolder;
import com.quavador.lite.config.AsrConfig;
import com.quavador.lite.config.SemanticConfig;
import com.quavador.lite.config.VadConfig;
import com.quavador.lite.listener.SpeechListener;
import com.quavador.lite.param.AsrParams;
import com.quavador.lite.param.SemanticParams;
import com.quavador.lite.param.VadParams;
import com.quavador.lite.processor.SemanticProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 此引擎用于实现本地文法识别（xbnf）和本地语义(lua)
 * <br> 调用 init 完成初始化，在 listener 的 onInit 中返回初始化的状态
 * <br> 调用 startWithASR 或者 startWithText 开始识别，结果在 onResults 中返回
 */
public class AILocalSemanticEngine {
    public static final String TAG = "AILocalSemanticEngine";

    /**
     * Receives every config at init and every parameter object at each start, and sends its
     * callbacks to bridge.
     */
    private SemanticProcessor recognizer;
    /**
     * VAD config: resource path, enable flag, pause time and custom-feed flag, all handed to the
     * processor in init.
     */
    private VadConfig vadEngine;
    /**
     * ASR config holding the resource bin path and the net bin path, plus the asset names that
     * were given as relative paths.
     */
    private AsrConfig acousticModel;
    /**
     * Holds the reference-text flag and the semantic resource and lua paths, and decides which
     * start method matches the setup.
     */
    private SemanticConfig semanticModel;
    /**
     * Per-start semantic parameters: the reference text and the custom-feed flag.
     */
    private SemanticParams decoderParams;

    /**
     * Per-start VAD parameters: no-speech timeout, maximum speech time and pause time.
     */
    private VadParams speechParams;
    /**
     * Per-start ASR parameters, covering most intent fields and the wakeup time; feedData also
     * checks its custom-feed flag.
     */
    private AsrParams feedController;
    /**
     * 监听器
     */
    private ListenerBridge bridge;

    /**
     * Every config and parameter object is created here, so init and applyIntent can call setters
     * without null checks until destroy runs.
     */
    private AILocalSemanticEngine() {
        recognizer = new SemanticProcessor();
        vadEngine = new VadConfig();
        acousticModel = new AsrConfig();
        semanticModel = new SemanticConfig();
        decoderParams = new SemanticParams();
        speechParams = new VadParams();
        feedController = new AsrParams();
        bridge = new ListenerBridge();
    }

    /**
     * Each call returns a new engine with its own processor and configs; instances share nothing.
     */
    public static AILocalSemanticEngine createInstance() {
        AILocalSemanticEngine localAsrEngine = new AILocalSemanticEngine();
        return localAsrEngine;
    }

    /**
     * Only records the current wall-clock time in milliseconds on the ASR parameters; the
     * processor receives it with the next start.
     */
    public void notifyWakeup() {
        feedController.setWakeupTime(System.currentTimeMillis());
    }

    /**
     * 初始化
     *
     * @param config   引擎资源配置
     * @param listener 识别回调
     */
    public void init(AILocalSemanticConfig config, final AIASRListener listener) {
        // 判断各引擎的动态库是否已加载
        boolean isLoadSoSuccess = Asr.isSoValid() && Vad.isSoValid() && Utils.isSoValid() && Semantic.isSoValid();
        // If any of the four native libraries is invalid, the listener gets onInit(-1) and then
        // error 70991, and the processor is never initialised; with a null listener only the log
        // line remains.
        if (!isLoadSoSuccess) { // 动态库加载失败
            if (listener != null) {
                listener.onInit(-1);
                listener.onError(new AIError(70991, "so动态库加载失败"));
            }
            Log.d(TAG, "so动态库加载失败 !");
            return;
        }

        // A null config is logged but not rejected: the listener is still bound and the processor
        // is initialised with the default configs.
        if (config == null) {
            Log.d(TAG, "AILocalSemanticConfig is null !");
        } else {
            Log.i(TAG, "AILocalSemanticConfig " + config);
            boolean useConfig = config.isUseRefText();
            if (useConfig) {
                semanticModel.setUseRefText(true);
                vadEngine.setVadEnable(false);
            } else {
                semanticModel.setUseRefText(false);
                vadEngine.setVadEnable(true);
            }

            // The VAD enable flag set just above is overwritten on the next line by
            // config.isVadEnable(), so the reference-text choice only lasts in semanticModel.
            acousticModel.setVadEnable(config.isVadEnable());
            vadEngine.setVadEnable(config.isVadEnable());
            //vad模型设置
            if (!semanticModel.isUseRefText()) {
                // 有参考文本不需要本地识别
                String vadRes = config.getVadResource();
                // Resources for speech recognition are loaded only without reference text. An
                // empty name is skipped, leaving the default path.
                String[] vadResList = new String[]{};
                if (TextUtils.isEmpty(vadRes)) {
                    Log.d(TAG, "vad res not found !!");
                } else {
                    // A path starting with "/" is used as is; any other name is saved as an asset
                    // name and joined to the resource directory, so "vad.bin" becomes resDir +
                    // File.separator + "vad.bin".
                    if (vadRes.startsWith("/")) {//路径为绝对路径
                        vadEngine.setResBinPath(vadRes);
                    } else {
                        vadResList = new String[1];
                        vadResList[0] = vadRes;
                        vadEngine.setAssetsResNames(vadResList);
                        String resDir = Util.getResourceDir(vadEngine.getContext());
                        vadEngine.setResBinPath(resDir + File.separator + vadRes);
                    }
                }

                //模型参数设置
                List<String> acousticResources = new ArrayList<>();
                // The acoustic resource and the netbin resource each add their name to
                // acousticResources only when relative, so the list holds zero, one or two names,
                // in that order.
                String freeFreeText = config.getAcousticResources();
                if (TextUtils.isEmpty(freeFreeText)) {
                    Log.d(TAG, "acousticResources not found !!");
                } else {
                    if (freeFreeText.startsWith("/")) {//路径为绝对路径
                        acousticModel.setResBinPath(freeFreeText);
                    } else {
                        acousticResources.add(freeFreeText);
                        String resDir = Util.getResourceDir(acousticModel.getContext());
                        acousticModel.setResBinPath(resDir + File.separator + freeFreeText);
                    }
                }
                String netBinText = config.getNetbinResource();
                if (TextUtils.isEmpty(netBinText)) {
                    Log.d(TAG, "netbinResource not found !!");
                } else {
                    if (netBinText.startsWith("/")) {//路径为绝对路径
                        acousticModel.setNetBinPath(netBinText);
                    } else {
                        acousticResources.add(netBinText);
                        String resDir = Util.getResourceDir(acousticModel.getContext());
                        acousticModel.setNetBinPath(resDir + File.separator + netBinText);
                    }
                }
                // Set even when the list is empty, which clears any asset names from an earlier
                // init on this engine.
                acousticModel.setAssetsResNames(acousticResources.toArray(new String[acousticResources.size()]));
            }

            // 设置语义资源目录和 lua 目录
            String pinyinresText = config.getSemanticResourceFolder();
            // The same resolved folder goes to both the resource path and the semantic resource
            // path, and relative names resolve against the ContextHolder context, not the config's
            // own.
            if (TextUtils.isEmpty(pinyinresText)) {
                Log.d(TAG, "semanticResourceFolder not found !!");
            } else {
                if (pinyinresText.startsWith("/")) {
                    semanticModel.setResPath(pinyinresText);
                    semanticModel.setSemanticResPath(pinyinresText);
                } else {
                    String resDir = Util.getResourceDir(ContextHolder.getContext());
                    semanticModel.setResPath(resDir + File.separator + pinyinresText);
                    semanticModel.setSemanticResPath(resDir + File.separator + pinyinresText);
                }
            }

            String luaFolder = config.getSemanticLuaFolder();
            if (TextUtils.isEmpty(luaFolder)) {
                Log.d(TAG, "semanticLuaFolder not found !!");
            } else {
                // An absolute lua folder sets only the path; a relative one also records the asset
                // name so it can be found under the resource directory.
                if (luaFolder.startsWith("/")) {
                    semanticModel.setLuaPath(luaFolder);
                } else {
                    semanticModel.setLuaAssetName(luaFolder);
                    String resDir = Util.getResourceDir(ContextHolder.getContext());
                    semanticModel.setLuaPath(resDir + File.separator + luaFolder);
                }
            }
        }
        // Bound before processor init so that its onInit reaches the caller; a null listener makes
        // the bridge drop every callback.
        bridge.listener = listener;
        recognizer.init(bridge, acousticModel, vadEngine, semanticModel);
    }

    /**
     * 使用内部录音
     *
     * @param intent 识别控制参数 intent
     */
    public void startWithASR(AILocalSemanticIntent intent) {
        // A mismatch with the configured mode is only logged, and the processor is still started.
        if (semanticModel.isUseRefText()) {
            Log.d(TAG, "isUseRefText is true, but call startWithASR()");
        }
        // A null intent changes nothing, so the parameters from the previous start or their
        // defaults are used.
        applyIntent(intent);
        if (recognizer != null) {
            recognizer.start(feedController, speechParams, decoderParams);
        }
    }

    /*
     * 使用文本输入启动语义识别
     */
    public void startWithText(String text) {
        if (!semanticModel.isUseRefText()) {
            Log.d(TAG, "isUseRefText is false, but call startWithText()");
        }
        // A freshly built intent replaces every intent-driven setting from earlier starts, with
        // custom feed forced on so no internal recording is used.
        AILocalSemanticIntent intent = new AILocalSemanticIntent();
        intent.setUseCustomFeed(true);
        applyIntent(intent);
        // applyIntent never touches the reference text, so it stays in decoderParams for later
        // starts until replaced.
        decoderParams.setRefText(text);
        if (recognizer != null) {
            recognizer.start(feedController, speechParams, decoderParams);
        }
    }

    /**
     * Some intent values go to more than one object: the no-speech timeout and max speech time to
     * both ASR and VAD parameters, pause time to the VAD config and VAD parameters, and the
     * custom-feed flag to three objects.
     */
    private void applyIntent(AILocalSemanticIntent intent) {
        if (intent == null) {
            Log.d(TAG, "AILocalSemanticIntent is null !");
            return;
        }
        Log.i(TAG, "AILocalSemanticIntent " + intent);
        feedController.setIntervalTimeThresh(intent.getIntervalTimeThresh());
        feedController.setUseOneShot(intent.isUseOneShot());
        feedController.setUseConf(intent.isUseConf());
        feedController.setUseXbnfRec(intent.isUseXbnfRec());
        feedController.setUsePinyin(intent.isUsePinyin());
        feedController.setSaveAudioPath(intent.getSaveAudioPath());
        feedController.setNoSpeechTimeOut(intent.getNoSpeechTimeOut());
        speechParams.setNoSpeechTimeOut(intent.getNoSpeechTimeOut());
        feedController.setMaxSpeechTimeS(intent.getMaxSpeechTimeS());
        speechParams.setMaxSpeechTimeS(intent.getMaxSpeechTimeS());
        vadEngine.setPauseTime(intent.getPauseTime());
        speechParams.setPauseTime(intent.getPauseTime());
        feedController.setFespxEngine(intent.getFespxEngine());
        feedController.setUseCustomFeed(intent.isUseCustomFeed());
        vadEngine.setUseCustomFeed(intent.isUseCustomFeed());
        decoderParams.setUseCustomFeed(intent.isUseCustomFeed());
    }

    /**
     * 外部音频输送给引擎，仅在使用外部音频输入时生效
     */
    public void feedData(byte[] wavData, int len) {
        // Audio is dropped unless the last applied intent turned custom feed on; startWithText
        // always does.
        if (feedController != null && !feedController.isUseCustomFeed()) {
            return;
        }
        if (recognizer != null) {
            recognizer.feedData(wavData, len);
        }
    }

    /**
     * 停止识别
     */
    public void stop() {
        if (recognizer != null) {
            // Stopping and cancelling are left to the processor; the engine keeps no state of its
            // own for either.
            recognizer.stop();
        }
    }

    /**
     * 取消识别
     */
    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    /**
     * 销毁引擎释放资源
     */
    public void destroy() {
        // The processor is released first; the bridge keeps running but with its listener cleared,
        // so any later callback is dropped by its null checks.
        if (recognizer != null) {
            recognizer.release();
        }
        if (bridge != null) {
            bridge.listener = null;
            bridge = null;
        }
        // Once these are null, startWithASR, startWithText and applyIntent would dereference null,
        // so destroy must be the last call.
        if (semanticModel != null) {
            semanticModel = null;
        }
        if (decoderParams != null) {
            decoderParams = null;
        }
        if (vadEngine != null) {
            vadEngine = null;
        }
        if (speechParams != null) {
            speechParams = null;
        }
        if (acousticModel != null) {
            acousticModel = null;
        }
        if (feedController != null) {
            feedController = null;
        }
    }

    /**
     * Forwards processor callbacks to the caller's AIASRListener, checking for null each time so
     * that callbacks after destroy or before binding are ignored.
     */
    final class ListenerBridge extends SpeechListener {
        AIASRListener listener = null;

        @Override
        public final void onError(AIError error) {
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public final void onResults(AIResult result) {
            if (listener != null) {
                listener.onResults(result);
            }
        }


        @Override
        public final void onBeginningOfSpeech() {
            if (listener != null) {
                listener.onBeginningOfSpeech();
            }
        }

        @Override
        public final void onReadyForSpeech() {
            if (listener != null) {
                listener.onReadyForSpeech();
            }
        }

        @Override
        public final void onInit(int status) {
            if (listener != null) {
                listener.onInit(status);
            }
        }

        @Override
        public final void onRmsChanged(float volume) {
            if (listener != null) {
                listener.onRmsChanged(volume);
            }
        }

        @Override
        public final void onEndOfSpeech() {
            if (listener != null) {
                listener.onEndOfSpeech();
            }
        }


        @Override
        public final void onRawDataReceived(byte[] buffer, int size) {
            if (listener != null) {
                listener.onRawDataReceived(buffer, size);
            }
        }


        /**
         * The eof flag is not passed on; the listener only receives the buffer and size.
         */
        @Override
        public final void onResultDataReceived(byte[] buffer, int size, int eof) {
            if (listener != null) {
                listener.onResultDataReceived(buffer, size);
            }
        }

        /**
         * Buffer, event and engine-status callbacks are not forwarded to the listener.
         */
        @Override
        public final void onBufferReceived(int type, byte[] buffer, int length) {

        }

        @Override
        public final void onNotOneShot() {
            if (listener != null) {
                listener.onNotOneShot();
            }
        }

        @Override
        public final void onEvent(int event, Map result) {

        }

        @Override
        public final void onEngineStatus(int code) {

        }
    }
}
