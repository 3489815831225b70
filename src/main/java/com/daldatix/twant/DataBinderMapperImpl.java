/*
 * Connects this module's data-binding layouts to their binding classes, and maps tag strings and
 * BR ids back to layout ids and variable names. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense local id from 1 to 70. That local id picks one of two
 * helper switch methods, in groups of fifty, and the helper compares the root view's tag with the
 * expected "layout/<name>_0" string before it constructs the binding. Two nested holders answer
 * the reverse questions, tag string to layout id and BR id to name, and each builds its map on
 * first use. All tables are static and are filled once during class initialization; no method
 * changes them afterwards.
 */
package com.daldatix.twant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatix.twant.databinding.ActivityLoginBindingImpl;
import com.daldatix.twant.databinding.ApplicationRefundFragmentBindingImpl;
import com.daldatix.twant.databinding.CategoryCommodityBrandMenuItemBindingImpl;
import com.daldatix.twant.databinding.CategoryCommodityTableItemBindingImpl;
import com.daldatix.twant.databinding.CategoryHeadItemBindingImpl;
import com.daldatix.twant.databinding.CloseZoneTopItemBindingImpl;
import com.daldatix.twant.databinding.CouponActivityListFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponInfoWighetBindingImpl;
import com.daldatix.twant.databinding.CouponListItemWighetBindingImpl;
import com.daldatix.twant.databinding.CouponOrderConfirmFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponOrderConfirmItemBindingImpl;
import com.daldatix.twant.databinding.CouponOrderDetailFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponOrderListFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponOrderListItemBindingImpl;
import com.daldatix.twant.databinding.CouponPayResultFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponRefundDetailFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponStoreDetailFragmentBindingImpl;
import com.daldatix.twant.databinding.CouponStoreItemBindingImpl;
import com.daldatix.twant.databinding.FragmentBlankBindingImpl;
import com.daldatix.twant.databinding.FragmentCircleBindingImpl;
import com.daldatix.twant.databinding.FragmentHotzoneBindingImpl;
import com.daldatix.twant.databinding.FragmentImGoodsPageBindingImpl;
import com.daldatix.twant.databinding.FragmentItemListBindingImpl;
import com.daldatix.twant.databinding.FragmentLabBindingImpl;
import com.daldatix.twant.databinding.FragmentMallBindingImpl;
import com.daldatix.twant.databinding.FragmentSearchResultBindingImpl;
import com.daldatix.twant.databinding.FragmentV2HomeBindingImpl;
import com.daldatix.twant.databinding.GoHouseListFragmentBindingImpl;
import com.daldatix.twant.databinding.GoIntermediaryListFragmentBindingImpl;
import com.daldatix.twant.databinding.GoPlaceholderNoDataBindingImpl;
import com.daldatix.twant.databinding.GoPropertyDetailFragmentBindingImpl;
import com.daldatix.twant.databinding.GoSearchResultListFragmentBindingImpl;
import com.daldatix.twant.databinding.IcPlaceholderNoDataBindingImpl;
import com.daldatix.twant.databinding.ImGoodsLayoutBindingImpl;
import com.daldatix.twant.databinding.ImGoodsListItemBindingImpl;
import com.daldatix.twant.databinding.ImOrdersLayoutBindingImpl;
import com.daldatix.twant.databinding.ImStoreOrderItemBindingImpl;
import com.daldatix.twant.databinding.ImageSquareItemBindingImpl;
import com.daldatix.twant.databinding.ItemHotZoneVoBindingImpl;
import com.daldatix.twant.databinding.ItemHouseVoBindingImpl;
import com.daldatix.twant.databinding.ItemTimeContentBindingImpl;
import com.daldatix.twant.databinding.LayoutHistoryLoginBindingImpl;
import com.daldatix.twant.databinding.LayoutZoneItemBindingImpl;
import com.daldatix.twant.databinding.MessageLoginLayoutBindingImpl;
import com.daldatix.twant.databinding.MoonVoucherListItemBindingImpl;
import com.daldatix.twant.databinding.OAuthLoginBindMobileLayoutBindingImpl;
import com.daldatix.twant.databinding.PageCategoryCommodityBindingImpl;
import com.daldatix.twant.databinding.PasswordFindLayoutBindingImpl;
import com.daldatix.twant.databinding.PasswordLoginLayoutBindingImpl;
import com.daldatix.twant.databinding.PopupCancelAfterVerficationBindingImpl;
import com.daldatix.twant.databinding.PopupCancelAfterVerficationListBindingImpl;
import com.daldatix.twant.databinding.PopupMoonVoucherListBindingImpl;
import com.daldatix.twant.databinding.RandomFriendListItemBindingImpl;
import com.daldatix.twant.databinding.RandomFriendListLayoutBindingImpl;
import com.daldatix.twant.databinding.RlFootItemBindingImpl;
import com.daldatix.twant.databinding.RlTitleWightBindingImpl;
import com.daldatix.twant.databinding.SearchHistoryPopupBindingImpl;
import com.daldatix.twant.databinding.SearchSuggestionItemBindingImpl;
import com.daldatix.twant.databinding.SecKillListNormalItemBindingImpl;
import com.daldatix.twant.databinding.SellerAddGoodBasicLayoutBindingImpl;
import com.daldatix.twant.databinding.SellerEditFeaturesLayoutBindingImpl;
import com.daldatix.twant.databinding.SellerGoodsItemBindingImpl;
import com.daldatix.twant.databinding.SellerGoodsItemUnswipeBindingImpl;
import com.daldatix.twant.databinding.ShopCouponStoreListFragmentBindingImpl;
import com.daldatix.twant.databinding.SimpleGoodDisplayItemBindingImpl;
import com.daldatix.twant.databinding.SimpleRvListBindingImpl;
import com.daldatix.twant.databinding.SmartListViewBindingImpl;
import com.daldatix.twant.databinding.StoreInfoWighetBindingImpl;
import com.daldatix.twant.databinding.VerificationGoodsItemBindingImpl;
import com.daldatix.twant.databinding.ZoneGoodsListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields, so any two instances behave the same. Every lookup reads only the
 * static tables in this class and its two nested holders.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 70 with no gaps, in the same order as the static block and the switch
   * cases. 0 is left unused because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not in this table". These are compile-time constants, which is what
   * lets them serve as case labels in the helper switches. A new layout needs a fresh constant, a
   * put in the static block, a case in the matching helper and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_APPLICATIONREFUNDFRAGMENT = 2;

  private static final int LAYOUT_CATEGORYCOMMODITYBRANDMENUITEM = 3;

  private static final int LAYOUT_CATEGORYCOMMODITYTABLEITEM = 4;

  private static final int LAYOUT_CATEGORYHEADITEM = 5;

  private static final int LAYOUT_CLOSEZONETOPITEM = 6;

  private static final int LAYOUT_COUPONACTIVITYLISTFRAGMENT = 7;

  private static final int LAYOUT_COUPONINFOWIGHET = 8;

  private static final int LAYOUT_COUPONLISTITEMWIGHET = 9;

  private static final int LAYOUT_COUPONORDERCONFIRMFRAGMENT = 10;

  private static final int LAYOUT_COUPONORDERCONFIRMITEM = 11;

  private static final int LAYOUT_COUPONORDERDETAILFRAGMENT = 12;

  private static final int LAYOUT_COUPONORDERLISTFRAGMENT = 13;

  private static final int LAYOUT_COUPONORDERLISTITEM = 14;

  private static final int LAYOUT_COUPONPAYRESULTFRAGMENT = 15;

  private static final int LAYOUT_COUPONREFUNDDETAILFRAGMENT = 16;

  private static final int LAYOUT_COUPONSTOREDETAILFRAGMENT = 17;

  private static final int LAYOUT_COUPONSTOREITEM = 18;

  /**
   * Id 19 sits in the first group like every id up to 50. Its helper is chosen only by arithmetic
   * on the number, not by the layout's name.
   */
  private static final int LAYOUT_FRAGMENTBLANK = 19;

  private static final int LAYOUT_FRAGMENTCIRCLE = 20;

  private static final int LAYOUT_FRAGMENTHOTZONE = 21;

  private static final int LAYOUT_FRAGMENTIMGOODSPAGE = 22;

  private static final int LAYOUT_FRAGMENTITEMLIST = 23;

  private static final int LAYOUT_FRAGMENTLAB = 24;

  private static final int LAYOUT_FRAGMENTMALL = 25;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 26;

  private static final int LAYOUT_FRAGMENTV2HOME = 27;

  private static final int LAYOUT_GOHOUSELISTFRAGMENT = 28;

  private static final int LAYOUT_GOINTERMEDIARYLISTFRAGMENT = 29;

  private static final int LAYOUT_GOPLACEHOLDERNODATA = 30;

  private static final int LAYOUT_GOPROPERTYDETAILFRAGMENT = 31;

  private static final int LAYOUT_GOSEARCHRESULTLISTFRAGMENT = 32;

  /**
   * The ids 30 and 33 belong to two separate placeholder layouts. Each has its own tag string and
   * binding class, so neither can stand in for the other.
   */
  private static final int LAYOUT_ICPLACEHOLDERNODATA = 33;

  private static final int LAYOUT_IMGOODSLAYOUT = 34;

  private static final int LAYOUT_IMGOODSLISTITEM = 35;

  private static final int LAYOUT_IMORDERSLAYOUT = 36;

  private static final int LAYOUT_IMSTOREORDERITEM = 37;

  private static final int LAYOUT_IMAGESQUAREITEM = 38;

  private static final int LAYOUT_ITEMHOTZONEVO = 39;

  private static final int LAYOUT_ITEMHOUSEVO = 40;

  private static final int LAYOUT_ITEMTIMECONTENT = 41;

  private static final int LAYOUT_LAYOUTHISTORYLOGIN = 42;

  private static final int LAYOUT_LAYOUTZONEITEM = 43;

  private static final int LAYOUT_MESSAGELOGINLAYOUT = 44;

  private static final int LAYOUT_MOONVOUCHERLISTITEM = 45;

  private static final int LAYOUT_OAUTHLOGINBINDMOBILELAYOUT = 46;

  private static final int LAYOUT_PAGECATEGORYCOMMODITY = 47;

  private static final int LAYOUT_PASSWORDFINDLAYOUT = 48;

  private static final int LAYOUT_PASSWORDLOGINLAYOUT = 49;

  /**
   * Id 50 is the last one routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_POPUPCANCELAFTERVERFICATION = 50;

  /**
   * Id 51 starts the second group, since (51 - 1) / 50 = 1. It and every id up to 70 are handled
   * by internalGetViewDataBinding1, even though its layout name directly follows the one for id
   * 50.
   */
  private static final int LAYOUT_POPUPCANCELAFTERVERFICATIONLIST = 51;

  private static final int LAYOUT_POPUPMOONVOUCHERLIST = 52;

  private static final int LAYOUT_RANDOMFRIENDLISTITEM = 53;

  private static final int LAYOUT_RANDOMFRIENDLISTLAYOUT = 54;

  private static final int LAYOUT_RLFOOTITEM = 55;

  private static final int LAYOUT_RLTITLEWIGHT = 56;

  private static final int LAYOUT_SEARCHHISTORYPOPUP = 57;

  private static final int LAYOUT_SEARCHSUGGESTIONITEM = 58;

  private static final int LAYOUT_SECKILLLISTNORMALITEM = 59;

  private static final int LAYOUT_SELLERADDGOODBASICLAYOUT = 60;

  private static final int LAYOUT_SELLEREDITFEATURESLAYOUT = 61;

  private static final int LAYOUT_SELLERGOODSITEM = 62;

  private static final int LAYOUT_SELLERGOODSITEMUNSWIPE = 63;

  private static final int LAYOUT_SHOPCOUPONSTORELISTFRAGMENT = 64;

  private static final int LAYOUT_SIMPLEGOODDISPLAYITEM = 65;

  private static final int LAYOUT_SIMPLERVLIST = 66;

  private static final int LAYOUT_SMARTLISTVIEW = 67;

  private static final int LAYOUT_STOREINFOWIGHET = 68;

  private static final int LAYOUT_VERIFICATIONGOODSITEM = 69;

  /**
   * Highest local id. The value 70 matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * the tag map, so both are sized for every entry.
   */
  private static final int LAYOUT_ZONEGOODSLISTITEM = 70;

  /**
   * Keyed by R.layout id, with the local id as the value. Looking up an id that is not in the
   * table gives 0, which is below every local id, so a layout from elsewhere is recognised without
   * a separate containsKey call.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Filled once when the class is initialized, before any instance method can run. Each put
    // pairs a layout with the constant of the same name. Pairing a layout with the wrong constant
    // would make the helper compare the view against another layout's tag and throw
    // IllegalArgumentException for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_refund_fragment, LAYOUT_APPLICATIONREFUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_commodity_brand_menu_item, LAYOUT_CATEGORYCOMMODITYBRANDMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_commodity_table_item, LAYOUT_CATEGORYCOMMODITYTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_head_item, LAYOUT_CATEGORYHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_zone_top_item, LAYOUT_CLOSEZONETOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_activity_list_fragment, LAYOUT_COUPONACTIVITYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_info_wighet, LAYOUT_COUPONINFOWIGHET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_list_item_wighet, LAYOUT_COUPONLISTITEMWIGHET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_order_confirm_fragment, LAYOUT_COUPONORDERCONFIRMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_order_confirm_item, LAYOUT_COUPONORDERCONFIRMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_order_detail_fragment, LAYOUT_COUPONORDERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_order_list_fragment, LAYOUT_COUPONORDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_order_list_item, LAYOUT_COUPONORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_pay_result_fragment, LAYOUT_COUPONPAYRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_refund_detail_fragment, LAYOUT_COUPONREFUNDDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_store_detail_fragment, LAYOUT_COUPONSTOREDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_store_item, LAYOUT_COUPONSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank, LAYOUT_FRAGMENTBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle, LAYOUT_FRAGMENTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotzone, LAYOUT_FRAGMENTHOTZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_goods_page, LAYOUT_FRAGMENTIMGOODSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list, LAYOUT_FRAGMENTITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab, LAYOUT_FRAGMENTLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall, LAYOUT_FRAGMENTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_home, LAYOUT_FRAGMENTV2HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_house_list_fragment, LAYOUT_GOHOUSELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_intermediary_list_fragment, LAYOUT_GOINTERMEDIARYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_placeholder_no_data, LAYOUT_GOPLACEHOLDERNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_property_detail_fragment, LAYOUT_GOPROPERTYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_search_result_list_fragment, LAYOUT_GOSEARCHRESULTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_placeholder_no_data, LAYOUT_ICPLACEHOLDERNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_goods_layout, LAYOUT_IMGOODSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_goods_list_item, LAYOUT_IMGOODSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_orders_layout, LAYOUT_IMORDERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_store_order_item, LAYOUT_IMSTOREORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_square_item, LAYOUT_IMAGESQUAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_zone_vo, LAYOUT_ITEMHOTZONEVO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_house_vo, LAYOUT_ITEMHOUSEVO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_content, LAYOUT_ITEMTIMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_login, LAYOUT_LAYOUTHISTORYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zone_item, LAYOUT_LAYOUTZONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_login_layout, LAYOUT_MESSAGELOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moon_voucher_list_item, LAYOUT_MOONVOUCHERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_auth_login_bind_mobile_layout, LAYOUT_OAUTHLOGINBINDMOBILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_category_commodity, LAYOUT_PAGECATEGORYCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_find_layout, LAYOUT_PASSWORDFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_login_layout, LAYOUT_PASSWORDLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_cancel_after_verfication, LAYOUT_POPUPCANCELAFTERVERFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_cancel_after_verfication_list, LAYOUT_POPUPCANCELAFTERVERFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_moon_voucher_list, LAYOUT_POPUPMOONVOUCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.random_friend_list_item, LAYOUT_RANDOMFRIENDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.random_friend_list_layout, LAYOUT_RANDOMFRIENDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rl_foot_item, LAYOUT_RLFOOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rl_title_wight, LAYOUT_RLTITLEWIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_popup, LAYOUT_SEARCHHISTORYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_item, LAYOUT_SEARCHSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sec_kill_list_normal_item, LAYOUT_SECKILLLISTNORMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_add_good_basic_layout, LAYOUT_SELLERADDGOODBASICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_edit_features_layout, LAYOUT_SELLEREDITFEATURESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_goods_item, LAYOUT_SELLERGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_goods_item_unswipe, LAYOUT_SELLERGOODSITEMUNSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_coupon_store_list_fragment, LAYOUT_SHOPCOUPONSTORELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_good_display_item, LAYOUT_SIMPLEGOODDISPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_rv_list, LAYOUT_SIMPLERVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_list_view, LAYOUT_SMARTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_info_wighet, LAYOUT_STOREINFOWIGHET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_goods_item, LAYOUT_VERIFICATIONGOODSITEM);
    // Last of the 70 puts; the count matches the capacity and the highest constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zone_goods_list_item, LAYOUT_ZONEGOODSLISTITEM);
  }

  /**
   * Returns the binding for a layout with a single root view. A layout id missing from the table
   * returns null without the tag being read. A known id whose root has a null tag throws
   * RuntimeException, and a known id with the wrong tag throws IllegalArgumentException from the
   * helper. Example: R.layout.rl_foot_item maps to 55, and (55 - 1) / 50 = 1, so
   * internalGetViewDataBinding1 requires the tag "layout/rl_foot_item_0" and builds
   * RlFootItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys give 0 from SparseIntArray, so this one lookup both decides whether the layout
    // is listed here and supplies its local id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed here, so a view from any other
      // layout needs no tag for this call to return null.
      final Object tag = view.getTag();
      // Null is rejected with a plain RuntimeException before the helper is chosen, which lets the
      // helpers assume a non-null tag. A wrong non-null tag is caught later and gets
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 ids; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Local ids run from 1 to 70, so methodIndex is only 0 or 1. Id 1 gives 0 / 50 = 0, id 50
      // gives 49 / 50 = 0, id 51 gives 50 / 50 = 1 and id 70 gives 69 / 50 = 1. Without the
      // subtraction, id 50 would give 1 and fall into the second helper, which has no case for it.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 70. There is no case for 2 or above, and no local id yields one while the
        // highest id is 70.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table, or when methodIndex matches no case. The
    // caller gets null rather than an exception.
    return null;
  }

  /**
   * The overload for layouts whose root is several views. For a known layout id it requires the
   * first view to have a tag and throws RuntimeException if it does not. Every path that returns
   * gives null, so no binding is built here from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null or empty first keeps views[0] below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same test as the single-view overload: 0 means the layout id is absent from the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the helpers' tag check: turns a tag such as "layout/rl_foot_item_0" into
   * R.layout.rl_foot_item. A null or unmatched tag gives 0, the same not-found value
   * INTERNAL_LAYOUT_ID_LOOKUP uses. Matching is exact and case-sensitive, so
   * "layout/rl_foot_item_1" or "Layout/rl_foot_item_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder's map is not built
    // for this case.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static block, which builds the 70-entry map
    // once; later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null value, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its variable name through InnerBrLookup, for example 6 to "viewModel" and 9 to
   * "vo". Ids outside 0 to 9 give null, as SparseArray.get does for absent keys, and no exception
   * is thrown. As with getLayoutId, the first call builds the holder's table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of six mapper instances on every call: the AndroidX base adapters mapper and
   * five mappers from other packages. The capacity of 6 equals the number of adds, so the list
   * never grows while it is filled. Nothing is cached, so each call returns a separate list with
   * separate instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daldatix.ft_login.DataBinderMapperImpl());
    result.add(new com.belnoren.lib_common.DataBinderMapperImpl());
    result.add(new com.lyrebirdstudio.aspectratiorecyclerviewlib.DataBinderMapperImpl());
    result.add(new com.lyrebirdstudio.croppylib.DataBinderMapperImpl());
    result.add(new com.wzq.mvvmsmart.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case accepts only its exact tag string and
   * constructs the matching binding class from the given component and root view. Any other tag,
   * including a non-String object, fails equals and throws IllegalArgumentException naming the
   * layout and the tag received. The tag is not null here because getDataBinder has already thrown
   * for null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case either returns or throws, so no case falls through to the next.
    switch(localizedLayoutId) {
      // Example: activity_login is local id 1. A root tagged "layout/activity_login_0" yields
      // ActivityLoginBindingImpl, but a root tagged "layout/fragment_mall_0" throws here, even
      // though that tag is the valid one for id 25.
      case  LAYOUT_ACTIVITYLOGIN: {
        // The comparison is String.equals called on the literal, so a tag of any other type is
        // simply unequal and reaches the throw instead of causing a ClassCastException.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // String concatenation puts the tag's toString() into the message, so the actual tag found
        // on the root appears next to the expected layout name.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLICATIONREFUNDFRAGMENT: {
        if ("layout/application_refund_fragment_0".equals(tag)) {
          return new ApplicationRefundFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_refund_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYCOMMODITYBRANDMENUITEM: {
        if ("layout/category_commodity_brand_menu_item_0".equals(tag)) {
          return new CategoryCommodityBrandMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_commodity_brand_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYCOMMODITYTABLEITEM: {
        if ("layout/category_commodity_table_item_0".equals(tag)) {
          return new CategoryCommodityTableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_commodity_table_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYHEADITEM: {
        if ("layout/category_head_item_0".equals(tag)) {
          return new CategoryHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLOSEZONETOPITEM: {
        if ("layout/close_zone_top_item_0".equals(tag)) {
          return new CloseZoneTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_zone_top_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONACTIVITYLISTFRAGMENT: {
        if ("layout/coupon_activity_list_fragment_0".equals(tag)) {
          return new CouponActivityListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_activity_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONINFOWIGHET: {
        if ("layout/coupon_info_wighet_0".equals(tag)) {
          return new CouponInfoWighetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_info_wighet is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONLISTITEMWIGHET: {
        if ("layout/coupon_list_item_wighet_0".equals(tag)) {
          return new CouponListItemWighetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_list_item_wighet is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONORDERCONFIRMFRAGMENT: {
        if ("layout/coupon_order_confirm_fragment_0".equals(tag)) {
          return new CouponOrderConfirmFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_order_confirm_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONORDERCONFIRMITEM: {
        if ("layout/coupon_order_confirm_item_0".equals(tag)) {
          return new CouponOrderConfirmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_order_confirm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONORDERDETAILFRAGMENT: {
        if ("layout/coupon_order_detail_fragment_0".equals(tag)) {
          return new CouponOrderDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_order_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONORDERLISTFRAGMENT: {
        if ("layout/coupon_order_list_fragment_0".equals(tag)) {
          return new CouponOrderListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_order_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONORDERLISTITEM: {
        if ("layout/coupon_order_list_item_0".equals(tag)) {
          return new CouponOrderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_order_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONPAYRESULTFRAGMENT: {
        if ("layout/coupon_pay_result_fragment_0".equals(tag)) {
          return new CouponPayResultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_pay_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONREFUNDDETAILFRAGMENT: {
        if ("layout/coupon_refund_detail_fragment_0".equals(tag)) {
          return new CouponRefundDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_refund_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONSTOREDETAILFRAGMENT: {
        if ("layout/coupon_store_detail_fragment_0".equals(tag)) {
          return new CouponStoreDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_store_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONSTOREITEM: {
        if ("layout/coupon_store_item_0".equals(tag)) {
          return new CouponStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLANK: {
        if ("layout/fragment_blank_0".equals(tag)) {
          return new FragmentBlankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCIRCLE: {
        if ("layout/fragment_circle_0".equals(tag)) {
          return new FragmentCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTZONE: {
        if ("layout/fragment_hotzone_0".equals(tag)) {
          return new FragmentHotzoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotzone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGOODSPAGE: {
        if ("layout/fragment_im_goods_page_0".equals(tag)) {
          return new FragmentImGoodsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_goods_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMLIST: {
        if ("layout/fragment_item_list_0".equals(tag)) {
          return new FragmentItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAB: {
        if ("layout/fragment_lab_0".equals(tag)) {
          return new FragmentLabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMALL: {
        if ("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULT: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2HOME: {
        if ("layout/fragment_v2_home_0".equals(tag)) {
          return new FragmentV2HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_home is invalid. Received: " + tag);
      }
      case  LAYOUT_GOHOUSELISTFRAGMENT: {
        if ("layout/go_house_list_fragment_0".equals(tag)) {
          return new GoHouseListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for go_house_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOINTERMEDIARYLISTFRAGMENT: {
        if ("layout/go_intermediary_list_fragment_0".equals(tag)) {
          return new GoIntermediaryListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for go_intermediary_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOPLACEHOLDERNODATA: {
        if ("layout/go_placeholder_no_data_0".equals(tag)) {
          return new GoPlaceholderNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for go_placeholder_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_GOPROPERTYDETAILFRAGMENT: {
        if ("layout/go_property_detail_fragment_0".equals(tag)) {
          return new GoPropertyDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for go_property_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOSEARCHRESULTLISTFRAGMENT: {
        if ("layout/go_search_result_list_fragment_0".equals(tag)) {
          return new GoSearchResultListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for go_search_result_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICPLACEHOLDERNODATA: {
        if ("layout/ic_placeholder_no_data_0".equals(tag)) {
          return new IcPlaceholderNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ic_placeholder_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGOODSLAYOUT: {
        if ("layout/im_goods_layout_0".equals(tag)) {
          return new ImGoodsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_goods_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGOODSLISTITEM: {
        if ("layout/im_goods_list_item_0".equals(tag)) {
          return new ImGoodsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_goods_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMORDERSLAYOUT: {
        if ("layout/im_orders_layout_0".equals(tag)) {
          return new ImOrdersLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_orders_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMSTOREORDERITEM: {
        if ("layout/im_store_order_item_0".equals(tag)) {
          return new ImStoreOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_store_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGESQUAREITEM: {
        if ("layout/image_square_item_0".equals(tag)) {
          return new ImageSquareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_square_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTZONEVO: {
        if ("layout/item_hot_zone_vo_0".equals(tag)) {
          return new ItemHotZoneVoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_zone_vo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOUSEVO: {
        if ("layout/item_house_vo_0".equals(tag)) {
          return new ItemHouseVoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_house_vo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMECONTENT: {
        if ("layout/item_time_content_0".equals(tag)) {
          return new ItemTimeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHISTORYLOGIN: {
        if ("layout/layout_history_login_0".equals(tag)) {
          return new LayoutHistoryLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZONEITEM: {
        if ("layout/layout_zone_item_0".equals(tag)) {
          return new LayoutZoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zone_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGELOGINLAYOUT: {
        if ("layout/message_login_layout_0".equals(tag)) {
          return new MessageLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MOONVOUCHERLISTITEM: {
        if ("layout/moon_voucher_list_item_0".equals(tag)) {
          return new MoonVoucherListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for moon_voucher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OAUTHLOGINBINDMOBILELAYOUT: {
        if ("layout/o_auth_login_bind_mobile_layout_0".equals(tag)) {
          return new OAuthLoginBindMobileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for o_auth_login_bind_mobile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGECATEGORYCOMMODITY: {
        if ("layout/page_category_commodity_0".equals(tag)) {
          return new PageCategoryCommodityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_category_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSWORDFINDLAYOUT: {
        if ("layout/password_find_layout_0".equals(tag)) {
          return new PasswordFindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_find_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSWORDLOGINLAYOUT: {
        if ("layout/password_login_layout_0".equals(tag)) {
          return new PasswordLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_login_layout is invalid. Received: " + tag);
      }
      // Local id 50 closes this group. Id 51, whose layout name differs only by a "_list" suffix,
      // is handled by internalGetViewDataBinding1.
      case  LAYOUT_POPUPCANCELAFTERVERFICATION: {
        if ("layout/popup_cancel_after_verfication_0".equals(tag)) {
          return new PopupCancelAfterVerficationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_cancel_after_verfication is invalid. Received: " + tag);
      }
    }
    // Each id from 1 to 50 has a case above, so only an id outside that range can reach this line;
    // it gives null.
    return null;
  }

  /**
   * Applies the same tag check and construction as internalGetViewDataBinding0, for local ids 51
   * to 70. Ids 1 to 50 have no case here and would return null, so an id sent to the wrong helper
   * yields null rather than a binding or an exception.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: id 51 arrives here because (51 - 1) / 50 = 1. The tag must be
      // "layout/popup_cancel_after_verfication_list_0"; the shorter
      // "layout/popup_cancel_after_verfication_0", which is valid for id 50, throws here.
      case  LAYOUT_POPUPCANCELAFTERVERFICATIONLIST: {
        if ("layout/popup_cancel_after_verfication_list_0".equals(tag)) {
          return new PopupCancelAfterVerficationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_cancel_after_verfication_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMOONVOUCHERLIST: {
        if ("layout/popup_moon_voucher_list_0".equals(tag)) {
          return new PopupMoonVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_moon_voucher_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RANDOMFRIENDLISTITEM: {
        if ("layout/random_friend_list_item_0".equals(tag)) {
          return new RandomFriendListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for random_friend_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RANDOMFRIENDLISTLAYOUT: {
        if ("layout/random_friend_list_layout_0".equals(tag)) {
          return new RandomFriendListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for random_friend_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RLFOOTITEM: {
        if ("layout/rl_foot_item_0".equals(tag)) {
          return new RlFootItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rl_foot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RLTITLEWIGHT: {
        if ("layout/rl_title_wight_0".equals(tag)) {
          return new RlTitleWightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rl_title_wight is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYPOPUP: {
        if ("layout/search_history_popup_0".equals(tag)) {
          return new SearchHistoryPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSUGGESTIONITEM: {
        if ("layout/search_suggestion_item_0".equals(tag)) {
          return new SearchSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECKILLLISTNORMALITEM: {
        if ("layout/sec_kill_list_normal_item_0".equals(tag)) {
          return new SecKillListNormalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sec_kill_list_normal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERADDGOODBASICLAYOUT: {
        if ("layout/seller_add_good_basic_layout_0".equals(tag)) {
          return new SellerAddGoodBasicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_add_good_basic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLEREDITFEATURESLAYOUT: {
        if ("layout/seller_edit_features_layout_0".equals(tag)) {
          return new SellerEditFeaturesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_edit_features_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERGOODSITEM: {
        if ("layout/seller_goods_item_0".equals(tag)) {
          return new SellerGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_goods_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERGOODSITEMUNSWIPE: {
        if ("layout/seller_goods_item_unswipe_0".equals(tag)) {
          return new SellerGoodsItemUnswipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_goods_item_unswipe is invalid. Received: " + tag);
      }
      // Ids 64 to 70 come after 63 in both the constants and this switch. Keeping one order across
      // the tables makes it easy to check that each local id has exactly one case.
      case  LAYOUT_SHOPCOUPONSTORELISTFRAGMENT: {
        if ("layout/shop_coupon_store_list_fragment_0".equals(tag)) {
          return new ShopCouponStoreListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_coupon_store_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEGOODDISPLAYITEM: {
        if ("layout/simple_good_display_item_0".equals(tag)) {
          return new SimpleGoodDisplayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_good_display_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLERVLIST: {
        if ("layout/simple_rv_list_0".equals(tag)) {
          return new SimpleRvListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_rv_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SMARTLISTVIEW: {
        if ("layout/smart_list_view_0".equals(tag)) {
          return new SmartListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STOREINFOWIGHET: {
        if ("layout/store_info_wighet_0".equals(tag)) {
          return new StoreInfoWighetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_info_wighet is invalid. Received: " + tag);
      }
      case  LAYOUT_VERIFICATIONGOODSITEM: {
        if ("layout/verification_goods_item_0".equals(tag)) {
          return new VerificationGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verification_goods_item is invalid. Received: " + tag);
      }
      // Local id 70, the highest; (70 - 1) / 50 = 1 places it in this helper.
      case  LAYOUT_ZONEGOODSLISTITEM: {
        if ("layout/zone_goods_list_item_0".equals(tag)) {
          return new ZoneGoodsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zone_goods_list_item is invalid. Received: " + tag);
      }
    }
    // Any id without a case here, including 1 to 50, gives null.
    return null;
  }

  /**
   * Holds the tag-to-layout map, read only by getLayoutId. As a nested static class it is
   * initialized on first access to sKeys, so the map is built on the first non-null getLayoutId
   * call rather than when the outer class loads. Its keys are the same strings the helper switch
   * cases compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 70 for 70 entries; with HashMap's default load factor of 0.75 the table does
     * not resize while the static block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // Every key has the "layout/" prefix and the "_0" suffix. A tag that the helpers accept for
      // a layout maps here back to that layout's id, so this map and the switch cases must change
      // together for the two directions to agree.
      sKeys.put("layout/activity_login_0", com.daldatix.twant.R.layout.activity_login);
      sKeys.put("layout/application_refund_fragment_0", com.daldatix.twant.R.layout.application_refund_fragment);
      sKeys.put("layout/category_commodity_brand_menu_item_0", com.daldatix.twant.R.layout.category_commodity_brand_menu_item);
      sKeys.put("layout/category_commodity_table_item_0", com.daldatix.twant.R.layout.category_commodity_table_item);
      sKeys.put("layout/category_head_item_0", com.daldatix.twant.R.layout.category_head_item);
      sKeys.put("layout/close_zone_top_item_0", com.daldatix.twant.R.layout.close_zone_top_item);
      sKeys.put("layout/coupon_activity_list_fragment_0", com.daldatix.twant.R.layout.coupon_activity_list_fragment);
      sKeys.put("layout/coupon_info_wighet_0", com.daldatix.twant.R.layout.coupon_info_wighet);
      sKeys.put("layout/coupon_list_item_wighet_0", com.daldatix.twant.R.layout.coupon_list_item_wighet);
      sKeys.put("layout/coupon_order_confirm_fragment_0", com.daldatix.twant.R.layout.coupon_order_confirm_fragment);
      sKeys.put("layout/coupon_order_confirm_item_0", com.daldatix.twant.R.layout.coupon_order_confirm_item);
      sKeys.put("layout/coupon_order_detail_fragment_0", com.daldatix.twant.R.layout.coupon_order_detail_fragment);
      sKeys.put("layout/coupon_order_list_fragment_0", com.daldatix.twant.R.layout.coupon_order_list_fragment);
      sKeys.put("layout/coupon_order_list_item_0", com.daldatix.twant.R.layout.coupon_order_list_item);
      sKeys.put("layout/coupon_pay_result_fragment_0", com.daldatix.twant.R.layout.coupon_pay_result_fragment);
      sKeys.put("layout/coupon_refund_detail_fragment_0", com.daldatix.twant.R.layout.coupon_refund_detail_fragment);
      sKeys.put("layout/coupon_store_detail_fragment_0", com.daldatix.twant.R.layout.coupon_store_detail_fragment);
      sKeys.put("layout/coupon_store_item_0", com.daldatix.twant.R.layout.coupon_store_item);
      sKeys.put("layout/fragment_blank_0", com.daldatix.twant.R.layout.fragment_blank);
      sKeys.put("layout/fragment_circle_0", com.daldatix.twant.R.layout.fragment_circle);
      sKeys.put("layout/fragment_hotzone_0", com.daldatix.twant.R.layout.fragment_hotzone);
      sKeys.put("layout/fragment_im_goods_page_0", com.daldatix.twant.R.layout.fragment_im_goods_page);
      sKeys.put("layout/fragment_item_list_0", com.daldatix.twant.R.layout.fragment_item_list);
      sKeys.put("layout/fragment_lab_0", com.daldatix.twant.R.layout.fragment_lab);
      sKeys.put("layout/fragment_mall_0", com.daldatix.twant.R.layout.fragment_mall);
      sKeys.put("layout/fragment_search_result_0", com.daldatix.twant.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_v2_home_0", com.daldatix.twant.R.layout.fragment_v2_home);
      sKeys.put("layout/go_house_list_fragment_0", com.daldatix.twant.R.layout.go_house_list_fragment);
      sKeys.put("layout/go_intermediary_list_fragment_0", com.daldatix.twant.R.layout.go_intermediary_list_fragment);
      sKeys.put("layout/go_placeholder_no_data_0", com.daldatix.twant.R.layout.go_placeholder_no_data);
      sKeys.put("layout/go_property_detail_fragment_0", com.daldatix.twant.R.layout.go_property_detail_fragment);
      sKeys.put("layout/go_search_result_list_fragment_0", com.daldatix.twant.R.layout.go_search_result_list_fragment);
      sKeys.put("layout/ic_placeholder_no_data_0", com.daldatix.twant.R.layout.ic_placeholder_no_data);
      sKeys.put("layout/im_goods_layout_0", com.daldatix.twant.R.layout.im_goods_layout);
      sKeys.put("layout/im_goods_list_item_0", com.daldatix.twant.R.layout.im_goods_list_item);
      sKeys.put("layout/im_orders_layout_0", com.daldatix.twant.R.layout.im_orders_layout);
      sKeys.put("layout/im_store_order_item_0", com.daldatix.twant.R.layout.im_store_order_item);
      sKeys.put("layout/image_square_item_0", com.daldatix.twant.R.layout.image_square_item);
      sKeys.put("layout/item_hot_zone_vo_0", com.daldatix.twant.R.layout.item_hot_zone_vo);
      sKeys.put("layout/item_house_vo_0", com.daldatix.twant.R.layout.item_house_vo);
      sKeys.put("layout/item_time_content_0", com.daldatix.twant.R.layout.item_time_content);
      sKeys.put("layout/layout_history_login_0", com.daldatix.twant.R.layout.layout_history_login);
      sKeys.put("layout/layout_zone_item_0", com.daldatix.twant.R.layout.layout_zone_item);
      sKeys.put("layout/message_login_layout_0", com.daldatix.twant.R.layout.message_login_layout);
      sKeys.put("layout/moon_voucher_list_item_0", com.daldatix.twant.R.layout.moon_voucher_list_item);
      sKeys.put("layout/o_auth_login_bind_mobile_layout_0", com.daldatix.twant.R.layout.o_auth_login_bind_mobile_layout);
      sKeys.put("layout/page_category_commodity_0", com.daldatix.twant.R.layout.page_category_commodity);
      sKeys.put("layout/password_find_layout_0", com.daldatix.twant.R.layout.password_find_layout);
      sKeys.put("layout/password_login_layout_0", com.daldatix.twant.R.layout.password_login_layout);
      sKeys.put("layout/popup_cancel_after_verfication_0", com.daldatix.twant.R.layout.popup_cancel_after_verfication);
      sKeys.put("layout/popup_cancel_after_verfication_list_0", com.daldatix.twant.R.layout.popup_cancel_after_verfication_list);
      sKeys.put("layout/popup_moon_voucher_list_0", com.daldatix.twant.R.layout.popup_moon_voucher_list);
      sKeys.put("layout/random_friend_list_item_0", com.daldatix.twant.R.layout.random_friend_list_item);
      sKeys.put("layout/random_friend_list_layout_0", com.daldatix.twant.R.layout.random_friend_list_layout);
      sKeys.put("layout/rl_foot_item_0", com.daldatix.twant.R.layout.rl_foot_item);
      sKeys.put("layout/rl_title_wight_0", com.daldatix.twant.R.layout.rl_title_wight);
      sKeys.put("layout/search_history_popup_0", com.daldatix.twant.R.layout.search_history_popup);
      sKeys.put("layout/search_suggestion_item_0", com.daldatix.twant.R.layout.search_suggestion_item);
      sKeys.put("layout/sec_kill_list_normal_item_0", com.daldatix.twant.R.layout.sec_kill_list_normal_item);
      sKeys.put("layout/seller_add_good_basic_layout_0", com.daldatix.twant.R.layout.seller_add_good_basic_layout);
      sKeys.put("layout/seller_edit_features_layout_0", com.daldatix.twant.R.layout.seller_edit_features_layout);
      sKeys.put("layout/seller_goods_item_0", com.daldatix.twant.R.layout.seller_goods_item);
      sKeys.put("layout/seller_goods_item_unswipe_0", com.daldatix.twant.R.layout.seller_goods_item_unswipe);
      sKeys.put("layout/shop_coupon_store_list_fragment_0", com.daldatix.twant.R.layout.shop_coupon_store_list_fragment);
      sKeys.put("layout/simple_good_display_item_0", com.daldatix.twant.R.layout.simple_good_display_item);
      sKeys.put("layout/simple_rv_list_0", com.daldatix.twant.R.layout.simple_rv_list);
      sKeys.put("layout/smart_list_view_0", com.daldatix.twant.R.layout.smart_list_view);
      sKeys.put("layout/store_info_wighet_0", com.daldatix.twant.R.layout.store_info_wighet);
      sKeys.put("layout/verification_goods_item_0", com.daldatix.twant.R.layout.verification_goods_item);
      // Last of the 70 entries, matching LAYOUT_ZONEGOODSLISTITEM.
      sKeys.put("layout/zone_goods_list_item_0", com.daldatix.twant.R.layout.zone_goods_list_item);
    }
  }

  /**
   * Holds BR id to variable name pairs for convertBrIdToString and is built on first access, like
   * InnerLayoutIdLookup. Ids are dense from 0 to 9, and the names after "_all" follow ascending
   * string order, with "viewModel" before "viewState" because 'M' sorts before 'S'.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 10 for ten keys. Putting keys in increasing order appends each one to the end
     * of SparseArray's sorted arrays instead of shifting existing entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // BR._all is data binding's id for all properties at once. It is stored like the other
      // entries, so convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "categoryAdapter");
      sKeys.put(3, "click");
      sKeys.put(4, "layoutManager");
      sKeys.put(5, "success");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "viewState");
      sKeys.put(8, "vm");
      // Highest id, 9; convertBrIdToString(10) finds no key and returns null.
      sKeys.put(9, "vo");
    }
  }
}
