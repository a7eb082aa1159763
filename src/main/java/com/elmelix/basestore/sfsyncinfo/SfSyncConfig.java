/*
 * Empty class that declares no fields or methods.
 */
package com.elmelix.basestore.sfsyncinfo;

public class SfSyncConfig {

}
