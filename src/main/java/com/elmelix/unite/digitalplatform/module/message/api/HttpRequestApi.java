/*
 * Declares an empty class with no fields or methods.
 */
package com.elmelix.unite.digitalplatform.module.message.api;

public class HttpRequestApi {
}
