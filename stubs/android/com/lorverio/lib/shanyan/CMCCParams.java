/*
 * Stand-in for the carrier one-tap sign-in service's page settings (a sign-in service that can't
 * be had): it only carries what the app hands over.
 */
package com.lorverio.lib.shanyan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CMCCParams {

    Context context;
    Drawable logoDrawable;
    View loadingView;
    View.OnClickListener otherLoginListener;
    String userProtocolUrl;

    public static class Builder {
        private final CMCCParams p = new CMCCParams();

        public Builder context(Context context) {
            p.context = context;
            return this;
        }

        public Builder logoDrawable(Drawable drawable) {
            p.logoDrawable = drawable;
            return this;
        }

        public Builder loadingView(View view) {
            p.loadingView = view;
            return this;
        }

        public Builder otherLoginListener(View.OnClickListener listener) {
            p.otherLoginListener = listener;
            return this;
        }

        public Builder userProtocolUrl(String url) {
            p.userProtocolUrl = url;
            return this;
        }

        public CMCCParams build() {
            return p;
        }
    }
}
