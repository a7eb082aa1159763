/*
 * Keeps one shared recognizer that compiles a grammar into a network file and then recognizes
 * speech against it. The grammar engine writes NET_BIN_PATH from colleague names that are cached
 * under "dep_list", or from a fallback grammar when there are none. When the build completes, the
 * listener recreates the ASR engine, which reads that same file. Results below a confidence
 * threshold restart recognition; otherwise the semantic command is passed to the router, and the
 * text goes to the dialog callback. initGrammarEngine must run before any build, and
 * startRecognize does nothing until a build has finished.
 */
package com.sf.asr.lib.origin.recognition;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.AIError;
import com.quavador.AIResult;
import com.quavador.export.config.AILocalASRConfig;
import com.quavador.export.engines2.AILocalASREngine;
import com.quavador.export.engines2.AILocalGrammarEngine;
import com.quavador.export.intent.AILocalASRIntent;
import com.quavador.export.listeners.AIASRListener;
import com.quavador.export.listeners.AILocalGrammarListener;
import com.sf.asr.lib.base.speechrecognizer.IDialogStatusCallback;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.nativeresources.NativeMethodRouter;
import com.sf.asr.lib.origin.helper.QuavaDorGramGenHelper;
import com.sf.asr.lib.origin.helper.GrammarHelper;
import com.sf.asr.lib.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalASR {
    final String Tag = getClass().getName();

    /**
     * 资源生成底层的网络序列化模型
     */
    public static final String NET_BIN_PATH =
            "/sdcard/speech/local_asr.net.bin";

    private NativeMethodRouter mRouter;
    private IDialogStatusCallback mDialogStatusCallback;
    private String mSessionId;

    AILocalASREngine mAsrEngine;
    AILocalGrammarEngine mGrammarEngine;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static LocalASR INSTANCE = null;

    private LocalASR() {

    }

    public static LocalASR getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalASR.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalASR();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Destroys any earlier grammar engine first, so calling this again replaces the engine rather
     * than leaving two alive.
     */
    public void initGrammarEngine() {
        if (mGrammarEngine != null) {
            mGrammarEngine.destroy();
        }
        mGrammarEngine = AILocalGrammarEngine.createInstance();
        mGrammarEngine.init("ebnfc.g2p.model4.bin", new AILocalGrammarListenerImpl());
    }
    /**
     * Called only from onBuildCompleted, so each finished build reloads the recognizer with the
     * new network file.
     */
    private void initLocalAsr() {
        AILocalASRConfig asrConfig = new AILocalASRConfig();
        asrConfig.setAcousticResources("ebnfr.aicar.1.3.0.bin");
        asrConfig.setNetbinResource(NET_BIN_PATH);
        //开启vad支持
        asrConfig.setVadEnable(true);
        asrConfig.setVadResource("vad_aihome_v0.11.bin");
        if (mAsrEngine != null) {
            mAsrEngine.destroy();
        }
        mAsrEngine = AILocalASREngine.createInstance();
        mAsrEngine.init(asrConfig, new AIASRListenerImpl());
    }

    /** 设置路由，用于响应回调 */
    public void setRouter(NativeMethodRouter router) {
        mRouter = router;
    }

    /**
     * Reads the cached JSON array of colleague names; an empty or missing value leaves the list
     * empty, which selects the fallback grammar.
     */
    public void startResGen(Context context) {
        Object param = CacheUtils.getParam(context, "dep_list", "");
        List<String> colleagues = new ArrayList<>();
        if (!TextUtils.isEmpty(param.toString())) {
            try {
                JSONArray array = new JSONArray(param.toString());
                for (int i = 0; i < array.length(); i++) {
                    colleagues.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        buildGrammar(colleagues);
    }

    private void buildGrammar(List<String> colleagues) {
        String reslibGram;
        if (!colleagues.isEmpty()) {
            reslibGram = QuavaDorGramGenHelper.generateResColl(colleagues);
        } else {
            // Without colleagues, transfer matches only "转单[给]" and carries an empty colleague
            // value, so the command still parses.
            reslibGram = "$TRANSFER_ONLY=((转单[给])/colleague=\"\"/)/k=\"transfer\",command=\"transfer\"/;\n"
                    + "$DIGIT=(1|2|3|4|5|6|7|8|9|0);\n"
                    + "$ERRORCODE=($DIGIT/min=1,max=2/)/k=\"code\"/;\n"
                    + "$MARKERROR_CODE=([[标记|快件]异常[件]]($ERRORCODE)[号异常])/k=\"markerror\",command=\"markerror\"/;\n"
                    + "$MARKERROR_ONLY=(([标记|快件]异常[件])/code=\"\",codename=\"\"/)/k=\"markerror\",command=\"markerror\"/;\n"
                    + "$CANCEL=([操作]取消[本次][操作]|否)/command=\"cancel\"/;\n"
                    + "\n"
                    + "$CMD_EXCUTE=($TRANSFER_ONLY|$MARKERROR_CODE|$MARKERROR_ONLY|$CANCEL);\n"
                    + "( \\<s\\> ( $CMD_EXCUTE ) \\<\\/s\\> )";
        }
        Log.i(Tag, reslibGram);
        // With no grammar engine the build is skipped silently and the old network file stays in
        // use.
        if (mGrammarEngine != null) {
            mGrammarEngine.startBuild(reslibGram, NET_BIN_PATH);
        }
    }

    public void setDialogStatusCallback(IDialogStatusCallback callback) {
        mDialogStatusCallback = callback;
        // Each new callback gets a fresh session id, which every later status event reports.
        mSessionId = "dialog" + UUID.randomUUID();
    }

    public void stopEngine() {
        if (mAsrEngine != null) {
            mAsrEngine.stop();
        }
    }

    public void startRecognize() {
        if (mAsrEngine != null) {
            AILocalASRIntent asrIntent = new AILocalASRIntent();
            asrIntent.setPauseTime(500);
            asrIntent.setUseConf(true);
            asrIntent.setUsePinyin(true);
            asrIntent.setUseXbnfRec(true);
            asrIntent.setSaveAudioPath("/sdcard/speech");
            asrIntent.setNoSpeechTimeOut(0);
            mAsrEngine.start(asrIntent);
        }
    }

    /**
     * The array is always built, but only the "colleagues" type is cached and rebuilds the
     * grammar; other types change nothing.
     */
    public void updateVocabs(Context context, String type, List<String> vocabs) {
        JSONArray array = new JSONArray();
        for (String s : vocabs) {
            array.put(s);
        }
        if ("colleagues".equals(type)) {
            CacheUtils.setParam(context, "dep_list", array.toString());
            buildGrammar(vocabs);
        }
    }

    public void cancelRecognize() {
        if (mAsrEngine != null) {
            mAsrEngine.cancel();
        }
    }

    /**
     * 从assets中的语法文件生成识别资源
     */
    public void startResGenFromAssets(Context context) {
        // Needs initGrammarEngine to have run first, because mGrammarEngine is used here without a
        // null check.
        GrammarHelper grammarHelper = new GrammarHelper(context);
        String grammar = grammarHelper.importAssets("无联系人", "", "asr.xbnf");
        mGrammarEngine.startBuild(grammar, NET_BIN_PATH);
    }

    /**
     * Turns engine events into dialog-callback calls tagged with the current session id; the
     * raw-data, result-data, ready and one-shot events are ignored.
     */
    public class AIASRListenerImpl implements AIASRListener {

        @Override
        public void onBeginningOfSpeech() {
            if (mDialogStatusCallback != null){
                mDialogStatusCallback.start(mSessionId);
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (mDialogStatusCallback != null){
                mDialogStatusCallback.end(mSessionId, null);
            }

        }

        @Override
        public void onRawDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onResultDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (mDialogStatusCallback != null){
                mDialogStatusCallback.rmsChanged(mSessionId, (int) rmsdB);
            }
        }

        @Override
        public void onError(AIError error) {
            Log.d(Tag, error.toString());
            ErrorCode errorCode = new ErrorCode(error.getErrId(), error.getError());
            if (mDialogStatusCallback != null){
                mDialogStatusCallback.processError(mSessionId, errorCode);
            }
        }

        @Override
        public void onResults(AIResult results) {
            String rawText = results.getResultObject().toString();
            String showText = "";
            try {
                JSONObject result = new JSONObject(results.getResultObject().toString());
                // A missing "conf" gives NaN, and NaN < 0.56 is false, so such a result is treated
                // as confident.
                double conf = result.optDouble("conf");
                // For example, conf 0.4 starts a new recognition and shows the retry prompt
                // instead of the recognized text.
                if (conf < 0.56) {  //置信度低时重新识别
                    startRecognize();
                    showText = "小源没听懂，请再说一遍~";
                } else {
                    JSONObject post = result.optJSONObject("post");
                    JSONObject sem = post.optJSONObject("sem");
                    String command = sem.optString("command");
                    showText = result.optString("rec");
                    JSONObject transfer = sem.optJSONObject("transfer");
                    JSONObject markerror = sem.optJSONObject("markerror");
                    if ("transfer".equals(command)) {
                        if (transfer != null) {
                            // The transfer object is marked with state "1" before it is sent, so
                            // the page receives that flag along with the semantics.
                            transfer.put("state", "1");
                        }
                        //将语义通知到前端页面，由页面根据语义做出反应
                        if (mRouter != null && transfer != null) {
                            mRouter.onCall("WaybillTransfer", transfer.toString());
                        }
                    } else if ("markerror".equals(command)) {
                        if (mRouter != null && markerror != null) {
                            // Mark-error goes through onQuery under "markerror", unlike transfer
                            // and cancel, which use onCall.
                            mRouter.onQuery("markerror", markerror.toString());
                        }
                    } else if ("cancel".equals(command)) {
                        if (mRouter != null) {
                            // Cancel forwards the whole sem object, because it has no sub-object
                            // of its own.
                            mRouter.onCall("GlobalCommand", sem.toString());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i(Tag, rawText);
            //将语音识别结果上屏
            if (mDialogStatusCallback != null && !TextUtils.isEmpty(showText)){
                mDialogStatusCallback.textRecognized(mSessionId, false, showText);
            }
        }

        @Override
        public void onInit(int status) {
            // Only a status of 0 is logged; other init statuses pass without any action.
            if (status == 0) {
                Log.i(Tag, "end of init asr engine");
            }

        }

        @Override
        public void onReadyForSpeech() {

        }

        @Override
        public void onNotOneShot() {

        }
    }

    public class AILocalGrammarListenerImpl implements AILocalGrammarListener {

        @Override
        public void onError(AIError aiError) {

        }

        @Override
        public void onInit(int status) {

        }

        @Override
        public void onBuildCompleted(String path) {
            Log.i(Tag, "资源生成/更新成功\n" + "path=" + path + "\n重新加载识别引擎...");
            //资源生成完毕，加载识别引擎
            initLocalAsr();
        }
    }
}
