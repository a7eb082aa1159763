/*
 * Marker annotation with no members and SOURCE retention, so it is not visible at runtime.
 */
package com.elmelix.unite.comuser.caslogin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CasLoginType {
	
}
