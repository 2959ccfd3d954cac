/*
 * Serves as the Html.ImageGetter for text shown in one TextView. For each image source it returns
 * an empty LevelListDrawable at once and fills it when Glide finishes loading. The loaded picture
 * is scaled to the TextView's content width, keeping its aspect ratio, and the text is then set
 * again so the view lays out the new bounds.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of Html.fromHtml text with Glide: each &lt;img&gt; starts empty and shows its
 * picture, no wider than the TextView, once loaded.
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth(), height = resource.getIntrinsicHeight();
                // Takes the content width. Before layout this is 0 or less, and the picture then
                // keeps its own size.
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max > 0 && width > max) {
                    // Scales the height by the same ratio: a 1200x800 picture in a 600 px width
                    // becomes 600x400.
                    height = height * max / width;
                    width = max;
                }
                // Level 1 holds the loaded picture. Until setLevel(1), the drawable stays at level
                // 0, which matches no entry and draws nothing.
                drawable.addLevel(1, 1, resource);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView measure and draw with the
                // drawable's new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
