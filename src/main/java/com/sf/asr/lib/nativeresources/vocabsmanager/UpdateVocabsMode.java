/*
 * Names the ways a vocabulary list can be changed, including clearing.
 */
package com.sf.asr.lib.nativeresources.vocabsmanager;

/**
 * 描述 词汇修改模式，INSERT插入，REMOVE移除
 *
 */
public enum UpdateVocabsMode {
    INSERT, REMOVE, CLEAR_AND_INSERT, CLEAR_ALL
}
