/*
 * Empty test activity: onCreate only calls the superclass and sets no content view or other state.
 */
package com.elmelix.unite.digitalplatform.module.leak;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class LeakTestActivity extends FragmentActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
