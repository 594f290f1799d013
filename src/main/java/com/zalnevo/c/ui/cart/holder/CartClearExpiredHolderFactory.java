/*
 * Creates the cart row holding the tvClear text. The layout is inflated without attaching it to
 * parent, and the fields are bound by id. bind does nothing but set a click on tvClear.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;

public class CartClearExpiredHolderFactory implements ViewHolderFactory {
	@Override
	public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
		return new ViewHolder(inflater.inflate(layoutRes, parent, false));
	}

	/**
	 * The item is typed Object and is never read; only the adapter is used.
	 */
	public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, Object> {
		@BindView(R.id.tv_clear)
		TextView tvClear;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@Override
		public void bind(final CartAdapter adapter, Object item) {
			bindClearListener(adapter);
		}

		private void bindClearListener(final CartAdapter adapter) {
			tvClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping tvClear calls the adapter's load-more listener, and does nothing
					// while no listener is set.
					if (adapter.getLoadMoreListener() != null) {
						adapter.getLoadMoreListener().onLoadMore();
					}
				}
			});

		}
	}
}
