/*
 * Marks this layer's views, extending MvpbView without adding members.
 */
package com.elmelix.unite.business.mvp;

import com.elmelix.unite.mvpb.MvpbView;

public interface IView extends MvpbView {
}
