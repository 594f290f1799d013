/*
 * Builds a custom title bar as a FrameLayout. It inflates a title layout with a left button, a
 * title, a search box with a filter label, and a right button. On API 19 and above it adds a
 * placeholder as tall as the status bar, and it draws a one-pixel divider at the bottom. Setters
 * show or hide each part and store listener objects, and the @OnClick, @OnTextChanged and
 * @OnEditorAction methods route taps, typing and the IME search key to those listeners. The
 * current filter, markets or goods, is held in filterType, shown in the filter label, and can be
 * picked from a dropdown popup whose rows write it back.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.DensityUtils2;

/**
 * 自定义ActionBar
 */

public class TitleBar extends FrameLayout {

    /**
     * FILTER_DEFAULT and FILTER_MARKETS share the value 0, so the default filter is markets, and
     * filterType starts at 0 for the same reason.
     */
    public static final int FILTER_DEFAULT = 0;
    public static final int FILTER_GOODS = 1;
    public static final int FILTER_MARKETS = 0;
    /**
     * The one-pixel divider is created in addBottomLine rather than bound by ButterKnife, and it
     * is set during init.
     */
    View bottomLine;
    @BindView(R.id.et_title_search)
    EditText etSearch;
    private Context context;

    /**
     * Every listener field may stay null, and each call site checks for null before invoking it.
     */
    private OnSearchBarClickListener searchBarClickListener;
    private OnSearchFilterClickListener searchFilterClickListener;
    private TitleBar.OnLeftClickListener leftClickListener;
    private TitleBar.OnRightClickListener rightClickListener;
    private OnSearchClearListener searchClearListener;
    private OnSearchActionListener searchActionListener;
    private OnSearchTextChangedListener searchTextChangedListener;
    private OnFilterItemClickListener filterItemClickListener;

    @BindView(R.id.iv_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_left)
    TextView tvLeft;
    @BindView(R.id.rl_title_left)
    RelativeLayout rlLeft;


    @BindView(R.id.rl_title_right)
    RelativeLayout rlRight;

    @BindView(R.id.iv_title_inner_search)
    ImageView ivInnerSearch;

    @BindView(R.id.tv_title_badge)
    TextView tvBadge;

    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.iv_title_right)
    ImageView ivRight;


    @BindView(R.id.iv_title_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.rl_title_center)
    RelativeLayout rlCenter;

    @BindView(R.id.tv_title_search_filter)
    TextView tvSearchFilter;

    @BindView(R.id.iv_title_divider)
    ImageView ivDivider;

    @BindView(R.id.iv_titlebar_icon)
    ImageView ivTitlebarIcon;

    @BindView(R.id.ll_title_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.rl_titlebar_title)
    RelativeLayout rlTitlebarTitle;
    /**
     * Gates onSearchTextChange: while this is false, text changes reach neither the text listener
     * nor the clear button. Only setSearchInputEnable sets it.
     */
    private boolean searchInputEnabled;
    private int filterType = 0;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        setupTitleView(context);
        addStatusBarPlaceholder(context);
        addBottomLine(context);
        ButterKnife.bind(this);
        applySearchInputFilter(); //过滤emoji表情输入
    }

    /**
     * 设置搜索栏中放大镜是否处于选中状态
     */
    public void setSearchIconFocus(boolean selected) {
        ivInnerSearch.setSelected(selected);
    }

    /**
     * The filter label stays selected while showSearchFilterPopup's popup is open, and its dismiss
     * listener clears the selection.
     */
    public void setSearchFilterIconFocus(boolean selected) {
        tvSearchFilter.setSelected(selected);
    }

    public int getCurrentFilter() {
        return filterType;
    }

    /**
     * Always reveals the filter label and the divider. For example, setCurrentFilter(1) stores 1
     * and shows R.string.filter_foods. Any value other than 0 or 1 is stored but leaves the label
     * text as it was, and the popup then marks the goods row because it only tests for 0.
     */
    public void setCurrentFilter(int filter) {
        tvSearchFilter.setVisibility(View.VISIBLE);
        ivDivider.setVisibility(View.VISIBLE);
        filterType = filter;
        if (filterType == FILTER_MARKETS) {
            tvSearchFilter.setText(context.getString(R.string.filter_market));
        } else if (filterType == FILTER_GOODS) {
            tvSearchFilter.setText(context.getString(R.string.filter_foods));
        }
    }

    /**
     * setFilters replaces any filters already on the search field with the emoji filters from
     * TextInputUtils. init calls it once, after binding.
     */
    public void applySearchInputFilter() {
        etSearch.setFilters(TextInputUtils.getEmojiFilters());
    }

    /**
     * 设置过滤多选框是否可用
     */
    public void setFilterEnable(boolean enabled) {
        tvSearchFilter.setEnabled(enabled);
    }

    public TitleBar.OnSearchClearListener getOnSearchClearListener() {
        return searchClearListener;
    }

    /**
     * 设置搜索栏中删除按钮被点击后的监听
     */
    public void setOnSearchClearListener(OnSearchClearListener searchClearListener) {
        this.searchClearListener = searchClearListener;
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.filterItemClickListener = listener;
    }

    /**
     * 设置左上角按钮（返回按钮）被点击后的监听
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setOnSearchFilterClickListener(OnSearchFilterClickListener listener) {
        searchFilterClickListener = listener;
    }

    /**
     * 设置搜索栏被点击后的监听
     */
    public void setOnSearchBarClickListener(OnSearchBarClickListener listener) {
        searchBarClickListener = listener;
        // a bar that is pressed takes no focus from a touch until setSearchInputEnable(true), so the first tap reaches it
        etSearch.setFocusableInTouchMode(false);
    }

    /**
     * 设置搜索按钮被点击后的监听
     */
    public void setOnSearchClickListener(OnSearchActionListener listener) {
        this.searchActionListener = listener;
    }

    public TitleBar.OnSearchTextChangedListener getOnSearchTextChangedListener() {
        return searchTextChangedListener;
    }

    /**
     * 设置搜索框中文本发生变化时的监听
     */
    public void setOnSearchTextChangedListener(OnSearchTextChangedListener listener) {
        this.searchTextChangedListener = listener;
    }

    /**
     * On API 19 and above, the title view gets a fixed 45dp height and a top margin equal to the
     * status bar height, which leaves room for the placeholder from addStatusBarPlaceholder. Below
     * 19 it keeps whatever layout params addView assigns.
     */
    private void setupTitleView(Context context) {
        View titleView = View.inflate(context, R.layout.view_title, null);
        if (Build.VERSION.SDK_INT >= 19) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(45.0f));
            layoutParams.topMargin = BarUtils.getStatusBarHeight(context);
            titleView.setLayoutParams(layoutParams);
        }
        addView(titleView);
    }

    private void addBottomLine(Context context) {
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_divider));
        // The height of 1 is in pixels, not dp, and Gravity.BOTTOM pins the line to the bar's
        // bottom edge whatever the bar's height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.BOTTOM;
        bottomLine.setLayoutParams(params);
        bottomLine.setBackgroundResource(R.color.gray_divider);
        addView(bottomLine);
    }

    /**
     * Precondition on API 19 and above: the context must be an AppCompatActivity, otherwise the
     * cast throws while the view is being constructed. The placeholder is colored gray only when
     * applyStatusBarLightMode returns -1; otherwise it has no background.
     */
    private void addStatusBarPlaceholder(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            View view = createStatusBarView(context);
            addView(view);
            if (StatusBarUtils.applyStatusBarLightMode((AppCompatActivity) context) == -1) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
            }
        }
    }

    private View createStatusBarView(Context context) {
        View statusView = new View(context);
        statusView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight(context)));
        return statusView;
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        rlLeft.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rlRight.setVisibility(visibility);
    }

    public void setSearchVisibility(int visibility) {
        llSearch.setVisibility(visibility);
    }

    /**
     * Hides the filter label and divider that setCurrentFilter and setSearchFilterText reveal,
     * leaving only the search box.
     */
    public void showSearchOnly() {
        setSearchVisibility(VISIBLE);
        tvSearchFilter.setVisibility(GONE);
        ivDivider.setVisibility(GONE);
    }

    /**
     * Passing true enables and focuses the field and asks the input method to show the keyboard.
     * Passing false makes the field unfocusable, so a tap goes to onClick instead. Either way it
     * sets the flag that lets onSearchTextChange notify anyone.
     */
    public void setSearchInputEnable(boolean enabled) {
        searchInputEnabled = enabled;
        if (enabled) {
            etSearch.setEnabled(true);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etSearch, 0);
        } else {
            etSearch.setEnabled(false);
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
        }
    }

    public void setSearchHint(String intput) {
        etSearch.setHint(intput);
    }

    public void setLeftText(int text) {
        setLeftText(getContext().getString(text));
    }

    /**
     * Unlike setRightText and setTitleText, this never hides the left slot, even for empty text.
     */
    public void setLeftText(CharSequence text) {
        tvLeft.setVisibility(VISIBLE);
        rlLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
    }

    public void setRightText(int text) {
        setRightText(getContext().getString(text));
    }

    /**
     * Empty or null text hides both the label and its container, so the right slot disappears even
     * if an icon was set with setRightIcon.
     */
    public void setRightText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvRight.setVisibility(GONE);
            rlRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(VISIBLE);
            rlRight.setVisibility(VISIBLE);
        }
        tvRight.setText(text);
    }

    public void setTitleText(int title) {
        setTitleText(getContext().getString(title));
    }

    /**
     * Empty or null hides the title and its container, and the text is assigned in both cases.
     */
    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
            rlTitlebarTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            rlTitlebarTitle.setVisibility(VISIBLE);
        }
        tvTitle.setText(title);
    }

    public void setSearchFilterText(int text) {
        setSearchFilterText(getContext().getString(text));
    }

    /**
     * Changes only the displayed label; filterType and the popup's marked row stay as
     * setCurrentFilter left them.
     */
    public void setSearchFilterText(CharSequence text) {
        tvSearchFilter.setVisibility(View.VISIBLE);
        ivDivider.setVisibility(View.VISIBLE);
        tvSearchFilter.setText(text);
    }

    /**
     * Returns the label text trimmed, which is the localized filter name rather than the filter
     * number; getCurrentFilter gives the number.
     */
    public String getSearchFilterText() {
        return tvSearchFilter.getText().toString().trim();
    }

    public void resetLeftIcon() {
        setLeftIcon(0);
    }

    /**
     * Values of 0 or less fall back to the back arrow. The recursive call passes
     * R.drawable.ic_title_back, a positive resource id, so it takes the else branch once and then
     * stops.
     */
    public void setLeftIcon(int left) {
        if (left <= 0) {
            this.setLeftIcon(R.drawable.ic_title_back);
        } else {
            setLeftIcon(AppCompatResources.getDrawable(getContext(), left));
        }
    }

    /**
     * Shows the left slot even when the drawable is null, in which case the image already in
     * ivLeft is kept.
     */
    public void setLeftIcon(Drawable left) {
        ivLeft.setVisibility(VISIBLE);
        rlLeft.setVisibility(VISIBLE);
        if (left != null) {
            ivLeft.setImageDrawable(left);
        }
    }

    public void setRightIcon(int right) {
        this.setRightIcon(AppCompatResources.getDrawable(getContext(), right));
    }

    /**
     * Unlike setLeftIcon, a null drawable clears the image while still showing the right slot.
     */
    public void setRightIcon(Drawable right) {
        ivRight.setVisibility(VISIBLE);
        rlRight.setVisibility(VISIBLE);
        ivRight.setImageDrawable(right);
    }

    /**
     * 获取右侧的ImageView
     */
    public ImageView getRightImageView() {
        return ivRight;
    }

    /**
     * Counts below 1 hide the badge and counts above 99 are capped. For example, 5 shows "5", 150
     * shows "99", and 0 or -3 hide it.
     */
    public void setBadge(int badge) {
        if (badge < 1) {
            tvBadge.setVisibility(View.GONE);
        } else {
            int n;
            if (badge > 99) {
                n = 99;
            } else {
                n = badge;
            }
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(Integer.toString(n));
        }
    }

    public void setCenterIndicator(int imageRes) {
        ivTitlebarIcon.setVisibility(View.VISIBLE);
        ivTitlebarIcon.setImageResource(imageRes);
    }

    @OnEditorAction(R.id.et_title_search)
    @Optional
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action notifies the listener. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchActionListener != null) {
                searchActionListener.onSearchAction();
            }
        }
        return false;
    }

    @OnTextChanged(R.id.et_title_search)
    public void onSearchTextChange(CharSequence s, int start, int before, int count) {
        // The clear button follows the text length only while the field is visible: empty text
        // hides it and any character shows it. For example, setSearchText("a") with input enabled
        // shows the button, while with input disabled nothing changes.
        if (searchInputEnabled) {
            if (searchTextChangedListener != null) {
                searchTextChangedListener.onSearchTextChanged(s, start, before, count);
            }
            if (etSearch.getVisibility() == VISIBLE) {
                if (s.length() == 0) {
                    ivSearchClear.setVisibility(GONE);
                } else {
                    ivSearchClear.setVisibility(VISIBLE);
                }
            } else {
                ivSearchClear.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.iv_title_search_clear)
    @Optional
    public void onClearSearchClick() {
        if (searchClearListener != null) {
            searchClearListener.onClick();
        }
    }

    public String getSearchText() {
        return etSearch.getText().toString().trim();
    }

    public String getSearchHint() {
        return etSearch.getHint().toString().trim();
    }

    public void setSearchText(String inputText) {
        etSearch.setText(inputText);
    }

    public void setSearchEditSelection(int index) {
        etSearch.setSelection(index);
    }

    /**
     * Paired ids share a listener. The search container and its edit field both count as a
     * search-bar tap, and the divider and filter label both count as a filter tap. When the
     * matching listener is absent, the tap does nothing.
     */
    @OnClick({R.id.rl_title_left, R.id.ll_title_search, R.id.et_title_search, R.id.tv_title_search_filter, R.id.rl_title_right, R.id.iv_title_divider})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_left:
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
                break;
            case R.id.ll_title_search:
            case R.id.et_title_search:
                if (searchBarClickListener != null) {
                    searchBarClickListener.onClick();
                }
                break;
            case R.id.iv_title_divider:
            case R.id.tv_title_search_filter:
                if (searchFilterClickListener != null) {
                    searchFilterClickListener.onClick();
                }
                break;
            case R.id.rl_title_right:
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
                break;
        }
    }

    public void showSearchFilterPopup() {
        // 初始化并设置选择条目的布局文件
        final PopupWindow popupWindow = new PopupWindow(getContext());
        // The content view is inflated against this view for its layout params but is not attached
        // here; setContentView later hands it to the popup.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_title_search_filter, this, false);

        SearchFilterHolder holder = new SearchFilterHolder(this, contentView);
        // setOnClickListener replaces the debounced listener that binding installed on this row,
        // so row taps land here. Without a filterItemClickListener a tap does nothing and the
        // popup stays open. The listener is told before setCurrentFilter runs, so during the
        // callback getCurrentFilter still returns the previous value.
        holder.llMarkets.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterItemClickListener != null) {
                    filterItemClickListener.onClick(FILTER_MARKETS);
                    TitleBar.this.setCurrentFilter(TitleBar.this.FILTER_MARKETS); //将数据同步到searchBar中
                    popupWindow.dismiss();
                }
            }
        });

        holder.llGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterItemClickListener != null) {
                    filterItemClickListener.onClick(FILTER_GOODS);
                    TitleBar.this.setCurrentFilter(TitleBar.this.FILTER_GOODS); //将数据同步到searchBar中
                    popupWindow.dismiss();
                }
            }
        });

        // Marks the current filter's row by showing its check icon and selecting its label. Any
        // filterType other than 0 marks the goods row.
        if (filterType == FILTER_MARKETS) {
            holder.ivMarkets.setVisibility(VISIBLE);
            holder.tvMarkets.setSelected(true);
            holder.ivGoods.setVisibility(GONE);
            holder.tvGoods.setSelected(false);
        } else {
            holder.ivMarkets.setVisibility(GONE);
            holder.tvMarkets.setSelected(false);
            holder.ivGoods.setVisibility(VISIBLE);
            holder.tvGoods.setSelected(true);
        }

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置让popupwindow获取焦点
        popupWindow.setFocusable(true);
        // 设置窗口的布局
        popupWindow.setContentView(contentView);
        // 设置窗口的大小
        popupWindow.setWidth(DensityUtils2.dp2px(85.5f));
        // With a transparent background, outside touch plus focus let a tap outside or Back dismiss the
        // popup. The width is fixed at 85.5dp.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // 监听窗口消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This pairs with the setSearchFilterIconFocus(true) call after showAsDropDown, so
                // the label is deselected however the popup closes: a row tap, an outside tap or
                // Back.
                TitleBar.this.setSearchFilterIconFocus(false);
            }
        });
        // 设置窗口显示的位置
        popupWindow.showAsDropDown(llSearch, DensityUtils2.dp2px(12.0f), DensityUtils2.dp2px(4.0f));
        // 弹窗显示期间过滤按钮处于选中状态
        this.setSearchFilterIconFocus(true);

    }

    /**
     * Holds the popup's two rows, markets and goods, each with a label and a check icon.
     * ButterKnife.bind fills these fields from the inflated popup view through
     * TitleBar$SearchFilterHolder_ViewBinding.
     */
    static class SearchFilterHolder {

        private TitleBar titleBar;

        SearchFilterHolder(TitleBar titleBar, View view) {
            ButterKnife.bind(this, view);
            this.titleBar = titleBar;
        }

        @BindView(R.id.tv_markets)
        TextView tvMarkets;
        @BindView(R.id.iv_markets)
        ImageView ivMarkets;
        @BindView(R.id.ll_markets)
        LinearLayout llMarkets;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;

        // 条目的选择由 showSearchFilterPopup 中设置的监听处理
        @OnClick({R.id.ll_markets, R.id.ll_goods})
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    return;
            }
        }
    }

    public interface OnSearchClearListener {
        void onClick();
    }

    public interface OnSearchBarClickListener {
        void onClick();
    }

    public interface OnSearchFilterClickListener {
        void onClick();
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public interface OnSearchActionListener {
        void onSearchAction();
    }

    public interface OnSearchTextChangedListener {
        void onSearchTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Receives FILTER_MARKETS or FILTER_GOODS from a popup row, before filterType is updated to
     * match.
     */
    public interface OnFilterItemClickListener {
        void onClick(int filterType);
    }
}
