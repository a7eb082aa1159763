/*
 * Stand-in for the data-binding runtime's adapters module BR (the library is not served).
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
