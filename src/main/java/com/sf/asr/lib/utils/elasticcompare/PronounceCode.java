/*
 * Turns Chinese text into space-separated tone-number pinyin with jpinyin, then into three
 * strings: per-syllable initial and final codes with tone, the tones alone, and the pinyin joined.
 * Pinyin given to the constructor, paired character by character with the source, overrides the
 * library reading of those characters in every later conversion by this instance. Syllables are
 * split by two ordered tables in which similar sounds share one code.
 */
package com.sf.asr.lib.utils.elasticcompare;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.sf.fengya.logutil.L;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PronounceCode {

    /**
     * Finals are matched by suffix in insertion order, so "ang" must stay ahead of "an" and "a".
     * Pairs such as "an"/"ang", "ai"/"ei" and "uo"/"o" share a code and compare as equal.
     */
    private final static LinkedHashMap<String, Character> sVowelTable = new LinkedHashMap<String, Character>() {{
        put("ven", 'J');
        put("ang", 'F');
        put("eng", 'G');
        put("ing", 'H');
        put("ong", 'K');
        put("ai",  'g');
        put("ei",  'g');
        put("ui",  'h');
        put("ao",  'i');
        put("ou",  'A');
        put("iu",  'B');
        put("ie",  'C');
        put("ve",  'D');
        put("er",  'E');
        put("an",  'F');
        put("en",  'G');
        put("in",  'H');
        put("un",  'I');
        put("uo",  'b');
        put("a",   'a');
        put("o",   'b');
        put("e",   'c');
        put("i",   'd');
        put("u",   'e');
        put("v",   'f');
    }};

    /**
     * Initials are matched by prefix in insertion order, so "zh", "ch" and "sh" must precede "z",
     * "c" and "s". "n"/"l", "ch"/"c" and "sh"/"s" share codes.
     */
    private final static LinkedHashMap<String, Character> sConsonant = new LinkedHashMap<String, Character>() {{
        put("zh",  'O');
        put("ch",  'y');
        put("sh",  'z');
        put("b",   'j');
        put("p",   'k');
        put("m",   'l');
        put("f",   'm');
        put("d",   'n');
        put("t",   'o');
        put("n",   'p');
        put("l",   'p');
        put("g",   'q');
        put("k",   'r');
        put("h",   's');
        put("j",   't');
        put("q",   'u');
        put("x",   'v');
        put("r",   'w');
        put("z",   'x');
        put("c",   'y');
        put("s",   'z');
        put("y",   'L');
        put("w",   'M');
    }};

    /**
     * Maps a character to its constructor-given pinyin; a repeated character keeps its last
     * pairing.
     */
    private Map<Character, String> mPronounceCache = new HashMap<>();

    private String mChineseWords;
    private String mSuggessedWords;

    /**
     * The i-th space-separated token pairs with the i-th character; characters past the last token
     * get no entry.
     */
    PronounceCode(String chinese, String pinyin) {
        mChineseWords = chinese;
        if (!TextUtils.isEmpty(pinyin)) {
            mSuggessedWords = pinyin;
            String[] allPinyin = mSuggessedWords.split(" ");

            char[] chineseArray = mChineseWords.toCharArray();
            for (int i = 0; i < chineseArray.length; i++) {
                if (i < allPinyin.length) {
                    mPronounceCache.put(chineseArray[i], allPinyin[i]);
                }
            }
        } else {
            mSuggessedWords = pinyinAdapt(mChineseWords);
        }
    }

    public String[] getComparedWordsPronounce() {
        return convertWords(mChineseWords);
    }

    public String[] convertWords(String origin) {
        // Drops every character that is not an ASCII letter, digit, underscore or space, then
        // collapses runs of spaces to one.
        origin = pinyinAdapt(origin).replaceAll("(?! )\\W", "").replaceAll(" {2,}", " ");

        String[] pinyinArray = origin.split(" ");
        StringBuilder filterOrigin = new StringBuilder();
        StringBuilder tone = new StringBuilder();
        StringBuilder syllables = new StringBuilder();
        // "zhong1" adds "OK1" to the first string, "1" to the second and "zhong1" to the third.
        for (String pinyin : pinyinArray) {
            String[] matchPinyinTables = convert(pinyin);
            filterOrigin.append(matchPinyinTables[1]);
            filterOrigin.append(matchPinyinTables[2]);
            tone.append(matchPinyinTables[2]);
            syllables.append(pinyin);
        }
        return new String[] {filterOrigin.toString(), tone.toString(), syllables.toString()};
    }

    /**
     * Returns "" for empty input or when the library throws. Otherwise walks characters and
     * syllables in step, substituting cached readings and stopping when syllables run out.
     */
    private String pinyinAdapt(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }

        String setPinyinWords = "";
        try {
            setPinyinWords = PinyinHelper.convertToPinyinString(origin, " ", PinyinFormat.WITH_TONE_NUMBER);
        } catch (PinyinException e) {
            L.e(e.getMessage(), new Object[0]);
            return "";
        }

        char[] singleWords = origin.toCharArray();
        String[] singlePinyins = setPinyinWords.split(" ");
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < singleWords.length; i++) {
            if (i >= singlePinyins.length) break;
            if (mPronounceCache.containsKey(singleWords[i])) {
                singlePinyins[i] = mPronounceCache.get(singleWords[i]);
            }

            resultBuilder.append(singlePinyins[i]);
            if (i < singlePinyins.length - 1) {
                resultBuilder.append(" ");
            }
        }
        return resultBuilder.toString();
    }

    private String[] convert(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return new String[] {"", "", ""};
        }

        // Any last character other than 1 to 4 becomes tone '1'; that character is removed from
        // the syllable either way.
        char toneChar = pinyin.charAt(pinyin.length() - 1);
        if (toneChar != '1' && toneChar != '2' && toneChar != '3' && toneChar != '4') {
            toneChar = '1';
        }

        String originPinyin = pinyin.substring(0, pinyin.length() - 1);

        // A syllable with no listed initial or final, such as "a1", keeps '\0' in that slot, so
        // the code pair is always two characters.
        char vowel = '\0';
        for (String vowelStr : sVowelTable.keySet()) {
            if (originPinyin.endsWith(vowelStr)) {
                vowel = sVowelTable.get(vowelStr);
                break;
            }
        }
        char consonant = '\0';
        for (String consonantStr : sConsonant.keySet()) {
            if (originPinyin.startsWith(consonantStr)) {
                consonant = sConsonant.get(consonantStr);
                break;
            }
        }
        return  new String[] {originPinyin, consonant + "" + vowel, toneChar + ""};
    }
}
