/*
 * Robolectric tests drive the buyer's cancel and return screens end to end against the test
 * ShopServer. Each test places and pays an order through the MyOrdersTest helpers, fills in and
 * commits the cancel or return form, then follows the result, progress and record screens with
 * follow(). Every test starts logged in as the MyOrdersTest buyer with camera and storage
 * permissions granted. The helpers click a view and then settle(), so each click is handled before
 * the next one. What the screens sent is checked by reading the server's state back through the
 * app's own models: refund() for refunds and detail() for orders.
 */
package com.zalnevo.c.ui.order_reverse;

import static com.zalnevo.c.ui.myorder.MyOrdersTest.APPLE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.CHEESE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.ORANGE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.answerRight;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.clickButton;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.detail;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.openDetail;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.ui.order_reverse.apply_for_refund.ApplyForRefundActivity;
import com.zalnevo.c.ui.order_reverse.apply_record.ApplyRecordActivity;
import com.zalnevo.c.ui.order_reverse.cancle_order.CancleOrderActivity;
import com.zalnevo.c.ui.order_reverse.refund_full_details.RefundFullDetailsActivity;
import com.zalnevo.c.ui.order_reverse.refund_result.RefundResultActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info.RefundInfoFragment;
import com.zalnevo.test.ShopTest;

import org.junit.Before;
import org.junit.Test;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Cancel a paid order, return goods, the refund's progress and details, its records, cancel a refund. */
public class RefundTest extends ShopTest {

    /**
     * Runs before every test, so each test starts with a buyer session already open.
     */
    @Before
    public void logIn() {
        login(MyOrdersTest.BUYER, MyOrdersTest.BUYER_PASSWORD);
        // Granted on the Robolectric application before any screen opens, so screens that check
        // these two permissions find them already granted.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fetches a refund from the server through the app's RefundModel and returns what
     * Answer.await() yields once the model's callback has answered. The tests compare this bean
     * with what the form submitted.
     */
    static RefundDetailsBean refund(String id) {
        Answer<RefundDetailsBean> answer = new Answer<>();
        new RefundModel().getRefundDetails(id, answer);
        return answer.await();
    }

    /** Picks the first reason of the reason dialog. */
    static void pickFirstReason(Activity screen) {
        // Opens the reason dialog. The click settles first, so the dialog fragment is already
        // added when it is looked up below.
        click(screen, R.id.rl_refund_reson);
        // The cast assumes the screen is a support FragmentActivity. The dialog is found only by
        // the tag reason_dialog, so if it is not showing, dialog is null and getDialog() throws.
        DialogFragment dialog = (DialogFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("reason_dialog");
        RecyclerView reasons = dialog.getDialog().findViewById(R.id.rv_refund_reson);
        // Row 0 must already be laid out, or findViewByPosition returns null. The tests expect
        // this first reason to read "quality problem".
        tap(reasons.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_reason));
        // The chosen reason only reaches the screen once the dialog's confirm view is tapped.
        // settle() then lets the screen update its reason text.
        tap(dialog.getDialog().findViewById(R.id.tv_sure));
        settle();
    }

    /** Clicks a view of a screen and lets the screen settle (the app's click handlers take one click a frame). */
    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        settle();
    }

    /** The tip and the names of the refund's steps, as the phone shows them once it has drawn the progress (Robolectric draws no frame). */
    static String steps(RefundFullDetailsActivity progress) {
        // Drawing the decor view onto a throwaway ARGB_8888 bitmap of the window's own size runs
        // the views' draw code. show() is then called, and only after that are the step texts
        // collected.
        View screen = progress.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        show();
        ArrayList<String> shown = new ArrayList<>();
        // CartTest.texts gathers the texts under the step view into shown, in order. The list's
        // toString gives strings such as "[waiting for the store's review, Apply, Review, Refund,
        // Done]", which the tests compare.
        CartTest.texts(progress.findViewById(R.id.refund_step_view), shown);
        return shown.toString();
    }

    /** From the program's start: mine tab, orders to deliver, the order's detail, cancel it. */
    @Test
    public void cancelsAPaidOrderAndFollowsItsRefund() {
        // Paying the order on the server makes it an undelivered order, which the list opened
        // below shows.
        String id = placeOrder(true, ORANGE);
        ShopServer.payOrder(id);
        // Opens row 0 of the undelivered list reached from the program's start, so the newly paid
        // order must be the first row.
        MyOrderDetailActivity detail = MyOrdersTest.openRow(MyOrdersTest.listFromTheStart(R.id.ll_undelivered), 0);
        clickButton((ViewGroup) detail.findViewById(R.id.ll_btns), "取消订单");
        CancleOrderActivity cancel = follow(CancleOrderActivity.class);

        // Committing with no reason chosen is refused with a toast. Further down, a description of
        // fewer than five characters is refused too: "late" has only four.
        click(cancel, R.id.tv_btn_commit);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        pickFirstReason(cancel);
        assertEquals("quality problem", ((TextView) cancel.findViewById(R.id.tv_refund_reson)).getText().toString());
        EditText why = cancel.findViewById(R.id.et_question_dec);
        why.setText("late");
        click(cancel, R.id.tv_btn_commit);
        assertEquals("问题描述至少需要5个字", ShadowToast.getTextOfLatestToast());
        why.setText("it came too late");
        click(cancel, R.id.tv_btn_commit);
        // The order's status is read back from the server right after the commit; 115 is the code
        // this flow leaves on the order.
        assertEquals(115, detail(id).getOrderStatus());

        RefundResultActivity result = follow(RefundResultActivity.class);
        click(result, R.id.tv_progress_query);
        RefundFullDetailsActivity progress = follow(RefundFullDetailsActivity.class);
        // The refund id reaches the progress screen as an intent extra. It is read back here both
        // to fetch the refund and to check the code line.
        String refundId = progress.getIntent().getStringExtra(RefundFullDetailsActivity.EXTRA_REFUND_INFO_ID);
        RefundDetailsBean refund = refund(refundId);
        assertEquals("quality problem", refund.getApplicationReasonName());
        assertEquals("it came too late", refund.getRemarks());
        assertEquals("退款单号 " + refundId, ((TextView) progress.findViewById(R.id.tv_refund_code)).getText().toString());
        assertEquals("[waiting for the store's review, Apply, Review, Refund, Done]", steps(progress));

        // Cancelling the refund goes through a dialog tagged cancle_dialog, which answerRight
        // answers before the refund is read again.
        click(progress, R.id.tv_cancle_btn);
        answerRight(progress, "cancle_dialog");
        assertEquals(115, refund(refundId).getCurrentState()); // withdrawn, in the app's codes
        // Redrawing the progress shows the new path: the steps now end in Closed, where before
        // they ended in Refund and Done.
        assertEquals("[cancelled by the member, Apply, Review, Closed]", steps(progress));
        assertEquals("退款进度", String.valueOf(((TabLayout) progress.findViewById(R.id.tab_layout)).getTabAt(0).getText()));
    }

    /** A paid order cancelled from its row of my orders is an application of the cancel type, as its result says. */
    @Test
    public void aPaidOrderCancelledFromTheListIsACancelApplication() {
        String id = placeOrder(true, ORANGE);
        ShopServer.payOrder(id);
        MyOrderListActivity list = MyOrdersTest.openList(0);
        // Cancels from the list row's bottom buttons instead of from the detail screen. The button
        // is found by its label.
        clickButton((ViewGroup) MyOrdersTest.row(list, 0).findViewById(R.id.ll_bottom_btn), "取消订单");
        CancleOrderActivity cancel = follow(CancleOrderActivity.class);
        pickFirstReason(cancel);
        ((EditText) cancel.findViewById(R.id.et_question_dec)).setText("ordered twice");
        click(cancel, R.id.tv_btn_commit);
        RecyclerView rows = follow(RefundResultActivity.class).findViewById(R.id.rv_refund_info);
        // The result screen's first info row holds the application's type, compared with the app's
        // cancle_order string.
        assertEquals(cancel.getString(R.string.cancle_order), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_entry_value)).getText().toString());
    }

    /** A received order: paid, then its receipt confirmed through the app's order model. */
    public static String receivedOrder(String[]... goods) {
        String id = placeOrder(true, goods);
        ShopServer.payOrder(id);
        Answer<String> answer = new Answer<>();
        // confirmReceived needs the order's store id, which is read from the order detail on the
        // server. The anonymous callback forwards both outcomes to answer, so await() below
        // returns only once the server has answered.
        new OrderModel().confirmReceived(id, detail(id).getOrderStoreId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                answer.onSuccess(message);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                answer.onError(code, msg, e);
            }
        });
        answer.await();
        // Returned only after the confirm has answered, so callers see the order in its received
        // state.
        return id;
    }

    /** Clicks the return button of a goods row of the order detail. */
    static ApplyForRefundActivity returnGoods(MyOrderDetailActivity detail, int goods) {
        // The detail list holds one child per store. Only the first store's goods lines are
        // searched, so the goods index counts within that store.
        ListView stores = detail.findViewById(R.id.listview);
        ViewGroup lines = stores.getChildAt(0).findViewById(R.id.ll_goods);
        tap(lines.getChildAt(goods).findViewById(R.id.tv_refund_btn));
        return follow(ApplyForRefundActivity.class);
    }

    /** A photo chosen in the picker the screen opens. */
    static void choosePhoto(Activity screen) throws IOException {
        // The click starts the picker for a result. No picker runs, so the result is fed back by
        // hand below.
        click(screen, R.id.iv_add_photo);
        // The picker's intent is kept so the result can be delivered against it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The same start is also queued as a plain started activity. Taking it off here means the
        // next started activity read later is the result screen, not the picker.
        shadowOf(screen).getNextStartedActivity();
        // A real 40x30 JPEG is written to a temp file, since the screen compresses and sends the
        // photo.
        File photo = File.createTempFile("receipt", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // The chosen paths come back under SELECTED_PHOTOS with RESULT_OK, in the same shape the
        // picker returns them.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        settle();
    }

    /** Applies for the return of a goods row of an order with a reason, a description and a photo. */
    static void applyForReturn(String orderId, int goods, String why) throws IOException {
        // Opens the order's detail afresh each time, so the helper can be called once for each
        // goods row of the same order.
        ApplyForRefundActivity apply = returnGoods(openDetail(orderId), goods);
        pickFirstReason(apply);
        ((EditText) apply.findViewById(R.id.et_question_dec)).setText(why);
        choosePhoto(apply);
        click(apply, R.id.tv_btn_commit);
        // the photo is compressed on a worker thread, then sent, then the application
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        follow(RefundResultActivity.class);
    }

    @Test
    public void returnsGoodsOfAReceivedOrderWithAPhoto() throws IOException {
        String id = receivedOrder(APPLE);
        ApplyForRefundActivity apply = returnGoods(openDetail(id), 0);
        // This order's goods are collected at the door, and the tip line shows the charge as
        // ¥0.00.
        assertEquals("A courier picks the goods up at your door (charge ¥0.00)", ((TextView) apply.findViewById(R.id.tv_info_line_1)).getText().toString());
        pickFirstReason(apply);
        ((EditText) apply.findViewById(R.id.et_question_dec)).setText("bad");
        click(apply, R.id.tv_btn_commit);
        // The toast is the question_dec_toast string filled with 5, the minimum length. "bad" has
        // only three characters.
        assertEquals(apply.getString(R.string.question_dec_toast, 5), ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_question_dec)).setText("the apples were bruised");
        click(apply, R.id.tv_btn_commit);
        // With a long enough description but no photo, the commit is refused again.
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());

        applyForReturn(id, 0, "the apples were bruised");
        // The id of the order's first return is used as the refund id.
        RefundDetailsBean refund = refund(String.valueOf(detail(id).getOrderReturnList().get(0).getReturnId()));
        assertEquals("the apples were bruised", refund.getRemarks());
        assertTrue(refund.getAttachment().startsWith(server.baseUrl() + "uploads/refund-")); // a picture's address
        // Exactly one unit of the goods row was returned.
        assertEquals(1, refund.getDetailOutputList().get(0).getRefundGoodsCount());
    }

    /** A cross-border order's goods go back to their seller by express, the one way offered: its tip sits under it. */
    @Test
    public void returnsGoodsOfACrossBorderOrderToItsSeller() {
        ApplyForRefundActivity apply = returnGoods(openDetail(receivedOrder(CHEESE)), 0);
        // show() comes before reading the layout, since getTop and getBottom only hold positions
        // once the views are laid out.
        show();
        TextView tip = apply.findViewById(R.id.tv_info_line_1);
        assertEquals("Send the goods back by express once the seller agrees", tip.getText().toString());
        assertTrue(tip.getTop() >= apply.findViewById(R.id.rl_send_shop).getBottom()); // it lay on the way's button
    }

    @Test
    public void listsTheApplicationsOfAnOrder() throws IOException {
        // Two goods rows, each returned separately, give two applications for the same order.
        String id = receivedOrder(APPLE, ORANGE);
        applyForReturn(id, 0, "not what I ordered");
        applyForReturn(id, 1, "not what I ordered");
        MyOrderDetailActivity detail = openDetail(id);
        // The detail's refund row opens the list of this order's applications.
        click(detail, R.id.rl_refund);
        ApplyRecordActivity records = follow(ApplyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the first record opens its progress screen, whose code line starts with the
        // refund-number label.
        tap(list.getLayoutManager().findViewByPosition(0));
        RefundFullDetailsActivity progress = follow(RefundFullDetailsActivity.class);
        assertTrue(((TextView) progress.findViewById(R.id.tv_refund_code)).getText().toString().startsWith("退款单号 "));
    }

    /** The refund's goods show the price paid a unit; the cancellation withdrawn, the paid order waits for delivery again. */
    @Test
    public void aWithdrawnCancellationPutsThePaidOrderBack() {
        String id = placeOrder(true, APPLE); // on the flash sale: 9.90
        ShopServer.payOrder(id);
        clickButton((ViewGroup) openDetail(id).findViewById(R.id.ll_btns), "取消订单");
        CancleOrderActivity cancel = follow(CancleOrderActivity.class);
        pickFirstReason(cancel);
        ((EditText) cancel.findViewById(R.id.et_question_dec)).setText("ordered the wrong size");
        click(cancel, R.id.tv_btn_commit);
        click(follow(RefundResultActivity.class), R.id.tv_progress_query);
        RefundFullDetailsActivity progress = follow(RefundFullDetailsActivity.class);
        // The TabLayout's child 0 is its strip of tab views. The strip's child 1 is the second
        // tab.
        tap(((ViewGroup) ((TabLayout) progress.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1)); // the refund's details
        show();
        ArrayList<String> shown = new ArrayList<>();
        // fragment() finds the RefundInfoFragment hosted by the progress screen. Its texts must
        // include the unit price paid, ¥9.90 a bag.
        CartTest.texts(fragment(progress, RefundInfoFragment.class).getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("¥9.90/bag"));
        assertFalse(fragment(progress, RefundInfoFragment.class).getView().findViewById(R.id.ll_refund_type).isShown()); // no refund way to show

        click(progress, R.id.tv_cancle_btn);
        answerRight(progress, "cancle_dialog");
        // After the withdrawal the order's status is 41 again, the status of a paid order waiting
        // for delivery.
        assertEquals(41, detail(id).getOrderStatus());
    }
}
