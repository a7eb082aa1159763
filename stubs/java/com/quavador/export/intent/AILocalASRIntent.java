package com.quavador.export.intent;

/**
 * Stand-in for the settings of one recognition run.
 */
public class AILocalASRIntent {
    private int pauseTime;
    private boolean useConf;
    private boolean usePinyin;
    private boolean useXbnfRec;
    private String saveAudioPath;
    private int noSpeechTimeOut;

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setUseConf(boolean useConf) {
        this.useConf = useConf;
    }

    public void setUsePinyin(boolean usePinyin) {
        this.usePinyin = usePinyin;
    }

    public void setUseXbnfRec(boolean useXbnfRec) {
        this.useXbnfRec = useXbnfRec;
    }

    public void setSaveAudioPath(String saveAudioPath) {
        this.saveAudioPath = saveAudioPath;
    }

    public void setNoSpeechTimeOut(int noSpeechTimeOut) {
        this.noSpeechTimeOut = noSpeechTimeOut;
    }
}
