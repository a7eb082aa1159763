/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and
 * answers the reverse lookups the data binding library asks a mapper for. getDataBinder first
 * translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 28.
 * It then requires the root view's tag to equal that layout's "layout/<name>_0" string before
 * constructing the binding class. getLayoutId goes the other way, from such a tag back to the
 * resource id through InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id
 * into its name through InnerBrLookup. All three tables are static, filled once by static
 * initializers and only read afterward, so adding a layout means updating a constant, both layout
 * tables and the switch together.
 */
package com.elmelix.unite.query;

import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elmelix.unite.query.databinding.ActivityCodBindingImpl;
import com.elmelix.unite.query.databinding.ActivityCusListBindingImpl;
import com.elmelix.unite.query.databinding.ActivityCustomerDetailBindingImpl;
import com.elmelix.unite.query.databinding.ActivityCustomercardBindingImpl;
import com.elmelix.unite.query.databinding.ActivityExchangeRateBindingImpl;
import com.elmelix.unite.query.databinding.ActivityLimitBindingImpl;
import com.elmelix.unite.query.databinding.ActivityMainBindingImpl;
import com.elmelix.unite.query.databinding.ActivityPortBindingImpl;
import com.elmelix.unite.query.databinding.ActivityPostcodeBindingImpl;
import com.elmelix.unite.query.databinding.ActivityPostcodeListBindingImpl;
import com.elmelix.unite.query.databinding.ActivityRouteBindingImpl;
import com.elmelix.unite.query.databinding.ActivityRouteDetailBindingImpl;
import com.elmelix.unite.query.databinding.ActivitySpecialStoredBindingImpl;
import com.elmelix.unite.query.databinding.BsPostcodeSelectBindingImpl;
import com.elmelix.unite.query.databinding.BsSelectCurrencyDialogBindingImpl;
import com.elmelix.unite.query.databinding.BsSelectLimitCountryDialogBindingImpl;
import com.elmelix.unite.query.databinding.FragmentMonthCustomerBindingImpl;
import com.elmelix.unite.query.databinding.FragmentScatteredCustomerBindingImpl;
import com.elmelix.unite.query.databinding.ItemBsAddressSelectBindingImpl;
import com.elmelix.unite.query.databinding.ItemLimitBindingImpl;
import com.elmelix.unite.query.databinding.ItemMainMenuBindingImpl;
import com.elmelix.unite.query.databinding.ItemPostCodeBindingImpl;
import com.elmelix.unite.query.databinding.ItemScatteredCusBindingImpl;
import com.elmelix.unite.query.databinding.ItemSelectCurrencyBindingImpl;
import com.elmelix.unite.query.databinding.ItemWaybillRouteBindingImpl;
import com.elmelix.unite.query.databinding.LayoutBottomButtonBindingImpl;
import com.elmelix.unite.query.databinding.SubExchangeConversionBindingImpl;
import com.elmelix.unite.query.databinding.SubQueryExchangeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here needs four entries kept in step: a LAYOUT_ constant, its row in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and its tag row in
 * InnerLayoutIdLookup. Without the switch case, getDataBinder returns null for that layout;
 * without the tag row, getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as a layout this mapper does not know; each number must be
   * unique within the range 1 to 28.
   */
  private static final int LAYOUT_ACTIVITYCOD = 1;

  private static final int LAYOUT_ACTIVITYCUSLIST = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERCARD = 4;

  private static final int LAYOUT_ACTIVITYEXCHANGERATE = 5;

  private static final int LAYOUT_ACTIVITYLIMIT = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYPORT = 8;

  private static final int LAYOUT_ACTIVITYPOSTCODE = 9;

  private static final int LAYOUT_ACTIVITYPOSTCODELIST = 10;

  private static final int LAYOUT_ACTIVITYROUTE = 11;

  private static final int LAYOUT_ACTIVITYROUTEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYSPECIALSTORED = 13;

  private static final int LAYOUT_BSPOSTCODESELECT = 14;

  private static final int LAYOUT_BSSELECTCURRENCYDIALOG = 15;

  private static final int LAYOUT_BSSELECTLIMITCOUNTRYDIALOG = 16;

  private static final int LAYOUT_FRAGMENTMONTHCUSTOMER = 17;

  private static final int LAYOUT_FRAGMENTSCATTEREDCUSTOMER = 18;

  private static final int LAYOUT_ITEMBSADDRESSSELECT = 19;

  private static final int LAYOUT_ITEMLIMIT = 20;

  private static final int LAYOUT_ITEMMAINMENU = 21;

  private static final int LAYOUT_ITEMPOSTCODE = 22;

  private static final int LAYOUT_ITEMSCATTEREDCUS = 23;

  private static final int LAYOUT_ITEMSELECTCURRENCY = 24;

  private static final int LAYOUT_ITEMWAYBILLROUTE = 25;

  private static final int LAYOUT_LAYOUTBOTTOMBUTTON = 26;

  private static final int LAYOUT_SUBEXCHANGECONVERSION = 27;

  private static final int LAYOUT_SUBQUERYEXCHANGE = 28;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ numbers above; the initial capacity
   * of 28 equals the number of rows put in, and SparseIntArray grows past it if rows are added.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(28);

  static {
    // Runs once when the class is initialized, before any instance exists, so the table is
    // complete before any getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cod, LAYOUT_ACTIVITYCOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cus_list, LAYOUT_ACTIVITYCUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_detail, LAYOUT_ACTIVITYCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customercard, LAYOUT_ACTIVITYCUSTOMERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_rate, LAYOUT_ACTIVITYEXCHANGERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limit, LAYOUT_ACTIVITYLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_port, LAYOUT_ACTIVITYPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_postcode, LAYOUT_ACTIVITYPOSTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_postcode_list, LAYOUT_ACTIVITYPOSTCODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route, LAYOUT_ACTIVITYROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_detail, LAYOUT_ACTIVITYROUTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_stored, LAYOUT_ACTIVITYSPECIALSTORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_postcode_select, LAYOUT_BSPOSTCODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_select_currency_dialog, LAYOUT_BSSELECTCURRENCYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_select_limit_country_dialog, LAYOUT_BSSELECTLIMITCOUNTRYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_month_customer, LAYOUT_FRAGMENTMONTHCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scattered_customer, LAYOUT_FRAGMENTSCATTEREDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bs_address_select, LAYOUT_ITEMBSADDRESSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_limit, LAYOUT_ITEMLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_code, LAYOUT_ITEMPOSTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scattered_cus, LAYOUT_ITEMSCATTEREDCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_currency, LAYOUT_ITEMSELECTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_waybill_route, LAYOUT_ITEMWAYBILLROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_button, LAYOUT_LAYOUTBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_exchange_conversion, LAYOUT_SUBEXCHANGECONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_query_exchange, LAYOUT_SUBQUERYEXCHANGE);
  }

  /**
   * Called with a layout's resource id and its root view; builds a new binding object on each
   * call, returns null for an unknown layout, and throws for a known layout whose root is untagged
   * or carries another tag.
   */
  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View view, int layoutId) {
    // A resource id with no row here, such as a layout from another module, yields 0, skips every
    // check and ends in the null return below, so an unknown layout never throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // view is dereferenced without a check, so a null view throws NullPointerException for a
      // known layout, while for an unknown layout the view is never touched.
      final Object tag = view.getTag();
      // Only a missing tag is rejected here; a tag with the wrong value is caught by the layout's
      // case and raises IllegalArgumentException instead of this RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.activity_main maps to 7, so the view's tag must equal
      // "layout/activity_main_0" and an ActivityMainBindingImpl is built on the view; a tag such
      // as "layout/activity_main_1" throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOD: {
          // equals is called on the string literal, so a tag that is not a String fails the
          // comparison and reaches the throw rather than raising ClassCastException.
          if("layout/activity_cod_0".equals(tag)) {
            return new ActivityCodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSLIST: {
          if("layout/activity_cus_list_0".equals(tag)) {
            return new ActivityCusListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERDETAIL: {
          if("layout/activity_customer_detail_0".equals(tag)) {
            return new ActivityCustomerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERCARD: {
          if("layout/activity_customercard_0".equals(tag)) {
            return new ActivityCustomercardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customercard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGERATE: {
          if("layout/activity_exchange_rate_0".equals(tag)) {
            return new ActivityExchangeRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIMIT: {
          if("layout/activity_limit_0".equals(tag)) {
            return new ActivityLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORT: {
          if("layout/activity_port_0".equals(tag)) {
            return new ActivityPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCODE: {
          if("layout/activity_postcode_0".equals(tag)) {
            return new ActivityPostcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_postcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCODELIST: {
          if("layout/activity_postcode_list_0".equals(tag)) {
            return new ActivityPostcodeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_postcode_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTE: {
          if("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEDETAIL: {
          if("layout/activity_route_detail_0".equals(tag)) {
            return new ActivityRouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALSTORED: {
          if("layout/activity_special_stored_0".equals(tag)) {
            return new ActivitySpecialStoredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_stored is invalid. Received: " + tag);
        }
        case  LAYOUT_BSPOSTCODESELECT: {
          if("layout/bs_postcode_select_0".equals(tag)) {
            return new BsPostcodeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_postcode_select is invalid. Received: " + tag);
        }
        case  LAYOUT_BSSELECTCURRENCYDIALOG: {
          if("layout/bs_select_currency_dialog_0".equals(tag)) {
            return new BsSelectCurrencyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_currency_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BSSELECTLIMITCOUNTRYDIALOG: {
          if("layout/bs_select_limit_country_dialog_0".equals(tag)) {
            return new BsSelectLimitCountryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_select_limit_country_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONTHCUSTOMER: {
          if("layout/fragment_month_customer_0".equals(tag)) {
            return new FragmentMonthCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_month_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCATTEREDCUSTOMER: {
          if("layout/fragment_scattered_customer_0".equals(tag)) {
            return new FragmentScatteredCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scattered_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBSADDRESSSELECT: {
          if("layout/item_bs_address_select_0".equals(tag)) {
            return new ItemBsAddressSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bs_address_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIMIT: {
          if("layout/item_limit_0".equals(tag)) {
            return new ItemLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if("layout/item_main_menu_0".equals(tag)) {
            return new ItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCODE: {
          if("layout/item_post_code_0".equals(tag)) {
            return new ItemPostCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCATTEREDCUS: {
          if("layout/item_scattered_cus_0".equals(tag)) {
            return new ItemScatteredCusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scattered_cus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCURRENCY: {
          if("layout/item_select_currency_0".equals(tag)) {
            return new ItemSelectCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWAYBILLROUTE: {
          if("layout/item_waybill_route_0".equals(tag)) {
            return new ItemWaybillRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_waybill_route is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMBUTTON: {
          if("layout/layout_bottom_button_0".equals(tag)) {
            return new LayoutBottomButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBEXCHANGECONVERSION: {
          if("layout/sub_exchange_conversion_0".equals(tag)) {
            return new SubExchangeConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_exchange_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBQUERYEXCHANGE: {
          if("layout/sub_query_exchange_0".equals(tag)) {
            return new SubQueryExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_query_exchange is invalid. Received: " + tag);
        }
      }
    }
    // Every local number put into the table has a case that either returns or throws, so null is
    // returned only when the resource id had no row in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // Handles a layout whose root is several views; a null or empty array returns null before any
    // lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a known layout a missing tag throws, and otherwise
      // every path here ends in null, since this method builds no binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a layout resource id as a plain int; the Integer is unboxed only after its null check,
   * so an unknown tag cannot cause a NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away; the lookup would give the same 0, because no key in the
    // map is null.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_limit_0" returns R.layout.item_limit, while a tag from another module,
    // or one with a different suffix, finds no entry and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 40 have names; any other id, including a negative one, gets null from
    // SparseArray.get, and that null is returned to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh base-adapters mapper is created on every call and returned as the only entry, which
    // is why the list is sized for one element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 41 names keyed by the numbers 0 to 40; because it is a separate nested class, its static
   * block runs only when convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(42);

    static {
      // Number 0 maps to "_all", and the numbers run without gaps up to 40, so the count of put
      // calls equals the highest number plus one.
      sKeys.put(0, "_all");
      sKeys.put(1, "postcodeEnd");
      sKeys.put(2, "custClass");
      sKeys.put(3, "city");
      sKeys.put(4, "cityCode");
      sKeys.put(5, "fee");
      sKeys.put(6, "listener");
      sKeys.put(7, "desCountryName");
      sKeys.put(8, "menuName");
      sKeys.put(9, "remark");
      sKeys.put(10, "postcodeBegin");
      sKeys.put(11, "stateInt");
      sKeys.put(12, "isEnable");
      sKeys.put(13, "desCityCode");
      sKeys.put(14, "buttonViewModel");
      sKeys.put(15, "srcCountryCode");
      sKeys.put(16, "codFee");
      sKeys.put(17, "province");
      sKeys.put(18, "viewbean");
      sKeys.put(19, "cityCodeKey");
      sKeys.put(20, "text");
      sKeys.put(21, "event");
      sKeys.put(22, "goodsName");
      sKeys.put(23, "viewresp");
      sKeys.put(24, "goodsLimit");
      sKeys.put(25, "desCityName");
      sKeys.put(26, "visible");
      sKeys.put(27, "viewmodel");
      sKeys.put(28, "custShow");
      sKeys.put(29, "town");
      sKeys.put(30, "goodsKey");
      sKeys.put(31, "customerNumber");
      sKeys.put(32, "custName");
      sKeys.put(33, "custCode");
      sKeys.put(34, "goodsType");
      sKeys.put(35, "desCountryCode");
      sKeys.put(36, "custTel");
      sKeys.put(37, "custTelKey");
      sKeys.put(38, "addrKey");
      sKeys.put(39, "postCode");
      sKeys.put(40, "menuImage");
    }
  }

  /**
   * Reverse of the switch in getDataBinder: each key must match, character for character, the tag
   * that getDataBinder compares against, or a tag accepted there would map to 0 here. The table is
   * built only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for one row per layout, 28, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/activity_cod_0", R.layout.activity_cod);
      sKeys.put("layout/activity_cus_list_0", R.layout.activity_cus_list);
      sKeys.put("layout/activity_customer_detail_0", R.layout.activity_customer_detail);
      sKeys.put("layout/activity_customercard_0", R.layout.activity_customercard);
      sKeys.put("layout/activity_exchange_rate_0", R.layout.activity_exchange_rate);
      sKeys.put("layout/activity_limit_0", R.layout.activity_limit);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_port_0", R.layout.activity_port);
      sKeys.put("layout/activity_postcode_0", R.layout.activity_postcode);
      sKeys.put("layout/activity_postcode_list_0", R.layout.activity_postcode_list);
      sKeys.put("layout/activity_route_0", R.layout.activity_route);
      sKeys.put("layout/activity_route_detail_0", R.layout.activity_route_detail);
      sKeys.put("layout/activity_special_stored_0", R.layout.activity_special_stored);
      sKeys.put("layout/bs_postcode_select_0", R.layout.bs_postcode_select);
      sKeys.put("layout/bs_select_currency_dialog_0", R.layout.bs_select_currency_dialog);
      sKeys.put("layout/bs_select_limit_country_dialog_0", R.layout.bs_select_limit_country_dialog);
      sKeys.put("layout/fragment_month_customer_0", R.layout.fragment_month_customer);
      sKeys.put("layout/fragment_scattered_customer_0", R.layout.fragment_scattered_customer);
      sKeys.put("layout/item_bs_address_select_0", R.layout.item_bs_address_select);
      sKeys.put("layout/item_limit_0", R.layout.item_limit);
      sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
      sKeys.put("layout/item_post_code_0", R.layout.item_post_code);
      sKeys.put("layout/item_scattered_cus_0", R.layout.item_scattered_cus);
      sKeys.put("layout/item_select_currency_0", R.layout.item_select_currency);
      sKeys.put("layout/item_waybill_route_0", R.layout.item_waybill_route);
      sKeys.put("layout/layout_bottom_button_0", R.layout.layout_bottom_button);
      sKeys.put("layout/sub_exchange_conversion_0", R.layout.sub_exchange_conversion);
      sKeys.put("layout/sub_query_exchange_0", R.layout.sub_query_exchange);
    }
  }
}
