/*
 * Supplies InputFilter arrays and a TextWatcher for EditText fields. The two shared filters
 * rebuild the inserted text from only the allowed characters and return null when nothing was
 * dropped, which tells Android to accept the insert as typed. Each getter pairs a filter with a
 * LengthFilter, which runs after it on the already filtered text because filters apply in array
 * order.
 */
package com.zalnevo.app.global.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input filters and watchers for text fields.
 */
public class TextInputUtils {

    /**
     * Drops emoji (surrogate pairs and symbol characters) from typed or pasted text.
     */
    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            boolean changed = false;
            // Works one char at a time, so an emoji outside the basic plane arrives as two
            // SURROGATE chars and both halves are dropped.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // OTHER_SYMBOL catches symbol characters inside the basic plane that need no
                // surrogate pair.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    changed = true;
                } else {
                    builder.append(c);
                }
            }
            // null keeps the source as typed, spans included; a String replaces it, e.g. "hi😀"
            // becomes "hi".
            return changed ? builder.toString() : null;
        }
    };

    private static final InputFilter ALPHANUMERIC_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Plain ASCII ranges, so accented and CJK letters are dropped along with spaces
                // and punctuation.
                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    builder.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? builder.toString() : null;
        }
    };

    /**
     * A new array on each call, holding the one shared filter instance, which keeps no state.
     */
    public static InputFilter[] getEmojiFilters() {
        return new InputFilter[]{EMOJI_FILTER};
    }

    public static InputFilter[] getEmojiLengthFilters(int maxLength) {
        return new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(maxLength)};
    }

    public static InputFilter[] getAlphanumericFilters(int maxLength) {
        return new InputFilter[]{ALPHANUMERIC_FILTER, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Accepts an edit only when the whole text stays a whole number from min to max (or is empty).
     */
    public static InputFilter[] getRangeFilters(final int min, final int max) {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the head of dest before the
                // change, the inserted part of source, then the tail of dest. With dest "12",
                // typing "3" at the end and a range of 1 to 100, this gives "123", which is out of
                // range.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Empty is accepted so the user can clear the field.
                if (result.isEmpty()) {
                    return null;
                }
                try {
                    int value = Integer.parseInt(result);
                    // Returning "" drops the inserted characters, while any deletion in the same
                    // edit still happens; null accepts the edit.
                    return value >= min && value <= max ? null : "";
                } catch (NumberFormatException e) {
                    // Non-digits, a lone "-" or a number beyond the int range all fail to parse
                    // and are rejected.
                    return "";
                }
            }
        }};
    }

    /**
     * Cuts the text of editText back to maxLength characters when it grows beyond.
     */
    public static TextWatcher createMaxLengthTextWatcher(final EditText editText, final int maxLength) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText runs afterTextChanged again, but then the length equals maxLength, so
                // this check ends the recursion.
                if (s.length() > maxLength) {
                    editText.setText(s.subSequence(0, maxLength));
                    // Puts the cursor after the last kept character.
                    editText.setSelection(maxLength);
                }
            }
        };
    }
}
