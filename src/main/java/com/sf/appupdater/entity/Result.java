/*
 * Gson fills these public fields from JSON; JsonUtils.fromJsonResult gives obj its type.
 */
package com.sf.appupdater.entity;

/**
 * The update server's answer envelope: success and the payload obj.
 */
public class Result<T> {
    public boolean success;
    public String errorCode;
    public String errorMessage;
    public T obj;
}
