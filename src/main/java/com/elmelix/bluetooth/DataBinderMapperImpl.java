/*
 * Generated mapper with no layouts of its own: each lookup misses, so the merged mapper moves on
 * to the other registered mappers.
 */
package com.elmelix.bluetooth;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's mapper. The module has no data-bound layout in this app, so it binds nothing and
 * hands every layout on to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag is unknown here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the library's _all id for all properties changed, has a name here.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The merged mapper also registers the mapper returned here, which brings in the base
    // adapters' binding adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
