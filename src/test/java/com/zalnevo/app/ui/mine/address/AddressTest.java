/*
 * Tests the member's address book screens against the test server. AddressManageActivity lists the
 * addresses, AddressEditActivity adds or changes one, and AddressSelectionActivity with
 * MapLocationActivity picks its place. Each activity is built directly from the Intent the
 * previous screen started, and results are handed back by receiveResult. A picked place therefore
 * travels from search to map to edit, and a saved address makes the list reload. The last test
 * sets the shared cart delivery address and clears it in finally.
 */
package com.zalnevo.app.ui.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.mine.address.remove.AddressSelectionActivity;
import com.zalnevo.c.ui.mine.address.remove.MapLocationActivity;
import com.zalnevo.test.ShopTest;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The member's addresses, from the address list of the Mine tab (in name order: the first adds one). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AddressTest extends ShopTest {

    /**
     * Starts from MainActivity so the path through the mine tab's first service is tested too.
     */
    @Test
    public void addsAnAddressPickedOnTheMap() {
        login(MOBILE, PASSWORD);
        // the first service of the mine tab, the addresses
        MainActivity main = startProgram();
        RecyclerView services = tab(main, MainActivity.TAB_MINE).getView().findViewById(R.id.rv_service_list);
        tap(row(services, 0));
        AddressManageActivity list = follow(AddressManageActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Kept to check that saving adds exactly one row.
        int count = rows.getAdapter().getItemCount();
        assertTrue(count > 0);

        tap(list.findViewById(R.id.rl_no_addr_title));
        Intent open = shadowOf(list).getNextStartedActivity();
        // Built from the started Intent, so the edit screen gets the extras the list put in it.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("Wu");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000002");
        ((EditText) edit.findViewById(R.id.et_door_num)).setText("Room 5");
        // Name, phone and door number alone leave confirm disabled while no place is picked.
        assertFalse(edit.findViewById(R.id.btn_confirm).isEnabled());

        tap(edit.findViewById(R.id.ll_location));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        AddressSelectionActivity map = Robolectric.buildActivity(AddressSelectionActivity.class, pick).setup().get();
        settle();
        ListView places = map.findViewById(R.id.addressList);
        press(row(places, 0));
        // The map screen's result is handed to the edit screen by hand, as the system would on
        // return.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        settle();
        assertFalse(((TextView) edit.findViewById(R.id.tv_location)).getText().toString().isEmpty());

        tap(edit.findViewById(R.id.btn_confirm));
        settle();
        assertTrue(edit.isFinishing());
        // The list reloads when the edit screen's result arrives, so it shows one more row.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        settle();
        assertEquals(count + 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void editsMakesDefaultAndDeletes() {
        login(MOBILE, PASSWORD);
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        int count = rows.getAdapter().getItemCount();
        // the place picked on the map, then the door number
        assertEquals("浙江省杭州市上城区湖滨路No. 12, room 301", ((TextView) row(rows, 0).findViewById(R.id.tv_addr)).getText().toString());

        tap(row(rows, 0).findViewById(R.id.iv_edit));
        Intent open = shadowOf(list).getNextStartedActivity();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, open).setup().get();
        // Editing opens with the address's saved tag already selected.
        assertTrue(edit.findViewById(R.id.tv_tag_home).isSelected()); // the address's tag
        ((EditText) edit.findViewById(R.id.et_name)).setText("Lin Mei");
        tap(edit.findViewById(R.id.btn_confirm));
        settle();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        settle();
        assertEquals(count, rows.getAdapter().getItemCount());
        // Only the name changed, so the count stays the same and the first row's name now starts
        // with the new name.
        assertTrue(name(rows, 0).startsWith("Lin Mei "));

        // The last row is made the default. After the reload it is listed first.
        String last = name(rows, count - 1);
        tap(row(rows, count - 1).findViewById(R.id.ll_set_normal));
        confirm(list, "SETDEFAULT");
        assertEquals(last, name(rows, 0));

        // Deletes the first row, which is now the default. The count is checked on a freshly built
        // list.
        tap(row(rows, 0).findViewById(R.id.iv_delete));
        confirm(list, "DELETE");
        list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        settle();
        assertEquals(count - 1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void refusesAMissingPhoneOrAWrongOne() {
        login(MOBILE, PASSWORD);
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        tap(list.findViewById(R.id.rl_no_addr_title));
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("Wu");
        ((EditText) edit.findViewById(R.id.et_door_num)).setText("Room 5");
        tap(edit.findViewById(R.id.ll_location));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        AddressSelectionActivity map = Robolectric.buildActivity(AddressSelectionActivity.class, pick).setup().get();
        settle();
        // the place found by keyword from the map page this time
        tap(map.findViewById(R.id.address_search));
        Intent find = shadowOf(map).getNextStartedActivity();
        MapLocationActivity search = Robolectric.buildActivity(MapLocationActivity.class, find).setup().get();
        EditText keyword = search.findViewById(R.id.et_title_search);
        keyword.setText("西湖");
        // Simulating the keyboard's search action runs the keyword search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        press(row((ListView) search.findViewById(R.id.lv_poi), 0));
        settle();
        // Results go back in reverse order of the starts: first from search to map, then from map
        // to edit.
        shadowOf(map).receiveResult(find, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        settle();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        settle();
        assertEquals("西湖", ((TextView) edit.findViewById(R.id.tv_location)).getText().toString());
        // With the phone still empty, confirm stays disabled even after a place is picked.
        assertFalse(edit.findViewById(R.id.btn_confirm).isEnabled());

        ((EditText) edit.findViewById(R.id.et_phone)).setText("12345");
        // A five-digit phone enables confirm, but saving is refused with address_phone_invalid and
        // the screen stays open.
        tap(edit.findViewById(R.id.btn_confirm));
        settle();
        assertEquals(edit.getString(R.string.address_phone_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusesToDeleteTheAddressTheCartDeliversTo() {
        login(MOBILE, PASSWORD);
        // Loaded through the models rather than the screens. Both answers are awaited before use.
        Answer<List<AddressBean>> mine = new Answer<>();
        new AddressModel().loadAddressList(mine);
        Answer<List<GoodsStoreBean>> apples = new Answer<>();
        new GoodsModel().searchGoodsByName(1, "apple", 1, 40, apples);
        // The first apple found goes into the cart, so the cart now holds goods to deliver.
        CartManager.CART.add(GoodsConverter.toGoodsBeanList(apples.await()).get(0));
        // The first loaded address is expected to be the list's first row, which is the one tapped
        // for deletion below.
        CartDeliveryManager.MANAGER.setDeliveryAddress(mine.await().get(0)); // the first row
        try {
            AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
            settle();
            tap(row((RecyclerView) list.findViewById(R.id.recyclerview), 0).findViewById(R.id.iv_delete));
            assertEquals(list.getString(R.string.you_select_addr_cannot_delete), ShadowToast.getTextOfLatestToast());
            // The delete is refused before any confirmation: no DELETE dialog is added.
            assertNull(list.getSupportFragmentManager().findFragmentByTag("DELETE"));
        } finally {
            // Cleared in finally because CartDeliveryManager.MANAGER is shared across tests and
            // would otherwise carry this address into them.
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    private static String name(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Presses the confirm button of the dialog the list shows, then waits for the reload. */
    private static void confirm(AddressManageActivity list, String tag) {
        settle();
        // The dialog is found by the tag the list shows it under, and tv_right is the button
        // pressed to confirm.
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag(tag);
        tap(dialog.getDialog().findViewById(R.id.tv_right));
        settle();
    }
}
