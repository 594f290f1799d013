/*
 * Builds styled text for Android TextViews. A static helper sizes and colours two substrings in
 * one pass, while Builder collects pending style settings through chained setters and lays them as
 * spans over the first occurrence of a chosen substring when build() runs. Builder keeps one
 * SpannableStringBuilder for its whole life, so calling setSubText, some setters and build() again
 * adds more spans to the same object. Each applied setting is reset afterwards, so a later build
 * only adds what was set since the previous one.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * 创建字符串样式Builder
 */
public class SpanUtils2 {

    /**
     * Throwing here keeps the class usable only through its static members; even a reflective call
     * to this constructor fails.
     */
    private SpanUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The given text is fixed for the builder's lifetime and is the string that setSubText is
     * searched in.
     */
    public static Builder of(@NonNull String text) {
        return new Builder(text);
    }

    /**
     * Applies an absolute size in pixels to the first occurrence of sizeText and a foreground
     * colour to the first occurrence of colorText; the two ranges may overlap or coincide. Both
     * substrings must occur in source, since indexOf returns -1 otherwise. Example: source "Pay 30
     * now" with sizeText "30" gives start 4 and end 6.
     */
    public static SpannableStringBuilder styleSubstrings(String source, String colorText, String sizeText, int color, int size) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        int sizeStart = source.indexOf(sizeText);
        int sizeEnd = sizeStart + sizeText.length();
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        //应用样式
        spannableStringBuilder.setSpan(absoluteSizeSpan, sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorStart = source.indexOf(colorText);
        int colorEnd = colorStart + colorText.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        //应用样式
        spannableStringBuilder.setSpan(foregroundColorSpan, colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    /**
     * 将内容设置为不同格式
     * <P>包括字体 字体大小 字体颜色 背景色 首行缩进 对齐 删除线 下划线上标下标 图文混排 超链接 模糊
     */
    public static class Builder {
        /**
         * Search source for subText; spans never change the characters, so indexes found here stay
         * valid for builder.
         */
        private String text;
        /**
         * The single output object; build() returns this same instance every time, with spans
         * accumulating on it.
         */
        private SpannableStringBuilder builder;

        /**
         * Each image source has a paired has* flag; at most one image is applied per build, in the
         * order bitmap, drawable, uri, resource id.
         */
        @DrawableRes
        private int resourceId;
        private boolean hasResourceId;
        private Drawable drawable;
        private boolean hasDrawable;
        private Uri uri;
        private boolean hasUri;

        private Bitmap bitmap;
        private boolean hasBitmap;
        private String fontFamily;
        private Layout.Alignment alignment;
        private ClickableSpan clickableSpan;
        private String url;
        private boolean hasUnderline;
        private boolean hasStrikethrough;
        private int textSize;
        private String subText;
        /**
         * Sentinel meaning no colour is set for the three colour fields; a colour exactly equal to
         * this translucent black is treated as unset and produces no span.
         */
        private int noColor = Color.argb(18, 0, 0, 0);
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int quoteColor;
        private int leadingMarginFirst;
        private int leadingMarginRest;
        private boolean hasLeadingMargin;
        private int bulletGapWidth;
        private int bulletColor;
        private boolean hasBullet;
        private float blurRadius;
        /**
         * Together with scaleX, -1 marks the proportion as unset, so only a value other than -1 is
         * applied.
         */
        private float relativeSize;
        private float scaleX;
        private boolean hasSuperscript;
        private boolean hasSubscript;
        private boolean hasBold;
        private boolean hasItalic;
        private boolean hasBoldItalic;
        private BlurMaskFilter.Blur blurStyle;
        private boolean hasBlur;
        /**
         * Span flag for most spans of the next build; quote and bullet spans always use 0 instead.
         */
        private int flag;

        /**
         * Starts every colour at the sentinel and both proportions at -1, so a fresh builder has
         * no pending style.
         */
        private Builder(@NonNull String text) {
            this.text = text;
            flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = noColor;
            backgroundColor = noColor;
            quoteColor = noColor;
            relativeSize = -1;
            scaleX = -1;
            builder = new SpannableStringBuilder(text);
        }

        public Builder setFlag(int flag) {
            // Affects only the next successful build, which then restores
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            this.flag = flag;
            return this;
        }

        //设置字体颜色
        public Builder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        //设置背景色
        public Builder setBackgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        //设置引用文字颜色
        public Builder setQuoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        //设置边距
        public Builder setLeadingMargin(int first, int rest) {
            // first indents the first line and rest the following lines of each paragraph the span
            // covers.
            this.leadingMarginFirst = first;
            this.leadingMarginRest = rest;
            this.hasLeadingMargin = true;
            return this;
        }

        //设置项目符号
        public Builder setBullet(int gapWidth, int color) {
            // gapWidth is the space between bullet and text; applied with flag 0 whatever setFlag
            // chose.
            this.bulletGapWidth = gapWidth;
            this.bulletColor = color;
            this.hasBullet = true;
            return this;
        }

        //设置相对照当前尺寸的倍数
        public Builder setRelativeSize(float proportion) {
            // For example 1.5 draws the substring at 150% of the surrounding size; passing -1 is
            // the same as not calling this.
            this.relativeSize = proportion;
            return this;
        }

        //设置水平的倍数
        public Builder setScaleX(float proportion) {
            this.scaleX = proportion;
            return this;
        }

        //设置删除线样式
        public Builder strikethrough() {
            this.hasStrikethrough = true;
            return this;
        }

        //设置下划线样式
        public Builder underline() {
            this.hasUnderline = true;
            return this;
        }

        //设置上标样式
        public Builder superscript() {
            this.hasSuperscript = true;
            return this;
        }

        //设置下标样式
        public Builder subscript() {
            this.hasSubscript = true;
            return this;
        }

        //设置加粗样式
        public Builder bold() {
            this.hasBold = true;
            return this;
        }

        //设置倾斜样式
        public Builder italic() {
            this.hasItalic = true;
            return this;
        }

        //设置倾斜且加粗样式
        public Builder boldItalic() {
            // Independent of bold() and italic(); setting several stacks separate StyleSpans on
            // the same range.
            this.hasBoldItalic = true;
            return this;
        }

        //设置字体
        public Builder setFontFamily(@Nullable String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        //设置对齐
        public Builder setAlignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        //设置图片
        public Builder setBitmap(@NonNull Bitmap bitmap) {
            // Takes priority over drawable, uri and resource id when several are set; the others
            // stay pending for a later build.
            this.bitmap = bitmap;
            this.hasBitmap = true;
            return this;
        }

        public Builder setDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            this.hasDrawable = true;
            return this;
        }

        public Builder setUri(@NonNull Uri uri) {
            this.uri = uri;
            this.hasUri = true;
            return this;
        }

        public Builder setResourceId(@DrawableRes int resourceId) {
            this.resourceId = resourceId;
            this.hasResourceId = true;
            return this;
        }

        //设置点击事件
        public Builder setClickableSpan(@NonNull ClickableSpan clickableSpan) {
            // The given object is attached directly; passing the same instance to a later build
            // moves it to the new range instead of adding a second span.
            this.clickableSpan = clickableSpan;
            return this;
        }

        //设置url
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public Builder setBlur(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            this.hasBlur = true;
            return this;
        }

        public Builder setTextSize(int textSize) {
            // Absolute size in pixels; only values above 0 are applied, so 0 or a negative value
            // leaves the size unchanged.
            this.textSize = textSize;
            return this;
        }

        public Builder setSubText(@NonNull String subText) {
            // Not reset by build, so repeated builds without a new call style the same first
            // occurrence again.
            this.subText = subText;
            return this;
        }

        public SpannableStringBuilder build() {
            // Callers holding an earlier result see later spans too, since the same object is
            // returned.
            applySpans();
            return builder;
        }

        private void applySpans() {
            // Nothing happens when subText is empty or absent from text, and in that case every
            // pending setting is kept for the next build whose subText is found. Only the first
            // occurrence is styled: text "Price: 120 yuan" with subText "120" gives start 7 and
            // end 10.
            if (!TextUtils.isEmpty(subText)) {
                int start = text.indexOf(subText);
                int end = start + subText.length();
                if (start < 0 || end > text.length()) {
                    return;
                }

                // Each block below attaches one span and then resets its setting, which is what
                // keeps a later build from repeating it.
                if (foregroundColor != noColor) {
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                    foregroundColor = noColor;
                }
                if (backgroundColor != noColor) {
                    builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
                    backgroundColor = noColor;
                }
                if (hasLeadingMargin) {
                    builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, flag);
                    hasLeadingMargin = false;
                }
                if (quoteColor != noColor) {
                    // Quote and bullet spans are paragraph styles and use flag 0 rather than the
                    // chosen flag.
                    builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                    quoteColor = noColor;
                }
                if (hasBullet) {
                    builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                    hasBullet = false;
                }
                if (relativeSize != -1) {
                    builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, flag);
                    relativeSize = -1;
                }
                if (scaleX != -1) {
                    builder.setSpan(new ScaleXSpan(scaleX), start, end, flag);
                    scaleX = -1;
                }
                if (hasStrikethrough) {
                    builder.setSpan(new StrikethroughSpan(), start, end, flag);
                    hasStrikethrough = false;
                }
                if (hasUnderline) {
                    builder.setSpan(new UnderlineSpan(), start, end, flag);
                    hasUnderline = false;
                }
                if (hasSuperscript) {
                    builder.setSpan(new SuperscriptSpan(), start, end, flag);
                    hasSuperscript = false;
                }
                if (hasSubscript) {
                    builder.setSpan(new SubscriptSpan(), start, end, flag);
                    hasSubscript = false;
                }
                if (hasBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                    hasBold = false;
                }
                if (hasItalic) {
                    builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flag);
                    hasItalic = false;
                }
                if (hasBoldItalic) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
                    hasBoldItalic = false;
                }
                if (fontFamily != null) {
                    builder.setSpan(new TypefaceSpan(fontFamily), start, end, flag);
                    fontFamily = null;
                }
                if (alignment != null) {
                    builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, flag);
                    alignment = null;
                }
                // Only the first pending source in this order is used and cleared; any other
                // pending source stays set and is applied on a later build.
                if (hasBitmap || hasDrawable || hasUri || hasResourceId) {
                    if (hasBitmap) {
                        // The bitmap, uri and resource variants need a Context, taken from
                        // DeviceInitializer.getContext().
                        builder.setSpan(new ImageSpan(DeviceInitializer.getContext(), bitmap), start, end, flag);
                        bitmap = null;
                        hasBitmap = false;
                    } else if (hasDrawable) {
                        builder.setSpan(new ImageSpan(drawable), start, end, flag);
                        drawable = null;
                        hasDrawable = false;
                    } else if (hasUri) {
                        builder.setSpan(new ImageSpan(DeviceInitializer.getContext(), uri), start, end, flag);
                        uri = null;
                        hasUri = false;
                    } else {
                        builder.setSpan(new ImageSpan(DeviceInitializer.getContext(), resourceId), start, end, flag);
                        resourceId = 0;
                        hasResourceId = false;
                    }
                }
                if (clickableSpan != null) {
                    builder.setSpan(clickableSpan, start, end, flag);
                    clickableSpan = null;
                }
                if (url != null) {
                    builder.setSpan(new URLSpan(url), start, end, flag);
                    url = null;
                }
                if (hasBlur) {
                    builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, flag);
                    hasBlur = false;
                }
                // Zero is the unset value here, unlike the -1 used for proportions.
                if (textSize > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(textSize), start, end, flag);
                    textSize = 0;
                }

                // Restores the default so a flag chosen with setFlag covers only this build.
                flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            }


        }
    }

}
