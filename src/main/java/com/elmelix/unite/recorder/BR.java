/*
 * Constant ids for binding variables; _all, zero, means every property changed.
 */
package com.elmelix.unite.recorder;

/**
 * Ids of this module's layout variables, as its DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int viewModel = 2;
}
