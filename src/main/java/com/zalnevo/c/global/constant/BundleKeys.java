/*
 * String keys name extras passed between screens, and int request/result codes pair a started
 * screen with the reply it returns; interface fields are implicitly public static final.
 */
package com.zalnevo.c.global.constant;

public interface BundleKeys {

    String shareMessageKey = "shareMessage";

    int defaultRequestCode = 0;
    /*
    首页 详细地址选择
     */
    String homeAddrDataKey = "homeAddrData";
    //等级：攻略
    String levelDataKey = "level_data";
    //成长值
    String growValueKey = "grow_value";
    //当前等级
    String currentLevelKey = "current_level";
    String bundleDataKey = "bundle_data";
    String addrFromTagKey = "addrFromTag";
    /**
     * Request and result codes come in pairs one apart, here 98 and 99, running up through 110 and
     * 111.
     */
    int addrFromRequestCode = 98;
    int addrFromResultCode = 99;

    /**
     * 地球or首页
     */
    String worldStatusKey = "world_status";
    String addrTypeTagKey = "addrTypeTag";
    int addrTypeRequestCode = 100;
    int addrTypeResultCode = 101;

    String mapTagKey = "mapTag";
    String dialogParamKey = "dialogParam";
    int mapRequestCode = 102;
    int mapResultCode = 103;
    /**
     * 地址搜索时 选择 定位到的地图上
     */
    String locationToSearchKey = "locaiontToSearch";
    int locationToSearchRequestCode = 106;

    int locationToSearchResultCode = 107;

    /**
     * The key is spelled locaiontMapData exactly, so readers should use this constant rather than
     * retype the string.
     */
    String locationMapDataKey = "locaiontMapData";

    int locationMapRequestCode = 108;


    /**
     * 搜索
     */
    // 算法文章专用的搜索
    String tagToSearchKey = "tagToSearch";

    int locationMapResultCode = 109;

    int searchRequestCode = 110;


    /**
     * Last request/result pair; the domain codes below continue at 112 to 116, so they reuse no
     * pair value.
     */
    int searchResultCode = 111;
    //时间域
    int timeDomain = 112;
    //周域
    int weekDomain = 113;
    //月域
    int monthDomain = 114;
    //团队数据
    int teamData = 115;
    //卖货黄历
    int salesCalendar = 116;

}
