/*
 * Hosts a Unity player in an Android screen. onCreate builds the player, sends it the shop id,
 * environment and member id, starts its camera and adds its view. Public methods that take a
 * string load goods data through the presenter, open goods or web pages, hide the loading gif or
 * close the screen. Lifecycle, focus, configuration, key and touch events go to the player, and
 * closing runs through a FINISH_SCAN event that this activity also receives.
 */
package com.zalnevo.c.ui.ar;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.web.WebActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 运行AR的activity
 */

public class ArPlayActivity extends BaseMvpActivity implements ArContract.View2{
  @BindView(R.id.rl_ar)
  RelativeLayout rlAr;
  @BindView(R.id.iv_back_white)
  ImageView ivBackWhite;
  @BindView(R.id.rb_code)
  RadioButton rbCode;
  @BindView(R.id.rb_ar)
  RadioButton rbAr;
  @BindView(R.id.rg_code_ar)
  RadioGroup rgCodeAr;
  @BindView(R.id.iv_loading)
  ImageView ivLoading;
  @BindView(R.id.tv_title_badge)
  TextView tvTitleBadge;
  @BindView(R.id.iv_cart)
  ImageView ivCart;

  private ArContract.Presenter presenter;
  private MyUnityPlayer unityPlayer;
  private String goodsId,storeId;
  /**
   * Empty after a successful load, the error text after a failed one, and null before any load
   * finishes.
   */
  private String errorMsg;//请求详情结果
  /**
   * Set only by a successful load and cleared by a failed one; goGoodsDetail and getGoodsId both
   * test it.
   */
  private GoodsDetailsBean mGoodsDetailsBean = null;
  /**
   * Counts onPause calls; onResume shows the cart only when it is non-zero, so the very first
   * resume always hides it.
   */
  private int time = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //先设置一下SurfaceView的像素格式
    getWindow().setFormat(PixelFormat.RGBX_8888);

    setContentView(R.layout.activity_ar_play);
    ButterKnife.bind(this);
    // Registered here and unregistered in onDestroy, so onEvent also receives the FINISH_SCAN
    // events this activity posts.
    EventBus.getDefault().register(this);

    Glide.with(this).load(R.drawable.ic_ar_loading).asGif().into(ivLoading);

    presenter = new ArPlayPresenter(this);

    //创建并添加UntiyPlayer
    unityPlayer = new MyUnityPlayer(this);
    unityPlayer.requestFocus();

    //向unity发送商铺id
    UnityPlayer.UnitySendMessage("Camera", "GetShopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
    //向unity发送当前环境  production(正式)\test(测试)
    UnityPlayer.UnitySendMessage("Camera", "Getenvironment", "1.1.18.234".contains("beta") ? "test" : "production");
    ////向unity发送用户id
    UnityPlayer.UnitySendMessage("Camera", "GetUserId", DqgApplication.getMemberId(DqgApplication.getAppContext()));
    //通知unity启动相机
    UnityPlayer.UnitySendMessage("Camera", "cameraStart", String.valueOf(234));
    // Added after the setup messages; the environment sent is "test" only when the version literal
    // contains "beta".
    rlAr.addView(unityPlayer.getView());
  }

  @OnClick({R.id.iv_back_white, R.id.iv_cart})
  @Optional
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back_white:
        // The screen finishes in onEvent, when the posted FINISH_SCAN comes back through EventBus.
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FINISH_SCAN));
        break;
      case R.id.iv_cart:
        MainActivity.start(getContext(), 6);
        break;
    }
  }

  /**
   * 获得活动的跳转页面
   */
  public void getMarketing(String marketing) {
    // Expects at least two comma-separated parts and passes them swapped: "a,b" calls start with
    // "b" then "a", and fewer parts throw IndexOutOfBoundsException.
    List<String>  list = Arrays.asList(marketing.split(","));
    WebActivity.start(getContext(), list.get(1), list.get(0));
  }

  /**
   * 相机启动完毕后，延时隐藏loading图
   */
  public void splashStop(String str) {
    // new Handler() takes the calling thread's Looper, so the caller needs one; hideLoadView still
    // switches to the UI thread.
    Handler mHandler=new Handler();
    mHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        //此处真正执行的就是run方法中的代码
        hideLoadView();
      }
    }, 100);//100毫秒延时
  }

  public void hideLoadView(){
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(ivLoading.getVisibility() ==View.VISIBLE){
          ivLoading.setVisibility(View.GONE);
        }
      }
    });
  }

  //相机退出
  public void quit(String string) {
    finish();
  }

  /**
   * 跳转商品詳情
   */
  public void goGoodsDetail(String string){
    if(!isFastClick()) {
      // Navigates only after a successful load; otherwise Unity gets the last error text, which is
      // still null if no load has finished. Only the first SKU is used.
      if (TextUtils.isEmpty(errorMsg)&&mGoodsDetailsBean !=null) {
          // The store id and shop id are turned into strings by concatenation, and the flag passed
          // is whether the first SKU's proType equals 999.
          ActivityNavigator.openCommonGoodsTracked(ArPlayActivity.this, mGoodsDetailsBean.getGoodsId(),  mGoodsDetailsBean.getStore().getStoreId() + "" ,  mGoodsDetailsBean.getStore().getStoreType(), mGoodsDetailsBean.getShopId() + "", mGoodsDetailsBean.getSkus().get(0).getProType() == 999,mGoodsDetailsBean.getSkus().get(0).getProId());
        finish();
      } else {
        UnityPlayer.UnitySendMessage("GameObjectmessage", "message",errorMsg);
      }
    }
  }

  /**
   * 获取到goodsId后查詢商詳情
   */
  public void getGoodsId(String id) {
    // While a bean is held, new ids are ignored; a failed load nulls the bean, so a later id
    // starts a new request.
    if(mGoodsDetailsBean == null) {
      this.goodsId = id;
      presenter.loadGoodsDetail(id, "");
    }
  }

  @Override
  public void onGoodsDetailLoaded(GoodsDetailsBean bean) {
    // An empty string, not null, marks success, so goGoodsDetail's isEmpty check passes.
    errorMsg = "";
    mGoodsDetailsBean = bean;
  }

  @Override
  public void getGoodsError(String error) {
    errorMsg = error;
    mGoodsDetailsBean = null;
  }

  @Override
  public void setCartNum(int num) {

  }

  @Override
  public void onBackPressed() {
    //发送关闭扫描页面的消息
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FINISH_SCAN));
      }
    });
    super.onBackPressed();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Back is consumed by returning true without calling the base onKeyDown; the screen closes
    // when the posted FINISH_SCAN reaches onEvent.
    if (keyCode == event.KEYCODE_BACK) {
    //发送关闭扫描页面的消息
      EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FINISH_SCAN));
      result = true;
    } else {
        result = false;
    }
      return result;
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    unityPlayer.quit();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Incremented before pausing Unity, so the next onResume knows the screen has been shown
    // before.
    time++;
    unityPlayer.pause();
    overridePendingTransition(0,R.anim.anim_activity_alpha_enter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
      //判断购物车是否有物品
        if(time != 0){
          // Example: after one pause with three cart items, the icon and badge show with the text
          // "3"; an empty cart hides both.
          if (CartManager.CART.getCartCount() > 0) {
            ivCart.setVisibility(View.VISIBLE);
            tvTitleBadge.setVisibility(View.VISIBLE);
            tvTitleBadge.setText(CartManager.CART.getCartCount() + "");
          } else {
            ivCart.setVisibility(View.GONE);
            tvTitleBadge.setVisibility(View.GONE);
          }
        }else{
          ivCart.setVisibility(View.GONE);
          tvTitleBadge.setVisibility(View.GONE);
        }
      }
    });
    unityPlayer.resume();
  }

  //相机退出
  @Subscribe
  public void onEvent(EventMsg event) {
    if(event.type == EventMsg.EventType.FINISH_SCAN){
      finish();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    unityPlayer.configurationChanged(newConfig);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    unityPlayer.windowFocusChanged(hasFocus);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only ACTION_MULTIPLE key events go straight to Unity; the others take the normal dispatch
    // path, which can reach onKeyDown and onKeyUp.
    if (event.getAction() == event.ACTION_MULTIPLE)
      return unityPlayer.injectEvent(event);
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return unityPlayer.injectEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return unityPlayer.injectEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    return unityPlayer.injectEvent(event);
  }

  private Date tempDate = new Date(System.currentTimeMillis());
  /**
   * True if at most 1000 ms passed since the previous call or since construction. Each call resets
   * the timestamp, so calls 800 ms apart give true, and a call 1500 ms later gives false.
   */
  public boolean isFastClick() {
    Date newDate = new Date(System.currentTimeMillis());
    long diff = newDate.getTime() - tempDate.getTime();
    tempDate = newDate;
    return diff <= 1000;
  }

  @Override
  protected Releasable getPresenter() {
    return presenter;
  }
}
