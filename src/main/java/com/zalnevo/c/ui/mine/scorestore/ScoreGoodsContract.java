/*
 * Defines how the score-goods screen and its presenter talk to each other. The presenter loads the
 * goods list and member info and reports results, failures and loading state back through the
 * view. Pending requests are released through Releasable.
 */
package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;

import java.util.List;

public interface ScoreGoodsContract {

    interface View2 extends BaseView {

        void showGoods(List<ScoreGoodsBean> goodsList);

        void showLoadFailure();

        void showMember(MemberBean member);
    }

    interface Presenter extends Releasable {

        void loadGoods();

        void loadMember();

        void onGoodsClick(ScoreGoodsBean goods);

        void onConvertClick(ScoreGoodsBean goods);
    }

}
