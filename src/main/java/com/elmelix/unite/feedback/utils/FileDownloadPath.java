/*
 * Holds named sub-folders of the app's external files directory; each SubPath resolves its folder
 * on every getPath call.
 */
package com.elmelix.unite.feedback.utils;

import com.elmelix.unite.business.base.AppContext;

import java.io.File;

/**
 * Folders under the app's external files where feedback pictures and downloads are kept.
 */
public class FileDownloadPath {

    /**
     * Resolves to the external files directory followed by file/feedback_pic.
     */
    public static final SubPath mFileFeedbackPic = new SubPath("file" + File.separator + "feedback_pic");

    public static class SubPath {
        private final String subPath;

        public SubPath(String subPath) {
            this.subPath = subPath;
        }

        /**
         * The folder's path ending in a separator; the folder is created when missing.
         */
        public String getPath() {
            // Built on every call, so a folder deleted in between is created again.
            File dir = new File(AppContext.getAppContext().getExternalFilesDir(null), subPath);
            if (!dir.exists()) {
                // mkdirs also creates the intermediate "file" folder when that is missing.
                dir.mkdirs();
            }
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
