/*
 * Builds grammar text by swapping placeholder tokens in a template for word lists joined with '|'.
 * GRAM_TEMPLATE holds COLLEAGUE_PLACE inside its $COLLEAGUE rule, while GRAM_TEMPLATE_BASE leaves
 * out the colleague-based $TRANSFER rule and has no placeholder. The generate methods chain the
 * replace helpers over GRAM_TEMPLATE or a caller-supplied template.
 */
package com.sf.asr.lib.origin.helper;

import java.util.Collection;

public class QuavaDorGramGenHelper {
    public static final String GRAM_TEMPLATE_BASE = "$TRANSFER_ONLY=((转单[给])/colleague=\"\"/)/k=\"transfer\",command=\"transfer\"/;\n" +
            "$DIGIT=(1|2|3|4|5|6|7|8|9|0);\n" +
            "$ERRORCODE=($DIGIT/min=1,max=2/)/k=\"code\"/;\n" +
            "$MARKERROR_CODE=([[标记|快件]异常[件]]($ERRORCODE)[号异常])/k=\"markerror\",command=\"markerror\"/;\n" +
            "$MARKERROR_ONLY=(([标记|快件]异常[件])/code=\"\",codename=\"\"/)/k=\"markerror\",command=\"markerror\"/;\n" +
            "$CANCEL=([操作]取消[本次][操作]|否)/command=\"cancel\"/;\n" +
            "\n" +
            "$CMD_EXCUTE=($TRANSFER_ONLY|$MARKERROR_CODE|$MARKERROR_ONLY|$CANCEL);\n" +
            "( \\<s\\> ( $CMD_EXCUTE ) \\<\\/s\\> )";

    public static final String GRAM_TEMPLATE = "$COLLEAGUE=(COLLEAGUE_PLACE)/k=\"colleague\"/;\n" +
            "$TRANSFER=((转单[给]|[向])($COLLEAGUE)[转单])/k=\"transfer\",command=\"transfer\"/;\n" +
            "$TRANSFER_ONLY=((转单[给])/colleague=\"\"/)/k=\"transfer\",command=\"transfer\"/;\n" +
            "$DIGIT=(1|2|3|4|5|6|7|8|9|0);\n" +
            "$ERRORCODE=($DIGIT/min=1,max=2/)/k=\"code\"/;\n" +
            "$MARKERROR_CODE=([[标记|快件]异常[件]]($ERRORCODE)[号异常])/k=\"markerror\",command=\"markerror\"/;\n" +
            "$MARKERROR_ONLY=(([标记|快件]异常[件])/code=\"\",codename=\"\"/)/k=\"markerror\",command=\"markerror\"/;\n" +
            "$CANCEL=([操作]取消[本次][操作]|否)/command=\"cancel\"/;\n" +
            "\n" +
            "$CMD_EXCUTE=($TRANSFER|$TRANSFER_ONLY|$MARKERROR_CODE|$MARKERROR_ONLY|$CANCEL);\n" +
            "( \\<s\\> ( $CMD_EXCUTE ) \\<\\/s\\> )";

    /**
     * Appends each item with a trailing '|' and then deletes the last one: {"A","B"} gives "A|B|"
     * then "A|B", so $COLLEAGUE becomes (A|B). An empty collection leaves length 0, and
     * deleteCharAt(-1) throws StringIndexOutOfBoundsException. String.replace substitutes every
     * occurrence literally.
     */
    public static String replaceColleague(String template, Collection<String> colleagues) {
        StringBuilder colleague = new StringBuilder();
        for (String item : colleagues) {
            colleague.append(item).append('|');
        }
        colleague.deleteCharAt(colleague.length() - 1);
        return template.replace("COLLEAGUE_PLACE", colleague.toString());
    }

    /**
     * Uses the same joining rule as replaceColleague, including the non-empty requirement, for the
     * ERRORNAME_PLACE token.
     */
    public static String replaceName(String template, Collection<String> names) {
        StringBuilder name = new StringBuilder();
        for (String item : names) {
            name.append(item).append('|');
        }
        name.deleteCharAt(name.length() - 1);
        return template.replace("ERRORNAME_PLACE", name.toString());
    }

    /**
     * Colleagues are substituted first, then names, so names must also be non-empty even when the
     * template has no name token.
     */
    public static String generateResGen(Collection<String> colleague, Collection<String> names) {
        return replaceName(replaceColleague(GRAM_TEMPLATE, colleague), names);
    }

    public static String generateResColl(Collection<String> colleague) {
        return replaceColleague(GRAM_TEMPLATE, colleague);
    }

    public static String generateResCode(String base, Collection<String> names) {
        return replaceName(base, names);
    }
}
