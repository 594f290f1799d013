/*
 * Pairs a view that shows a food profile's detail and follow state with a presenter that loads
 * that detail, follows or unfollows by id, and can be released.
 */
package com.zalnevo.c.live.ui.play.attention;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;

public interface AttentionContract {
    interface AttentionView {
        void showGastronomeDetail(GastronomeDetaialBean data);
        void onAttentionSuccess();
        void onCancelAttentionSuccess();
        void onLoadFailed();

    }

    interface AttentionPresenter extends Releasable {
        void fetchDetail(int foodieId);
        void follow(int foodieId);
        void unfollow(int foodieId);
    }
}
