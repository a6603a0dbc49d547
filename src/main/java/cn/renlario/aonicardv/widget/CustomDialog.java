/*
 * Builds the app's prompt dialogs. AlertBuilder gathers optional texts, listeners and window
 * options. Each public create method supplies the string resources for its kind of dialog, and the
 * private create makes the CustomDialog, fills the title, content and both buttons through
 * setButton, then applies the cancel and window settings. A non-empty text set on the builder wins
 * over the resource, and a button whose listener is null is hidden. Clicks go to the listener with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE; the dialog does not dismiss itself, so listeners must do
 * that.
 */
package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * 通用提示框: title, text and up to two buttons. Made by {@link AlertBuilder}; the positive
 * button sits on the left (usually "cancel"), the negative one on the right (the action).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is set in the constructor so findViewById works right after construction,
        // which create relies on before the dialog is shown.
        setContentView(R.layout.dialog_custom);
    }

    /**
     * A null listener hides the button whatever its text, so a button appears only when the
     * builder has a listener for it. which lets one listener tell the two buttons apart.
     */
    private void setButton(int id, final CharSequence text, final OnClickListener listener, final int which) {
        TextView button = (TextView) findViewById(id);
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CustomDialog.this, which);
            }
        });
    }

    /**
     * Collects the texts and options; each create method fills the texts left empty ("") with
     * those of its kind of dialog.
     */
    public static class AlertBuilder {
        private Context context;
        private CharSequence titleText;
        private CharSequence contentText;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Defaults let the back key and a touch outside cancel the dialog.
         */
        private boolean canceled = true;
        private boolean canceledOnTouchOutside = true;
        private int animResId;
        /**
         * -1 means unset: create then leaves the theme's dim as it is.
         */
        private float dimAmount = -1;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        public AlertBuilder setTitleText(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }

        public AlertBuilder setContentText(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        public AlertBuilder setPositiveBtn(CharSequence text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertBuilder setNegativeBtn(CharSequence text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AlertBuilder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * A window animation style; 0 or less keeps the default.
         */
        public AlertBuilder setDialogInOutAnimResId(int animResId) {
            this.animResId = animResId;
            return this;
        }

        /**
         * How dark the screen behind gets, 0..1.
         */
        public AlertBuilder setDialogWindowBgDimAcount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public CustomDialog createStoragePermissionDialog() {
            return create(R.string.dialog_storage_permission_title, R.string.dialog_storage_permission_hint, R.string.cancel, R.string.dialog_go_to_setting);
        }

        public CustomDialog createLocationPermissionDialog() {
            return create(R.string.dialog_location_permission_title, R.string.dialog_location_permission_hint, R.string.cancel, R.string.dialog_go_to_setting);
        }

        public CustomDialog createUpdateSuccessDialog() {
            return create(R.string.update_success, R.string.dialog_update_success_hint, R.string.ok, R.string.cancel);
        }

        public CustomDialog createShowLogDialog() {
            // Content resource 0 means the content comes only from setContentText, and stays empty
            // without it.
            return create(R.string.dialog_debug_info_title, 0, R.string.dialog_copy, R.string.cancel);
        }

        public CustomDialog createAppUpdate() {
            return create(R.string.app_update_dialog_title, 0, R.string.update_cancel, R.string.update);
        }

        private CharSequence text(CharSequence set, int def) {
            // With def 0 the set value is returned even when null or empty. Otherwise an empty or
            // null set value falls back to the resource, e.g. setTitleText("") still shows the
            // default title.
            return !TextUtils.isEmpty(set) || def == 0 ? set : context.getText(def);
        }

        private CustomDialog create(int title, int content, int positive, int negative) {
            CustomDialog dialog = new CustomDialog(context, R.style.BaseDialogStyle);
            TextView titleTv = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            CharSequence t = text(titleText, title);
            titleTv.setText(t);
            // Hidden when the resolved title is empty, so no blank title row takes space.
            titleTv.setVisibility(TextUtils.isEmpty(t) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(text(contentText, content));
            dialog.setButton(R.id.tv_dialog_positive, text(positiveText, positive), positiveListener, BUTTON_POSITIVE);
            dialog.setButton(R.id.tv_dialog_negative, text(negativeText, negative), negativeListener, BUTTON_NEGATIVE);
            dialog.setCancelable(canceled);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // getWindow can return null, so the window options are applied only when a window
            // exists.
            Window window = dialog.getWindow();
            if (window != null) {
                if (animResId > 0) {
                    window.setWindowAnimations(animResId);
                }
                if (dimAmount >= 0) {
                    // 0 removes the dimming and 1 makes the background fully dark.
                    window.setDimAmount(dimAmount);
                }
            }
            return dialog;
        }
    }
}
