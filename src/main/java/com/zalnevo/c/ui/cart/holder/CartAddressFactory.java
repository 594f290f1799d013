/*
 * Builds and fills the cart's address row. createViewHolder inflates the given layout without
 * attaching it to parent and wraps it in ViewHolder, whose constructor binds the annotated fields
 * by id. bind shows the address bean when there is one. Without a bean it falls back to the
 * address search record kept by DqgApplication, and without that to placeholder texts. Last, bind
 * sets a row click that reports the bean to the adapter's address listener.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;

public class CartAddressFactory implements ViewHolderFactory {
	@Override
	public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
		return new ViewHolder(inflater.inflate(layoutRes,parent,false));
	}

	public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, AddressBean> {
		@BindView(R.id.iv_right)
		ImageView ivRight;
		@BindView(R.id.tv_address_title)
		TextView tvAddressTitle;
		@BindView(R.id.tv_id_checked_tag)
		TextView tvIdCheckedTag;
		@BindView(R.id.tv_address_details)
		TextView  tvAddressDetails;
		@BindView(R.id.tv_location)
		TextView tvLocation;
		@BindView(R.id.ll_address)
		LinearLayout llAddress;
		@BindView(R.id.rl_address)
		RelativeLayout rlAddress;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);
		}

		@Override
		public void bind(CartAdapter adapter, final AddressBean bean) {
			// tvIdCheckedTag is hidden on every bind, and no code here makes it visible.
			tvIdCheckedTag.setVisibility(View.GONE);
			if (bean != null) {
				tvAddressTitle.setText(bean.getAddrName() + " " + bean.getAddrPhone());
				tvAddressDetails.setText(AddressUtils.getFullAddress(bean));
			}else {
				// A null bean falls back to the saved search record, whose title is the bare
				// address.
				AddrSearchRecordDbBean addrSearchRecord = DqgApplication.getAddrSearchRecord(itemView.getContext());
				if (addrSearchRecord != null) {
					tvAddressTitle.setText(addrSearchRecord.getAddress());
					// Province, city, district and address are joined with no separator, and empty
					// parts are skipped. For example, "A", "B", "" and "C" give "ABC".
					StringBuilder stringBuilder = new StringBuilder();
					if (!TextUtils.isEmpty(addrSearchRecord.getProvince())) {
						stringBuilder.append(addrSearchRecord.getProvince());
					}
					if (!TextUtils.isEmpty(addrSearchRecord.getCity())) {
						stringBuilder.append(addrSearchRecord.getCity());
					}
					if (!TextUtils.isEmpty(addrSearchRecord.getDistrict())) {
						stringBuilder.append(addrSearchRecord.getDistrict());
					}
					if (!TextUtils.isEmpty(addrSearchRecord.getAddress())) {
						stringBuilder.append(addrSearchRecord.getAddress());
					}
					tvAddressDetails.setText(stringBuilder.toString());
				}else {
					tvAddressTitle.setText("请添加收货地址");
					tvAddressDetails.setText("无地址");
				}
			}
			// This runs in all three cases, so a row without a bean still reports null on click.
			bindItemClick(adapter,bean);
		}

		private void bindItemClick(final CartAdapter adapter, final AddressBean bean) {
			// Setting the listener on each bind replaces the old one, so a recycled row reports
			// its current bean.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter.getAddressListener() != null){
						adapter.getAddressListener().onAddressSelected(bean);
					}
				}
			});
		}
	}
}
