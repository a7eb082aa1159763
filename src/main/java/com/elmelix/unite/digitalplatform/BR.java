/*
 * Holds the integer ids that binding classes compare against in setVariable to decide which layout
 * variable a caller is setting. Each name maps to one fixed int from 0 to 40 with no gaps. The
 * values must stay aligned with every class that switches on them.
 */
package com.elmelix.unite.digitalplatform;

/**
 * Binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup numbers them.
 */
public class BR {
  /**
   * Id 0 is reserved for _all, the id that stands for every bindable property at once, so real
   * variables start at 1.
   */
  public static final int _all = 0;
  public static final int adapter = 1;
  /**
   * Names that differ only in case or spelling, such as viewModel (2), viewmodel (7) and
   * viewMoudel (3), are separate ids. For example,
   * ActivityAnnountDetailBindingImpl.setVariable(BR.viewmodel, vm) returns false because that
   * class only accepts 2.
   */
  public static final int viewModel = 2;
  public static final int viewMoudel = 3;
  public static final int itemmodel = 4;
  public static final int fragViewModel = 5;
  public static final int click = 6;
  public static final int viewmodel = 7;
  public static final int detailmodel = 8;
  public static final int unReadSystemMsgsCountAdapt = 9;
  public static final int unReadAnnountCount = 10;
  public static final int msgCenterModel = 11;
  public static final int isFaceResigtered = 12;
  public static final int unReadTotalContent = 13;
  public static final int HeadRecycleItemViewModel = 14;
  public static final int launchSettingVM = 15;
  public static final int userScore = 16;
  public static final int bodyRecycleItemViewModel = 17;
  public static final int title = 18;
  public static final int faceVerifyModel = 19;
  public static final int view = 20;
  public static final int faceVerifyStep = 21;
  public static final int newEmpVM = 22;
  public static final int faceVerifyNoteVisible = 23;
  public static final int unReadThirdAppMsgCountAdapt = 24;
  public static final int unReadSystemMsgsCount = 25;
  public static final int level = 26;
  public static final int faceVerifyNote = 27;
  public static final int fixedEntriesViewModel = 28;
  public static final int emptyLayoutVisible = 29;
  public static final int myPartnerEmpty = 30;
  public static final int toolbarViewModel = 31;
  public static final int bindUserVM = 32;
  public static final int combatScore = 33;
  public static final int warningLineNum = 34;
  public static final int headRecycleItemViewModel = 35;
  public static final int unReadThirdAppMsgCount = 36;
  public static final int unReadUserNewsCountAdapt = 37;
  public static final int bottomViewModel = 38;
  public static final int unReadUserNewsCount = 39;
  public static final int unReadAnnountCountAdapt = 40;
}
