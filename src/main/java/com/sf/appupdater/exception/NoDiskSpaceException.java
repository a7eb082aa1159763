/*
 * Fixes the failure to DOWNLOAD_DISK_NO_SPACE, so callers raise it without choosing a code or
 * message.
 */
package com.sf.appupdater.exception;

import com.sf.appupdater.enums.ExceptionEnum;

/**
 * Not enough free space for a download.
 */
public class NoDiskSpaceException extends UpdateException {
    public NoDiskSpaceException() {
        super(ExceptionEnum.DOWNLOAD_DISK_NO_SPACE);
    }
}
