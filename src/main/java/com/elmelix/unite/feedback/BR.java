/*
 * Fixed integer ids for the layout variables; a binding's setVariable takes one of these ids to
 * choose which variable it sets.
 */
package com.elmelix.unite.feedback;

/**
 * Ids of this module's layout variables, as its DataBinderMapperImpl names them.
 */
public class BR {
  /**
   * Id 0 is reserved for "all variables" and is not the id of any single variable.
   */
  public static final int _all = 0;
  public static final int viewMoudel = 1;
  public static final int adapter = 2;
  public static final int itemmodel = 3;
  public static final int fragViewModel = 4;
  public static final int viewModel = 5;
  public static final int click = 6;
}
