/*
 * Walks the categories flow through Robolectric with HTTP pointed by Screens.useStub. The grid is
 * started with its last row laid out first; a category with subcategories leads through them to
 * its orders and an order's page, and one without subcategories goes straight to its orders.
 * Titles, row texts and the loaded url are checked along the way. Two tests cover ordering:
 * returning to the orders screen while its load is held, and an earlier subcategory choice being
 * ignored by a category without subcategories.
 */
package com.dradezo.credaikerala;

import static com.dradezo.credaikerala.Screens.await;
import static com.dradezo.credaikerala.Screens.next;
import static com.dradezo.credaikerala.Screens.rows;
import static com.dradezo.credaikerala.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.dradezo.credaikerala.Activity.CategoryActivity;
import com.dradezo.credaikerala.Activity.OrdersActivity;
import com.dradezo.credaikerala.Activity.Order_ViewActivity;
import com.dradezo.credaikerala.Activity.SubCategoryactivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Categories, subcategories, orders and the order view. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    CategoryActivity categories;
    List<View> categoryRows;

    @Before
    public void openCategories() throws Exception {
        Screens.useStub();
        // As on a phone turned with the grid scrolled down: its last row comes back first.
        categories = Screens.startAt(CategoryActivity.class, R.id.recyclerView_List, 2);
        categoryRows = rows(categories, R.id.recyclerView_List);
    }

    @Test
    public void categoryWithSubcategoriesLeadsThroughItsOrdersToTheOrderView() {
        assertEquals(Arrays.asList("Building Rules", "Real Estate Regulation", "Environment"),
                texts(categoryRows, R.id.textView_categoryRow));

        // Row 0, Building Rules, has subcategories, so the tap opens SubCategoryactivity titled
        // with the category name in upper case.
        categoryRows.get(0).performClick();
        SubCategoryactivity subcategories = next(categories, SubCategoryactivity.class);
        assertEquals("BUILDING RULES", subcategories.getTitle().toString());
        List<View> subcategoryRows = rows(subcategories, R.id.recyclerView_Sub_CategoryList);
        assertEquals(Arrays.asList("Municipality Building Rules", "Panchayat Building Rules"),
                texts(subcategoryRows, R.id.textView_sub_categoryRow));

        subcategoryRows.get(0).performClick();
        // Held before the orders screen starts so its load waits; runLoads then lays out row 1
        // first, as a turned screen would.
        Screens.holdLoads();
        OrdersActivity orders = next(subcategories, OrdersActivity.class);
        Screens.runLoads(orders, R.id.recyclerView_Order_List, 1);
        assertEquals("Municipality Building Rules", orders.getTitle().toString());
        List<View> orderRows = rows(orders, R.id.recyclerView_Order_List);
        // Ids number the rows from 1 with a trailing dot.
        assertEquals(Arrays.asList("1.", "2."), texts(orderRows, R.id.tv_order_id));
        assertEquals(Arrays.asList("Municipality Building Rules amendment 2019", "Fire safety norms for high rises"),
                texts(orderRows, R.id.tv_order_text));

        // The second order's url, stored by the tap, is what the order view loads.
        orderRows.get(1).performClick();
        Order_ViewActivity view = next(orders, Order_ViewActivity.class);
        assertEquals("http://members-portal.example/orders/kmbr-fire.pdf",
                shadowOf((WebView) view.findViewById(R.id.webView_KeralaChapters)).getLastLoadedUrl());
    }

    @Test
    public void categoryWithoutSubcategoriesListsAllItsOrders() {
        categoryRows.get(1).performClick();
        OrdersActivity orders = next(categories, OrdersActivity.class);
        // Row 1 has no subcategories: the tap skips the subcategory screen, and the orders carry
        // the category name in upper case.
        assertEquals("REAL ESTATE REGULATION", orders.getTitle().toString());
        assertEquals(Arrays.asList("Registration of real estate projects", "Quarterly progress reports"),
                texts(rows(orders, R.id.recyclerView_Order_List), R.id.tv_order_text));
    }

    @Test
    public void returnToOrdersWhileTheyLoadLeavesNoDialogUp() {
        categoryRows.get(1).performClick();
        // Waits only for the intent, not next, so the test can drive the orders screen's lifecycle
        // itself.
        await(() -> shadowOf(categories).peekNextStartedActivity() != null);
        Screens.holdLoads();
        ActivityController<OrdersActivity> orders =
                Robolectric.buildActivity(OrdersActivity.class, shadowOf(categories).getNextStartedActivity()).setup();
        // A stop and restart while the first load is held runs onStart again; afterwards the held
        // loads run from row 0, and the test expects two rows and no dialog still showing.
        orders.pause().stop().restart().start().resume();
        Screens.runLoads(orders.get(), R.id.recyclerView_Order_List, 0);
        assertEquals(2, rows(orders.get(), R.id.recyclerView_Order_List).size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void earlierSubcategoryDoesNotNarrowACategoryWithoutSubcategories() {
        // Choosing a subcategory of category 0 first leaves it in the session, and category 1 must
        // still list both of its own orders.
        categoryRows.get(0).performClick();
        SubCategoryactivity subcategories = next(categories, SubCategoryactivity.class);
        rows(subcategories, R.id.recyclerView_Sub_CategoryList).get(1).performClick();
        next(subcategories, OrdersActivity.class);

        categoryRows.get(1).performClick();
        OrdersActivity orders = next(categories, OrdersActivity.class);
        assertEquals("REAL ESTATE REGULATION", orders.getTitle().toString());
        assertEquals(2, rows(orders, R.id.recyclerView_Order_List).size());
    }
}
