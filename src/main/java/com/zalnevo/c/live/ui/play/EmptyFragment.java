/*
 * Shows a blank page whose only action is a finish button; clicking it posts a QUIT_LIVE_ROOM
 * EventMsg on the default EventBus, the same event the controller dialog's back key posts. The
 * ButterKnife binding made in onCreateView wires that click and is released in onDestroyView.
 */
package com.zalnevo.c.live.ui.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class EmptyFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        // Only btn_finish is bound to this handler, so any other id falls through with no action.
        switch (view.getId()) {

            case R.id.btn_finish:
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.QUIT_LIVE_ROOM));
                break;
        }
    }
}
