/*
 * Shows consent text with two tappable links, one to the user agreement and one to the privacy
 * policy, each opening a web page through FuncUtils.goWeb. The two buttons pass the choice to the
 * inherited onCallback's negative and positive methods.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogPrivacyBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.ResUtils;

public class PrivacyDialog extends BaseDialog<DialogPrivacyBinding> {

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        binding.txtContent.setText(getPrivacyContent(mContext));
        // Without LinkMovementMethod the ClickableSpans are drawn but taps never reach their
        // onClick.
        binding.txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons do nothing when no callback has been assigned.
        binding.btnNegtive.setOnClickListener(v -> {
            if (onCallback != null) onCallback.onNegtive();
        });
        binding.btnPositive.setOnClickListener(v -> {
            if (onCallback != null) onCallback.onPositive();
        });
    }

    //生成隐私协议文字内容
    private static SpannableStringBuilder getPrivacyContent(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("点击【同意授权并继续】视为您已阅读并同意");
        // The lead-in text comes first, then the agreement link, a separator and the privacy link;
        // each link is its own SpannableString, so its span keeps its own range after appending.
        builder.append(getProtocolLink(context, FuncUtils.AGREEMENT_URL)).append("、").append(getPrivacyLink(context, FuncUtils.PRIVACY_URL));
        return builder;
    }

    //生成隐私协议链接
    private static SpannableString getPrivacyLink(Context context, String privacyUrl) {
        // The link text is app_name wrapped in book-title brackets, and the span runs from 0 to
        // name.length(), so the whole string is tappable.
        String name = String.format("《%s隐私政策》", ResUtils.getString(R.string.app_name));
        SpannableString spanString = new SpannableString(name);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FuncUtils.goWeb(context, privacyUrl, "隐私政策");
            }
        }, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    //生成用户协议链接
    private static SpannableString getProtocolLink(Context context, String agreement_url) {
        // Built the same way as the privacy link, but opens the agreement URL with its own page
        // title.
        String name = String.format("《%s用户协议》", ResUtils.getString(R.string.app_name));
        SpannableString spanString = new SpannableString(name);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FuncUtils.goWeb(context, agreement_url, "用户协议");
            }
        }, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
