/*
 * Builds a value-card purchase page from BuyValueCardItem sections of two view types: a picture
 * banner and a nested two-column grid of goods. convert sends each item to convertPicTitle or
 * convertCardList by its type. The banner takes its image from the first element of its data list,
 * and the grid's data list feeds an inner CardGoodsAdapter. Taps go to an OnCardItemClickListener
 * set with setListener: a banner tap passes the section, and a goods tap passes a GoodsBean parsed
 * from that entry's extendJson. The adapter starts with no data.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.mine.storagevaluecard.decoration.GoodsItemDecoration;
import com.zalnevo.c.ui.mine.storagevaluecard.model.BuyValueCardItem;

import java.util.List;

public class BuyValueCardAdapter extends BaseMultiItemQuickAdapter<BuyValueCardItem, BaseViewHolder> {


    /**
     * Callbacks for the two tap targets; while no listener is set, both kinds of tap are ignored.
     */
    public interface OnCardItemClickListener {

        void onGoodsClick(GoodsBean goods);

        void onSectionClick(BuyValueCardItem item);
    }

    private Activity activity;
    private OnCardItemClickListener listener;

    public static final int spanCount = 12;
    private GridLayoutManager gridManager;

    public BuyValueCardAdapter(Activity mContext) {
        super(null);
        this.activity = mContext;
        addItemType(ItemType.PIC_TITLE.getType(), R.layout.item_card_pic_title);
        addItemType(ItemType.CARD_LIST.getType(), R.layout.item_card_good_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyValueCardItem item) {
        convertSection(helper, item);
    }

    protected void convertSection(BaseViewHolder helper, final BuyValueCardItem item) {

        int itemViewType = item.getItemType();

        // Types other than PIC_TITLE and CARD_LIST are left unbound.
        if (itemViewType == ItemType.PIC_TITLE.getType()) {

            convertPicTitle(helper, item);

        } else if (itemViewType == ItemType.CARD_LIST.getType()) {

            convertCardList(helper, item);

        }

    }


    /**
     * type is the view type key registered in the constructor and compared in convertSection; size
     * is stored and returned by getSize.
     */
    public enum ItemType {
        PIC_TITLE(1, 12), CARD_LIST(2, 6);

        private ItemType(int type, int i) {
            this.type = type;
            this.size = i;
        }

        private int type;
        private int size;

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }
    }

    private void convertPicTitle(BaseViewHolder helper, final BuyValueCardItem item) {

        ImageView imageView = helper.getView(R.id.iv_card_title);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Scales the banner height with screen width and adds a fixed 8dp. On a 1080-pixel-wide
        // screen this is 230 px plus 8dp; on a 720-pixel screen it is 230*720/1080 = 153 px plus
        // 8dp. Multiplying before dividing keeps the integer result from truncating to zero.
        layoutParams.height = 230 * ScreenUtils.getScreenWidth() / 1080 + DensityUtils2.dpToPx(8f);
        imageView.setLayoutParams(layoutParams);

        List<HomeRecommendBean> datas = (List<HomeRecommendBean>) item.getData();
        // With a null or empty list, or a null first element, no load starts and the view keeps
        // whatever it showed before.
        if (datas != null && datas.size() > 0 && datas.get(0) != null) {
            Glide.with(activity).load(datas.get(0).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.gray_divider).into(imageView);
        }

        helper.getView(R.id.iv_card_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(item);
                }
            }
        });
    }

    private void convertCardList(BaseViewHolder helper, final BuyValueCardItem item) {

        RecyclerView rv = helper.getView(R.id.rv_card_list);
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        CardGoodsAdapter adapter;

        // The inner RecyclerView is set up only once. When a recycled row is bound again, its
        // existing CardGoodsAdapter is reused, so the layout manager and the GoodsItemDecoration
        // are not added a second time, which would stack the offsets.
        if (rv.getAdapter() == null) {
            adapter = new CardGoodsAdapter(activity, null);

            GridLayoutManager manager = new GridLayoutManager(activity, 2);
            // the first item spans the whole row
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });

            rv.setLayoutManager(manager);
            rv.addItemDecoration(new GoodsItemDecoration(activity));
            rv.setAdapter(adapter);
        } else {
            adapter = (CardGoodsAdapter) rv.getAdapter();
        }

        // When the section has no data, the reused inner adapter keeps its previous list and click
        // listener.
        if (item.getData() != null) {
            adapter.setNewData((List<HomeRecommendBean>) item.getData());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CardGoodsAdapter packageAdapter = (CardGoodsAdapter) adapter;
                    // The tapped entry's extendJson is parsed again here to build the bean handed
                    // to onGoodsClick.
                    GoodsBean gb = GsonProvider.createGson().fromJson(packageAdapter.getItem(position).getExtendJson(), GoodsBean.class);
                    if (listener != null) {
                        listener.onGoodsClick(gb);
                    }
                }
            });
        }
    }

    public void setListener(OnCardItemClickListener listener) {
        this.listener = listener;
    }

    public OnCardItemClickListener getListener() {
        return listener;
    }
}
