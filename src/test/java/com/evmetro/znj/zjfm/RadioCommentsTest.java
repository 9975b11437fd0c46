package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsFragment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The interaction and post detail, its comment dialogs (text and voice), the comment bar and rewards. */
@RunWith(RobolectricTestRunner.class)
public class RadioCommentsTest extends RadioCase {

    /** Station 101's interaction item with this post id, as the station list hands it to the detail. */
    static ZjQuestionItem item(String bcId, String postId) throws InterruptedException {
        AtomicReference<ZjQuestionItem> got = new AtomicReference<>();
        ZJApi.getQtList(1, bcId).subscribe(l -> l.stream().filter(q -> postId.equals(q.getItemPostId())).forEach(got::set));
        until(() -> got.get() != null);
        return got.get();
    }

    static <T extends Activity> T detail(Class<T> cls, String bcId, String postId) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("ZjQuestionItem", item(bcId, postId)).putExtra("position", 0).putExtra("bcId", bcId);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The radio service's answer to a signed GET. */
    String radio(String pathAndQuery) throws java.io.IOException {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + pathAndQuery)
                .header("authentication", "timestamp=20261213080000;sign=" + "0".repeat(32)).build()).execute().body().string();
    }

    static void say(View dialog, String text) {
        EditText et = dialog.findViewById(R.id.et_input);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
    }

    /** A question's detail: its header, no reward, and the comment dialog that takes a reply and deletes it. */
    @Test
    public void questionDetailCommentsAndDeletes() throws Exception {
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
        say(v, "谢谢解答");
        loaded(rv, 2);
        until(() -> "谢谢解答".equals(text(row(rv, 0, R.id.tv_content))));
        assertEquals("(2)", text(v.findViewById(R.id.tv_total_num)));
        assertTrue(radio("/app/radio/qtCommentList?entityId=401").contains("谢谢解答"));

        click(row(rv, 0, R.id.iv_more));
        LinearLayout menu = (LinearLayout) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNull(menu.findViewById(R.id.tv_reply));
        popup(R.id.tv_del);
        loaded(rv, 1);
        assertFalse(radio("/app/radio/qtCommentList?entityId=401").contains("谢谢解答"));
    }
}
