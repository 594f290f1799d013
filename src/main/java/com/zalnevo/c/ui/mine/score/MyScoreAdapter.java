/*
 * Feeds a RecyclerView with a fixed head row and a title row, followed by one row per entry of
 * scoreList. The head's balance and use description come from setMyScore. setScoreList replaces
 * the entries and appendScoreList extends them for paging. Each setter calls notifyDataSetChanged,
 * so every row binds again.
 */
package com.zalnevo.c.ui.mine.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MyScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The points screen: the balance on top, a title row, then one row a change of points.
 */
public class MyScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;

    private Context context;
    private MyScoreBean myScore;
    private List<MyScoreBean.ListBean> scoreList = new ArrayList<>();

    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    public void setMyScore(MyScoreBean myScore) {
        this.myScore = myScore;
        notifyDataSetChanged();
    }

    public void setScoreList(List<MyScoreBean.ListBean> list) {
        // A null list still clears the entries, leaving only the head and title; appendScoreList
        // ignores null instead.
        scoreList.clear();
        if (list != null) {
            scoreList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendScoreList(List<MyScoreBean.ListBean> list) {
        if (list != null) {
            scoreList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return position == 1 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Always at least 2, so the head and title show even with no entries; with 3 entries the
        // count is 5.
        return 2 + scoreList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_HEAD:
                return new MyScoreHeadHolder(inflater.inflate(R.layout.layout_my_score_head, parent, false));
            case TYPE_TITLE:
                return new MyScoreTitleHolder(inflater.inflate(R.layout.layout_my_score_title, parent, false));
            default:
                return new MyScoreItemHolder(inflater.inflate(R.layout.item_my_score, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof MyScoreHeadHolder) {
            MyScoreHeadHolder head = (MyScoreHeadHolder) holder;
            // Before setMyScore is called, the head shows "0" and an empty description.
            head.tvScoreCount.setText(myScore == null ? "0" : myScore.getBalanceScore());
            head.tvUseDesc.setText(myScore == null ? "" : myScore.getUseDesc());
        } else if (holder instanceof MyScoreTitleHolder) {
            ((MyScoreTitleHolder) holder).tvTitle.setText(R.string.score_detail);
        } else {
            MyScoreItemHolder item = (MyScoreItemHolder) holder;
            // Shifted by the two fixed rows: position 4 reads scoreList.get(2).
            MyScoreBean.ListBean bean = scoreList.get(position - 2);
            item.tvDesc.setText(bean.getChangeTypeName());
            // Positive changes get a plus sign and all others print as they are: 10 gives "+10",
            // -5 gives "-5", and 0 gives "0".
            item.tvCount.setText(bean.getChangeValue() > 0 ? "+" + bean.getChangeValue() : String.valueOf(bean.getChangeValue()));
            item.tvTime.setText(bean.getOperateTime());
        }
    }
}
