/*
 * Shows a promotion image in a borderless, non-cancelable dialog and reports taps on the image or
 * the close button to a Listener. The Builder carries a bitmap and a link into a new instance.
 * onCreateView binds the views and shows the bitmap, and a tap on the image hands the stored link
 * back through onImageClicked. The dialog ignores back and outside taps and the close button only
 * notifies the listener, so closing it is left to whoever handles that callback; a DismissCallback
 * is told whenever it goes away.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseDialogFragment;

public class HomePromotionDialogFragment extends BaseDialogFragment {

    /**
     * Read only in onCreateView, so a later setBitmap does not change an image already on screen.
     */
    private Bitmap bitmap;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_btn_close)
    ImageView ivBtnClose;

    private Unbinder unbinder;
    private Listener listener;

    /**
     * Passed unchanged to onImageClicked and null if never set.
     */
    private String link;
    private DismissCallback dismissCallback;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissCallback = dismissListener;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_promotion_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        // Requested before the dialog's content is set, as Window.requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and touches outside no longer dismiss the dialog.
        setCancelable(false);
        showBitmap();
        return view;
    }

    private void showBitmap() {
        // A null bitmap leaves the image view empty.
        ivBg.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs before the superclass handles the dismissal.
        if(dismissCallback!=null){
            dismissCallback.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.iv_bg, R.id.iv_btn_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
                if(listener!=null){
                    listener.onImageClicked(link,this);
                }
                break;
            case R.id.iv_btn_close:
                if(listener!=null){
                    // The dialog stays open after this call; the listener has to dismiss it.
                    listener.onCloseClicked(this);
                }
                break;
        }
    }

    public interface Listener {
        void onImageClicked(String link,HomePromotionDialogFragment popup);
        void onCloseClicked(HomePromotionDialogFragment popup);
    }

    /**
     * Each build call returns a new dialog holding the same bitmap and link.
     */
    public static class Builder {
        private Bitmap bitmap;
        private String link;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public HomePromotionDialogFragment build(){
            HomePromotionDialogFragment popup = new HomePromotionDialogFragment();
            popup.setBitmap(bitmap);
            popup.setLink(link);
            return popup;
        }
    }
}
