/*
 * Holds string constants naming vocabulary targets, such as colleague names and positive or
 * negative word lists, plus an error-marking target.
 */
package com.sf.asr.lib.nativeresources.vocabsmanager;

import com.sf.asr.lib.utils.UnProguard;

/**
 * 描述 声明词汇路径常量
 *
 */
public class VocabDestination implements UnProguard {
    public static final String VOCAB_COLLEAGUES = "colleagues";
    public static final String VOCAB_NEGATIVE = "negative";
    public static final String VOCAB_POSITIVE = "positive";
    public static final String VOCAB_CONTACTCALL = "sys.任意文本";
    public static final String MARK_ERROR = "markerror";

}
