/*
 * Wraps text in a SpannableString and lets Linkify mark the web addresses in it as clickable URL
 * spans.
 */
package com.norlatro.itferservice.Utils;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 文本中的网址变为可点击的链接
 */
public class UrlUtils {
    public static CharSequence formatUrlString(String contentStr) {
        SpannableString spannable = new SpannableString(contentStr);
        // Only WEB_URLS is matched, so email addresses and phone numbers stay plain text.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
