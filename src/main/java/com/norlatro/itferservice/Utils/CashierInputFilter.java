package com.norlatro.itferservice.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount field filter: keeps the text an amount in yuan that Float.valueOf can read, with no
 * leading zero, up to 99999 yuan and at most two decimals. An edit that would break this is
 * refused.
 */
public class CashierInputFilter implements InputFilter {

    private static final String AMOUNT = "(0|[1-9][0-9]{0,4})(\\.[0-9]{0,2})?";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches(AMOUNT)) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
