/*
 * Lists columns as topic rows: title, introduction, a round icon, a "new" flag, and a divider
 * line. The adapter keeps its own reference to the data list, which it uses only to find the last
 * row and hide the divider there.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MostInTopicAdapter extends BaseQuickAdapter<ColumnListBean, BaseViewHolder> {

    private Activity activity;
    /**
     * This is the list passed to the constructor; the divider check compares the row position
     * against its size.
     */
    private List<ColumnListBean> columns;

    public MostInTopicAdapter(Activity activity, List<ColumnListBean> datas) {
        super(R.layout.item_most_in_topic, datas);
        this.activity = activity;
        this.columns = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnListBean item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder helper, ColumnListBean item) {
        helper.setText(R.id.tv_topic_name, item.getTitle());
        // The introduction text goes into the view named tv_topic_article_count.
        helper.setText(R.id.tv_topic_article_count, item.getIntroduce());

        RoundedImageView ivCover = helper.getView(R.id.riv_topic_cover);
        // If the icon fails to load, ic_default is shown, also cropped to a circle.
        Glide.with(activity).load(item.getImageIcon())
                .transform(new CircleCropTransformation(activity))
                .error(R.drawable.ic_default)
                .into(ivCover);

        ImageView imgFlag = helper.getView(R.id.iv_new);
        // The flag is made visible on every row, with no condition.
        imgFlag.setVisibility(View.VISIBLE);

        // the divider is hidden under the last item
        View viewLine = helper.getView(R.id.v_line);
        // With 5 columns, only position 4 hides the divider. Both branches set visibility, because
        // a recycled last row would otherwise stay hidden.
        if (helper.getPosition() == columns.size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
