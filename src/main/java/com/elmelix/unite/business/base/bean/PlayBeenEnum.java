/*
 * Scan beep kinds; ScanSoundManager maps each ordinal to a sound, so the order matters.
 */
package com.elmelix.unite.business.base.bean;

/**
 * 扫描提示音
 */
public enum PlayBeenEnum {
    SCAN_NORMAL, SCAN_REPEAT, SCAN_EXCEED
}
