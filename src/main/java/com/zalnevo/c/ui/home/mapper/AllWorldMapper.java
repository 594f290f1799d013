/*
 * Turns home section beans into a flat list of AllWorldItem rows for AllWorldAdapter, choosing
 * rows by section type and keeping section order. Goods-bearing sections reuse
 * AllHarborMapper.attachExtendObjects so their recommend beans carry parsed goods or cookbook
 * objects. A search row is put at the top only when something was mapped. Two private helpers
 * parse JSON arrays of panic-buy or limit-group goods with Gson.
 */
package com.zalnevo.c.ui.home.mapper;

import android.text.TextUtils;

import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AllWorldMapper {

    /**
     * A null or empty sectionList, or sections that all fail their checks, give an empty list;
     * unknown section types are skipped.
     */
    public static List<AllWorldItem> mapHomeSections(List<HomeSectionBean> sectionList, String keyword) {
        long start = System.currentTimeMillis();
        ArrayList<AllWorldItem> itemList = new ArrayList<>();
        if (sectionList != null && !sectionList.isEmpty()) {
            for (HomeSectionBean bean : sectionList) {
                switch (bean.getSectionType()) {
                    case 25://轮播图
                        if (bean.getRecommendList() != null && !bean.getRecommendList().isEmpty()) {
                            itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.BANNER,
                                    bean.getRecommendList()));
                        }
                        break;
                    case 1067://抢购
                        // Types 1067 and 1068 add a row carrying the whole section only when its
                        // contentJson is non-empty.
                        if (!TextUtils.isEmpty(bean.getContentJson())) {
                            itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.SCRAMBLE_BUY, bean));
                        }
                        break;
                    case 1068://拼团
                        if (!TextUtils.isEmpty(bean.getContentJson())) {
                            itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.GROUP_BUY, bean));
                        }
                        break;
                    case 1069://专题
                        // The module title is added only when at least one subject has goods, so
                        // it never appears alone.
                        if (bean.getChildren() != null && bean.getChildren().size() > 0 && countSubjectGoods(bean) > 0) {
                            itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_MODULE_TITLE, bean));
                            for (HomeSectionBean homeSectionChild : bean.getChildren()) {
                                if (homeSectionChild.getChildren() != null && homeSectionChild.getChildren().size() > 1) {
                                    HomeSectionBean subjectGoodsBean = homeSectionChild.getChildren().get(1);
                                    if (subjectGoodsBean.getRecommendList() != null && !subjectGoodsBean.getRecommendList().isEmpty()) {
                                        // Every shown subject's background colour is cleared to
                                        // null, rather than passed on from the previous subject.
                                        homeSectionChild.setSectionBgcolor(null);
                                        String bgColor = subjectGoodsBean.getSectionBgcolor();
                                        itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.SUBJECT_TITLE,
                                                homeSectionChild));
                                        itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.SUBJECT_GOODS_LIST, homeSectionChild));

                                        AllHarborMapper.attachExtendObjects(subjectGoodsBean.getRecommendList());
                                    }
                                }
                            }
                        }
                        break;
                    case 152://推荐商品列表
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_MODULE_TITLE, bean));
                            for (HomeRecommendBean homeRecommendBean : bean.getRecommendList()) {
                                itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS, homeRecommendBean));
                            }
                            AllHarborMapper.attachExtendObjects(bean.getRecommendList());
                        }
                        break;
                    case 148://广告位，首个为大图
                        // Type 148 adds no module title; the first bean gets the large
                        // advertisement type and the others the small one.
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            for (HomeRecommendBean homeRecommendBean : bean.getRecommendList()) {
                                if (bean.getRecommendList().indexOf(homeRecommendBean) == 0) {
                                    itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MAX, homeRecommendBean));
                                } else {
                                    itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MIN, homeRecommendBean));
                                }
                            }

                        }
                        break;
                    case 149://广告位
                        if (bean.getRecommendList() != null && bean.getRecommendList().size() > 0) {
                            for (HomeRecommendBean homeRecommendBean : bean.getRecommendList()) {
                                itemList.add(new AllWorldItem(AllWorldAdapter.ItemType.ADVERTISEMENT_MID, homeRecommendBean));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The search row goes in after the loop, so the logged time below includes this insert.
        if (itemList.size() > 0) {
            itemList.add(0, new AllWorldItem(AllWorldAdapter.ItemType.SEARCH, keyword));
        }
        Logger.d((Object) ("AllHarborMapper map Home DataList cost time =" + (System.currentTimeMillis() - start)));

        return itemList;
    }

    /**
     * Same rule as in AllHarborMapper: sums the goods counts at index 1 of children having at
     * least two children, and expects non-null children.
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
     * The TypeToken captures the generic List type, so Gson builds a list of PanicBuyGoodsBean
     * rather than untyped maps; Gson returns null for null input.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyGoods(String json) {
        Gson gson = GsonProvider.createGson();
        java.lang.reflect.Type listType = new TypeToken<List<PanicBuyGoodsBean>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Same approach for LimitGroupGoodsBean lists.
     */
    private static List<LimitGroupGoodsBean> parseLimitGroupGoods(String json) {
        Gson gson = GsonProvider.createGson();
        java.lang.reflect.Type listType = new TypeToken<List<LimitGroupGoodsBean>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }
}
