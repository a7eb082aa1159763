/*
 * Subclasses the support-library FileProvider without adding any behavior, which gives it a
 * separately named provider class.
 */
package com.elmelix.unite.feedback;

import android.support.v4.content.FileProvider;

public class CameraFileProvider extends FileProvider {

}
