/*
 * Stand-in for TUIKit's TUIChat InputView: the chat's input bar, built in code — a "常用语"
 * (quick phrases) button, a text field and a send button — with the quick-phrase panel under it
 * (the app's WordsPanel, showing WordsFragment). Sent text goes through the chat's presenter.
 * There is no voice input here; disableAudioInput only records the choice.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.words.WordsPanel;

/**
 * The send button trims the field's text, ignores blank text and clears the field before sending.
 * A tapped phrase is sent as given, without trimming. The phrase panel is created on the first tap
 * of the phrases button and only toggled after that. Until setChatPresenter has been called, text
 * is dropped without notice. A send that fails shows a toast carrying the error message.
 */
public class InputView extends LinearLayout {
    private final TextView wordsButton;
    private final EditText textInput;
    private final Button sendButton;
    private final FrameLayout wordsContainer;
    private C2CChatPresenter presenter;
    private WordsPanel wordsPanel;
    private boolean audioInputDisabled;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wordsButton = new TextView(context);
        wordsButton.setText("常用语");
        wordsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        wordsButton.setTextColor(Color.parseColor("#147AFF"));
        wordsButton.setPadding(0, 0, pad, 0);
        bar.addView(wordsButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textInput = new EditText(context);
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textInput.setMaxLines(4);
        bar.addView(textInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wordsContainer = new FrameLayout(context);
        wordsContainer.setId(View.generateViewId());
        wordsContainer.setVisibility(GONE);
        addView(wordsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton.setOnClickListener(v -> {
            String text = textInput.getText().toString().trim();
            if (text.isEmpty()) return;
            textInput.setText("");
            sendText(text);
        });
        wordsButton.setOnClickListener(v -> {
            if (wordsPanel == null) {
                wordsPanel = new WordsPanel(wordsContainer, new IUIKitCallback<String>() {
                    @Override
                    public void onSuccess(String phrase) {
                        sendText(phrase);
                    }
                });
            }
            wordsPanel.toggle();
        });
    }

    public void setChatPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void disableAudioInput(boolean disable) {
        audioInputDisabled = disable;
    }

    private void sendText(String text) {
        if (presenter == null) return;
        presenter.sendTextMessage(text, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败：" + errMsg);
            }
        });
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
