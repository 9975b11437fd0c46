/*
 * Runs the QR scan screen. onResume opens the camera on the preview surface and hands each decoded
 * string to handleDecode, and onPause closes the camera, so it is held only while the screen is in
 * front. handleDecode sends a pay code to scan-to-pay and a web address to the web screen, then
 * finishes the scanner. Any other code only shows a toast and leaves the scanner running.
 */
package com.evmetro.znj.mine.scancode;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.scancode.camera.CameraManager;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/** Scans a QR code: a shop's pay code opens scan-to-pay, a web address opens the web screen. */
public class CaptureActivity extends BaseActivity {
    /**
     * Marks a pay code. Everything after it is passed on as the shop code, so "znjpay:ABC" opens
     * scan-to-pay for "ABC".
     */
    public static final String PAY_CODE_PREFIX = "znjpay:";
    SurfaceView scanPreview;
    RelativeLayout scanContainer;
    RelativeLayout scanCropView;
    ImageView scanLine;
    TextImageView lightBtn;
    final CameraManager mCamera = new CameraManager();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera.open(scanPreview, this::handleDecode);
    }

    @Override
    protected void onPause() {
        // The camera is released before the super call. The torch button is reset so it does not
        // show the light as on when the screen returns.
        mCamera.close();
        lightBtn.setSelected(false);
        super.onPause();
    }

    void handleDecode(String code) {
        if (code.startsWith(PAY_CODE_PREFIX)) {
            ScanCodePayActivity.start(this, code.substring(PAY_CODE_PREFIX.length()));
        } else if (code.startsWith("http://") || code.startsWith("https://")) {
            NavigationUtil.toHtml(this, code);
        } else {
            // Unknown codes return before finish(), so the scanner stays open for another try.
            ToastUtil.showShortToast(getString(R.string.scan_unknown_code, code));
            return;
        }
        finish();
    }

    void lightClick() {
        // Flips the torch, then reads isTorchOn back for the button's state and label, so the
        // button shows what the camera reports rather than the requested value.
        mCamera.setTorch(!mCamera.isTorchOn());
        lightBtn.setSelected(mCamera.isTorchOn());
        lightBtn.setText(mCamera.isTorchOn() ? R.string.scan_light_off : R.string.scan_light_on);
    }

    void closeClick() {
        finish();
    }
}
