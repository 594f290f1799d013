/*
 * Turns a list of home sections into the flat, ordered list of items the KeXuan adapter shows,
 * picking item kinds from each section's type number and skipping sections with nothing to
 * display. Sections are walked in order, so item order follows section order, and within a section
 * any title item comes before its goods items. Goods-bearing sections also get
 * AllHarborMapper.attachExtendObjects run on the recommend list their items were built from. A
 * search item carrying the keyword is put first only when at least one other item was built;
 * otherwise the result is empty.
 */
package com.zalnevo.c.ui.home.kexuan;

import android.text.TextUtils;

import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.home.kexuan.adapter.KeXuanAdapter;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析数据并构建可选页面需要显示的items
 */
public class KeXuanItemBuilder {
    /**
     * A null or empty mSections gives an empty list. Section types not listed below add nothing,
     * and the 1637 case writes an H5 url into the section it reads, so the input is changed as
     * well as read.
     */
    public static List<KeXuanItem> buildItems(List<HomeSectionBean> mSections, String searchKeyword) {
        List<KeXuanItem> list = new ArrayList<>();
        if (mSections != null && !mSections.isEmpty()) {
            for (HomeSectionBean section : mSections) {
                switch (section.getSectionType()) {
                    case 25: {
                        if (section.getRecommendList() != null && !section.getRecommendList().isEmpty()) {
                            // One banner item holds the whole recommend list, however many entries
                            // it has.
                            list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_BANNER, section.getRecommendList()));
                        }
                        break;
                    }
                    case 28:
                        if (section.getRecommendList() != null && section.getRecommendList().size() > 0) {
                            // A title item followed by one item per recommend, so a section with 3
                            // recommends adds 4 items.
                            list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, section));
                            for (HomeRecommendBean recommend : section.getRecommendList()) {
                                list.add(new KeXuanItem(KeXuanAdapter.ItemType.TOP_GOODS_LIST, recommend));
                            }
                            // Runs after the items are added, on the same list whose beans the
                            // goods items hold.
                            AllHarborMapper.attachExtendObjects(section.getRecommendList());
                        }
                        break;
                    case 1636:
                        if (!TextUtils.isEmpty(section.getContentJson())) {
                            list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_SCRAMBLE_BUY, section));
                        }
                        break;
                    case 1637:
                        // Needs at least two children: child 0 supplies the link and child 1 the
                        // goods, so a section with a single child adds nothing.
                        if (section.getChildren() != null && section.getChildren().size() > 1) {
                            HomeSectionBean bannerSection = section.getChildren().get(0);
                            if (bannerSection.getRecommendList() != null && !bannerSection.getRecommendList().isEmpty()) {
                                // The first recommend link of child 0 becomes the section's H5
                                // url; this happens even when the goods child turns out empty.
                                section.setH5Url(bannerSection.getRecommendList().get(0).getLinkUrl());
                            }

                            HomeSectionBean goodsSection = section.getChildren().get(1);
                            if (goodsSection.getRecommendList() != null && !goodsSection.getRecommendList().isEmpty()) {
                                // Both the title and list items carry the parent section, not the
                                // goods child.
                                list.add(new KeXuanItem(KeXuanAdapter.ItemType.STAR_GOODS_TITLE, section));
                                list.add(new KeXuanItem(KeXuanAdapter.ItemType.STAR_GOODS_LIST, section));
                                AllHarborMapper.attachExtendObjects(goodsSection.getRecommendList());
                            }
                        }
                        break;
                    case 1638:
                        // The title is added only when the children hold at least one goods entry
                        // in total, so a title never appears alone.
                        if (section.getChildren() != null && section.getChildren().size() > 0 && countChildGoods(section) > 0) {
                            list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_MODULE_TITLE, section));
                            // Each child with a second child whose recommend list is non-empty
                            // adds a cover item and a list item, both carrying that child.
                            for (HomeSectionBean child : section.getChildren()) {
                                if (child.getChildren() != null && child.getChildren().size() > 1) {
                                    HomeSectionBean goodsSection = child.getChildren().get(1);
                                    if (goodsSection.getRecommendList() != null && !goodsSection.getRecommendList().isEmpty()) {
                                        list.add(new KeXuanItem(KeXuanAdapter.ItemType.OEM_GOODS_COVER, child));
                                        list.add(new KeXuanItem(KeXuanAdapter.ItemType.OEM_GOODS_LIST, child));
                                        AllHarborMapper.attachExtendObjects(goodsSection.getRecommendList());
                                    }
                                }
                            }
                        }
                        break;
                    case 1639:
                        //可选为你精选的商品模块
                        if (section.getRecommendList() != null && section.getRecommendList().size() > 0) {
                            list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS_TITLE, section));
                            for (HomeRecommendBean recommend : section.getRecommendList()) {
                                list.add(new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS, recommend));
                            }
                            AllHarborMapper.attachExtendObjects(section.getRecommendList());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // An empty build gets no search item, so callers can test the result for emptiness.
        if (list.size() > 0) {
            list.add(0, new KeXuanItem(KeXuanAdapter.ItemType.KEXUAN_SEARCH, searchKeyword));
        }
        return list;
    }

    /**
     * Sums, over the children, the size of each child's second child's recommend list; a child
     * with fewer than two children or a null or empty list adds 0. Example: lists of 3, null and 5
     * give 8. The caller checks that getChildren is non-null first.
     */
    private static int countChildGoods(HomeSectionBean section) {
        int count = 0;
        for (HomeSectionBean child : section.getChildren()) {
            count += child.getChildren() == null || child.getChildren().size() <= 1 ? 0 :
                    child.getChildren().get(1).getRecommendList() == null || child.getChildren().get(1).getRecommendList().size() <= 0 ? 0 :
                            child.getChildren().get(1).getRecommendList().size();
        }
        return count;
    }
}
