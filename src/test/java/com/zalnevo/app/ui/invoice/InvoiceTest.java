/*
 * Covers asking for and reading an order's invoice through the UI. Orders are placed and paid
 * through MyOrdersTest helpers and ShopServer, and then the order's detail screen is opened. A row
 * of its other-information list opens InvoiceActivity or InvoiceDetailActivity. Saving an invoice
 * is checked on screen, through the toasts and the screen finishing, and on the server's order
 * detail, whose invoice type must become 4. The second test depends on a title saved for its first
 * order being offered again for its second order.
 */
package com.zalnevo.app.ui.invoice;

import static com.zalnevo.c.ui.myorder.MyOrdersTest.ORANGE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.detail;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.openDetail;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Ask for the invoice of an order (title and content), its detail, send it by mail. */
public class InvoiceTest extends ShopTest {

    /**
     * Runs before every test, so the orders placed below belong to the buyer the order helpers
     * use.
     */
    @Before
    public void logIn() {
        login(MyOrdersTest.BUYER, MyOrdersTest.BUYER_PASSWORD);
    }

    /**
     * Taps and settles together, for controls whose outcome the next line asserts.
     */
    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        settle();
    }

    /** Clicks the row of the detail's other information whose name (or value) is the text. */
    static void clickInfoRow(MyOrderDetailActivity detail, String text) {
        // Rows are searched one at a time because a RecyclerView only keeps views for positions
        // that are laid out.
        RecyclerView rows = detail.findViewById(R.id.rv_other_info);
        StringBuilder all = new StringBuilder();
        for (int k = 0; k < rows.getAdapter().getItemCount(); k++) {
            // Scrolling to the position and then calling show() lets
            // findViewHolderForAdapterPosition return that row's holder.
            rows.scrollToPosition(k);
            show();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(k);
            String name = ((TextView) row.itemView.findViewById(R.id.tv_entry_name)).getText().toString();
            String value = ((TextView) row.itemView.findViewById(R.id.tv_entry_value)).getText().toString();
            // Every row seen is recorded as name=value|, so a failed search can list what was
            // there.
            all.append(name).append('=').append(value).append('|');
            // Either the name or the value may match. The tests find some rows by their label and
            // others by the value they show.
            if (text.equals(name) || text.equals(value)) {
                tap(row.itemView);
                settle();
                return;
            }
        }
        // Reached only when no row matched. The message carries every name=value pair that was
        // read.
        throw new AssertionError("no row " + text + " in " + all);
    }

    /** From the program's start: mine tab, orders to deliver, the order's detail, its invoice rows. */
    @Test
    public void asksForTheInvoiceOfAnOrderAndSendsItByMail() {
        // Placed and paid, so the order is listed under the undelivered tab whose first row is
        // opened next.
        String id = placeOrder(true, ORANGE);
        ShopServer.payOrder(id);
        MyOrderDetailActivity detail = MyOrdersTest.openRow(MyOrdersTest.listFromTheStart(R.id.ll_undelivered), 0);
        clickInfoRow(detail, "Ask for one"); // the invoice row's value
        InvoiceActivity invoice = follow(InvoiceActivity.class);
        // Turning the invoice on selects the electronic kind shown in tv_type_2.
        click(invoice, R.id.bt_invoice_open);
        assertEquals("Electronic invoice", ((TextView) invoice.findViewById(R.id.tv_type_2)).getText().toString()); // the kind chosen and saved
        click(invoice, R.id.tv_company);
        // Confirming as a company without a title is refused with the input_invoice_head toast.
        click(invoice, R.id.btn_confirm);
        assertEquals(invoice.getString(R.string.input_invoice_head), ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.et_input_invoice_head)).setText("Zalnevo Trading");
        ((EditText) invoice.findViewById(R.id.et_identify_number)).setText("913301001234567890");
        click(invoice, R.id.btn_confirm);
        assertEquals("发票信息保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(invoice.isFinishing());
        // The server's copy of the order now records invoice type 4.
        assertEquals(4, detail(id).getInvoiceType());

        // The same detail screen now has a row that opens the electronic invoice's detail, which
        // holds one invoice.
        clickInfoRow(detail, "查看电子发票");
        InvoiceDetailActivity electronic = follow(InvoiceDetailActivity.class);
        assertEquals(1, ((RecyclerView) electronic.findViewById(R.id.rv_invoice)).getAdapter().getItemCount());
        click(electronic, R.id.btn_send);
        DialogFragment mail = (DialogFragment) electronic.getSupportFragmentManager().findFragmentByTag("send_2_mail");
        EditText address = mail.getDialog().findViewById(R.id.et_mail);
        // An address without @ is refused by a toast. The well-formed address that follows is
        // accepted and sent.
        address.setText("lin.example.com");
        tap(mail.getDialog().findViewById(R.id.tv_btn_send));
        settle();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        address.setText("lin@example.com");
        tap(mail.getDialog().findViewById(R.id.tv_btn_send));
        settle();
        assertEquals(electronic.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the invoice of a paid order from its detail, with the invoice switched on, for a company. */
    static InvoiceActivity openCompanyInvoice(MyOrderDetailActivity detail) {
        // Matched by the row's name, which clickInfoRow accepts just as it accepts a value.
        clickInfoRow(detail, "发票类型");
        InvoiceActivity invoice = follow(InvoiceActivity.class);
        click(invoice, R.id.bt_invoice_open);
        click(invoice, R.id.tv_company);
        return invoice;
    }

    @Test
    public void theTitleOfAnEarlierInvoiceIsChosenAgain() {
        String first = placeOrder(true, ORANGE);
        ShopServer.payOrder(first);
        InvoiceActivity invoice = openCompanyInvoice(openDetail(first));
        ((EditText) invoice.findViewById(R.id.et_input_invoice_head)).setText("Zalnevo Trading");
        ((EditText) invoice.findViewById(R.id.et_identify_number)).setText("913301001234567890");
        click(invoice, R.id.btn_confirm);

        String second = placeOrder(true, ORANGE);
        ShopServer.payOrder(second);
        invoice = openCompanyInvoice(openDetail(second));
        // Focusing the title field must make the list of earlier titles visible, as the next lines
        // check.
        invoice.findViewById(R.id.et_input_invoice_head).requestFocus();
        ListView titles = invoice.findViewById(R.id.lv_invoice_title);
        assertEquals(android.view.View.VISIBLE, titles.getVisibility());
        show();
        // Picking the earlier title also fills in its identification number, which is checked on
        // the next line.
        tap(titles.getChildAt(0)); // the title row the list shows
        assertEquals("913301001234567890", ((EditText) invoice.findViewById(R.id.et_identify_number)).getText().toString());
        RecyclerView contents = invoice.findViewById(R.id.rv_invoice_content);
        // Position 1 of the content list is the entry whose text is checked after the tap.
        TextView category = contents.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_content);
        tap(category);
        // the list draws the choice on its next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("goods category", category.getText().toString());
        assertTrue(contents.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_content).isSelected());
        click(invoice, R.id.btn_confirm);
        assertTrue(invoice.isFinishing());
        // The second order, saved with the reused title, records the same invoice type 4.
        assertEquals(4, detail(second).getInvoiceType());
    }
}
