/*
 * Looks up a MIME type for a file extension through Android's MimeTypeMap.
 */
package com.belmera.fm.filehelper;

import android.webkit.MimeTypeMap;

public class MimeUtils {

    public static String guessMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
