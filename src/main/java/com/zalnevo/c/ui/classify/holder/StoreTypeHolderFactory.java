/*
 * Builds holders that show a ClassifyCategoryBean's name and alias in two text views bound by
 * ButterKnife, without loading any image. The layout it receives must contain tv_name and tv_desc,
 * because the binding fails without either one.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.ClassifyCategoryBean;
import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;

public class StoreTypeHolderFactory implements ClassifyAdapter.HolderFactory {
    @Override
    public ClassifyAdapter.BaseHolder createHolder(LayoutInflater inflater, @LayoutRes int layoutResId) {
        return new StoreTypeHolder(inflater.inflate(layoutResId, null));
    }

    public static class StoreTypeHolder extends ClassifyAdapter.BaseHolder<ClassifyCategoryBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public StoreTypeHolder(View itemView) {
            super(itemView);
            // Binding follows super(), so init() runs while tvName and tvDesc are still null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ClassifyCategoryBean data) {
            tvName.setText(data.getCateName());
            tvDesc.setText(data.getCateAlias());
        }
    }
}
