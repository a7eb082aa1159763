/*
 * Scores each candidate string against a Chinese source phrase and returns up to five matches at
 * or above a threshold, highest first. One PronounceCode is built for the source and converts
 * every candidate too, so pinyin supplied for the source also applies to the same characters in
 * candidates. Edit-distance and common-subsequence similarities are combined into one score.
 * Results go through the shared bounded list mList, which each call clears. After the no-argument
 * constructor, elements must be set before scoring.
 */
package com.sf.asr.lib.utils.elasticcompare;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ElasticCompare {

    private String[] mElements;
    private double mThresHold;
    /**
     * A larger score returns -1, so FixSizeLinkedList keeps the five highest scores, highest
     * first.
     */
    private FixSizeLinkedList<Map.Entry<String, Double>> mList = new FixSizeLinkedList<>(5, new Comparator<Map.Entry<String, Double>>() {
        @Override
        public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
            double temp = (o1.getValue() - o2.getValue());
            if (temp > 0d ){
                return -1;
            } else if (temp < 0d) {
                return 1;
            } else {
                return 0;
            }
        }
    });

    public ElasticCompare(){
        super();
    }
    public ElasticCompare(String[] elements, double thresHold){
        super();
        mElements = elements;
        mThresHold = thresHold;
    }

    public void setElements(List<String> elements) {
        mElements = elements.toArray(new String[elements.size()]);
    }
    public void setElements(String[] elements) {
        mElements = elements;
    }
    public void setThresHold(double thresHold) {
        mThresHold = thresHold;
    }

    /**
     * Reshapes a similarity dataIn in [0,1]: x is the root of (1-2w)x² + (2w-2)x + 1 - dataIn = 0
     * (linear when w is 0.5), and the result is (1-x)(1+x-x²). dataIn 1 gives 1 and dataIn 0 gives
     * 0. With w 0, dataIn 0.25 gives x 0.5 and result 0.625.
     */
    private static double weightingFun(double weight, double dataIn) {
        double x = (1 - 2 * weight) == 0 ?
                (dataIn - 1) / (2 * (weight - 1)) : (2 - 2 * weight - Math.sqrt(Math.pow(2 * weight - 2, 2) - 4 * (1- 2 * weight) * (1 - dataIn))) / (2 * (1- 2 * weight));
        return (1 - x) * (1 + x - Math.pow(x, 2));
    }

    public List<Map.Entry<String, Double>> getComparedItems(String src, String pinyin){
        mList.clear();

        PronounceCode pronounceCode = new PronounceCode(src, pinyin);
        String[] srcWords = pronounceCode.getComparedWordsPronounce(); // codes | tones | pinyin

        for (int i = 0; i < mElements.length; i++) {
            String[] elements = pronounceCode.convertWords(mElements[i]);
            double totalDistanceRate = minDistanceRate(src, mElements[i]);
            double threeDistanceRate = minDistanceRate(srcWords[0], elements[0]);
            double toneDistanceRate = minDistanceRate(srcWords[1], elements[1]);
            double vowelDistanceRate = minDistanceRate(srcWords[2], elements[2]);
            // Weight falls from 1 for empty text to 0 at five or more characters; a longer length
            // of 2 gives (5-2)/5 = 0.6.
            double weightTotalDistanceRate = weightingFun((5.0f - Math.min(5.0f, Math.max(src.length(), mElements[i].length()))) / 5.0f, totalDistanceRate);
            // Common-subsequence length over the longer length, e.g. 2/3 for "abc" and "ab".
            double weightThreeDistanceRate = weightingFun((5.0f - Math.min(5.0f, Math.max(src.length(), mElements[i].length()))) / 5.0f,  LCSCaculate(src, mElements[i]) / Math.max(src.length(), mElements[i].length()));

            // The weights sum to 5.0, so a candidate whose every rate is 1 scores exactly 5.0, and
            // the threshold is read on that scale.
            double resultVal = 1.8 * threeDistanceRate + 0.2 * toneDistanceRate + 0.5 * vowelDistanceRate + 1.2 *weightTotalDistanceRate
                + 1.3 *weightThreeDistanceRate;

            // A NaN score, as from two empty strings, fails both tests and is dropped; the first
            // test keeps negative scores out even under a negative threshold.
            if ((resultVal >= 0.0) && (resultVal >= mThresHold) ) {
                mList.add(new AbstractMap.SimpleEntry<String, Double>(mElements[i], resultVal));
            }
        }
        // A copy: the next call clears and refills the internal list.
        return new ArrayList<>(mList.getList());
    }

    public List<Map.Entry<String, Double>> getComparedItems(String src){
        return getComparedItems(src, "");
    }

    /**
     * Fills the LCS table, then walks back from the last cell collecting matched characters; only
     * the count is used, which equals table[slen][tlen].
     */
    private static double LCSCaculate(String source, String target){
        int slen = source.length();
        int tlen = target.length();

        int[][] table = new int[source.length()+1][target.length()+1];

        for (int i = 1; i <= slen; i++) {
            for (int j = 1; j <= tlen; j++) {
                if (source.charAt(i-1) == target.charAt(j-1)) {
                    table[i][j] = table[i-1][j-1] + 1;
                } else {
                    table[i][j] = Math.max(table[i][j-1], table[i-1][j]);
                }
            }
        }

        int row = slen;
        int col = tlen;

        StringBuffer buffer = new StringBuffer();
        while( ( row != 0) && (col != 0) ) {
            if(source.charAt(row - 1)== target.charAt(col - 1)) {
                buffer.append(source.charAt(row - 1));
                row = row - 1;
                col = col - 1;
            } else {
                if (table[row][col - 1] > table[row - 1][col]) {
                    col = col -1;
                } else {
                    row = row -1;
                }
            }
        }
        return buffer.length();
    }

    /**
     * Similarity 1 - distance / longer length: "abc" against "abd" gives 1 - 1/3 ≈ 0.667. Two
     * empty strings give 0/0, which is NaN.
     */
    private static double minDistanceRate(String word1, String word2){
        if (word1 == null || word2 == null){
            return -1d;
        }
        return 1 - ((double)minDistance(word1, word2)) / (double) (Math.max(word1.length(), word2.length()));
    }
    /**
     * Edit distance with unit cost for insert, delete and substitute; row 0 and column 0 hold the
     * cost of building a prefix from nothing.
     */
    private static int minDistance(String word1, String word2) {

        if (word1 == null || word2 == null) {
            return -1;
        }

        char[] char1 = word1.toCharArray();
        char[] char2 = word2.toCharArray();

        int char1Len = char1.length;
        int char2Len = char2.length;
        int[][] d = new int[char1.length + 1][char2.length + 1];

        for (int i = 0; i <= char1Len; i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= char2Len ; j++) {
            d[0][j] = j;
        }

        for (int i = 0; i < char1Len; i ++) {
            for (int j = 0; j < char2Len; j++) {
                if (char1[i] == char2[j]){
                    d[i + 1][j + 1] = d[i][j];
                } else {
                    d[i + 1][j + 1] = Math.min(d[i][j] + 1, Math.min(d[i][j + 1] + 1, d[i + 1][j] + 1));
                }
            }
        }
        return d[char1Len][char2Len];
    }
}
