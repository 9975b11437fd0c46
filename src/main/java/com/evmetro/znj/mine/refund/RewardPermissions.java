package com.evmetro.znj.mine.refund;

import android.app.Activity;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.util.ToastUtil;

/**
 * Tells the user why the server refused a reward or refund: the message, and for a user who is not
 * real-name authenticated, the authentication screen.
 */
public final class RewardPermissions {
    public static final int CODE_NOT_AUTHENTICATED = 3001;

    private RewardPermissions() {
    }

    public static void parserError(Throwable e, Activity activity) {
        // Any other throwable gives code 0, which never matches CODE_NOT_AUTHENTICATED.
        int code = e instanceof ApiException ? ((ApiException) e).getCode()
                : e instanceof ServerException ? ((ServerException) e).getCode() : 0;
        // For an ApiException with a cause, the cause's message is shown. Otherwise the
        // exception's own message is used.
        String msg = e instanceof ApiException && e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        // A null or empty message toasts nothing.
        if (msg != null && !msg.isEmpty()) ToastUtil.showShortToast(msg);
        // The activity may be null when the caller is a detached fragment.
        if (code == CODE_NOT_AUTHENTICATED && activity != null) FaceIdentifyActivity.start(activity);
    }
}
