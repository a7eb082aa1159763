/*
 * Callback interface whose one method, runGc, requests a garbage collection run.
 */
package com.elmelix.unite.digitalplatform.module.leak;

public interface GcTrigger {

  void runGc();
}
