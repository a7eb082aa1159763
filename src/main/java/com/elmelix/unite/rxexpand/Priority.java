/*
 * Declares integer priority levels from 1 (lowest) to 10 (highest), with 5 as normal; the
 * annotation is kept in source only.
 */
package com.elmelix.unite.rxexpand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Priority {
    int PRIORITY_MAX = 10;
    int PRIORITY_NORMAL = 5;
    int PRIORITY_MIN = 1;
}
