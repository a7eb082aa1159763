package com.sf.asr.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.sf.asr.lib.base.speechrecognizer.IDialogStatusCallback;
import com.sf.asr.lib.device.bt.ASRBluetooth;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.nativeresources.vocabsmanager.UpdateVocabsMode;
import com.sf.asr.lib.nativeresources.vocabsmanager.VocabsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * C11: the voice assistant's set-up stops at the speech SDK's licence (refused: no key exists), so a
 * dialog ends as uninitialised; spoken names still match the colleague vocabulary by pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class FengYaTest {

    @Test
    public void unlicensedAssistantEndsDialogsAndVocabsMatchByPinyin() {
        Application app = RuntimeEnvironment.getApplication();
        final Object[] init = new Object[1];
        ASRBluetooth.setInitCallback(new InitCallback() {
            @Override
            public void onSuccess() {
                init[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                init[0] = code;
            }
        });
        ASRBluetooth.build(new Bundle()).initial(app, "next");
        assertEquals(ErrorCode.NOT_DO_AUTH, init[0]);

        final ErrorCode[] ended = new ErrorCode[1];
        FengYa fengYa = ASRBluetooth.getFengYa();
        fengYa.setDialogStatusCallback(new IDialogStatusCallback() {
            public void start(String session) { }
            public void textRecognized(String session, boolean isLast, String text) { }
            public void semantics(String session, Map<String, String> semanticResults) { }
            public void end(String session, ErrorCode errorCode) { ended[0] = errorCode; }
            public void rmsChanged(String session, int volume) { }
            public void timeout(String session) { }
            public void processError(String session, ErrorCode errorCode) { }
        });
        fengYa.launchAsr();
        assertEquals(ErrorCode.STATE_ERROR_UNINITIAL, ended[0].errorCode);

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
    }
}
