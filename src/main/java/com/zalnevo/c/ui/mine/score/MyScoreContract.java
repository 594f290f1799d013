/*
 * Points screen contract: the presenter loads a page by number and size and is Releasable, and the
 * view receives the page through showMyScore for a fresh list or showMoreScore for a further page.
 */
package com.zalnevo.c.ui.mine.score;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MyScoreBean;

public interface MyScoreContract {

    interface ScoreView extends BaseView {
        void showMyScore(MyScoreBean myScoreBean);

        void showMoreScore(MyScoreBean myScoreBean);
    }

    interface ScorePresenter extends Releasable {
        void loadMyScore(int pageNumber, int pageSize);

        void loadMoreScore(int pageNumber, int pageSize);
    }
}
