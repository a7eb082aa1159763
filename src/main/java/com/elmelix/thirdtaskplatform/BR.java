/*
 * Id 0, _all, stands for every property; the others name the layouts' variables for setVariable.
 */
package com.elmelix.thirdtaskplatform;

/**
 * Binding variable ids of this module, numbered as this module's data-binder mapper names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int detailmodel = 2;

  public static final int fragViewModel = 3;
}
