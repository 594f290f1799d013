/*
 * Links LocationSearchActivity and its presenter: the presenter searches places by city and
 * keyword, turns a selected PoiInfo into a record and asks for the city selector; the view shows
 * results, the chosen record and the city list.
 */
package com.zalnevo.c.ui.location;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;

import java.util.List;

public interface PoiSearchContract {
    interface PoiSearchView extends BaseView {
        /**
         * 显示搜索的结果
         */
        void showSearchResults(List<PoiInfo> result);
        /**
         * LocationSearchActivity finishes with this record as its result.
         */
        void onLocationSelected(AddrSearchRecordDbBean record);
        void showCityList(List<AddressCityBean> cities);
    }

    interface PoiSearchPresenter extends Releasable{
        /**
         * LocationSearchActivity calls this only with a non-empty keyword and its current city.
         */
        void searchPoi(String city, String keyword);

        void selectPoi(PoiInfo info);

        void showCitySelector();
    }

}
