/*
 * Fixed binding variable ids; viewModel and viewmodel are distinct ids, and all must match
 * InnerBrLookup.
 */
package com.elmelix.next.funintroduce;

/**
 * Binding variable ids of this module, numbered as this module's data-binder mapper names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int itemmodel = 2;

  public static final int viewModel = 3;

  public static final int viewmodel = 4;
}
