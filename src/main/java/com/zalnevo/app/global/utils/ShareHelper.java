/*
 * Builds Umeng share payloads from a ShareMessage and sends them through ShareAction, with the
 * calling BaseShareActivity registered as the share callback. shareWithConfig is the entry point.
 * It treats Sina Weibo separately, as text with an optional image. For other platforms it
 * dispatches on ShareConfig to the mini program, picture or web page builder, and falls back to a
 * web page when the config is null or has another value. Each builder picks a thumbnail by
 * priority, then fills in the title, description and link before sharing.
 */
package com.zalnevo.app.global.utils;

import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMImage.CompressStyle;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 功能描述：分享帮助类
 *
 */

public class ShareHelper {

    /**
     * 分享小程序
     */
    public static void shareMiniProgram(BaseShareActivity activity, SHARE_MEDIA shareMedia, ShareMessage shareMessage) {
        // 非正式环境使用小程序预览版
        if("beta".equals("pro") || "pre".equals("pro")){
            com.umeng.socialize.Config.setMiniPreView();
        }
        // The web URL becomes the mini program card's link. The thumbnail is chosen in priority
        // order: remote URL, then a non-zero resource id, then an in-memory bitmap. If all three
        // are absent, no thumb is set.
        UMMin umMin = new UMMin(shareMessage.getWebUrl());

        if(!StringUtils.isEmpty(shareMessage.getThumbUrl())) {
            UMImage image = new UMImage(activity,shareMessage.getThumbUrl());
            image.compressStyle = CompressStyle.SCALE;
            umMin.setThumb(image);
        }else if(shareMessage.getThumbResId() != 0){
            UMImage image = new UMImage(activity,shareMessage.getThumbResId());
            image.compressStyle = CompressStyle.SCALE;//	大小压缩
            umMin.setThumb(image);
        }else if(shareMessage.getThumbBitmap() != null){
            UMImage image = new UMImage(activity,shareMessage.getThumbBitmap());
            image.compressStyle = CompressStyle.SCALE;//	大小压缩
            umMin.setThumb(image);
        }

        umMin.setTitle(shareMessage.getTitle());
        //描述
        if(!StringUtils.isEmpty(shareMessage.getDescription())) {
            umMin.setDescription(shareMessage.getDescription());
        }else {
            umMin.setDescription("  ");//描述为空时用空格占位
        }
        // The title and path are passed on exactly as ShareMessage returns them, with no empty
        // check.
        umMin.setPath(shareMessage.getPath());
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // The activity is registered as the callback, so the result of this share is delivered to
        // it.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umMin)
                .setCallback(activity)
                .share();
    }
    /**
     * 分享网页
     */
    public static void shareWebPage(BaseShareActivity activity, SHARE_MEDIA shareMedia, ShareMessage shareMessage) {
        UMWeb umWeb = new UMWeb(shareMessage.getWebUrl());
        umWeb.setTitle(shareMessage.getTitle());//标题
        // Thumb priority is the URL first, then a non-zero resource id. Unlike shareMiniProgram, a
        // bitmap in the message is not considered here, so a message that carries only a bitmap is
        // shared without a thumb.
        if(!StringUtils.isEmpty(shareMessage.getThumbUrl())) {
            UMImage image = new UMImage(activity,shareMessage.getThumbUrl());
            image.compressStyle = CompressStyle.SCALE;//	大小压缩
            umWeb.setThumb(image);  //缩略图
        }else if(shareMessage.getThumbResId() != 0){
            UMImage image = new UMImage(activity,shareMessage.getThumbResId());
            image.compressStyle = CompressStyle.SCALE;//	大小压缩
            umWeb.setThumb(image);  //缩略图
        }
        //描述
        if(!StringUtils.isEmpty(shareMessage.getDescription())) {
            umWeb.setDescription(shareMessage.getDescription());
        }else {
            umWeb.setDescription("  ");//描述为空时用空格占位
        }
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(activity)
                .share();
    }

    /**
     * 分享图片
     */
    public static void sharePicture(BaseShareActivity activity, SHARE_MEDIA shareMedia, ShareMessage shareMessage) {
        // The whole share is the picture from getPicture(), with no title, description or link
        // attached.
        UMImage image = new UMImage(activity, shareMessage.getPicture());
        if(image != null) {
            image.compressStyle = CompressStyle.SCALE;//	大小压缩
            new ShareAction(activity).setPlatform(shareMedia)
                    .withMedia(image)
                    .setCallback(activity)
                    .share();
        }
    }

    /**
     * 分享内容
     * @param activity
     * @param shareMedia 分享到哪个媒体
     * @param shareMessage 分享什么内容
     * @param shareConfig 分享什么类型
     */
    public static void shareWithConfig(BaseShareActivity activity, SHARE_MEDIA shareMedia, ShareMessage shareMessage, ShareConfig shareConfig){
        // A null message returns without sharing. shareMedia is dereferenced next, so it must not
        // be null.
        if(shareMessage == null){
            return;
        }
        String url = shareMessage.getWebUrl();

        //新浪：文字加可选图片
        //特殊情况-----------------------------------------------------------------start
        if(shareMedia.equals(SHARE_MEDIA.SINA)){
            if(StringUtils.isEmpty(shareMessage.getThumbUrl()) && shareMessage.getThumbResId() == 0){
                new ShareAction(activity).setPlatform(shareMedia)
                        .withText(shareMessage.getTitle() + shareMessage.getDescription() + url)
                        .setCallback(activity)
                        .share();
            }else if(!StringUtils.isEmpty(shareMessage.getThumbUrl())){
                new ShareAction(activity).setPlatform(shareMedia)
                        .withText(shareMessage.getTitle() + shareMessage.getDescription() + url)
                        .withMedia(new UMImage(activity,shareMessage.getThumbUrl()))
                        .setCallback(activity)
                        .share();
            }else if (shareMessage.getThumbResId() != 0){
                new ShareAction(activity).setPlatform(shareMedia)
                        .withText(shareMessage.getTitle() + shareMessage.getDescription() + url)
                        .withMedia(new UMImage(activity,shareMessage.getThumbResId()))
                        .setCallback(activity)
                        .share();
            }
            return;
        }
        //特殊情况-----------------------------------------------------------------end

        if(shareConfig == null){
            shareWebPage(activity, shareMedia, shareMessage);
            return;
        }
        switch (shareConfig){
            case UMMIN://分享小程序
                shareMiniProgram(activity, shareMedia, shareMessage);
                break;
            case PICTURE:
                sharePicture(activity, shareMedia, shareMessage);
                break;
            default:
                shareWebPage(activity, shareMedia, shareMessage);
                break;
        }
    }

}
