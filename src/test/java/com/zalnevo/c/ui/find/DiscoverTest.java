package com.zalnevo.c.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DiscoverTest extends ShopTest {

    @Test
    public void seasonalFeed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        settle();
        RecyclerView list = host.findViewById(R.id.rv_mostin);
        System.out.println("ITEMS " + list.getAdapter().getItemCount());
        System.out.println("NAME " + ((TextView) host.findViewById(R.id.tv_content_name)).getText());
    }
}
