/*
 * Shows a paged list of posts with a banner, a row of fixed and category tabs, sub-category chips,
 * a search box and saved search history. getParams turns the selected tab and searchPostParams
 * into the shared params field, and loadPostData sends it, parses each answer into PostItem rows
 * held in postItemList and hands that list to mAdapter. onSupportVisible starts the banner and
 * category loads while the view model's lists are empty, and starts a delayed first-page load
 * while isPostDataLoaded is false. Category tabs built from the view model's list switch the tab
 * type to Normal and reload. initData must run before currSelectTabType takes a new value, because
 * the setter uses the lateinit tab views it creates.
 */
package com.daldatix.twant.circlev2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.adapter.PostListAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.appserver.AppServiceImpl
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.gone
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.dsl.addOnClick
import com.daldatix.twant.dsl.bgShape
import com.daldatix.twant.dsl.child
import com.daldatix.twant.dsl.margin
import com.daldatix.twant.dsl.outLine
import com.daldatix.twant.dsl.pad
import com.daldatix.twant.dsl.circleTabTitleStyle
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.PostCategory
import com.daldatix.twant.entity.PostItem
import com.daldatix.twant.entity.SearchPostParams
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.homev2.ui.HomeBannerImageAdapter
import com.daldatix.twant.kotlin.setVisibleOrGone
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.SearchHistoryUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.SimpleTabButton
import com.daldatix.twant.widget.SimpleTabManager
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.belnoren.lib_common.utils.SLog
import com.nex3z.flowlayout.FlowLayout
import java.io.IOException
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleV2Fragment : BaseTwantFragmentMVVM<FragmentCircleBinding,CircleViewModel>(),SwipeRefreshLayout.OnRefreshListener{
    /**
     * Copied from datas.pageEntity.hasMore in each answer; when false, load-more ends and a footer
     * row may be added.
     */
    var hasMore:Boolean = false
    /**
     * True only after an answer is parsed without error; while true, onSupportVisible does not
     * reload. Swipe, onRefresh and an add-post event set it back to false.
     */
    var isPostDataLoaded = false

    /**
     * Set by an add-post event; it makes onSupportVisible wait 200 ms instead of 1500 ms before
     * reloading.
     */
    private var fromBus = false
    // 是否是独立运行
    var isStandalone: Boolean = false
    /**
     * Time in ms of the previous title tap, used by the hidden tap gesture on tvTitle.
     */
    var titleLastClickTime = 0L
    /**
     * Number of the last page loaded successfully; 0 means nothing is loaded, so every load asks
     * for currPage + 1.
     */
    var currPage = 0
    var postCategoryList: List<PostCategory> = ArrayList()
    /**
     * The same list object is passed to the adapter each time: page 1 clears it, and later pages
     * append to it.
     */
    var postItemList:MutableList<PostItem> = mutableListOf()
    private val loadingPopup by lazy {
        Util.createLoadingPopup(_mActivity)
    }
    private val postFilterDrawerPopupView by lazy {
        createPostFilterDrawerPopupView(this)
    }
    private val flHistoryContainer: FlowLayout by lazy {
        binding.historyPopupLayout.findViewById(R.id.fl_search_history_container)
    }

    val  mAdapter:PostListAdapter by lazy {
        createMAdapter(this)
    }

    /**
     * Assigned in initData; the currSelectTabType setter reads both, so that property must not
     * change value before initData has run.
     */
    private lateinit var tabRecommend:RelativeLayout
    private lateinit var tabNews:RelativeLayout

    /**
     * The setter replaces null with a new SearchPostParams, so the !! reads elsewhere do not fail
     * on this field. Each assignment with a non-empty keyword saves that keyword to the post
     * search history, including the ones made by newInstance and onCreate.
     */
    var searchPostParams: SearchPostParams? = SearchPostParams()
        set(value) {
            field = value
            if (value == null) {
                field = SearchPostParams()
            } else if (!value.keyword.isNullOrEmpty()) {
                SearchHistoryUtil.saveSearchHistory(SearchType.POST.ordinal, value.keyword)
            }
        }


    var floatButtonShown = true // 是否显示了悬浮按钮

    var filterSelectedIndex = -1

    /**
     * The setter returns early on an unchanged value, so tapping the tab already selected does not
     * reload. For Recommend and News it hides the sub-category row, turns any category button in
     * status 1 back to status 2, resets currPage and reloads if visible. For Normal it only
     * changes the field and leaves the reload to the caller.
     */
    var currSelectTabType:TabType = TabType.Recommend
        set(value) {
            if (value==field) return
            switchShowTwoChild(tabRecommend,value==TabType.Recommend)
            switchShowTwoChild(tabNews,value==TabType.News)
            if (value !=TabType.Normal ){
                binding.llSubCategoryContainer.setVisibleOrGone(false)
                //卸载tab选中
                for (view in binding.llTabButtonContainer.children) {
                    if (view is SimpleTabButton) {
                       if (view.getStatus()== 1){
                           view.status = 2
                       }
                    }
                }
                currPage=0
                SLog.info("想要圈首页初始化")
                // When the fragment is not visible, no request is made; onSupportVisible loads
                // later if isPostDataLoaded is false.
                if (isVisible) {
                    // The field still holds the old type here, so the new type is passed to
                    // getParams, and loadPostData gets extraGetParams = true so it does not
                    // rebuild params from the old field.
                    getParams(currPage+1,value)
                    loadPostData(currPage + 1, true)
                }
            }
            // Stored last, so the code above sees the previous value in field.
            field = value
        }

    val bannerAdapter: HomeBannerImageAdapter by lazy {
        createBannerAdapter();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates takes what newInstance was given from its arguments.
        if (savedInstanceState != null) arguments?.let {
            isStandalone = it.getBoolean("isStandalone")
            // This assignment goes through the setter, so a restored keyword is saved to the
            // history again.
            searchPostParams = it.getSerializable("searchPostParams") as SearchPostParams?
        }
    }

    override fun initData() {
        // Paired with the unregister in onDestroyView; without it, onEBMessage gets no add-post
        // events.
        EventBus.getDefault().register(this)
        binding.apply {
            title.run {
                // The runnable is posted 500 ms later on editKeyWord; if editKeyWord is null,
                // nothing is posted.
                initDataRunnable(this).let {
                    it.run { editKeyWord?.postDelayed(this, 500) }
                }

                // Fills the box with a keyword passed in and puts the cursor at its end.
                if (searchPostParams?.keyword?.isNotEmpty()==true){
                    editKeyWord?.let { editText ->
                        searchPostParams?.keyword?.let { keyword ->
                            editText.setText(keyword)
                            editText.setSelection(keyword.length)
                        }
                    }
                }
                showSearchWidget("搜索關鍵字", null,initDataLambda1(this, binding, this@CircleV2Fragment))


                //设置搜索图标
                binding.iconSearch.setImageResource(R.drawable.icon_post_search)

                titlebarLeft.apply {
                    layoutParams.width = 76.dp
                    gravity = gravity_center_vertical
                }
                titlebarLeftImage.apply {
                    margin(v = 2)
                }
                setLeftImageResource(R.drawable.ic_circle_logo)
                // 点击搜索框执行Runnable
                editKeyWord?.apply {

                    setOnClickListener ( initDataLambda2(this@run, binding, this@CircleV2Fragment))

                    // Both watchers stay attached, so each text change runs both of them in the
                    // order they were added.
                    addTextChangedListener(initDataTextWatcher(this@run, binding, this@CircleV2Fragment))
                    addTextChangedListener(initDataTextWatcher2(this, this@run, binding, this@CircleV2Fragment))

                    // 监听TextView.OnEditorActionListener，可用来确定“搜索”的按下事件
                    setOnEditorActionListener(initDataEditorAction(this@run, binding, this@CircleV2Fragment))

                    setSimpleCallback(initDataSimpleCallback(this@run, binding, this@CircleV2Fragment))


                }
            }

           // 轮播图设置
            topBanner.apply {
                // The banner turns every 5000 ms, and each page change takes 800 ms.
                outLine(6)
                setAdapter(bannerAdapter)
                setPagerScrollDuration(800)
                setAutoTurningTime(5000)
            }
            // A scroll bar size of 0 hides the bar on the horizontal tab strip.
            hsTab.setScrollBarSize(0)

            // 点击搜索框显示的 PoputWindow 窗口
            historyPopupLayout.run {
                setOnClickListener ( initDataClickHistory() )
            }

            // This does the same work as onRefresh: the list is dropped back to page 1 and params
            // are rebuilt from the current tab.
            swipeRefreshLayout.setOnRefreshListener {
                currPage = 0
                isPostDataLoaded = false
                loadPostData(currPage + 1, false)
            }

            // 点击搜索历史记录之外空白区域所弹窗
            flMaskEmptyArea.setOnClickListener {
                llSearchHistoryContainer.visibility = gone
            }

            // 清空搜索历史
            btnClearAll.setOnClickListener {
                // Both the chips on screen and the stored post history are cleared.
                flHistoryContainer.removeAllViews()
                SearchHistoryUtil.clearSearchHistory(SearchType.POST.ordinal)
            }

            btnGotoTop.setOnClickListener { rvPostList.scrollToPosition(0) }

            // 独立运行的搜索栏
            title.setVisibleOrGone(!isStandalone)
            toolBarStandalone.setVisibleOrGone(isStandalone)

            // The standalone mode has its own toolbar, which opens the search screen; only the
            // embedded mode loads the history chips and the search button.
            if (isStandalone) {
                SLog.info("isStandalone" + isStandalone + " 设置点击 rlSearch")
                btnBack.setOnClickListener { hideSoftInputPop() }

                rlSearch.setOnClickListener (  initDataClickRlSearch())

                etKeyword.setOnClickListener {
                    SLog.info("点击 etKeyword")
                    hideSoftInputPop()
                    // Opens the search results for posts with an empty keyword after the keyboard
                    // is hidden.
                    Util.startFragment(SearchResultFragment.newInstance(SearchType.POST.name, ""))
                }
                toolBarStandalone.setOnClickListener (initDataClickToolBar())
            } else {
                initSearchHistory()
                btnSearchPost.setOnClickListener (initDataClickSearchPost())
            }

            // Hidden gesture: a tap 5000 to 10000 ms (both ends included) after the previous one
            // shows the debug icon. For example, taps at 0 ms and 7000 ms trigger it, and taps at
            // 0 ms and 3000 ms do not. The cast needs the host activity to be a MainActivity.
            tvTitle.setOnClickListener {
                val currentTime = System.currentTimeMillis()

                val duration = currentTime - titleLastClickTime
                if (duration in 5000..10000) {
                    (_mActivity as MainActivity).showDebugIcon()
                }

                titleLastClickTime = currentTime
            }

            rvPostList.run {
                addOnScrollListener ( initDataScrollListener(this, this@CircleV2Fragment))
                // The post list is a single vertical column.
                layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
                adapter = mAdapter
            }


            btnPostFilter.setOnClickListener {
               //点击打开侧边栏
                postFilterDrawerPopupView.show()
            }

            // Each fixed tab starts with one of its two children showing: the icon for Recommend
            // and the text for News. This matches Recommend being the default tab.
            tabRecommend = llTabContainer.child<RelativeLayout>(w = wrap_content, h = wrap_content) {
                gravity = gravity_center
                //            图标
                child<ImageView>(w = wrap_content, h = wrap_content) {
                    setImageResource(R.drawable.ic_text_recommend)
                }
                //            文字
                child<TextView>(w = wrap_content, h = wrap_content) {
                    gravity = gravity_center
                    text = ""
                    text = "推薦"
                    visibility = gone
                    circleTabTitleStyle()
                }
            }.addOnClick {
                // The setter of currSelectTabType switches the look of the tab and reloads the
                // list.
                currSelectTabType = TabType.Recommend
            }.pad(h = 4, v = 4) as RelativeLayout


            tabNews = llTabContainer.child<RelativeLayout>(w = wrap_content, h = wrap_content) {
                gravity = gravity_center
                //            图标
                child<ImageView>(w = wrap_content, h = wrap_content) {
                    setImageResource(R.drawable.ic_text_new)
                    visibility = gone
                }
                //            文字
                child<TextView>(w = wrap_content, h = wrap_content) {
                    gravity = gravity_center
                    text = ""
                    text = "最新"
                    circleTabTitleStyle()
                }
            }.addOnClick {
                currSelectTabType = TabType.News
            }.pad(h = 4, v = 4) as RelativeLayout
        }
    }

    /**
     * Recommend sends recommend=1, Normal sends the follow, category, sort and keyword filters,
     * and News adds no filter field.
     */
    enum class TabType{
        //最新
        News,
        //推荐
        Recommend,
        // 普通
        Normal
    }

    override fun onDestroyView() {
        // Unregistered before the base class tears the view down, which balances the register call
        // in initData.
        EventBus.getDefault().unregister(this) //解注册
        super.onDestroyView()
    }


//  接受添加发帖子的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEBMessage(message: EBMessage) {
        if (message.messageType == EBMessageType.MESSAGE_TYPE_ADD_POST) {
            SLog.info("收到添加想要帖消息")
            fromBus = true
            //设置为false让页面刷新
            isPostDataLoaded = false
        }
    }




    /**
     * 初始化搜索历史记录
     * 用来存放搜索过的关键字
     */
    internal fun initSearchHistory() {
       // Existing chips are removed first, so repeated calls rebuild the row without duplicates;
       // each stored keyword becomes one clickable chip.
       val  historyItemList = SearchHistoryUtil.loadSearchHistory(SearchType.POST.ordinal)
        flHistoryContainer.removeAllViews()
        historyItemList.forEach { item ->

            flHistoryContainer.child<TextView>(w=wrap_content,h=26){
                    setBackgroundResource(R.drawable.category_search_history_item_bg)
                    setTextColor(resources.getColor(R.color.tw_black, null))
                    gravity = gravity_center
                    text = item.keyword
                    textSize = 14f
                }.pad(15,15).addOnClick ( initSearchHistoryItemClick(item, this@CircleV2Fragment))
        }
    }


    /**
     * Filled by getParams and read by loadPostData; each getParams call replaces it with a new
     * object, so keys from an earlier tab do not carry over.
     */
    var params: EasyJSONObject? = null

    /**
     * 获取请求参数
     * @param page
     */
    private fun getParams(page:Int,type:TabType = this.currSelectTabType){
            params  = EasyJSONObject.generate()
            params?.run {
                // If any set call throws, the error is only logged, and params keeps the keys set
                // before the failure.
                try{
                    //页码
                    set("page",page)
                    //圈类型
                    when(type){
                        TabType.Recommend -> set("recommend",1)
                        // follow is always sent, and category, sort and keyword only when not
                        // empty. Example: category "12", empty sort, keyword "bag" and a logged-in
                        // user give page, follow, category, keyword and token.
                        TabType.Normal -> {
                            // 是否关注过滤
                            set("follow", searchPostParams!!.follow)
                            if (!StringUtil.isEmpty(searchPostParams!!.category)) {
                                set("category", searchPostParams!!.category)
                            }
                            // 排序字段
                            if (!StringUtil.isEmpty(searchPostParams!!.sort)) {
                                set("sort", searchPostParams!!.sort)
                            }
                            if (!StringUtil.isEmpty(searchPostParams!!.keyword)) {
                                set("keyword", searchPostParams!!.keyword)
                            }
                        }

                        TabType.News -> {

                        }
                    }

                    // 如果已经登陆，带上token
                    val token = User.getToken()
                    // Guests send no token field.
                    if (!StringUtil.isEmpty(token)) {
                        set("token",token)
                    }
                }catch (e :Exception){
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))

                }
            }




    }
    /**
     * extraGetParams = true means params was already built by the caller, which only the tab
     * setter does. Page 1 shows the loading popup and replaces the list, and later pages append to
     * it.
     */
    fun loadPostData(page:Int, extraGetParams:Boolean = false){
        if (!extraGetParams) {
            getParams(page)
        }
        SLog.info("url[%s],params[%s]","/want_post/list",params)

        if (page==1)
            loadingPopup.show()

        SLog.info("postUI setVisibleOrGone[%s]", binding.llSubCategoryContainer.visibility)

        // The request goes to /want_post/list/v2, while the log line above prints the older path.
        Api.postUI("/want_post/list/v2",params,object :UICallback(){
            // On a network error, the follow filter is reset to 0, the spinners stop and load-more
            // is marked failed; currPage and isPostDataLoaded keep their values.
            override fun onFailure(call: Call, e: IOException) {
               ToastUtil.showNetworkError(_mActivity,e)
                searchPostParams!!.follow = 0
                loadingPopup?.dismiss()
                binding.swipeRefreshLayout.isRefreshing = false
                mAdapter.loadMoreFail()
            }

            override fun onResponse(call: Call, responseStr: String) {
                SLog.info("responseStr[%s]",responseStr)
                loadingPopup?.dismiss()
                try {
                    // An empty body returns here, after the popup is dismissed, and the list is
                    // left unchanged.
                    if(StringUtil.isEmpty(responseStr))
                        return
                    val json = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // checkError decides whether the answer holds a server error; in that case the
                    // refresh stops and load-more is marked failed before returning.
                    if (ToastUtil.checkError(_mActivity,json)){
                        binding.swipeRefreshLayout.isRefreshing = false
                        mAdapter.loadMoreFail()
                        return
                    }
                    // Load-more is on while the server says more pages follow, and off after the last.
                    hasMore = json.getBoolean("datas.pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)
                    //判断是否有更多数据
                    if (!hasMore) {
                        mAdapter.loadMoreEnd()
                    }
                    // Load-more is switched off after the last page, so the list stops asking for
                    // more.
                    mAdapter.setEnableLoadMore(hasMore)
                    if (page==1){
                        postItemList.clear()
                    }
                    val postList:EasyJSONArray = json.getSafeArray("datas.wantPostList");

                    for (obj in  postList){
                        val postItemInfo: EasyJSONObject = obj as EasyJSONObject
                        // 封装添加必须要的数据
                        val postItem = PostItem().apply {
                            postId = postItemInfo.getInt("postId")
                            //设置封面图片
                            val wantPostImagesEAJson = postItemInfo.getSafeArray("wantPostImages")//想要相关图片
                            val wantPostGoodsEAJson = postItemInfo.getSafeArray("wantPostGoodsVoList")//想要相关商品

                            // The cover is the first post image's imageUrl, else the first linked
                            // goods' goodsImage, else the post's own coverImage field. Example: no
                            // images and two goods give the first goods image.
                            coverImage=  if (wantPostImagesEAJson.length()>0){
                                wantPostImagesEAJson.getObject(0).getSafeString("imageUrl")
                            }else if (wantPostGoodsEAJson.length()>0){
                                wantPostGoodsEAJson.getObject(0).getSafeString("goodsImage")
                            }else{
                                null
                            }
                            coverImage = coverImage?: postItemInfo.getSafeString("coverImage")

                            postCategory = postItemInfo.getSafeString("postCategory")
                            title = postItemInfo.getSafeString("title")
                            content = postItemInfo.getSafeString("content")
                            createTime = postItemInfo.getSafeString("createTime")
                            postReply = postItemInfo.getInt("postReply")
                            // postFollow takes the server's postLike count.
                            postFollow = postItemInfo.getInt("postLike")
                            postView = postItemInfo.getInt("postView")
                            deadline= postItemInfo.getSafeString("expiresDate")
                            comeTrueState = postItemInfo.getInt("comeTrueState")

                            //获取用户信息相关的属性
                            val memberVo = postItemInfo.getSafeObject("memberVo")
                            // Author avatar and nickname stay unset when memberVo is empty.
                            if(!Util.isJsonObjectEmpty(memberVo)){
                                this.authorAvatar = memberVo.getSafeString("avatar")
                                this.authorNickname = memberVo.getSafeString("nickName")
                            }
                            postFollow = postItemInfo.getInt("postLike")
                        }
                        // Type 1 is a normal post row, and type 2 is the end footer added below.
                        postItem.itemType = 1
                        // 添加到数组中
                        postItemList.add(postItem)
                    }
                    // The footer is added only after the last page and only when the list holds
                    // more than one row, so a result with one post gets no footer.
                    if (!hasMore && postItemList.size>1){
                        val postItem = PostItem()
                        postItem.itemType =2
                        postItemList.add(postItem)
                        loadingPopup?.dismiss()

                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                    //通知上拉加载完成
                    mAdapter.loadMoreComplete()
                    //设置数据

                    isPostDataLoaded = true
                    // Marked as loaded before the list is handed over; currPage moves on only
                    // here, so a failed parse keeps the old page number.
                    mAdapter.setNewData(postItemList)
                    // currPage is the page this answer holds, so the next load-more asks for the one after.
                    currPage = page
                    SLog.info("postUI setVisibleOrGone[%s]", binding.llSubCategoryContainer.visibility)

                } catch (e:Exception){
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }

        })

    }
    /**
     * Requests the banner list with no params; type is fixed to Get, so only the getUI branch
     * runs. The popup is shown before the request and is dismissed here only if the call throws at
     * once. Otherwise loadCallback's callback handles the answer.
     */
    private fun loadBannerData(){
        val popup = loadingPopup
        val type = ApiType.Get
        val  context = requireContext();
        SLog.info("path[/want_post/banner] params[%s]", null)
        var path = "/want_post/banner"
        // The literal already starts with "/", so the path is left unchanged.
        if (!path.startsWith("/")) {
            path = "/$path"
        }
        val callback = loadCallback(
            context,
            popup,
            path,
            false,
            type,
            this
        )
        popup?.show()
        try {
            when (type) {
                ApiType.Get -> Api.getUI(path, null as EasyJSONObject?, callback)
                ApiType.Post -> Api.postUI(path, null as EasyJSONObject?, callback)
                ApiType.Put -> Api.putJsonUi(path, null as String?, callback)
                ApiType.Delete -> Api.deleteUI(path, null as EasyJSONObject?, callback)
                else -> {}
            }
        } catch (e: Exception) {
            popup?.dismiss()
            SLog.info(
                "Error!message[%s], trace[%s]",
                e.message,
                Log.getStackTraceString(e)
            )
        }
    }
    /**
     * Works like loadBannerData against the category list path, except that loadCallback gets true
     * instead of false.
     */
    private fun loadCategoryData() {
        val popup = loadingPopup
        val type = ApiType.Get
        val  context = requireContext();
        SLog.info("path[/want_post/category/list/v2] params[%s]", null)
        var path = "/want_post/category/list/v2"
        if (!path.startsWith("/")) {
            path = "/$path"
        }
        val callback = loadCallback(
            context,
            popup,
            path,
            true,
            type,
            this
        )
        popup?.show()
        try {
            when (type) {
                ApiType.Get -> Api.getUI(path, null as EasyJSONObject?, callback)
                ApiType.Post -> Api.postUI(path, null as EasyJSONObject?, callback)
                ApiType.Put -> Api.putJsonUi(path, null as String?, callback)
                ApiType.Delete -> Api.deleteUI(path, null as EasyJSONObject?, callback)
                else -> {}
            }
        } catch (e: Exception) {
            popup?.dismiss()
            SLog.info(
                "Error!message[%s], trace[%s]",
                e.message,
                Log.getStackTraceString(e)
            )
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reports this fragment to the app service with the index 2.
        AppServiceImpl.getInstance().updateMainSelectedFragment(this, 2)
        //首次进入自动加载
        if(viewModel.bannerData.value.isNullOrEmpty() && !isStandalone){
            loadBannerData()
        }
        if(viewModel.categoryList.value.isNullOrEmpty())
            loadCategoryData()
        // The delay is 200 ms after an add-post event and 1500 ms otherwise. currPage is reset
        // inside the posted runnable, so it is read only when the request actually fires. A list
        // already loaded is kept when the screen shows again.
        if (!isPostDataLoaded) {
            binding.llTabButtonContainer.postDelayed({
                currPage = 0
                loadPostData(currPage + 1, false)
            }, if (fromBus) {
                200
            } else {
                1500
            })
        }
    }

    /**
     * In standalone mode, back only hides the soft input, and true marks the press as handled.
     * Otherwise false lets the default back handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        if (isStandalone) {
            // 独立运行情况，点击软件盘“回退”，将Fragment也返回掉
            // 收起软键盘
            hideSoftInputPop()
            return true
        }
        return false
    }

    /**
     * Does the same as the swipe listener set in initData: currPage and the loaded flag are reset,
     * and page 1 is requested with params rebuilt.
     */
    override fun onRefresh() {
        SLog.info("onRefresh")
        currPage = 0
        isPostDataLoaded = false
        loadPostData(1, false)
    }

    /**
     * 显示悬浮按钮
     */
    internal fun showFloatButton() {
        // The guard makes repeated calls do nothing; showing means moving the button container
        // back to translationX 0.
        if (floatButtonShown) { // 已经显示了
            return
        }
        binding.llFloatButtonContainer.translationX = 0f

        floatButtonShown = true
    }

    /**
     * 隐藏悬浮按钮
     */
    internal fun hideFloatButton() {
        if (!floatButtonShown) { // 已经隐藏了
            return
        }
        // Hiding shifts the container 31 dp to the right, with no animation.
        val translationX = Util.dip2px(_mActivity, 31f).toFloat()
        binding.llFloatButtonContainer.translationX = translationX
        floatButtonShown = false
    }

    companion object{
        /**
         * The arguments bundle lets onCreate restore both values when the system recreates the
         * fragment. Assigning the fields directly makes them usable at once, and it runs the
         * searchPostParams setter, which saves the keyword and replaces null.
         */
        fun newInstance(isStandalone: Boolean, searchPostParams: SearchPostParams?):CircleV2Fragment{
            val fragment = CircleV2Fragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isStandalone", isStandalone)
                putSerializable("searchPostParams", searchPostParams)
            }
            fragment.isStandalone = isStandalone
            fragment.searchPostParams = searchPostParams
            SLog.info("isStandalone->$isStandalone")
            return fragment

        }
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?)= R.layout.fragment_circle

    override fun initVariableId()= 6


    override fun initViewObservable() {
        // The banner container shows only when the first item is not null, and auto-play starts
        // only when there are at least two banners.
        viewModel.bannerData.observe(this){list->
            binding.clContainer.setVisibleOrGone(list?.firstOrNull() != null)
            SLog.info("接受到了banner")
            list?.run {
                bannerAdapter.setNewData(this)
                binding.topBanner.setAutoPlay(this.size>1)
            }
        }
        // Each emission adds one SimpleTabButton per category, in status 2 and with the category
        // id as its view id, and registers the buttons with a new SimpleTabManager. The click
        // handler finds the category through that view id.
        viewModel.categoryList.observe(this) {list->
            val colorBlue = resources.getColor(R.color.tw_blue,null)
            val simpleTabManager = getSimpleTabManager()

            for (category in list) {
                SimpleTabButton(binding.llTabButtonContainer.context).apply {
                    setDrawUnderline(false)
                    status = 2
                    id = category.categoryId
                    text = category.categoryName
                    setSelectedColor(colorBlue)
                    binding.llTabButtonContainer.addView(this)
                    // pad returns the padded view, which is cast back so it can be added to the
                    // manager.
                    simpleTabManager.add(pad(h=4, v=4) as SimpleTabButton)
                }

            }
        }

            // This runs once when the observers are set up, so it logs only the buttons present at
            // that moment.
            for (view in binding.llTabButtonContainer.children) {
                if (view is SimpleTabButton) {
                    SLog.info("status -->"+view.getStatus())
                }
            }

    }

    /**
     * onSelect's result is taken as the repeat flag, but a button not yet in status 1 is moved to
     * status 1 and treated as a first tap. Every tap resets the follow filter to 0.
     */
    private fun getSimpleTabManager()  =
        object : SimpleTabManager(1) {
            override fun onClick(v: View) {
                val id = v.id
                var isRepeat = onSelect(v)
                if (v is SimpleTabButton) {
                    if (v.getStatus() != 1) {
                        v.status = 1
                        isRepeat = false
                    }
                }
                searchPostParams!!.follow=0
                viewModel.categoryList.value?.run {
                    this.firstOrNull { item ->
                        item.categoryId==id
                    }?.apply {
                        //  是否不可点击
                        val tabDisabled = childrenList.isNullOrEmpty()
                        // The sub-category row shows only for a category that has children.
                        binding.llSubCategoryContainer.setVisibleOrGone(!tabDisabled)
                        SLog.info("id[%d],isRepeat->$isRepeat",id)
                        // On a repeat tap, if the current category filter is a sub-category's
                        // id, that chip is shown unselected and the filter goes back to the
                        // parent id before reloading. With no match, nothing reloads.
                        if (isRepeat) {
                            if (!tabDisabled) {
                                val category = childrenList?.firstOrNull { item ->
                                    searchPostParams!!.category == "${item.categoryId}"
                                }
                                if (category != null) {
                                    for (childView in binding.llSubCategoryContainer.children) {
                                        if (childView is TextView ){
                                            if (childView.text == category.categoryName){
                                                childView.tabStyle(false)
                                                searchPostParams?.category = "${this.categoryId}"
                                                refreshPostList()
                                                return
                                            }
                                        }
                                    }
                                }
                                // When the repeat tap finds no selected chip, nothing reloads. A
                                // repeat tap on a category with no children also reaches only the
                                // return below, so it changes nothing.
                                return
                            }
                        } else {
                            // On a first tap, the tab type becomes Normal so getParams sends the
                            // category filters, the sub-category chips are rebuilt, and page 1 is
                            // reloaded.
                            currSelectTabType = TabType.Normal
                            // 切换了帖子分类
                            searchPostParams?.category =""+this.categoryId
                            SLog.info("category[%s]", searchPostParams!!.category)
                            if (!tabDisabled) {
                                // 更新子标题(话题)数据
                                updateSubTitleContainer(this)
                            }
                            refreshPostList()
                        }
                        return
                    }
                }

                // Reached only when the tapped id matches no category in the view model's list.
                binding.llSubCategoryContainer.setVisibleOrGone(false)
            }
        }

    /**
     * Restarts from page 1 with params rebuilt from the current state; unlike onRefresh, it leaves
     * isPostDataLoaded unchanged.
     */
    private fun refreshPostList() {
        currPage = 0
        loadPostData(1, false)

        SLog.info("setVisibleOrGone[%s]", binding.llSubCategoryContainer.visibility)
    }


    /**
     * The row is rebuilt from the category's children, and each chip starts unselected. Its click
     * handler gets the chip, the row and the parent category.
     */
    private fun updateSubTitleContainer(selectCategory: com.daldatix.lib_net.model.PostCategory) {
        binding.llSubCategoryContainer.removeAllViews()
        selectCategory.childrenList?.forEach{
            binding.llSubCategoryContainer.child<TextView>(w = wrap_content, h = wrap_content){
                gravity=gravity_center
                text=""
                text=it.categoryName
                tabStyle()
                gravity=gravity_center
                margin(4, 4)
                pad(3, 3)
            }.addOnClick ( initSubTitleClick(it,binding.llSubCategoryContainer, this@CircleV2Fragment,selectCategory) )
        }
    }

    /**
     * Selected chips get the blue_d6 background and tw_blue text, and others get gray_f3 and
     * gray_93. The repeat-tap branch uses the unselected style to clear a chosen sub-category.
     */
    internal fun TextView.tabStyle(selected: Boolean= false){
        bgShape(10, if (selected) R.color.blue_d6 else R.color.gray_f3)
        setTextColor(resources.getColor(if (selected) R.color.tw_blue else R.color.gray_93, null))
    }


}
