/*
 * Static helpers for an Android app: parsing and blending colors, building spanned text with
 * colored or clickable highlights, showing and hiding the soft keyboard, saving bitmaps and
 * building snapshot paths and content URIs, deep copies through Java serialization or a Parcel,
 * and passing a view group's on-screen vertical span to an exposure tracker. The highlight methods
 * follow one path: each pattern is compiled and run against the content, and every match gets a
 * span over its start and end offsets. The clickable variants send a HighLightBean's schema to a
 * ClickCallback after a repeat-click check. Most methods catch exceptions and fall back to 0,
 * null, an empty string or empty span text instead of throwing.
 */
package cn.lannenia.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.bean.HighLightTextBean;

import app.util.AppContextHolder;
import app.util.ClickCallback;
import app.util.ClickThrottle;
import app.util.IdleRunnableHandler;
import app.util.Logger3;
import app.util.PathUtil;
import app.util.ResultCallback;
import app.util.StringCodec;
import app.util.SystemUtils;

import app.analytics.EtadExposureTracker;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import span.LinkSpan;

import app.statusbar.StatusBarHelper;

import app.version2.AppVersion;

public class CommonUtils2 {


    public static StringBuilder builder = new StringBuilder();

    /**
     * Parses color string safely, returns 0 if invalid.
     */
    public static int parseColorOrZero(String colorString) {
        // Null or empty input gives 0, the same value a fully transparent black such as "00000000"
        // parses to, so callers cannot tell the two apart.
        if (TextUtils.isEmpty(colorString)) {
            return 0;
        }
        String hexColor = colorString;
        // Color.parseColor only reads hex with a leading '#', so "FF0000" becomes "#FF0000" and
        // parses to 0xFFFF0000.
        if (!colorString.startsWith("#")) {
            hexColor = "#" + colorString;
        }
        try {
            return Color.parseColor(hexColor);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Removes every whitespace character, so " a b\n" becomes "ab"; null becomes an empty string.
     * The pattern is compiled again on each call.
     */
    public static  CharSequence stripWhitespace(CharSequence input) {
        if (input == null) return "";
        // \\s*     匹配任意空白字符零个或多个
        // |        或
        // \t       制表符
        // \r       回车符
        // \n       换行符
        return Pattern.compile("\\s*|\t|\r|\n").matcher(input).replaceAll("");
    }

    /**
     * 在空闲的时候执行一个任务
     */
    public static void runWhenIdle(Runnable runnable) {
        // Looper.myQueue() is the calling thread's queue, so this must be called on a thread that
        // has a Looper; the runnable waits until that queue is idle.
        Looper.myQueue().addIdleHandler(new IdleRunnableHandler(runnable));
    }

    /**
     * 保存一个图片到path
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        // Deletes any existing file at path, then writes at quality 75, which lossless formats
        // such as PNG ignore. The bitmap is recycled whether or not the write succeeds, so the
        // caller must not draw it afterwards. Returns false on an IOException.
        boolean result = false;
        final File f = new File(path);
        if (f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            result = bitmap.compress(format, 75, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        return result;
    }

    public static void setRoundedBackground(final View view, final float radius, final int backgroundColor) {
        try {
            // Clipping to the outline makes the background and children draw inside the rounded
            // rectangle below.
            view.setClipToOutline(true);
            view.setBackgroundColor(backgroundColor);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    // 设置一个圆角矩形
                    // The outline takes the view's own size, whether or not it is all on screen.
                    // The radius is in pixels.
                    outline.setRoundRect(new Rect(0, 0, v.getWidth(), v.getHeight()), radius);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing for a null view; the view takes focus before the keyboard is requested for it,
     * and any exception is ignored.
     */
    public static void requestFocusAndShowKeyboard(View contentView) {
        if (contentView == null) {
            return;
        }
        //强制加载焦点
        try {
            contentView.requestFocus();
            InputMethodManager mgr = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.showSoftInput(contentView, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * The tracker gets the group's screen-space vertical range: top from getLocationOnScreen,
     * bottom as top plus the measured height. A group at y = 200 measured 800 tall reports 200 to
     * 1000. Before measurement the height is 0, so top and bottom are equal.
     */
    public static void reportGroupBounds(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        int[] loc = new int[2];
        viewGroup.getLocationOnScreen(loc);
        int top = loc[1];
        int bottom = top + viewGroup.getMeasuredHeight();
        EtadExposureTracker.exposeChildren(viewGroup, top, bottom);
    }

    /**
     * With delay the report runs 600 ms later on the view's queue, after layout has had time to
     * settle; a null group with delay does nothing.
     */
    public static void reportGroupBoundsDelayed(ViewGroup viewGroup,boolean delay) {
        if(!delay){
            reportGroupBounds(viewGroup);
        }else if (viewGroup != null) {
            viewGroup.postDelayed(()->reportGroupBounds(viewGroup),600);
        }
    }

    public static void reportVisibleArea(ViewGroup viewGroup) {
        reportGroupBounds(viewGroup);
    }

    /**
     * 执行传入的Runnable并返回false
     */
    public static boolean runAndReturnFalse(Runnable runnable) {
        // Lets a Runnable stand where an expression returning boolean is needed; the result is
        // always false.
        runnable.run();
        return false;
    }

    /**
     * Zero gives an empty string and values under 10000, negatives included, print as they are.
     * Larger counts are shown in units of 10000 with one truncated decimal and a "w" suffix.
     */
    public static String formatCount(long count) {
        if (count == 0) {
            return "";
        } else {
            String text;
            if (count < 10000) {
                text = String.valueOf(count);
            } else {
                // Whole units then the thousands digit, truncated, not rounded: 123456 gives 12
                // and 3, so "12.3w"; 19999 gives "1.9w"; 10000 gives "1.0w".
                text = String.format("%s.%sw", count / 10000L, (count - (count / 10000L) * 10000L) / 1000L);
            }
            return text;
        }
    }

    /**
     * 执行深拷贝复制操作
     */
    @Nullable
    public static <T> T deepCopy(T object,ResultCallback<Throwable> callback) {
        // Copies by serializing to a byte array and reading it back, so the whole object graph
        // must be Serializable. Errors go to callback.onSuccess with the exception, and the
        // callback must then be non-null. A failed write still goes on to the read step, so one
        // call can report up to two errors and returns null.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        T cloneObject = null;
        try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.writeObject(object);
        } catch (IOException e) {
            Log.e("deepCopy", "java deep copy error");
            callback.onSuccess(e);
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        try (ObjectInputStream in = new ObjectInputStream(bis)) {
            // Unchecked cast; the read object has the runtime class of the original.
            cloneObject = (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("deepCopy", "java deep copy error");
            callback.onSuccess(e);
        }
        return cloneObject;
    }

    /**
     * 获取黑色的html文字
     */
    public static Spanned htmlFromResource(Context context, int res) {
        // The resource text is wrapped in a black font tag and parsed as HTML, so any markup in
        // the string is interpreted.
        return Html.fromHtml("<font color=\"#000000\">" + context.getResources().getString(res) + "</font>");
    }

    public static Spanned htmlFromString(Context context, String string) {
        // The string is inserted as HTML without escaping, so a literal '<' or '&' in it must
        // already be escaped.
        return Html.fromHtml("<font color=\"#000000\">" + string + "</font>");
    }

    /**
     * 获取一个点击的的ClickableSpan
     */
    @NonNull
    public static ClickableSpan createSchemaSpan(final ClickCallback callback, final HighLightBean highLightBean, int color) {
        return new SchemaClickSpan(callback, highLightBean, color);
    }

    /**
     * 返回文件的uri
     *
     * @param context application的context
     * @param file    文件
     */

    public static Uri getFileUri(Context context, File file) {
        // A null file gives null. The authority is the package name plus ".fileProvider" and must
        // match a FileProvider declared in the manifest; a file outside its configured roots makes
        // the call throw, and null is returned.
        if (file == null) return null;
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * 颜色渐变
     *
     * @param ratio 渐变比例
     */
    public static int blendColors(float ratio, int color1, int color2) {

        // Interpolates each ARGB channel on its own as c1 + (c2 - c1) * ratio, truncated: ratio
        // 0.5 between red 0 and 255 gives 127. Ratio 0 returns color1 and 1 returns color2; ratio
        // is not clamped, so keep it within 0 to 1.
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int a1 = Color.alpha(color1);

        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        int a2 = Color.alpha(color2);

        int r = (int) ((r2 - r1) * ratio + r1);
        int g = (int) ((g2 - g1) * ratio + g1);
        int b = (int) ((b2 - b1) * ratio + b1);
        int a = (int) ((a2 - a1) * ratio + a1);

        return Color.argb(a, r, g, b);
    }


    @DrawableRes static public int getDefaultAvatarRes(int gender) {


        // The same drawable is returned whatever gender is passed.
        return R.drawable.icon_avatar_default;
    }

    public static Typeface loadDinTypeface(Context context) {
        // Loads the font from the assets folder on every call; createFromAsset throws a
        // RuntimeException if the asset is missing.
        return Typeface.createFromAsset(context.getResources().getAssets(), "din_condensed_bold.ttf");
    }

    public static int getOsVersion() {
        // Build.VERSION.RELEASE can be a dotted string such as "8.1.0"; what that turns into
        // depends on StringCodec.toInt.
        return StringCodec.toInt(Build.VERSION.RELEASE);
    }

    public static int resolveThemeAttrResId(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        // Resolving references returns the final resource; if the theme lacks the attribute,
        // resourceId stays 0.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Creates a snapshot file path with a timestamp.
     * @param context Context used to resolve the base directory
     * @param suffix File extension suffix
     * @return The generated snapshot file path
     */
    public static String createSnapshotPath(Context context, String suffix) {
        // Builds "<base>/snap_shot/<current millis>.<suffix>", making the folder if needed but not
        // the file. Two calls in the same millisecond give the same path. On an exception the
        // result is whatever path held so far: empty, or the bare base directory if a later step
        // failed.
        String path = "";
        try {
            path = PathUtil.getBasePath(context);
            File parent = new File(path, "snap_shot");
            if (!parent.exists()) {
                parent.mkdirs();
            }
            path = parent.getAbsolutePath() + File.separator + System.currentTimeMillis() + "." + suffix;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return path;
    }

    /**
     * Gets a formatted string using the application context.
     * @param resId String resource ID
     * @param formatArgs Format arguments
     * @return Formatted string
     */
    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        // Always formats, even with no arguments, so "%%" in the resource becomes "%";
        // getStringRes below returns the raw text when no arguments are given.
        Context context = AppContextHolder.getContext();
        return context.getString(resId, formatArgs);
    }

    /**
     * A string of the app's resources, through the application context, formatted with the
     * arguments when there are any.
     */
    public static String getStringRes(@StringRes int resId, Object... formatArgs) {
        Context context = AppContextHolder.getContext();
        return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    /**
     * 判断是否需要做urlencode转码
     */
    public static String urlEncodeIfNeeded(String value) throws UnsupportedEncodingException {
        // Null becomes the string "null" and newlines are removed. The whole string is
        // form-encoded in UTF-8 only if a control character (at most 0x1F) or a character from
        // 0x7F up remains: "a b" stays as is, "a\tb" becomes "a%09b" and "é" becomes "%C3%A9".
        String encodedValue = value;
        if(value == null) {
            encodedValue = "null";
        } else {
            encodedValue = encodedValue.replace("\n", "");
            int len = encodedValue.length();
            for(int i = 0; i < len; i++) {
                char c = encodedValue.charAt(i);
                if(c <= 0x1F || c >= 0x7F) {
                    // Encoding the whole string once is enough, so the loop stops at the first
                    // such character.
                    encodedValue = URLEncoder.encode(encodedValue, "UTF-8");
                    break;
                }
            }
        }
        return encodedValue;
    }
    @NonNull
    public static AppVersion getAppVersionInfo(Context context) {
        // Returns an empty AppVersion when SystemUtils.isAllowed rejects the context or the
        // package is not found. From Android P the long version code is read, since the int field
        // is deprecated there.
        AppVersion appInfo = new AppVersion();
        if (!SystemUtils.isAllowed(context)) return appInfo;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appInfo;
        }
        appInfo.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        appInfo.setVersionName(packageInfo.versionName);
        return appInfo;
    }




    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(View focusView) {
        // Hides the keyboard of the window this view belongs to, found through its window token; a
        // null view is ignored and exceptions are printed.
        if (focusView == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 使用指定颜色高亮文字
     */
    public static SpannableString highlightText(Context context, HighLightTextBean highlightTextBean, @ColorRes int color) {
        // A null bean gives empty text; otherwise the bean's text, regex parts and color string go
        // to highlightPartsWithColor, where the string overrides the resource color.
        SpannableString spannableString;
        if (highlightTextBean == null) {
            spannableString = new SpannableString("");
            return spannableString;
        }
        String content = highlightTextBean.text;
        List<String> regs = highlightTextBean.hl_parts;
        String highlightColor = highlightTextBean.hl_color;
        return highlightPartsWithColor(context, content, regs, color, highlightColor);
    }

    /**
     * 使用指定颜色高亮文字
     */
    public static SpannableString highlightParts(Context context, String content, List<String> highlightParts, @ColorRes int color) {
        // An empty override means every match uses the resource color.
        return highlightPartsWithColor(context, content, highlightParts, color, "");
    }

    /**
     * Each part is a regular expression, not literal text, so '.' or '(' keep their regex meaning.
     * An invalid pattern or color string is caught, and the spans added up to then are returned.
     * content must be non-null, as the SpannableString is built outside the try.
     */
    public static SpannableString highlightPartsWithColor(Context context, String content, List<String> highlightParts, @ColorRes int color, String highLightColor) {
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher;

        try {
            if (highlightParts == null || highlightParts.isEmpty()) {
                return spannableString;
            }
            for (String highlightPart : highlightParts) {
                matcher = Pattern.compile(highlightPart).matcher(content);
                while (matcher.find()) {
                    // The resource color is the default for every match and is replaced below only
                    // by a usable override.
                    int localColor = context.getResources().getColor(color);
                    if (!TextUtils.isEmpty(highLightColor)) {
                        if (!highLightColor.startsWith("#")) {
                            // The reassignment persists, so the '#' is added once: "ff0000"
                            // becomes "#ff0000" for this and all later matches.
                            highLightColor = "#" + highLightColor;
                        }
                        // A value that parses to 0, transparent black, keeps the resource color.
                        if (Color.parseColor(highLightColor) != 0) {
                            localColor = Color.parseColor(highLightColor);
                        }
                    }
                    // EXCLUSIVE_EXCLUSIVE means text typed at either edge of the match is not
                    // colored.
                    spannableString.setSpan(new ForegroundColorSpan(localColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 添加可点击的高亮
     */
    public static SpannableString applyClickableHighlights(Context context, SpannableString spannableStr, String content, @Nullable List<HighLightBean> highLightTexts, int color, ClickCallback callback) {
        // Adds spans to the given spannableStr, but matches are found in content, so both must
        // hold the same text or offsets go wrong. Items with empty text are skipped, and matches
        // only get a span when the item's color is non-empty. Any exception discards the input and
        // returns an empty SpannableString.
        Matcher matcher;
        try {
            if (highLightTexts == null || highLightTexts.isEmpty()) {
                return spannableStr;
            }
            for (HighLightBean bean : highLightTexts) {
                if (TextUtils.isEmpty(bean.text)) {
                    continue;
                }
                matcher = Pattern.compile(StringCodec.toRegex(bean.text)).matcher(content);
                while (matcher.find()) {
                    if (!TextUtils.isEmpty(bean.color)) {
                        // An unparseable color string gives 0, which falls back to the resource
                        // color.
                        int localColor = parseColorOrZero(bean.color);
                        if (localColor == 0) {
                            localColor = context.getResources().getColor(color);
                        }
                        // Copied to an effectively final local so the anonymous span below can
                        // read it.
                        int finalColor = localColor;
                        // LinkSpan takes a Kotlin Function1; invoke casts its argument to View and
                        // forwards to onViewClick.
                        LinkSpan span = new LinkSpan(new Function1() {
                            public Unit onViewClick(View view) {
                                // A null callback is allowed; ClickThrottle.isRepeatClick screens
                                // out repeated taps before the schema is sent.
                                if (callback != null && !ClickThrottle.isRepeatClick()) {
                                    callback.onSchemaClick(bean.schema);
                                }
                                return null;
                            }

                            @Override
                            public Object invoke(Object o) {
                                onViewClick((View) o);
                                return null;
                            }
                        }){
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // The item's color replaces the link color, and the default link
                                // underline is turned off.
                                ds.setColor(finalColor);
                                ds.setUnderlineText(false);
                            }
                        };
                        spannableStr.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableString("");
        }
        return spannableStr;
    }

    /**
     * 应用高亮跳转 schema
     */
    public static SpannableString applyHighlightSpans(Context context,String content, @Nullable List<HighLightBean> highLightTexts, int color, ClickCallback callback) {
        // Like applyClickableHighlights, but starts from content itself and uses SchemaClickSpan,
        // with an UnderlineSpan over the same range when under_line is 1. A null content or any
        // other exception gives an empty SpannableString.
        Matcher matcher;
        try {
            SpannableString spannableStr = new SpannableString(content);
            if (highLightTexts == null || highLightTexts.isEmpty()) {
                return spannableStr;
            }
            for (HighLightBean bean : highLightTexts) {
                if (TextUtils.isEmpty(bean.text)) {
                    continue;
                }
                matcher = Pattern.compile(StringCodec.toRegex(bean.text)).matcher(content);
                while (matcher.find()) {
                    if (!TextUtils.isEmpty(bean.color)) {
                        int localColor = parseColorOrZero(bean.color);
                        if (localColor == 0) {
                            localColor = context.getResources().getColor(color);
                        }
                        spannableStr.setSpan(createSchemaSpan(callback, bean, localColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (bean.under_line == 1) {
                            spannableStr.setSpan(new UnderlineSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            return spannableStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new SpannableString("");
        }
    }


    /**
     * Checks if the keyboard is currently shown.
     * @param activity The activity
     * @return true if keyboard is visible, false otherwise
     */
    public static boolean isKeyboardShown(Activity activity) {
        // Compares the root view's height with the bottom of the visible frame and treats a gap
        // over 15% as the keyboard. With a root 2000 px high and a frame bottom of 1200, the gap
        // of 800 exceeds 300, giving true; a 100 px navigation bar gap gives false.
        if (activity == null) return false;
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                Rect rect = new Rect();
                View decorView = activity.getWindow().getDecorView();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                int heightDiference = screenHeight - rect.bottom;
                return heightDiference > (screenHeight * 0.15);
            }
        } catch (Exception ex) {
            Logger3.log("UtilsManager", "isKeyboardShown " + ex.getMessage());
        }
        return false;
    }


    public static boolean isFeatureEnabled(Context context) {
        // The result is whether StatusBarHelper considers the context landscape.
        return StatusBarHelper.INSTANCE.isContextLandscape(context);
    }

    /**
     * 使用Parcelable进行深度拷贝
     */
    public static <T> T parcelDeepCopy(Parcelable original,ResultCallback<Throwable> callback) {
        // Writes the object into a new Parcel and reads it back with the original's class loader;
        // original must be non-null. On an exception the callback gets it and null is returned,
        // and the parcel is recycled in every case.
        Parcel from = null;
        try {
            from = Parcel.obtain();
            from.writeParcelable(original, 0);
            // Writing leaves the position at the end, so it is rewound before reading.
            from.setDataPosition(0);
            T pojo = (T) from.readParcelable(original.getClass().getClassLoader());
            return pojo;
        } catch (Exception e) {
            callback.onSuccess(e);
            Log.e("parcelDeepCopy",e.getMessage());
        } finally {
            if (from != null) {
                from.recycle();
            }
        }
        return null;
    }
}
