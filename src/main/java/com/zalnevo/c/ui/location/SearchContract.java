/*
 * Declares the address search screen's contract, which LocationSearchPresenter implements. The
 * presenter loads saved addresses, finds the current position, and reads, saves or clears the
 * search history. The view shows each outcome.
 */
package com.zalnevo.c.ui.location;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

public interface SearchContract {
    interface SearchView extends BaseView {
        void showAddressList(List<AddressBean> addresses);
        /**
         * Receives null when locating fails.
         */
        void showCurrentLocation(AddrSearchRecordDbBean addrSearchRecordDbBean);
        void showErrorMessage(String errorCode, String errorMessage);
        /**
         * Called when reverse geocoding fails or returns no places.
         */
        void showNoResult();
        /**
         * Called only when the history loaded successfully and holds data.
         */
        void showRecentRecords(List<AddrSearchRecordDbBean> records);
        /**
         * 地址记录保存成功
         */
        void onRecordSaved();
        /**
         * Called once the recent records were deleted successfully.
         */
        void onRecentRecordsCleared();
    }
    interface SearchPresenter extends Releasable {
        void loadAddressList();
        void startLocating();
        void loadRecentRecords();
        /**
         * Saves the record to the history; onRecordSaved follows on success, and a toast follows
         * on failure.
         */
        void selectRecord(AddrSearchRecordDbBean record);
        void clearRecentRecords();
    }

}
