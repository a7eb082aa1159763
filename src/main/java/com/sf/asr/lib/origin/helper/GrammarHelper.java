/*
 * Loads a grammar text from the app's assets and puts a list of names in place of a placeholder.
 */
package com.sf.asr.lib.origin.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a grammar from assets and fills in the colleague names.
 */
public class GrammarHelper {
    private final Context mContext;

    public GrammarHelper(Context context) {
        mContext = context;
    }

    /**
     * The asset grammar with every placeholder replaced by the names (an empty grammar when the
     * asset can't be read).
     */
    public String importAssets(String placeholder, String names, String assetName) {
        try {
            InputStream in = mContext.getAssets().open(assetName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // The whole asset is collected before decoding, so a multi-byte UTF-8 character
                // split between two 4096-byte reads still decodes whole.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // String.replace swaps every literal occurrence, so characters in placeholder or
                // names need no escaping.
                return out.toString("UTF-8").replace(placeholder, names);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or a null placeholder, yields "" instead of
            // an exception.
            return "";
        }
    }
}
