/*
 * Sets parsed HTML on a TextView and, for each image tag, returns a placeholder drawable at once
 * while Glide loads the tag's source as a bitmap. When the bitmap arrives, the callback scales it
 * to the TextView's content width, gives it to the placeholder and sets the same text again so the
 * layout picks up the new size.
 */
package com.valvovik.publicwelfare.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 html 文字显示到 TextView 上，其中的 &lt;img&gt; 图片用 Glide 异步加载，加载完按 TextView 的宽度等比缩放后显示。
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(final Activity activity, final TextView textView, String html) {
        // Null html is shown as empty text rather than passed to Html.fromHtml.
        if (html == null) {
            html = "";
        }
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The placeholder starts with empty bounds, so the image takes no space until its
                // bitmap has loaded.
                final UrlDrawable urlDrawable = new UrlDrawable();
                Glide.with(activity)
                        .asBitmap()
                        .load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                                // Bitmaps narrower than the content width keep their own width and
                                // wider ones are shrunk to it. A content width of zero or less, as
                                // before the TextView has been laid out, also keeps the bitmap's
                                // width.
                                if (width <= 0 || resource.getWidth() <= width) {
                                    width = resource.getWidth();
                                }
                                // The height keeps the aspect ratio: a 1200x800 bitmap in a 600 px
                                // content width becomes 600x400.
                                int height = (int) ((float) resource.getHeight() * width / resource.getWidth());
                                urlDrawable.drawable = new BitmapDrawable(activity.getResources(), resource);
                                urlDrawable.drawable.setBounds(0, 0, width, height);
                                // Both drawables get the bounds: the text reserves space from the
                                // placeholder's bounds, and draw hands the painting to the inner
                                // drawable.
                                urlDrawable.setBounds(0, 0, width, height);
                                // Setting the same text again lays it out with the image's new size.
                                textView.setText(textView.getText());
                            }
                        });
                return urlDrawable;
            }
        }, null));
    }

    /**
     * Stands in the text for an image until Glide has loaded it.
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Null until the bitmap has loaded, and draw paints nothing while it is null.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
