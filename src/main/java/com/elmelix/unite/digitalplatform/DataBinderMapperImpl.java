/*
 * Resolves a layout resource id and its inflated root view to the generated binding object for
 * that layout. It also answers two reverse questions: which layout a tag string names, and which
 * name a binding variable index has. A binding request goes from getDataBinder through the
 * SparseIntArray lookup to one of two switch methods, which compare the root view's tag to a fixed
 * string and construct the matching BindingImpl. Three static tables hold the shared state: the
 * layout-id table, the variable-name table and the tag table. Each is filled once by a static
 * initializer and only read afterwards, so no call order is required.
 */
package com.elmelix.unite.digitalplatform;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.databinding.ActivityAccountSecurityBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountUnlockBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAnnountDetailBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityApplistBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserScanBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangePwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityChatContanctListBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityCommFuncsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityDdsPickupTransferBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityFaceRegisterBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityFaceSettingsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityFuncsIntroduceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityGetSmsCodeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityHelpAndFeedbackBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityHomeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityLaunchSettingBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityLoginRegisterBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMineScanResultBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMypartnerBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityNotifyManagerBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityScanMePickupBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySettingsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMsgDetailBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityUcAboutSfBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityUpdateDigitalMobileBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.DigitalplatformMineFragmentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FaceActivityBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAgreeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAnnouncementBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppMessageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppUpdateTipBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindPhoneBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindUserBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentChangePwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentChatRecentContactsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLiveDetectBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLoginBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceRegisterBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceVerifyBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentHomepageNewBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentHomepageThirdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginAccoutConfirmedBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgAnnountBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgCenterNewBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentNewEmpBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentPdSystemMessageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentPrinterConnectBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentSetPwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentSystemMsgBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentThirdAppMsgBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentUserNewsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationCodeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationIdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentWelcomePageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyAppEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHeadAppEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHeadEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomeTabBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomepageContentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomepageInfoBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomepageInfoThridBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadCloseBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadCloseThirdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadOpenBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ViewItemAnnountCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's layout resources to their binding classes in two steps. First an R.layout id
 * is turned into a local id 1..71, then the local id and the root view's tag select and construct
 * a BindingImpl. Layout ids not listed here produce null. The mappers of other packages are
 * supplied by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 71 in the order listed here. 0 is kept free as the not-found
   * value of INTERNAL_LAYOUT_ID_LOOKUP. The block split in getDataBinder depends on each id's
   * number: ids 1..50 are handled in internalGetViewDataBinding0 and ids 51..71 in
   * internalGetViewDataBinding1, so renumbering moves a layout between the two switch methods.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 1;

  /**
   * Each constant is both a value stored in the lookup table and a case label in one of the switch
   * methods. Two constants with the same number in one block would be rejected by the compiler as
   * duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTUNLOCK = 2;

  private static final int LAYOUT_ACTIVITYANNOUNTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYAPPLIST = 4;

  /**
   * activity_bind_user (5) and activity_bind_user_scan (6) are separate layouts with separate
   * tags. Every table here matches whole keys, so neither name is ever treated as a variant of the
   * other.
   */
  private static final int LAYOUT_ACTIVITYBINDUSER = 5;

  private static final int LAYOUT_ACTIVITYBINDUSERSCAN = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 7;

  private static final int LAYOUT_ACTIVITYCHATCONTANCTLIST = 8;

  private static final int LAYOUT_ACTIVITYCOMMFUNCS = 9;

  private static final int LAYOUT_ACTIVITYDDSPICKUPTRANSFER = 10;

  private static final int LAYOUT_ACTIVITYFACEREGISTER = 11;

  private static final int LAYOUT_ACTIVITYFACESETTINGS = 12;

  private static final int LAYOUT_ACTIVITYFUNCSINTRODUCE = 13;

  private static final int LAYOUT_ACTIVITYGETSMSCODE = 14;

  private static final int LAYOUT_ACTIVITYHELPANDFEEDBACK = 15;

  /**
   * Worked routing: local id 16 gives (16 - 1) / 50 = 0, so activity_home is built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYHOME = 16;

  private static final int LAYOUT_ACTIVITYLAUNCHSETTING = 17;

  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 18;

  private static final int LAYOUT_ACTIVITYMINESCANRESULT = 19;

  private static final int LAYOUT_ACTIVITYMYPARTNER = 20;

  private static final int LAYOUT_ACTIVITYNOTIFYMANAGER = 21;

  private static final int LAYOUT_ACTIVITYSCANMEPICKUP = 22;

  private static final int LAYOUT_ACTIVITYSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGELIST = 24;

  private static final int LAYOUT_ACTIVITYSYSTEMMSGDETAIL = 25;

  private static final int LAYOUT_ACTIVITYUCABOUTSF = 26;

  private static final int LAYOUT_ACTIVITYUPDATEDIGITALMOBILE = 27;

  /**
   * digitalplatform_mine_fragment takes id 28, which (28 - 1) / 50 = 0 keeps in the first switch
   * method, even though its name does not start with activity_ or fragment_.
   */
  private static final int LAYOUT_DIGITALPLATFORMMINEFRAGMENT = 28;

  private static final int LAYOUT_FRAGMENTAGREE = 29;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENT = 30;

  private static final int LAYOUT_FRAGMENTAPPMESSAGE = 31;

  private static final int LAYOUT_FRAGMENTAPPUPDATETIP = 32;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 33;

  private static final int LAYOUT_FRAGMENTBINDUSER = 34;

  private static final int LAYOUT_FRAGMENTCHANGEPWD = 35;

  private static final int LAYOUT_FRAGMENTCHATRECENTCONTACTS = 36;

  private static final int LAYOUT_FRAGMENTFACELIVEDETECT = 37;

  private static final int LAYOUT_FRAGMENTFACELOGIN = 38;

  private static final int LAYOUT_FRAGMENTFACEREGISTER = 39;

  private static final int LAYOUT_FRAGMENTFACEVERIFY = 40;

  private static final int LAYOUT_FRAGMENTHOMEPAGENEW = 41;

  private static final int LAYOUT_FRAGMENTHOMEPAGETHIRD = 42;

  private static final int LAYOUT_FRAGMENTLOGIN = 43;

  private static final int LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED = 44;

  private static final int LAYOUT_FRAGMENTMSGANNOUNT = 45;

  private static final int LAYOUT_FRAGMENTMSGCENTERNEW = 46;

  private static final int LAYOUT_FRAGMENTNEWEMP = 47;

  private static final int LAYOUT_FRAGMENTPDSYSTEMMESSAGE = 48;

  private static final int LAYOUT_FRAGMENTPRINTERCONNECT = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so fragment_set_pwd is the final case
   * of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTSETPWD = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1 routes fragment_system_msg to
   * internalGetViewDataBinding1, where its case comes first.
   */
  private static final int LAYOUT_FRAGMENTSYSTEMMSG = 51;

  private static final int LAYOUT_FRAGMENTTHIRDAPPMSG = 52;

  private static final int LAYOUT_FRAGMENTUSERNEWS = 53;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 54;

  private static final int LAYOUT_FRAGMENTVERIFICATIONID = 55;

  private static final int LAYOUT_FRAGMENTWELCOMEPAGE = 56;

  /**
   * include_comm_scan_box takes id 57, and (57 - 1) / 50 = 1 places it in the second switch
   * method. It is bound through the same single-view path as every other layout here.
   */
  private static final int LAYOUT_INCLUDECOMMSCANBOX = 57;

  private static final int LAYOUT_ITEMBODYAPPENTRANCE = 58;

  private static final int LAYOUT_ITEMBODYENTRANCE = 59;

  private static final int LAYOUT_ITEMHEADAPPENTRANCE = 60;

  private static final int LAYOUT_ITEMHEADENTRANCE = 61;

  private static final int LAYOUT_ITEMHOMETAB = 62;

  private static final int LAYOUT_ITEMHOMEPAGECONTENT = 63;

  private static final int LAYOUT_ITEMHOMEPAGEINFO = 64;

  private static final int LAYOUT_ITEMHOMEPAGEINFOTHRID = 65;

  private static final int LAYOUT_ITEMLAUNCHBOTTOM = 66;

  private static final int LAYOUT_ITEMTOOLBARHEADCLOSE = 67;

  private static final int LAYOUT_ITEMTOOLBARHEADCLOSETHIRD = 68;

  private static final int LAYOUT_ITEMTOOLBARHEADOPEN = 69;

  /**
   * 70 gives (70 - 1) / 50 = 1, so view_item_annount_card is handled in the second switch method.
   */
  private static final int LAYOUT_VIEWITEMANNOUNTCARD = 70;

  /**
   * This is the highest local id. The capacities of 71 used below and the 51..71 range of the
   * second switch method both assume this count.
   */
  private static final int LAYOUT_FACEACTIVITY = 71;

  /**
   * Keys are R.layout values and values are the local ids 1..71, sized for the 71 entries put
   * below. Every LAYOUT_ constant must be put here exactly once. A second put with the same key
   * replaces the earlier mapping, and a missing one makes that layout resolve to 0, which means
   * unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each put pairs an R.layout value with a fixed local id. SparseIntArray keeps its keys sorted
    // and finds them by binary search, so the order of these puts affects only the cost of
    // inserting, never the result of a lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_unlock, LAYOUT_ACTIVITYACCOUNTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_annount_detail, LAYOUT_ACTIVITYANNOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applist, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_user, LAYOUT_ACTIVITYBINDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_user_scan, LAYOUT_ACTIVITYBINDUSERSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_contanct_list, LAYOUT_ACTIVITYCHATCONTANCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comm_funcs, LAYOUT_ACTIVITYCOMMFUNCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dds_pickup_transfer, LAYOUT_ACTIVITYDDSPICKUPTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_register, LAYOUT_ACTIVITYFACEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_settings, LAYOUT_ACTIVITYFACESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funcs_introduce, LAYOUT_ACTIVITYFUNCSINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_sms_code, LAYOUT_ACTIVITYGETSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_and_feedback, LAYOUT_ACTIVITYHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch_setting, LAYOUT_ACTIVITYLAUNCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_scan_result, LAYOUT_ACTIVITYMINESCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypartner, LAYOUT_ACTIVITYMYPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_manager, LAYOUT_ACTIVITYNOTIFYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_me_pickup, LAYOUT_ACTIVITYSCANMEPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message_list, LAYOUT_ACTIVITYSYSTEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_msg_detail, LAYOUT_ACTIVITYSYSTEMMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uc_about_sf, LAYOUT_ACTIVITYUCABOUTSF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_digital_mobile, LAYOUT_ACTIVITYUPDATEDIGITALMOBILE);
    // The local id comes from the constant, not from the position of the put. Reordering these
    // lines changes nothing as long as each constant still appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digitalplatform_mine_fragment, LAYOUT_DIGITALPLATFORMMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agree, LAYOUT_FRAGMENTAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement, LAYOUT_FRAGMENTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_message, LAYOUT_FRAGMENTAPPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_update_tip, LAYOUT_FRAGMENTAPPUPDATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_user, LAYOUT_FRAGMENTBINDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pwd, LAYOUT_FRAGMENTCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recent_contacts, LAYOUT_FRAGMENTCHATRECENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_live_detect, LAYOUT_FRAGMENTFACELIVEDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_login, LAYOUT_FRAGMENTFACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_register, LAYOUT_FRAGMENTFACEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_verify, LAYOUT_FRAGMENTFACEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage_new, LAYOUT_FRAGMENTHOMEPAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage_third, LAYOUT_FRAGMENTHOMEPAGETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_accout_confirmed, LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_annount, LAYOUT_FRAGMENTMSGANNOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_center_new, LAYOUT_FRAGMENTMSGCENTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_emp, LAYOUT_FRAGMENTNEWEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pd_system_message, LAYOUT_FRAGMENTPDSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_connect, LAYOUT_FRAGMENTPRINTERCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
    // From here on the values are 51 and above, which getDataBinder sends to the second switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_msg, LAYOUT_FRAGMENTSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_app_msg, LAYOUT_FRAGMENTTHIRDAPPMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_news, LAYOUT_FRAGMENTUSERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_id, LAYOUT_FRAGMENTVERIFICATIONID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_page, LAYOUT_FRAGMENTWELCOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comm_scan_box, LAYOUT_INCLUDECOMMSCANBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_app_entrance, LAYOUT_ITEMBODYAPPENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_entrance, LAYOUT_ITEMBODYENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_app_entrance, LAYOUT_ITEMHEADAPPENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_entrance, LAYOUT_ITEMHEADENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab, LAYOUT_ITEMHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_content, LAYOUT_ITEMHOMEPAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_info, LAYOUT_ITEMHOMEPAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_info_thrid, LAYOUT_ITEMHOMEPAGEINFOTHRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_launch_bottom, LAYOUT_ITEMLAUNCHBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar_head_close, LAYOUT_ITEMTOOLBARHEADCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar_head_close_third, LAYOUT_ITEMTOOLBARHEADCLOSETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar_head_open, LAYOUT_ITEMTOOLBARHEADOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_annount_card, LAYOUT_VIEWITEMANNOUNTCARD);
    // The last put: face_activity maps to 71, and (71 - 1) / 50 = 1 sends it to the final case of
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_activity, LAYOUT_FACEACTIVITY);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of the 71 layouts
   * listed here. For a listed layout, it throws RuntimeException when the view has no tag and
   * IllegalArgumentException when the tag is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The R.layout value is the key and the result is the local id or 0. The lookup is a binary
    // search over 71 sorted keys, so it needs at most seven comparisons.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, which is why local ids start at 1.
    // A layout id that is not among the 71 put below maps to 0 and goes straight to the null
    // return, without the tag being read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so a view whose
      // layout id is not listed is never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag is reported as an error instead of returning null.
        // Every listed id is handled by a case that returns or throws, so a null result from this
        // method means only that the layout id was not listed.
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are split into blocks of 50, one switch method per block. (id - 1) / 50 is 0 for
      // ids 1..50 and 1 for ids 51..71. For example, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1,
      // and 71 gives 70 / 50 = 1. An id above 100 would give 2, match neither branch and fall
      // through to the null return. Growing past 100 layouts therefore needs a third branch and a
      // third switch method.
      if ((localizedLayoutId - 1) / 50 == 0) {
        // The tag already read is passed on, so the switch method compares that same object rather
        // than calling getTag again.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      } else if ((localizedLayoutId - 1) / 50 == 1) {
        // Ids 51..71 all land here. With the current 71 ids, this branch and the one above cover
        // every positive value the table can return.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the layout id is not in the table. Every id 1..71 goes to one of the two
    // branches, and each of their cases returns or throws.
    return null;
  }

  /**
   * Handles a request whose root is an array of views. A null or empty array gives null before the
   * table is consulted. For a listed layout only views[0] is checked, and a missing tag throws
   * RuntimeException. Every path that does not throw returns null, because no case here builds a
   * binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // views == null is tested first, so views.length is never read on a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Looked up only after the array checks, so an empty array returns null even for a listed
    // layout, without reaching the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading views[0] is in range because the check above already returned for an empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same check and message as the single-view overload, applied only to the first view of
        // the array.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout value through InnerLayoutIdLookup. It returns 0 when
   * the tag is null or is not one of the 71 known tags. The first call that gets past the null
   * check loads InnerLayoutIdLookup and runs its static block; later calls only read the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means a null tag never triggers the loading of InnerLayoutIdLookup,
    // which happens only on the lookup below.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive. "layout/fragment_login" without "_0", or a tag that
    // differs only in letter case, finds nothing and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present. Unboxing a null would throw NullPointerException,
    // which is why the absent case is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable index in InnerBrLookup, for indices 0..40. Any
   * other index gives null, because SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The name comes back exactly as stored, spelling and letter case included, so "viewModel" at
    // 2 and "viewmodel" at 7 are different results.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of 13 mappers from other packages on each call, in the order they are added.
   * This mapper keeps no reference to the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 equals the number of add calls below, so the backing array never grows. Adding a
    // fourteenth dependency without raising this number still works, at the cost of one resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The base-adapters mapper belongs to the data binding library itself; the twelve added after
    // it come from other packages of this program.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.bluetooth.DataBinderMapperImpl());
    result.add(new com.elmelix.next.funintroduce.DataBinderMapperImpl());
    result.add(new com.elmelix.next.nfcforidr.DataBinderMapperImpl());
    result.add(new com.elmelix.next.opsconfig.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.thirdtaskplatform.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.feedback.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.fychat.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.recorder.DataBinderMapperImpl());
    // Because every call builds a fresh ArrayList, a caller that modifies the returned list does
    // not change what later calls return.
    return result;
  }

  /**
   * Builds the binding for local ids 1..50. Each case accepts exactly one tag string of the form
   * "layout/<name>_0" and constructs that layout's BindingImpl from component and view. Any other
   * tag, including the tag of a different layout, throws IllegalArgumentException with a message
   * that names the expected layout and shows the tag received.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Every id from 1 to 50 has a case, and each case returns or throws. The null after the switch
    // is therefore reached only for ids outside 1..50.
    switch(localizedLayoutId) {
      // Every case follows one pattern: compare the tag, construct the binding on a match, throw
      // otherwise. Adding a layout needs four matching edits: its constant, its put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch for its block, and a key in
      // InnerLayoutIdLookup, all with the same layout name.
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        // equals is called on the literal rather than on tag. Any tag object can therefore be
        // compared: a tag of another type, such as an Integer, fails the match and leads to the
        // exception below instead of a cast error.
        if ("layout/activity_account_security_0".equals(tag)) {
          // The binding is constructed on the given root view and returned at once; this mapper
          // keeps no reference to it.
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        // Concatenating with + calls String.valueOf on the tag, so even a non-String tag yields a
        // readable message.
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTUNLOCK: {
        if ("layout/activity_account_unlock_0".equals(tag)) {
          return new ActivityAccountUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANNOUNTDETAIL: {
        if ("layout/activity_annount_detail_0".equals(tag)) {
          return new ActivityAnnountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_annount_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLIST: {
        if ("layout/activity_applist_0".equals(tag)) {
          return new ActivityApplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDUSER: {
        if ("layout/activity_bind_user_0".equals(tag)) {
          return new ActivityBindUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDUSERSCAN: {
        if ("layout/activity_bind_user_scan_0".equals(tag)) {
          return new ActivityBindUserScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_user_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPWD: {
        if ("layout/activity_change_pwd_0".equals(tag)) {
          return new ActivityChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATCONTANCTLIST: {
        if ("layout/activity_chat_contanct_list_0".equals(tag)) {
          return new ActivityChatContanctListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_contanct_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMFUNCS: {
        if ("layout/activity_comm_funcs_0".equals(tag)) {
          return new ActivityCommFuncsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comm_funcs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDDSPICKUPTRANSFER: {
        if ("layout/activity_dds_pickup_transfer_0".equals(tag)) {
          return new ActivityDdsPickupTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dds_pickup_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEREGISTER: {
        if ("layout/activity_face_register_0".equals(tag)) {
          return new ActivityFaceRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACESETTINGS: {
        if ("layout/activity_face_settings_0".equals(tag)) {
          return new ActivityFaceSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCSINTRODUCE: {
        if ("layout/activity_funcs_introduce_0".equals(tag)) {
          return new ActivityFuncsIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_funcs_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETSMSCODE: {
        if ("layout/activity_get_sms_code_0".equals(tag)) {
          return new ActivityGetSmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPANDFEEDBACK: {
        if ("layout/activity_help_and_feedback_0".equals(tag)) {
          return new ActivityHelpAndFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_and_feedback is invalid. Received: " + tag);
      }
      // Worked example: a root inflated from activity_home reaches here with local id 16 and, when
      // tagged "layout/activity_home_0", yields an ActivityHomeBindingImpl. The same root tagged
      // "layout/activity_home" throws.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHSETTING: {
        if ("layout/activity_launch_setting_0".equals(tag)) {
          return new ActivityLaunchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINREGISTER: {
        if ("layout/activity_login_register_0".equals(tag)) {
          return new ActivityLoginRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINESCANRESULT: {
        if ("layout/activity_mine_scan_result_0".equals(tag)) {
          return new ActivityMineScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPARTNER: {
        if ("layout/activity_mypartner_0".equals(tag)) {
          return new ActivityMypartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mypartner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYMANAGER: {
        if ("layout/activity_notify_manager_0".equals(tag)) {
          return new ActivityNotifyManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANMEPICKUP: {
        if ("layout/activity_scan_me_pickup_0".equals(tag)) {
          return new ActivityScanMePickupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_me_pickup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMESSAGELIST: {
        if ("layout/activity_system_message_list_0".equals(tag)) {
          return new ActivitySystemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMSGDETAIL: {
        if ("layout/activity_system_msg_detail_0".equals(tag)) {
          return new ActivitySystemMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUCABOUTSF: {
        if ("layout/activity_uc_about_sf_0".equals(tag)) {
          return new ActivityUcAboutSfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_uc_about_sf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEDIGITALMOBILE: {
        if ("layout/activity_update_digital_mobile_0".equals(tag)) {
          return new ActivityUpdateDigitalMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_digital_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIGITALPLATFORMMINEFRAGMENT: {
        if ("layout/digitalplatform_mine_fragment_0".equals(tag)) {
          return new DigitalplatformMineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for digitalplatform_mine_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGREE: {
        if ("layout/fragment_agree_0".equals(tag)) {
          return new FragmentAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNOUNCEMENT: {
        if ("layout/fragment_announcement_0".equals(tag)) {
          return new FragmentAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPMESSAGE: {
        if ("layout/fragment_app_message_0".equals(tag)) {
          return new FragmentAppMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPUPDATETIP: {
        if ("layout/fragment_app_update_tip_0".equals(tag)) {
          return new FragmentAppUpdateTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_update_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDPHONE: {
        if ("layout/fragment_bind_phone_0".equals(tag)) {
          return new FragmentBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDUSER: {
        if ("layout/fragment_bind_user_0".equals(tag)) {
          return new FragmentBindUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPWD: {
        if ("layout/fragment_change_pwd_0".equals(tag)) {
          return new FragmentChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATRECENTCONTACTS: {
        if ("layout/fragment_chat_recent_contacts_0".equals(tag)) {
          return new FragmentChatRecentContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_recent_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACELIVEDETECT: {
        if ("layout/fragment_face_live_detect_0".equals(tag)) {
          return new FragmentFaceLiveDetectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_live_detect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACELOGIN: {
        if ("layout/fragment_face_login_0".equals(tag)) {
          return new FragmentFaceLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACEREGISTER: {
        if ("layout/fragment_face_register_0".equals(tag)) {
          return new FragmentFaceRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACEVERIFY: {
        if ("layout/fragment_face_verify_0".equals(tag)) {
          return new FragmentFaceVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPAGENEW: {
        if ("layout/fragment_homepage_new_0".equals(tag)) {
          return new FragmentHomepageNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPAGETHIRD: {
        if ("layout/fragment_homepage_third_0".equals(tag)) {
          return new FragmentHomepageThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage_third is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_login and fragment_login_accout_confirmed are separate cases. equals compares
      // whole strings, so a tag for one never matches the other, even though one name begins with
      // the other.
      case  LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED: {
        if ("layout/fragment_login_accout_confirmed_0".equals(tag)) {
          return new FragmentLoginAccoutConfirmedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_accout_confirmed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGANNOUNT: {
        if ("layout/fragment_msg_annount_0".equals(tag)) {
          return new FragmentMsgAnnountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_annount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGCENTERNEW: {
        if ("layout/fragment_msg_center_new_0".equals(tag)) {
          return new FragmentMsgCenterNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_center_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWEMP: {
        if ("layout/fragment_new_emp_0".equals(tag)) {
          return new FragmentNewEmpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_emp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDSYSTEMMESSAGE: {
        if ("layout/fragment_pd_system_message_0".equals(tag)) {
          return new FragmentPdSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pd_system_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTERCONNECT: {
        if ("layout/fragment_printer_connect_0".equals(tag)) {
          return new FragmentPrinterConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_printer_connect is invalid. Received: " + tag);
      }
      // Last case of this block, id 50; the next id, 51, belongs to the second switch method.
      case  LAYOUT_FRAGMENTSETPWD: {
        if ("layout/fragment_set_pwd_0".equals(tag)) {
          return new FragmentSetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
      }
    }
    // Only reached for an id outside 1..50, which getDataBinder never passes to this method.
    return null;
  }

  /**
   * Builds the binding for local ids 51..71 under the same exact-tag rule as
   * internalGetViewDataBinding0. A wrong tag throws, while an id outside this block returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // As in the first method, every id in 51..71 has a case that returns or throws.
    switch(localizedLayoutId) {
      // fragment_system_msg (51) and fragment_pd_system_message (48) sit in different blocks, so a
      // change to one case edits a different switch method from the other.
      case  LAYOUT_FRAGMENTSYSTEMMSG: {
        if ("layout/fragment_system_msg_0".equals(tag)) {
          return new FragmentSystemMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDAPPMSG: {
        if ("layout/fragment_third_app_msg_0".equals(tag)) {
          return new FragmentThirdAppMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_app_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERNEWS: {
        if ("layout/fragment_user_news_0".equals(tag)) {
          return new FragmentUserNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFICATIONCODE: {
        if ("layout/fragment_verification_code_0".equals(tag)) {
          return new FragmentVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFICATIONID: {
        if ("layout/fragment_verification_id_0".equals(tag)) {
          return new FragmentVerificationIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEPAGE: {
        if ("layout/fragment_welcome_page_0".equals(tag)) {
          return new FragmentWelcomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_page is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOMMSCANBOX: {
        if ("layout/include_comm_scan_box_0".equals(tag)) {
          return new IncludeCommScanBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_comm_scan_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYAPPENTRANCE: {
        if ("layout/item_body_app_entrance_0".equals(tag)) {
          return new ItemBodyAppEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_body_app_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYENTRANCE: {
        if ("layout/item_body_entrance_0".equals(tag)) {
          return new ItemBodyEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_body_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADAPPENTRANCE: {
        if ("layout/item_head_app_entrance_0".equals(tag)) {
          return new ItemHeadAppEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_app_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADENTRANCE: {
        if ("layout/item_head_entrance_0".equals(tag)) {
          return new ItemHeadEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETAB: {
        if ("layout/item_home_tab_0".equals(tag)) {
          return new ItemHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGECONTENT: {
        if ("layout/item_homepage_content_0".equals(tag)) {
          return new ItemHomepageContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGEINFO: {
        if ("layout/item_homepage_info_0".equals(tag)) {
          return new ItemHomepageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_info is invalid. Received: " + tag);
      }
      // item_homepage_info_thrid is a separate layout from item_homepage_info (64). The tag must
      // carry the name exactly as spelled here, and the shorter tag never matches this case.
      case  LAYOUT_ITEMHOMEPAGEINFOTHRID: {
        if ("layout/item_homepage_info_thrid_0".equals(tag)) {
          return new ItemHomepageInfoThridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_info_thrid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAUNCHBOTTOM: {
        if ("layout/item_launch_bottom_0".equals(tag)) {
          return new ItemLaunchBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_launch_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLBARHEADCLOSE: {
        if ("layout/item_toolbar_head_close_0".equals(tag)) {
          return new ItemToolbarHeadCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_head_close is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLBARHEADCLOSETHIRD: {
        if ("layout/item_toolbar_head_close_third_0".equals(tag)) {
          return new ItemToolbarHeadCloseThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_head_close_third is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLBARHEADOPEN: {
        if ("layout/item_toolbar_head_open_0".equals(tag)) {
          return new ItemToolbarHeadOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_head_open is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMANNOUNTCARD: {
        if ("layout/view_item_annount_card_0".equals(tag)) {
          return new ViewItemAnnountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_annount_card is invalid. Received: " + tag);
      }
      // Id 71 is currently the highest. A new id 72 would also route here, since (72 - 1) / 50 =
      // 1, so its case would have to be added to this switch.
      case  LAYOUT_FACEACTIVITY: {
        if ("layout/face_activity_0".equals(tag)) {
          return new FaceActivityBindingImpl(component, view);
        }
        // The throw ends the case block. Execution never falls into default, so a listed id with a
        // wrong tag always throws and never returns null.
        throw new IllegalArgumentException("The tag for face_activity is invalid. Received: " + tag);
      }
      // An id outside 51..71 returns null instead of throwing.
      default:
      return null;
    }
  }

  /**
   * Names of binding variables by index, read only through convertBrIdToString. Index 0 holds
   * "_all" and indices 1..40 hold the other names, 41 entries in all. As a nested class it is
   * loaded and filled on its first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The constructor argument is only an initial size; SparseArray grows if more names are put
     * than it was sized for.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Keys are put in ascending order, so each insert lands at the end of SparseArray's sorted
      // key array and no existing entries need shifting.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewMoudel");
      sKeys.put(4, "itemmodel");
      sKeys.put(5, "fragViewModel");
      sKeys.put(6, "click");
      sKeys.put(7, "viewmodel");
      sKeys.put(8, "detailmodel");
      sKeys.put(9, "unReadSystemMsgsCountAdapt");
      sKeys.put(10, "unReadAnnountCount");
      sKeys.put(11, "msgCenterModel");
      sKeys.put(12, "isFaceResigtered");
      sKeys.put(13, "unReadTotalContent");
      sKeys.put(14, "HeadRecycleItemViewModel");
      sKeys.put(15, "launchSettingVM");
      sKeys.put(16, "userScore");
      sKeys.put(17, "bodyRecycleItemViewModel");
      sKeys.put(18, "title");
      sKeys.put(19, "faceVerifyModel");
      sKeys.put(20, "view");
      sKeys.put(21, "faceVerifyStep");
      sKeys.put(22, "newEmpVM");
      sKeys.put(23, "faceVerifyNoteVisible");
      sKeys.put(24, "unReadThirdAppMsgCountAdapt");
      sKeys.put(25, "unReadSystemMsgsCount");
      sKeys.put(26, "level");
      sKeys.put(27, "faceVerifyNote");
      sKeys.put(28, "fixedEntriesViewModel");
      sKeys.put(29, "emptyLayoutVisible");
      sKeys.put(30, "myPartnerEmpty");
      sKeys.put(31, "toolbarViewModel");
      sKeys.put(32, "bindUserVM");
      sKeys.put(33, "combatScore");
      sKeys.put(34, "warningLineNum");
      // "HeadRecycleItemViewModel" at 14 and "headRecycleItemViewModel" at 35 differ only in the
      // case of the first letter, and both are kept as separate names.
      sKeys.put(35, "headRecycleItemViewModel");
      sKeys.put(36, "unReadThirdAppMsgCount");
      sKeys.put(37, "unReadUserNewsCountAdapt");
      sKeys.put(38, "bottomViewModel");
      sKeys.put(39, "unReadUserNewsCount");
      // 40 is the highest index, so convertBrIdToString(41) and anything above returns null.
      sKeys.put(40, "unReadAnnountCountAdapt");
    }
  }

  /**
   * This table is the reverse of the tag checks in the two switch methods. Every key must equal,
   * character for character, the tag accepted for that layout there, including the "layout/"
   * prefix and the "_0" suffix. Otherwise getLayoutId and getDataBinder disagree about that
   * layout. The table is filled when the nested class is first used, on the first call to
   * getLayoutId. HashMap(71) rounds its capacity up to 128, giving a resize threshold of 128 *
   * 0.75 = 96, so the 71 entries go in without a resize.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are boxed Integer R.layout ids, which getLayoutId unboxes. HashMap.put replaces the
     * value for an equal key, so a repeated tag string here would keep only its last layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // The values are R.layout ids, not the local 1..71 ids. A result of getLayoutId can
      // therefore be passed straight back to getDataBinder as its layoutId argument.
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_account_unlock_0", R.layout.activity_account_unlock);
      sKeys.put("layout/activity_annount_detail_0", R.layout.activity_annount_detail);
      sKeys.put("layout/activity_applist_0", R.layout.activity_applist);
      sKeys.put("layout/activity_bind_user_0", R.layout.activity_bind_user);
      sKeys.put("layout/activity_bind_user_scan_0", R.layout.activity_bind_user_scan);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_chat_contanct_list_0", R.layout.activity_chat_contanct_list);
      sKeys.put("layout/activity_comm_funcs_0", R.layout.activity_comm_funcs);
      sKeys.put("layout/activity_dds_pickup_transfer_0", R.layout.activity_dds_pickup_transfer);
      sKeys.put("layout/activity_face_register_0", R.layout.activity_face_register);
      sKeys.put("layout/activity_face_settings_0", R.layout.activity_face_settings);
      sKeys.put("layout/activity_funcs_introduce_0", R.layout.activity_funcs_introduce);
      sKeys.put("layout/activity_get_sms_code_0", R.layout.activity_get_sms_code);
      sKeys.put("layout/activity_help_and_feedback_0", R.layout.activity_help_and_feedback);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_launch_setting_0", R.layout.activity_launch_setting);
      sKeys.put("layout/activity_login_register_0", R.layout.activity_login_register);
      sKeys.put("layout/activity_mine_scan_result_0", R.layout.activity_mine_scan_result);
      sKeys.put("layout/activity_mypartner_0", R.layout.activity_mypartner);
      sKeys.put("layout/activity_notify_manager_0", R.layout.activity_notify_manager);
      sKeys.put("layout/activity_scan_me_pickup_0", R.layout.activity_scan_me_pickup);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_system_message_list_0", R.layout.activity_system_message_list);
      sKeys.put("layout/activity_system_msg_detail_0", R.layout.activity_system_msg_detail);
      sKeys.put("layout/activity_uc_about_sf_0", R.layout.activity_uc_about_sf);
      sKeys.put("layout/activity_update_digital_mobile_0", R.layout.activity_update_digital_mobile);
      sKeys.put("layout/digitalplatform_mine_fragment_0", R.layout.digitalplatform_mine_fragment);
      sKeys.put("layout/fragment_agree_0", R.layout.fragment_agree);
      sKeys.put("layout/fragment_announcement_0", R.layout.fragment_announcement);
      sKeys.put("layout/fragment_app_message_0", R.layout.fragment_app_message);
      sKeys.put("layout/fragment_app_update_tip_0", R.layout.fragment_app_update_tip);
      sKeys.put("layout/fragment_bind_phone_0", R.layout.fragment_bind_phone);
      sKeys.put("layout/fragment_bind_user_0", R.layout.fragment_bind_user);
      sKeys.put("layout/fragment_change_pwd_0", R.layout.fragment_change_pwd);
      sKeys.put("layout/fragment_chat_recent_contacts_0", R.layout.fragment_chat_recent_contacts);
      sKeys.put("layout/fragment_face_live_detect_0", R.layout.fragment_face_live_detect);
      sKeys.put("layout/fragment_face_login_0", R.layout.fragment_face_login);
      sKeys.put("layout/fragment_face_register_0", R.layout.fragment_face_register);
      sKeys.put("layout/fragment_face_verify_0", R.layout.fragment_face_verify);
      sKeys.put("layout/fragment_homepage_new_0", R.layout.fragment_homepage_new);
      sKeys.put("layout/fragment_homepage_third_0", R.layout.fragment_homepage_third);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_accout_confirmed_0", R.layout.fragment_login_accout_confirmed);
      sKeys.put("layout/fragment_msg_annount_0", R.layout.fragment_msg_annount);
      sKeys.put("layout/fragment_msg_center_new_0", R.layout.fragment_msg_center_new);
      sKeys.put("layout/fragment_new_emp_0", R.layout.fragment_new_emp);
      sKeys.put("layout/fragment_pd_system_message_0", R.layout.fragment_pd_system_message);
      sKeys.put("layout/fragment_printer_connect_0", R.layout.fragment_printer_connect);
      sKeys.put("layout/fragment_set_pwd_0", R.layout.fragment_set_pwd);
      sKeys.put("layout/fragment_system_msg_0", R.layout.fragment_system_msg);
      sKeys.put("layout/fragment_third_app_msg_0", R.layout.fragment_third_app_msg);
      sKeys.put("layout/fragment_user_news_0", R.layout.fragment_user_news);
      sKeys.put("layout/fragment_verification_code_0", R.layout.fragment_verification_code);
      sKeys.put("layout/fragment_verification_id_0", R.layout.fragment_verification_id);
      sKeys.put("layout/fragment_welcome_page_0", R.layout.fragment_welcome_page);
      sKeys.put("layout/include_comm_scan_box_0", R.layout.include_comm_scan_box);
      sKeys.put("layout/item_body_app_entrance_0", R.layout.item_body_app_entrance);
      sKeys.put("layout/item_body_entrance_0", R.layout.item_body_entrance);
      sKeys.put("layout/item_head_app_entrance_0", R.layout.item_head_app_entrance);
      sKeys.put("layout/item_head_entrance_0", R.layout.item_head_entrance);
      sKeys.put("layout/item_home_tab_0", R.layout.item_home_tab);
      sKeys.put("layout/item_homepage_content_0", R.layout.item_homepage_content);
      sKeys.put("layout/item_homepage_info_0", R.layout.item_homepage_info);
      sKeys.put("layout/item_homepage_info_thrid_0", R.layout.item_homepage_info_thrid);
      sKeys.put("layout/item_launch_bottom_0", R.layout.item_launch_bottom);
      sKeys.put("layout/item_toolbar_head_close_0", R.layout.item_toolbar_head_close);
      sKeys.put("layout/item_toolbar_head_close_third_0", R.layout.item_toolbar_head_close_third);
      sKeys.put("layout/item_toolbar_head_open_0", R.layout.item_toolbar_head_open);
      sKeys.put("layout/view_item_annount_card_0", R.layout.view_item_annount_card);
      // The order of these puts does not matter for a HashMap. Only the set of keys has to match
      // the tags accepted by the two switch methods.
      sKeys.put("layout/face_activity_0", R.layout.face_activity);
    }
  }
}
