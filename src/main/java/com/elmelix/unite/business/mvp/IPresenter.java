/*
 * Marker for presenters; DefaultPresenter satisfies both presenter casts.
 */
package com.elmelix.unite.business.mvp;

public interface IPresenter {
  class DefaultPresenter extends BasePresenterNew<IView> implements IPresenter{

  }
}
