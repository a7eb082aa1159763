package com.sf.asr.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand.WaybillTransferFunction;
import com.quavador.AIResult;
import com.quavador.export.listeners.AIASRListener;
import com.sf.asr.lib.base.speechrecognizer.IDialogStatusCallback;
import com.sf.asr.lib.device.bt.ASRBluetooth;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.nativeresources.vocabsmanager.UpdateVocabsMode;
import com.sf.asr.lib.nativeresources.vocabsmanager.VocabsManager;
import com.sf.asr.lib.origin.recognition.LocalASR;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The voice assistant, begun behind the speech SDK's authorisation (refused from the app's start:
 * no key exists). A spoken "transfer to ..." is shown, matched to a colleague of the vocabulary by pinyin
 * and handed to the transfer handler; stopping ends the dialog normally.
 */
@RunWith(RobolectricTestRunner.class)
public class FengYaTest {

    @After
    public void tearDown() {
        FengYa fengYa = ASRBluetooth.getFengYa();
        fengYa.detachNativeMethod(WaybillTransferFunction.class);
        ASRBluetooth.destroy();
        fengYa.setDialogStatusCallback(null);
        ASRBluetooth.setInitCallback(null);
    }

    @Test
    public void spokenTransferReachesItsHandlerWithTheMatchedColleague() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final FengYa fengYa = ASRBluetooth.getFengYa();
        final List<JSONObject> transfers = new ArrayList<>();
        // as the assistant's user (SfAssistManager) does: attach the command handlers once set-up succeeds
        InitCallback initCallback = new InitCallback() {
            @Override
            public void onSuccess() {
                fengYa.attachNativeMethod(WaybillTransferFunction.class, new WaybillTransferFunction.WaybillTransferCallback() {
                    @Override
                    public void waybillTransfer(JSONObject params) {
                        transfers.add(params);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }
        };
        ASRBluetooth.setInitCallback(initCallback);
        // Behind the authorisation (APPAuth.doAuth): the steps ASRBluetooth.initial takes when it passes
        fengYa.attach(app);
        fengYa.ready(true);
        initCallback.onSuccess();

        final List<String> dialog = new ArrayList<>();
        final Set<String> sessions = new HashSet<>();
        final ErrorCode[] ended = new ErrorCode[]{new ErrorCode(ErrorCode.NO_ERR, "not ended")};
        fengYa.setDialogStatusCallback(new IDialogStatusCallback() {
            public void start(String session) { sessions.add(session); dialog.add("start"); }
            public void textRecognized(String session, boolean isLast, String text) { sessions.add(session); dialog.add(text); }
            public void semantics(String session, Map<String, String> semanticResults) { }
            public void end(String session, ErrorCode errorCode) { sessions.add(session); dialog.add("end"); ended[0] = errorCode; }
            public void rmsChanged(String session, int volume) { }
            public void timeout(String session) { }
            public void processError(String session, ErrorCode errorCode) { dialog.add("error " + errorCode.errorCode); }
        });

        fengYa.updateVocabs("colleagues", UpdateVocabsMode.CLEAR_AND_INSERT, Arrays.asList("张三", "李四"));
        List<Map.Entry<String, Double>> match = VocabsManager.getInstance().compare("colleagues", "张三", "");
        assertEquals("张三", match.get(0).getKey());
        fengYa.updateVocabs("colleagues", UpdateVocabsMode.REMOVE, Arrays.asList("张三"));
        List<Map.Entry<String, Double>> after = VocabsManager.getInstance().compare("colleagues", "张三", "");
        assertTrue(after == null || !"张三".equals(after.get(0).getKey()));
        assertNull(VocabsManager.getInstance().compare("unknown", "张三", ""));

        // 王晓明 sounds as 王小明 does; its match stays so when the next name is matched
        fengYa.updateVocabs("colleagues", UpdateVocabsMode.CLEAR_AND_INSERT, Arrays.asList("王小明", "陈大文"));
        List<Map.Entry<String, Double>> xiaoming = VocabsManager.getInstance().compare("colleagues", "王晓明", "");
        assertEquals("陈大文", VocabsManager.getInstance().compare("colleagues", "陈大文", "").get(0).getKey());
        assertEquals("王小明", xiaoming.get(0).getKey());
        assertEquals(1, xiaoming.size());

        // the colleagues' grammar is built and the recogniser loaded; the courier speaks to it
        fengYa.launchAsr();
        AIASRListener speaker = ReflectionHelpers.getField(
                ReflectionHelpers.getField(LocalASR.getInstance(), "mAsrEngine"), "listener");
        speaker.onBeginningOfSpeech();
        speaker.onResults(new AIResult(new JSONObject()
                .put("rec", "转单给王小明").put("conf", 0.83)
                .put("post", new JSONObject().put("sem", new JSONObject().put("command", "transfer")
                        .put("transfer", new JSONObject().put("colleague", "王小明"))))));
        fengYa.stop();

        assertEquals(Arrays.asList("start", "转单给王小明", "end"), dialog);
        assertNull(ended[0]);
        assertEquals(1, sessions.size());
        assertNotNull(sessions.iterator().next());
        assertEquals(1, transfers.size());
        JSONObject transfer = transfers.get(0);
        assertEquals("16", transfer.getString("state"));
        assertEquals("1", transfer.getString("colleagues_num"));
        assertEquals("[王小明]", transfer.getString("colleague_list"));
    }
}
