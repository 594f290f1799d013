/*
 * Runs a feedback form in which six tappable text views act as a single-choice category picker and
 * two text fields take a suggestion and a phone number. ButterKnife binds the views into the
 * annotated fields, and initView then preselects category 0. The chosen category is held only in
 * the views' selected flags: setSelectedTab writes it and getSelectedTab reads it back as an index
 * from 0 to 5. Pressing submit packs that index and the trimmed field texts into a new
 * ReqFeedBackBean for the presenter, which calls close to finish the screen once the model reports
 * success.
 */
package com.zalnevo.app.ui.mine.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ReqFeedBackBean;

public class FeedBackActivity extends BaseMvpActivity implements FeedBackContract.View2 {

    /**
     * The bound fields are package-private so the binding class in this package can assign and
     * clear them; they are null before ButterKnife.bind runs and again after unbinding.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_feedback_process)
    TextView tvFeedbackProcess;
    @BindView(R.id.tv_feedback_logistics)
    TextView tvFeedbackLogistics;
    @BindView(R.id.tv_feedback_aftersale)
    TextView tvFeedbackAftersale;
    @BindView(R.id.tv_feedback_discount)
    TextView tvFeedbackDiscount;
    @BindView(R.id.tv_feedback_cate)
    TextView tvFeedbackCate;
    @BindView(R.id.tv_feedback_other)
    TextView tvFeedbackOther;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * A new bean is built on every submit tap, so this only holds the most recent request sent.
     */
    private ReqFeedBackBean request;

    /**
     * Created in onCreate with this activity as its view, and handed to the base class through
     * getPresenter.
     */
    private FeedBackContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it, and
        // bind must run before initView, which uses the bound fields.
        setContentView(R.layout.activity_feedback);
        // ADJUST_PAN shifts the window instead of resizing it, so the focused field stays visible
        // while the soft keyboard is open.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        presenter = new FeedBackPresenter(this);
        initView();
    }

    private void initView() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setTitleText(getString(R.string.suggest_feedback));
        // Starts with the first category selected, so a submit without any tap still sends type 0.
        setSelectedTab(0);
        // setFilters replaces the field's whole filter array, so only the filters in the returned
        // array apply to the field.
        etSuggest.setFilters(TextInputUtils.getEmojiFilters());
        etPhone.setFilters(TextInputUtils.getEmojiFilters());
    }

    /**
     * Bound to the title bar's left icon, which initView makes visible with a back drawable.
     */
    @OnClick(R.id.iv_title_left)
    public void onBackClick() {
        finish();
    }

    /**
     * One handler serves all six category views and the submit button; each category tap maps its
     * view id to the index that getSelectedTab later returns.
     */
    @OnClick({R.id.tv_feedback_process, R.id.tv_feedback_logistics, R.id.tv_feedback_aftersale, R.id.tv_feedback_discount, R.id.tv_feedback_cate, R.id.tv_feedback_other, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_process:
                setSelectedTab(0);
                break;
            case R.id.tv_feedback_logistics:
                setSelectedTab(1);
                break;
            case R.id.tv_feedback_aftersale:
                setSelectedTab(2);
                break;
            case R.id.tv_feedback_discount:
                setSelectedTab(3);
                break;
            case R.id.tv_feedback_cate:
                setSelectedTab(4);
                break;
            case R.id.tv_feedback_other:
                setSelectedTab(5);
                break;
            case R.id.btn_submit:
                // Example: after a tap on the discount view, getSelectedTab returns 3, so the
                // request carries feedback type 3 with the suggestion and phone texts trimmed of
                // leading and trailing whitespace.
                request = new ReqFeedBackBean();
                request.setFeedbackType(getSelectedTab());
                request.setContent(etSuggest.getText().toString().trim());
                request.setMobile(etPhone.getText().toString().trim());
                // The presenter shows a loading state and closes this screen on success; on error
                // it shows the error text and the form stays as it was.
                presenter.submit(request);
                break;
        }
    }

    /**
     * Checks the views' selected flags in order 0 to 5 and returns the first one that is set; if
     * none is selected, the chain falls through to 5.
     */
    public int getSelectedTab() {
        return tvFeedbackProcess.isSelected() ? 0 :
                tvFeedbackLogistics.isSelected() ? 1 :
                        tvFeedbackAftersale.isSelected() ? 2 :
                                tvFeedbackDiscount.isSelected() ? 3 :
                                        tvFeedbackCate.isSelected() ? 4 : 5;
    }

    /**
     * Selects one category view, deselects the other five, and draws the selected text in #FFFFFF
     * and the rest in #FF5D3D. Each branch writes all six flags, so after a call with 0 to 5
     * getSelectedTab sees exactly one selected view. An index outside that range matches no branch
     * and leaves the views unchanged.
     */
    public void setSelectedTab(int selectedTab) {
        if (0 == selectedTab) {
            tvFeedbackProcess.setSelected(true);
            tvFeedbackLogistics.setSelected(false);
            tvFeedbackAftersale.setSelected(false);
            tvFeedbackDiscount.setSelected(false);
            tvFeedbackCate.setSelected(false);
            tvFeedbackOther.setSelected(false);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FFFFFF"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FF5D3D"));
        } else if (1 == selectedTab) {
            tvFeedbackProcess.setSelected(false);
            tvFeedbackLogistics.setSelected(true);
            tvFeedbackAftersale.setSelected(false);
            tvFeedbackDiscount.setSelected(false);
            tvFeedbackCate.setSelected(false);
            tvFeedbackOther.setSelected(false);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FFFFFF"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FF5D3D"));
        } else if (2 == selectedTab) {
            tvFeedbackProcess.setSelected(false);
            tvFeedbackLogistics.setSelected(false);
            tvFeedbackAftersale.setSelected(true);
            tvFeedbackDiscount.setSelected(false);
            tvFeedbackCate.setSelected(false);
            tvFeedbackOther.setSelected(false);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FFFFFF"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FF5D3D"));
        } else if (3 == selectedTab) {
            tvFeedbackProcess.setSelected(false);
            tvFeedbackLogistics.setSelected(false);
            tvFeedbackAftersale.setSelected(false);
            tvFeedbackDiscount.setSelected(true);
            tvFeedbackCate.setSelected(false);
            tvFeedbackOther.setSelected(false);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FFFFFF"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FF5D3D"));
        } else if (4 == selectedTab) {
            tvFeedbackProcess.setSelected(false);
            tvFeedbackLogistics.setSelected(false);
            tvFeedbackAftersale.setSelected(false);
            tvFeedbackDiscount.setSelected(false);
            tvFeedbackCate.setSelected(true);
            tvFeedbackOther.setSelected(false);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FFFFFF"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FF5D3D"));
        } else if (5 == selectedTab) {
            tvFeedbackProcess.setSelected(false);
            tvFeedbackLogistics.setSelected(false);
            tvFeedbackAftersale.setSelected(false);
            tvFeedbackDiscount.setSelected(false);
            tvFeedbackCate.setSelected(false);
            tvFeedbackOther.setSelected(true);

            tvFeedbackProcess.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackLogistics.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackAftersale.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackDiscount.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackCate.setTextColor(Color.parseColor("#FF5D3D"));
            tvFeedbackOther.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * The presenter calls this after a successful submit.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Gives the presenter to the base activity as a Releasable; its release calls cancelAll on the
     * presenter's model.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
