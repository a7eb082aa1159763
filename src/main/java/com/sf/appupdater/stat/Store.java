/*
 * Storage contract for queued events: save them, read batches, remove them, count them and report
 * when storage exceeds its size limit.
 */
package com.sf.appupdater.stat;

import java.util.List;

public interface Store<E> {

  void saveData(E data);

  List<E> getData(int limit);

  List<E> getAllData();

  void removeData(List<E> data);

  void removeData(E data);

  long count();

  boolean aboveMemThreshold();
}
