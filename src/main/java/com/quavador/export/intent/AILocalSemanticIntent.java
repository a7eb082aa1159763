/*
 * Holds mutable settings for local semantic recognition: on/off flags, time limits, an audio save
 * path and an engine reference of type b. Every field is read and written through plain accessors
 * with no checks, so any value, including a negative timeout or a null path, is stored exactly as
 * given and returned unchanged.
 */
package com.quavador.export.intent;

import com.quavador.b.b;

/**
 * 语义识别模块
 */
public class AILocalSemanticIntent {
    private boolean useCustomFeed = false;//用来指定当前识别是否使用customFeed识别
    private int intervalTimeThresh=600;//oneshot 间隔时间阈值，默认600ms
    private boolean useOneShot = false;//是否启用oneshot识别，默认为false
    private boolean useConf =true;//指定识别结果是否带conf，默认为true
    private boolean useXbnfRec = false;//是否使用xbnfrec 方式识别
    private boolean usePinyin= false;//是否在结果中使用拼音识别
    private int noSpeechTimeOut = 5000;//无语音超时时长，默认为5秒
    private int maxSpeechTimeS = 60;//限制识别的最大时长，默认60秒
    private String saveAudioPath;//保存录音路径
    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private b fespxEngine;
    private int pauseTime = 300;//默认为300

    public b getFespxEngine() {
        return fespxEngine;
    }

    public void setFespxEngine(b fespxEngine) {
        this.fespxEngine = fespxEngine;
    }

    /**
     * Also resets intervalTimeThresh to 600, overwriting any earlier value: setUseOneShot(true,
     * 900) followed by setUseOneShot(false) leaves the threshold at 600, not 900.
     */
    public void setUseOneShot(boolean useOneShot) {
        this.setUseOneShot(useOneShot, 600);
    }

    /**
     * This is the only way to change intervalTimeThresh, since the class has no separate setter
     * for it, so the threshold always changes together with the one-shot flag.
     */
    public void setUseOneShot(boolean useOneShot, int intervalTimeThresh) {
        this.useOneShot = useOneShot;
        this.intervalTimeThresh = intervalTimeThresh;
    }

    public void setUseConf(boolean useConf) {
        this.useConf = useConf;
    }

    public void setUseXbnfRec(boolean useXbnfRec) {
        this.useXbnfRec = useXbnfRec;
    }

    public void setUsePinyin(boolean usePinyin) {
        this.usePinyin = usePinyin;
    }

    public void setNoSpeechTimeOut(int noSpeechTimeOut) {
        this.noSpeechTimeOut = noSpeechTimeOut;
    }

    /**
     * Takes seconds, while noSpeechTimeOut and intervalTimeThresh are in milliseconds according to
     * their field comments.
     */
    public void setMaxSpeechTimeS(int maxSpeechTimeS) {
        this.maxSpeechTimeS = maxSpeechTimeS;
    }

    public void setSaveAudioPath(String saveAudioPath) {
        this.saveAudioPath = saveAudioPath;
    }

    public int getIntervalTimeThresh() {
        return intervalTimeThresh;
    }

    public boolean isUseOneShot() {
        return useOneShot;
    }

    public boolean isUseConf() {
        return useConf;
    }

    public boolean isUseXbnfRec() {
        return useXbnfRec;
    }

    public boolean isUsePinyin() {
        return usePinyin;
    }

    public int getNoSpeechTimeOut() {
        return noSpeechTimeOut;
    }

    public int getMaxSpeechTimeS() {
        return maxSpeechTimeS;
    }

    public String getSaveAudioPath() {
        return saveAudioPath;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setUseCustomFeed(boolean useCustomFeed) {
        this.useCustomFeed = useCustomFeed;
    }

    public boolean isUseCustomFeed() {
        return useCustomFeed;
    }

    @Override
    public String toString() {
        // Prints every field except fespxEngine; a null saveAudioPath appears as 'null' inside the
        // quotes.
        return "AILocalSemanticIntent{" +
                "useCustomFeed=" + useCustomFeed +
                ", intervalTimeThresh=" + intervalTimeThresh +
                ", useOneShot=" + useOneShot +
                ", useConf=" + useConf +
                ", useXbnfRec=" + useXbnfRec +
                ", usePinyin=" + usePinyin +
                ", noSpeechTimeOut=" + noSpeechTimeOut +
                ", maxSpeechTimeS=" + maxSpeechTimeS +
                ", saveAudioPath='" + saveAudioPath + '\'' +
                ", pauseTime=" + pauseTime +
                '}';
    }
}
