/*
 * Robolectric tests that walk the catalog against a local shop server, which is started and
 * stopped around each test, without signing in. Each step uses open to wait for a list's rows, tap
 * one and take the intent it starts. target checks where that intent goes, and the next screen is
 * built from the same intent, so the extras checked are the ones that screen really receives.
 */
package com.velbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevio.home.activities.CategoryActivity;
import com.velbevio.home.activities.MainActivity;
import com.velbevio.home.activities.ProductActivity;
import com.velbevio.home.activities.SubCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shop.ShopServer;

/** Catalog: the category lists, a category's sub-categories and the products of either. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categoriesLeadThroughSubCategoriesToTheirProducts() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Four categories; row 0 is Vegetables, id "1", which has sub-categories and so leads to
        // SubCategoryActivity.
        Intent vegetables = open(categories, R.id.recyclerCategory, 4, 0);
        assertEquals(List.of(SubCategoryActivity.class.getName(), "1", "Vegetables"), target(vegetables));

        SubCategoryActivity subCategories = Robolectric.buildActivity(SubCategoryActivity.class, vegetables).setup().get();
        // Row 1 is Root Vegetables. The intent keeps category id "1", puts the sub-category's name
        // in cat_name and adds its id in sub_cat_id.
        Intent roots = open(subCategories, R.id.recyclerSubCategory, 2, 1);
        assertEquals(List.of(ProductActivity.class.getName(), "1", "Root Vegetables"), target(roots));
        assertEquals("102", roots.getStringExtra("sub_cat_id"));

        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, roots).setup().get();
        RecyclerView list = products.findViewById(R.id.recyclerProduct);
        TestSupport.await(() -> list.getChildCount() == 2);
        List<String> shown = AppRun.texts(products.getWindow().getDecorView());
        // Potato and Carrot belong to Root Vegetables, and Spinach, also a vegetable, must not
        // appear; the shown texts serve as the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("Root Vegetables", "Potato", "Carrot")) && !shown.contains("Spinach"));
    }

    @Test
    public void theProductsTabOpensTheProductsOfACategoryWithoutSubCategoriesAndNoneShowsNoProduct() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.tab(main, "Products");
        // Row 3 is Staples, id "4", which has no sub-categories and so goes straight to
        // ProductActivity; the tab also shows the category's description.
        Intent staples = open(main, R.id.recycler_category, 4, 3);
        assertTrue(AppRun.texts(main.findViewById(R.id.container)).contains("Rice, pulses and flour"));
        assertEquals(List.of(ProductActivity.class.getName(), "4", "Staples"), target(staples));

        // Reuses the intent with cat_id replaced by "99", a category with no products, so the
        // screen must show its no-product view.
        ProductActivity none = Robolectric.buildActivity(ProductActivity.class, staples.putExtra("cat_id", "99")).setup().get();
        TestSupport.await(() -> none.findViewById(R.id.noProduct).getVisibility() == View.VISIBLE);
    }

    private static List<String> target(Intent intent) {
        // Class name, cat_id and cat_name, compared as one list.
        return List.of(intent.getComponent().getClassName(), intent.getStringExtra("cat_id"), intent.getStringExtra("cat_name"));
    }

    /** Waits for the list's rows and taps the one at position; returns the intent it starts. */
    private static Intent open(Activity activity, int list, int rows, int position) {
        // Looks the list up on each check because it may not exist yet; the exact row count makes
        // sure every row is bound before the tap.
        TestSupport.await(() -> activity.findViewById(list) != null && ((RecyclerView) activity.findViewById(list)).getChildCount() == rows);
        ((RecyclerView) activity.findViewById(list)).getChildAt(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
