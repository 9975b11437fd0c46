/*
 * Robolectric tests that drive the local-life screens against the stub server that
 * LocalLifeTestSupport starts. They cover the tab's category grid leading to a goods list with
 * paging and price sort, the search home with its hot tags and history, a shop reached from a
 * search result, and the auction entry. Each test builds its activities directly, then uses
 * TestServer.waitFor to poll until the asynchronous replies have filled the views before it clicks
 * or asserts. Screens that a click opens are taken from the Robolectric shadow's started-intent
 * queue and built with startNext or follow, so each one runs from the intent the app really
 * produced.
 */
package com.evmetro.znj.locallife;

import static com.evmetro.znj.locallife.LocalLifeTestSupport.click;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.startNext;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.locallife.twolevel.GoodsAdapter;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalLifeTabTest {
    /**
     * JUnit 4 makes a new test-class instance for every test method, so each test gets its own
     * support object, server and captured output.
     */
    private final LocalLifeTestSupport support = new LocalLifeTestSupport();

    @Before
    public void setUp() throws Exception {
        // Passing a null phone skips the login step, so every test here runs with no user logged
        // in.
        support.start(null);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void tabShowsCategoriesAndAGoodsListPagesAndSorts() throws Exception {
        // A bare FragmentActivity hosts LocalLifeFragment, so the tab can be tested without the
        // app's main screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LocalLifeFragment.newInstance()).commitNow();
        // The layout pass is repeated on every poll so that views added after the server replies
        // get measured and laid out; the wait ends once the category container holds four
        // children.
        TestServer.waitFor(() -> {
            LocalLifeTestSupport.layout(host.getWindow().getDecorView());
            ViewGroup cats = host.findViewById(R.id.local_life_categories);
            return cats != null && cats.getChildCount() == 4;
        });
        // The first category opens a goods list filtered to that category, and the wait below
        // expects three goods in it.
        click(((ViewGroup) host.findViewById(R.id.local_life_categories)).getChildAt(0));
        GoodsListActivity list = startNext(host, GoodsListActivity.class);
        PullToRefreshRecyclerView ptr = list.findViewById(R.id.ptr_goods_list);
        RecyclerView rv = ptr.getRefreshableView();
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The ad strip fills asynchronously; clicking its single ad must start a screen whose
        // goods id extra is 101.
        ViewGroup ad = list.findViewById(R.id.common_ad_view_layout);
        TestServer.waitFor(() -> ad.getChildCount() == 1);
        click(ad.getChildAt(0));
        assertEquals(101, Shadows.shadowOf(list).getNextStartedActivity().getIntExtra("intent_key_goods_id", 0));
        // The third child of the sort bar is the price sort used again below; in this filtered
        // list the wait expects the reordered first row's name to contain the given text.
        click(((ViewGroup) list.findViewById(R.id.goodlsit_sel_layout)).getChildAt(2));
        TestServer.waitFor(() -> {
            LocalLifeTestSupport.layout(list.getWindow().getDecorView());
            // rv.getChildCount counts only rows that have been laid out, which is why layout runs
            // inside this poll.
            return rv.getChildCount() == 3 && ((TextView) rv.getChildAt(0).findViewById(R.id.item_goods_name)).getText().toString().contains("年糕");
        });
        // Clicking the top row after the sort must open ProductDetailActivity for goods 103, which
        // shows the click reads the re-sorted item rather than the row's old position.
        click(rv.getChildAt(0));
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("intent_key_goods_id", 0));

        // Built with no intent extras, the list shows every goods item, starting with a first page
        // of 10.
        GoodsListActivity all = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        RecyclerView allRv = ((PullToRefreshRecyclerView) all.findViewById(R.id.ptr_goods_list)).getRefreshableView();
        TestServer.waitFor(() -> allRv.getAdapter().getItemCount() == 10);
        LocalLifeTestSupport.layout(all.getWindow().getDecorView());
        // Dragging upward from y 1500 to y 300 pulls the list's bottom to load more, and the count
        // goes from 10 to 12.
        LocalLifeTestSupport.drag(all.findViewById(R.id.ptr_goods_list), 1500, 300);
        TestServer.waitFor(() -> allRv.getAdapter().getItemCount() == 12);
        // The same adapter is kept, because sorting must refill it in place rather than swap in a
        // new one.
        GoodsAdapter byPrice = (GoodsAdapter) allRv.getAdapter();
        click(((ViewGroup) all.findViewById(R.id.goodlsit_sel_layout)).getChildAt(2));
        // Price sorting restarts at a first page of 10 and puts goods 109 first.
        TestServer.waitFor(() -> byPrice.getItemCount() == 10 && byPrice.getItem(0).id == 109);
        // Each adjacent pair is compared by its effective price, which is snapUpPrice when snapUp
        // is set and price otherwise; b.name is the failure message, so a failure names the
        // out-of-order item.
        for (int i = 1; i < 10; i++) {
            GoodsItem a = byPrice.getItem(i - 1), b = byPrice.getItem(i);
            assertTrue(b.name, (a.snapUp ? a.snapUpPrice : a.price) <= (b.snapUp ? b.snapUpPrice : b.price));
        }
    }

    @Test
    public void searchRefusesEmptyKeywordAndKeepsHistory() throws Exception {
        SearchHomeActivity a = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        ViewGroup hot = a.findViewById(R.id.search_home_taggroup);
        // The hot-tag group is filled from the server, and the test waits for four tags.
        TestServer.waitFor(() -> hot.getChildCount() == 4);
        EditText edit = a.findViewById(R.id.search_home_edit);
        // A keyword of only spaces counts as empty: a toast is shown and no activity is started.
        edit.setText("  ");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        // Clicking a hot tag starts GoodsListActivity with the tag's text in key_keyword, and also
        // records it as the first history tag.
        click(hot.getChildAt(0));
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("汤圆", i.getStringExtra("key_keyword"));
        ViewGroup history = a.findViewById(R.id.search_history_tags);
        assertEquals("汤圆", ((TextView) history.getChildAt(0)).getText().toString());
        // The clear button removes every history tag.
        click(a, R.id.search_history_clear);
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void shopFoundBySearchShowsItsHeaderAddressOnMapDialsAndShares() throws Exception {
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.search_home_taggroup);
        TestServer.waitFor(() -> hot.getChildCount() == 4);
        // The type popup is driven through its shadow's listener; choosing item id 1 reloads the
        // hot tags, which then number two.
        click(search, R.id.search_home_type_tv);
        PopupMenu types = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(types).getOnMenuItemClickListener().onMenuItemClick(types.getMenu().findItem(1));
        TestServer.waitFor(() -> hot.getChildCount() == 2);
        click(hot.getChildAt(0));
        // The tag opens Html5Activity; follow finds the shop's link on that page and returns the
        // intent that the link fires, with ShopHomeActivity resolved as its class.
        Intent open = follow(startNext(search, Html5Activity.class), "宁波老街小吃");
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, open).setup().get();
        TestServer.waitFor(() -> text(shop, R.id.shop_name_tv).equals("宁波老街小吃"));
        // The goods-count label joins its text with the shop's count of 4.
        assertEquals("全部商品4", text(shop, R.id.shop_goods_num_tv));
        click(shop, R.id.settings_iv);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 1 opens a share dialog, and picking its first entry starts an activity from
        // the application context with an extMsg extra.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        String wx = LocalLifeTestSupport.nextStarted().getStringExtra("extMsg");
        // extMsg is "0|" followed by the share url built on RetrofitManager.BASE_URL with the shop
        // id 1.
        assertEquals("0|" + RetrofitManager.BASE_URL + "gdmmShop/shareJsp?id=1", wx);
        // substring(2) drops the "0|" prefix, so the shared page itself is fetched and must name
        // the shop.
        assertTrue(LocalLifeTestSupport.fetch(wx.substring(2)).contains("宁波老街小吃"));
        // The address row opens LocationMapActivity, which shows the shop's address.
        click(shop, R.id.shop_addr_rela);
        LocationMapActivity map = startNext(shop, LocationMapActivity.class);
        assertEquals("宁波市海曙区中山西路18号", text(map, R.id.addr_tv));
        // The phone row starts ACTION_DIAL, and its data string must end with the shop's number.
        click(shop, R.id.shop_tell_rela);
        Intent dial = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().endsWith("057487000001"));
    }

    /** The auction entry opens the lot list page; a lot's link there opens its native screen. */
    @Test
    public void auctionEntryListsLotsWhoseLinksOpenTheLot() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LocalLifeFragment.newInstance()).commitNow();
        // The layout pass gives the fragment's views a size before the auction entry is clicked.
        LocalLifeTestSupport.layout(host.getWindow().getDecorView());
        click(host, R.id.local_life_auction);
        Html5Activity web = startNext(host, Html5Activity.class);
        WebView wv = web.findViewById(R.id.html5_webview);
        // The shadow WebView only records the loaded url, so the page body is fetched straight
        // from the server; it must list the ended lot.
        String page = LocalLifeTestSupport.fetch(Shadows.shadowOf(wv).getLastLoadedUrl());
        assertTrue(page, page.contains("云锦围巾（已结束）"));
        Intent open = follow(web, "金陵折扇");
        // The lot link resolves to the native AuctionRiseDetailActivity, which then loads the
        // lot's name from the server.
        assertEquals(AuctionRiseDetailActivity.class.getName(), open.getComponent().getClassName());
        AuctionRiseDetailActivity lot = Robolectric.buildActivity(AuctionRiseDetailActivity.class, open).setup().get();
        TestServer.waitFor(() -> text(lot, R.id.tv_rise_auction_name).equals("金陵折扇"));
    }

    /** Follows the link named so on the web screen's page: the screen it opens, resolved as the system would. */
    private static Intent follow(Html5Activity web, String name) throws Exception {
        WebView wv = web.findViewById(R.id.html5_webview);
        String page = LocalLifeTestSupport.fetch(Shadows.shadowOf(wv).getLastLoadedUrl());
        // The pattern matches a single-quoted href placed right before the link text; name goes in
        // unescaped, so it must contain no regex metacharacters.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href='([^']*)'>" + name).matcher(page);
        // The whole page is the failure message, which shows what was served when the link is
        // missing.
        assertTrue(page, link.find());
        // Calling the WebViewClient's shouldOverrideUrlLoading stands for a tap on the link; the
        // app's client turns the url into an activity start.
        Shadows.shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link.group(1));
        Intent open = Shadows.shadowOf(web).getNextStartedActivity();
        // The fired intent may name no class, so resolveActivity finds the activity the manifest
        // registers for it, and setClassName pins that class so buildActivity and class-name
        // assertions work.
        android.content.pm.ResolveInfo target = web.getPackageManager().resolveActivity(open, 0);
        return open.setClassName(web, target.activityInfo.name);
    }
}
