/*
 * Stand-in for org.aviran.cookiebar2.CookieBar (not served in the API the app calls): a bar laid
 * over the top of the activity's window with an icon, a title, a message and an action button
 * that calls its listener. dismiss removes the activity's bar. It neither animates nor swipes.
 */
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CookieBar {
    public static final int TOP = Gravity.TOP;
    private static final String TAG = "cookiebar";

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = decor.findViewWithTag(TAG);
        if (bar != null) decor.removeView(bar);
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title, message, action;
        private int icon, backgroundColor, titleColor, messageColor, actionColor;
        private int position = TOP;
        private OnActionClickListener listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = activity.getText(messageId);
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setBackgroundColor(int colorId) {
            this.backgroundColor = colorId;
            return this;
        }

        public Builder setTitleColor(int colorId) {
            this.titleColor = colorId;
            return this;
        }

        public Builder setMessageColor(int colorId) {
            this.messageColor = colorId;
            return this;
        }

        public Builder setActionColor(int colorId) {
            this.actionColor = colorId;
            return this;
        }

        public Builder setCookiePosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setEnableAutoDismiss(boolean enable) {
            return this;
        }

        public Builder setSwipeToDismiss(boolean enable) {
            return this;
        }

        public Builder setAction(String action, OnActionClickListener listener) {
            this.action = action;
            this.listener = listener;
            return this;
        }

        public void show() {
            dismiss(activity);
            LinearLayout bar = new LinearLayout(activity);
            bar.setTag(TAG);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(24, 24, 24, 24);
            if (backgroundColor != 0) bar.setBackgroundColor(color(backgroundColor));
            if (icon != 0) {
                ImageView image = new ImageView(activity);
                image.setImageResource(icon);
                bar.addView(image, new LinearLayout.LayoutParams(96, 96));
            }
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(text(title, titleColor));
            texts.addView(text(message, messageColor));
            bar.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (action != null) {
                Button button = new Button(activity);
                button.setText(action);
                if (actionColor != 0) button.setTextColor(color(actionColor));
                button.setOnClickListener(v -> listener.onClick());
                bar.addView(button);
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, position));
        }

        private TextView text(CharSequence value, int colorId) {
            TextView view = new TextView(activity);
            view.setText(value);
            if (colorId != 0) view.setTextColor(color(colorId));
            return view;
        }

        private int color(int colorId) {
            return ContextCompat.getColor(activity, colorId);
        }
    }
}
