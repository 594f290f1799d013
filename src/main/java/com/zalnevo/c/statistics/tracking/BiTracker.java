/*
 * Builds analytics records for page stays, clicks and activity clicks, stores them in a local
 * database, and starts an upload service once enough rows are cached. Each of the three track
 * methods gets a bean from buildBean, which fills the device, location, network, member and shop
 * fields. The method then adds its own event fields and hands the bean to saveBean. saveBean
 * inserts a copy on the shared executor, counts cached rows through loadCachedBeans, and starts
 * BIService at 100 or more. Page names become numeric ids through getPageCode, and trackPageEnter
 * keeps the previous page name in static state.
 */
package com.zalnevo.c.statistics.tracking;

import android.content.Intent;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.model.DaoModel;
import com.zalnevo.c.model.data.db.BIBeanDao;
import com.zalnevo.c.statistics.model.data.BIBean;
import com.zalnevo.c.statistics.model.executor.StatisticsExecutor;
import com.zalnevo.c.statistics.service.BIService;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BiTracker {
    /**
     * These three class-name constants are also case labels in getPageCode, where they map to 284,
     * 287 and 308.
     */
    public static final String PAGE_PANIC_BUY_GOODS_LIST = "PanicBuyGoodsListActivity"; // 扫码购CODE
    public static final String PAGE_LIMIT_GROUP_GOODS = "LimitGroupGoodsActivity"; // 限时购
    public static final String PAGE_SUBSCRIBE_DETAILS = "SubscibeDetailsActivity"; // 预订详情

    /**
     * Numeric page codes like this one are not case labels in getPageCode, so passing one as a
     * page name to trackPageEnter records page id 0.
     */
    public static final String PAGE_CODE_30 = "30";//扫码购页面
    public static final String PAGE_CODE_32 = "32";//扫码购页面（已装入购物车商品）
    public static final String PAGE_CODE_34 = "34";//扫码购页面
    public static final String PAGE_CODE_37 = "37";//扫码购页面
    public static final String PAGE_CODE_39 = "39";//扫码提交订单页面（存在已售罄的商品）
    public static final String PAGE_CODE_41 = "41";//扫码提交订单页面
    public static final String PAGE_CODE_42 = "42";//扫码提交订单页面（优惠卷弹框）
    public static final String PAGE_CODE_44 = "44";//扫码提交订单页面（满减活动）
    public static final String PAGE_CODE_45 = "45";//扫码提交订单页面（选择地址页面）
    public static final String PAGE_CODE_47 = "47";//扫码提交订单页面（选择支付方式）
    public static final String PAGE_CODE_48 = "48";//一键支付环节（二维码支付）
    public static final String PAGE_CODE_50 = "50";//收银台页面
    public static final String PAGE_CODE_52 = "52";//选择支付页面
    public static final String PAGE_CODE_54 = "54";//提交成功页面
    public static final String PAGE_CODE_56 = "56";//订单详情
    public static final String PAGE_CODE_58 = "58";//支付完成页面
    public static final String PAGE_CODE_60 = "60";//环信客服-在线聊天页面
    public static final String PAGE_CODE_61 = "61";//环信客服-无订单列表
    public static final String PAGE_CODE_62 = "62";//环信客服-有订单列表
    public static final String PAGE_CODE_63 = "63";//环信客服-选择工单类型-投诉弹框页面
    public static final String PAGE_CODE_64 = "64";//环信客服-选择工单类型-申请弹框页面
    public static final String PAGE_CODE_65 = "65";//环信客服-选择工单类型-退货弹框页面
    public static final String PAGE_CODE_66 = "66";//环信客服-选择工单类型-退货弹框页面（订单列表-去处理）
    /**
     * The string values from here to PAGE_MINE equal the literal case labels in getPageCode; if a
     * value changes here but not there, that page maps to the default 0.
     */
    public static final String PAGE_ALL_SELECTED = "AllSelectedFragment";//首页-精选
    public static final String PAGE_STORE_LIST = "StoreListActivity";//附近店铺列表（点击首页定位）
    public static final String PAGE_STORE_INDEX = "StoreIndexActivity";//店铺首页（从首页-精选进入）
    public static final String PAGE_GOODS_LIST = "GoodsListFragment";//分类页面
    public static final String PAGE_GOODS_DETAILS = "GoodsDetailsActivity";//商品详情页面
    public static final String PAGE_CART = "CartFragment";//购物车页面
    public static final String PAGE_ORDER_INPUT = "OrderInputActivity";//填写订单信息页面
    public static final String PAGE_SETTING = "SettingActivity";//个人信息页面
    public static final String PAGE_ADD_COMMENT = "AddCommentActivity";//订单-发表点评页面
    public static final String PAGE_CLASSIFY = "ClassifyFragment";//分类页面
    public static final String PAGE_MOST_IN = "MostInFragment";//时令页面
    public static final String PAGE_RECIPE = "RecipeFragment";//菜谱页面
    public static final String PAGE_GASTRONOME = "GastronomeFragment";//食家页面
    public static final String PAGE_SUBSCRIBE = "SubscibeFragment";//预定页面
    public static final String PAGE_ARTICLE_DETAIL = "ArticleDetailActivity";//文章详情页面
    public static final String PAGE_RECIPE_DETAIL = "RecipeDetailActivity";//菜谱详情页面
    public static final String PAGE_HOME = "HomeFragment";//首页
    public static final String PAGE_SEARCH = "SearchActivity";//搜索页面
    public static final String PAGE_SCANNER_CODE = "ScannerCodeActivity";//扫码页面
    public static final String PAGE_CASHIER = "CashierActivity";//支付页面
    public static final String PAGE_COLUMN_LIST = "ColumnListActivity";//专题栏目页面
    public static final String PAGE_RECIPE_COMMENT = "RecipeCommentActivity";//菜谱评论页面
    public static final String PAGE_KE_XUAN = "KeXuanFragment";//首页-可选
    public static final String PAGE_WEB = "WebActivity";//H5页面（网页）
    public static final String PAGE_MY_MESSAGE = "MyMessageActivity";//我的消息页面
    public static final String PAGE_MINE = "MineFragment";//个人中心

    /**
     * Holds the same value as PAGE_CODE_107_B, so records made with either constant carry 107 and
     * cannot be told apart by this value.
     */
    public static final String PAGE_CODE_107_A = "107";//会员中心-顶部
    public static final String PAGE_CODE_123 = "123";//会员中心-银行卡
    public static final String PAGE_CODE_112 = "112";//会员中心-我的收藏
    public static final String PAGE_CODE_113 = "113";//会员中心-我的分享
    public static final String PAGE_CODE_111 = "111";//会员中心-申请退货页面
    public static final String PAGE_CODE_107_B = "107";//个人中心
    public static final String PAGE_CODE_108 = "108";//我的优惠卷页面
    public static final String PAGE_CODE_109 = "109";//积分中心

    public static final String PAGE_CODE_110 = "110";//申请售后页面(去退货)
    public static final String PAGE_CODE_125 = "125";//查看交易详情

    public static final String PAGE_CODE_122 = "122";//查看和添加银行卡
    public static final String PAGE_CODE_121 = "121";//查看物流页面
    public static final String PAGE_CODE_120 = "120";//待付款，去支付
    public static final String PAGE_CODE_119 = "119";//待付款，取消订单
    public static final String PAGE_CODE_117 = "117";//待收货，再次购买
    public static final String PAGE_CODE_115 = "115";//待评价，查看评价
    public static final String PAGE_CODE_116 = "116";//待评价，发表点评
    public static final String PAGE_CODE_126 = "126";//待评价，再次购买
    public static final String PAGE_CODE_114 = "114";//待评价，查看售后
    public static final String PAGE_CODE_137 = "137";//待收货，查看物流
    public static final String PAGE_CODE_95 = "95";//积分纪录
    public static final String PAGE_CODE_168 = "168";//积分商城

    public static final String PAGE_CODE_169 = "169";//停止配送页面

    public static final String PAGE_CODE_170 = "170";//无网络页面

    public static final String PAGE_CODE_179 = "179";//达达配送无区域页面

    public static final String PAGE_CODE_184 = "184";//图文核对投诉页面


    public static final String PAGE_CODE_67 = "67";//提交订单页面（普通商品、满减商品）
    public static final String PAGE_CODE_69 = "69";//提交订单页面（优惠卷弹框）
    public static final String PAGE_CODE_70 = "70";//提交订单页面（满减活动）
    public static final String PAGE_CODE_71 = "71";//提交订单页面（选择地址页面）
    public static final String PAGE_CODE_133 = "133";//提交订单页面（固定包邮商品）
    public static final String PAGE_CODE_134 = "134";//提交订单页面（固定包邮商品）（选择地址页面）

    public static final String PAGE_CODE_73 = "73";//提交订单页面（选择支付方式）
    public static final String PAGE_CODE_74 = "74";//提交订单页面（打开会员底部弹框点击支付）
    public static final String PAGE_CODE_75 = "75";//提交订单页面（点击立即开通会员）
    public static final String PAGE_CODE_76 = "76";//提交订单页面（开通会员页面）
    public static final String PAGE_CODE_77 = "77";//一键支付环节（二维码支付）
    public static final String PAGE_CODE_78 = "78";//一键支付环节（二维码支付）
    public static final String PAGE_CODE_80 = "80";//提交订单页面（账户余额页面）
    public static final String PAGE_CODE_81 = "81";//提交订单页面（切换银行卡支付）
    /**
     * Holds the same value as PAGE_CODE_83_B, so records made with either constant carry 83 and
     * cannot be told apart by this value.
     */
    public static final String PAGE_CODE_83_A = "83";//提交订单页面（选择礼品卡页面）（从本页面点击开通礼品卡会员进入）
    public static final String PAGE_CODE_85 = "85";//提交订单页面（开通礼品卡会员页面）
    public static final String PAGE_CODE_87 = "87";//提交订单页面（储蓄卡列表切换）（从礼品卡点击体验进入）
    public static final String PAGE_CODE_89 = "89";//提交订单页面（储蓄卡列表切换）（从礼品卡点击体验进入）
    public static final String PAGE_CODE_91 = "91";//提交订单页面（支付完成）（Tips作为礼品卡开通成功）
    public static final String PAGE_CODE_92 = "92";//提交订单页面（点击礼品卡切换银行卡）
    public static final String PAGE_CODE_93 = "93";//礼品卡给出海量说明的弹出框页面
    public static final String PAGE_CODE_239 = "239";//礼品卡给出提取码页面
    public static final String PAGE_CODE_97 = "97";//充值页面
    public static final String PAGE_CODE_98 = "98";//查看充值记录页面
    public static final String PAGE_CODE_100 = "100";//提现页面
    public static final String PAGE_CODE_104 = "104";//查看提现记录

    public static final String PAGE_CODE_187 = "187";//余额充值（环信客服）
    public static final String PAGE_CODE_189 = "189";//余额提现（环信客服）

    public static final String PAGE_CODE_191 = "191";//心材订单提交

    public static final String PAGE_CODE_196 = "196";
    public static final String PAGE_CODE_197 = "197";
    public static final String PAGE_CODE_204 = "204";
    public static final String PAGE_CODE_198 = "198";
    public static final String PAGE_CODE_199 = "199";
    public static final String PAGE_CODE_205 = "205";
    public static final String PAGE_CODE_200 = "200";
    public static final String PAGE_CODE_201 = "201";
    public static final String PAGE_CODE_206 = "206";
    public static final String PAGE_CODE_202 = "202";
    public static final String PAGE_CODE_203 = "203";
    public static final String PAGE_CODE_207 = "207";
    public static final String PAGE_CODE_225 = "225";   //活动规则
    public static final String PAGE_CODE_226 = "226";
    public static final String PAGE_CODE_232 = "232";
    public static final String PAGE_CODE_233 = "233";
    public static final String PAGE_CODE_235 = "235";
    public static final String PAGE_CODE_236 = "236";
    public static final String PAGE_CODE_237 = "237";

    public static final String PAGE_CODE_245 = "245";
    public static final String PAGE_CODE_246 = "246";
    public static final String PAGE_CODE_247 = "247";
    public static final String PAGE_CODE_250 = "250";   //分销-分享
    public static final String PAGE_CODE_252 = "252";   //分销-我要赚钱
    public static final String PAGE_CODE_254 = "254";   //分销-海报分享
    public static final String PAGE_CODE_256 = "256";   //分销-商品详情
    public static final String PAGE_CODE_258 = "258";   //分销-成功点击
    public static final String PAGE_CODE_240 = "240";   //分销-成功点击
    public static final String PAGE_CODE_241 = "241";   //分销-成功点击

    public static final String PAGE_CODE_283 = "283";   //个人中心-更换头像
    public static final String PAGE_CODE_282 = "282";   //个人中心-更换昵称

    public static final String PAGE_CODE_290 = "290";   //划算精选
    public static final String PAGE_CODE_291 = "291";   //扫码购列表页
    public static final String PAGE_CODE_292 = "292";   //远期预订列表页
    public static final String PAGE_CODE_293 = "293";   //时令鲜品/品种列表页
    public static final String PAGE_CODE_294 = "294";   //品类列表页
    public static final String PAGE_CODE_295 = "295";   //排序筛选
    public static final String PAGE_CODE_296 = "296";   //查看全部点评
    public static final String PAGE_CODE_297 = "297";   //清空商品页面
    public static final String PAGE_CODE_298 = "298";   //扫码购跳转商品详情页
    public static final String PAGE_CODE_299 = "299";   //扫码购跳转购物车页面
    public static final String PAGE_CODE_300 = "300";   //扫码购支付环节-提交订单页面
    public static final String PAGE_CODE_301 = "301";   //扫码购支付环节-收银台页面
    public static final String PAGE_CODE_302 = "302";   //扫码购支付环节-选择支付方式页面
    public static final String PAGE_CODE_303 = "303";   //扫码购支付环节-切换银行卡支付
    public static final String PAGE_CODE_304 = "304";   //扫码购支付环节-切换银行卡支付-填写银行卡信息页
    public static final String PAGE_CODE_305 = "305";   //扫码购支付环节-提交成功页面
    public static final String PAGE_CODE_306 = "306";   //扫码购支付环节-二维码支付页面
    public static final String PAGE_CODE_307 = "307";   //扫码购支付环节-二维码支付完成页面
    public static final String PAGE_CODE_288 = "288";   //添加标签卡片
    public static final String PAGE_CODE_289 = "289";   //清空标签卡片
    public static final String PAGE_CODE_285 = "285";   //筛选
    public static final String PAGE_CODE_286 = "286";   //全部 按钮
    public static final String PAGE_CODE_309 = "309";   //自定义数量
    public static final String PAGE_CODE_310 = "310";   //更换搭配商品
    public static final String PAGE_CODE_83_B = "83";   //更换搭配商品
    public static final String PAGE_CODE_311 = "311";   //更多商品推荐
    public static final String PAGE_CODE_318 = "318";   //生成海报

    public static final String PAGE_CODE_320 = "320";   // 二级分类
    public static final String PAGE_CODE_322 = "322";   // vip专享
    public static final String PAGE_CODE_325 = "325";   // 底部菜单
    public static final String PAGE_CODE_327 = "327";   // 选择城市

    public static final String PAGE_CODE_333 = "333";   // 忘记密码

    public static final String PAGE_CODE_335 = "335";   // 图文核对
    public static final String PAGE_CODE_336 = "336";   // 图文核对拍照选择

    public static final String PAGE_CODE_338 = "338";   // 扫码购我的
    public static final String PAGE_CODE_339 = "339";   // 我的预订
    public static final String PAGE_CODE_340 = "340";   // 美食说列表页
    public static final String PAGE_CODE_342 = "342";   // 美食说详情页
    public static final String PAGE_CODE_343 = "343";   // 添加标签卡片
    public static final String PAGE_CODE_344 = "344";   // 清空标签卡片
    public static final String PAGE_CODE_345 = "345";   // 美食说内容提交成功页面
    public static final String PAGE_CODE_347 = "347";   // 美食说内容提交成功页面
    public static final String PAGE_CODE_348 = "348";   // 提交完成
    public static final String PAGE_CODE_349 = "349";
    public static final String PAGE_CODE_350 = "350";
    public static final String PAGE_CODE_352 = "352";
    public static final String PAGE_CODE_353 = "353";
    public static final String PAGE_CODE_355 = "355";
    public static final String PAGE_CODE_356 = "356";
    public static final String PAGE_CODE_357 = "357";

    public static final String PAGE_CODE_370 = "370";   // 我的心愿单
    public static final String PAGE_CODE_371 = "371";   // 创建心愿单

    /**
     * 统计操作执行类
     */
    private static StatisticsExecutor biExecutor = new StatisticsExecutor();
    /**
     * Resolved once, when the class is first initialized, and shared by every insert, load and
     * delete here. An exception thrown while building this DAO chain surfaces as a class
     * initialization error on the first use of BiTracker.
     */
    private static BIBeanDao biBeanDao = new DaoModel(DqgApplication.getDaoSession(DqgApplication.getAppContext())).getSession().getBIBeanDao();
    /**
     * Page name from the previous trackPageEnter call. It starts empty, so the first recorded stay
     * has no business page id.
     */
    private static String lastPageName = "";

    //页面停留事件
    public static boolean trackPageEnter(String action, String pageName, long enterTime, long stayTime) {
        // Records a page stay: pageId gets the id of the given page, and businessPageId gets the
        // id of the page passed on the previous call. For example, calling with CartFragment after
        // a call with HomeFragment records pageId 7 and businessPageId 140, then remembers
        // CartFragment for the next call.
        BIBean bean = buildBean();
        // A null page name is skipped because a String switch on null in getPageCode would throw
        // NullPointerException; pageId then stays unset.
        if (pageName != null)
            bean.setPageId(getPageCode(pageName));
        // The business page id comes from static state, not from the caller, so concurrent or
        // out-of-order calls pair pages in the order they reach this line.
        if (!TextUtils.isEmpty(lastPageName))
            bean.setBusinessPageId(getPageCode(lastPageName));
        // Stored even when null; on the next call the isEmpty check above then skips the business
        // page id.
        lastPageName = pageName;
        bean.setEvent(action);
        // Overwrites the current time that buildBean put in this field with the caller's enter
        // time, while eventTime receives the stay duration.
        bean.setCpuType(String.valueOf(enterTime));
        bean.setEventTime(String.valueOf(stayTime));
        // Returns true whatever happens to the write, which runs later on the executor and whose
        // failure is only logged.
        saveBean(bean);
        return true;
    }

    //事件点击
    public static boolean trackEvent(String action, String pageName, long timestamp) {
        // Records a click: event is fixed to 5, action goes to objectId, and the page name is
        // stored as given in objectBusinessId, without any getPageCode mapping.
        BIBean bean = buildBean();
        bean.setEvent("5");
        bean.setObjectId(action);
        bean.setObjectBusinessId(pageName);
        // Replaces buildBean's current time with the caller's timestamp.
        bean.setCpuType(String.valueOf(timestamp));
        saveBean(bean);
        return true;
    }

    //活动点击
    public static boolean trackAction(String action, String pageName, long timestamp) {
        // Same layout as trackEvent except that event is 8, so the two kinds of record differ only
        // in that field.
        BIBean bean = buildBean();
        bean.setEvent("8");
        bean.setObjectId(action);
        bean.setObjectBusinessId(pageName);
        bean.setCpuType(String.valueOf(timestamp));
        saveBean(bean);
        return true;
    }

	/*
    设备唯一标识
	手机型号
	手机系统
	手机系统版本
	App版本
	屏幕分辨率
	屏幕面积
	所在城市
	屏幕宽度
	屏幕高度
	安装用户方式
	用户账号
	设备品牌/型号
	网络运营商

	网络类型
	内存信息
	cpu类型
	时间戳

	页面标识
	业务页面标识
	事件标识
	对象标识
	对象业务标识
	是否收藏
	事件时长
	会员ID
	操作时间
	会话ID
	业务单号
	纬度信息
	经度信息
	*/

    public static BIBean buildBean() {
        // Fills the fields every record shares and leaves the event fields to callers. Each value
        // is read fresh on every call, so a record reflects the location, login and shop state at
        // the moment it is built.
        BIBean bean = new BIBean();
        bean.setInstallId(DqgApplication.getDeviceId(DqgApplication.getAppContext()));
        bean.setMobileModel(DeviceUtils.getDeviceModel());
        // The system field is always the fixed string 1 here.
        bean.setMobileSystem("1");
        bean.setMobileVersion(DeviceUtils.getOsVersion());
        bean.setAppVersion(DeviceUtils.getVersionName());
        // Despite the setter name, this field receives the channel value returned by DeviceUtils.
        bean.setScreenResolution(DeviceUtils.getUmengChannel());
        // City, latitude and longitude are filled only when a location exists and its city is
        // non-empty. Otherwise all three become empty strings, so coordinates are dropped whenever
        // the city is missing.
        if (DqgApplication.getLocation(DqgApplication.getAppContext()) != null) {
            if (!TextUtils.isEmpty(DqgApplication.getLocation(DqgApplication.getAppContext()).getCity())) {
                bean.setChannel(DqgApplication.getLocation(DqgApplication.getAppContext()).getCity());
                bean.setLatitude(DqgApplication.getLocation(DqgApplication.getAppContext()).getLatitude() + "");
                bean.setLongitude(DqgApplication.getLocation(DqgApplication.getAppContext()).getLongitude() + "");

            } else {
                bean.setChannel("");
                bean.setLatitude("");
                bean.setLongitude("");
            }
        } else {
            bean.setChannel("");
            bean.setLatitude("");
            bean.setLongitude("");
        }
        bean.setScreenWidth(DeviceUtils.getScreenWidth(DqgApplication.getAppContext()) + "");
        bean.setScreenHeight(DeviceUtils.getScreenHeight(DqgApplication.getAppContext()) + "");
        // installUserWay is 1 when the network type label equals 5 and 2 for any other label; the
        // same label is then stored as networkType.
        if (DeviceUtils.getNetworkTypeLabel(DqgApplication.getAppContext()).equals("5")) {
            bean.setInstallUserWay("1");
        } else {
            bean.setInstallUserWay("2");
        }
        bean.setNetworkOperator(DeviceUtils.getPlaceholderId());
        bean.setNetworkType(DeviceUtils.getNetworkTypeLabel(DqgApplication.getAppContext()));
        // memoryInfo holds the member id for a logged-in user and 0 otherwise.
        if (DqgApplication.isLoggedIn(DqgApplication.getAppContext())) {
            bean.setMemoryInfo(DqgApplication.getMemberId(DqgApplication.getAppContext()));
        } else {
            bean.setMemoryInfo("0");
        }
        // Default timestamp in milliseconds; each track method overwrites it with its own time
        // argument.
        bean.setCpuType(System.currentTimeMillis() + "");
        bean.setActionTime("2");
        // sessionId takes the shop id, or 0 when the shop id is null or empty.
        if (TextUtils.isEmpty(DqgApplication.getShopId(DqgApplication.getAppContext()))) {
            bean.setSessionId("0");
        } else {
            bean.setSessionId(DqgApplication.getShopId(DqgApplication.getAppContext()));
        }
        // isCollect is 1 only when a shop bean exists and reports isNearShop; a missing shop bean
        // counts as 0.
        if (DqgApplication.getShopBean(DqgApplication.getAppContext()) != null) {
            if (DqgApplication.getShopBean(DqgApplication.getAppContext()).isNearShop()) {
                bean.setIsCollect("1");
            } else {
                bean.setIsCollect("0");
            }
        } else {
            bean.setIsCollect("0");
        }
        return bean;
    }

    /**
     * Loads every cached row and reverses the order that loadAll returned. If loadAll throws, the
     * error is logged and the empty list created here is returned, so a read failure looks like an
     * empty cache.
     */
    public static List<BIBean> loadCachedBeans() {
        List<BIBean> list = new ArrayList<>();
        try {
            list = biBeanDao.loadAll();
            Collections.reverse(list);
        } catch (Exception e) {
            Logger.e(e, "BIClearFromDBLoader");
        }
        return list;
    }

    /**
     * Queues the insert and returns at once. The copy is made inside the task, so any change the
     * caller makes to bean before the task runs ends up in the stored row.
     */
    public static void saveBean(final BIBean bean) {
        biExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh bean is inserted instead of the caller's. A field added to BIBean
                    // must also be copied in this list, or it will not reach the database.
                    BIBean db = new BIBean();
                    db.setInstallId(bean.getInstallId());
                    db.setMobileModel(bean.getMobileModel());
                    db.setMobileSystem(bean.getMobileSystem());
                    db.setMobileVersion(bean.getMobileVersion());
                    db.setAppVersion(bean.getAppVersion());
                    db.setScreenResolution(bean.getScreenResolution());
                    db.setScreenArea(bean.getScreenArea());
                    db.setChannel(bean.getChannel());
                    db.setScreenWidth(bean.getScreenWidth());
                    db.setScreenHeight(bean.getScreenHeight());
                    db.setInstallUserWay(bean.getInstallUserWay());
                    db.setUserAccount(bean.getUserAccount());
                    db.setDeviceBrand(bean.getDeviceBrand());
                    db.setNetworkOperator(bean.getNetworkOperator());
                    db.setNetworkType(bean.getNetworkType());
                    db.setMemoryInfo(bean.getMemoryInfo());
                    db.setCpuType(bean.getCpuType());
                    db.setEvent(bean.getEvent());
                    db.setPageId(bean.getPageId());
                    db.setBusinessPageId(bean.getBusinessPageId());
                    db.setObjectId(bean.getObjectId());
                    db.setObjectBusinessId(bean.getObjectBusinessId());
                    db.setIsCollect(bean.getIsCollect());
                    db.setEventTime(bean.getEventTime());
                    db.setMemberOperationId(bean.getMemberOperationId());
                    db.setActionTime(bean.getActionTime());
                    db.setSessionId(bean.getSessionId());
                    db.setBusinessOrderId(bean.getBusinessOrderId());
                    db.setLatitude(bean.getLatitude());
                    db.setLongitude(bean.getLongitude());
                    biBeanDao.insert(db);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, "BIClearFromDBLoader");
                }
            }
        });

        // 缓存达到100条时启动上传服务
        if (loadCachedBeans().size() >= 100) {
            // The count is read on the calling thread while the insert above may still be queued,
            // so it covers only the rows written so far. The check runs on every save, so the
            // service is started again on each save while 100 or more rows remain cached.
            Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
            DqgApplication.getAppContext().startService(intent);
        }
    }

    public static void clearCachedBeans(final List<BIBean> beans) {
        // Deletes these cached rows on the same executor as the inserts. Errors are only logged.
        biExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // deleteInTx runs the deletion of all given rows inside one database
                    // transaction.
                    biBeanDao.deleteInTx(beans);
                } catch (Exception e) {
                    Logger.e(e, "BIClearFromDBLoader");
                }
            }
        });
    }

    /**
     * Maps a page class name to its numeric page id as a string; any name not listed, including
     * the numeric PAGE_CODE_ strings, yields 0. For example, ClassifyFragment gives 161 and an
     * unknown name gives 0. A null page throws NullPointerException from the String switch, which
     * trackPageEnter avoids by checking for null first.
     */
    public static String getPageCode(String page) {
        String field = "0";
        switch (page) {
            case "AllSelectedFragment":
                field = "2";
                break;
            case "StoreListActivity":
                field = "3";
                break;
            case "StoreIndexActivity":
                field = "4";
                break;
            case "GoodsListFragment":
                field = "5";
                break;
            case "GoodsDetailsActivity":
                field = "6";
                break;
            case "CartFragment":
                field = "7";
                break;
            case "OrderInputActivity":
                field = "8";
                break;
            case "SettingActivity":
                field = "9";
                break;
            case "AddCommentActivity":
                field = "10";
                break;
            case "ClassifyFragment":// 分类页面
                field = "161";
                break;
            case "MostInFragment":
                field = "12";
                break;
            case "RecipeFragment":
                field = "13";
                break;
            case "GastronomeFragment":
                field = "14";
                break;
            case "SubscibeFragment":
                field = "15";
                break;
            case "ArticleDetailActivity":
                field = "17";
                break;
            case "RecipeDetailActivity":
                field = "18";
                break;
            case "HomeFragment":
                field = "140";
                break;
            case "SearchActivity":
                field = "143";
                break;
            case "ScannerCodeActivity":
                field = "156";
                break;
            case "CashierActivity":
                field = "164";
                break;
            case "ColumnListActivity":
                field = "171";
                break;
            case "RecipeCommentActivity":
                field = "182";
                break;
            case "KeXuanFragment":
                field = "185";
                break;
            case "WebActivity":// 网页
                field = "221";
                break;
            case "MyMessageActivity":
                field = "227";
                break;
            case "MineFragment":// 个人中心
                field = "238";
                break;
            // Compile-time constant strings are allowed as case labels, so these three cases can
            // use the class constants while the cases above repeat the literals.
            case PAGE_PANIC_BUY_GOODS_LIST:// 扫码购商品列表
                field = "284";
                break;
            case PAGE_LIMIT_GROUP_GOODS:// 划算精选 限时购
                field = "287";
                break;
            case PAGE_SUBSCRIBE_DETAILS:// 预订详情
                field = "308";
                break;
            default:
                field = "0";
                break;
        }
        return field;

    }

}
