/*
 * Integer ids for the module's binding names: _all is fixed at 0 and the rest run from 1 up.
 * setVariable and notifyPropertyChanged compare ids against these constants, so every binding must
 * use the same values.
 */
package com.elmelix.unite.query;

/**
 * Ids of this module's bindable properties and layout variables, as its DataBinderMapperImpl names them.
 */
public class BR {
  /**
   * In change notifications, 0 stands for all properties at once.
   */
  public static final int _all = 0;
  public static final int postcodeEnd = 1;
  public static final int custClass = 2;
  public static final int city = 3;
  public static final int cityCode = 4;
  public static final int fee = 5;
  public static final int listener = 6;
  public static final int desCountryName = 7;
  public static final int menuName = 8;
  public static final int remark = 9;
  public static final int postcodeBegin = 10;
  public static final int stateInt = 11;
  public static final int isEnable = 12;
  public static final int desCityCode = 13;
  public static final int buttonViewModel = 14;
  public static final int srcCountryCode = 15;
  public static final int codFee = 16;
  public static final int province = 17;
  public static final int viewbean = 18;
  public static final int cityCodeKey = 19;
  public static final int text = 20;
  public static final int event = 21;
  public static final int goodsName = 22;
  public static final int viewresp = 23;
  public static final int goodsLimit = 24;
  public static final int desCityName = 25;
  public static final int visible = 26;
  /**
   * viewmodel, id 27, is the only variable that ActivityCustomerDetailBindingImpl accepts in
   * setVariable.
   */
  public static final int viewmodel = 27;
  public static final int custShow = 28;
  public static final int town = 29;
  public static final int goodsKey = 30;
  public static final int customerNumber = 31;
  public static final int custName = 32;
  public static final int custCode = 33;
  public static final int goodsType = 34;
  public static final int desCountryCode = 35;
  public static final int custTel = 36;
  public static final int custTelKey = 37;
  public static final int addrKey = 38;
  public static final int postCode = 39;
  public static final int menuImage = 40;
}
