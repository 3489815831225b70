/*
 * Shows one product's detail page. It fetches the product and its store-side extras in two
 * requests, fills the page from them, and then keeps the view in step with whichever SKU is
 * current. Loading runs onSupportVisible → loadData → loadGoodsDetail, whose IO-thread job parks
 * both responses in apiResult. On the main thread, bindGoodsDetail parses them into shared fields
 * and maps (skuMap, specValueMap, specValueIdPositionMap, promotion and group state) and ends by
 * calling selectSku; onFragmentReady then starts the countdown timer, the danmaku loop and the
 * recommendation request. selectSku, the spec popups, sharing and most click handlers read that
 * shared state, and a spec choice posted on the EventBus re-enters selectSku.
 */
package com.daldatix.twant.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.snailpad.easyjson.EasyJSONArray;
import cn.snailpad.easyjson.EasyJSONBase;
import cn.snailpad.easyjson.EasyJSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.daldatix.lib_net.model.Goods;
import com.daldatix.twant.R;
import com.daldatix.twant.adapter.GoodsGalleryAdapter;
import com.daldatix.twant.adapter.GoodsRecommendationAdapter;
import com.daldatix.twant.adapter.ViewGroupAdapter;
import com.daldatix.twant.api.Api;
import com.daldatix.twant.api.UICallback;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.constant.CustomAction;
import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.constant.RequestCode;
import com.daldatix.twant.entity.AddrItem;
import com.daldatix.twant.entity.CustomActionData;
import com.daldatix.twant.entity.EBMessage;
import com.daldatix.twant.entity.GiftItem;
import com.daldatix.twant.entity.GiftVo;
import com.daldatix.twant.entity.GoodsConformItem;
import com.daldatix.twant.entity.GoodsDetailGalleryItem;
import com.daldatix.twant.entity.GoodsInfo;
import com.daldatix.twant.entity.GoodsPair;
import com.daldatix.twant.entity.InStorePersonItem;
import com.daldatix.twant.entity.SkuGalleryItem;
import com.daldatix.twant.entity.Spec;
import com.daldatix.twant.entity.SpecValue;
import com.daldatix.twant.entity.StoreVoucher;
import com.daldatix.twant.entity.TimeInfo;
import com.daldatix.twant.entity.order.DanmakuItem;
import com.daldatix.twant.interfaces.SimpleCallback;
import com.daldatix.twant.util.ClipboardUtils;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Time;
import com.daldatix.twant.util.TmpUtil;
import com.daldatix.twant.util.ToastUtil;
import com.daldatix.twant.util.User;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.view.MatchWidthTransformation;
import com.daldatix.twant.vo.goods.GoodsMobileBodyVo;
import com.daldatix.twant.widget.BlackDropdownMenu;
import com.daldatix.twant.widget.DataImageView;
import com.daldatix.twant.widget.InStorePersonPopup;
import com.daldatix.twant.widget.MultiSpecSelectPopup;
import com.daldatix.twant.widget.SharePopup;
import com.daldatix.twant.widget.SpecSelectPopup;
import com.daldatix.twant.widget.StoreCustomerServicePopup;
import com.daldatix.twant.widget.StoreGiftPopup;
import com.daldatix.twant.widget.StoreVoucherPopup;
import com.daldatix.twant.widget.ViewMoreGroupPopup;
import com.daldatix.twant.widget.WholeSaleSpecSelectPopup;
import com.belnoren.lib_common.base.BaseFragment;
import com.belnoren.lib_common.base.Jarbon;
import com.belnoren.lib_common.utils.SLog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.rd.PageIndicatorView;
import com.sxu.shadowdrawable.ShadowDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品詳情Fragment
 */
public class NewGoodsDetailFragment extends BaseFragment implements View.OnClickListener, SimpleCallback {
    /**
     * Values that promotionCountDownTimeType takes in the response. isNotStart tests for
     * COUNT_DOWN_TYPE_BEGIN and isOngoing for COUNT_DOWN_TYPE_END. Any other string makes both
     * checks false, so neither the live countdown nor a not-started pane is chosen for it.
     */
    public static final String COUNT_DOWN_TYPE_BEGIN = "future";
    public static final String COUNT_DOWN_TYPE_END = "ongoing";

    /**
     * Tab indexes. GOODS_TAB and GOODS_DETAIL double as positions in tabNameList and
     * tabIndicatorList, and highlightTab relies on this when it compares its loop index with the
     * selected tab.
     */
    public static final int GOODS_TAB = 0;
    public static final int GOODS_DETAIL = 1;
    public static final int GOODS_COMMENT = 2;

    /**
     * The tab the page currently treats as active. It starts from initTab in onViewCreated and is
     * rewritten by the scroll listener and by switchPage. The scroll listener compares against it
     * so that highlightTab runs only when the tab actually changes, not on every scroll event.
     */
    int currTab;
    /**
     * Filled in onViewCreated in home-then-detail order. Each list must hold exactly two entries,
     * because highlightTab loops over indexes 0 and 1 without checking the size.
     */
    List<View> tabList = new ArrayList<>();
    List<TextView> tabNameList = new ArrayList<>();
    List<View> tabIndicatorList = new ArrayList<>();

    /**
     * Resolved once in onViewCreated. highlightTab uses twBlue for the selected tab name and
     * twBlack for the other one.
     */
    int twBlack, twBlue;

    /**
     * 创建商品详情Fragment
     * @param commonId 商品通用ID
     * @param goodsId 选中的商品ID
     * @param bargainId 砍价ID
     */
    public static NewGoodsDetailFragment newInstance(int commonId, int goodsId, int bargainId, int initTab) {
        Bundle args = new Bundle();
        // Kept in the arguments too, so a fragment the system recreates reads them back in onCreate.
        args.putInt("commonId", commonId);
        args.putInt("goodsId", goodsId);
        args.putInt("bargainId", bargainId);
        args.putInt("initTab", initTab);

        NewGoodsDetailFragment fragment = new NewGoodsDetailFragment();
        fragment.setArguments(args);

        // The fields are also set directly, so they hold the launch values even before onCreate
        // runs. onCreate then reads the same values back from the bundle, using these fields as
        // defaults.
        fragment.commonId = commonId;
        fragment.currGoodsId = goodsId;
        fragment.bargainId = bargainId;
        fragment.initTab = initTab;

        return fragment;
    }

    /**
     * Opens the page by bargain id alone, with commonId and goodsId both 0. loadData chooses its
     * branch from bargainId, so any value other than -1 leads away from the normal goods-detail
     * request.
     */
    private static NewGoodsDetailFragment newInstance(int bargainId) {
        return newInstance(0, 0, bargainId);
    }

    /**
     * Same as the four-argument factory, with the initial tab fixed to GOODS_TAB.
     */
    private static NewGoodsDetailFragment newInstance(int commonId, int goodsId, int bargainId) {
        return newInstance(commonId, goodsId, bargainId, GOODS_TAB);
    }

    /**
     * Used by the recommendation list and the store-goods slots to open another product with
     * goodsId 0. bargainId -1 makes loadData fetch the normal goods detail.
     */
    public static NewGoodsDetailFragment newInstance(int commonId, int goodsId) {
        return newInstance(commonId, goodsId, -1);
    }

    /**
     * Product id put into the detail, other-info, favorite and freight requests, and handed to the
     * spec, share, gift-group and arrival-notice screens.
     */
    int commonId;

    /**
     * Id of the SKU whose data the page shows. selectSku sets it only after finding the id in
     * skuMap. pullShare, showStoreCustomerService, showSpecSelectPopup and the arrival-notice
     * click all look it up or pass it on.
     */
    int currGoodsId;
    /**
     * -1 means no bargain. loadData branches on it, and the public factories pass -1 unless a
     * bargain id is given.
     */
    int bargainId = -1;
    /**
     * SPU object from the detail response. selectSku reads the ladder requirement list from it,
     * and the quick-order popup reads its main image.
     */
    EasyJSONObject spuVo;

    /**
     * Read from the detail response. pullShare divides the base price by it only when it is
     * positive, so a missing or zero rate leaves the shared cnyPrice at 0.
     */
    double cnyExchangeRate;

    /**
     * Tab to open on; onViewCreated copies it into currTab.
     */
    int initTab = 0;

    /**
     * Raw spec definitions from spuVo. specCount is its length, and launchWholeSaleSpecPopup reads
     * the values of its first entry.
     */
    EasyJSONArray specJson;
    /**
     * Raw SKU array in server order. skuMap indexes the same objects by goodsId, while the
     * wholesale and quick-order popups iterate this array directly and so keep the server order.
     */
    EasyJSONArray skuList;

    /**
     * Written on the IO thread by loadGoodsDetail and read on the main thread by bindGoodsDetail.
     * first is the detail response. second is the other-info response, which carries the store,
     * visitor, barrage and store-goods data.
     */
    Pair<EasyJSONObject, EasyJSONObject> apiResult;

    ImageView imgDanmakuAvatar;
    TextView tvDanmakuContent;

    RelativeLayout rlTopBarContainer;
    RelativeLayout preTopBarContainer;
    ScrollView scrollViewContainer;

    TextView tvGoodsPrice;
    TextView tvCnyPrice;
    TextView tvPriceAfterCoupon;
    View llCnyPriceContainer;

    int groupState;
    int discountState;
    // spu促销狀態
    int spuPromotionState;
    // sku促销狀態
    int skuPromotionState;
    // 促销类型
    int promotionType;
    // 促销倒计时类型
    String promotionCountDownTimeType;
    // 促销开始时间的时间戳
    long promotionStartTime;
    // 促销结束时间的时间戳
    long promotionEndTime;

    /**
     * Cart badge. It is made visible in onViewCreated only for a logged-in user with a positive
     * cached count.
     */
    TextView tvCartItemCount;

    // 购买数量
    int buyNum = 1;

    TextView tvFreightAmount;
    TextView tvShipTo;

    // 可否配送
    int allowSend = 1;

    ImageView icGoodsFavorite;
    TextView tvGoodsFavorite;
    TextView tvGoodsFullSpecs;
    /**
     * Spec model rebuilt by bindGoodsDetail in specJson order, one Spec per entry holding all of
     * its values. It is handed to SpecSelectPopup and WholeSaleSpecSelectPopup.
     */
    ArrayList<Spec> specList = new ArrayList<Spec>();

    /**
     * Marks where the detail section starts. Its top minus the toolbar height is the scroll offset
     * that divides the product tab from the detail tab, both for highlighting and for switchPage.
     */
    View vwGoodsDetailAnchor;

    PageIndicatorView pageIndicatorView;
    /**
     * The last full-screen gallery viewer opened from a gallery tap; its start index is set before
     * it is shown.
     */
    ViewPagerFragment viewPagerFragment;

    LinearLayout llPage1;
    LinearLayout llPage3;

    LinearLayout llGoodsDetailImageContainer;
    LinearLayout llGoodsCommentList;
    LinearLayout llGoodsRecommendationContainer;

    TextView tvGoodsName;
    TextView tvTax;
    TextView tvJingle;

    // 當前SKU分享數據
    String goodsName = "";
    String goodsImageMain = "";
    String shareUrl = "";

    // 團購編號1
    int goId1 = -1;
    // 團購編號2
    int goId2 = -1;
    // 團購模式
    int groupPattern;
    /**
     * Number of open groups reported for the SPU. Together with groupPattern 0, it decides whether
     * the open-group list is filled in bindGoodsDetail and shown in selectSku.
     */
    int groupOpenCount;
    // 參與人數
    int groupJoinedNum;
    // 實際參與人数
    int groupJoinedNumReal;
    // 所需人数
    int groupRequireNum;
    // 限购
    int limitBuy;
    /**
     * Minimum purchase quantity, handed to SpecSelectPopup inside its extra JSON object.
     */
    int buyNumMin;
    /**
     * Unit label appended to the wholesale tier quantities and passed to the spec and quick-order
     * popups.
     */
    String unitName;
    // 商品狀態
    int goodsState;

    int commentCount;

    CommentListFragment commentListFragment;

    TextView bottomLeftButton;
    View bottomRightButton;
    TextView btnArrivalNotice;
    View btnConsult;
    // 互動按鈕
    View llToolbarButtonContainer;

    TextView tvCompoundBuy;
    TextView tvGroupSaveMoneyAmount;

    // 領券 佈局
    View flGoodsCouponContainer;
    /**
     * Receives every coupon from goodsDetailCouponVoList, although only the first two are drawn as
     * chips. Tapping the coupon container shows this full list in StoreVoucherPopup.
     */
    List<StoreVoucher> storeVoucherList = new ArrayList<>();
    View clGoodsDetailSeckillNotStart;
    View clGoodsDetailDiscountOngoing;
    View clGoodsDetailDiscountNotStart;
    View clGoodsDetailSeckillOngoing;
    View clGoodsDetailGroupOngoing;
    View clGoodsDetailGroupNotStart;
    View flConformInfoContainer;
    /**
     * Taken from the second response before the coupon loop, because every StoreVoucher is built
     * with it; the store header also loads it.
     */
    String storeAvatar;
    int storeId;

    // 满赠
    List<GiftItem> giftItemList = new ArrayList<>();
    /**
     * Full-reduction offers parsed from conformList. StoreGiftPopup shows them together with
     * giftItemList.
     */
    List<GoodsConformItem> goodsConformItemList = new ArrayList<>();
    View btnViewGift;

    View btnViewAllComment;
    View btnAddGoodsComment;

    // 当前gallery所在位置
    int currGalleryPosition;

    // 當前gallery列表
    List<String> currGalleryImageList = new ArrayList<>();
    // 當前商品詳情gallery列表
    List<GoodsDetailGalleryItem> goodsDetailGalleryItemList = new ArrayList<>();

    RecyclerView rvGalleryImageList;
    GoodsGalleryAdapter goodsGalleryAdapter;

    View flGradientGroupContainer;
    View llGroupListContainer;

    View flCitizenListContainer;

    TextView tvCountDownTime1;
    TextView tvCountDownTime2;
    View btnPlay;
    View btnQuickJoinGroup1;
    View btnQuickJoinGroup2;

    String twGoodsVideo;
    String jingle;

    String detailVideoId;
    String goodsVideoId;

    // 計時器
    CountDownTimer countDownTimer;
    // 計時累計
    private long counter = 0;

    // 階梯團
    // 當前階梯級別
    int gradientLevel;
    LinearLayout llGradientGroupRowContainer;

    // 拼團結束時間(時間戳)
    long group1EndTime;
    long group2EndTime;

    // 收藏標記
    int goodsFavorite;
    /**
     * 1 when the user has favourited the goods. The toggle request sends 1 - isFavorite, so 1
     * becomes 0 and 0 becomes 1.
     */
    int isFavorite;

    View llNormalPriceView;
    View clWholeSalePriceView;
    View flWholeSalePriceWidget2;
    View flWholeSalePriceWidget3;
    View llPriceWidget;

    // 商品類型
    int goodsType;

    View bottomBar;

    /**
     * Size of danmakuItemList. onFragmentReady starts the animation loop only when it is positive,
     * and doDanmakuAnimation1 uses it as the modulus.
     */
    int danmakuCount;
    /**
     * Vertical travel per animation phase. onViewCreated sets it to -38dp, and the negative value
     * moves the item upward.
     */
    int danmakuTranslationY = 0;
    View llDanmakuItem;

    List<DanmakuItem> danmakuItemList = new ArrayList<>();

    // 弹幕播放次數
    int danmakuPlayCount = 0;

    // 店內在場人員相關
    int inStorePersonCount;
    /**
     * Header entries (type 1) followed by people (type 2), with friends first and store members
     * second. This is the order the popup receives.
     */
    List<InStorePersonItem> inStorePersonItemList = new ArrayList<>();

    // 商品URL列表（用于图片预览）
    List<String> goodsDetailImageList = new ArrayList<>();

    GoodsRecommendationAdapter goodsRecommendationAdapter;
    /**
     * Recommendations grouped two to a row; the click listener indexes it by row position.
     */
    List<GoodsPair> goodsRecommendationList = new ArrayList<>();

    /**
     * Number of specs in specJson. isWholeSaleMode, launchWholeSaleSpecPopup and the quick-order
     * check read it.
     */
    int specCount;

    // sku列表（key是sku ID）
    Map<Integer, EasyJSONObject> skuMap = new HashMap<>();

    /**
     * Spec id to spec name, filled while specJson is walked.
     */
    Map<Integer, String> specMap = new HashMap<>();
    /**
     * Spec value id to value name. It is used to build the '；'-joined SKU labels in
     * showSpecSelectPopup and is given to the wholesale popup.
     */
    HashMap<Integer, String> specValueMap = new HashMap<>();

    // 保存specValueId和规格位置的映射关系
    // key -> spec value id
    // value -> 规格在specJson中的位置
    Map<Integer, Integer> specValueIdPositionMap = new HashMap<>();

    // 阶梯人数列表
    ArrayList<Integer> levelCountList = new ArrayList<>();
    // 阶梯价格列表
    ArrayList<Double> levelPriceList = new ArrayList<>();

    /**
     * Label for the compound buy action. selectSku resets it on every call and then sets it by
     * promotion state, and the quick-order popup receives it.
     */
    String actionText = "想要購買";

    // 數據是否有效
    boolean isDataValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            commonId = args.getInt("commonId", commonId);
            currGoodsId = args.getInt("goodsId", currGoodsId);
            bargainId = args.getInt("bargainId", bargainId);
            initTab = args.getInt("initTab", initTab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_goods_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so spec selection events reach this
        // page only while its view exists.
        EventBus.getDefault().register(this);

        twBlue = Util.getColor(R.color.tw_blue);
        twBlack = Util.getColor(R.color.tw_black);

        // 設置 tabBar
        currTab = initTab;
        // Order matters: index 0 must be the home tab and index 1 the detail tab, matching
        // GOODS_TAB and GOODS_DETAIL.
        tabList.add(view.findViewById(R.id.stb_good_home));
        tabList.add(view.findViewById(R.id.stb_good_detail));
        for (View tabView : tabList) {
            tabView.setOnClickListener(this);
        }

        tabNameList.add(view.findViewById(R.id.tv_tab_name_home));
        tabNameList.add(view.findViewById(R.id.tv_tab_name_detail));

        tabIndicatorList.add(view.findViewById(R.id.vw_tab_indicator_home));
        tabIndicatorList.add(view.findViewById(R.id.vw_tab_indicator_detail));

        // The home tab is highlighted at start whatever initTab is. For the two scroll-linked
        // tabs, the scroll listener corrects the highlight on the next scroll if the position says
        // otherwise.
        highlightTab(R.id.stb_good_home);


        // -38dp: the danmaku item rises 38dp while it fades in, and another 38dp while it fades
        // out.
        danmakuTranslationY = -Util.dip2px(38);

        Util.setOnClickListener(view, R.id.btn_back, this);

        Util.setOnClickListener(view, R.id.btn_select_spec, this);   // 選擇規格
        Util.setOnClickListener(view, R.id.btn_goto_cart, this);    // 进入购物车

        Util.setOnClickListener(view, R.id.btn_goto_customer_service, this);    // 進入客服Popup

        Util.setOnClickListener(view, R.id.btn_goto_store, this);
        Util.setOnClickListener(view, R.id.btn_enter_store, this);      // 進入店鋪
        Util.setOnClickListener(view, R.id.btn_switch_receive_address, this);   // 切換收件地址
        Util.setOnClickListener(view, R.id.btn_switch_favorite, this);          // 收藏/取消收藏
        Util.setOnClickListener(view, R.id.btn_view_security_deposit, this);    // 查看保證金

        Util.setOnClickListener(view, R.id.btn_back_round, this);
        Util.setOnClickListener(view, R.id.btn_menu_round, this);
        Util.setOnClickListener(view, R.id.btn_search_round, this);

        Util.setOnClickListener(view, R.id.btn_goto_store_goods, this);
        Util.setOnClickListener(view, R.id.btn_share, this);
        Util.setOnClickListener(view, R.id.btn_share_round, this);

        Util.setOnClickListener(view, R.id.btn_view_more_group, this);

        // Visible by default. bindGoodsDetail hides it when no YouTube id can be taken from the
        // goods video URL.
        btnPlay = view.findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(this);
        btnQuickJoinGroup1 = view.findViewById(R.id.btn_quick_join_group_1);
        btnQuickJoinGroup1.setOnClickListener(this);
        btnQuickJoinGroup2 = view.findViewById(R.id.btn_quick_join_group_2);
        btnQuickJoinGroup2.setOnClickListener(this);
        Util.setOnClickListener(view, R.id.btn_join_group, this);
        llGroupListContainer = view.findViewById(R.id.ll_group_list_container);

        tvCountDownTime1 = view.findViewById(R.id.tv_count_down_time_1);
        tvCountDownTime2 = view.findViewById(R.id.tv_count_down_time_2);

        bottomLeftButton = view.findViewById(R.id.bottom_left_button);
        bottomLeftButton.setOnClickListener(this);
        bottomRightButton = view.findViewById(R.id.bottom_right_button);
        bottomRightButton.setOnClickListener(this);

        btnArrivalNotice = view.findViewById(R.id.btn_arrival_notice);
        btnArrivalNotice.setOnClickListener(this);

        btnConsult = view.findViewById(R.id.btn_consult);
        btnConsult.setOnClickListener(this);

        llToolbarButtonContainer = view.findViewById(R.id.ll_toolbar_button_container);
        tvCompoundBuy = view.findViewById(R.id.tv_compound_buy);
        tvGroupSaveMoneyAmount = view.findViewById(R.id.tv_group_save_money_amount);

        flGoodsCouponContainer = view.findViewById(R.id.fl_goods_coupon_container);
        flGoodsCouponContainer.setOnClickListener(this);

        vwGoodsDetailAnchor = view.findViewById(R.id.vw_goods_detail_anchor);


        llPage1 = view.findViewById(R.id.ll_page_1);
        llPage3 = view.findViewById(R.id.ll_page_3);

        llPriceWidget = view.findViewById(R.id.ll_price_widget);

        bottomBar = view.findViewById(R.id.cl_bottom_toolbar);

        llGoodsDetailImageContainer = view.findViewById(R.id.ll_goods_detail_image_container);
        llGoodsCommentList = view.findViewById(R.id.ll_goods_comment_list);

        llGoodsRecommendationContainer = view.findViewById(R.id.ll_goods_recommendation_container);

        tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
        tvCnyPrice = view.findViewById(R.id.tv_cny_price);
        tvPriceAfterCoupon = view.findViewById(R.id.tv_price_after_coupon);
        llCnyPriceContainer = view.findViewById(R.id.ll_cny_price_container);

        tvTax = view.findViewById(R.id.tv_tax);
        tvShipTo = view.findViewById(R.id.tv_ship_to);
        tvGoodsName = view.findViewById(R.id.tv_goods_name);
        tvGoodsName.setOnClickListener(this);   // 可复制

        tvJingle = view.findViewById(R.id.tv_jingle);
        tvGoodsFavorite = view.findViewById(R.id.tv_goods_favorite);
        icGoodsFavorite = view.findViewById(R.id.ic_goods_favorite);
        tvGoodsFullSpecs = view.findViewById(R.id.tv_goods_full_specs);
        tvFreightAmount = view.findViewById(R.id.tv_freight_amount);
        tvCartItemCount = view.findViewById(R.id.tv_cart_item_count);

        pageIndicatorView = view.findViewById(R.id.pageIndicatorView);
        flConformInfoContainer = view.findViewById(R.id.fl_conform_info_container);
        flConformInfoContainer.setOnClickListener(this);

        btnViewGift = view.findViewById(R.id.btn_view_gift);
        btnViewGift.setOnClickListener(this);

        rvGalleryImageList = view.findViewById(R.id.rv_gallery_image_list);

        flGradientGroupContainer = view.findViewById(R.id.fl_gradient_group_container);

        clGoodsDetailDiscountOngoing = view.findViewById(R.id.cl_goods_detail_discount_ongoing);
        clGoodsDetailDiscountNotStart = view.findViewById(R.id.cl_goods_detail_discount_not_start);
        clGoodsDetailSeckillOngoing = view.findViewById(R.id.cl_goods_detail_seckill_ongoing);
        clGoodsDetailSeckillNotStart = view.findViewById(R.id.cl_goods_detail_seckill_not_start);
        clGoodsDetailGroupOngoing = view.findViewById(R.id.cl_goods_detail_group_ongoing);
        clGoodsDetailGroupNotStart = view.findViewById(R.id.cl_goods_detail_group_not_start);

        flCitizenListContainer = view.findViewById(R.id.fl_citizen_list_container);
        flCitizenListContainer.setOnClickListener(this);

        llNormalPriceView = view.findViewById(R.id.ll_normal_price_view);
        clWholeSalePriceView = view.findViewById(R.id.cl_whole_sale_price_view);
        flWholeSalePriceWidget2 = view.findViewById(R.id.fl_whole_sale_price_widget2);
        flWholeSalePriceWidget3 = view.findViewById(R.id.fl_whole_sale_price_widget3);


        // 设置 弹幕
        llDanmakuItem = view.findViewById(R.id.ll_danmaku_item);
        imgDanmakuAvatar = view.findViewById(R.id.img_danmaku_avatar);
        tvDanmakuContent = view.findViewById(R.id.tv_danmaku_content);

        llGradientGroupRowContainer = view.findViewById(R.id.ll_gradient_group_row_container);

        // 为组件添加阴影
        setPaneShadow(flGradientGroupContainer);
        setPaneShadow(clGoodsDetailDiscountOngoing);
        setPaneShadow(clGoodsDetailDiscountNotStart);
        setPaneShadow(clGoodsDetailSeckillOngoing);
        setPaneShadow(clGoodsDetailSeckillNotStart);
        setPaneShadow(view.findViewById(R.id.ll_goods_info_pane));
        setPaneShadow(llGroupListContainer);
        setPaneShadow(view.findViewById(R.id.btn_view_security_deposit));
        setPaneShadow(view.findViewById(R.id.ll_goods_extra_info_container));
        setPaneShadow(clGoodsDetailGroupOngoing);
        setPaneShadow(clGoodsDetailGroupNotStart);
        setPaneShadow(flCitizenListContainer);
        setPaneShadow(view.findViewById(R.id.fl_goods_comment_container));  // 用戶評論容器
        setPaneShadow(view.findViewById(R.id.fl_store_info_container));

        // 浮動的頂部工具欄
        rlTopBarContainer = view.findViewById(R.id.tool_bar);

        preTopBarContainer = view.findViewById(R.id.rv_pre_tool_bar);

        scrollViewContainer = view.findViewById(R.id.sv_content);


        // Drives two things from scrollY while page 1 is visible: the cross-fade from the
        // transparent pre-toolbar to the solid toolbar, and the tab highlight. Example: at scrollY
        // 128 the toolbar alpha is about 0.50 and the pre-toolbar alpha about 0.50. Above 255 the
        // toolbar is fully opaque. At 20 or less the back and menu buttons are hidden and only the
        // pre-toolbar shows.
        scrollViewContainer.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // 切换头部工具条的渐变背景
                    if (llPage1.getVisibility() == View.VISIBLE) {
                        // 如果页面1才需要切换背景

                        if (scrollY > 20) { // 大于 20
                            view.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);

                            if (scrollY > 255) {
                                rlTopBarContainer.setAlpha(1.f);
                                preTopBarContainer.setAlpha(0f);
                            } else {
                                rlTopBarContainer.setAlpha(scrollY / 255f);
                                preTopBarContainer.setAlpha(1-scrollY / 255f);
                            }
                        } else { // 小于等于 20
                            view.findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.btn_menu).setVisibility(View.INVISIBLE);

                            rlTopBarContainer.setAlpha(0f);
                            preTopBarContainer.setAlpha(1f);
                        }
                    } else {
                        // 如果页面3（评论页面），则以不透明的背景显示
                        rlTopBarContainer.setAlpha(1f);
                    }

                    // Only the two scroll-linked tabs are tracked. The highlight switches to the
                    // detail tab once scrollY passes the anchor's top minus the toolbar height.
                    // The currTab checks keep highlightTab and the log from running on every
                    // scroll event.
                    if (currTab == GOODS_TAB || currTab == GOODS_DETAIL) {
                        // 判断用户浏览的是哪部分内容，需要突出哪个Tab
                        if (scrollY > vwGoodsDetailAnchor.getTop() - getResources().getDimension(R.dimen.toolbar_height)) {
                            if (currTab != GOODS_DETAIL) {
                                SLog.info("切到【詳情】Tab");
                                highlightTab(R.id.stb_good_detail);
                                currTab = GOODS_DETAIL;
                            }
                        } else {
                            if (currTab != GOODS_TAB) {
                                SLog.info("切到【產品】Tab");
                                highlightTab(R.id.stb_good_home);
                                currTab = GOODS_TAB;
                            }

                        }
                    }

                }
        );
        // A horizontal list plus PagerSnapHelper, so each swipe settles on exactly one image.
        rvGalleryImageList.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(rvGalleryImageList);

        goodsGalleryAdapter = new GoodsGalleryAdapter(_mActivity, goodsDetailGalleryItemList);
        // Opens the full-screen viewer at the visible image. The position is reduced modulo the
        // image count, e.g. position 7 with 3 images opens index 1. An empty list returns early,
        // which also avoids a modulo by zero.
        goodsGalleryAdapter.setOnItemClickListener(view1 -> {
            if (currGalleryImageList.size() == 0) {
                return;
            }

            int currPosition = currGalleryPosition % currGalleryImageList.size();

            viewPagerFragment = ViewPagerFragment.newInstance(currGalleryImageList, false);
            viewPagerFragment.start = currPosition;

            Util.startFragment(viewPagerFragment);
            SLog.info("currPosition[%d][%d]", currGalleryPosition, currPosition);
        });

        rvGalleryImageList.setAdapter(goodsGalleryAdapter);

        rvGalleryImageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The position is read only once the scroll settles, so the indicator changes once
                // per swipe rather than on every frame. The same modulo keeps the selection inside
                // the indicator's count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currGalleryPosition = getCurrPosition();
                    SLog.info("currPosition[%d]", currGalleryPosition);

                    if (currGalleryImageList.size() == 0) {
                        return;
                    }

                    int currPosition = currGalleryPosition % currGalleryImageList.size();
                    pageIndicatorView.setSelection(currPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // 设置 猜你喜欢适配器
        LinearLayout llGoodsRecommendationList = view.findViewById(R.id.ll_goods_recommendation_list);
        goodsRecommendationAdapter = new GoodsRecommendationAdapter(_mActivity, llGoodsRecommendationList, R.layout.goods_recommendation_item);
        // Each row holds two goods, so the id of the clicked child decides whether the left or the
        // right goods is opened. Any other child id leaves commonId at 0. The new page is opened
        // with goodsId 0.
        goodsRecommendationAdapter.setChildClickListener(new ViewGroupAdapter.OnItemClickListener() {
            @Override
            public void onClick(ViewGroupAdapter adapter, View view, int position) {
                int commonId = 0;
                GoodsPair item = goodsRecommendationList.get(position);

                if (view.getId() == R.id.ll_left_goods_container) {
                    commonId = item.leftGoods.commonId;
                } else if (view.getId() == R.id.ll_right_goods_container) {
                    commonId = item.rightGoods.commonId;
                }
                Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, 0));
            }
        });

        // Seeds the cart badge from the count cached in Hawk under cart_item_count. For a count of
        // 0 or a logged-out user nothing changes here, so the badge keeps its layout visibility.
        if (User.isLogin()) {
            int cartCount = Hawk.get("cart_item_count", 0);
            if (cartCount > 0) {
                tvCartItemCount.setText(String.valueOf(cartCount));
                tvCartItemCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEBMessage(EBMessage message) {
        if (message.messageType == EBMessageType.MESSAGE_TYPE_SELECT_SPECS) {
            SLog.info("data[%s]", message.data);

            try {
                EasyJSONObject data = (EasyJSONObject) EasyJSONObject.parse((String) message.data);
                int goodsId = data.getInt("goodsId");
                int buyNum = data.getInt("quantity");

                this.buyNum = buyNum;
                selectSku(goodsId);
            } catch (Exception e) {
                SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Maps the clicked tab's view id to a tab index; any id other than the home tab counts as the
     * detail tab. It then colours that tab's name blue with its indicator visible, and the other
     * black with its indicator invisible. It only changes appearance: callers update currTab
     * themselves.
     */
    private void highlightTab(int id) {
        int selectedTab;

        if (id == R.id.stb_good_home) {
            selectedTab = GOODS_TAB;
        } else { // id == R.id.stb_good_detail
            selectedTab = GOODS_DETAIL;
        }

        for (int i = 0; i < 2; i += 1) {
            TextView tvTabName = tabNameList.get(i);
            View vwTabIndicator = tabIndicatorList.get(i);

            tvTabName.setTextColor(i == selectedTab ? twBlue : twBlack);
            vwTabIndicator.setVisibility(i == selectedTab ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shows page 1 and the bottom bar, hides the comment page, and then scrolls after 200 ms. The
     * home tab scrolls to the top and resets the toolbar fade. The detail tab scrolls to the
     * anchor minus the toolbar height. The scroll is posted with a delay rather than run at once,
     * so it happens after the visibility changes above.
     */
    private void switchPage(int id) {
        highlightTab(id);

        if(id == R.id.stb_good_home || id == R.id.stb_good_detail) {
            llPage3.setVisibility(View.GONE);
            llPage1.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            scrollViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(id == R.id.stb_good_home) {
                        scrollViewContainer.scrollTo(0, 0);
                        rlTopBarContainer.setAlpha(0f);
                        preTopBarContainer.setAlpha(1f);
                        currTab = GOODS_TAB;
                    } else {
                        // id == R.id.stb_good_detail
                        int toolbarHeight = (int) getResources().getDimension(R.dimen.toolbar_height);
                        int scrollToY = vwGoodsDetailAnchor.getTop() - toolbarHeight;
                        scrollViewContainer.scrollTo(0, scrollToY);

                        currTab = GOODS_DETAIL;
                    }
                }
            }, 200);
        }
    }
    private void updateComment() {
        if (commentListFragment != null) {
            commentListFragment.resetData();
        } else {
            SLog.info("switch here");
            commentListFragment = CommentListFragment.newInstance(commonId, 3, false);
        }

        bottomBar.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().replace(R.id.ll_page_3, commentListFragment).commit();

        getView().findViewById(R.id.ll_page_3).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        SLog.info("onSupportVisible");

        if (!isDataValid) {
            loadData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        SLog.info("onSupportInvisible");
    }

    /**
     * Gives a pane a white rounded background with a soft shadow through ShadowDrawable, using an
     * 8dp corner radius, a 6dp shadow radius and no x or y offset.
     */
    private void setPaneShadow(View view) {
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#FFFFFF"), Util.dip2px(8),
                Color.parseColor("#198086FF"), Util.dip2px(6), 0, 0);
    }

    /**
     * Chooses the loader by bargainId; -1, the value the two-argument factory passes, means the
     * normal goods detail.
     */
    private void loadData() {
        if (bargainId != -1) {
            loadBargainGoods(false);
        } else {
            loadGoodsDetail();
        }
    }



    /**
     * 讀取商品詳情數據
     */
    private void loadGoodsDetail() {
        // Runs two blocking GETs one after the other on an IO thread: first the detail endpoint,
        // then the other-info endpoint. The second is sent only if the first returned code 200. A
        // body that does not parse, or a code other than 200, ends the stream through onError with
        // the server message, which is toasted on the main thread. Nothing ever goes through
        // onNext; the result travels through apiResult.
        Observable.create(new ObservableOnSubscribe<Pair<EasyJSONObject, EasyJSONObject>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<EasyJSONObject, EasyJSONObject>> emitter) throws Exception {
                SLog.info("observable.threadId[%s]", Thread.currentThread().getId());

                String url;
                url = "/goods/detail/" + commonId;
                SLog.info("url[%s]", url);

                String responseStr = Api.syncGet(url, null);
                EasyJSONObject responseResult = (EasyJSONObject) EasyJSONObject.parse(responseStr);

                if (responseResult == null) {
                    emitter.onError(new Throwable("Error!請求接口1失敗"));
                    return;
                }

                int code = responseResult.optInt("code");
                if (code != 200) {
                    emitter.onError(new Throwable(responseResult.optString("message")));
                    return;
                }

                url = "/goods/detail/other/" + commonId;
                SLog.info("url[%s]", url);
                responseStr = Api.syncGet(url, null);

                EasyJSONObject otherResponseResult = (EasyJSONObject) EasyJSONObject.parse(responseStr);

                if (otherResponseResult == null) {
                    emitter.onError(new Throwable("Error!請求接口2失敗"));
                    return;
                }

                code = otherResponseResult.optInt("code");
                if (code != 200) {
                    emitter.onError(new Throwable(otherResponseResult.optString("message")));
                    return;
                }

                // Stored in the field instead of being emitted. onComplete reads it after
                // observeOn has moved delivery to the main thread.
                apiResult = new Pair<>(responseResult, otherResponseResult);

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<EasyJSONObject, EasyJSONObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        SLog.info("onSubscribe, threadId[%s]", Thread.currentThread().getId());
                    }

                    @Override
                    public void onNext(Pair<EasyJSONObject, EasyJSONObject> result) {
                        SLog.info("onNext[%s], threadId[%s]", result, Thread.currentThread().getId());

                    }

                    @Override
                    public void onError(Throwable e) {
                        SLog.info("onError[%s], threadId[%s]", e.getMessage(), Thread.currentThread().getId());
                        ToastUtil.error(_mActivity, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        SLog.info("onComplete, threadId[%s]", Thread.currentThread().getId());

                        // Order matters. Binding first fills the promotion, group and danmaku
                        // fields; then the data is marked valid; then the timer and animations
                        // that read those fields are started.
                        bindGoodsDetail();
                        isDataValid = true;

                        onFragmentReady();
                    }
                });
    }

    /**
     * Turns apiResult into view state and shared fields in one pass. In order, it handles product
     * text and video, coupons, full-reduction offers, origin, wholesale tiers, the SKU map,
     * freight, promotion and group data, specs, open groups, detail media, store info, visitors,
     * barrage and store goods, and then selects the first SKU. Everything sits in one try, so a
     * malformed field stops binding at that point; the rest of the page keeps its earlier state
     * and the exception is only logged.
     */
    private void bindGoodsDetail() {
        try {
            // Returns when the view is already gone, since the response can arrive after the page
            // was closed.
            View view = getView();
            if (view == null) {
                return;
            }

            EasyJSONObject detailResult = apiResult.first;
            // Kept for pullShare, which converts the base price with it.
            cnyExchangeRate = detailResult.optDouble("datas.cnyExchangeRate");


            EasyJSONObject spuVo = detailResult.getObject("datas.spuVo");
            this.spuVo = spuVo;
            storeId = spuVo.optInt("storeId");

            goodsName = spuVo.optString("goodsName");
            goodsImageMain = spuVo.optString("goodsImage");

            tvGoodsName.setText(goodsName);
            twGoodsVideo = spuVo.optString("twGoodsVideo");
            String goodsVideoUrl = spuVo.optString("goodsVideo");

            boolean showPlayButton = true;
            // The play button appears only when the goods video URL is non-empty and a YouTube id
            // can be taken from it. The assignment inside the condition also stores goodsVideoId
            // for the play click. Because of short-circuiting, an empty URL leaves goodsVideoId as
            // it was.
            if (StringUtil.isEmpty(goodsVideoUrl) || StringUtil.isEmpty((goodsVideoId = Util.getYoutubeVideoId(goodsVideoUrl)))) {
                showPlayButton = false;
            }

            if (showPlayButton) {
                btnPlay.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.GONE);
            }

            shareUrl = spuVo.optString("shareUrl");

            jingle = spuVo.optString("jingle");
            unitName = spuVo.optString("unitName");

            goodsFavorite = spuVo.optInt("goodsFavorite");  // 收藏人數
            isFavorite = spuVo.optInt("isFavorite");        // 用戶是否收藏了該商品
            updateFavoriteView();


            Util.setText(view, R.id.tv_view_count, String.format("瀏覽：%d次", spuVo.optInt("goodsClick")));
            Util.setText(view, R.id.tv_sale_num, String.format("銷量：%d筆", spuVo.optInt("goodsSaleNum")));

            TextView tvJingle = view.findViewById(R.id.tv_jingle);

            if (StringUtil.isEmpty(jingle)) {
                Util.setVisibility(view, R.id.ll_jingle_header, View.GONE);
                tvJingle.setVisibility(View.GONE);
            } else {
                tvJingle.setText(jingle);
                Util.setVisibility(view, R.id.ll_jingle_header, View.VISIBLE);
                tvJingle.setVisibility(View.VISIBLE);
            }

            goodsState = spuVo.optInt("goodsState");
            // Any state other than 1 shows the taken-off banner. The same value hides the toolbar
            // buttons in selectSku and blocks the buy buttons in onClick.
            if (goodsState != 1) {
                Util.setVisibility(view, R.id.ll_goods_take_off, View.VISIBLE);
            }

            // Read from the second response here, ahead of the coupon loop, because each
            // StoreVoucher needs it.
            storeAvatar = apiResult.second.optString("datas.storeVo.storeAvatar");
            // 优惠券列表
            storeVoucherList.clear();

            // With no coupons the whole coupon row is hidden and storeVoucherList stays empty.
            EasyJSONArray couponArray = spuVo.optArray("goodsDetailCouponVoList");
            if (couponArray.length() > 0) {
                LinearLayout llCouponList = view.findViewById(R.id.ll_coupon_list);
                llCouponList.removeAllViews();

                // Counts coupons so that only the first two are drawn as chips; every coupon still
                // becomes a StoreVoucher for the popup.
                int position = 0;
                for (Object object : couponArray) {
                    EasyJSONObject json = (EasyJSONObject) object;

                    double couponPrice = json.optDouble("couponPrice");
                    double limitAmount = json.optDouble("limitAmount");

                    // A threshold above 1E-6 counts as set. A threshold of 100 and a coupon of 10
                    // give the 滿100減10券 form, while a threshold of 0 gives the 無門檻券$10 form
                    // (numbers as formatted by StringUtil.formatFloat).
                    if (position < 2) {
                        String couponDesc;
                        if (limitAmount > 1E-6) {
                            // 有門檻
                            couponDesc = String.format("滿%s減%s券", StringUtil.formatFloat(limitAmount), StringUtil.formatFloat(couponPrice));
                        } else {
                            // 無門檻
                            couponDesc = "無門檻券$" + StringUtil.formatFloat(couponPrice);
                        }

                        View couponItemView = LayoutInflater.from(_mActivity).inflate(R.layout.coupon_item_new, llCouponList, false);
                        TextView tvCouponDesc = couponItemView.findViewById(R.id.tv_coupon_desc);
                        tvCouponDesc.setText(couponDesc);

                        llCouponList.addView(couponItemView);
                    }

                    // The coupon amount is cut to an int for the voucher, while the threshold is
                    // passed as a formatted string.
                    StoreVoucher storeVoucher = new StoreVoucher(storeId, 0,
                            json.optString("useGoodsRangeExplain"),
                            storeAvatar, (int) couponPrice,
                            StringUtil.formatFloat(limitAmount), "",
                            json.optString("useTimeText"),
                            "",
                            1);
                    storeVoucher.searchSn = json.optString("searchSn");
                    storeVoucherList.add(storeVoucher);

                    position += 1;
                }

                flGoodsCouponContainer.setVisibility(View.VISIBLE);
            } else {
                flGoodsCouponContainer.setVisibility(View.GONE);
            }


            skuList = spuVo.optArray("skuList");

            EasyJSONArray conformArray = spuVo.optArray("conformList");

            if (Util.isJsonArrayEmpty(conformArray)) {
                flConformInfoContainer.setVisibility(View.GONE);
            } else {
                // Builds one line per offer, joined by newlines. Each line starts with 滿 and the
                // threshold. It adds 減 and the amount only if conformPrice exceeds 1E-6, 贈品 if the
                // offer has gifts and 包郵 if isFreeFreight is 1, each ending in ；. Example:
                // threshold 200, reduction 20, gifts and free freight give 滿200減20；贈品；包郵, while a
                // gifts-only threshold of 300 gives 滿300贈品.
                boolean first = true;

                StringBuilder sb = new StringBuilder();
                for (Object obj : conformArray) {
                    if (!first) {
                        sb.append("\n");
                    }

                    EasyJSONObject json = (EasyJSONObject) obj;
                    GoodsConformItem goodsConformItem = new GoodsConformItem();

                    goodsConformItem.conformId = json.getInt("conformId");

                    goodsConformItem.startTime = json.optString("startTime");
                    goodsConformItem.endTime = json.optString("endTime");
                    goodsConformItem.limitAmount = json.optDouble("limitAmount");
                    goodsConformItem.conformPrice = json.optDouble("conformPrice");
                    goodsConformItem.isFreeFreight = json.optInt("isFreeFreight");
                    goodsConformItem.templateId = json.optInt("templateId");
                    goodsConformItem.templatePrice = json.optDouble("templatePrice");

                    sb.append("滿" + StringUtil.formatFloat(goodsConformItem.limitAmount));

                    if (goodsConformItem.conformPrice > 1E-6) {
                        sb.append("減" + StringUtil.formatFloat(goodsConformItem.conformPrice) + "；");
                    }

                    EasyJSONArray giftVoList = json.getSafeArray("giftVoList");

                    if (giftVoList.length() > 0) {
                        // 有贈品
                        goodsConformItem.giftVoList = new ArrayList<>();
                        for (Object item : giftVoList) {
                            GiftVo giftVo = (GiftVo) EasyJSONBase.jsonDecode(GiftVo.class, item.toString());
                            SLog.info("giftVo[%s]", giftVo);
                            goodsConformItem.giftVoList.add(giftVo);
                        }

                        sb.append("贈品；");
                    }

                    if (goodsConformItem.isFreeFreight == 1) {
                        sb.append("包郵；");
                    }

                    // This checks the whole builder, but each line ends at this point, so only the
                    // current line's trailing mark can be removed.
                    if (sb.toString().endsWith("；")) {
                        sb.deleteCharAt(sb.length() - 1);   // 去除末尾字符
                    }
                    goodsConformItemList.add(goodsConformItem);
                    first = false;
                }

                String infoText = sb.toString();
                Util.setText(view, R.id.tv_conform_info, infoText);

                flConformInfoContainer.setVisibility(View.VISIBLE);
            }

            // 商品產地
            EasyJSONObject goodsCountry = spuVo.optObject("goodsCountry");
            ImageView imgMadeInNationalFlag = view.findViewById(R.id.img_made_in_national_flag);

            // An empty or missing country object hides the made-in row; otherwise the flag and the
            // country name are shown.
            if (Util.isJsonObjectEmpty(goodsCountry)) {
                Util.setVisibility(view, R.id.fl_made_in_container, View.GONE);
            } else {
                String nationalFlagUrl = goodsCountry.optString("nationalFlag");
                String countryCn = goodsCountry.optString("countryCn");

                // 商品產地：國旗圖標
                Glide.with(_mActivity)
                        .load(StringUtil.normalizeImageUrl(nationalFlagUrl, 6))
                        .centerCrop()
                        .into(imgMadeInNationalFlag);

                // 商品產地：國家名稱
                Util.setText(view, R.id.tv_made_in, countryCn);

                Util.setVisibility(view, R.id.fl_made_in_container, View.VISIBLE);
            }

            goodsType = spuVo.optInt("goodsModal");
            // Wholesale goods swap the normal price block for the tier block. Example with unit 件:
            // batchNum0 10, batchNum1 50, batchNum1End 99 and batchNum2 100 show 10件起購, 50-99件 and
            // ≥100件. If batchNum1End equalled 50, the middle tier would read 50件.
            if (goodsType == 2) {
                llNormalPriceView.setVisibility(View.GONE);
                clWholeSalePriceView.setVisibility(View.VISIBLE);

                int batchNum0 = spuVo.optInt("batchNum0");
                int batchNum1 = spuVo.optInt("batchNum1");
                int batchNum2 = spuVo.optInt("batchNum2");
                spuVo.optInt("batchNum0End");
                int batchNum1End = spuVo.optInt("batchNum1End");

                // A first tier of 0 is treated as 1, so the first tier always starts at one unit
                // or more.
                if (batchNum0 == 0) {
                    batchNum0 = 1;
                }

                levelCountList.add(batchNum0);
                levelCountList.add(batchNum1);
                levelCountList.add(batchNum2);

                if (skuList.length() > 0) {
                    // 只要取第一个SKU的价格信息就行了
                    EasyJSONObject skuVo = skuList.getObject(0);
                    levelPriceList.add(skuVo.optDouble("basePrice"));
                    levelPriceList.add(skuVo.optDouble("basePrice1"));
                    levelPriceList.add(skuVo.optDouble("basePrice2"));
                }

                Util.setText(view, R.id.tv_whole_sale_buy_num_level1,
                        String.format("%d%s起購", batchNum0, unitName));

                // Without a third tier, its widget becomes INVISIBLE, which keeps the row spacing.
                // If the second tier is also 0, that widget is hidden the same way and only the
                // first tier shows.
                if (batchNum2 == 0) {
                    flWholeSalePriceWidget3.setVisibility(View.INVISIBLE);

                    if (batchNum1 == 0) {
                        flWholeSalePriceWidget2.setVisibility(View.INVISIBLE);
                    } else {
                        Util.setText(view, R.id.tv_whole_sale_buy_num_level2,
                                String.format("≥%d%s", batchNum1, unitName));
                    }

                } else {
                    // 有設置第三階級
                    Util.setText(view, R.id.tv_whole_sale_buy_num_level3,
                            String.format("≥%d%s", batchNum2, unitName));

                    if (batchNum1 == batchNum1End) {
                        Util.setText(view, R.id.tv_whole_sale_buy_num_level2,
                                String.format("%d%s", batchNum1, unitName));
                    } else {
                        Util.setText(view, R.id.tv_whole_sale_buy_num_level2,
                                String.format("%d-%d%s", batchNum1, batchNum1End, unitName));
                    }
                }
            }

            // goodsModal 4 shows both cross-border markers and the tax line; every other value
            // hides them.
            Util.setVisibility(view, R.id.img_cross_border_indicator, goodsType == 4 ? View.VISIBLE : View.GONE);
            Util.setVisibility(view, R.id.ub_cross_border_indicator, goodsType == 4 ? View.VISIBLE : View.GONE);
            tvTax.setVisibility(goodsType == 4 ? View.VISIBLE : View.GONE);

            // Ends up as the first SKU in server order with a non-zero goodsId. selectSku receives
            // it at the end of binding, so the page opens on that SKU.
            int defaultGoodsId = 0;

            // Rebuilt from scratch on each bind. A duplicated goodsId keeps the last SKU object
            // with that id.
            skuMap.clear();
            for (Object object : skuList) {
                EasyJSONObject skuVo = (EasyJSONObject) object;

                int goodsId = skuVo.optInt("goodsId");
                skuMap.put(goodsId, skuVo);
                if (defaultGoodsId == 0) {
                    defaultGoodsId = goodsId;   // 取第一個商品ID
                }
            }

            // The ship-to text keeps its layout value when the response carries no address.
            String areaInfo = detailResult.optString("datas.address.areaInfo");
            if (!StringUtil.isEmpty(areaInfo)) {
                tvShipTo.setText(areaInfo);
            }

            // allowSend and the freight amount are updated only when the freight object is present
            // and non-empty.
            EasyJSONObject freight = detailResult.optObject("datas.freight");
            if (!Util.isJsonObjectEmpty(freight)) {
                allowSend = freight.optInt("allowSend");
                double freightAmount = freight.optDouble("freightAmount");
                tvFreightAmount.setText("運費：" + StringUtil.formatFloat(freightAmount));
            }

            // Promotion fields are read at SPU level. The times are parsed only when
            // spuPromotionState is 1, so otherwise they keep earlier values, which are 0 on the
            // first load.
            spuPromotionState = spuVo.optInt("promotionState");
            promotionType = spuVo.optInt("promotionType");
            promotionCountDownTimeType = spuVo.optString("promotionCountDownTimeType");

            // Type 1 also reads the discount rate. Type 4 reads the group data and replaces the
            // start and end with the group's own times. Type 6 copies the promotion state into
            // groupState.
            if (spuPromotionState == 1) {
                promotionStartTime = Jarbon.parse(spuVo.optString("promotionStartTime")).getTimestampMillis();
                promotionEndTime = Jarbon.parse(spuVo.optString("promotionEndTime")).getTimestampMillis();
                if (promotionType == 1) {
                    discountRate = spuVo.optObject("discount").optDouble("discountRate");
                } else if (promotionType == 4) {
                    EasyJSONObject groups = spuVo.optObject("groups");

                    groupPattern = groups.optInt("groupPattern");
                    groupState = groups.optInt("groupState");
                    groupJoinedNum = groups.optInt("groupJoinedNum");

                    // Kept before the +1 below, because the highlighted ladder row shows this real
                    // count.
                    groupJoinedNumReal = groupJoinedNum;

                    // 顯示人數+1
                    groupJoinedNum += 1;

                    groupRequireNum = groups.optInt("groupRequireNum");

                    promotionStartTime = Jarbon.parse(groups.optString("startTime")).getTimestampMillis();
                    promotionEndTime = Jarbon.parse(groups.optString("endTime")).getTimestampMillis();

                    // Pattern 1 (ladder) with a positive groupRebates shows the deposit amount and
                    // its button, which opens the deposit page in onClick.
                    if (groupPattern == 1) {
                        double groupRebates = groups.optDouble("groupRebates");
                        if (groupRebates > 1E-6) {
                            Util.setText(view, R.id.tv_security_deposit_amount, "保證金：" + StringUtil.formatFloat(groupRebates) + "MOP");
                            view.findViewById(R.id.btn_view_security_deposit).setVisibility(View.VISIBLE);
                        }
                    }
                } else if (promotionType == 6) {
                    // 秒杀
                    groupState = spuVo.optInt("promotionState");
                }
            }

            // The SPU limit is the default. For type 1, a positive limit on the discount object
            // replaces it.
            limitBuy = spuVo.optInt("limitAmount");
            if (promotionType == 1) {
                int limitAmount = spuVo.optObject("discount").optInt("limitAmount");
                if (limitAmount > 0) {
                    limitBuy = limitAmount;
                }
            }
            buyNumMin = spuVo.optInt("buyNumMin");

            specList.clear();
            specValueIdPositionMap.clear();

            // Walks specJson in order. position is the spec's index, which reorderSpecValueIdList
            // later uses to put each SKU's value ids into spec order. Each Spec collects all of
            // its values as SpecValue objects for the popups.
            specJson = spuVo.optArray("specJson");
            specCount = specJson.length();
            int position = 0;
            for (Object object : specJson) {
                Spec spec = new Spec();

                EasyJSONObject specItem = (EasyJSONObject) object;

                int specId = specItem.optInt("specId");
                String specName = specItem.optString("specName");

                specMap.put(specId, specName);

                spec.specId = specId;
                spec.specName = specName;

                EasyJSONArray specValueList = specItem.optArray("specValueList");
                for (Object specValueObject : specValueList) {
                    EasyJSONObject specValueJson = (EasyJSONObject) specValueObject;

                    int specValueId = specValueJson.optInt("specValueId");
                    String specValueName = specValueJson.optString("specValueName");

                    specValueMap.put(specValueId, specValueName);
                    specValueIdPositionMap.put(specValueId, position);

                    SpecValue specValue = new SpecValue(specValueId, specValueName, "");

                    spec.specValueList.add(specValue);
                }
                specList.add(spec);
                position += 1;
            }

            EasyJSONArray groupLogOpenVoList = spuVo.optArray("groupLogOpenVoList");

            groupOpenCount = spuVo.optInt("groupOpenCount");
            // The open-group list is filled only for ordinary groups (pattern 0). The first entry
            // is read without checking the list length. A second entry fills slot two; otherwise
            // slot two and its separator are hidden. The people still needed are requireNum minus
            // joinedNum, e.g. 5 and 3 give 2人.
            if (groupOpenCount > 0 && groupPattern == 0) {
                ((TextView) view.findViewById(R.id.tv_group_member_count)).setText(groupOpenCount + "人正在團購，可直接參與");

                ImageView imgGroupMemberAvatar = view.findViewById(R.id.img_group_member_avatar_1);
                TextView tvGroupMemberNickName = view.findViewById(R.id.tv_group_member_nickname_1);
                TextView tvCountDownMember = view.findViewById(R.id.tv_count_down_member_1);

                EasyJSONObject item = (EasyJSONObject) groupLogOpenVoList.get(0);
                String memberAvatar = item.getSafeString("memberAvatar");
                Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(memberAvatar)).centerCrop().into(imgGroupMemberAvatar);
                tvGroupMemberNickName.setText(item.getSafeString("nickName"));
                tvCountDownMember.setText(item.getInt("requireNum") - item.getInt("joinedNum") + "人");

                // The end times feed the timer's per-group countdown, and the goIds are what the
                // quick-join buttons pass to the spec popup.
                group1EndTime = item.getLong("endTime");
                goId1 = item.getInt("goId");

                if (groupLogOpenVoList.length() > 1) {
                    imgGroupMemberAvatar = view.findViewById(R.id.img_group_member_avatar_2);
                    tvGroupMemberNickName = view.findViewById(R.id.tv_group_member_nickname_2);
                    tvCountDownMember = view.findViewById(R.id.tv_count_down_member_2);

                    item = (EasyJSONObject) groupLogOpenVoList.get(1);
                    memberAvatar = item.getSafeString("memberAvatar");
                    Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(memberAvatar)).centerCrop().into(imgGroupMemberAvatar);
                    tvGroupMemberNickName.setText(item.getSafeString("nickName"));
                    tvCountDownMember.setText(item.getInt("requireNum") - item.getInt("joinedNum") + "人");

                    group2EndTime = item.getLong("endTime");
                    goId2 = item.getInt("goId");
                } else {
                    Util.setVisibility(view, R.id.vw_group_list_separator, View.GONE);
                    view.findViewById(R.id.ll_group2_container).setVisibility(View.GONE);
                }
            }

            String detailVideo = spuVo.optString("detailVideo");
            SLog.info("detailVideoUrl[%s]", detailVideo);

            // 設置商品詳情視頻
            if (!StringUtil.isEmpty(detailVideo) && !StringUtil.isEmpty((detailVideoId = Util.getYoutubeVideoId(detailVideo)))) {
                String mqUrl = String.format("https://img.youtube.com/vi/%s/sddefault.jpg", detailVideoId);
                View detailMediaView = LayoutInflater.from(_mActivity).inflate(R.layout.goods_detail_video, llGoodsDetailImageContainer, false);

                ImageView imgDetailVideoCover = detailMediaView.findViewById(R.id.img_detail_video_cover);

                Glide.with(_mActivity)
                        .load(mqUrl)
                        .centerCrop()
                        .into(imgDetailVideoCover);

                detailMediaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.playYoutubeVideo(_mActivity, detailVideoId);
                    }
                });

                llGoodsDetailImageContainer.addView(detailMediaView);
            }

            // Counts image entries only, so each image's index matches its position in
            // goodsDetailImageList even when text entries are mixed in.
            int index = 0;
            // 商品详情图片（图片1/图片2/图片3...）
            EasyJSONArray mobileBodyVoList = spuVo.getSafeArray("mobileBodyVoList");
            for (Object object : mobileBodyVoList) {
                EasyJSONObject item = (EasyJSONObject) object;
                GoodsMobileBodyVo bodyVo = new GoodsMobileBodyVo();
                bodyVo.setType(item.getSafeString("type"));
                bodyVo.setValue(item.getSafeString("value"));
                bodyVo.setWidth(item.getInt("width"));
                bodyVo.setHeight(item.getInt("height"));

                // Image entries: the view keeps its index as custom data and shows a smaller
                // variant (normalizeImageUrl with 1) at original size with adjusted bounds. A tap
                // opens ImageFragment at that index over the full-size URLs collected in
                // goodsDetailImageList.
                if (bodyVo.getType().equals("image")) {
                    String imageUrl = StringUtil.normalizeImageUrl(item.getSafeString("value"));

                    DataImageView dataImageView = new DataImageView(_mActivity);
                    dataImageView.setCustomData(index);
                    dataImageView.setAdjustViewBounds(true);
                    dataImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SLog.info("imageUrl[%s],v[%s]", imageUrl, (v instanceof DataImageView));
                            Util.startFragment(ImageFragment.newInstance(((Integer) ((DataImageView) v).getCustomData()), goodsDetailImageList));
                        }
                    });

                    String smallImageUrl = StringUtil.normalizeImageUrl(imageUrl, 1);
                    SLog.info("smallImageUrl[%s]", smallImageUrl);

                    Glide.with(_mActivity)
                            .load(smallImageUrl)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(dataImageView);

                    llGoodsDetailImageContainer.addView(dataImageView);
                    goodsDetailImageList.add(StringUtil.normalizeImageUrl(imageUrl));
                    index += 1;
                } else if (bodyVo.getType().equals("text")) {
                    TextView tvShippingBriefing = new TextView(_mActivity);
                    tvShippingBriefing.setText(bodyVo.getValue());
                    tvShippingBriefing.setTextColor(getResources().getColor(R.color.tw_black, null));
                    tvShippingBriefing.setTextSize(16);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = layoutParams.leftMargin;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = layoutParams.topMargin;

                    tvShippingBriefing.setPadding(Util.dip2px(_mActivity, 20),
                            Util.dip2px(_mActivity, 10),
                            Util.dip2px(_mActivity, 20),
                            Util.dip2px(_mActivity, 10));

                    tvShippingBriefing.setBackgroundColor(Color.WHITE);
                    tvShippingBriefing.setLayoutParams(layoutParams);
                    llGoodsDetailImageContainer.addView(tvShippingBriefing);
                }
            }

            EasyJSONObject responseResult = apiResult.second;

            // 設置店舖資訊
            EasyJSONObject storeVo = responseResult.optObject("datas.storeVo");

            Util.setText(view, R.id.tv_store_name, storeVo.optString("storeName"));

            ImageView imgStoreAvatar = view.findViewById(R.id.img_store_avatar);
            Glide.with(_mActivity)
                    .load(StringUtil.normalizeImageUrl(storeAvatar, 6))
                    .centerCrop()
                    .into(imgStoreAvatar);

            // Keeps only the part before the first comma, e.g. Food,Drinks becomes Food. An empty
            // class hides the label.
            String storeClass = storeVo.optString("className");
            if (!StringUtil.isEmpty(storeClass)) {
                int commaPos = storeClass.indexOf(",");
                if (commaPos != -1) {
                    storeClass = storeClass.substring(0, commaPos);
                }
            }

            if (StringUtil.isEmpty(storeClass)) {
                Util.setVisibility(view, R.id.tv_store_class, View.GONE);
            } else {
                Util.setText(view, R.id.tv_store_class, storeClass);
            }


            // 設置店內人員
            LinearLayout llCitizenList = view.findViewById(R.id.ll_citizen_list);
            llCitizenList.removeAllViews();
            EasyJSONObject storeVisitorVo = responseResult.optObject("datas.storeVisitor");
            EasyJSONArray friendList = storeVisitorVo.optArray("friendList");
            EasyJSONArray memberList = storeVisitorVo.optArray("memberList");
            int friendListCount = friendList.length();
            int memberListCount = memberList.length();
            // Visitors are split into friends and store members. The total decides whether the
            // strip is shown and is passed to the popup.
            inStorePersonCount = friendListCount + memberListCount;

            int width = Util.dip2px(_mActivity, 32);
            int rightMargin = Util.dip2px(_mActivity, 3);

            // 我的好友
            inStorePersonItemList.add(new InStorePersonItem(1, null, null, getString(R.string.text_friend)));
            for (Object object : friendList) {
                EasyJSONObject item = (EasyJSONObject) object;
                String memberName = item.optString("memberName");
                String avatar = item.optString("avatar");
                String nickName = item.optString("nickName");

                InStorePersonItem inStorePersonItem = new InStorePersonItem(2, memberName, avatar, nickName);
                inStorePersonItemList.add(inStorePersonItem);

                // Friend avatars are drawn only when there are no store members. Otherwise the
                // strip shows member avatars alone, although both groups go into the popup list.
                if (memberListCount == 0) {
                    // 只有好友
                    CircleImageView circleImageView = new CircleImageView(_mActivity);
                    Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(avatar, 6)).centerCrop().into(circleImageView);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                    layoutParams.rightMargin = rightMargin;
                    llCitizenList.addView(circleImageView, layoutParams);
                }
            }

            // 店內好友
            inStorePersonItemList.add(new InStorePersonItem(1, null, null, getString(R.string.text_store_friend)));
            for (Object object : memberList) {
                EasyJSONObject item = (EasyJSONObject) object;
                String memberName = item.optString("memberName");
                String avatar = item.optString("avatar");
                String nickName = item.optString("nickName");

                InStorePersonItem inStorePersonItem = new InStorePersonItem(2, memberName, avatar, nickName);
                inStorePersonItemList.add(inStorePersonItem);


                CircleImageView circleImageView = new CircleImageView(_mActivity);
                Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(avatar, 6)).centerCrop().into(circleImageView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.rightMargin = rightMargin;
                llCitizenList.addView(circleImageView, layoutParams);
            }
            flCitizenListContainer.setVisibility(inStorePersonCount > 0 ? View.VISIBLE : View.GONE);


            // Each barrage entry is decoded into a DanmakuItem from its JSON text. The count
            // drives the animation loop started in onFragmentReady.
            danmakuItemList.clear();
            EasyJSONArray barrageArray = responseResult.optArray("datas.barrageList");
            for (Object object : barrageArray) {
                DanmakuItem item = (DanmakuItem) EasyJSONBase.jsonDecode(DanmakuItem.class, object.toString());
                danmakuItemList.add(item);
            }
            danmakuCount = danmakuItemList.size();


            // 设置 店铺优选商品

            EasyJSONArray storeGoodsList = responseResult.optArray("datas.storeGoodsList");
            // Fills up to three fixed slots, and entries beyond three are ignored. Slots without
            // data become INVISIBLE, so the row keeps its spacing; e.g. two goods fill slots 1 and
            // 2 and leave slot 3 blank but in place. No store goods hides the title and the row.
            int count = storeGoodsList.length();
            if (count > 0) {
                int[] wrapperIdArr = new int[]{R.id.ll_store_goods_wrapper1, R.id.ll_store_goods_wrapper2, R.id.ll_store_goods_wrapper3};
                int[] goodsImageIdArr = new int[]{R.id.img_store_goods1, R.id.img_store_goods2, R.id.img_store_goods3};
                int[] goodsNameIdArr = new int[]{R.id.tv_store_goods_name1, R.id.tv_store_goods_name2, R.id.tv_store_goods_name3};
                int[] goodsPriceIdArr = new int[]{R.id.tv_store_goods_price1, R.id.tv_store_goods_price2, R.id.tv_store_goods_price3};

                View[] wrapperArr = new View[3];
                ImageView[] goodsImageArr = new ImageView[3];

                for (int i = 0; i < 3; i += 1) {
                    wrapperArr[i] = view.findViewById(wrapperIdArr[i]);
                    goodsImageArr[i] = view.findViewById(goodsImageIdArr[i]);
                }

                for (int i = 0; i < 3; i += 1) {
                    if (i < count) {
                        EasyJSONObject item = storeGoodsList.getObject(i);

                        // This local commonId hides the field and is captured by the slot's click
                        // listener, so each slot opens its own goods.
                        int commonId = item.optInt("commonId");
                        String imageName = item.optString("imageName");
                        String goodsName = item.optString("goodsName");
                        double appPrice = item.optDouble("appPrice0");

                        Glide.with(_mActivity)
                                .load(StringUtil.normalizeImageUrl(imageName, 3))
                                .transform(new MatchWidthTransformation())
                                .into(goodsImageArr[i]);
                        Util.setText(view, goodsNameIdArr[i], goodsName);
                        Util.setText(view, goodsPriceIdArr[i], "MOP " + StringUtil.formatFloat(appPrice));

                        wrapperArr[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, 0));
                            }
                        });
                        wrapperArr[i].setVisibility(View.VISIBLE);
                    } else {
                        wrapperArr[i].setVisibility(View.INVISIBLE);
                    }
                }

                Util.setVisibility(view, R.id.cl_store_activity_title, View.VISIBLE);
                Util.setVisibility(view, R.id.ll_store_goods_list, View.VISIBLE);
            } else {
                Util.setVisibility(view, R.id.cl_store_activity_title, View.GONE);
                Util.setVisibility(view, R.id.ll_store_goods_list, View.GONE);
            }

            // 加载商品详情完毕后，加载选中商品的相关信息
            selectSku(defaultGoodsId);
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }


    /**
     * Runs after each successful load. It creates the shared timer unless one exists, starts the
     * danmaku loop when there is barrage data, and requests recommendations. The view is captured
     * once here, so the timer keeps writing into this view instance.
     */
    private void onFragmentReady() {
        View view = getView();

        // 如果計時器不存在則創建
        if (countDownTimer == null) {
            // Long.MAX_VALUE with a 100 ms interval gives a practically endless timer. Every tick
            // updates the open-group countdowns; every tenth tick, about once a second, updates
            // the promotion countdown.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only ordinary group promotions list open groups. A null from
                    // Time.groupTimeDiff is treated as the deadline having passed and calls
                    // updateStopGroup. The format shows tenths of a second: 1 h 5 min 9 s 730 ms
                    // gives 1:05:09.7.
                    if (promotionType == 4 && groupPattern == 0) {
                        long currTimestampMillis = System.currentTimeMillis();

                        if (group1EndTime > 0) {
                            TimeInfo timeInfo = Time.groupTimeDiff(currTimestampMillis, group1EndTime);
                            if (timeInfo == null) {
                                updateStopGroup(1);
                            } else {
                                tvCountDownTime1.setText(String.format("%d:%02d:%02d.%d", timeInfo.hour, timeInfo.minute, timeInfo.second, timeInfo.milliSecond / 100));
                            }

                            if (group2EndTime > 0) {
                                timeInfo = Time.groupTimeDiff(currTimestampMillis, group2EndTime);
                                if (timeInfo == null) {
                                    updateStopGroup(2);
                                } else {
                                    tvCountDownTime2.setText(String.format("%d:%02d:%02d.%d", timeInfo.hour, timeInfo.minute, timeInfo.second, timeInfo.milliSecond / 100));
                                }
                            }
                        }
                    }

                    // 每隔1s刷新一次
                    if (counter % 10 == 0) {
                        // An ongoing promotion counts down to its end time and a not-started one
                        // to its start time. Any other type or state yields no TimeInfo.
                        TimeInfo timeInfo = null;
                        if (promotionType == 1
                                || promotionType == 4
                                || promotionType == 6) {
                            if (isOngoing()) {
                                timeInfo = Time.groupTimeDiff(System.currentTimeMillis(), promotionEndTime);
                            } else if (isNotStart()) {
                                timeInfo = Time.groupTimeDiff(System.currentTimeMillis(), promotionStartTime);
                            }
                        }

                        // This return skips the counter increment. While there is nothing to show,
                        // the counter stays on a multiple of 10 and this block is retried on every
                        // tick instead of every tenth.
                        if (timeInfo == null) {
                            return;
                        }

                        // Each branch writes only while its promotion is ongoing. Not-started
                        // panes show the start time that selectSku wrote, not a live countdown.
                        if (promotionType == 1) {
                            // 折扣促銷
                            if (isOngoing()) {
                                Util.setText(view, R.id.tv_ongoing_discount_remain_hour, String.format("%02d", timeInfo.hour));
                                Util.setText(view, R.id.tv_ongoing_discount_remain_minute, String.format("%02d", timeInfo.minute));
                                Util.setText(view, R.id.tv_ongoing_discount_remain_second, String.format("%02d", timeInfo.second));
                            }
                        } else if (promotionType == 4) {
                            // 原創開團
                            if (groupPattern == 0) {
                                // 普通團購
                                if (isOngoing()) {
                                    Util.setText(view, R.id.tv_ongoing_group_remain_hour, String.format("%02d", timeInfo.hour));
                                    Util.setText(view, R.id.tv_ongoing_group_remain_minute, String.format("%02d", timeInfo.minute));
                                    Util.setText(view, R.id.tv_ongoing_group_remain_second, String.format("%02d", timeInfo.second));
                                }
                            } else if (groupPattern == 1) {
                                // 階梯團購
                                if (isOngoing()) {
                                    Util.setText(view, R.id.tv_ongoing_gradient_group_remain_hour, String.format("%02d", timeInfo.hour));
                                    Util.setText(view, R.id.tv_ongoing_gradient_group_remain_minute, String.format("%02d", timeInfo.minute));
                                    Util.setText(view, R.id.tv_ongoing_gradient_group_remain_second, String.format("%02d", timeInfo.second));
                                }
                            }
                        } else if (promotionType == 6) {
                            // 秒殺促銷
                            if (isOngoing()) {
                                Util.setText(view, R.id.tv_ongoing_seckill_remain_hour, String.format("%02d", timeInfo.hour));
                                Util.setText(view, R.id.tv_ongoing_seckill_remain_minute, String.format("%02d", timeInfo.minute));
                                Util.setText(view, R.id.tv_ongoing_seckill_remain_second, String.format("%02d", timeInfo.second));
                            }
                        }
                    }
                    counter += 1;
                }

                @Override
                public void onFinish() {
                    // 不会运行到这个地方
                }
            };
            countDownTimer.start();
        }

        if (danmakuCount > 0) {
            doDanmakuAnimation1();
        }

        loadGuessData();
    }

    /**
     * 弹幕动画第1阶段：向上移动 + 渐变（淡入）
     */
    private void doDanmakuAnimation1() {
        // Picks the item by play count, so with 3 items successive runs show indexes 0, 1, 2, 0
        // and so on. Phase one fades the item in over 2 s while moving it from 0 to
        // danmakuTranslationY. After a 1 s pause it hands over to phase two, which in turn
        // schedules this method again, so the two phases keep alternating.
        int position = danmakuPlayCount % danmakuCount;
        DanmakuItem danmakuItem = danmakuItemList.get(position);

        Glide.with(_mActivity)
                .load(StringUtil.normalizeImageUrl(danmakuItem.avatar, 6))
                .centerCrop()
                .into(imgDanmakuAvatar);

        tvDanmakuContent.setText(danmakuItem.operation);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(2000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currValue = (float) animation.getAnimatedValue();

                llDanmakuItem.setAlpha(currValue);
                llDanmakuItem.setTranslationY(danmakuTranslationY * currValue);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                llDanmakuItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doDanmakuAnimation2();
                    }
                }, 1000);
            }
        });
        danmakuPlayCount += 1;
    }

    /**
     * 弹幕第二阶段动画：慢慢消失
     */
    private void doDanmakuAnimation2() {
        // Picks up where phase one stopped. Alpha falls from 1 to 0 while the offset goes from
        // danmakuTranslationY to twice that, e.g. from -38dp to -76dp. After 1 s, phase one shows
        // the next item, starting again from offset 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(2000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currValue = (float) animation.getAnimatedValue();

                llDanmakuItem.setAlpha(1f - currValue);

                llDanmakuItem.setTranslationY(danmakuTranslationY * (1+currValue));
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                llDanmakuItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doDanmakuAnimation1();
                    }
                }, 1000);
            }
        });
    }


    // 獲取猜你喜歡數據
    private void loadGuessData() {
        // Posts with no parameters, and the callback runs on the UI thread through UICallback. The
        // list and the adapter are replaced only when the response has at least one goods, so an
        // empty result leaves the section as it was.
        String url = "/goods/guess/like";

        Api.postUI(url, null, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(_mActivity, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) throws IOException {
                SLog.info("responseStr[%s]", responseStr);
                EasyJSONObject responseJson = (EasyJSONObject) EasyJSONObject.parse(responseStr);
                if (ToastUtil.checkError(_mActivity, responseJson)) {
                    return;
                }

                try {
                    EasyJSONArray goodsLiteVoList = responseJson.optArray("datas.goodsLiteVoList");

                    if (goodsLiteVoList.length() > 0) {
                        goodsRecommendationList.clear();
                        // Items are paired in order: 5 goods give three pairs, and the last pair
                        // has only a left goods with rightGoods null.
                        GoodsPair pair = null;

                        for (Object object : goodsLiteVoList) {
                            EasyJSONObject item = (EasyJSONObject) object;

                            Goods goods = new Goods();
                            goods.commonId = item.optInt("commonId");
                            goods.goodsImage = item.optString("imageName");
                            goods.goodsName = item.optString("goodsName");
                            // Price comes from Util.getSpuPrice on the raw item rather than from a
                            // single field.
                            goods.price = Util.getSpuPrice(item);

                            // 初始化为左边/右边
                            if (pair != null) {
                                pair.rightGoods = goods;
                                goodsRecommendationList.add(pair);
                                pair = null;
                            } else {
                                pair = new GoodsPair();
                                pair.leftGoods = goods;
                            }
                        }

                        if (pair != null) {
                            // 如果剩了一个product，则加入到list
                            goodsRecommendationList.add(pair);
                        }

                        // 设置列表
                        goodsRecommendationAdapter.setData(goodsRecommendationList);

                        llGoodsRecommendationContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
                }
            }
        });
    }

    private void loadBargainGoods(boolean refresh) {

    }

    // 收藏/去收藏當前商品
    private void switchFavoriteState() {
        // State 0 is blocked with a toast, and a missing token sends the user to login. Otherwise
        // the request posts state 1 - isFavorite. The local state flips only after a successful
        // response, and the count shown is the one the server returns.
        if (goodsState == 0) {
            ToastUtil.success(_mActivity, "商品已下架");
            return;
        }

        String token = User.getToken();
        if (StringUtil.isEmpty(token)) {
            Util.showLoginFragment(_mActivity);
            return;
        }
        String url = "/app/goods/favorite";

        EasyJSONObject params = EasyJSONObject.generate(
                "commonId", commonId,
                "state", 1 - isFavorite,
                "clientType", "android",
                "token", token
        );

        Api.postUI(url, params, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(_mActivity, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) throws IOException {
                try {
                    SLog.info("responseStr[%s]", responseStr);
                    EasyJSONObject responseJson = (EasyJSONObject) EasyJSONObject.parse(responseStr);
                    if (ToastUtil.checkError(_mActivity, responseJson)) {
                        return;
                    }

                    isFavorite = 1 - isFavorite;
                    goodsFavorite = responseJson.optInt("datas.goodsFavorite");
                    updateFavoriteView();
                } catch (Exception e) {
                    SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
                }
            }
        });
    }

    // 更新收藏視圖
    private void updateFavoriteView() {
        // Shows the stored count and chooses the filled heart only when isFavorite is exactly 1.
        tvGoodsFavorite.setText(String.valueOf(goodsFavorite));
        icGoodsFavorite.setImageResource(isFavorite == 1 ? R.drawable.icon_fav_filled_new : R.drawable.icon_fav_outline_new);
    }

    /**
     * Filled for promotion type 1 and shown with 折 in both discount panes.
     */
    double discountRate;

    /**
     * Makes one SKU current and redraws what depends on it: gallery, prices, buttons, promotion
     * panes, the ladder table, gifts and wholesale prices. Labels and the gradient pane are reset
     * first, then the branches set what applies. Some ladder paths return early and skip the gift,
     * group-list and wholesale steps at the end. It runs at the end of binding and for each spec
     * selection event.
     */
    private void selectSku(int skuId) {
        try {
            View view = getView();

            flGradientGroupContainer.setVisibility(View.GONE);
            // An id not in skuMap stops here, after the gradient pane has already been hidden.
            EasyJSONObject skuVo = skuMap.get(skuId);
            if (skuVo == null) {
                return;
            }
            // only a SKU of this goods becomes current (every open goods page hears a spec choice)
            this.currGoodsId = skuId;

            String searchSn = skuVo.optString("searchSn");

            skuPromotionState = skuVo.optInt("promotionState");

            double couponAfterPrice = skuVo.optDouble("couponAfterPrice");

            // The gallery is rebuilt from scratch, so switching SKU replaces the images rather
            // than appending to them.
            currGalleryImageList.clear();
            goodsDetailGalleryItemList.clear();

            if (!StringUtil.isEmpty(twGoodsVideo)) {
                // 商品视频优先加入
                String videoUrl = twGoodsVideo;
                // The parameter from StringUtil.getVideoCoverProcessParam is appended only to the
                // copy in currGalleryImageList. The adapter item keeps the plain twGoodsVideo URL.
                videoUrl += StringUtil.getVideoCoverProcessParam();
                currGalleryImageList.add(videoUrl);
                goodsDetailGalleryItemList.add(new GoodsDetailGalleryItem(3, twGoodsVideo));
            }

            EasyJSONArray imageList = skuVo.optArray("imageList");
            for (Object object : imageList) {
                String imageUrl = (String) object;
                currGalleryImageList.add(imageUrl);
                goodsDetailGalleryItemList.add(new GoodsDetailGalleryItem(2, imageUrl));
            }

            goodsGalleryAdapter.setNewData(goodsDetailGalleryItemList);

            int imageCount = currGalleryImageList.size();
            if (imageCount > 0) {
                pageIndicatorView.setCount(imageCount);
                pageIndicatorView.setVisibility(View.VISIBLE);
            } else {
                pageIndicatorView.setVisibility(View.GONE);
            }

            // The price widget is made visible for every type except 5, and goods of type 5 get
            // the ask-price text in place of a price below.
            if (goodsType != 5) {
                // 5-> 問價商品
                llPriceWidget.setVisibility(View.VISIBLE);
            }
            double goodsPrice = skuVo.optDouble("basePrice"); // 商品的基准价格，傳給商品的價格字段(商品原銷售價)
            double promotionPrice = skuVo.optDouble("promotionPrice");  // 促銷價

            String localPrice = skuVo.optString("localPrice");

            // Saving shown in the seckill and group panes, e.g. base 120 and promotion 99 give 21.
            double saveMoneyAmount = goodsPrice - promotionPrice;
            tvGoodsPrice.setText(StringUtil.formatFloat(goodsPrice));
            if (!StringUtil.isEmpty(localPrice)) {
                tvCnyPrice.setText(localPrice);
                llCnyPriceContainer.setVisibility(View.VISIBLE);
            } else {
                llCnyPriceContainer.setVisibility(View.GONE);
            }
            if (goodsType == 5) {
                tvGoodsPrice.setText("問價");
                Util.setVisibility(view, R.id.tv_currency_sign_mop, View.GONE);
                llCnyPriceContainer.setVisibility(View.GONE);
            }
            // The same local price is written into every promotion pane, visible or not, so
            // whichever pane is shown below already has it.
            Util.setText(view, R.id.tv_ongoing_time_limited_discount_cny_price, localPrice);
            Util.setText(view, R.id.tv_discount_cny_price_not_start, localPrice);
            Util.setText(view, R.id.tv_discount_cny_price, localPrice);
            Util.setText(view, R.id.tv_ongoing_sec_kill_cny_price, localPrice);
            Util.setText(view, R.id.tv_seckill_original_cny_price_not_start, localPrice);
            Util.setText(view, R.id.tv_sec_kill_cny_price, localPrice);
            Util.setText(view, R.id.tv_ongoing_group_cny_price, localPrice);
            Util.setText(view, R.id.tv_group_not_start_activity_original_cny_price, localPrice);
            Util.setText(view, R.id.tv_group_cny_price, localPrice);

            double tariffAmount = skuVo.optDouble("tariffAmount");
            tvTax.setText("稅費：" + StringUtil.formatFloat(tariffAmount));

            // The interactive toolbar buttons stay hidden, not just disabled, while goodsState is
            // anything but 1.
            if (goodsState == 1) {
                llToolbarButtonContainer.setVisibility(View.VISIBLE);
            } else {
                llToolbarButtonContainer.setVisibility(View.INVISIBLE);
            }

            // Defaults restored on every call, so a label from a previous SKU's promotion does not
            // carry over.
            bottomLeftButton.setText("加購物袋");
            actionText = "想要購買";
            tvCompoundBuy.setText("想要購買");
            tvGroupSaveMoneyAmount.setVisibility(View.GONE);
            tvPriceAfterCoupon.setVisibility(View.GONE);

            // With no promotion on this SKU, or one not yet started, the after-coupon price is
            // shown in two places when the SKU has a non-empty searchSn. Otherwise only the
            // default labels stay.
            if (skuPromotionState == 0 || COUNT_DOWN_TYPE_BEGIN.equals(promotionCountDownTimeType)) {
                bottomLeftButton.setText("加購物袋");
                if (StringUtil.isEmpty(searchSn)) {
                    actionText = "想要購買";
                    tvCompoundBuy.setText("想要購買");
                    tvGroupSaveMoneyAmount.setVisibility(View.GONE);
                } else {
                    tvPriceAfterCoupon.setText("券後" + StringUtil.formatPrice(couponAfterPrice, 0));
                    tvPriceAfterCoupon.setVisibility(View.VISIBLE);

                    actionText = "想要購買";
                    tvCompoundBuy.setText("想要購買");
                    tvGroupSaveMoneyAmount.setText("券後" + StringUtil.formatPrice(couponAfterPrice, 0));
                    tvGroupSaveMoneyAmount.setVisibility(View.VISIBLE);
                }
            }

            String goodsFullSpecs = skuVo.optString("goodsFullSpecs");
            tvGoodsFullSpecs.setText(goodsFullSpecs);

            // Type 5 shows only the consult button. Other goods with storage above 0 show the two
            // buy buttons and hide arrival notice; storage of 0 or below does the reverse.
            if (goodsType == 5) {
                // 问价商品
                btnArrivalNotice.setVisibility(View.GONE);
                bottomLeftButton.setVisibility(View.GONE);
                bottomRightButton.setVisibility(View.GONE);
                btnConsult.setVisibility(View.VISIBLE);
            } else {
                // 正常商品
                int goodsStorage = skuVo.optInt("goodsStorage");

                btnArrivalNotice.setVisibility(goodsStorage > 0 ? View.GONE : View.VISIBLE);
                bottomLeftButton.setVisibility(goodsStorage > 0 ? View.VISIBLE : View.GONE);
                bottomRightButton.setVisibility(goodsStorage > 0 ? View.VISIBLE : View.GONE);
            }

            // A promotion pane needs both the SPU and this SKU in promotion. For types 1, 6 and 4
            // the plain price widget is hidden in favour of the pane.
            if (spuPromotionState == 1 && skuPromotionState == 1) {
                if (promotionType == 1) {
                    // 折扣促銷
                    if (isOngoing()) {
                        Util.setText(view, R.id.tv_discount_promotion_price_ongoing, StringUtil.formatFloat(promotionPrice));
                        Util.setText(view, R.id.tv_discount_rate_ongoing, StringUtil.formatFloat(discountRate) + "折");
                        clGoodsDetailDiscountOngoing.setVisibility(View.VISIBLE);
                        actionText = "立即搶購";
                        tvCompoundBuy.setText("立即搶購");
                        if (StringUtil.isEmpty(searchSn)) {
                            tvGroupSaveMoneyAmount.setVisibility(View.GONE);
                        } else {
                            tvGroupSaveMoneyAmount.setText("券後$" + StringUtil.formatFloat(couponAfterPrice));
                            tvGroupSaveMoneyAmount.setVisibility(View.VISIBLE);
                        }
                    } else if (isNotStart()) {
                        Util.setText(view, R.id.tv_discount_original_price_not_start, StringUtil.formatFloat(goodsPrice));
                        Util.setText(view, R.id.tv_discount_promotion_price_not_start, StringUtil.formatFloat(promotionPrice));
                        Util.setText(view, R.id.tv_discount_start_time, new Jarbon(promotionStartTime).format("m.d H:i"));
                        Util.setText(view, R.id.tv_discount_rate_not_start, StringUtil.formatFloat(discountRate) + "折");
                        clGoodsDetailDiscountNotStart.setVisibility(View.VISIBLE);
                    }
                    llPriceWidget.setVisibility(View.GONE);
                } else if (promotionType == 6) {
                    // 秒殺促銷
                    if (isOngoing()) {
                        Util.setText(view, R.id.tv_ongoing_seckill_promotion_price, StringUtil.formatFloat(promotionPrice));
                        Util.setText(view, R.id.tv_ongoing_seckill_save_money_amount, "立省 " + StringUtil.formatPrice(saveMoneyAmount, 0));
                        clGoodsDetailSeckillOngoing.setVisibility(View.VISIBLE);
                        actionText = "立即搶購";
                        tvCompoundBuy.setText("立即搶購");
                        if (StringUtil.isEmpty(searchSn)) {
                            tvGroupSaveMoneyAmount.setVisibility(View.GONE);
                        } else {
                            tvGroupSaveMoneyAmount.setText("券後$" + StringUtil.formatFloat(couponAfterPrice));
                            tvGroupSaveMoneyAmount.setVisibility(View.VISIBLE);
                        }
                    } else if (isNotStart()) {
                        Util.setText(view, R.id.tv_seckill_original_price_not_start, StringUtil.formatFloat(goodsPrice));
                        Util.setText(view, R.id.tv_seckill_promotion_price_not_start, StringUtil.formatFloat(promotionPrice));
                        Util.setText(view, R.id.tv_sec_kill_start_time, new Jarbon(promotionStartTime).format("m.d H:i"));
                        clGoodsDetailSeckillNotStart.setVisibility(View.VISIBLE);
                    }
                    llPriceWidget.setVisibility(View.GONE);
                } else if (promotionType == 4) {
                    // 原創開團
                    bottomLeftButton.setText("原價購買");
                    if (groupPattern == 0) {
                        // 普通團購
                        SLog.info("普通團購");
                        if (isOngoing()) {
                            Util.setText(view, R.id.tv_group_ongoing_activity_mop_price, StringUtil.formatFloat(promotionPrice));
                            Util.setText(view, R.id.tv_group_ongoing_save_money_amount, "立省 MOP" + StringUtil.formatFloat(saveMoneyAmount));

                            clGoodsDetailGroupOngoing.setVisibility(View.VISIBLE);

                            actionText = "立即團購";
                            tvCompoundBuy.setText("立即團購");
                            if (StringUtil.isEmpty(searchSn)) {
                                tvGroupSaveMoneyAmount.setVisibility(View.GONE);
                            } else {
                                tvGroupSaveMoneyAmount.setText("券後$" + StringUtil.formatFloat(couponAfterPrice));
                                tvGroupSaveMoneyAmount.setVisibility(View.VISIBLE);
                            }
                        } else if (isNotStart()) {
                            Util.setText(view, R.id.tv_group_not_start_activity_original_mop_price, StringUtil.formatFloat(goodsPrice));
                            Util.setText(view, R.id.tv_group_not_start_activity_mop_price, StringUtil.formatFloat(promotionPrice));
                            Util.setText(view, R.id.tv_group_not_start_require_num, String.format("%d人成團", groupRequireNum));
                            Util.setText(view, R.id.tv_group_start_time, new Jarbon(promotionStartTime).format("m.d H:i"));

                            clGoodsDetailGroupNotStart.setVisibility(View.VISIBLE);
                        }
                    } else if (groupPattern == 1) {
                        // 階梯团购
                        SLog.info("階梯團購");

                        EasyJSONArray groupLadderPriceList = skuVo.optArray("groupLadderPriceList");
                        EasyJSONArray groupLadderRequireNumList = spuVo.optObject("groups").optArray("groupLadderRequireNumList");

                        // Before the start, the pane shows the cheapest tier: the smallest head
                        // count and the lowest ladder price, found separately. E.g. requirements
                        // [2, 5, 10] with prices [90, 80, 70] show 70 and 2人成團. An empty list
                        // leaves the max-value sentinel and returns without showing the pane.
                        if (isNotStart()) {
                            // 获取最低人数
                            int minRequireNum = Integer.MAX_VALUE;
                            for (Object object : groupLadderRequireNumList) {
                                int requireNum = (int) object;
                                if (requireNum < minRequireNum) {
                                    minRequireNum = requireNum;
                                }
                            }

                            if (minRequireNum == Integer.MAX_VALUE) {
                                return;
                            }

                            // 獲取最低價格
                            double minGroupLadderPrice = Double.MAX_VALUE;
                            for (int i = 0; i < groupLadderPriceList.length(); i += 1) {
                                double groupLadderPrice = TmpUtil.getDouble(groupLadderPriceList, i);
                                if (groupLadderPrice < minGroupLadderPrice) {
                                    minGroupLadderPrice = groupLadderPrice;
                                }
                            }

                            if (minGroupLadderPrice >= Double.MAX_VALUE) {
                                return;
                            }

                            Util.setText(view, R.id.tv_group_not_start_activity_original_mop_price, StringUtil.formatFloat(goodsPrice));
                            Util.setText(view, R.id.tv_group_not_start_activity_mop_price, StringUtil.formatFloat(minGroupLadderPrice));
                            Util.setText(view, R.id.tv_group_not_start_require_num, String.format("%d人成團", minRequireNum));
                            Util.setText(view, R.id.tv_group_start_time, new Jarbon(promotionStartTime).format("m.d H:i"));

                            clGoodsDetailGroupNotStart.setVisibility(View.VISIBLE);


                            // Returns so that the ladder table below is not drawn before the
                            // start. The gift, group-list and wholesale steps at the end of the
                            // method are skipped too.
                            return;
                        } else if (isOngoing()) {
                            actionText = "立即團購";
                            tvCompoundBuy.setText("立即團購");
                            tvGroupSaveMoneyAmount.setVisibility(View.GONE);
                        }

                        if (groupLadderPriceList.length() < 1) {
                            // 丟進去的數據為空
                            return;
                        }

                        if (groupLadderRequireNumList.length() < 1) {
                            // 丟進去的數據為空
                            return;
                        }

                        flGradientGroupContainer.setVisibility(View.VISIBLE);

                        gradientLevel = 0;

                        llGradientGroupRowContainer.removeAllViews();
                        // The level is the last index whose requirement is at most groupJoinedNum,
                        // which is the server count plus one. E.g. requirements [2, 5, 10] with 4
                        // real participants (5 after the +1) give level 1. Below the first
                        // requirement the level stays 0.
                        for (int i = 0; i < groupLadderRequireNumList.length(); i += 1) {
                            int requireNum = (int) groupLadderRequireNumList.getInt(i);
                            if (groupJoinedNum >= requireNum) {
                                gradientLevel = i;
                            }
                        }

                        if (gradientLevel >= groupLadderRequireNumList.length()) {
                            gradientLevel = groupLadderRequireNumList.length() - 1;
                        }

                        // Each tier becomes a row. The current tier's row is red with white text,
                        // shows the real participant count and replaces promotionPrice with its
                        // price. The summary below then uses it: base 120 and tier price 80 show a
                        // saving of 40.
                        for (int i = 0; i < groupLadderRequireNumList.length(); i += 1) {
                            View gradientGroupRow = LayoutInflater.from(_mActivity).inflate(R.layout.gradient_group_row, llGradientGroupRowContainer, false);

                            int requireNum = (int) groupLadderRequireNumList.getInt(i);
                            TextView tvGradientGroupPersonCount = gradientGroupRow.findViewById(R.id.tv_gradient_group_person_count);
                            tvGradientGroupPersonCount.setText(requireNum + "人");

                            double price = TmpUtil.getDouble(groupLadderPriceList, i);

                            TextView tvGradientGroupPrice = gradientGroupRow.findViewById(R.id.tv_gradient_group_price);
                            tvGradientGroupPrice.setText(StringUtil.formatFloat(price) + "MOP");

                            if (i == gradientLevel) {
                                gradientGroupRow.setBackgroundResource(R.drawable.red_r2dp_bg);

                                tvGradientGroupPersonCount.setTextColor(Color.WHITE);
                                tvGradientGroupPrice.setTextColor(Color.WHITE);

                                TextView tvGradientGroupJoinedPersonCount = gradientGroupRow.findViewById(R.id.tv_gradient_group_joined_person_count);
                                tvGradientGroupJoinedPersonCount.setText(String.format("目前已有%d人參與", groupJoinedNumReal));
                                tvGradientGroupJoinedPersonCount.setVisibility(View.VISIBLE);

                                promotionPrice = price;
                            } else {
                                gradientGroupRow.setBackground(null);
                            }

                            llGradientGroupRowContainer.addView(gradientGroupRow);

                        }
                        Util.setText(view, R.id.tv_gradient_group_original_price, StringUtil.formatPrice(goodsPrice, 1));
                        Util.setText(view, R.id.tv_gradient_group_activity_mop_price, StringUtil.formatFloat(promotionPrice));
                        Util.setText(view, R.id.tv_gradient_group_save_money_amount, StringUtil.formatFloat(goodsPrice - promotionPrice));
                    }
                    llPriceWidget.setVisibility(View.GONE);
                }
            }

            // With no promotion on this SKU, all six promotion panes are hidden, whatever an
            // earlier SKU showed.
            if (skuPromotionState == 0) {
                clGoodsDetailDiscountNotStart.setVisibility(View.GONE);
                clGoodsDetailDiscountOngoing.setVisibility(View.GONE);
                clGoodsDetailGroupOngoing.setVisibility(View.GONE);
                clGoodsDetailGroupNotStart.setVisibility(View.GONE);
                clGoodsDetailSeckillNotStart.setVisibility(View.GONE);
                clGoodsDetailSeckillOngoing.setVisibility(View.GONE);
            }


            // Gifts are per SKU and rebuilt on each selection. Their count feeds the 送贈品 label,
            // and the list feeds StoreGiftPopup.
            giftItemList.clear();
            EasyJSONArray giftVoList = skuVo.optArray("giftVoList");

            int giftCount = giftVoList.length();

            if (giftCount > 0) {
                for (Object object : giftVoList) {
                    EasyJSONObject giftVo = (EasyJSONObject) object;
                    GiftItem giftItem = new GiftItem();

                    giftItem.commonId = giftVo.optInt("commonId");
                    giftItem.goodsId = giftVo.optInt("goodsId");
                    giftItem.goodsName = giftVo.optString("goodsName");
                    giftItem.imageSrc = giftVo.optString("imageSrc");
                    giftItem.giftNum = giftVo.optInt("giftNum");

                    giftItemList.add(giftItem);
                }

                // 有贈品
                Util.setText(view, R.id.tv_gift_count, String.format("送贈品%d份", giftCount));
                btnViewGift.setVisibility(View.VISIBLE);
            } else {
                // 沒有贈品
                btnViewGift.setVisibility(View.GONE);
            }

            // The open-group list appears only for ordinary groups that have open groups, and only
            // while this SKU is in promotion.
            if (groupOpenCount > 0 && groupPattern == 0 && skuPromotionState == 1) {
                llGroupListContainer.setVisibility(View.VISIBLE);
            } else {
                llGroupListContainer.setVisibility(View.GONE);
            }


            // Tier prices are written on every selection, but the wholesale block is visible only
            // for goodsModal 2.
            double basePrice1 = skuVo.optDouble("basePrice1");
            double basePrice2 = skuVo.optDouble("basePrice2");

            Util.setText(view, R.id.tv_whole_sale_price_level1, StringUtil.formatFloat(goodsPrice));
            Util.setText(view, R.id.tv_whole_sale_price_level2, StringUtil.formatFloat(basePrice1));
            Util.setText(view, R.id.tv_whole_sale_price_level3, StringUtil.formatFloat(basePrice2));
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }


    // 調用分享
    public void pullShare() {
        // Shares the current SKU, and does nothing if it is not in skuMap. The CNY price is the
        // base price divided by cnyExchangeRate, e.g. 120 / 1.2 = 100, and stays 0 when the rate
        // is not positive.
        try {
            EasyJSONObject skuVo = skuMap.get(currGoodsId);
            if (skuVo == null) {
                return;
            }

            String goodsImage = this.goodsImageMain;
            if (StringUtil.isEmpty(goodsImageMain)) {
                goodsImage = "";
            }
            double price = skuVo.optDouble("basePrice");
            double cnyPrice = 0;
            if (cnyExchangeRate > 0) {
                cnyPrice = price / cnyExchangeRate;
            }

            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new SharePopup(_mActivity, shareUrl, goodsName, jingle, goodsImage, EasyJSONObject.generate(
                            "shareType", 2,
                            "commonId", commonId,
                            "goodsName", goodsName,
                            "promotionType", promotionType,
                            "goodsImage", goodsImage,
                            "goodsPrice", price,
                            "cnyPrice", cnyPrice,
                            "goodsModel", goodsType,
                            "groupPattern", groupPattern
                    )))
                    .show();
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    /**
     * -1 means no group id is fixed in the popup.
     */
    private void showSpecSelectPopup(int action) {
        showSpecSelectPopup(action, -1);
    }

    // 打开规格弹窗
    private void showSpecSelectPopup(int action, int goId) {
        // Builds everything SpecSelectPopup needs from skuMap: a map from each SKU's ordered
        // value-id string to its id, one gallery entry per SKU and one GoodsInfo per SKU. It then
        // opens the popup preselected on currGoodsId. Any goId other than -1 fixes the group id,
        // including the 0 that the buy button passes during group promotions.
        try {
            boolean fixedGroupId = false; // 是否固定開團ID預設否（不能改變開團ID)
            if (goId != -1) {
                // 传进来了开团ID，那么要固定开团ID
                fixedGroupId = true;
            }

            // 传入sku列表
            // key -> 规格值的ID列表，用逗号分隔，形如："1,3,4"
            // value -> sku id
            Map<String, Integer> skuList = new HashMap<>();

            Map<Integer, GoodsInfo> goodsInfoMap = new HashMap<>();
            List<SkuGalleryItem> skuGalleryList = new ArrayList<>();

            for (Map.Entry<Integer, EasyJSONObject> entry : skuMap.entrySet()) {
                EasyJSONObject skuItem = entry.getValue();
                int skuId = entry.getKey();

                String imageUrl = "";
                EasyJSONArray skuImageList = skuItem.optArray("imageList");
                if (skuImageList.length() > 0) {
                    imageUrl = skuImageList.getString(0);
                }

                double appPrice = skuItem.optDouble("basePrice");

                // 规格值列表，形如：藍色；M；大
                StringBuilder sb = new StringBuilder();

                boolean first = true;

                // Value ids are put into spec order first, so the key matches however the server
                // ordered them; e.g. [21, 11] becomes 11,21.
                List<Integer> rawSpecValueIdList = Util.IntEasyJSONArrayToList(skuItem.optArray("specValueIdList"));

                // 重新排列specValueIdList的顺序
                List<Integer> specValueIdList = reorderSpecValueIdList(rawSpecValueIdList);

                for (int specValueId : specValueIdList) {
                    if (!first) {
                        sb.append("；");
                    }

                    // Builds the label from value names in spec order, e.g. 藍色；M.
                    sb.append(specValueMap.get(specValueId));
                    first = false;
                }

                String tmp = StringUtil.implode(",", specValueIdList);

                // 规格值ID（之间用半角逗号分隔）
                skuList.put(tmp, skuId);

                SkuGalleryItem item = new SkuGalleryItem(skuId, imageUrl, sb.toString(), appPrice, tmp);
                skuGalleryList.add(item);

                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.goodsId = skuId;
                goodsInfo.commonId = commonId;
                goodsInfo.goodsFullSpecs = skuItem.optString("goodsFullSpecs");
                goodsInfo.specValueIds = tmp;
                goodsInfo.goodsPrice0 = appPrice;
                goodsInfo.appPrice0 = appPrice;
                goodsInfo.price = appPrice;
                goodsInfo.groupPrice = appPrice;
                goodsInfo.priceAfterCoupon = skuItem.optDouble("couponAfterPrice");
                goodsInfo.imageSrc = imageUrl;
                goodsInfo.goodsStorage = skuItem.optInt("goodsStorage");

                // For discount (1) and seckill (6) the SKU limit is used as given, even when it is
                // 0. Otherwise a positive SKU limit wins and 0 falls back to limitBuy; e.g. a SKU
                // limit of 0 with an SPU limit of 5 gives 5.
                int skuLimit = skuItem.optInt("limitAmount");

                if (promotionType == 1 || promotionType == 6) {
                    // 折扣和秒殺時，SKU的限购按SKU的来
                    goodsInfo.limitAmount = skuLimit;
                } else {
                    if (skuLimit > 0) {
                        // SKU单独设置了限购
                        goodsInfo.limitAmount = skuLimit;
                    } else {
                        // SKU没设置限购，则用SPU的限购
                        goodsInfo.limitAmount = limitBuy;
                    }
                }

                goodsInfo.basePrice = skuItem.optDouble("basePrice");
                goodsInfo.promotionPrice = skuItem.optDouble("promotionPrice");

                int skuPromotionState = skuItem.optInt("promotionState");
                // For ladder groups, an SKU in promotion takes the price of the tier reached. If
                // the SKU's ladder list is too short for gradientLevel, the plain promotion price
                // stays.
                if (groupPattern == 1 && skuPromotionState == 1) {
                    EasyJSONArray groupLadderPriceList = skuItem.optArray("groupLadderPriceList");
                    if (gradientLevel < groupLadderPriceList.length()) {
                        goodsInfo.promotionPrice = TmpUtil.getDouble(groupLadderPriceList, gradientLevel);
                    }
                }

                goodsInfo.searchSn = skuItem.optString("searchSn");
                goodsInfo.skuPromotionState = skuPromotionState;
                goodsInfo.promotionCountDownTimeType = promotionCountDownTimeType;

                goodsInfo.groupPattern = groupPattern;
                goodsInfo.unitName = unitName;
                goodsInfo.goodsName = goodsName;
                goodsInfo.promotionType = promotionType;

                goodsInfoMap.put(skuId, goodsInfo);
            }

            // 当前选中的规格值id列表
            List<Integer> selectedSpecValueIdList = Util.IntEasyJSONArrayToList(skuMap.get(currGoodsId).optArray("specValueIdList"));

            // If currGoodsId is not in skuMap, the lookup above throws; the catch logs it and no
            // popup opens.
            selectedSpecValueIdList = reorderSpecValueIdList(selectedSpecValueIdList);

            EasyJSONObject extra = EasyJSONObject.generate("buyNumMin", buyNumMin);

            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new SpecSelectPopup(_mActivity, action, commonId, specList, skuList,
                            selectedSpecValueIdList, buyNum, goodsInfoMap,
                            currGalleryImageList, limitBuy, discountState, skuGalleryList,
                            fixedGroupId, goId, extra
                    ))
                    .show();
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }


    /**
     * 显示客服Popup
     */
    public void showStoreCustomerService() {
        // The customer-service popup carries the SPU image, falling back to the current SKU's
        // first image when the SPU has none.
        try {
            EasyJSONObject skuVo = skuMap.get(currGoodsId);
            if (skuVo == null) {
                return;
            }

            String imageSrc = goodsImageMain;
            if (StringUtil.isEmpty(imageSrc)) {
                EasyJSONArray imageList = skuVo.optArray("imageList");
                if (imageList.length() > 0) {
                    imageSrc = imageList.getString(0);
                }
            }

            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.imageSrc = imageSrc;
            goodsInfo.commonId = commonId;
            goodsInfo.goodsName = goodsName;

            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new StoreCustomerServicePopup(_mActivity, storeId, goodsInfo))
                    .show();
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    /**
     * The wholesale popup is used only for goodsModal 2 with one to three specs. Other spec counts
     * fall back to SpecSelectPopup.
     */
    private boolean isWholeSaleMode() {
        return goodsType == 2 && (1 <= specCount && specCount <= 3);
    }

    /**
     * Builds a GoodsInfo per SKU in server order with its raw value ids. For products with more
     * than one spec, it also decodes the first spec's values for the popup. A failure in that
     * decode is logged and the popup still opens with an empty value list.
     */
    private void launchWholeSaleSpecPopup() {
        ArrayList<GoodsInfo> skuList = new ArrayList<>();
        for (Object object : this.skuList) {
            EasyJSONObject skuVo = (EasyJSONObject) object;

            GoodsInfo item = new GoodsInfo();
            item.goodsId = skuVo.optInt("goodsId");
            item.goodsFullSpecs = skuVo.optString("goodsFullSpecs");
            item.basePrice = skuVo.optDouble("basePrice");
            item.goodsStorage = skuVo.optInt("goodsStorage");

            EasyJSONArray specValueIdList = skuVo.optArray("specValueIdList");
            for (Object object1 : specValueIdList) {
                item.specValueIdList.add((Integer) object1);
            }

            skuList.add(item);
        }

        ArrayList<SpecValue> specValueList = new ArrayList<>();
        if (specCount > 1) {
            try {
                // 只有規格大於1才需要顯示規格值
                EasyJSONObject specItem = this.specJson.getObject(0);
                EasyJSONArray array = specItem.optArray("specValueList");
                for (Object object : array) {
                    // 用EasyJSONObject存儲到SpecValue對象
                    SpecValue specValue = (SpecValue) EasyJSONBase.jsonDecode(SpecValue.class, object.toString());
                    specValueList.add(specValue);
                }
            } catch (Exception e) {
                SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
            }
        }

        new XPopup.Builder(_mActivity)
                .moveUpToKeyboard(true)
                .asCustom(new WholeSaleSpecSelectPopup(_mActivity, this.goodsImageMain, specCount,
                        skuList, specValueMap, specValueList, specList, levelCountList, levelPriceList, unitName))
                .show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in onViewCreated by view id; each handled branch
        // returns. A quick-join click without a matching goId falls through and does nothing.
        int viewId = view.getId();

        if (viewId == R.id.btn_back || viewId == R.id.btn_back_round) {
            hideSoftInputPop();
            return;
        } else if (viewId == R.id.btn_menu_round) {
            // The dropdown receives this fragment as its SimpleCallback, so its actions come back
            // through onSimpleCall.
            new XPopup.Builder(_mActivity)
                    .offsetX(-Util.dip2px(_mActivity, 11))
                    .offsetY(-Util.dip2px(_mActivity, 1))
                    .hasShadowBg(false)
                    .atView(view)
                    .asCustom(new BlackDropdownMenu(_mActivity, this, 3))
                    .show();
            return;
        } else  if (viewId == R.id.btn_search_round) {
            start(ShopSearchFragment.newInstance(storeId, null));
            return;
        } else if (viewId == R.id.tv_goods_name) {
            ClipboardUtils.copyText(_mActivity, goodsName);
            ToastUtil.success(_mActivity, "該商品名稱已複製");
            return;
        } else if (viewId == R.id.btn_select_spec) {
            // Spec selection opens the wholesale popup in wholesale mode, and otherwise
            // SpecSelectPopup with action code 3.
            if (isWholeSaleMode()) {
                // 批發模式，直接跳到批發商選擇規格彈窗
                launchWholeSaleSpecPopup();
            } else {
                showSpecSelectPopup(3);
            }
            return;
        } else if (viewId == R.id.bottom_left_button) {
            // Both buy buttons refuse goods whose goodsState is not 1.
            if (goodsState != 1) {
                ToastUtil.error(_mActivity, "商品已下架~");
                return;
            }

            if (isWholeSaleMode()) {
                // 批發模式，直接跳到批發商選擇規格彈窗
                launchWholeSaleSpecPopup();
            } else {
                // Group promotions (type 4) open the popup with action code 2, and everything else
                // with action code 1.
                if (promotionType == 4) {
                    // 原創開團
                    showSpecSelectPopup(2);
                } else {
                    showSpecSelectPopup(1);
                }
            }
            return;
        } else if (viewId == R.id.bottom_right_button) {
            if (goodsState != 1) {
                ToastUtil.error(_mActivity, "商品已下架~");
                return;
            }

            if (isWholeSaleMode()) {
                // 批發模式，直接跳到批發商選擇規格彈窗
                launchWholeSaleSpecPopup();
            } else {
                // 判断商品名是否包含快速下單并且只有一个规格，或是否为自提门店
                boolean isQuickOrderGoods = goodsName.contains("【快速下單】") || goodsName.contains("【快速付款下單】");
                boolean isQuickOrderSpec = true;
                if (goodsType != 1 || specCount != 1) {
                    isQuickOrderSpec = false;
                }
                boolean selfTake = Util.isSelfTakeStoreId(storeId);
                if ((isQuickOrderGoods && isQuickOrderSpec) || selfTake) {
                    // 跳轉
                    EasyJSONObject goods = EasyJSONObject.generate(
                            "goodsImageUrl", spuVo.optString("goodsImage"),
                            "goodsName", goodsName,
                            "unitName", unitName
                    );

                    ArrayList<GoodsInfo> skuList = new ArrayList<>();
                    for (Object object1 : this.skuList) {
                        EasyJSONObject skuVo = (EasyJSONObject) object1;

                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.goodsId = skuVo.optInt("goodsId");
                        goodsInfo.goodsFullSpecs = skuVo.optString("goodsFullSpecs");
                        goodsInfo.basePrice = skuVo.optDouble("basePrice");
                        goodsInfo.promotionPrice = skuVo.optDouble("promotionPrice");
                        int skuPromotionState = skuVo.optInt("promotionState");
                        goodsInfo.skuPromotionState = skuPromotionState;
                        goodsInfo.promotionCountDownTimeType = skuVo.optString("promotionCountDownTimeType");
                        goodsInfo.unitName = unitName;
                        goodsInfo.goodsStorage = skuVo.optInt("goodsStorage");

                        // A promotion price above 1E-6 becomes the SKU price; otherwise the base
                        // price is used.
                        if (goodsInfo.promotionPrice > 1E-6) {
                            goodsInfo.price = goodsInfo.promotionPrice;
                        } else {
                            goodsInfo.price = goodsInfo.basePrice;
                        }
                        skuList.add(goodsInfo);
                    }
                    new XPopup.Builder(_mActivity)
                            .moveUpToKeyboard(true)
                            .asCustom(new MultiSpecSelectPopup(_mActivity, actionText, goods, skuList))
                            .show();
                    return;
                }

                // During group promotions this button passes goId 0, which the popup receives as a
                // fixed group id; other promotions pass none.
                if (promotionType == 4) {
                    // 原創開團
                    showSpecSelectPopup(2, 0);
                } else {
                    showSpecSelectPopup(2);
                }
            }
            return;
        } else if (viewId == R.id.btn_arrival_notice) {
            Util.startFragment(ArrivalNoticeFragment.newInstance(commonId, currGoodsId));
            return;
        } else if (viewId == R.id.btn_goto_cart) {
            // 購物車
            Util.startFragment(CartFragment.newInstance(true));
            return;
        } else if (viewId == R.id.btn_goto_customer_service) {
            showStoreCustomerService();
            return;
        } else if (viewId == R.id.btn_goto_store || viewId == R.id.btn_enter_store) {
            Util.startFragment(ShopMainFragment.newInstance(storeId));
            return;
        } else if (viewId == R.id.btn_switch_receive_address) {
            if (User.isLogin()) {
                // Address changes come back through onFragmentResult under the CHANGE_ADDRESS
                // request code.
                startForResult(AddrManageFragment.newInstance(), RequestCode.CHANGE_ADDRESS.ordinal());
            } else {
                Util.showLoginFragment(_mActivity);
            }
            return;
        } else if (viewId == R.id.btn_switch_favorite) {
            switchFavoriteState();
            return;
        } else if (viewId == R.id.btn_view_security_deposit) {
            // 查看保證金設置
            Util.startFragment(H5GameFragment.newInstance(Config.BASE_URL + "/web/groupRebates/info_h5"));
            return;
        } else if (viewId == R.id.btn_add_goods_comment) {
            // 評論功能已經屏蔽
            SLog.info("評論功能已經屏蔽");
            return;
        } else if (viewId == R.id.fl_conform_info_container || viewId == R.id.btn_view_gift) {
            // 查看满赠详情
            if (!User.isLogin()) {
                Util.showLoginFragment(_mActivity);
                return;
            }
            // The popup is told which entry opened it: 1 for the full-reduction row and 2 for the
            // gift button.
            int activityType = 2;
            if (viewId == R.id.fl_conform_info_container) {
                activityType = 1;
            }
            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new StoreGiftPopup(_mActivity, activityType, giftItemList, goodsConformItemList))
                    .show();
            return;
        } else if (viewId == R.id.fl_citizen_list_container) {
            // 查看在場人員列表
            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new InStorePersonPopup(_mActivity, inStorePersonCount, inStorePersonItemList))
                    .show();
            return;
        } else if (viewId == R.id.fl_goods_coupon_container) {
            if (!User.isLogin()) {
                Util.showLoginFragment(_mActivity);
                return;
            }
            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new StoreVoucherPopup(_mActivity, storeVoucherList))
                    .show();

            return;
        } else if (viewId == R.id.btn_goto_store_goods) {
            Util.startFragment(ShopMainFragment.newInstance(storeId, 1));
            return;
        } else if (viewId == R.id.btn_view_more_group) {
            // 查看更多開團
            new XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(new ViewMoreGroupPopup(_mActivity, commonId, this))
                    .show();
            return;
        } else if (viewId == R.id.btn_quick_join_group_1 || viewId == R.id.btn_quick_join_group_2) {
            if (!User.isLogin()) {
                Util.showLoginFragment(_mActivity);
                return;
            }

            SLog.info("goId1[%d], goId2[%d]", goId1, goId2);
            // Each button uses its own slot's goId and acts only if bindGoodsDetail set it.
            if (viewId == R.id.btn_quick_join_group_1 && goId1 != -1) {
                showSpecSelectPopup(2, goId1);
                return;
            }
            if (viewId == R.id.btn_quick_join_group_2 && goId2 != -1) {
                showSpecSelectPopup(2, goId2);
                return;
            }
        } else if (viewId == R.id.stb_good_home || viewId == R.id.stb_good_detail) {
            switchPage(viewId);
            return;
        } else if (viewId == R.id.btn_consult) {
            showStoreCustomerService();
            return;
        } else if (viewId == R.id.btn_share || viewId == R.id.btn_share_round) {
            SLog.info("SHARE");
            pullShare();
            return;
        } else if (viewId == R.id.btn_play) {
            Util.playYoutubeVideo(_mActivity, goodsVideoId);
            return;
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        SLog.info("requestCode[%d], resultCode[%d], data[%s]", requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }

        if (data == null) {
            return;
        }

        String from = data.getString("from");
        SLog.info("requestCode[%d], resultCode[%d], from[%s]", requestCode, resultCode, from);

        if (AddrManageFragment.class.getName().equals(from) || AddAddressFragment.class.getName().equals(from)) {
            // 從添加收件人，或地址管理界面返回
            if (data.getBoolean("isNoAddress", false)) {
                // 選中空地址，這個時候什么都不做
                return;
            }

            AddrItem addrItem = data.getParcelable("addrItem");
            if (addrItem == null) {
                return;
            }

            SLog.info("addrItem: %s", addrItem);

            tvShipTo.setText("配送至：" + addrItem.areaInfo);
            updateFreight(addrItem);
        }
    }

    /**
     * 運費同步
     */
    private void updateFreight(AddrItem addrItem) {
        // Freight needs the second-level area id, which is the second entry of areaIdList. With
        // fewer than two entries or a 0 id, no request is sent. The request always uses buyNum 1.
        // allowSend is stored from the response; 1 shows the amount and any other value shows the
        // not-deliverable text.
        int areaId2 = 0;
        if (addrItem.areaIdList.size() >= 2) {
            areaId2 = addrItem.areaIdList.get(1);
        }
        if (areaId2 == 0) {
            return;
        }

        String url = "/app/goods/freight";
        EasyJSONObject params = EasyJSONObject.generate(
                "commonId", commonId,
                "buyNum", 1,
                "areaId2", areaId2
        );
        SLog.info("params[%s]", params.toString());

        Api.postUI(url, params, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showNetworkError(_mActivity, e);
            }

            @Override
            public void onResponse(Call call, String responseStr) throws IOException {
                SLog.info("responseStr[%s]", responseStr);
                EasyJSONObject responseJson = (EasyJSONObject) EasyJSONObject.parse(responseStr);
                if (ToastUtil.checkError(_mActivity, responseJson)) {
                    return;
                }

                try {
                    EasyJSONObject freight = responseJson.getSafeObject("datas.freight");
                    allowSend = freight.getInt("allowSend");
                    if (allowSend == 1) {
                        float freightAmount = (float) freight.getDouble("freightAmount");
                        tvFreightAmount.setText("運費：" + StringUtil.formatFloat(freightAmount));
                    } else {
                        tvFreightAmount.setText(getString(R.string.text_not_allow_send));
                    }
                } catch (Exception e) {
                    SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled here, after hideSoftInputPop has run.
        SLog.info("onBackPressedSupport");
        hideSoftInputPop();

        return true;
    }

    /**
     * Marks one listed open group as ended: the countdown reads 結束 and that group's join button is
     * hidden. Numbers other than 1 and 2 do nothing.
     */
    private void updateStopGroup(int groupNum) {
        if (groupNum == 1) {
            tvCountDownTime1.setText("結束");
            btnQuickJoinGroup1.setVisibility(View.INVISIBLE);
        } else if (groupNum == 2) {
            tvCountDownTime2.setText("結束");
            btnQuickJoinGroup2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Find the first completely visible item in the RecyclerView
     */
    private int getCurrPosition() {
        // With PagerSnapHelper, a settled gallery shows one page fully, so this returns that
        // page's adapter position.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvGalleryImageList.getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * 規格值id列表重排
     */
    private List<Integer> reorderSpecValueIdList(List<Integer> rawSpecValueIdList) {
        // Makes a list of the same size filled with placeholder zeros, then writes each value id
        // at its spec's position from specValueIdPositionMap. E.g. [21, 11] with 11→0 and 21→1
        // gives [11, 21]. It needs every id to be in the map and every position to be below the
        // list size.
        List<Integer> specValueIdList = new ArrayList<>();
        for (int i = 0; i < rawSpecValueIdList.size(); i += 1) {
            specValueIdList.add(0);
        }

        for (int specValueId : rawSpecValueIdList) {
            specValueIdList.set(specValueIdPositionMap.get(specValueId), specValueId);
        }

        return specValueIdList;

    }

    // 是否是正在進行中
    private boolean isOngoing() {
        // True only for the ongoing countdown type.
        return COUNT_DOWN_TYPE_END.equals(promotionCountDownTimeType);
    }

    // 是否是未開始
    private boolean isNotStart() {
        // True only for the not-started countdown type.
        return COUNT_DOWN_TYPE_BEGIN.equals(promotionCountDownTimeType);
    }

    @Override
    public void onSimpleCall(Object data) {
        try {
            if (data instanceof CustomActionData) {
                CustomActionData actionData = (CustomActionData) data;
                if (CustomAction.CUSTOM_ACTION_SELECT_JOIN_GROUP.ordinal() == actionData.action) {
                    EasyJSONObject extra = (EasyJSONObject) actionData.data;
                    int goId = extra.getInt("goId");
                    showSpecSelectPopup(2, goId);
                }
            }
        } catch (Exception e) {
            SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
        }
    }
}
