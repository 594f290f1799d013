/*
 * Turns the server's list of home-page section beans into a flat list of typed ItemData rows for
 * AllHarborAdapter, choosing rows by each section's numeric type and keeping section order. It
 * also reports whether any section would produce content, and converts recommend beans into
 * GoodsBean or HomeCookBookBean from their extend JSON. For goods-bearing sections,
 * mapHomeSections calls attachExtendObjects, which parses each recommend bean once and stores the
 * result on the bean itself, so later toGoodsBean and toCookBook calls return that stored object
 * instead of parsing again. Mapping changes the beans passed in: it sets their extend objects and
 * some section background colors.
 */
package com.zalnevo.c.ui.home.mapper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeCookBookBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only and no fields, so no instance or call order is needed.
 */
public class AllHarborMapper {

    /**
     * Returns a new list. A null or empty sectionList, or sections that all fail their checks,
     * gives an empty list with no search row; unknown section types are skipped.
     */
    public static List<ItemData> mapHomeSections(List<HomeSectionBean> sectionList, String keyword) {
        // Start time for the debug log of how long mapping took.
        long start = System.currentTimeMillis();
        ArrayList<ItemData> dataList = new ArrayList<>();

        if (sectionList != null && !sectionList.isEmpty()) {
            for (HomeSectionBean bean : sectionList) {
                // Each case checks its own data is non-null and non-empty before adding anything,
                // so an empty section adds no rows, not even a module title.
                switch (bean.getSectionType()) {
                    case 25://轮播图
                        if (bean.getRecommendList() != null && !bean.getRecommendList().isEmpty()) {
                            // The whole recommend list becomes one row, whereas per-item cases
                            // such as 28 add one row per recommend bean.
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.TOP_BANNER.getType(),
                                    bean.getRecommendList()));
                        }
                        break;
                    case 26://一级资讯
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.TOP_NEWS.getType(), bean));
                            addDivider(dataList);
                        }
                        break;
                    case 27:
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            //大分类列表
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.TOP_CATEGORY.getType(), bean.getRecommendList()));
                        }
                        break;
                    case 28://热卖商品
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            // One row per recommend bean; these rows hold the same bean references
                            // that attachExtendObjects then fills, so each row ends up carrying
                            // the parsed object.
                            for (HomeRecommendBean homeSection : bean.getRecommendList()) {
                                dataList.add(new ItemData(AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType(),
                                        homeSection));
                            }
                            attachExtendObjects(bean.getRecommendList());
                            addDivider(dataList);
                        }
                        break;
                    case 148://优惠商品，首个为大图
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            for (HomeRecommendBean homeSection : bean.getRecommendList()) {
                                // indexOf returns the position of the first equal element, so the
                                // bean at index 0 gets the large-image type and the rest the small
                                // one; a list of three gives MAX, MIN, MIN.
                                if (bean.getRecommendList().indexOf(homeSection) == 0) {
                                    dataList.add(new ItemData(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType(),
                                            homeSection));
                                } else {
                                    dataList.add(new ItemData(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType(),
                                            homeSection));
                                }
                            }
                            addDivider(dataList);
                        }
                        break;
                    case 149://优惠商品
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            for (HomeRecommendBean homeSection : bean.getRecommendList()) {
                                dataList.add(new ItemData(AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType(),
                                        homeSection));
                            }
                            addDivider(dataList);
                        }
                        break;
                    case 150://跨境商品
                        // Only the first child's recommend list is used, and all of it becomes a
                        // single IMPORT_GOODS_LIST row; further children are ignored.
                        if (bean.getChildren() != null && bean.getChildren().size() > 0 && bean.getChildren().get(0).getRecommendList() != null
                                && bean.getChildren().get(0).getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.IMPORT_GOODS_LIST.getType(), bean.getChildren().get(0).getRecommendList()));
                            attachExtendObjects(bean.getChildren().get(0).getRecommendList());
                            addDivider(dataList);
                        }
                        break;
                    case 151://背景推荐商品列表
                        // countSubjectGoods above zero guarantees at least one subject below adds
                        // rows, so the module title is never emitted alone.
                        if (bean.getChildren() != null && bean.getChildren().size() > 0 && countSubjectGoods(bean) > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            // 每个专题使用上一个专题商品的背景色
                            String bgColor = null;
                            for (HomeSectionBean homeSectionChild : bean.getChildren()) {
                                // A subject needs at least two children because its goods section
                                // is read from index 1.
                                if (homeSectionChild.getChildren() == null || homeSectionChild.getChildren().size() < 2) {
                                    continue;
                                }
                                HomeSectionBean subjectGoodsBean = homeSectionChild.getChildren().get(1);
                                if (subjectGoodsBean.getRecommendList() != null && !subjectGoodsBean.getRecommendList().isEmpty()) {
                                    // Must run before bgColor is updated on the next line,
                                    // otherwise a subject would receive its own colour instead of
                                    // the previous one.
                                    homeSectionChild.setSectionBgcolor(bgColor);
                                    bgColor = subjectGoodsBean.getSectionBgcolor();
                                    // The title row and the goods-list row share the same child
                                    // bean, including the colour just set on it.
                                    dataList.add(new ItemData(AllHarborAdapter.ItemType.SUBJECT_GOODS_TITLE.getType(), homeSectionChild));
                                    dataList.add(new ItemData(AllHarborAdapter.ItemType.SUBJECT_GOODS_LIST.getType(), homeSectionChild));
                                    attachExtendObjects(subjectGoodsBean.getRecommendList());
                                }
                            }
                        }
                        break;
                    case 152://推荐商品列表
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            for (HomeRecommendBean homeSection : bean.getRecommendList()) {
                                dataList.add(new ItemData(AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType(),
                                        homeSection));
                            }
                            attachExtendObjects(bean.getRecommendList());
                        }
                        break;
                    case 146://新人优惠券
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.NEW_USER_COUPON.getType(), bean.getRecommendList()));
                            addDivider(dataList);
                        }
                        break;
                    case 147://用餐方式
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            for (HomeRecommendBean homeSection : bean.getRecommendList()) {
                                dataList.add(new ItemData(AllHarborAdapter.ItemType.DINE_WAY.getType(),
                                        homeSection));
                            }
                            addDivider(dataList);
                        }
                        break;
                    case 1751://海港门店商品
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.SHOP_BABY_SPACE.getType(), bean.getRecommendList()));
                            addDivider(dataList);
                        }
                        break;
                    case 750://厨房菜谱
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            addModuleTitle(dataList, bean);//模块小标题
                            dataList.add(new ItemData(AllHarborAdapter.ItemType.KITCHEN_RECIPE_LIST.getType(), bean.getRecommendList()));
                            attachExtendObjects(bean.getRecommendList());
                            addDivider(dataList);
                        }
                        break;
                    case 1227://抢购
                        // Added without any content check, while hasNoContent counts this type
                        // only when its contentJson is non-empty.
                        dataList.add(new ItemData(AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType(), bean));
                        break;
                    case 1831:
                        dataList.add(new ItemData(AllHarborAdapter.ItemType.O2O_GROUP.getType(), bean));
                        break;
                    default:
                        break;
                }
            }
        }
        Logger.d("AllHarborMapper map Home DataList cost time =" + (System.currentTimeMillis() - start));
        // Inserted at index 0 after the loop, and only when at least one row was mapped, so an
        // empty result stays empty.
        if (dataList.size() > 0) {//有数据时在顶部插入搜索栏
            dataList.add(0, new ItemData(AllHarborAdapter.ItemType.TOP_SEARCH.getType(), keyword));
        }
        return dataList;
    }

    /**
     * Returns false at the first section that would count as content, and true for a null or empty
     * list or when none qualify. Types 1227 and 1831 count only with a non-empty contentJson. Type
     * 1751 and any unlisted type never count.
     */
    public static boolean hasNoContent(List<HomeSectionBean> sectionList) {
        if (sectionList != null && !sectionList.isEmpty()) {
            for (HomeSectionBean bean : sectionList) {
                switch (bean.getSectionType()) {
                    case 25://轮播图
                        if (bean.getRecommendList() != null && !bean.getRecommendList().isEmpty()) {
                            return false;
                        }
                        break;
                    case 26://一级资讯
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 27:
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            for (HomeRecommendBean recommendBean : bean.getRecommendList()) {
                                return false;
                            }
                        }
                        break;
                    case 28://热卖商品
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 148://优惠商品，首个为大图
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 149://优惠商品
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 150://跨境商品
                        if (bean.getChildren() != null && bean.getChildren().size() > 0 && bean.getChildren().get(0).getRecommendList() != null
                                && bean.getChildren().get(0).getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 151://背景推荐商品列表
                        if (bean.getChildren() != null && bean.getChildren().size() > 0 && countSubjectGoods(bean) > 0) {
                            return false;
                        }
                        break;
                    case 152://推荐商品列表
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {

                            return false;
                        }
                        break;
                    case 146://新人优惠券
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 147://用餐方式
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 750://厨房菜谱
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            return false;
                        }
                        break;
                    case 1227://抢购
                        if (!TextUtils.isEmpty(bean.getContentJson())) {
                            return false;
                        }
                        break;
                    case 1831:
                        if (!TextUtils.isEmpty(bean.getContentJson())) {
                            return false;
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Adds up the sizes of the goods list at index 1 of every child that has at least two
     * children. For example, children with goods lists of 3 and 0, plus one child with a single
     * sub-child, give 3. getChildren() of the argument must be non-null; both callers check this
     * first.
     */
    private static int countSubjectGoods(HomeSectionBean sectionBean) {
        int count = 0;
        for (HomeSectionBean homeSectionChild : sectionBean.getChildren()) {
            if (homeSectionChild.getChildren() != null && homeSectionChild.getChildren().size() > 1
                    && homeSectionChild.getChildren().get(1).getRecommendList() != null
                    && homeSectionChild.getChildren().get(1).getRecommendList().size() > 0) {
                count += homeSectionChild.getChildren().get(1).getRecommendList().size();
            }
        }

        return count;
    }

    /**
     * Beans with bizType 673 get a HomeCookBookBean, and all others a GoodsBean with an empty
     * parent section id. Both converters return an already-stored object as is, so calling this
     * twice does not parse again.
     */
    private static void attachExtendObject(HomeRecommendBean homeRecommendBean) {
        if (homeRecommendBean.getBizType() == 673) {
            homeRecommendBean.setExtendObject(toCookBook(homeRecommendBean));
        } else {
            homeRecommendBean.setExtendObject(toGoodsBean(homeRecommendBean, ""));
        }
    }

    /**
     * Does nothing for a null or empty list; AllWorldMapper also calls it to fill its subject and
     * recommend beans.
     */
    public static void attachExtendObjects( List<HomeRecommendBean> homeRecommendBeans) {
        if (homeRecommendBeans == null || homeRecommendBeans.isEmpty()) return;
        for (HomeRecommendBean homeRecommendBean : homeRecommendBeans) {
            attachExtendObject(homeRecommendBean);
        }
    }

    /**
     * The title row carries the whole section bean, not only its title.
     */
    private static void addModuleTitle(ArrayList<ItemData> datas, HomeSectionBean sectionBean) {
        datas.add(new ItemData(AllHarborAdapter.ItemType.MODULE_TITLE.getType(), sectionBean));
    }

    private static void addDivider(ArrayList<ItemData> datas) {
    }


    /**
     * Converts one bean per entry in input order and never returns null; a null or empty input
     * gives an empty list.
     */
    @NonNull
    public static List<GoodsBean> toGoodsList(List<HomeRecommendBean> recommendBeans, String parentSectionId) {
        List<GoodsBean> goodsBeans = new ArrayList<>();
        if (recommendBeans != null && !recommendBeans.isEmpty()) {
            for (HomeRecommendBean recommendBean : recommendBeans) {
                goodsBeans.add(toGoodsBean(recommendBean, parentSectionId));
            }
        }
        return goodsBeans;
    }

    /**
     * If the bean already holds a GoodsBean, that object is returned unchanged and parentSectionId
     * is not applied. Otherwise a new GoodsBean is parsed from extendJson and overlaid with
     * recommend-level fields; it is returned but not stored back on the bean here.
     */
    @NonNull
    public static GoodsBean toGoodsBean(HomeRecommendBean recommendBean, String parentSectionId) {
        GoodsBean goodsBean;
        if (recommendBean.getExtendObject() != null && recommendBean.getExtendObject() instanceof GoodsBean) {
            goodsBean = (GoodsBean) recommendBean.getExtendObject();
        } else {
            Gson gson = GsonProvider.createGson();
            goodsBean = gson.fromJson(recommendBean.getExtendJson(), GoodsBean.class);
            // Copies the first promotion's id and type to the top-level fields; other promotions
            // are ignored.
            if (goodsBean.getPromotionList() != null && !goodsBean.getPromotionList().isEmpty()) {
                goodsBean.setProId(goodsBean.getPromotionList().get(0).getProId());
                goodsBean.setProType(goodsBean.getPromotionList().get(0).getProType());
            }
            // Recommend-level tag, title and description replace the parsed values only when
            // non-empty, so empty values keep what the JSON held.
            if (!TextUtils.isEmpty(recommendBean.getBizExtend())) {
                goodsBean.setProTag(recommendBean.getBizExtend());
            }
            if (!TextUtils.isEmpty(recommendBean.getRecommendTitle())) {
                goodsBean.setGoodsName(recommendBean.getRecommendTitle());
            }
            if (!TextUtils.isEmpty(recommendBean.getDescrible())) {
                goodsBean.setGoodsTag(recommendBean.getDescrible());
            }
            // Parses the same JSON again with org.json to build the store. optString gives "" and
            // optInt gives 0 for missing keys.
            try {
                JSONObject jsonObject = new JSONObject(recommendBean.getExtendJson());
                StoreBean storeBean = new StoreBean();
                storeBean.setStoreId(jsonObject.optString("storeId"));
                storeBean.setStoreType(jsonObject.optInt("storeType"));
                storeBean.setStoreName(jsonObject.optString("storeName"));
                // Replaces the JSON storeType just set: the goods' storeType if non-zero,
                // otherwise its goodsType. For example, storeType 0 and goodsType 2 give a store
                // type of 2.
                if (goodsBean.getStoreType() != 0) {
                    storeBean.setStoreType(goodsBean.getStoreType());
                } else {
                    storeBean.setStoreType(goodsBean.getGoodsType());
                }
                goodsBean.setStore(storeBean);
                if (!TextUtils.isEmpty(recommendBean.getImgUrl())) {
                    goodsBean.setCoverImage(recommendBean.getImgUrl());
                }
            } catch (JSONException jsonException) {
                // On a JSON error the store and cover image are skipped, but the bean is still
                // returned with its parent section id set.
                jsonException.printStackTrace();
            }
            goodsBean.setParentSectionId(parentSectionId);
        }
        return goodsBean;
    }

    /**
     * Returns the stored extend object when present. Otherwise it parses a HomeCookBookBean from
     * extendJson, then parses the nested material JSON into a MaterialBean. The title always takes
     * the recommend title, even if empty, while the cover is replaced only by a non-empty image
     * URL.
     */
    @NonNull
    public static HomeCookBookBean toCookBook(HomeRecommendBean recommendBean) {
        HomeCookBookBean homeCookBookBean;
        if (recommendBean.getExtendObject() != null && recommendBean.getExtendObject() instanceof CookBookBean) {
            homeCookBookBean = (HomeCookBookBean) recommendBean.getExtendObject();
        } else {
            Gson gson = GsonProvider.createGson();

            homeCookBookBean = gson.fromJson(recommendBean.getExtendJson(), HomeCookBookBean.class);
            homeCookBookBean.setCookBookMaterial(gson.fromJson(homeCookBookBean.getCookbookMaterialJson(), CookBookDetailBean.MaterialBean.class));//菜谱素材
            homeCookBookBean.setTitle(recommendBean.getRecommendTitle());
            if (!TextUtils.isEmpty(recommendBean.getImgUrl())) {
                homeCookBookBean.setImageCover(recommendBean.getImgUrl());
            }
        }
        return homeCookBookBean;
    }

    /**
     * Converts one bean per entry in order and never returns null; a null or empty input gives an
     * empty list.
     */
    @NonNull
    public static List<HomeCookBookBean> toCookBookList(List<HomeRecommendBean> recommendBeans) {
        List<HomeCookBookBean> homeCookBookBeans = new ArrayList<>();
        if (recommendBeans != null && !recommendBeans.isEmpty()) {
            for (HomeRecommendBean recommendBean : recommendBeans) {
                homeCookBookBeans.add(toCookBook(recommendBean));
            }
        }
        return homeCookBookBeans;
    }
}
