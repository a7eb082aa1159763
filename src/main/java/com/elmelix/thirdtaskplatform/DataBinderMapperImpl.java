/*
 * Turns a layout resource id plus its root view into a binding: INTERNAL_LAYOUT_ID_LOOKUP reduces
 * the resource id to a local constant, the root's tag must name that layout's first variant, and
 * the matching Impl is constructed. Unknown layouts return null so the mapper from
 * collectDependencies gets its turn. getLayoutId and convertBrIdToString answer the reverse
 * questions, tag to layout id and BR id to name, from the two inner tables.
 */
package com.elmelix.thirdtaskplatform;

import android.databinding.DataBinderMapper;

import com.elmelix.thirdtaskplatform.databinding.ActivityThirdTaskListBindingImpl;
import com.elmelix.thirdtaskplatform.databinding.FragmentThirdTaskListBindingImpl;
import com.elmelix.thirdtaskplatform.databinding.ViewItemTaskDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps this module's layout resources to their binding classes and hands other layouts to the
 * base adapters' mapper.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout of another module.
   */
  private static final int LAYOUT_ACTIVITYTHIRDTASKLIST = 1;

  private static final int LAYOUT_FRAGMENTTHIRDTASKLIST = 2;

  private static final int LAYOUT_VIEWITEMTASKDETAIL = 3;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.activity_third_task_list, LAYOUT_ACTIVITYTHIRDTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.fragment_third_task_list, LAYOUT_FRAGMENTTHIRDTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.thirdtaskplatform.R.layout.view_item_task_detail, LAYOUT_VIEWITEMTASKDETAIL);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a resource id from another module looks up 0, skips the tag check and returns
    // null.
    if(localizedLayoutId > 0) {
      final java.lang.Object tag = view.getTag();
      if(tag == null) {
        // An untagged root of a known layout throws rather than returning null.
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTHIRDTASKLIST: {
          // Only the _0 variant tag is accepted; a known layout with any other tag throws and
          // names the tag it got.
          if("layout/activity_third_task_list_0".equals(tag)) {
            return new ActivityThirdTaskListBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_third_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHIRDTASKLIST: {
          if("layout/fragment_third_task_list_0".equals(tag)) {
            return new FragmentThirdTaskListBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_third_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMTASKDETAIL: {
          if("layout/view_item_task_detail_0".equals(tag)) {
            return new ViewItemTaskDetailBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for view_item_task_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // The multi-root form: its switch has no cases, so even a known layout ends in null after the
    // first view's tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final java.lang.Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both give 0, never an exception.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the table, such as 4, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Names mirror BR's fields by id; a BR id without an entry here comes back from
     * convertBrIdToString as null.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "detailmodel");
      sKeys.put(3, "fragViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tags getDataBinder accepts, so getLayoutId returns a layout id only for a
     * first-variant tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_third_task_list_0", com.elmelix.thirdtaskplatform.R.layout.activity_third_task_list);
      sKeys.put("layout/fragment_third_task_list_0", com.elmelix.thirdtaskplatform.R.layout.fragment_third_task_list);
      sKeys.put("layout/view_item_task_detail_0", com.elmelix.thirdtaskplatform.R.layout.view_item_task_detail);
    }
  }
}
