/*
 * Exercises the Mine tab, settings, user pages, private chat, profile editing and system messages
 * against the test server. Each test starts the server and clears login state and cookies, so it
 * begins logged out and calls login() itself when it needs a user. Fragments are hosted in a bare
 * FragmentActivity and committed with commitNow so their views exist at once. Activities started
 * by a click are read from the shadow's started-intent queue and, where the flow continues, built
 * from that same intent. Server state carries across screens within a test, which is how follows,
 * shields, names and cleared messages are checked on freshly built screens.
 */
package com.evmetro.znj.mine.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageFragment;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.settings.SettingsActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.home.HomePersonalFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the login and the cookies makes each test start logged out, whatever earlier
        // tests did.
        server = TestServer.start();
        LoginManager.clear();
        RetrofitManager.getInstance().clearCookies();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Performs the click, then idles the main looper so posted work has run before the caller
     * asserts.
     */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the text of the view with that id under root; a view that is not a TextView fails the
     * cast.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Logs in with fixed credentials and blocks until the server answers.
     */
    static void login() {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
    }

    /**
     * Opens the user page for uid, passed as the KEY_UID extra.
     */
    static MyPageActivity page(int uid) {
        return Robolectric.buildActivity(MyPageActivity.class, new Intent().putExtra(MyPageActivity.KEY_UID, uid)).setup().get();
    }

    @Test
    public void mineTabHeaderFollowsTheLoginAndItsHandlersOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoFragment tab = UserInfoFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.user_info_has_login_box).getVisibility());
        // While logged out, the topic row leads to login, but the about page opens in the web
        // screen without a login.
        click(root.findViewById(R.id.user_info_topic));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.user_info_about_us));
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("mine/about"));

        login();
        // onResume is called by hand so the header reloads for the new login.
        tab.onResume();
        TestServer.waitFor(() -> "宁小宝".equals(text(root, R.id.user_info_nickname)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info_has_login_box).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.user_info_has_not_login).getVisibility());
        // The badges, the food-stamp count and the real-name label all come from the logged-in
        // user's data.
        assertEquals("2", text(root, R.id.user_info_cart_num));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info_cart_num).getVisibility());
        assertEquals("2", text(root, R.id.user_info_message_num));
        assertEquals("120", text(root, R.id.user_info_food_stamp));
        assertEquals("已实名", text(root, R.id.user_info_auth));

        // Once logged in, the topic row opens the user's own page, uid 1001, with replies shown.
        click(root.findViewById(R.id.user_info_topic));
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(MyPageActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1001, topic.getIntExtra(MyPageActivity.KEY_UID, 0));
        assertTrue(topic.getBooleanExtra(MyPageActivity.KEY_SHOW_REPLY, false));
        click(root.findViewById(R.id.user_info_msg_box));
        assertEquals(MsgSystemActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.user_info_query_all_order));
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("mine/orders"));
        click(root.findViewById(R.id.user_info_share));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("0|" + RetrofitManager.BASE_URL + "wap/shareJsp", shadowOf(host).getNextStartedActivity().getStringExtra("extMsg"));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutLeavesBothTabsLoggedOut() throws Exception {
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoFragment tab = UserInfoFragment.newInstance();
        HomePersonalFragment radio = HomePersonalFragment.newInstance();
        // Both the Mine tab and the personal radio tab live in one host so logout can be checked
        // on both.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).add(android.R.id.content, radio).commitNow();
        TestServer.waitFor(() -> "宁小宝".equals(text(radio.getView(), R.id.tv_username)));
        click(tab.getView().findViewById(R.id.user_info_top_settings));
        // The settings screen is built from the intent the tab started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        click(settings.findViewById(R.id.settings_fingerprint));
        assertEquals(FingerPrintPasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.settings_bank_card));
        assertEquals(MyBankCardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.settings_help));
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out finishes settings, and both tabs show the logged-out state at once with no
        // resume call. The topic row again leads to login.
        click(settings.findViewById(R.id.settings_logout));
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals("未登录", text(radio.getView(), R.id.tv_username));
        click(tab.getView().findViewById(R.id.user_info_topic));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherUsersPageFollowsShieldsAndOpensTheChat() throws Exception {
        login();
        // Uid 3 is another user, so the edit button is hidden.
        MyPageActivity page = page(3);
        View root = page.getWindow().getDecorView();
        TestServer.waitFor(() -> "紫金山下".equals(text(root, R.id.me_nick_name)));
        assertEquals(View.GONE, page.findViewById(R.id.me_to_edit).getVisibility());
        assertEquals("粉丝 0", text(root, R.id.me_fans));
        assertEquals("关注", text(root, R.id.me_follow_button));
        // Following flips the button label and raises the fan count from 0 to 1 once the server
        // answers.
        click(page.findViewById(R.id.me_follow_button));
        TestServer.waitFor(() -> "已关注".equals(text(root, R.id.me_follow_button)));
        assertEquals("粉丝 1", text(root, R.id.me_fans));

        // Shielding swaps the shield action for cancel-shield.
        click(page.findViewById(R.id.me_toolbar_shield));
        TestServer.waitFor(() -> page.findViewById(R.id.me_toolbar_cancel_shield_user).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.me_toolbar_shield).getVisibility());

        // A fresh page for the same user shows the follow and the shield, so the server kept both
        // rather than only the first screen.
        MyPageActivity again = page(3);
        View root2 = again.getWindow().getDecorView();
        TestServer.waitFor(() -> "已关注".equals(text(root2, R.id.me_follow_button)));
        assertEquals("粉丝 1", text(root2, R.id.me_fans));
        assertEquals(View.VISIBLE, again.findViewById(R.id.me_toolbar_cancel_shield_user).getVisibility());

        // The chat opens with the friend's uid as a string extra.
        click(page.findViewById(R.id.me_talk));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(IMessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra(IMessageDetailActivity.KEY_FRIEND_UID));
    }

    @Test
    public void chatRefusesAnEmptyTextAndSendsOne() throws Exception {
        login();
        IMessageDetailActivity chat = Robolectric.buildActivity(IMessageDetailActivity.class,
                new Intent().putExtra(IMessageDetailActivity.KEY_FRIEND_UID, "3")).setup().get();
        RecyclerView rv = ((PullToRefreshRecyclerView) chat.findViewById(R.id.ptr_message_im)).getRefreshableView();
        // One earlier message loads first. An empty send is refused with a toast and adds nothing.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(chat.findViewById(R.id.send_msg));
        assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
        // The emoji icon opens the panel in fl_container, and tapping the input box hides it
        // again.
        click(chat.findViewById(R.id.icon_forum_post_emjo));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_container).getVisibility());
        click(chat.findViewById(R.id.topic_et_reply));
        assertEquals(View.GONE, chat.findViewById(R.id.fl_container).getVisibility());
        ((EditText) chat.findViewById(R.id.topic_et_reply)).setText("好的，周六见");
        click(chat.findViewById(R.id.send_msg));
        // A sent message appends a row once the server answers, and the input is emptied.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("", ((EditText) chat.findViewById(R.id.topic_et_reply)).getText().toString());
    }

    /** Native graphics, as the start command: the crop screen decodes the picked file (needs pom's add-opens). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileChecksTheNameAndSavesFields() throws Exception {
        login();
        MyPageActivity page = page(1001);
        TestServer.waitFor(() -> "宁小宝".equals(text(page.getWindow().getDecorView(), R.id.me_nick_name)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_to_edit).getVisibility());
        click(page.findViewById(R.id.me_to_edit));
        // The edit form is the fragment added under tag edit, and its fields load asynchronously.
        EditMyPageFragment edit = (EditMyPageFragment) page.getSupportFragmentManager().findFragmentByTag("edit");
        View root = edit.getView();
        TestServer.waitFor(() -> "宁小宝".equals(text(root, R.id.me_username)));
        assertEquals("本科", text(root, R.id.me_education_et));

        click(root.findViewById(R.id.me_username_box));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A name made only of blanks is refused, and the shown name stays as it was.
        findEdit(dialog).setText("  ");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("宁小宝", text(root, R.id.me_username));

        click(root.findViewById(R.id.me_username_box));
        AlertDialog dialog2 = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog2).setText("新南京人");
        click(dialog2.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> "新南京人".equals(text(root, R.id.me_username)));
        // A newly built invite screen shows the new name, so the change reached data that other
        // screens read.
        CopyLinkActivity invite = Robolectric.buildActivity(CopyLinkActivity.class).setup().get();
        assertEquals("新南京人", text(invite.getWindow().getDecorView(), R.id.invite_username_tv));

        click(root.findViewById(R.id.me_education_box));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 4 of the education list is the master's-and-above choice.
        choose.getListView().performItemClick(null, 4, 4);
        TestServer.waitFor(() -> "硕士及以上".equals(text(root, R.id.me_education_et)));

        click(root.findViewById(R.id.me_tel_number_box));
        AlertDialog tel = (AlertDialog) ShadowDialog.getLatestDialog();
        // A five-digit number fails the phone check.
        findEdit(tel).setText("12345");
        click(tel.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Writes a 40 by 30 PNG to the cache directory to serve as the picked image. Its sides
        // differ, so the crop's squaring can be seen.
        File png = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(root.findViewById(R.id.me_avatar));
        // Answers the picker request with the file's URI, and the page then starts the crop
        // screen.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toCrop = shadowOf(page).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        click(crop.findViewById(R.id.chooseBtn));
        Intent cropped = shadowOf(crop).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(cropped.getStringExtra(CropImageActivity.KEY_PATH));
        // The saved crop is square, so the 40 by 30 input comes back with equal sides.
        assertEquals(square.getHeight(), square.getWidth());
        // Clears earlier toasts so the wait below only matches a toast shown after the crop
        // result.
        ShadowToast.reset();
        // Returning the crop result to the page makes it save the avatar and toast on success.
        shadowOf(page).receiveResult(toCrop, Activity.RESULT_OK, cropped);
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Going back closes the editor, and the page header must show the new name.
        click(root.findViewById(R.id.me_toolbar_back));
        TestServer.waitFor(() -> "新南京人".equals(text(page.getWindow().getDecorView(), R.id.me_nick_name)));
    }

    /**
     * Returns the first EditText in the dialog's view tree, or null if there is none.
     */
    static EditText findEdit(AlertDialog dialog) {
        return (EditText) find(dialog.getWindow().getDecorView(), EditText.class);
    }

    /**
     * Searches depth-first, parent before children and children in index order, returning the
     * first view that is an instance of cls, or null.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void systemMessagesDeleteOneThenClearAll() throws Exception {
        login();
        MsgSystemActivity box = Robolectric.buildActivity(MsgSystemActivity.class).setup().get();
        RecyclerView rv = ((PullToRefreshRecyclerView) box.findViewById(R.id.ptr_message_system)).getRefreshableView();
        // Two messages load. The decor view is measured and laid out at 1080 by 1920 so the list
        // creates its row views.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        box.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        box.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // The second message links to a page, checked through the started intent. The first has no
        // link, so tapping it starts nothing.
        click(rv.getChildAt(1).findViewById(R.id.item_system_content_ll));
        assertTrue(TestServer.page(shadowOf(box).getNextStartedActivity()).contains("<title>摄影大赛</title>"));
        click(rv.getChildAt(0).findViewById(R.id.item_system_content_ll));
        assertNull(shadowOf(box).getNextStartedActivity());
        // The slide-delete action removes one message on the server and in the list.
        click(rv.getChildAt(0).findViewById(R.id.msg_slide_delete));
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        android.support.v7.widget.Toolbar bar = box.findViewById(R.id.toolbar);
        ((android.support.v7.view.menu.MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().getItem(1), 0);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("消息已清空", ShadowToast.getTextOfLatestToast());
        // A new screen must also show no messages, proving the clear was stored. waitFor cannot
        // wait for a count that is already 0, so the looper is idled, the thread sleeps 300 ms for
        // the load, and the looper is idled again before the check.
        MsgSystemActivity again = Robolectric.buildActivity(MsgSystemActivity.class).setup().get();
        RecyclerView rv2 = ((PullToRefreshRecyclerView) again.findViewById(R.id.ptr_message_system)).getRefreshableView();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, rv2.getAdapter().getItemCount());
    }
}
