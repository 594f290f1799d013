/*
 * Shows a paged list of comments for one goods id, filtered by a type from the arguments and by a
 * count tag the user picks in the list header. onCreateView reads the arguments and creates the
 * presenter, then initViews sets up the list and pull-to-refresh and starts the first load. Every
 * load goes through presenter.loadComments with the shared page counter and selectedCountId. The
 * presenter answers with showComments or showError. These replace or append rows depending on
 * whether page is 1, build the tag row once, and through updateFooter decide whether pulling up
 * can load more.
 */
package com.zalnevo.c.ui.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.CommentsBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseLazyFragment2 implements CommentsContract.View2 {
    private Unbinder unbinder;

    /**
     * getArguments must be non-null and carry TYPE_KEY, since initViews calls contains on
     * commentType and would throw on null.
     */
    public final static String GOODS_ID_KEY = "COMMENT_FRAG_GOODS_ID";
    public final static String STORE_ID_KEY = "COMMENT_FRAG_STORE_ID";
    public final static String TYPE_KEY = "COMMENT_FRAG_TYPE";
    /**
     * Sent as the page size with every request.
     */
    private final static int PAGE_SIZE = 10;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * Not bound by annotation: it lives in the list header and is assigned in createHeaderView.
     */
    TagFlowLayout tagGroup;


    private String goodsId;
    private String storeId;
    private String commentType;
    /**
     * Null until a tag is tapped, so the first loads send null as the count filter.
     */
    private String selectedCountId;
    private CommentsBean commentsBean;
    private CommentsContract.Presenter presenter;
    private CommentAdapter adapter;
    private View footerView;
    private List<CommentsBean.CommentListListBean> commentList =
            new ArrayList<CommentsBean.CommentListListBean>();
    /**
     * The page counter is 1-based. refresh and tag taps reset it to 1, loadNextPage increments it
     * before requesting, and showError steps a later page back so a retry asks for the same page.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Set at the end of the first showComments, so the tag row is built only from the first
     * response.
     */
    private boolean dataLoaded = false;
    private int selectedIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_goods_comment, null);
        // Binding must happen before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter must exist before initViews, which ends by calling refresh.
        presenter = new CommentPresenterImpl(this);

        Bundle bundle = getArguments();
        goodsId = bundle.getString(GOODS_ID_KEY);
        storeId = bundle.getString(STORE_ID_KEY);
        commentType = bundle.getString(TYPE_KEY);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Empty-page title picked by substring: a type containing "image" wins over one containing
        // "content"; anything else keeps the default.
        String errTitle = "该商品暂无评价";
        if (commentType.contains("image")) {
            errTitle = "该商品暂无图片评价";
        } else if (commentType.contains("content")) {
            errTitle = "该商品暂无有内容评价";
        }
        errorPage.setErrorTitle(errTitle);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(getActivity(), commentList);
        // The header, which holds the tag row, is added before setAdapter, so it sits above the
        // comment rows.
        adapter.addHeaderView(createHeaderView());
        rvComment.setAdapter(adapter);

        PtrLoadingHeader ptrHeader = new PtrLoadingHeader(getContext());
        PtrLoadingFooter ptrFooter = new PtrLoadingFooter(getContext());
        // Starts refresh-only; updateFooter switches to BOTH when a page allows load-more.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(ptrHeader);
        ptrFrame.addPtrUIHandler(ptrHeader);
        ptrFrame.setFooterView(ptrFooter);
        ptrFrame.addPtrUIHandler(ptrFooter);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }
        });
        // Triggers the first page load as soon as the view is created.
        refresh();
    }

    private View createHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(com.zalnevo.c.R.layout.listview_comment_header, null);
        // Used only for match-parent width and wrap-content height on the header.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT,
                DrawerLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        tagGroup = (TagFlowLayout) headerView.findViewById(R.id.tag_group);
        tagGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap resets to page 1 and stores that count's id, so later refresh and
                // loadNextPage keep the filter. position indexes getCountsList in the same order
                // the tags were built in showComments.
                page = 1;
                CommentsBean.CountsListBean countsListBean = commentsBean.getCountsList().get(position);
                selectedCountId = countsListBean.getId();
                showLoadingView(true);
                presenter.loadComments(goodsId, commentType, selectedCountId, page, PAGE_SIZE);
                return true;
            }
        });
        return headerView;
    }

    public void refresh() {
        page = 1;
        presenter.loadComments(goodsId, commentType, selectedCountId, page, PAGE_SIZE);
    }

    public void loadNextPage() {
        // Incremented before the request; showError undoes it on failure, e.g. a failed page 2
        // goes back to 1 and the next pull asks for 2 again.
        page++;
        presenter.loadComments(goodsId, commentType, selectedCountId, page, PAGE_SIZE);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the base class has handled its part of the teardown.
        unbinder.unbind();
    }

    @Override
    public void showComments(CommentsBean commentsBean) {
        this.commentsBean = commentsBean;
        // Only an empty first page shows the error page; an empty later page leaves it as it was.
        if (page == 1) {
            if (commentsBean.getCommentListList().size() == 0) {
                errorPage.setVisibility(View.VISIBLE);
            } else {
                errorPage.setVisibility(View.GONE);
            }
        }
        //刷新完成
        ptrFrame.refreshComplete();
        // Page 1 replaces the adapter data; later pages append to it.
        if (page == 1) {
            adapter.setNewData(commentsBean.getCommentListList());
        } else {
            adapter.addData(commentsBean.getCommentListList());
        }
        List<String> vals = new ArrayList<String>();
        // Tags are built once, and only if counts exist. Each label is name and count, e.g. a name
        // "Good" with count 12 gives "Good 12"; %d needs an integer count.
        if (!dataLoaded && commentsBean != null && commentsBean.getCountsList() != null && commentsBean.getCountsList().size() > 0) {
            for (CommentsBean.CountsListBean countsListBean : commentsBean.getCountsList()) {
                vals.add(String.format("%s %d", countsListBean.getName(), countsListBean.getCount()));
            }
            tagGroup.setAdapter(new TagAdapter(vals) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // tagGroup is passed as parent only for layout params; false keeps the tag
                    // from being attached here.
                    TextView tv = (TextView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_comment_text, tagGroup, false);
                    tv.setText(o.toString());
                    return tv;
                }
            });
        }

        // isInited is true only for page 1, so that case waits for layout before deciding on the
        // tip.
        if (page == 1) {
            updateFooter(commentsBean.getCommentListList(), true);
        } else {
            updateFooter(commentsBean.getCommentListList(), false);
        }
        dataLoaded = true;
    }

    @Override
    public void showError() {
        // Undoes loadNextPage's increment; page 1 stays 1.
        if (page > 1) {
            page--;
        }
        ptrFrame.refreshComplete();
        errorPage.setVisibility(View.VISIBLE);
    }

    //更新底部提示
    private void updateFooter(List<CommentsBean.CommentListListBean> list, boolean isInited) {

        ptrFrame.refreshComplete();
        // Drops the previous bottom tip before deciding again.
        adapter.removeFooterView(footerView);
        // If PageSizeUtils.isTenItems accepts the page, pull-up load-more is enabled; otherwise
        // only refresh stays and a bottom tip may be added.
        if (PageSizeUtils.isTenItems(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeFooterView(footerView);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (isInited) {
                // Posting waits until the list has laid out the new rows. The tip is added only if
                // the last row is not completely visible, e.g. header plus three comments give
                // count 4, and if index 3 is fully visible no tip is added.
                rvComment.post(new Runnable() {
                    @Override
                    public void run() {
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition != adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });
            } else {
                // Later pages add the tip without the visibility check.
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        // Clearing every footer leaves at most one tip; footerView keeps it so updateFooter can
        // remove it later.
        adapter.removeAllFooterView();
        //添加底部提示
        footerView = View.inflate(getActivity(), com.zalnevo.c.R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerView);
    }


}
