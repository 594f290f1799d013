/*
 * List adapter for two-level question rows. Question rows (TopProblemBean) show a title and an up
 * or down arrow that reflects their expanded state, and tapping one collapses or expands it.
 * Answer rows (TopProblemAnswerBean) show the answer text. Each view type maps to its own layout,
 * and items must implement MultiItemEntity.
 */
package com.zalnevo.c.ui.mine.onlineservice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.TopProblemAnswerBean;
import com.zalnevo.c.model.data.entity.TopProblemBean;

import java.util.List;

/**
 * 问题Adapter
 */
public class TopProblemAdapter extends BaseMultiItemQuickAdapter {

  public static final int TYPE_LEVEL0 = 0;
  public static final int TYPE_LEVEL1 = 1;

  public TopProblemAdapter(List data) {
    super(data);
    // Item types are registered in the constructor so the base class knows which layout to inflate
    // for each type.
    addItemType(TYPE_LEVEL0, R.layout.item_top_problem_level0);
    addItemType(TYPE_LEVEL1, R.layout.item_top_problem_level1);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    // The cast relies on every item implementing MultiItemEntity.
    bindItem(baseViewHolder, (MultiItemEntity) item);

  }

  protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
    // The row's view type picks which bean class the item is cast to, so the type an item reports
    // must match its class.
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL0:
        final TopProblemBean bean = (TopProblemBean) item;
        holder.setText(R.id.tv_problem_title, bean.getProblemStr())
                .setBackgroundRes(R.id.iv_open_tips, bean.isExpanded() ? R.drawable.ic_top_problem_up :
                        R.drawable.ic_top_problem_down);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at click time, because expanding or collapsing earlier rows, or
            // a header row, shifts positions after binding.
            int pos = holder.getAdapterPosition();
            // The bean's current expanded state picks the action, so each tap toggles that row.
            if (bean.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos);
            }
          }
        });
        break;
      case TYPE_LEVEL1:
        holder.setText(R.id.tv_top_problem_answer, ((TopProblemAnswerBean) item).getAnswerStr());
        break;
    }
  }
}
