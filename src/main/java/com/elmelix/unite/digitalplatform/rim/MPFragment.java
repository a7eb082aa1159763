/*
 * An empty support-library Fragment subclass that adds no behavior.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.support.v4.app.Fragment;

public class MPFragment extends Fragment {
}
