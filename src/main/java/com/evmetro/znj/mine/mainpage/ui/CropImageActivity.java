/*
 * Decodes the image file named by the path extra, hands it and the ratio extra to the clip layout,
 * and on confirm writes the clipped bitmap as a JPEG into the cache directory. It then returns
 * that file's absolute path under the same path key. Callers launch it through start() and read
 * the path from RESULT_OK data in onActivityResult.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;
import com.evmetro.znj.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Crops a chosen picture to the frame; the result is the cropped file's path. */
public class CropImageActivity extends BaseActivity {

    public static final String KEY_PATH = "path";
    public static final String KEY_RATIO = "ratio";

    ClipImageLayout mClipImageLayout;

    /**
     * The ratio is read back in initView with 1 as the default; for example, 4f / 3f asks for a
     * 4:3 frame.
     */
    public static void start(Activity activity, String path, float ratio, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CropImageActivity.class)
                .putExtra(KEY_PATH, path).putExtra(KEY_RATIO, ratio), requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void initView() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the memory.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(KEY_PATH), options);
        // decodeFile returns null for an unreadable path or a non-image file; the activity then
        // closes without setting a result, so the caller gets RESULT_CANCELED.
        if (bitmap == null) {
            ToastUtil.showShortToast(R.string.crop_image_failed);
            finish();
            return;
        }
        mClipImageLayout.setImageBitmap(bitmap, getIntent().getFloatExtra(KEY_RATIO, 1f));
    }

    void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void doChoose() {
        // The millisecond timestamp gives each crop its own file name in the cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mClipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShortToast(R.string.crop_image_failed);
            // Returns without finishing, so the user stays on the crop screen and can try again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, file.getAbsolutePath()));
        finish();
    }
}
