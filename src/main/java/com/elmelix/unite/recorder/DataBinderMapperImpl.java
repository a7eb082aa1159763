/*
 * Data binding mapper for this module's four layouts. getDataBinder turns a layout resource id
 * into a private index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag is the
 * expected one, and builds the matching binding class. Ids that belong to other layouts return
 * null. getLayoutId maps a tag back to a resource id, and collectDependencies returns the mappers
 * of the modules this one builds on.
 */
package com.elmelix.unite.recorder;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.recorder.databinding.ActivityDatePickerBindingImpl;
import com.elmelix.unite.recorder.databinding.ActivityRecordListBindingImpl;
import com.elmelix.unite.recorder.databinding.FragmentRecordAllcomingListBindingImpl;
import com.elmelix.unite.recorder.databinding.ItemRecordViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYDATEPICKER = 1;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 2;

  private static final int LAYOUT_FRAGMENTRECORDALLCOMINGLIST = 3;

  private static final int LAYOUT_ITEMRECORDVIEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_picker, LAYOUT_ACTIVITYDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_allcoming_list, LAYOUT_FRAGMENTRECORDALLCOMINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_view, LAYOUT_ITEMRECORDVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_record_view gives 4 and reaches the LAYOUT_ITEMRECORDVIEW case,
    // while an id from another module gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known id the tag must equal that layout's "layout/..._0" string: a missing tag
      // throws RuntimeException and any other tag throws IllegalArgumentException, instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDATEPICKER: {
          if("layout/activity_date_picker_0".equals(tag)) {
            return new ActivityDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDALLCOMINGLIST: {
          if("layout/fragment_record_allcoming_list_0".equals(tag)) {
            return new FragmentRecordAllcomingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_allcoming_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDVIEW: {
          if("layout/item_record_view_0".equals(tag)) {
            return new ItemRecordViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_record_view_0" gives R.layout.item_record_view, while
    // "layout/item_record_view_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is another module's mapper, returned so that layouts missing from this class's
    // tables can be resolved there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Inverse of the tags checked in getDataBinder; a tag changed in one place must change in the
   * other, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_date_picker_0", R.layout.activity_date_picker);
      sKeys.put("layout/activity_record_list_0", R.layout.activity_record_list);
      sKeys.put("layout/fragment_record_allcoming_list_0", R.layout.fragment_record_allcoming_list);
      sKeys.put("layout/item_record_view_0", R.layout.item_record_view);
    }
  }
}
