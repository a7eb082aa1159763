package com.sf.asr.lib.utils;

/**
 * Marks classes whose members are found by reflection and so must keep their names.
 */
public interface UnProguard {
}
