/*
 * Prepares pictures for upload and sends them to the server. compressAndUpload starts one upload
 * per path and zips the results into a single string of ids. Each upload first runs compress,
 * which shrinks the image so its longer side is at most about MAX_SIDE and writes it as JPEG, then
 * posts the file as multipart with the picture type. compress falls back to the original file
 * whenever it cannot read or write the image.
 */
package com.evmetro.znj.photo.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shrinks pictures and uploads them one by one; {@link #compressAndUpload} joins the returned ids
 * with "_", or gives "-1" when there is nothing to upload.
 */
public class UploadPhotoPresenter extends RxPresenter {
    /**
     * Upper bound, in pixels, for the longer side after downsampling.
     */
    private static final int MAX_SIDE = 1280;

    public Observable<String> compressAndUpload(List<String> imagePaths, int picType) {
        if (ListUtils.isEmpty(imagePaths)) {
            return Observable.just("-1");
        }
        List<Observable<ImageInfo>> uploads = new ArrayList<>();
        for (String path : imagePaths) {
            uploads.add(uploadSinglePic(path, picType));
        }
        // zip emits once it has a result from every upload, passing them in the order of
        // imagePaths, so ids come out in the same order: ids 12 and 34 give "12_34". An error from
        // any upload fails the whole Observable.
        return Observable.zip(uploads, new Function<Object[], String>() {
            @Override
            public String apply(Object[] infos) {
                StringBuilder ids = new StringBuilder();
                for (Object info : infos) {
                    if (ids.length() > 0) ids.append("_");
                    ids.append(((ImageInfo) info).getAid());
                }
                return ids.toString();
            }
        });
    }

    public Observable<ImageInfo> uploadSinglePic(final String path, final int picType) {
        // The compression runs when the Observable is subscribed, on whatever scheduler the
        // subscriber chooses.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                return compress(new File(path));
            }
        }).flatMap(new Function<File, ObservableSource<ImageInfo>>() {
            @Override
            public ObservableSource<ImageInfo> apply(File file) {
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
                // The picture type goes as a separate form part beside the file part.
                RequestBody type = RequestBody.create(MultipartBody.FORM, String.valueOf(picType));
                return RetrofitManager.getInstance().getApiService().uploadImage(type, part)
                        .map(RxUtil.<ImageInfo>transformerJson());
            }
        });
    }

    /**
     * Uploads with picture type 1 and reports only success as true; the returned id is discarded.
     */
    protected Observable<Boolean> doUploadAvatar(String imagePath) {
        return uploadSinglePic(imagePath, 1).map(new Function<ImageInfo, Boolean>() {
            @Override
            public Boolean apply(ImageInfo info) {
                return true;
            }
        });
    }

    private static File compress(File src) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the size, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        // An unreadable image has no size, so the original file is uploaded unchanged.
        if (side <= 0) return src;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (side / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), opts);
        // If the full decode fails, the original file is returned.
        if (bitmap == null) return src;
        try {
            // The temp file is created next to the source and written as JPEG at quality 80.
            File out = File.createTempFile("upload_", ".jpg", src.getParentFile());
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out;
        } catch (IOException e) {
            return src;
        } finally {
            // The bitmap is recycled on every path, including when the write fails and the source
            // is returned.
            bitmap.recycle();
        }
    }
}
