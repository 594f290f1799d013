/*
 * Drives the live player screen by sending requests through five models (member, live IM, gift
 * list, foodie and gift sending) and passing each result to the view, mostly as a toast on error.
 * It keeps state across calls. The login mobile is read once at construction. member, imSig and
 * roomInfo stay null until loadMemberAndLoginIm, loginIm and setRoomInfo fill them. In the usual
 * order, loadMemberAndLoginIm succeeds and calls loginIm, and sendGift later builds its request
 * from that state. Gift lists are cached in GiftManager.MANAGER, and release cancels pending work
 * on every model.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.live.model.GiftListModel;
import com.zalnevo.c.live.model.LiveMemberModel;
import com.zalnevo.c.live.model.SendGiftModel;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;
import com.zalnevo.c.live.ui.play.gift.GiftManager;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.zalnevo.c.model.data.entity.IsFocusFoodieBean;
import com.zalnevo.c.model.data.entity.MemberBean;

import java.util.List;

public class LivePlayPresenter implements LivePlayerContract.Presenter {

    /**
     * Mobile of the member logged in at construction; it is used as the IM identifier in
     * loadMemberAndLoginIm and is also what getRoomId returns.
     */
    private String mobile;

    private MemberModel2 memberModel;
    private LiveMemberModel liveModel;
    private GiftListModel giftModel;
    private GastronomeModel foodieModel;
    private SendGiftModel giftSendModel;
    private LivePlayerContract.View2 view;

    /**
     * Filled by a successful loginIm; sendGift passes its nick in the gift request.
     */
    private ResImSigBean imSig;
    private MemberBean member;
    private ReqLiveRoomInfoBean roomInfo;

    public LivePlayPresenter(LivePlayerContract.View2 view){
        this.view = view;
        // Read once here, so a later change of login member is not seen by this presenter.
        this.mobile = DqgApplication.getLoginMember(view.getContext()).getMobile();
        memberModel = new MemberModel2();
        liveModel = new LiveMemberModel();
        giftModel = new GiftListModel();
        foodieModel = new GastronomeModel();
        giftSendModel = new SendGiftModel();
    }

    @Override
    public String getRoomId() {
        // Returns the login mobile, not a stored room id; sendGift passes this value as its last
        // argument.
        return mobile;
    }


    @Override
    public ReqLiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }


    @Override
    public void setRoomInfo(ReqLiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public void loadChefDetail(int chefId) {
        // Unlike most methods here, errors go through ToastUtils rather than the view, and the
        // loading view is left as it is.
        foodieModel.loadGastronomeDetail(chefId, new ResultCallback<GastronomeDetaialBean>() {
            @Override
            public void onSuccess(GastronomeDetaialBean data) {
                view.showChefDetail(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void loadMemberAndLoginIm() {
        //查询会员信息
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                member = data;
                String nickName = member.getNickName();
                if (TextUtils.isEmpty(nickName)) nickName = member.getMobile();
                // member is stored before loginIm runs, so getMember() returns it from this point
                // on. The type argument is passed as 0.
                loginIm(member.getPhoto(), mobile, nickName, 0);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // On failure the IM login is not attempted and member keeps its previous value,
                // which is null on a first call.
                view.showToast(msg);
            }
        });
    }

    @Override
    public MemberBean getMember() {
        return member;
    }

    @Override
    public void loginIm(String faceUrl, @NonNull String identifier, String nick, int type) {
        liveModel.loginIm(faceUrl, identifier, nick, type, new ResultCallback<ResImSigBean>() {
            @Override
            public void onSuccess(ResImSigBean data) {
                // Stored before the view is told, so the view can already read getImSig inside its
                // loginIm handler.
                imSig = data;
                view.loginIm(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // Loading is hidden here only on failure; on success the view's loginIm decides
                // what happens next.
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public ResImSigBean getImSig() {
        return imSig;
    }

    @Override
    public void joinGroup(String faceUrl, @NonNull String groupId, @NonNull String identifier, String nick, int type) {
        liveModel.joinGroup(faceUrl, groupId, identifier, nick, type, new ResultCallback<ResLiveMemberBean>() {
            @Override
            public void onSuccess(ResLiveMemberBean data) {
                // The returned member data is ignored; success only ends the loading state.
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void quitGroup(String groupId, String identifier) {
        // Both outcomes hide loading and close the view, so leaving the room does not depend on
        // the server accepting the quit.
        liveModel.quitGroup(groupId, identifier, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.closeView();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.closeView();
            }
        });
    }

    @Override
    public void loadGiftList(boolean showGift) {
        // A list already cached in the GiftManager.MANAGER singleton is shown at once, with no
        // request and no change to the loading view; only when the cache is null is page 1 of up
        // to 100 gifts fetched.
        if (GiftManager.MANAGER.getGiftList() != null){
            view.showGiftList(GiftManager.MANAGER.getGiftList(), showGift);
        }else{
            giftModel.getGiftList("1", 1, 100, new ResultCallback<List<ResLiveGiftBean>>() {
                @Override
                public void onSuccess(List<ResLiveGiftBean> data) {
                    view.showLoadingView(false);
                    // Cached before showing, so any later call skips the request; on error nothing
                    // is cached and the next call fetches again.
                    GiftManager.MANAGER.setGiftList(data);
                    view.showGiftList(data, showGift);
                }

                @Override
                public void onError(String code, String msg, Throwable e) {
                    view.showLoadingView(false);
                    view.showToast(msg);
                }
            });
        }
    }

    @Override
    public void sendGift(final ResLiveGiftBean gift) {
        // Requires roomInfo, member and imSig to be set first, through setRoomInfo,
        // loadMemberAndLoginIm and loginIm.
        giftSendModel.sendGift(roomInfo.getAnchorId(), "1",
                gift.getGiftId(), String.valueOf(gift.getCount()), roomInfo.getGroupId(),
                member.getMemberId(), imSig.getNick(), getRoomId(), new ResultCallback() {
                    // Success has no visible effect.
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        // Each gift object gets one retry. With count 0, 0 < 1, so the count
                        // becomes 1 and sendGift runs again. A second failure sees 1, which is not
                        // < 1, and shows the error. The count lives on the gift and is never reset
                        // here, so a gift object that failed before goes straight to the toast on
                        // its next failure.
                        int maxErrCount = 1;
                        int errCount = gift.getSendErrCount();
                        if (errCount < maxErrCount){
                            gift.setSendErrCount(++errCount);
                            sendGift(gift);
                        }else{
                            view.showToast(msg);
                        }

                    }
                });
    }

    @Override
    public void loadAudienceList(@NonNull String groupId, int page, int rows, @NonNull int selectType) {
        // Page, rows and selectType pass through unchanged; the list goes to the view as received,
        // and neither path changes the loading view.
        liveModel.getAudienceList(groupId, page, rows, selectType, new ResultCallback<List<ResLiveMemberBean>>() {
            @Override
            public void onSuccess(List<ResLiveMemberBean> data) {

                view.showMemberList(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadFollowState(int chefId) {
        foodieModel.loadFocusStatus(chefId, new ResultCallback<IsFocusFoodieBean>() {
            @Override
            public void onSuccess(IsFocusFoodieBean data) {
                // Only an isFocus of exactly 1 counts as followed; any other value shows not
                // followed.
                view.showFollowState(data.getIsFocus() == 1);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void follow(int chefId) {
        // The response body is not read. Success only hides loading and shows the anchor followed.
        foodieModel.follow(chefId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onFollowed();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void unfollow(int chefId) {
        // The response body is not read. Success only hides loading and shows the anchor not
        // followed.
        foodieModel.unfollow(chefId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onUnfollowed();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        // Cancels pending work on each of the five models; call it when the view goes away.
        liveModel.cancelAll();
        memberModel.cancelAll();
        foodieModel.cancelAll();
        giftModel.cancelAll();
        giftSendModel.cancelAll();
    }
}
