/*
 * Wraps the WeChat open SDK for login and sharing. A single static IWXAPI client, created on first
 * need from the application context, is shared by every helper instance. sendAuthRequest registers
 * the app and asks WeChat for a user-info login. shareImage skips the SDK and sends an ACTION_SEND
 * intent straight to WeChat's friend or Moments share screen. It attaches an image when storage
 * permission allows, and otherwise requests that permission and retries. shareMessage builds an
 * SDK message whose kind depends on its inputs: a webpage when a URL is given, an image when a
 * File exists, or text otherwise. The scene is chosen with SCENE_FRIEND.
 */
package app.share.thirdparty;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.animation4.PhotoUtil;
import app.dialog.support.DefaultConfirmDialogCallback;
import app.keys.SecretKeys;
import app.toast.ToastUtils;
import app.util.PermissionUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.sweet.R;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.PermissionCallback;

import java.io.File;

/**
 * 微信分享工具类
 */
public class WxShareHelper {
    /**
     * Only SCENE_FRIEND is ever compared. Any other scene value, including null or SCENE_MOMENTS,
     * is sent to Moments (the timeline).
     */
    public static final String SCENE_MOMENTS = "PYQ";
    public static final String SCENE_FRIEND = "wx";

    /**
     * Static, so it outlives helper instances. It is created lazily by getInstance or the
     * constructor, whichever runs first.
     */
    public static IWXAPI wxApi;
    public static WxShareHelper instance;

    public static WxShareHelper getInstance() {
        if (instance == null) {
            instance = new WxShareHelper();
        }
        // Checked separately from instance, so the client is also created here if it is still null
        // when an instance already exists.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(MainApplication.getAppContext(),
                    SecretKeys.Holder.INSTANCE.getWXAppSecretKey(),
                    true);
        }
        return instance;
    }

    public WxShareHelper() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(MainApplication.getAppContext(),
                    SecretKeys.Holder.INSTANCE.getWXAppSecretKey(),
                    true);
        }
    }

    /**
     * 发送微信登录的请求
     */
    public void sendAuthRequest(String state) {
        if (wxApi.isWXAppInstalled()) {
            // Registers before every login request, then sends it.
            wxApi.registerApp(SecretKeys.Holder.INSTANCE.getWXAppSecretKey());
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The SDK returns state unchanged in the login response, so the caller can match the
            // response to this request.
            req.state = state;
            wxApi.sendReq(req);
        } else {
            ToastUtils.showResourceToast(MainApplication.getAppContext(), R.string.not_install_wechat);
        }

    }

    public boolean isWxInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * 分享图片消息
     */
    public void shareImage(
            final Context main,
            final String scene,
            final String content,
            final File file
    ) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showResourceToast(main, R.string.not_install_wechat);
        } else {
            Intent intent = new Intent();
            // Picks the target WeChat screen: the friend share screen for SCENE_FRIEND, the
            // Moments screen for anything else.
            boolean isFriend = TextUtils.equals(SCENE_FRIEND, scene);
            ComponentName comp = new ComponentName("com.tencent.mm",
                    isFriend ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            // There are three outcomes. An existing file with permission is sent as an image
            // stream. A missing permission with a FragmentActivity starts a permission request and
            // stops here. Any other case sends text only.
            if (file != null && file.exists()) {
                if (PermissionUtils.hasImagePermission(main)) {
                    Uri imageUri = CommonUtils2.getFileUri(main, file);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Lets WeChat read the content URI returned by getFileUri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                } else {
                    if (main instanceof FragmentActivity) {
                        final FragmentActivity activity = (FragmentActivity) main;
                        PermissionUtils.requestPermissionsForActivity(activity, new PermissionCallback(0) {
                            @Override
                            public void onResult(boolean hasAllGranted) {
                                if (hasAllGranted) {
                                    // On grant, shareImage runs again with the same arguments and
                                    // takes the permission branch from the top. On denial, a
                                    // dialog that cannot be dismissed offers to open the app
                                    // settings.
                                    shareImage(main, scene, content, file);
                                } else {
                                    BaseDialog notice = new CommonDialog(main);
                                    notice.canceledOnTouchOutside = false;
                                    notice.cancelable = false;
                                    notice.messageStyle.text = main.getString(R.string.storage_permission_notice);
                                    notice.listener = new DefaultConfirmDialogCallback(0) {
                                        @Override
                                        public void onConfirmClick() {
                                            PermissionUtils.openAppSettings(main);
                                        }
                                    };
                                    notice.show();
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Returning here means no intent is started now. The share happens only if
                        // the callback above retries it.
                        return;
                    } else {
                        // A plain Context cannot run the permission request, so the share falls
                        // back to text.
                        intent.setType("text/*");
                    }
                }
            } else {
                intent.setType("text/*");
            }
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // Kdescription is added only for the Moments screen.
            if (!isFriend) {
                intent.putExtra("Kdescription", content);
            }
            main.startActivity(intent);

        }
    }


    /**
     * 文本和图片分享到微信
     *
     * @param scene     分享场景
     * @param title     标题
     * @param content   内容
     * @param url       网址 （可空）
     * @param image_bmp 缩略图或图片文件
     */
    public void shareMessage(Context context,
                             final String scene,
                             String title,
                             String content,
                             String url,
                             @Nullable Object image_bmp
    ) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showResourceToast(context, R.string.not_install_wechat);
        } else {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXMediaMessage mMediaMessage = new WXMediaMessage();
            try {
                // A non-empty URL takes priority, so a webpage card is sent even when image_bmp is
                // a File.
                if (!TextUtils.isEmpty(url)) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    mMediaMessage.mediaObject = webpage;
                    mMediaMessage.title = (title == null ? "" : title);
                    mMediaMessage.description = (content == null ? "" : content);
                    Bitmap thumb;

                    // Only a Bitmap becomes the thumbnail. A File, null or anything else falls
                    // back to the launcher icon.
                    if (image_bmp instanceof Bitmap) {
                        thumb = (Bitmap) image_bmp;
                    } else {
                        thumb = BitmapFactory.decodeResource(context.getResources(), cn.dorlalin.rtc.R.mipmap.ic_launcher);
                    }

                    mMediaMessage.thumbData = PhotoUtil.toJpegBytes(thumb, false);
                    // The prefix names the message kind, and the timestamp separates requests made
                    // in different milliseconds.
                    req.transaction = "webpage" + System.currentTimeMillis();
                } else if (image_bmp instanceof File && ((File) image_bmp).exists()) {
                    WXImageObject imageObject = new WXImageObject();
                    File file = (File) image_bmp;
                    Uri contentUri = CommonUtils2.getFileUri(context, file);
                    // WeChat is granted read access to the file's content URI before the message
                    // is sent.
                    context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageObject.imagePath = contentUri.getPath();
                    mMediaMessage.mediaObject = imageObject;
                    String title2 = (title == null ? "" : title);
                    // Title and content are joined with no separator: title "Hi" and content
                    // "there" give "Hithere". Null values count as "".
                    String result = title2.concat((content == null ? "" : content));
                    mMediaMessage.description = result;
                    req.transaction = "img" + System.currentTimeMillis();
                } else {
                    WXTextObject textObject = new WXTextObject();
                    String title2 = (title == null ? "" : title);
                    String result = title2.concat((content == null ? "" : content));
                    textObject.text = result;
                    mMediaMessage.mediaObject = textObject;
                    mMediaMessage.description = result;
                    req.transaction = "text" + System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            req.message = mMediaMessage;
            // WXSceneSession is a chat; every other scene maps to WXSceneTimeline.
            req.scene = TextUtils.equals(scene, SCENE_FRIEND) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }
}
