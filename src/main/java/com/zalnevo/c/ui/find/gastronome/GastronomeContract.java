/*
 * Pairs the gastronome screen's view and presenter. The presenter loads pages of members and
 * articles and follows or unfollows members. The view receives the results through show methods
 * (replace) or append methods (add), plus errors and follow changes.
 */
package com.zalnevo.c.ui.find.gastronome;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomePBean;

import java.util.List;

public interface GastronomeContract {

    interface GastronomeView extends BaseView {
        void appendMembers(List<GastronomePBean> members);

        void showMembers(List<GastronomePBean> members);

        void appendArticles(List<ArticleBean> articles);

        void showArticles(List<ArticleBean> articles);

        void onAttentionChanged(boolean attentioned);

        void showError(String errorCode, String errorMessage);
    }

    interface GastronomePresenter extends Releasable {

        /**
         * In the implementation, refresh true routes the page to showMembers and false to
         * appendMembers.
         */
        void loadMembers(int page, int pageSize, boolean refresh);

        void loadArticles(int page, int pageSize, boolean refresh);

        void attentionMember(int memberId);

        void cancelAttention(int memberId);


    }
}
