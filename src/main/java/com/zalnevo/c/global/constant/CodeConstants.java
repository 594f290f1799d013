/*
 * Groups int and String constants that tag pages, actions, request types and states across the
 * app, mostly as plain integer codes compared by value. As interface fields they are implicitly
 * public static final and inlined at compile time, so changing a value means recompiling every
 * class that reads it. Values are not unique across groups: several codes share a number, so each
 * group is only meaningful in the context that reads it.
 */
package com.zalnevo.c.global.constant;

public interface CodeConstants {

    /**
     * 帖子
     */
    /**
     * 发布帖子
     */
    int publishPost = 27;
    /**
     * 选择地址
     */
    int selectAddress = 174;
    /**
     * 全球购搜索
     */
    int globalBuySearch = 1400;
    int h5GrabCoupon = 1751;//h5抢优惠券
    /**
     * 谁看过自己
     */
    int whoViewedMe = 146;
    /**
     * 评论删除
     */
    int deleteComment = 147;
    /**
     * 潜在用户
     */
    int potentialUser = 148;
    /**
     * 潜在用户的标签
     */
    int potentialUserTag = 149;
    /**
     * 个人主题做来源
     */
    int personalTopicSource = 150;
    int editPost = 28;
    /**
     * 秒杀from 主题
     */
    int flashSaleFromTopic = 151;
    /**
     * 秒杀曝光主题做来源
     */
    int flashSaleExposureSource = 152;
    /**
     * 订单评价
     */
    int orderEvaluate = 750;
    /**
     * Starts a run: commonServicePublish is 1068 and commonServiceUpdate is 1069.
     */
    int commonService = 1067;
    /**
     * 常用服务-发布
     */
    int commonServicePublish = 1068;
    /**
     * 常用服务--upate
     */
    int commonServiceUpdate = 1069;
    /**
     * 视频动态上传
     */
    int videoDynamicUpload = 1227;
    /***
     * 选择配送地址
     */
    int selectDeliveryAddress = 1831;
    /**
     * 用户钱包修改手机号
     */
    int walletChangePhone = 1603;
    /**
     * 登陆
     */
    int login = 1636;
    /**
     * 查看权利金详情
     */
    int royaltyDetail = 1637;
    /**
     * 用户修改收货地址
     */
    int userEditReceiveAddress = 1638;
    /**
     * 收货地址列表
     */
    int receiveAddressList = 1639;
    /**
     * 编辑临时卡
     */
    int editTempCard = 20;
    /*
    小区列表
     */
    int communityListFlag = 1;
    /**
     * 全球购跳转web
     */
    int globalBuyToWeb = 218;
    int pageSize = 10;
    /**
     * 小区列表
     */
    int communityList = 1634;
    /**
     * 退款申请
     */
    int refundApply = 33;
    /**
     * 退货申请
     */
    int returnApply = 34;
    /**
     * 跳转到首页
     */
    int jumpToHome = 496;
    /**
     * 跳转到商品类目
     */
    int jumpToGoodsCategory = 497;
    /**
     * 跳转到再来一单
     */
    int jumpToBuyAgain = 498;
    /**
     * 跳转到领取优惠券
     */
    int jumpToReceiveCoupon = 499;

    /**
     * 工具类：拼团作为
     */
    int groupActionTool = 0;
    /**
     * 参加拼团
     */
    int groupActionJoin = 1;
    /**
     * 取消订单
     */
    int groupActionCancelOrder = 2;
    /**
     * 确认收货
     */
    int groupActionConfirmReceive = 3;

    /**
     * 参团/确认收货
     */
    String groupStatusJoinOrConfirm = "0";
    /**
     * 参团
     */
    String groupStatusJoin = "1";
    /**
     * 取消订单/申请退货/申请退款
     */
    String groupStatusCancel = "2";

    /**
     * 下载：不需要文字提示
     */
    int downloadNoTip = 0;
    /**
     * 下载：需要文字提示
     */
    int downloadWithTip = 1;

    /**
     * Action codes run 0 to 5. Both this 0 and actionHidden (-1) are marked as not shown, so a
     * check for hidden actions has to test both.
     */
    int actionNotShow = 0;//不显示
    int actionOpenUrl = 1;//直接打开url
    int actionApkUpgrade = 2;//apk升级
    int actionJumpMall = 3;//跳转商城
    int actionIntranetPenetration = 4;//内网穿透
    int actionJumpWallet = 5;//跳转钱包
    int actionHidden = -1;//不显示

    int tipCompleteProfile = 0;//资料完善提示
    int tipMessage = 1;//消息提示

    int loginDirect = 0;//0:直接登录
    /**
     * H5消息列表
     */
    int h5MessageList = 219;
    int h5MessageDetail = 220;
    int h5Seventeen = 17;
    int h5Eighteen = 18;
    int h5Nineteen = 19;
    /**
     * H5个人主页
     */
    int h5PersonalHome = 100;
    int h5PersonalEdit = 114;
    /**
     * H5发现页推荐二级页面
     */
    int h5DiscoverRecommendSub = 673;
    int h5DiscoverDetail = 674;
    int h5Discover = 672;
    /**
     * H5发现语音文章搜索页
     */
    int h5DiscoverVoiceSearch = 879;
    /**
     * H5消息通知
     */
    int h5MessageNotice = 1752;
    /**
     * 收货地址列表
     */
    int addressList = 62;
    /**
     * 收货地址修改
     */
    int addressModify = 63;
    /**
     * 收货地址添加/编辑
     */
    int addressAddOrEdit = 64;

    /**
     * H5购物车
     */
    int h5Cart = 62;

    /**
     * h5Cart above and this constant share 62 and 63 with addressList and addressModify, so a
     * value alone doesn't tell a cart page from an address page.
     */
    int h5CartCheckout = 63;
    /**
     * 跳转H5红人列表页
     */
    int h5CelebrityList = 380;

    /**
     * 跳转H5分类广场
     */
    int h5CategorySquare = 382;
    /**
     * 跳转key广场
     */
    int keySquare = 383;


    /**
     * 跳转h5矿山列表界面
     */
    int h5MineList = 751;
    /**
     * 跳转h5优惠卷结算
     */
    int h5CouponSettle = 840;
    /**
     * H5搜索界面
     */
    int h5Search = 1037;
    /**
     * H5点击“编辑”花絮按钮，传递的数据。（体重变化记录）
     */
    int h5EditWeightRecord = 1122;
    /**
     * H5点击“编辑”花絮按钮，传递的数据。（身体部位追踪）
     */
    int h5EditBodyPartTrack = 1123;
    /**
     * H5购物车跳商品详情
     */
    int h5CartToGoodsDetail = 1178;
    /**
     * 优惠券绑定
     */
    int couponBind = 40;
    /**
     * H5领取优惠券page
     */
    int h5ReceiveCoupon = 1024;

    /**
     * H5-Cart-Checkout  passCode
     */
    int checkoutPassCodeZero = 0;
    int checkoutPassCodeOne = 1;
    int checkoutPassCodeTwo = 2;

    /**
     * 运费二级页面
     */
    int freightPageZero = 0;
    /**
     * Freight sub-page values run 0 to 4 in declaration order.
     */
    int freightPageOne = 1;
    int freightPageTwo = 2;
    int freightPageThree = 3;
    int freightPageFour = 4;

    /**
     * 算法收藏
     */
    int algorithmCollect = 266;
    /**
     * Follows algorithmCollect (266) as 267, 268 and 269 for add, remove and list.
     */
    int algorithmCollectAdd = 267;
    int algorithmCollectRemove = 268;
    int algorithmCollectList = 269;
    /**
     * 搜索
     */
    int search = 1351;
    /**
     * 身高记录
     */
    int heightRecord = 206;
    /**
     * 体重变化记录
     */
    int weightChangeRecord = 207;
    /**
     * 围度记录
     */
    int girthRecord = 208;
    /**
     * 死亡体质
     */
    int deathConstitution = 209;
    /**
     * 精子质量
     */
    int spermQuality = 210;
    /**
     * 亲密接触史
     */
    int intimateContactHistory = 211;
    /**
     * 身高记录详情
     */
    int heightRecordDetail = 284;
    /**
     * 体重变化详情
     */
    int weightChangeDetail = 285;
    /**
     * 围度记录详情
     */
    int girthRecordDetail = 286;
    /**
     * 死亡体质详情
     */
    int deathConstitutionDetail = 287;
    /**
     * 精子质量详情
     */
    int spermQualityDetail = 288;
    /**
     * 亲密接触史详情
     */
    int intimateContactHistoryDetail = 289;
    /**
     * 体重管理首页(左)
     */
    int weightHomeLeft = 79;
    /**
     * 体重管理首页(右)
     */
    int weightHomeRight = 80;

    /**
     * 体重上传流程详情-记录方法
     */
    int recordMethodClip = 0;//推剪
    int recordMethodNeedle = 1;//刺针
    int recordMethodWeight = 2;//体重

    /**
     * 体重上传流程
     */
    int uploadStepInputWeight = 0;//0: inputWeight
    /**
     * Upload steps are numbered 0 to 3 in flow order, so the next step is the current value plus
     * one.
     */
    int uploadStepInputHeight = 1;//1: inputHeight
    int uploadStepEdit = 2;//2: edit
    int uploadStepUploadPic = 3;//3: upload pic

    /**
     *  bmi  roman-bmi
     */
    int bmi = 236;
    /**
     * Consecutive with bmi (236); bmiRecord sits apart at 728.
     */
    int romanBmi = 237;
    int bmiResult = 238;
    int bmiRecord = 728;

    /**
     * seeWho
     * 0 潜在用户  1 潜在用户的标签
     */
    int seeWhoPotentialUser = 0;
    int seeWhoPotentialUserTag = 1;

    /**
     * 活动
     * 1.报名方式 2.取消报名  3.抽奖
     */
    int activitySignUp = 0;
    /**
     * Activity actions are zero-based: sign-up 0, cancel 1, lottery 2.
     */
    int activityCancelSignUp = 1;
    int activityLottery = 2;

    /**
     * 我的状态
     */
    int myStatusNone = 0;
    /**
     * Status codes 110 to 113 sit well above myStatusNone (0), so zero means no status rather than
     * the first one.
     */
    int myStatusOnline = 110;
    int myStatusBusy = 111;
    int myStatusAway = 112;
    int myStatusOffline = 113;

    /**
     * 点击查看资料
     */
    int clickViewProfile = 540;
    /**
     * 心动差异 大小
     */
    int heartbeatDiffLarge = 1022;
    /**
     * The 1022 and 1023 here are also the values of cardSetList and cardSetDetail;
     * heartbeatDiffNone uses 0.
     */
    int heartbeatDiffSmall = 1023;
    int heartbeatDiffNone = 0;

    /**
     * 家长
     */
    int parentUnderThree = 762;// 0 - 3岁
    int parentOverThree = 763;// 3岁以上

    /**
     * 标签切换 品牌列表
     */
    int tabBrandList = 753;// 0 品牌列表
    int tabBrandStory = 754; // 1 品牌故事

    /**
     * H5跳转界面（品牌列表）
     */
    int h5BrandList = 681;

    /**
     * 标签切换 品牌列表
     */
    int brandStory = 617;// 1 品牌故事

    /**
     * 领券中心
     */
    int couponCenter = 796;
    /**
     * 优惠卷列表
     */
    int couponList = 797;

    /**
     * 心动测试H5
     */
    int heartbeatTestH5 = 841;
    /**
     * 买券
     */
    int buyCoupon = 202;
    /**
     * 心动测试json
     */
    int heartbeatTestJson = 842;
    /**
     * 心动测试鉴定结果
     */
    int heartbeatTestResult = 843;
    /**
     * 赠券
     */
    int giveCoupon = 201;
    /**
     * 分享券
     */
    int shareCoupon = 203;
    /**
     * 线下转账
     */
    int offlineTransfer = 200;
    /**
     * 分享心动测试链接
     */
    int shareHeartbeatTest = 204;
    /**
     * 优质服务商
     */
    int qualityProvider = 1662;

    /**
     * Collect types are sparse: 0 for none, then 6 to 10 and 13 below, with 11 and 12 not assigned
     * here.
     */
    int collectTypeNone = 0;


    int collectGarbageSort = 7;// 垃圾分类的收藏
    int collectExperience = 8;// 精彩体验的收藏
    int collectSearchHistory = 9;// 搜索历史中心的收藏
    int collectAd = 10;// 广告的收藏
    int collectMatch = 13;   // 搭配的收藏

    int collectGraphicPage = 6; // 图文单页收藏


    /**
     * 1 clears everything and 2 deletes a batch; no 0 is defined for this pair.
     */
    int clearAll = 1;// 全部清空

    int batchDelete = 2; // 批量删除


    /**
     * 最新消息列表.
     */
    int latestMessageList = 998;
    /**
     * 最新消息列表.
     */
    int latestMessageListResult = 999;
    /**
     * 作息记录
     */
    int scheduleRecord = 1821;
    /**
     * Same 1178 as h5CartToGoodsDetail.
     */
    int cartGoodsDetail = 1178;
    int couponPage = 491;
    int discountToCoupon = 1640;// 优惠金转换成优惠劵

    int couponQrCode = 364;   // 赠送或分享优惠券的二维码
    /**
     * Also the value of customFilter (365).
     */
    int couponQrCodeShare = 365;

    /**
     * Type tags held as Strings, so matching needs equals and is case-sensitive.
     */
    String typeTang = "tang";
    String typeQu = "qu";
    String typeSong = "song";

    /**
     * 搜索类型
     */
    int searchTypeGoods = 1;// 商品
    /**
     * Recipe search is 0 and goods search is 1, the reverse of declaration order.
     */
    int searchTypeRecipe = 0;// 菜谱

    int normalType = 0;//普通
    int relatedType = 1;//关联
    /**
     * Chat kinds reuse 0 and 1 from normalType and relatedType, with chatOther as 2; read them
     * only where a chat kind is expected.
     */
    int chatGroup = 0;// 群聊
    int chatSingle = 1;// 单聊
    int chatOther = 2;

    int discoverCommunityCreate = 1479;//发现社群创建页

    //社群分享
    int communitySharePage = 1;//P界面
    int communityShareApp = 0;//app界面

    int h5Share = 602;//h5分享
    int h5OrderEvaluate = 603;//h5订单评价

    int bargainActivity = 726;//砍价活动
    int authorizeReceiverInfo = 727;//资料授权，收货人信息

    // 砍价问答页面
    int bargainQuestion = 706;

    /***
     * 出厂日期
     */
    int productionDate = 1;
    /***
     * 保质期
     */
    int shelfLife = 2;

    /**
     * H5-account  passCode
     */
    int h5AccountBalance = 1153;
    /**
     * Account pages use 1148 to 1154 except 1151 and are declared out of numeric order: recharge
     * 1152 is below balance 1153.
     */
    int h5AccountRecharge = 1152;
    int h5AccountWithdraw = 1154;
    int h5AccountBill = 1148;
    int h5AccountDetail = 1149;
    int h5AccountSetting = 1150;

    int accountCenter = 1701;

    /**
     * 关键体质测试
     */
    int keyConstitutionTest = 167;

    // 运动目标
    int sportTarget = 169;
    // 个人体质
    int personalConstitution = 170;


    // 核心目标动作测试
    int assessAll = 441;// 考核全覆盖
    /**
     * Assessment codes run 441 to 444, ending with cardioRehab.
     */
    int assessFitness = 442;// 键身考核
    int assessCardio = 443;// 心肺考核
    int cardioRehab = 444;// 心肺康复


    // h5 首页tab
    int h5HomeTab = 115;

    // 首页 dt 统计
    int homeDtStatistic = 1194;
    /**
     * A small source value among four-digit event codes; homeDtEvent equals homeEventCode (1707).
     */
    int homeDtSource = 2;
    int homeDtEvent = 1707;

    int homeDtClick = 1182;
    int homeDtExpose = 1184;

    // 线上转线下  天文馆
    int onlineToOffline = 1122;

    /**
     * Start and finish are 390 and 391, far from onlineToOffline (1122), which also equals
     * h5EditWeightRecord and offlineTransferTaobaoOrder.
     */
    int onlineToOfflineStart = 390;
    int onlineToOfflineFinish = 391;


    /**
     * 1 账号安全
     */
    int accountSecurity = 1;
    /**
     * 0 地址管理
     */
    int addressManage = 0;

    /**
     * 收藏专题跳转类型
     */
    int collectTopicJump = 3;
    /**
     * 历史收藏专题跳转类型
     */
    int historyCollectTopicJump = 4;


    /**
     * 租赁商品复制
     */
    int rentGoodsCopy = 35;

    int rentType = 11;

    int rentCount = 5;

    /**
     * 红人到的商品货号
     */
    int celebrityGoodsNo = 27;

    /**
     * 垃圾分类
     */
    int garbageSort = 57;

    /**
     * 授权完成
     */
    int authorizeComplete = 1019;

    /**
     * 授权未完成
     */
    int authorizeIncomplete = 1020;

    /**
     * Third of the authorize outcomes 1019, 1020 and 1021.
     */
    int authorizeCancel = 1021;

    /**
     * h5 授权页面作为
     * 0 点击获取体验卡
     * 1 获取体验卡
     * 2 正常授权整理
     */
    int h5AuthorizePage = 1238;
    /**
     * The same 0 and 1 as authorizeActionClick and authorizeActionGet below, but as Strings, so
     * they must be compared with equals rather than against the ints.
     */
    String authorizeClickExperienceCard = "0";
    String authorizeGetExperienceCard = "1";


    int authorizeActionClick = 0;
    int authorizeActionGet = 1;
    int authorizeActionNormal = 2;

    /**
     * 探店推荐
     */
    int shopVisitRecommend = 447;

    /**
     * 短视频
     */
    int shortVideo = 448;

    /**
     * 垃圾
     */
    int garbage = 446;

    /**
     * 跳转套卡列表
     */
    int cardSetList = 1022;

    /**
     * 跳转套卡列表
     */
    int cardSetDetail = 1023;

    /**
     * 跳转套卡列表
     */
    int cardSetBuy = 1024;


    /**
     * 个人训练跳转目标
     */
    int trainingJumpTarget = 1;

    /**
     * 回显个人训练
     */

    int trainingEcho = 0;

    int cardTypeDefault = 0;

    int cardTypeCoupon = 1;

    /**
     * 卡包
     */
    int cardPackage = 2;

    /**
     * 人体信息表
     */
    int bodyInfoTable = 1138;

    /**
     * 精彩体验列表
     */
    int experienceList = 1228;

    /**
     * 新手引导
     */
    int newbieGuide = 1125;

    /**
     * 口腔
     */
    int dentalService = 1349;

    /**
     * 通过 unionFlag 标志
     */
    int unionFlag = 568;

    /**
     * 首页书籍专区更多
     */
    int homeBookMore = 1300;

    /**
     * 优先购列表
     */
    int priorityBuyList = 1236;


    /**
     * 权益服务商选择
     */
    int rightsProviderSelect = 1128;


    /**
     * 购物车限购
     */
    int cartLimit = 1664;

    int cartLimitGoods = 55;
    int cartLimitShop = 56;
    int cartLimitDaily = 5;
    int cartLimitTotal = 6;


    /**
     * 自选身材服务 H5
     */
    int bodyServiceBelt = 1355; // 腰带
    int bodyServiceWaist = 1356; // 围腰


    /**
     * Province 1, city 2, district 3. The max level equals the district level, so a depth check
     * against addressLevelMax stops at district.
     */
    int addressLevelMax = 3; // 这里用作选择地址
    int addressLevelDistrict = 3; // 这里用作选择地址
    int addressLevelCity = 2; // 这里用作选择地址
    int addressLevelProvince = 1; // 这里用作选择地址

    int addressRangeShort = 15; // 这里用作选择地址
    int addressRangeLong = 30; // 这里用作选择地址


    /**
     * 线下转账拉取淘宝订单
     */
    int offlineTransferTaobaoOrder = 1122; // 线下转账


    /**
     * 线下转账拉取淘宝订单
     */
    int offlineTransferSelectMerchant = 1123; // 选择商家


    /**
     * 重置密码场景
     */
    int resetTradePassword = 1;//重置交易密码
    int resetLoginPassword = 2;//重置登录密码
    int setPayPassword = 3;//设置支付密码

    /**
     * 埋点跳转
     */
    int trackJump = 1116;
    int trackJumpDetail = 1117;
    int trackJumpList = 1118;


    /**
     * 绑定收货 注册跳转设备绑定
     */
    int bindReceive = 1209;
    /**
     * Bind flow codes run 1209 to 1213, from bindReceive to bindFail.
     */
    int registerJump = 1210;
    int deviceBind = 1211;
    int bindSuccess = 1212;
    int bindFail = 1213;

    /**
     * 实物活动
     */
    int physicalActivity = 1465;
    int physicalActivityDetail = 1466;
    int physicalActivityNone = 0;

    /**
     * 跳转
     * jumpType
     * 1:跳活动页面 -》item_id
     * 2:跳常规服务 ->item_id
     */
    int jumpTypeActivity = 1137;
    /**
     * Jump types count down: activity 1137, service 1136, default 1135.
     */
    int jumpTypeService = 1136;
    int jumpTypeDefault = 1135;


    /**
     * 查卡
     */
    int checkCard = 1191;
    /**
     * Lower than checkCard (1191), so the two do not form a consecutive pair.
     */
    int checkCardResult = 1188;

    int orderChannel = 1167;

    /**
     * Channel names as upper-case Strings, compared with equals.
     */
    String offLineType = "OFF_LINE";
    String onLineType = "ON_LINE";

    String overseasElectionType = "OVERSEAS_ELECTION";

    /**
     * 房间号
     * type: 1 上传二维码 2 选择二维码
     */
    int roomNumber = 1168;
    int roomQrUpload = 1169;
    int roomQrSelect = 1258;


    /**
     * 选择身材服务
     */
    int selectBodyService = 928;


    /**
     * 隐私协议
     */
    int privacyAgreement = 613;


    /**
     * 群排名
     */
    int groupRank = 1101;


    /**
     * 社群身材服务 筛选
     */

    int communityBodyServiceFilter = 21;

    /**
     * 拼游资料完善问卷回显
     */

    int tourQuestionnaireEcho = 4;
    int tourQuestionnaireEchoEdit = 5;

    /**
     * Unlike its neighbours this is a String, so it can't be used where an int code is expected.
     */
    String customerUrlKey = "customer_url_key";

    /**
     * 拼游资料问卷 查看订单属性跳转
     */
    int tourOrderAttrNone = 0;
    int tourOrderAttrView = 1;
    int tourOrderAttrEdit = 2;


    /**
     * 优惠券信息
     */

    int couponInfo = 1709;
    /**
     * One below couponInfo (1709).
     */
    int couponInfoList = 1708;

    /**
     * sd app
     */
    int sdApp = 51;
    /**
     * The sd-app codes use 41, 42 and 44 to 49, with sdApp itself at 51; 43 and 50 are not
     * assigned here.
     */
    int sdAppHome = 41;

    /**
     * 购物车
     */

    int cart = 42;

    // 收货地址列表
    int sdAddressList = 44;
    // 登录的跳转
    int loginJump = 45;

    // 申请售后
    int applyAfterSale = 46;
    // 全局布局
    int globalLayout = 47;

    // 地址编辑
    int sdAddressEdit = 48;

    // 地址 H5
    int sdAddressH5 = 49;

    /**
     * 社群精华
     */
    int communityEssence = 346;

    /**
     * 定制筛选
     */
    int customFilter = 365;

    /***
     * 食物查询
     */
    int foodQuery = 952;

    /**
     * Same 999 as latestMessageListResult.
     */
    int foodQueryResult = 999;


    int foodQueryType = 2;


    /**
     * Same 1707 as homeDtEvent.
     */
    int homeEventCode = 1707;  // Home  dtEvent


    /**
     * Floor codes: click 1852, expose 1865, more 1866.
     */
    int homeFloorClick = 1852;
    int homeFloorMore = 1866;
    int homeFloorExpose = 1865;


    /**
     * 资料转账
     */
    int profileTransfer =   22;

    /**
     * The transfer flow runs 22, 23, 24.
     */
    int profileTransferConfirm =   23;

    int profileTransferResult =   24;


    /**
     * 选购平台
     */

    int purchasePlatform =   172;
    /**
     *体质练法
     */
    int constitutionTraining = 173;


    /**
     * 体质零食
     */
    int constitutionSnack = 1111;


    /**
     * 商城分类
     */
    int mallCategory = 1655;


    /**
     * 赠送服务
     */
     int giftService = 1066;

    /**
     * 直接绑定
     */

   int directBind = 1635;

    /**
     * 杆菌分析
     */

   int bacteriaAnalysis  = 1399;

    /**
     * 果蔬档位
     */

    int fruitVegetableLevel  = 1437;

    /**
     * iot 设备状态回传
     */

   int iotDeviceStatus = 102;

    /**
     * 提升体验排查操作
     */

   int experienceTroubleshoot = 103;


    /**
     * 超分辨提示
     */

   int superResolutionTip = 104;

    /**
     * 当前档位详情
     */

    int currentLevelDetail = 105;

    /**
     * 灌注档位详情
     */

    int perfusionLevelDetail = 106;


    /**
     * 标记详情
     */

    int markDetail = 107;


    /**
     * 检出详情
     */
    int detectDetail = 108;

    /**
     * 我的售后
     */
    int myAfterSale = 25;

    /**
     * Follows myAfterSale (25) as 26; 27 and 28 are taken by publishPost and editPost.
     */
    int myAfterSaleDetail = 26;


}
