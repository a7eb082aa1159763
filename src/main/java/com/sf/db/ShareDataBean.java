/*
 * Holds one key/value pair, which ShareDataDao writes to SharedPreferences.
 */
package com.sf.db;

public class ShareDataBean {
    /**
     * 主键
     */
    public int id = 0;
    /**
     * 键值
     */
    public String key;
    /**
     * value
     */
    public String value;

    public ShareDataBean() {
    }

    public ShareDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
