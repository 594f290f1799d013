/*
 * Hosts the live room's controller UI in a dialog: a two-page ViewPager whose page 0 is an
 * EmptyFragment and page 1 a LiveControllerFragment, opened on page 1. Swiping to page 0 hides the
 * soft keyboard through the captured LiveControllerFragment reference. The back key posts a
 * QUIT_LIVE_ROOM event on the default EventBus instead of dismissing. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.zalnevo.c.live.ui.play;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class ControllerDialogFragment extends BaseDialogFragment{
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Binding made in onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set when the pager instantiates page 1 and read by PageChangeListener when page 0 is
     * selected.
     */
    private LiveControllerFragment liveControllerFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_controller_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager scopes the page fragments to this dialog fragment's
        // lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new EmptyFragment();
                } else if (position == 1) {
                    return new LiveControllerFragment();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment the manager already holds instead of
                // calling getItem, so the page 1 reference is captured here, where both cases
                // pass, rather than in getItem.
                Object item = super.instantiateItem(container, position);
                if (position == 1) {
                    liveControllerFragment = (LiveControllerFragment) item;
                }
                return item;
            }
        });
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Opens on the controller page, with the empty page to its left.
        viewPager.setCurrentItem(1);
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the controller's
        // input row stays above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.LiveControllerDialog) {

            @Override
            public void onBackPressed() {
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.QUIT_LIVE_ROOM));
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound viewPager; the binding throws if this runs a second time.
        unbinder.unbind();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Moving to the empty page hides the keyboard the controller page may have opened.
            if (position == 0) {
                liveControllerFragment.hideKeyboard();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
