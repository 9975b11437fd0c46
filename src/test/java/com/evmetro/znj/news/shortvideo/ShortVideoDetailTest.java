/*
 * Robolectric tests drive ShortVideoDetailActivity against a fresh stub server and reuse
 * ShortVideoFeedTest's until, frame, login and video helpers. They cover comments, replies and
 * deletes and how each changes the shown count, praising, a sort order kept per video, input
 * checks, anonymous posting, comments being switched off, image upload, and the all-replies
 * screen. Session data and cookies are cleared before each test. A tall screen qualifier gives the
 * comment list room to bind rows, because row() only finds view holders that are bound. The sort
 * choice and the sensitive words go through RealmHelper.
 */
package com.evmetro.znj.news.shortvideo;

import static com.evmetro.znj.news.shortvideo.ShortVideoFeedTest.frame;
import static com.evmetro.znj.news.shortvideo.ShortVideoFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.util.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShortVideoDetailTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Clearing the login data and the cookies keeps a session from one test from leaking into
        // the next.
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShortVideoDetailActivity open(String videoId) throws Exception {
        Intent intent = new Intent().putExtra("videoId", videoId);
        ShortVideoDetailActivity a = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        // Waits for a non-empty title, which means the video detail has loaded; the empty view
        // exists before that.
        until(() -> a.findViewById(R.id.tv_video_title) != null
                && ((TextView) a.findViewById(R.id.tv_video_title)).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void send(Activity a, String content) {
        ((TextView) a.findViewById(R.id.et_input)).setText(content);
        click(a.findViewById(R.id.send_msg));
    }

    private static View row(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so callers
        // poll with until instead of asserting at once.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.rv_comment)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static int comments(Activity a) {
        // The adapter holds one item besides the comments, and comment rows start at position 1. A
        // count of 3 therefore means 2 comments.
        return ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter().getItemCount() - 1;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commentReplyAndDeleteKeepTheCount() throws Exception {
        ShortVideoFeedTest.login();
        ShortVideoDetailActivity a = open("101");
        assertEquals("作者：小编2", text(a, R.id.tv_author));
        assertEquals("全部评论  (0)", text(a, R.id.tv_comment_num));

        send(a, "第一条[微笑]");
        until(() -> comments(a) == 1 && row(a, 1) != null);
        assertEquals("全部评论  (1)", text(a, R.id.tv_comment_num));
        assertEquals("第一条[微笑]", ((TextView) row(a, 1).findViewById(R.id.tv_content)).getText().toString());

        // Tapping reply on a row makes the next send a reply to that comment. The count goes from
        // 1 to 2, so it includes replies.
        click(row(a, 1).findViewById(R.id.tv_reply));
        send(a, "回复一下");
        until(() -> row(a, 1) != null && ((ViewGroup) row(a, 1).findViewById(R.id.layout_replys)).getChildCount() == 1);
        assertEquals("全部评论  (2)", text(a, R.id.tv_comment_num));

        ViewGroup replys = row(a, 1).findViewById(R.id.layout_replys);
        // Deleting the reply brings the count back to 1, and deleting the comment afterwards
        // brings it to 0.
        click(replys.getChildAt(0).findViewById(R.id.tv_delete));
        confirm();
        until(() -> "全部评论  (1)".equals(text(a, R.id.tv_comment_num)));
        until(() -> ((ViewGroup) row(a, 1).findViewById(R.id.layout_replys)).getChildCount() == 0);

        click(row(a, 1).findViewById(R.id.tv_delete));
        confirm();
        until(() -> comments(a) == 0);
        assertEquals("全部评论  (0)", text(a, R.id.tv_comment_num));
    }

    @Test
    public void praiseNeedsLoginAndTheSortIsKeptPerVideo() throws Exception {
        ShortVideoDetailActivity a = open("105");
        // Praising while logged out opens LoginActivity.
        click(a.findViewById(R.id.tv_praise));
        assertEquals("com.evmetro.znj.login.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ShortVideoFeedTest.login();
        // A new activity is opened after login so that the praise state is loaded for the user.
        ShortVideoDetailActivity b = open("105");
        assertEquals("0", text(b, R.id.tv_praise));
        click(b.findViewById(R.id.tv_praise));
        until(() -> "1".equals(text(b, R.id.tv_praise)));
        assertTrue(b.findViewById(R.id.tv_praise).isSelected());
        // The praise also reaches the server's record for the video.
        assertEquals("1", ShortVideoFeedTest.video(server, "105").get("praiseNum").getAsString());

        send(b, "早");
        until(() -> comments(b) == 1);
        send(b, "晚");
        until(() -> comments(b) == 2 && row(b, 1) != null);
        // The default order is newest first, so the later comment "晚" is at position 1.
        assertEquals("晚", ((TextView) row(b, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("最新排序", text(b, R.id.tv_sort));

        click(b.findViewById(R.id.tv_sort));
        ViewGroup items = (ViewGroup) shadowOf(b.getApplication()).getLatestPopupWindow().getContentView();
        // The second item of the sort popup switches to oldest first and stores sort type "1" for
        // this video only.
        click(items.getChildAt(1));
        until(() -> row(b, 1) != null && "早".equals(((TextView) row(b, 1).findViewById(R.id.tv_content)).getText().toString()));
        assertEquals("1", RealmHelper.getShortVCmtSort("105").getSortType());

        // A new activity for the same video restores the stored order, both the label and the row
        // order.
        ShortVideoDetailActivity c = open("105");
        assertEquals("最早排序", text(c, R.id.tv_sort));
        until(() -> row(c, 1) != null && "早".equals(((TextView) row(c, 1).findViewById(R.id.tv_content)).getText().toString()));

        // The detail for video "999" never loads, so open() cannot be used here, and frame() gives
        // the screen a pass instead. Choosing a sort then stores nothing for it.
        ShortVideoDetailActivity gone = Robolectric.buildActivity(ShortVideoDetailActivity.class, new Intent().putExtra("videoId", "999")).setup().get();
        frame();
        click(gone.findViewById(R.id.tv_sort));
        click(((ViewGroup) shadowOf(gone.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        assertEquals(null, RealmHelper.getShortVCmtSort("999"));
    }

    @Test
    public void theInputChecksLoginEmptyLengthAndSensitiveWords() throws Exception {
        ShortVideoDetailActivity a = open("106");
        send(a, "你好");
        assertEquals("com.evmetro.znj.login.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ShortVideoFeedTest.login();
        ((TextView) a.findViewById(R.id.et_input)).setText("");
        click(a.findViewById(R.id.iv_add_emoj));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_face).getVisibility());
        RecyclerView faces = (RecyclerView) ((ViewGroup) a.findViewById(R.id.layout_face)).getChildAt(0);
        until(() -> faces.findViewHolderForAdapterPosition(0) != null);
        // The first face inserts the "[微笑]" token.
        click(faces.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("[微笑]", text(a, R.id.et_input));
        faces.scrollToPosition(faces.getAdapter().getItemCount() - 1);
        until(() -> faces.findViewHolderForAdapterPosition(faces.getAdapter().getItemCount() - 1) != null);
        // The last face deletes. With the cursor after a token it removes the whole token, taking
        // "[微笑]" to "". With the cursor after "你好" it removes one character, leaving "你".
        click(faces.findViewHolderForAdapterPosition(faces.getAdapter().getItemCount() - 1).itemView);
        assertEquals("", text(a, R.id.et_input));
        ((TextView) a.findViewById(R.id.et_input)).setText("你好");
        ((EditText) a.findViewById(R.id.et_input)).setSelection(2);
        click(faces.findViewHolderForAdapterPosition(faces.getAdapter().getItemCount() - 1).itemView);
        assertEquals("你", text(a, R.id.et_input));

        send(a, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // 501 characters is one over the 500-character limit.
        send(a, new String(new char[501]).replace('\0', '字'));
        assertEquals("内容不能超过500字", ShadowToast.getTextOfLatestToast());
        SensitiveWord word = new SensitiveWord();
        word.setName("坏话");
        // Adding a word to the stored sensitive-word list is enough for the send check to reject
        // text that contains it.
        RealmHelper.insertSensitiveWordList(Collections.singletonList(word));
        send(a, "这是坏话");
        assertEquals("内容含有敏感词“坏话”，请修改后再提交", ShadowToast.getTextOfLatestToast());
        frame();
        // None of the rejected sends added a comment.
        assertEquals(0, comments(a));

        // The anonymous toggle flips the label, and a comment sent while it is on shows an
        // anonymous name.
        click(a.findViewById(R.id.btn_anonymous));
        assertEquals("取消匿名", text(a, R.id.forum_text_anonymous));
        send(a, "匿名说");
        until(() -> comments(a) == 1 && row(a, 1) != null);
        assertEquals("匿名用户", ((TextView) row(a, 1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(a.findViewById(R.id.et_input).isEnabled());

        // The server is made to answer the settings call with isOpenShortVideoComment "0", so a
        // newly opened screen disables the input.
        server.on("/gdmm/invoke", "gdmmComment", "getSetting", r -> Collections.singletonMap("isOpenShortVideoComment", "0"));
        ShortVideoDetailActivity closed = open("106");
        until(() -> !closed.findViewById(R.id.et_input).isEnabled());
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedWithTheComment() throws Exception {
        ShortVideoFeedTest.login();
        ShortVideoDetailActivity a = open("107");
        // A real PNG is written into the cache so that the picker result points to a file that can
        // be decoded.
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a.findViewById(R.id.btn_img));
        ViewGroup strip = a.findViewById(R.id.community_populate_layout);
        // The first slot starts an ACTION_GET_CONTENT pick. Feeding back the file grows the strip
        // from 1 to 2 children and shows the image count.
        click(strip.getChildAt(0).findViewById(R.id.image));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowLooper.idleMainLooper();
        assertEquals(2, strip.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_img_num).getVisibility());

        // Tapping the second slot opens the "selectPic" dialog, whose camera option asks for a
        // capture with an output location. A cancelled capture leaves the strip unchanged.
        click(strip.getChildAt(1).findViewById(R.id.image));
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("selectPic");
        click(dialog.getDialog().findViewById(R.id.dialog_take_picture));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.hasExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(2, strip.getChildCount());

        send(a, "有图");
        until(() -> comments(a) == 1);
        boolean uploaded = false;
        boolean saved = false;
        // The server log must show both the image upload and a save whose body carries the
        // uploaded image id.
        for (String line : server.log) {
            uploaded |= line.startsWith("POST /gdmmImg/upload");
            saved |= line.startsWith("POST /gdmm/save") && line.contains("bcImgIds=1");
        }
        assertTrue(uploaded && saved);
    }

    @Test
    public void allRepliesOfACommentAndDeletingOne() throws Exception {
        ShortVideoFeedTest.login();
        // Seeds one top-level comment (type "1") and then three replies to it (type "2", commentId
        // "1"), so the shown count is 1 + 3 = 4.
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("resId", "108");
        map.put("resType", "0");
        map.put("type", "1");
        map.put("content", "主评论");
        RetrofitManager.getInstance().getNewsService().postSave(map).blockingFirst();
        map.put("type", "2");
        map.put("commentId", "1");
        for (String c : new String[]{"甲", "乙", "丙"}) {
            map.put("content", c);
            RetrofitManager.getInstance().getNewsService().postSave(map).blockingFirst();
        }
        ShortVideoDetailActivity detail = open("108");
        until(() -> row(detail, 1) != null);
        assertEquals("全部评论  (4)", text(detail, R.id.tv_comment_num));
        TextView all = row(detail, 1).findViewById(R.id.tv_all_reply);
        assertEquals("查看全部3条回复", all.getText().toString());
        click(all);
        Intent intent = shadowOf(detail).getNextStartedActivity();

        // The all-replies screen lists every reply under the comment and hides the reply button.
        CommtentReplysActivity a = Robolectric.buildActivity(CommtentReplysActivity.class, intent).setup().get();
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) a.findViewById(R.id.ptr_message_forum)).getRefreshableView();
        until(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_replys)).getChildCount() == 3);
        ViewGroup replys = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_replys);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).getVisibility());
        // Deletes the middle reply, "乙". The detail screen, which is still alive, drops its count
        // from 4 to 3.
        click(replys.getChildAt(1).findViewById(R.id.tv_delete));
        confirm();
        until(() -> ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_replys)).getChildCount() == 2);
        until(() -> "全部评论  (3)".equals(text(detail, R.id.tv_comment_num)));

        map.clear();
        map.put("service_name", "gdmmComment");
        map.put("method_name", "subCommentList");
        map.put("commentId", "1");
        map.put("resId", "108");
        map.put("resType", "0");
        // The server's reply list is read back directly: 甲 and 丙 remain, so 丙 is at index 1.
        List<NewsCommentItem> left = RetrofitManager.getInstance().getNewsService().getReplyList(map).blockingFirst().getData();
        assertEquals(2, left.size());
        assertEquals("丙", left.get(1).getContent());
    }
}
