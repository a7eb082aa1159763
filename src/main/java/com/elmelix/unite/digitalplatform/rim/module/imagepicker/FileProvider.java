/*
 * Empty subclass that inherits all behaviour from the support library FileProvider.
 */
package com.elmelix.unite.digitalplatform.rim.module.imagepicker;

public class FileProvider extends android.support.v4.content.FileProvider {
}
