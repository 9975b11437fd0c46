/*
 * Publishes a dynamic for one anchor from inside a fragment. showSelectDlg offers text, pictures
 * or a video. Pictures and video go through the system content picker with startActivityForResult,
 * so the owning fragment must pass its onActivityResult calls on to this class. Picked items are
 * copied to local files, then showTextDlg asks for the text and publish sends it, posting a
 * success event on the event bus when the server answers true.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.ZjEventCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes an anchor dynamic: text, pictures or one video picked from the device, then posts
 * the publish event so the dynamics reload.
 */
public class ZjPubDynamicOpt {
    /**
     * The owning fragment must not use these codes for other requests, since onActivityResult acts
     * on exactly these two.
     */
    public static final int REQ_PICK_IMAGE = 121;
    public static final int REQ_PICK_VIDEO = 122;

    private final Fragment fragment;
    private final String anchorId;
    /**
     * Used as the picker's duration limit only when it is a string of digits; any other value
     * means no limit.
     */
    private final String fileDuration;

    public ZjPubDynamicOpt(Fragment fragment, String anchorId, String fileDuration) {
        this.fragment = fragment;
        this.anchorId = anchorId;
        this.fileDuration = fileDuration;
    }

    public void showSelectDlg() {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("发布动态")
                .setItems(new String[]{"文字", "图片", "视频"}, (dialog, which) -> {
                    // The item indexes follow the array order: 0 is text only, 1 is pictures with
                    // multiple selection allowed, 2 is a single video.
                    if (which == 0) {
                        showTextDlg(null, null);
                    } else if (which == 1) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        fragment.startActivityForResult(intent, REQ_PICK_IMAGE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
                        // Only digit strings are parsed: for example "60" sets the limit, while ""
                        // or "1m" leave it off.
                        if (!TextUtils.isEmpty(fileDuration) && TextUtils.isDigitsOnly(fileDuration)) {
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Integer.parseInt(fileDuration));
                        }
                        fragment.startActivityForResult(intent, REQ_PICK_VIDEO);
                    }
                })
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, empty results and request codes other than these two are ignored
        // without any message.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQ_PICK_IMAGE && requestCode != REQ_PICK_VIDEO)) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Pickers that allow several items return them in ClipData; a single pick comes back in
        // getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFile(fragment.getContext(), uri);
            if (path != null) paths.add(path);
        }
        // The toast shows only when no item could be read, for example when 0 of 2 were copied.
        if (paths.isEmpty()) {
            ToastUtil.showShortToast("文件读取失败");
        } else if (requestCode == REQ_PICK_IMAGE) {
            showTextDlg(paths, null);
        } else {
            // For a video pick, only the first file is published.
            showTextDlg(null, paths.get(0));
        }
    }

    public void eventHandle(EventBean eventBean) {
    }

    private void showTextDlg(List<String> images, String video) {
        EditText input = new EditText(fragment.getContext());
        input.setHint("说点什么吧");
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("发布动态")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发布", (dialog, which) -> publish(input.getText().toString(), images, video))
                .show();
    }

    private void publish(String content, List<String> images, String video) {
        // Empty text is allowed when media is attached; a text-only post needs at least one
        // character.
        if (TextUtils.isEmpty(content) && images == null && video == null) {
            ToastUtil.showShortToast("请输入内容");
            return;
        }
        ZJApi.postAchorAddNews(anchorId, content, images, "N", ZjBridge.instance().getUserId(), video, "1")
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (success) {
                            ToastUtil.showShortToast("发布成功");
                            EventBusUtil.postEvent(new EventBean(ZjEventCode.ZJFM_PUB_DYNAMIC_SUCESS));
                        }
                    }
                });
    }

    private static String toFile(Context context, Uri uri) {
        // File URIs already name a path, so they are used directly without copying.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Other URIs only give a stream, so their content is copied into a new temp file in
            // the app's cache directory.
            File file = File.createTempFile("pub", null, context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
