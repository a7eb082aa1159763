/*
 * Keeps one ElasticCompare per scene tag in a process-wide singleton; addVocabs loads a scene's
 * words and compare fuzzy-matches text plus pinyin against them.
 */
package com.sf.asr.lib.nativeresources.vocabsmanager;

import com.sf.asr.lib.utils.elasticcompare.ElasticCompare;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 描述 管理词汇类，对外提供替换词汇、比较模糊语义的功能。支持多场景，每个场景对应一份词汇。
 *
 */
public class VocabsManager {
    /**
     * Of these three values only MISMATCH is used here, passed to each new ElasticCompare.
     */
    public static final double MATCH = 5;
    public static final double BETWEEN = 3.5;
    public static final double MISMATCH = 2;

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it outside the lock.
     */
    private static volatile VocabsManager INSTANCE = null;

    private VocabsManager() {
    }

    public static VocabsManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VocabsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VocabsManager();
                }
            }
        }
        return INSTANCE;
    }

    private ConcurrentMap<String, ElasticCompare> mComparer = new ConcurrentHashMap<>();

    public void addVocabs(String sceneTag, String[] vocabs) {
        // The first call for a tag builds the comparer; later calls pass the new array to
        // setElements on the existing one instead of creating another.
        if (!mComparer.containsKey(sceneTag)) {
            mComparer.put(sceneTag, new ElasticCompare(vocabs, MISMATCH));
        } else {
            mComparer.get(sceneTag).setElements(vocabs);
        }
    }

    public void addVocabs(String sceneTag, List<String> vocabs) {
        addVocabs(sceneTag, vocabs.toArray(new String[vocabs.size()]));
    }

    //基于词汇信息进行模糊匹配，以 sceneTag 为场景指定区分。
    public List<Map.Entry<String, Double>> compare(String sceneTag, String text, String pinyin) {
        ElasticCompare comparer = mComparer.get(sceneTag);
        if (comparer == null) {
            return null;
        }
        List<Map.Entry<String, Double>> result = comparer.getComparedItems(text, pinyin);
        // Callers get null both for an unknown tag and for no matches, never an empty list.
        if (result == null || result.size() <= 0) {
            return null;
        } else {
            return result;
        }
    }
}
