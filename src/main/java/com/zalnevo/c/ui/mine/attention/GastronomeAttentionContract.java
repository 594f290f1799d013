/*
 * Declares the callbacks between the followed-gastronome screen and its presenter: paged list
 * loading, a follow change by customer id and type, and view methods for the list, errors and a
 * follow-change notice.
 */
package com.zalnevo.c.ui.mine.attention;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GastronomePBean;

import java.util.List;

public interface GastronomeAttentionContract {

    interface View2 extends BaseView {
        void showAttentionList(List<GastronomePBean> attentionModels);

        void showError(String code, String message);

        void onFollowChanged();
    }

    interface Presenter extends Releasable {
        void loadAttentionList(int page, int pageSize);

        void followGastronome(int customerId, int type);
    }
}
