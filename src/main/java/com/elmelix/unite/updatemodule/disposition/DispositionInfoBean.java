/*
 * Plain mutable record holding an integer id, title, description and content strings, an integer
 * type, a Chinese and an English name, and three long times. Nothing is validated, so each field
 * keeps its Java default (0 or null) until its setter runs. Getters and setters pass values
 * straight through, and toString renders every field for logging.
 */
package com.elmelix.unite.updatemodule.disposition;

/**
 * 配件管理
 */
public class DispositionInfoBean {

    /**
     * Defaults to 0 until setId is called; nothing here checks that the value is unique or
     * positive.
     */
    private int  id;

    /**
     * 标题
     */
    private String dispositionTitle;
    /**
     * 描述
     */
    private String dispositionDescription;
    /**
     * 配置内容
     */
    private String dispositionContent;
    /**
     * 配件类型
     */
    private int dispositionType;
    /**
     * 中文名称
     */
    private String dispositionZhName;
    /**
     * 英文名称
     */
    private String dispositionEnName;

    /**
     * The three times are stored exactly as passed in, and no unit or sign is checked. No order
     * between start, create and modify time is checked either.
     */
    private long startTime;

    private long createTime;

    private long modifyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDispositionTitle() {
        return dispositionTitle;
    }

    public void setDispositionTitle(String dispositionTitle) {
        this.dispositionTitle = dispositionTitle;
    }

    public String getDispositionDescription() {
        return dispositionDescription;
    }

    public void setDispositionDescription(String dispositionDescription) {
        this.dispositionDescription = dispositionDescription;
    }

    public String getDispositionContent() {
        return dispositionContent;
    }

    public void setDispositionContent(String dispositionContent) {
        this.dispositionContent = dispositionContent;
    }

    public int getDispositionType() {
        return dispositionType;
    }

    public void setDispositionType(int dispositionType) {
        this.dispositionType = dispositionType;
    }

    public String getDispositionZhName() {
        return dispositionZhName;
    }

    public void setDispositionZhName(String dispositionZhName) {
        this.dispositionZhName = dispositionZhName;
    }

    public String getDispositionEnName() {
        return dispositionEnName;
    }

    public void setDispositionEnName(String dispositionEnName) {
        this.dispositionEnName = dispositionEnName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null String field prints as the word null inside its
        // quotes, for example dispositionTitle='null'. Numeric fields print unquoted.
        return "DispositionInfoBean{" +
                "id=" + id +
                ", dispositionTitle='" + dispositionTitle + '\'' +
                ", dispositionDescription='" + dispositionDescription + '\'' +
                ", dispositionContent='" + dispositionContent + '\'' +
                ", dispositionType=" + dispositionType +
                ", dispositionZhName='" + dispositionZhName + '\'' +
                ", dispositionEnName='" + dispositionEnName + '\'' +
                ", startTime=" + startTime +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                '}';
    }
}
