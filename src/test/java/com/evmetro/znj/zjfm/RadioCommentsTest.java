/*
 * Robolectric checks of commenting on interaction and post details: text and voice comment
 * dialogs, replies, copies and deletes, rewards, the comment bar's anonymous, emoji and picture
 * controls, and login and medal checks. The Mic shadow is installed for every test, so recordings
 * produce a file to upload. Details are opened the way the station list does it: item fetches the
 * station's interaction list through ZJApi and detail passes the chosen item as an extra. Each
 * step waits for row counts or texts. Results are then confirmed on the server through radio, a
 * GET sent with the authentication header the radio endpoints take.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityChannelItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.post_detail.*;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsSoundFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

/** The interaction and post detail, its comment dialogs (text and voice), the comment bar and rewards. */
@Config(shadows = RadioCommentsTest.Mic.class)
@RunWith(RobolectricTestRunner.class)
public class RadioCommentsTest extends RadioCase {

    /** The station's interaction item with this post id (null: the newest), as the station list hands it to the detail. */
    static ZjQuestionItem item(String bcId, String postId) throws InterruptedException {
        // Subscribes to page 1 of the station's list and keeps the first item, or the one whose
        // post id matches. With no match got stays null, and the wait below never sees its
        // condition.
        AtomicReference<ZjQuestionItem> got = new AtomicReference<>();
        ZJApi.getQtList(1, bcId).subscribe(l -> got.set(postId == null ? l.get(0)
                : l.stream().filter(q -> postId.equals(q.getItemPostId())).findFirst().orElse(null)));
        until(() -> got.get() != null);
        return got.get();
    }

    static <T extends Activity> T detail(Class<T> cls, String bcId, String postId) throws InterruptedException {
        // Extras are the item itself, position 0 and the station id, the same keys the station
        // list sets.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("ZjQuestionItem", item(bcId, postId)).putExtra("position", 0).putExtra("bcId", bcId);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The radio service's answer to a signed GET. */
    String radio(String pathAndQuery) throws IOException {
        // Unlike RadioCase.get, adds a fixed authentication header with a timestamp and a sign.
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + pathAndQuery)
                .header("authentication", "timestamp=20261213080000;sign=00000000000000000000000000000000").build()).execute().body().string();
    }

    /**
     * Finds et_input inside the given dialog view rather than the activity, since the dialog's
     * views sit in their own window.
     */
    static void say(View dialog, String text) {
        EditText et = dialog.findViewById(R.id.et_input);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
    }

    /**
     * EventBus subscriber that records each EventBean code in arrival order.
     */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventBean e) {
            codes.add(e.getEventCode());
        }
    }

    /** A question's detail: its header, no reward; its comment dialog copies a row, takes a comment (event 3311) and deletes it. */
    @Test
    public void questionDetailCommentsAndDeletes() throws Exception {
        // Post 401 on station 101 is a question: it shows no read count and no reward button.
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "101", "401");
        assertEquals("互动详情", text(a.findViewById(R.id.toolbar_title)));
        assertEquals("听友张三", text(a.findViewById(R.id.tv_author)));
        assertEquals("Lv2", text(a.findViewById(R.id.tv_level)));
        assertEquals("1", text(a.findViewById(R.id.tv_comment_num)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_read_count).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_reward).getVisibility());

        click(a.findViewById(R.id.iv_comment));
        ZjDlgQTCmtsFragment dlg = fragment(a, ZjDlgQTCmtsFragment.class);
        View v = dlg.getView();
        RecyclerView rv = loaded(list(v), 1);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        assertEquals("听说明年年底。", text(row(rv, 0, R.id.tv_content)));
        click(row(rv, 0, R.id.iv_more));
        // A comment by someone else has no delete entry in its menu, only actions such as copy.
        View others = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNull(others.findViewById(R.id.tv_del));
        popup(R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("听说明年年底。", cm.getText().toString());
        // Registered just before the send and removed after the list grows, so only events from
        // this comment are recorded; exactly one code, 3311, is expected.
        Events events = new Events();
        EventBus.getDefault().register(events);
        say(v, "谢谢解答");
        loaded(rv, 2);
        EventBus.getDefault().unregister(events);
        assertEquals(Collections.singletonList(3311), events.codes);
        // The new comment appears at position 0, above the older one, and the total reads (2).
        until(() -> "谢谢解答".equals(text(row(rv, 0, R.id.tv_content))));
        assertEquals("(2)", text(v.findViewById(R.id.tv_total_num)));
        assertTrue(radio("/app/radio/qtCommentList?entityId=401").contains("谢谢解答"));

        // The menu for one's own comment has delete but no reply; the delete brings the list back
        // to one row and removes the text on the server.
        click(row(rv, 0, R.id.iv_more));
        LinearLayout menu = (LinearLayout) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNull(menu.findViewById(R.id.tv_reply));
        popup(R.id.tv_del);
        loaded(rv, 1);
        assertFalse(radio("/app/radio/qtCommentList?entityId=401").contains("谢谢解答"));
    }

    /** A post's detail: its title, read count, picture and author's chat; its comments take a comment, a reply to it and a delete. */
    @Test
    public void postDetailReadsPicturesAndCommentReplies() throws Exception {
        // Post 402 is a post: read count 21, a reward button with 2 rewards, and one picture.
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "101", "402");
        assertEquals("帖子详情", text(a.findViewById(R.id.toolbar_title)));
        until(() -> "21阅读".equals(text(a.findViewById(R.id.tv_read_count))));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_reward).getVisibility());
        assertEquals("2", text(a.findViewById(R.id.tv_reward_num)));
        LinearLayout pics = a.findViewById(R.id.layout_content);
        assertEquals(1, pics.getChildCount());
        click(pics.getChildAt(0));
        String url = opens(a, Html5Activity.class).getStringExtra(Html5Activity.INTENT_KEY_URL);
        // The preview URL carries index 0 and the picture's URL encoded as the url parameter.
        assertTrue(url, url.endsWith("h5/preview?index=0&url=https%3A%2F%2Fimg.example%2Fpost%2F402.jpg"));
        click(a.findViewById(R.id.iv_head));
        // Tapping the author's head starts a screen with key_friend_uid "8".
        assertEquals("8", next(a).getStringExtra("key_friend_uid"));

        click(a.findViewById(R.id.iv_comment));
        View v = fragment(a, ZjDlgQTCmtsFragment.class).getView();
        RecyclerView rv = loaded(list(v), 0);
        assertEquals("(0)", text(v.findViewById(R.id.tv_total_num)));
        say(v, "拍得真美");
        loaded(rv, 1);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        click(row(rv, 0, R.id.iv_more));
        popup(R.id.tv_reply);
        // A reply adds a row but leaves the total at (1), and the hint goes back to the default
        // once the reply is sent.
        assertEquals("回复：用户5", ((EditText) v.findViewById(R.id.et_input)).getHint().toString());
        say(v, "谢谢");
        loaded(rv, 2);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        assertEquals("发表评论", ((EditText) v.findViewById(R.id.et_input)).getHint().toString());
        // Deleting the row at position 1 leaves one row and removes the first comment's text from
        // the server.
        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(rv, 1);
        assertFalse(radio("/app/radio/qtCommentList?entityId=402").contains("拍得真美"));
        click(v.findViewById(R.id.iv_close));
        // Closing removes the fragment the detail added under the tag commentDialog.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("commentDialog") == null);
    }

    static <T extends DialogFragment> T show(AppCompatActivity a, T dlg) {
        // Shows the dialog under the tag "cmts" and runs the looper so its view exists before the
        // caller reads getView.
        dlg.show(a.getSupportFragmentManager(), "cmts");
        ShadowLooper.idleMainLooper();
        return dlg;
    }

    /** A topic post's comment dialog: a comment adds one to its total and refreshes the read count, a delete refreshes it again, the dialog closed or not. */
    @Test
    public void topicPostCommentsRefreshTheDetail() throws Exception {
        ZjPostDetailActivity a = detail(ZjPostDetailActivity.class, "101", "402");
        TextView read = a.findViewById(R.id.tv_read_count);
        until(() -> "21阅读".equals(text(read)));
        // The post-comment dialog is built by hand with post id 402 and a starting total of "0".
        ZjDlgPostCmtsFragment dlg = new ZjDlgPostCmtsFragment();
        dlg.setDatas("402", "");
        dlg.setTvTotalNum("0");
        View v = show(a, dlg).getView();
        RecyclerView rv = loaded(list(v), 0);
        say(v, "第一条评论");
        loaded(rv, 1);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        // The read count is awaited at exact values: 21 at start, 22 after the comment, 24 after
        // the reply and delete, and 25 after the final delete.
        until(() -> "22阅读".equals(text(read)));
        assertTrue(radio("/app/radio/topicPostComment?postId=402").contains("第一条评论"));
        click(row(rv, 0, R.id.iv_more));
        popup(R.id.tv_reply);
        say(v, "楼主好");
        loaded(rv, 2);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        click(row(rv, 0, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(rv, 1);
        until(() -> "24阅读".equals(text(read)));
        assertFalse(radio("/app/radio/topicPostComment?postId=402").contains("楼主好"));
        click(row(rv, 0, R.id.iv_more));
        // the last comment is deleted and the dialog closed before the server answers
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del).performClick();
        // performClick is called without running the looper, so the dialog closes before the
        // delete's answer is handled; executePendingTransactions removes it at once.
        v.findViewById(R.id.iv_close).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        until(() -> "25阅读".equals(text(read)));
    }

    /** The device's microphone: a recording fills its file. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * After the shadow's own start, three bytes are written to the output path, so the
         * recorded file exists and is not empty when it is uploaded.
         */
        @Implementation
        protected void start() {
            super.start();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[]{1, 2, 3});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static View mic(DialogFragment dlg) {
        // The recorder is the view of the ZjSendSoundFragment among the dialog's child fragments.
        for (Fragment f : dlg.getChildFragmentManager().getFragments()) if (f instanceof ZjSendSoundFragment) return f.getView();
        throw new AssertionError("no recorder");
    }

    /** Holds the record button for secs seconds, then lets go. */
    static void record(View button, int secs) throws Exception {
        // The press is a down event, then the shadow clock advances secs seconds, then an up event
        // stamped t + secs * 1000. The button reads "松开 发送" while held and "按住 说话" after release.
        // With secs = 0 the press lasts 0 ms, which the app refuses as too short.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("松开 发送", text(button));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(secs));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + secs * 1000L, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("按住 说话", text(button));
        ShadowLooper.idleMainLooper();
    }

    /** A voice question opens the voice dialog: its clips play and stop in the radio's place, a short press is refused, a recording is uploaded and listed. */
    @Test
    public void voiceQuestionRecordsUploadsAndPlays() throws Exception {
        // Question 403 on station 102 has one voice comment of 5 s, shown without text.
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "102", "403");
        click(a.findViewById(R.id.iv_comment));
        View v = fragment(a, ZjDlgQTCmtsSoundFragment.class).getView();
        RecyclerView rv = loaded(list(v), 1);
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
        assertEquals("5s", text(row(rv, 0, R.id.tv_sound_desc)));
        assertEquals(View.GONE, row(rv, 0, R.id.tv_content).getVisibility());
        ZjRadioPlayManager radio = ZjRadioPlayManager.getInstance();
        // Starts radio playback of a channel with a local URL. Tapping the clip shows its
        // animation and the radio stops; tapping again stops the clip and the radio plays again.
        radio.startNewAudio(new Gson().fromJson("{\"channelId\":\"c1\",\"playUrlList\":[\"http://127.0.0.1/a.mp3\"]}",
                ZjCityChannelItem.class), 0);
        until(radio::isPlayIng);
        click(row(rv, 0, R.id.tv_sound_desc));
        until(() -> ((ImageView) row(rv, 0, R.id.iv_sound)).getDrawable() instanceof AnimationDrawable);
        assertFalse(radio.isPlayIng());
        click(row(rv, 0, R.id.tv_sound_desc));
        until(() -> !(((ImageView) row(rv, 0, R.id.iv_sound)).getDrawable() instanceof AnimationDrawable));
        until(radio::isPlayIng);

        View button = mic(fragment(a, ZjDlgQTCmtsSoundFragment.class));
        record(button, 0);
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        // A 3-second recording is uploaded and listed first as "3s", and the server keeps soundSec
        // "3".
        record(button, 3);
        loaded(rv, 2);
        assertEquals("3s", text(row(rv, 0, R.id.tv_sound_desc)));
        assertTrue(radio("/app/radio/qtCommentList?entityId=403").contains("\"soundSec\":\"3\""));
    }

    /** A topic post's voice comments: a recording is uploaded, listed as a clip and deleted. */
    @Test
    public void topicPostVoiceCommentsRecordAndDelete() throws Exception {
        ZjPostDetailActivity a = detail(ZjPostDetailActivity.class, "101", "402");
        ZjDlgPostCmtsSoundFragment dlg = new ZjDlgPostCmtsSoundFragment();
        dlg.setDatas("402", "");
        dlg.setTvTotalNum("0");
        View v = show(a, dlg).getView();
        RecyclerView rv = loaded(list(v), 0);
        record(mic(dlg), 2);
        loaded(rv, 1);
        assertEquals("2s", text(row(rv, 0, R.id.tv_sound_desc)));
        // The voice comment stays out of the text comment list, its menu has no reply, and after
        // the delete the sound list's data is an empty array.
        assertFalse(radio("/app/radio/topicPostComment?postId=402").contains("record"));
        click(row(rv, 0, R.id.iv_more));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reply));
        popup(R.id.tv_del);
        loaded(rv, 0);
        assertEquals("[]", new JsonParser().parse(radio("/app/radio/topicPostSoundComment?postId=402")).getAsJsonObject().get("data").toString());
    }

    /** Rewarding a post: a logged-in user picks an amount, the count shown grows by it; one's own post is refused; logged out asks the login. */
    @Test
    public void rewardFromTheDetail() throws Exception {
        // The phone login makes user 1001 the rewarder, as the wallet lookup in the log shows.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "101", "402");
        click(a.findViewById(R.id.iv_reward));
        until(() -> a.getSupportFragmentManager().findFragmentByTag("rewardDialog") != null);
        View r = fragment(a, ZjDlgPostRewardFragment.class).getView();
        until(() -> "我的聚食券：120".equals(text(r.findViewById(R.id.tv_balance))));
        assertTrue(server.log.stream().anyMatch(l -> l.contains("gdmmCat/findById") && l.contains("userId=1001")));
        // Rewarding 5 takes the post's count from 2 to 7, on screen and on the server; the
        // profile's balance then reads 115, that is 120 - 5.
        click(r.findViewById(R.id.tv_reward_5));
        until(() -> "7".equals(text(a.findViewById(R.id.tv_reward_num))));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(radio("/app/radio/qtList?bcId=101").contains("\"rewardCnt\":\"7\""));
        UserInfoFragment mine = UserInfoFragment.newInstance();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        until(() -> "115".equals(text(mine.getView().findViewById(R.id.user_info_food_stamp))));

        AtomicReference<Boolean> asked = new AtomicReference<>();
        // A question posted by this user becomes the newest item, so item("101", null) returns the
        // user's own post, which the reward button refuses without a dialog.
        ZJApi.postAskQt("101", "1001", "我的帖子", "N", "2", new ArrayList<>()).subscribe(asked::set);
        until(() -> asked.get() != null);
        Intent own = new Intent(RuntimeEnvironment.getApplication(), ZjInteractDetailActivity.class)
                .putExtra("ZjQuestionItem", item("101", null)).putExtra("bcId", "101");
        ZjInteractDetailActivity b = Robolectric.buildActivity(ZjInteractDetailActivity.class, own).setup().get();
        click(b.findViewById(R.id.iv_reward));
        until(() -> "不能打赏自己".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(b.getSupportFragmentManager().findFragmentByTag("rewardDialog"));

        // Logged out, the reward button opens the login screen instead.
        login(0);
        ZjInteractDetailActivity c = detail(ZjInteractDetailActivity.class, "101", "402");
        click(c.findViewById(R.id.iv_reward));
        opens(c, LoginActivity.class);
    }

    /**
     * The comment bar: anonymous toggle, emoji panel and keyboard, a gallery picture, the picture
     * dialog (camera, cancel), then the anonymous picture comment as the server keeps it.
     */
    @Test
    public void commentBarAnonymousEmojiAndPictures() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "101", "401");
        click(a.findViewById(R.id.iv_comment));
        ZjDlgQTCmtsFragment dlg = fragment(a, ZjDlgQTCmtsFragment.class);
        View v = dlg.getView();
        RecyclerView rv = loaded(list(v), 1);
        // Anonymous mode relabels the toggle and hides the comment-type icon.
        click(v.findViewById(R.id.tv_anonymous));
        assertEquals("取消匿名", text(v.findViewById(R.id.tv_anonymous)));
        assertEquals(View.GONE, v.findViewById(R.id.iv_comment_type).getVisibility());

        click(v.findViewById(R.id.iv_add_emoj));
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_face).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_keyboard).getVisibility());
        RecyclerView faces = (RecyclerView) ((ViewGroup) v.findViewById(R.id.layout_face)).getChildAt(0);
        // Tapping the first face inserts that emoji's content into the input.
        click(item(faces, 0));
        EditText et = v.findViewById(R.id.et_input);
        String face = EmojiUtil.getEmojiList().get(0).getContent();
        assertEquals(face, et.getText().toString());
        click(v.findViewById(R.id.iv_keyboard));
        assertEquals(View.GONE, v.findViewById(R.id.layout_face).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_add_emoj).getVisibility());

        click(v.findViewById(R.id.iv_add_other));
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_img).getVisibility());
        ViewGroup strip = v.findViewById(R.id.community_populate_layout);
        // The first slot of the picture strip opens the gallery; the file is written before the
        // result comes back, and the strip then has two children with a count of 1.
        click(strip.getChildAt(0).findViewById(R.id.image));
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cmt.jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        ShadowActivity sa = Shadows.shadowOf(a);
        Intent gallery = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        sa.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        assertEquals("1", text(v.findViewById(R.id.tv_img_num)));
        assertEquals(2, strip.getChildCount());

        // The second child opens the picture dialog: taking a picture starts image capture, and
        // cancel starts nothing.
        click(strip.getChildAt(1).findViewById(R.id.image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_picture));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sa.getNextStartedActivityForResult().intent.getAction());
        click(strip.getChildAt(1).findViewById(R.id.image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shop_tell_cancel_tv));
        assertNull(sa.getNextStartedActivityForResult());

        say(v, "看图");
        loaded(rv, 2);
        // The sent comment appears first with the name masked as anonymous and an image area. The
        // input and picture count are cleared, and the server keeps isAnonymous Y.
        until(() -> "宁***宝".equals(text(row(rv, 0, R.id.tv_username))));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.my_post_item_imgs).getVisibility());
        assertEquals("", et.getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.tv_img_num).getVisibility());
        assertTrue(radio("/app/radio/qtCommentList?entityId=401").contains("\"isAnonymous\":\"Y\""));
    }

    /** Commenting needs a login and some content; a user whose medal is too low is asked to upgrade it. */
    @Test
    public void commentNeedsLoginContentAndMedal() throws Exception {
        // With uid 0 the comment button opens login and no comment dialog is added.
        login(0);
        ZjInteractDetailActivity out = detail(ZjInteractDetailActivity.class, "101", "401");
        click(out.findViewById(R.id.iv_comment));
        opens(out, LoginActivity.class);
        assertNull(out.getSupportFragmentManager().findFragmentByTag("commentDialog"));

        // User 6's medal is too low. A blank comment gets the enter-content toast, and real text
        // gets the upgrade dialog, whose positive button opens the medal page. The list and total
        // stay unchanged.
        login(6);
        ZjInteractDetailActivity a = detail(ZjInteractDetailActivity.class, "101", "401");
        click(a.findViewById(R.id.iv_comment));
        View v = fragment(a, ZjDlgQTCmtsFragment.class).getView();
        RecyclerView rv = loaded(list(v), 1);
        say(v, " ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say(v, "我也想问");
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("勋章等级不足，升级勋章后才能评论", text(ask.findViewById(android.R.id.message)));
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(opens(a, Html5Activity.class).getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("h5/medal"));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("(1)", text(v.findViewById(R.id.tv_total_num)));
    }

    /** The station's comment bar switches between asking and posting, its hint following. */
    @Test
    public void commentBarSwitchesType() throws Exception {
        ZjRadioStationActivity a = open(ZjRadioStationActivity.class, "bcId", "101");
        // the comment bar is added once the station's info has come, which may be after the start
        until(() -> a.findViewById(R.id.iv_comment_type) != null && a.findViewById(R.id.iv_comment_type).getVisibility() == View.VISIBLE);
        View type = a.findViewById(R.id.iv_comment_type);
        // Each click flips the type icon's selected state, and the hint follows: posting when
        // selected, commenting when not.
        click(type);
        assertTrue(type.isSelected());
        assertEquals("发帖", ((EditText) a.findViewById(R.id.et_input)).getHint().toString());
        click(type);
        assertFalse(type.isSelected());
        assertEquals("发表评论", ((EditText) a.findViewById(R.id.et_input)).getHint().toString());
    }
}
