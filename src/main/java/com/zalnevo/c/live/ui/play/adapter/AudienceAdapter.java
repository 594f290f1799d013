/*
 * Shows the room's audience as round avatars, each loaded by Glide from the member's face URL.
 * addMember puts a member at the top after removing an equal entry already listed. A rejoining
 * member therefore moves to the front instead of appearing twice. removeByIdentifier drops the
 * first entry with a given identifier.
 */
package com.zalnevo.c.live.ui.play.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;

import java.util.List;

public class AudienceAdapter extends BaseQuickAdapter<ResLiveMemberBean, BaseViewHolder> {

    /**
     * Used both by Glide and for the resources needed to make the avatar round.
     */
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, ResLiveMemberBean item) {
        bindMember(helper, item);
    }

    public AudienceAdapter(Context context, List<ResLiveMemberBean> list) {
        super(R.layout.item_live_audience, list);
        this.context = context;
    }

    protected void bindMember(BaseViewHolder holder, ResLiveMemberBean item) {

        final ImageView imageView = holder.getView(R.id.iv_head);

        // The default circle image is shown when loading fails; successful loads are rounded by
        // the target below.
        Glide.with(context)
                .load(item.getFaceUrl())
                .asBitmap()
                .error(R.drawable.ic_default_circle)
                .dontAnimate()
                .into(new BitmapImageViewTarget(imageView) {
                    // Wraps the loaded bitmap in a circular drawable instead of setting it
                    // directly, so the avatar is cropped to a circle.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Removes only the first entry whose non-empty identifier equals the given one; with no match,
     * including a null argument, the list is unchanged.
     */
    public void removeByIdentifier(String identifier) {
        List<ResLiveMemberBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ResLiveMemberBean item = data.get(i);
            if (!TextUtils.isEmpty(item.getIdentifier()) && item.getIdentifier().equals(identifier)) {
                remove(i);
                return;
            }
        }
    }

    public void addMember(ResLiveMemberBean resLiveMemberBean) {
        // contains uses the bean's own equals, but removal goes by identifier; e.g. a member
        // already at index 3 is removed there and re-added at index 0.
        if (getData().contains(resLiveMemberBean)){
            removeByIdentifier(resLiveMemberBean.getIdentifier());
        }
        addData(0, resLiveMemberBean);
    }
}
