/*
 * Declares an empty public class with no fields or methods.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

public class MyPartnerBiz {
}
