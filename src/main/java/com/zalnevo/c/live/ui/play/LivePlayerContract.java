/*
 * Declares the contract between a live-room presenter and its view. Presenter holds room info and
 * the room id and exposes requests for the audience list, chef details, follow state, following
 * and unfollowing, gifts, IM sign-in and group membership. View2 declares the callbacks that show
 * such results, like member and gift lists, follow state and chef details, plus closeView and the
 * room id as an int.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.NonNull;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.MemberBean;

import java.util.List;

public interface LivePlayerContract {
    /**
     * Extends Releasable, so any implementation can also be handled through that type.
     */
    interface Presenter extends Releasable {
        ReqLiveRoomInfoBean getRoomInfo();

        void setRoomInfo(ReqLiveRoomInfoBean roomInfo);

        void loadAudienceList(@NonNull String groupId, int page, int rows, @NonNull int selectType);

        String getRoomId();

        void loadChefDetail(int chefId);

        MemberBean getMember();

        void quitGroup(String groupId, String identifier);

        ResImSigBean getImSig();

        void loadFollowState(int chefId);

        void loadMemberAndLoginIm();

        /**
         * identifier must not be null; faceUrl and nick may be.
         */
        void loginIm(String faceUrl, @NonNull String identifier, String nick, int type);

        /**
         * groupId and identifier must not be null; faceUrl and nick may be.
         */
        void joinGroup(String faceUrl, @NonNull String groupId, @NonNull String identifier, String nick, int type);

        void sendGift(ResLiveGiftBean giftBean);

        void loadGiftList(boolean showGift);

        void unfollow(int chefId);

        void follow(int chefId);
    }

    /**
     * Declarations only, with no defaults, so a concrete view must supply every method here,
     * including getRoomIdAsInt and loginIm.
     */
    interface View2 extends BaseView {
        void onUnfollowed();

        void showFollowState(boolean followed);

        void onFollowed();

        int getRoomIdAsInt();

        void showMemberList(List<ResLiveMemberBean> mList);

        void loginIm(ResImSigBean resImSigBean);

        void showGiftList(List<ResLiveGiftBean> giftBeanList, boolean isEarlyGift);

        void showGiftSent(ResImSigBean resImSigBean, ResLiveGiftBean giftBean);

        void closeView();

        void showChefDetail(GastronomeDetaialBean data);
    }
}
