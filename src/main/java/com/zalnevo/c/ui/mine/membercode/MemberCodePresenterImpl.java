/*
 * Keeps the member's current code and a self-rescheduling refresh task on a main-looper Handler.
 * loadMemberInfo fetches the member and a first code at once, and startRefresh schedules
 * refreshTask one interval later. Each run checks the shown code, asks for a new one and schedules
 * itself again. stopRefresh and detach remove the pending run, and detach also cancels the model's
 * calls.
 */
package com.zalnevo.c.ui.mine.membercode;

import android.os.Handler;
import android.os.Looper;

import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCodeBean;

/**
 * Member info and the member's exclusive code; while refreshing, a new code is asked for every
 * minute and whether the shown one was used is checked.
 */
public class MemberCodePresenterImpl implements MemberCodeContract.MemberCodePresenter {

    private static final int CODE_TYPE = 1;
    private static final long REFRESH_INTERVAL = 60 * 1000L;

    private MemberCodeContract.MemberCodeView view;
    private MemberModel2 model;
    /**
     * The main looper makes refreshTask run on the UI thread, the same thread on which the view
     * methods touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last code the server returned. A reply with no code keeps the old one, so checkCode still
     * has a code to report against.
     */
    private String currentCode;

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            checkCode();
            loadCode();
            // Scheduling from inside run makes the task repeat: resumed at t=0, runs follow at 60
            // s, 120 s and so on until removeCallbacks.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public MemberCodePresenterImpl(MemberCodeContract.MemberCodeView view) {
        this.view = view;
        model = new MemberModel2();
    }

    @Override
    public void loadMemberInfo() {
        model.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                view.showMemberInfo(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
        loadCode();
    }

    private void loadCode() {
        model.getMemberCode(CODE_TYPE, new ResultCallback<MemberCodeBean>() {
            @Override
            public void onSuccess(MemberCodeBean data) {
                if (data != null && data.getExclusiveCode() != null) {
                    currentCode = data.getExclusiveCode();
                    view.showMemberCode(currentCode);
                } else {
                    view.showLocalMemberCode(null);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.onMemberCodeError(msg);
                view.showLocalMemberCode(msg);
            }
        });
    }

    private void checkCode() {
        if (currentCode == null) {
            return;
        }
        // Copied so the result is reported against the code that was shown when the check started,
        // even if loadCode replaces currentCode before the reply.
        final String checkedCode = currentCode;
        model.checkMemberCode(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.onMemberCodeResult(checkedCode, data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
            }
        });
    }

    @Override
    public void startRefresh() {
        // Removing first means repeated startRefresh calls never run two chains. The first run is
        // a full interval away, because the first code comes from loadMemberInfo.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL);
    }

    @Override
    public void stopRefresh() {
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void detach() {
        stopRefresh();
        model.cancelAll();
    }
}
