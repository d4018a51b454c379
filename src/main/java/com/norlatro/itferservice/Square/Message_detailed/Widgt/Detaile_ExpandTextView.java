/*
 * Stacks the text and a toggle label; the toggle flips between a 6-line cap and no cap, and
 * setText shows the toggle only when the content looks long enough to be cut.
 */
package com.norlatro.itferservice.Square.Message_detailed.Widgt;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 帖子正文：超过若干行时收起，点“全文/收起”展开或收起
 */
public class Detaile_ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 6;
    private final TextView contentText;
    private final TextView textPlus;
    private boolean expanded = false;

    public Detaile_ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        // LinkMovementMethod lets clickable spans in the content respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setMaxLines(MAX_LINES);
        addView(contentText);
        textPlus = new TextView(context);
        textPlus.setText("全文");
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                contentText.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
                textPlus.setText(expanded ? "收起" : "全文");
            }
        });
        addView(textPlus);
    }

    public void setText(CharSequence content) {
        contentText.setText(content);
        // Counts lines by splitting on newlines with limit -1, which keeps trailing empty lines,
        // e.g. "a\n" counts as 2; the toggle also shows past 120 characters, so 7 short lines or
        // one 130-character line both get it.
        textPlus.setVisibility(content.toString().split("\n", -1).length > MAX_LINES
                || content.length() > MAX_LINES * 20 ? View.VISIBLE : View.GONE);
    }
}
