package com.quavifen.yjzhiyun.utils;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.CustomPopWindow;

/**
 * Input popups: a title, a box to type in (numbers with decimals when isDecimal), close and
 * confirm; the caller shows the popup and decides what the buttons do.
 */
public class PopupwindowsUtils {

    public interface onPopupWindowClickListener {
        void onClose();

        void onConfirm(String content);
    }

    public static CustomPopWindow createPopupwindow(Activity activity, String title, String hint, boolean isDecimal,
                                                    final onPopupWindowClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_input, null);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        final EditText etContent = (EditText) view.findViewById(R.id.et_pop_content);
        etContent.setHint(hint);
        if (isDecimal) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        view.findViewById(R.id.tv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        view.findViewById(R.id.tv_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(etContent.getText().toString().trim());
            }
        });
        return new CustomPopWindow.PopupWindowBuilder(activity).setView(view).create();
    }
}
