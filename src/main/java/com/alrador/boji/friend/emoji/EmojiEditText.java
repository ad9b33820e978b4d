/*
 * Turns bracketed emoji codes typed into an editable field into inline images, without changing
 * the characters. On every text change the watcher strips its own earlier image spans, matches
 * codes against EmojiManager.EMOJI_MAP and covers each known code with a CenterAlignImageSpan. The
 * map must be filled, by constructing EmojiManager, before typing, or nothing is replaced.
 */
package com.alrador.boji.friend.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入时动态正则匹配emoji并替换为图片，有一定的性能消耗
 */
public class EmojiEditText extends AppCompatEditText {
    /**
     * Re-scans the whole text on every change, turning known [code] runs into image spans. Text
     * between brackets must contain no whitespace to match.
     */
    private Context mContext;
    private Pattern pattern;
    private Matcher matcher;
    private TextWatcher mTextWatcher;
    private SpannableString spannableString;

    public EmojiEditText(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        pattern = Pattern.compile("\\[(\\S+?)\\]");
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //移除监听
                removeTextChangedListener(mTextWatcher);
                String str = s.toString();
                // Earlier image spans are removed from the text in place, and all matches are
                // re-applied.
                Spannable spannable = (Spannable) s;
                // Only this span type is removed, and other spans are kept. An image whose code
                // was partly deleted or edited disappears with it, and running again never stacks
                // two images on one code.
                for (CenterAlignImageSpan old : spannable.getSpans(0, spannable.length(), CenterAlignImageSpan.class)) {
                    spannable.removeSpan(old);
                }
                matcher = pattern.matcher(str);//通过传入的字符串模版 生成模版匹配器
                while (matcher.find()) {
                    // group() is the whole match, brackets included, which is the form of the map
                    // keys. The lazy match ends at the first ]: in [a][emodog02] it finds [a] and
                    // then [emodog02], while in [[emodog01] the one match is [[emodog01], which is
                    // unknown, so no image appears.
                    if (EmojiManager.EMOJI_MAP.containsKey(matcher.group())) {//获取匹配到的具体字符
                        int resId = EmojiManager.EMOJI_MAP.get(matcher.group());
                        //开始匹配
                        int spanStart = matcher.start();//匹配的开始位置
                        int end = matcher.end();//匹配的结束位置

                        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
                        // Bounds must be set before the span is measured, since
                        // CenterAlignImageSpan sizes and places itself from them.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_CENTER);

                        //将匹配到的字符范围设置为图片
                        spannable.setSpan(imageSpan, spanStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//新增一个要显示的图片信息
                    }
                }
                //将光标移到本次输入的内容之后（setText会把光标放到开头）
                setSelection(start + count);
                //重新添加监听
                addTextChangedListener(mTextWatcher);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(mTextWatcher);
    }

}
