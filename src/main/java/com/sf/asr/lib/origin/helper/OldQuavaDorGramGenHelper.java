/*
 * Builds the grammar text for the recognition resource by joining the given colleague names with
 * "|" and putting them in place of the placeholder in a fixed template, which also defines the
 * transfer, mark-error and cancel commands.
 */
package com.sf.asr.lib.origin.helper;

import java.util.Collection;

/**
 * 生成识别资源所需要的语法
 */
public class OldQuavaDorGramGenHelper {

    /**
     * 模板字符串
     */
    private static final String GRAM_TEMPLATE =
            "$DIGIT=(1|2|3|4|5|6|7|8|9|0);\n"
                    + "$MARKERROR=($DIGIT/min=1,max=2,k=\"errcode\"/);\n"
                    + "$COLLEAGUE=(COLLEAGUE_TO_BE_REPLACED)/k=\"colleague\"/;\n"
                    + "$TRANSFER=((转单[给]|[向])($COLLEAGUE)[转单])/k=\"transfer\"/;\n"
                    + "$MARKSPECIAL=([[标记|快件]异常[件]]($MARKERROR)[号异常])/k=\"markerror\"/;\n"
                    + "$CANCEL=([操作]取消[本次][操作]|否)/k=\"cancel\"/;\n"
                    + "\n"
                    + "$CMD_EXCUTE=($TRANSFER|$MARKSPECIAL|$CANCEL);\n"
                    + "( \\<s\\> ( $CMD_EXCUTE ) \\<\\/s\\> )";

    /**
     * 从同事名的集合生成语法字符串
     */
    public static String generateFromColleagues(Collection<String> colleagues) {
        // For ["A","B"] the loop yields "A|B|"; the trailing "|" is then removed, giving
        // "$COLLEAGUE=(A|B)".
        StringBuilder builder = new StringBuilder();
        for (String colleague : colleagues) {
            builder.append(colleague).append('|');
        }
        // The collection must be non-empty: with no names the builder is empty and
        // deleteCharAt(-1) throws.
        builder.deleteCharAt(builder.length() - 1);
        return GRAM_TEMPLATE.replace("COLLEAGUE_TO_BE_REPLACED", builder.toString());
    }
}
