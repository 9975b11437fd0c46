/*
 * Walks the account-security screens with user 5 logged in. The tests cover adding a bank card,
 * which first detours through face-based real-name authentication, the fingerprint switch and its
 * agreement link, applying for a tag only once, and turning chosen vouchers into a QR code dialog.
 * Each test builds its activities with Robolectric, drives them by clicks that idle the main
 * looper, and waits on the test server for asynchronous results. Server state carries over within
 * a test, so later screens check what earlier steps saved, such as the name entered during
 * authentication filling the card-holder field.
 */
package com.evmetro.znj.mine;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.authentication.face.FaceChecker;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityAndAccountTest {
    private final WalletTestSupport support = new WalletTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start(5);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Clicks a chooser box, then clicks row item in the resulting list dialog. The row view is
     * made by the adapter so listeners get a real view, and the cast fails if the dialog is not a
     * platform AlertDialog.
     */
    private static void choose(int boxId, AddBankCardActivity a, int item) {
        click(a.findViewById(boxId));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = ((android.app.AlertDialog) d).getListView();
        lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
    }

    @Test
    public void addingACardFirstNeedsAuthenticationByFace() throws Exception {
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Picks the second bank and the first card type.
        choose(R.id.add_bank_choose_bank_box, add, 1);
        choose(R.id.add_bank_choose_bank_type_box, add, 0);
        assertEquals("中国农业银行", text(add.findViewById(R.id.add_bank_choose_bank)));
        ((EditText) add.findViewById(R.id.add_bank_input_number)).setText("6228480000001111");
        // User 5 has no real name yet, so submitting starts face authentication instead of saving
        // the card.
        click(add.findViewById(R.id.add_bank_submit));
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(FaceIdentifyActivity.class.getName(), next.getComponent().getClassName());

        FaceIdentifyActivity face = Robolectric.buildActivity(FaceIdentifyActivity.class, next).setup().get();
        ((EditText) face.findViewById(R.id.id_identify_name_et)).setText("王芳");
        ((EditText) face.findViewById(R.id.face_identify_id_number_et)).setText("32010219900101");
        // A 14-digit ID number is refused with a toast. An 18-character one ending in X passes the
        // format check and reaches the face check.
        click(face.findViewById(R.id.face_identify_next_step));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) face.findViewById(R.id.face_identify_id_number_et)).setText("32010219900101123X");
        // FaceChecker returns the queued result on its next check. A failure shows the retry tip
        // and keeps the screen open; a success finishes it and stores the name on the account.
        FaceChecker.setNextResult(false);
        click(face.findViewById(R.id.face_identify_next_step));
        assertEquals("人脸识别未通过，请重试", text(face.findViewById(R.id.face_identify_tips)));
        FaceChecker.setNextResult(true);
        click(face.findViewById(R.id.face_identify_next_step));
        waitFor(face::isFinishing);
        assertEquals("王芳", support.account().realName);

        // A new card screen fills the holder name from the account asynchronously. With the name
        // present, the same submission now saves the card and finishes.
        AddBankCardActivity again = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        waitFor(() -> text(again.findViewById(R.id.add_bank_holder_name)).equals("王芳"));
        choose(R.id.add_bank_choose_bank_box, again, 1);
        choose(R.id.add_bank_choose_bank_type_box, again, 0);
        ((EditText) again.findViewById(R.id.add_bank_input_number)).setText("6228480000001111");
        click(again.findViewById(R.id.add_bank_submit));
        waitFor(again::isFinishing);
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler);
        // The card list shows the one saved card, and its add button leads back to the add screen.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(cards.findViewById(R.id.add_bank_card_button));
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintToggleIsKept() {
        FingerPrintPasswordActivity a = Robolectric.buildActivity(FingerPrintPasswordActivity.class).setup().get();
        ImageView toggle = a.findViewById(R.id.fingerprint_toggle_button);
        // The switch starts off and is selected by one click. The choice is stored in
        // SharedPreferenceManager, so it outlives the screen.
        assertFalse(toggle.isSelected());
        click(toggle);
        assertTrue(toggle.isSelected());
        assertTrue(SharedPreferenceManager.instance().getFingerprintEnabled());
        click(a.findViewById(R.id.finger_print_agreement));
        // The agreement row opens a web screen whose URL extra ends with the fingerprint agreement
        // path.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("intent_key_url").endsWith("gdmmAgreement/fingerprint"));
    }

    @Test
    public void tagIsAppliedForOnce() throws Exception {
        TagApplicationActivity a = Robolectric.buildActivity(TagApplicationActivity.class,
                new Intent()).setup().get();
        // Without a tagId extra the screen still loads a tag and shows its name as the toolbar
        // title, and applying finishes the screen.
        waitFor(() -> "美食达人".equals(String.valueOf(((Toolbar) a.findViewById(R.id.toolbar)).getTitle())));
        click(a.findViewById(R.id.tag_application_button));
        waitFor(a::isFinishing);
        TagApplicationActivity b = Robolectric.buildActivity(TagApplicationActivity.class,
                new Intent().putExtra("tagId", 1)).setup().get();
        // Applying again with tagId 1 is refused by the server with a toast and leaves the screen
        // open.
        click(b.findViewById(R.id.tag_application_button));
        waitFor(() -> "已申请过该标签".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
    }

    @Test
    public void selectedVouchersMakeAQrCode() throws Exception {
        // Restarts the setup logged in as user 1001 for order 501's vouchers. Stop comes first so
        // standard output is restored before start wraps it again.
        support.stop();
        support.start(1001);
        SelectVouchersActivity a = Robolectric.buildActivity(SelectVouchersActivity.class,
                new Intent().putExtra("orderId", 501)).setup().get();
        waitFor(() -> text(a.findViewById(R.id.item_vouchers_goods_name)).equals("双人套餐代金券"));
        ViewGroup codes = a.findViewById(R.id.select_vouchers_flexbox_layout);
        // Children 2 and 3 of the flexbox are the two code rows, each reading name, code and
        // expiry.
        assertEquals("双人套餐代金券 8801 2345 有效期至2099-12-31", text(codes.getChildAt(2)));
        assertEquals("单人午餐代金券 8801 2346 有效期至2099-06-30", text(codes.getChildAt(3)));
        click(a.findViewById(R.id.select_vouchers_generate_qrcode));
        // Generating with nothing selected only toasts. After select-all, the code dialog appears
        // asynchronously.
        assertEquals("请选择要使用的券码", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.item_select_coupon_select_all));
        click(a.findViewById(R.id.select_vouchers_generate_qrcode));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
        // The title is V- followed by each selected code, joined with -. So codes 8801 2345 and
        // 8801 2346 give V-8801 2345-8801 2346.
        assertEquals("V-8801 2345-8801 2346", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }
}
