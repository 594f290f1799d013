/*
 * Turns the child sections of the first home section into rows for the buy value card list,
 * keeping their order. Section type 25 becomes a picture title row and type 1400 becomes a card
 * list row, each carrying that section's recommend list.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.helper;

import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BuyValueCardAdapter;
import com.zalnevo.c.ui.mine.storagevaluecard.model.BuyValueCardItem;

import java.util.ArrayList;
import java.util.List;

public class BuyValueCardConverter {
    public static List<BuyValueCardItem> convertSections(List<HomeSectionBean> homeSectionBeans) {
        List<BuyValueCardItem> sectionList = new ArrayList<>();
        // A null or empty list, a null first element or a first element without children all give
        // an empty list; sections after the first are never read.
        if (homeSectionBeans == null || homeSectionBeans.isEmpty() || homeSectionBeans.get(0) == null
                || homeSectionBeans.get(0).getChildren() == null) {
            return sectionList;
        }
        List<HomeSectionBean> sectionBeans = homeSectionBeans.get(0).getChildren();
        for (HomeSectionBean bean : sectionBeans) {
            // Any section type other than 25 or 1400 is dropped without a row.
            switch (bean.getSectionType()) {
                case 25:
                    sectionList.add(new BuyValueCardItem(BuyValueCardAdapter.ItemType.PIC_TITLE, bean.getRecommendList()));
                    break;
                case 1400:
                    sectionList.add(new BuyValueCardItem(BuyValueCardAdapter.ItemType.CARD_LIST, bean.getRecommendList()));
                    break;
            }
        }
        return sectionList;
    }
}
