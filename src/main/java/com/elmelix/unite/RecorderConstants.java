/*
 * Folder on external storage where downloaded .amr recordings are looked up.
 */
package com.elmelix.unite;

import android.os.Environment;

public class RecorderConstants  {


    public static final String RECORD_FILE_DIR = Environment.getExternalStorageDirectory() + "/FYRecording";
}
