/*
 * Builds a language tag from the default Locale at call time, so a locale change shows up on the
 * next call.
 */
package com.elmelix.unite.comuser.utils;

import java.util.Locale;

/**
 * 当前系统语言
 */
public class LanguageUtil {

    private LanguageUtil() {
    }

    /**
     * @return 语言标签, 如 zh-CN
     */
    public static String getCurrLanguage() {
        Locale locale = Locale.getDefault();
        // An empty country drops the hyphen: (zh, CN) gives zh-CN, and (en, empty) gives en.
        return locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-" + locale.getCountry());
    }
}
