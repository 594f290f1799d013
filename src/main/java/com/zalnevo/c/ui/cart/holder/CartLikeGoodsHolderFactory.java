/*
 * Builds and fills a goods card in the cart list. createViewHolder inflates through
 * BaseViewBinder's inflate helper, and bind pushes a GoodsBean into the views. It loads the cover
 * and promotion tag images via Glide, then sets the title, tag, price, struck-through original
 * price, sales unit, a right-corner tag, and which action control shows. isGroupBuy decides
 * whether the buy text replaces the cart-add icon and whether a group size is added before the
 * original price. Clicks go to the adapter's spec and goods-action listeners when these are set.
 */
package com.zalnevo.c.ui.cart.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.adapter.BaseViewBinder;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.internal.widget.SquareImageView;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;

import java.util.List;

public class CartLikeGoodsHolderFactory extends BaseViewBinder {
	@Override
	public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
		return new ViewHolder(inflate(parent, inflater, layoutRes));
	}

	public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, GoodsBean> {
		@BindView(R.id.iv_cover)
		SquareImageView ivCover;
		@BindView(R.id.iv_left_tag)
		ImageView ivLeftTag;
		@BindView(R.id.iv_right_tag)
		ImageView ivRightTag;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_status)
		TextView tvStatus;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_unit)
		TextView tvUnit;
		@BindView(R.id.iv_cart_add)
		ImageView ivCartAdd;
		@BindView(R.id.tv_cart_desc)
		TextView tvCartDesc;
		@BindView(R.id.ll_content)
		LinearLayout llContent;
		@BindView(R.id.tv_tag)
		TextView tvTag;
		@BindView(R.id.tv_spec)
		TextView tvSpec;
		@BindView(R.id.tv_origin_price)
		TextView tvOriginPrice;
		@BindView(R.id.tv_buy)
		TextView tvBuy;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setTag(Integer.valueOf(8));
		}

		@Override
		public void bind(final CartAdapter adapter, final GoodsBean bean) {
			// Loads the cover as a bitmap, with ic_default shown while loading and on failure, and
			// caches the source data on disk.
			Glide.with(itemView.getContext()).load(bean.getCoverImage()).asBitmap().error(R.drawable.ic_default).placeholder(R.drawable.ic_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivCover);
			tvTitle.setText(bean.getShortTitle());
			tvTag.setText(bean.getGoodsTag());
			tvSpec.setText(bean.getSpecName());
			bindPrice(bean);
			bindSpec(bean);
			tvUnit.setText(GoodsUtils.getSalesUnitSuffix(bean));
			// Stock decides the action controls. Above zero, tvCartDesc is hidden and tvBuy shows
			// for group buys, ivCartAdd otherwise. At zero or less, tvCartDesc shows and both are
			// hidden.
			if (bean.getGoodsStock() > 0) {
				tvCartDesc.setVisibility(View.GONE);
				if (isGroupBuy(bean)) {
					ivCartAdd.setVisibility(View.GONE);
					tvBuy.setVisibility(View.VISIBLE);
				} else {
					ivCartAdd.setVisibility(View.VISIBLE);
					tvBuy.setVisibility(View.GONE);
				}
			} else {
				tvCartDesc.setVisibility(View.VISIBLE);
				ivCartAdd.setVisibility(View.GONE);
				tvBuy.setVisibility(View.GONE);
			}
			// The cart-add click hands over this row's ivCover together with the bean.
			ivCartAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter.getGoodsSpecListener() != null) {
						adapter.getGoodsSpecListener().onGoodsClick(ivCover, bean);
					}
				}
			});
			// Only the first promotion's tag image is shown; a null or empty list hides the left
			// tag.
			List<PromotionBean> promotionList = bean.getPromotionList();
			if (promotionList != null && !promotionList.isEmpty()) {
				ivLeftTag.setVisibility(View.VISIBLE);
				Glide.with(itemView.getContext()).load(promotionList.get(0).getProTag()).into(ivLeftTag);
			} else {
				ivLeftTag.setVisibility(View.GONE);
			}

			// Member price wins over the free-tax and free-mail tags. When both of those hold, the
			// combined bybs image is used.
			if (bean.isMember()) {
				ivRightTag.setVisibility(View.VISIBLE);
				ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
			} else if (bean.isFreeTax() || bean.isFreeMail()) {
				ivRightTag.setVisibility(View.VISIBLE);
				if (bean.isFreeTax() && bean.isFreeMail()) {
					ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
				} else if (bean.isFreeTax()) {
					ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
				} else if (bean.isFreeMail()) {
					ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
				}
			} else {
				ivRightTag.setVisibility(View.GONE);
			}

			// Tapping the card reports the bean to the goods-action listener.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter.getGoodsActionListener() != null) {
						adapter.getGoodsActionListener().onGoodsPicked(bean);
					}
				}
			});
		}

		/**
		 * A goods counts as a group buy only when its promotion type equals 1821. This drives the
		 * action control and the group-size prefix.
		 */
		private boolean isGroupBuy(GoodsBean bean) {
			return bean.getProType() == 1821;
		}

		private void bindPrice(GoodsBean bean) {
			// The formatted effective price is passed into money_head2, and the money_head part of it
			// gets the smaller size.
			float effectivePrice = GoodsUtils.getEffectivePrice(bean);
			Context context = itemView.getContext();
			SpannableStringBuilder priceStr = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(effectivePrice)))
					.setSubText(context.getString(R.string.money_head))
					.setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
					.build();
			tvPrice.setText(priceStr);
		}

		/**
		 * Builds tvSpec from an optional group-size prefix and an optional struck-through original
		 * price. visible records whether anything was appended. With neither part the view is set
		 * INVISIBLE rather than GONE, so it keeps its space in the layout.
		 */
		private void bindSpec(GoodsBean bean) {
			boolean visible = false;
			float originalPrice = GoodsUtils.getOriginalPrice(bean);
			SpanUtils spanUtils = new SpanUtils();
			if (isGroupBuy(bean)) {
				List<PromotionBean> promotionList = bean.getPromotionList();
				// For group buys the first promotion must exist and carry group-buy output, or
				// this line throws.
				int needJoinCount = promotionList.get(0).getGroupBuyResultOutput().getNeedJoinCount();
				// For example, a count of 3 gives "3人团" plus two spaces in dark gray, followed by
				// the original price when there is one.
				spanUtils.append(needJoinCount + "人团" + "  ")
						.setForegroundColor(ContextCompat.getColor(tvSpec.getContext(), R.color.gray_dark));
				visible = true;
			}
			// An original price of exactly 0 means none is shown. Any other value is shown as "¥"
			// plus the formatted price, in light gray with a strikethrough.
			if (originalPrice != 0) {
				tvSpec.setVisibility(View.VISIBLE);
				spanUtils.append("¥" + PriceFormatter.format(originalPrice))
						.setForegroundColor(ContextCompat.getColor(tvSpec.getContext(), R.color.gray_light))
						.setStrikethrough();
				visible = true;
			}
			SpannableStringBuilder spannableString = spanUtils.build();
			tvSpec.setText(spannableString);
			if (visible){
				tvSpec.setVisibility(View.VISIBLE);
			}else {
				tvSpec.setVisibility(View.INVISIBLE);
			}
		}
	}
}
