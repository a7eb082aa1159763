/*
 * Single-method contract for an object that frees its own resources when released.
 */
package com.sf.releaser;

/**
 * Something that frees itself (a task cancels) when its owner is released.
 */
public interface Releasable {
    void release();
}
