/*
 * Integer ids for binding variables: 0 stands for every property at once, 1 for the viewModel
 * variable.
 */
package com.elmelix.taskhistory;

/**
 * Binding variable ids of this module, numbered as this module's data-binder mapper names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
