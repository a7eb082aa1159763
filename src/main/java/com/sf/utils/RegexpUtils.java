package com.sf.utils;

import java.util.regex.Pattern;

public final class RegexpUtils {
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    private RegexpUtils() {
    }

    public static boolean checkURL(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }
}
