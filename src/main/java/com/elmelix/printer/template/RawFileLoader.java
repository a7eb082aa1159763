/*
 * Turns a raw resource into a list of its lines, with the line endings removed, for the template
 * code to use as printer commands.
 */
package com.elmelix.printer.template;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a raw printer command file line by line. Without a context the one given to
 * TemplateFactory.init is used.
 */
public class RawFileLoader {

    public static List<String> loadRawFileContent(Context context, int rawId) {
        // A null context needs TemplateFactory.init to have run first; otherwise ctx is null and
        // the next call throws.
        Context ctx = context != null ? context : TemplateFactory.getContext();
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the reader and the stream even when reading fails.
        try (InputStream in = ctx.getResources().openRawResource(rawId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            PrinterTempalteLogUtils.e("RawFileLoader---loadRawFileContent---exception = %s", e.getMessage());
        }
        return lines;
    }
}
