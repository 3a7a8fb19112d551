package com.netflix.mediaclient.util;

/** A crypto session record: session id, keyset id and key request data. */
public final class Request {
    public byte[] AuthFailureError;
    public KeyId NetworkError;
    public byte[] JSONException;

    /** Glide targets for the screens' views. */
    public static final ViewTargets ResourceLocationType = new ViewTargets();

    public static final class ViewTargets {
        /** A target that shows the loaded image as the background of the view. */
        public com.bumptech.glide.request.target.CustomViewTarget<android.view.View, android.graphics.drawable.Drawable> ViewTarget(android.view.View view) {
            return new com.bumptech.glide.request.target.CustomViewTarget<android.view.View, android.graphics.drawable.Drawable>(view) {
                @Override
                public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                    view.setBackground(resource);
                }

                @Override
                protected void onResourceCleared(android.graphics.drawable.Drawable placeholder) {
                    view.setBackground(placeholder);
                }

                @Override
                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                }
            };
        }
    }
}
