/*
 * Names the update server tier; no addresses or settings are attached here.
 */
package com.sf.appupdater;

/**
 * The update server environment an AppConfig points at.
 */
public enum Environment {
    DEVELOPMENT, SIT, PRODUCTION
}
