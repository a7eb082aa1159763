/*
 * Finds a layout's binding in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a
 * local code, and the root view's tag must then name the same layout before the binding class is
 * built. Layouts missing from the table give null and are left to the base adapters' mapper from
 * collectDependencies. The nested lookup classes give the reverse mappings, from tag to layout id
 * and from BR id to name.
 */
package com.elmelix.next.funintroduce;

import android.databinding.DataBinderMapper;

import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceDetailBindingImpl;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceListBindingImpl;
import com.elmelix.next.funintroduce.databinding.IFunintroduceListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps this module's layout resources to their binding classes and hands other layouts to the
 * base adapters' mapper.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  private static final int LAYOUT_ACTIVITYFUNINTRODUCEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYFUNINTRODUCELIST = 2;

  private static final int LAYOUT_IFUNINTRODUCELIST = 3;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so local codes start at 1 and callers test
   * for a value above 0.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.next.funintroduce.R.layout.activity_funintroduce_detail, LAYOUT_ACTIVITYFUNINTRODUCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.next.funintroduce.R.layout.activity_funintroduce_list, LAYOUT_ACTIVITYFUNINTRODUCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.next.funintroduce.R.layout.i_funintroduce_list, LAYOUT_IFUNINTRODUCELIST);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout with a suffix, as in "layout/activity_funintroduce_list_0". A
      // root with no tag throws, and so does a tag naming another layout.
      final java.lang.Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFUNINTRODUCEDETAIL: {
          if("layout/activity_funintroduce_detail_0".equals(tag)) {
            return new ActivityFunintroduceDetailBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_funintroduce_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNINTRODUCELIST: {
          if("layout/activity_funintroduce_list_0".equals(tag)) {
            return new ActivityFunintroduceListBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_funintroduce_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IFUNINTRODUCELIST: {
          if("layout/i_funintroduce_list_0".equals(tag)) {
            return new IFunintroduceListBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for i_funintroduce_list is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not own the layout, leaving it to another mapper.
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // An empty or null view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final java.lang.Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // No layout is listed here, so even a known layout with a valid tag ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag check: a tag string gives its R.layout id, and a null or unknown tag gives
    // 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency; it handles the layouts and ids this module does not list.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built only when convertBrIdToString is first used; its ids
   * must match BR.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "itemmodel");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
    }
  }

  /**
   * The same lazy holder pattern, for the tag-to-layout table that getLayoutId reads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_funintroduce_detail_0", com.elmelix.next.funintroduce.R.layout.activity_funintroduce_detail);
      sKeys.put("layout/activity_funintroduce_list_0", com.elmelix.next.funintroduce.R.layout.activity_funintroduce_list);
      sKeys.put("layout/i_funintroduce_list_0", com.elmelix.next.funintroduce.R.layout.i_funintroduce_list);
    }
  }
}
