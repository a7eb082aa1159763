/*
 * Holds only _all, id 0, the one name the mapper's convertBrIdToString knows.
 */
package com.elmelix.unite.h5platform;

/**
 * Ids of this module's layout variables, as its DataBinderMapperImpl names them (it has none).
 */
public class BR {
  public static final int _all = 0;
}
