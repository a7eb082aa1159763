/*
 * Turns an inflated view plus a layout resource id into the matching generated binding class,
 * after checking the view's root tag. Layout ids are first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into small local constants that drive a switch. Tag strings go the
 * other way through InnerLayoutIdLookup, and binding variable ids map to names through
 * InnerBrLookup. Ids not listed here yield null or 0, and collectDependencies names the other
 * mappers for the base adapters and com.elmelix.sfac layouts.
 */
package com.elmelix.taskhistory;

import android.databinding.DataBinderMapper;

import com.elmelix.taskhistory.databinding.ActivityDeliveryTaskHistoryDetailBindingImpl;
import com.elmelix.taskhistory.databinding.ActivityTakexTaskHistoryDetailBindingImpl;
import com.elmelix.taskhistory.databinding.ActivityTaskHistoryBindingImpl;
import com.elmelix.taskhistory.databinding.ActivityTaskHistoryCountBindingImpl;
import com.elmelix.taskhistory.databinding.FragmentDeliveryHistoryTasksBindingImpl;
import com.elmelix.taskhistory.databinding.FragmentTakeHistoryTasksBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps this module's layout resources to their binding classes and hands the layouts of the base
 * adapters and com.elmelix.sfac modules to their own mappers.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must keep meaning "not a layout of this module" in the "> 0" checks below.
   */
  private static final int LAYOUT_ACTIVITYDELIVERYTASKHISTORYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYTAKEXTASKHISTORYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYTASKHISTORY = 3;

  private static final int LAYOUT_ACTIVITYTASKHISTORYCOUNT = 4;

  private static final int LAYOUT_FRAGMENTDELIVERYHISTORYTASKS = 5;

  private static final int LAYOUT_FRAGMENTTAKEHISTORYTASKS = 6;

  /**
   * Filled once in the static block with the six R.layout ids below; any other resource id reads
   * back as 0.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.activity_delivery_task_history_detail, LAYOUT_ACTIVITYDELIVERYTASKHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.activity_takex_task_history_detail, LAYOUT_ACTIVITYTAKEXTASKHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.activity_task_history, LAYOUT_ACTIVITYTASKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.activity_task_history_count, LAYOUT_ACTIVITYTASKHISTORYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.fragment_delivery_history_tasks, LAYOUT_FRAGMENTDELIVERYHISTORYTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elmelix.taskhistory.R.layout.fragment_take_history_tasks, LAYOUT_FRAGMENTTAKEHISTORYTASKS);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // For example, a layout id from another module is not in the table, get returns 0, the branch
    // is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag tells which variant of the layout was inflated, so an untagged view is
      // rejected before any binding is built.
      final java.lang.Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDELIVERYTASKHISTORYDETAIL: {
          // Only the "_0" tag string is accepted for each layout; any other tag throws instead of
          // falling through to another binding.
          if("layout/activity_delivery_task_history_detail_0".equals(tag)) {
            return new ActivityDeliveryTaskHistoryDetailBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_delivery_task_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEXTASKHISTORYDETAIL: {
          if("layout/activity_takex_task_history_detail_0".equals(tag)) {
            return new ActivityTakexTaskHistoryDetailBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_takex_task_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKHISTORY: {
          if("layout/activity_task_history_0".equals(tag)) {
            return new ActivityTaskHistoryBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_task_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKHISTORYCOUNT: {
          if("layout/activity_task_history_count_0".equals(tag)) {
            return new ActivityTaskHistoryCountBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_task_history_count is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYHISTORYTASKS: {
          if("layout/fragment_delivery_history_tasks_0".equals(tag)) {
            return new FragmentDeliveryHistoryTasksBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_delivery_history_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKEHISTORYTASKS: {
          if("layout/fragment_take_history_tasks_0".equals(tag)) {
            return new FragmentTakeHistoryTasksBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_take_history_tasks is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not one of the six in this mapper's table.
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final java.lang.Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known id with a tagged first view reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_task_history_0" gives R.layout.activity_task_history; an
    // unknown tag finds no entry and returns 0, like a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are filled in, so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings compared in getDataBinder character for character, or
     * getLayoutId and getDataBinder would disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_delivery_task_history_detail_0", com.elmelix.taskhistory.R.layout.activity_delivery_task_history_detail);
      sKeys.put("layout/activity_takex_task_history_detail_0", com.elmelix.taskhistory.R.layout.activity_takex_task_history_detail);
      sKeys.put("layout/activity_task_history_0", com.elmelix.taskhistory.R.layout.activity_task_history);
      sKeys.put("layout/activity_task_history_count_0", com.elmelix.taskhistory.R.layout.activity_task_history_count);
      sKeys.put("layout/fragment_delivery_history_tasks_0", com.elmelix.taskhistory.R.layout.fragment_delivery_history_tasks);
      sKeys.put("layout/fragment_take_history_tasks_0", com.elmelix.taskhistory.R.layout.fragment_take_history_tasks);
    }
  }
}
