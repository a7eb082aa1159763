/*
 * Maps this module's data-binding layouts to their generated binding classes, using either the
 * layout resource id or the view tag. A static SparseIntArray turns each R.layout id into a local
 * case number from 1 to 12. getDataBinder switches on that number and checks the root view's tag
 * before it builds the binding. getLayoutId and convertBrIdToString answer the reverse lookups
 * from two nested holder tables, which Java initializes on first use. collectDependencies returns
 * six other mappers that cover layouts outside this module.
 */
package com.elmelix.unite.feedback;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.feedback.databinding.ActivityAnswerDetailsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityContactUsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackDetailBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackTabBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityReplyFeedbackBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUcDetialCourierFeedbackBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUcRelatedQuestionsBindingImpl;
import com.elmelix.unite.feedback.databinding.ActivityUploadingLogBindingImpl;
import com.elmelix.unite.feedback.databinding.FeedbackActivityBindingImpl;
import com.elmelix.unite.feedback.databinding.FragmentFeedbackListBindingImpl;
import com.elmelix.unite.feedback.databinding.ViewItemFeedbackCardBindingImpl;
import com.elmelix.unite.feedback.databinding.ViewItemFeedbackDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getDataBinder and InnerLayoutIdLookup hold the same twelve tag strings, so adding or renaming a
 * layout means editing the constants, both lookup tables and the switch together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key. That
   * lets 0 mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYANSWERDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACKTAB = 4;

  private static final int LAYOUT_ACTIVITYREPLYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYUCRELATEDQUESTIONS = 7;

  private static final int LAYOUT_ACTIVITYUPLOADINGLOG = 8;

  private static final int LAYOUT_FEEDBACKACTIVITY = 9;

  private static final int LAYOUT_FRAGMENTFEEDBACKLIST = 10;

  private static final int LAYOUT_VIEWITEMFEEDBACKCARD = 11;

  private static final int LAYOUT_VIEWITEMFEEDBACKDETAIL = 12;

  /**
   * This table is keyed by R.layout id. Its capacity of 12 matches the twelve entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each entry must use a distinct layout id, because a repeated key would overwrite the earlier
    // case number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_details, LAYOUT_ACTIVITYANSWERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_tab, LAYOUT_ACTIVITYFEEDBACKTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_feedback, LAYOUT_ACTIVITYREPLYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uc_detial_courier_feedback, LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uc_related_questions, LAYOUT_ACTIVITYUCRELATEDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uploading_log, LAYOUT_ACTIVITYUPLOADINGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_list, LAYOUT_FRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_feedback_card, LAYOUT_VIEWITEMFEEDBACKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_feedback_detail, LAYOUT_VIEWITEMFEEDBACKDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which skips the switch and returns null. For
    // example, a layout from another module falls through to null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout the view was inflated from. A view without a tag cannot be
      // matched, so the method fails fast instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERDETAILS: {
          // Only the exact tag with the _0 suffix is accepted. For example, the tag
          // "layout/activity_answer_details_0" builds ActivityAnswerDetailsBindingImpl, while any
          // other tag throws an IllegalArgumentException that names the layout and the tag
          // received.
          if ("layout/activity_answer_details_0".equals(tag)) {
            return new ActivityAnswerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new ActivityFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKTAB: {
          if ("layout/activity_feedback_tab_0".equals(tag)) {
            return new ActivityFeedbackTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLYFEEDBACK: {
          if ("layout/activity_reply_feedback_0".equals(tag)) {
            return new ActivityReplyFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUCDETIALCOURIERFEEDBACK: {
          if ("layout/activity_uc_detial_courier_feedback_0".equals(tag)) {
            return new ActivityUcDetialCourierFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uc_detial_courier_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUCRELATEDQUESTIONS: {
          if ("layout/activity_uc_related_questions_0".equals(tag)) {
            return new ActivityUcRelatedQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uc_related_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADINGLOG: {
          if ("layout/activity_uploading_log_0".equals(tag)) {
            return new ActivityUploadingLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKLIST: {
          if ("layout/fragment_feedback_list_0".equals(tag)) {
            return new FragmentFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFEEDBACKCARD: {
          if ("layout/view_item_feedback_card_0".equals(tag)) {
            return new ViewItemFeedbackCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_feedback_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFEEDBACKDETAIL: {
          if ("layout/view_item_feedback_detail_0".equals(tag)) {
            return new ViewItemFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_feedback_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root variant. A null or empty array returns null before any lookup, and
    // otherwise the first view's tag must be present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view returns null from
      // this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null from the HashMap. The check turns that into 0, so unboxing never
    // throws a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that is not in InnerBrLookup, for example 7 or any
    // negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with a new instance of each mapper. The initial capacity of 6
    // equals the number of adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.next.opsconfig.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable ids 0 to 6 to their names, with id 0 mapped to _all. The names are
   * stored exactly as they are declared, spelling included.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewMoudel");
      sKeys.put(2, "adapter");
      sKeys.put(3, "itemmodel");
      sKeys.put(4, "fragViewModel");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "click");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder. Each tag string maps to the R.layout
   * id whose case accepts it, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_answer_details_0", R.layout.activity_answer_details);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
      sKeys.put("layout/activity_feedback_tab_0", R.layout.activity_feedback_tab);
      sKeys.put("layout/activity_reply_feedback_0", R.layout.activity_reply_feedback);
      sKeys.put("layout/activity_uc_detial_courier_feedback_0", R.layout.activity_uc_detial_courier_feedback);
      sKeys.put("layout/activity_uc_related_questions_0", R.layout.activity_uc_related_questions);
      sKeys.put("layout/activity_uploading_log_0", R.layout.activity_uploading_log);
      sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
      sKeys.put("layout/fragment_feedback_list_0", R.layout.fragment_feedback_list);
      sKeys.put("layout/view_item_feedback_card_0", R.layout.view_item_feedback_card);
      sKeys.put("layout/view_item_feedback_detail_0", R.layout.view_item_feedback_detail);
    }
  }
}
