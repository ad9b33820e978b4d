/*
 * Shows text with bracketed emoji codes drawn as images. Whenever the text changes, the watcher
 * builds a fresh SpannableString from the plain characters, marks each code found in
 * EmojiManager.EMOJI_MAP with a CenterAlignImageSpan and sets the result back as the text.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextView extends AppCompatTextView {

    private Context mContext;
    private Pattern pattern;
    private Matcher matcher;
    private SpannableString spannableString;
    private TextWatcher mTextWatcher;

    public EmojiTextView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
                // Must happen before the setText below. setText fires this watcher again, so
                // leaving it attached would recurse without end.
                removeTextChangedListener(mTextWatcher);

                String str = s.toString();
                // Built from the plain characters, so any spans the caller set, earlier images
                // included, are dropped, and only the emoji spans found now are applied.
                spannableString = new SpannableString(str);

                matcher = pattern.matcher(str);//通过传入的字符串模版 生成模版匹配器
                // Matching works as in EmojiEditText: the whole match, brackets included, is the
                // key, and unknown codes stay as text.
                while (matcher.find()) {
                    if (EmojiManager.EMOJI_MAP.containsKey(matcher.group())) {//获取匹配到的具体字符
                        //开始匹配
                        int spanStart = matcher.start();//匹配的开始位置
                        int end = matcher.end();//匹配的结束位置

                        int resId = EmojiManager.EMOJI_MAP.get(matcher.group());

                        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_CENTER);

                        // The span covers exactly the code's characters, and the image replaces
                        // them when the text is drawn.
                        spannableString.setSpan(imageSpan, spanStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//新增一个要显示的图片信息
                    }
                }
                //设置给TextView控件
                setText(spannableString);
                // Attached again so that the next text set from outside is converted as well.
                addTextChangedListener(mTextWatcher);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(mTextWatcher);
    }

}
