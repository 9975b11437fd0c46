/*
 * Base fragment for screens that get photos from the camera or the gallery and receive them as
 * local file paths. The listener sends the chooser Intent. onActivityResult turns the result into
 * paths: the camera file that was prepared earlier, or gallery items copied into the app cache,
 * capped at getMaxCount. Subclasses supply the layout and override the empty takePhoto and
 * chooseGalleryPhoto hooks. The shared cameraPath must be set by takePicture before the camera
 * result comes back.
 */
package com.evmetro.znj.photo.choose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.znj.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that pick photos: {@link #listener} starts the camera or the gallery, and
 * the result comes back through {@link #takePhoto} or {@link #chooseGalleryPhoto} as file paths.
 */
public abstract class ChoosePhotoFragment extends Fragment {
    /**
     * Request codes that tell the camera result apart from the gallery result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x501;
    private static final int REQUEST_GALLERY = 0x502;

    private Unbinder unbinder;
    /**
     * Path of the file the camera writes to; set just before the camera is launched and read when
     * its result arrives.
     */
    private String cameraPath;

    /**
     * Implements both SelectPicListener sources, so it can be given to anything that asks the user
     * to choose a picture source.
     */
    protected SelectPicListener listener = new SelectPicListener() {
        @Override
        public void takePicture() {
            File file = newImageFile();
            cameraPath = file.getAbsolutePath();
            // The authority is the package name plus ".fileprovider", so it must match a
            // FileProvider declared for this app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app writes through the content Uri, so it needs write permission on it.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        @Override
        public void choosePicture() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multiple selection is requested only when the subclass allows more than one picture.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getMaxCount() > 1);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    };

    protected abstract int getLayoutId();

    /**
     * One picture by default; subclasses raise it to allow more.
     */
    protected int getMaxCount() {
        return 1;
    }

    protected void chooseGalleryPhoto(ArrayList photos) {
    }

    protected void takePhoto(String path) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick calls neither hook.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            takePhoto(cameraPath);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Multiple selections arrive as ClipData, and a single pick may come only as
                // getData; both end up in the same Uri list.
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                // The cap counts only copies that worked: with a maximum of 2 and picks A, B, C
                // where B fails, the paths are A and C.
                if (paths.size() >= getMaxCount()) break;
                String path = copyToFile(uri);
                if (path != null) paths.add(path);
            }
            // The hook is called even when the list is empty, for example when every copy failed.
            chooseGalleryPhoto(paths);
        }
    }

    /**
     * Files go under cache/images with a nanoTime-based name, so separate picks get separate
     * files.
     */
    private File newImageFile() {
        File dir = new File(getContext().getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "img_" + System.nanoTime() + ".jpg");
    }

    private String copyToFile(Uri uri) {
        // file Uris already point at a readable path and are used as they are; any other Uri is
        // copied into a new cache file.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newImageFile();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // On failure the error message is shown, null is returned, and the caller skips this
            // Uri.
            ToastUtil.showShortToast(e.getMessage());
            return null;
        }
    }

    public static void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void show_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
