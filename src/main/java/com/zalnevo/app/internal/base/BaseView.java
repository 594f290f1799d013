/*
 * Screen operations: loading indicator, toast by text or resource id, closing, and context access.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;

public interface BaseView {

  void showLoadingView(boolean show);
  void showToast(String text);
  void showToast(int resId);
  void finish();
  Context getContext();
}
