/*
 * Static helpers for an Android app: label and code tables for play frequency, screen effects,
 * order and payment states, regions and verification status, plus MD5 phone hashes, a persisted
 * device id and number formatting. Most of the code works on text that holds image markers of the
 * form [*dddd*] (four digits). splitImageTokens cuts such text into plain pieces and whole marker
 * tokens. The other methods take that list and render markers as image spans, HTML img tags or
 * Glide-backed spans, count them, or turn them into JSON or word lists. loadImagesForTokens fills
 * a shared bitmap list in token order from asynchronous Glide callbacks. setTextWithDelayedImages
 * shows placeholder text first and swaps in the bitmaps that have arrived 800 ms later.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.BitmapBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.HaveBinding;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.RecommendedAc;
import com.evmetro.activity.homeAcs.SignInAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallListAc;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static except remainingWidth, which needs an instance even though it reads no
 * instance state.
 */
public class CommonUtils {

    /**
     * buildSaltedPhoneHash appends this to the stored phone number before hashing. Changing it
     * changes every salted hash, including the abc= parameter that openByType adds to game links.
     */
    public static final String SALT = "YOUR_SALT_HERE";

    public static String cacheValue1 = "";
    public static String cacheValue2 = "";
    public static String cacheValue3 = "";
    public static String cacheValue4 = "";
    public static String cacheValue5 = "";
    public static String cacheValue6 = "";

    /**
     * Matches exact labels for codes "0" to "9". Every other string falls to "10", including the
     * count-10 label that playFrequencyLabel(10) builds, so that label still maps back to "10".
     * equals is called on the argument, so a null label throws.
     */
    public static String playFrequencyCode(String displayTime) {
        if (displayTime.equals("自动分配")) {
            return "0";
        } else if (displayTime.equals("每5分钟播放1次")) {
            return "1";
        } else if (displayTime.equals("每5分钟播放2次")) {
            return "2";
        } else if (displayTime.equals("每5分钟播放3次")) {
            return "3";
        } else if (displayTime.equals("每5分钟播放4次")) {
            return "4";
        } else if (displayTime.equals("每5分钟播放5次")) {
            return "5";
        } else if (displayTime.equals("每5分钟播放6次")) {
            return "6";
        } else if (displayTime.equals("每5分钟播放7次")) {
            return "7";
        } else if (displayTime.equals("每5分钟播放8次")) {
            return "8";
        } else if (displayTime.equals("每5分钟播放9次")) {
            return "9";
        } else {
            return "10";
        }
    }

    /**
     * 0 gives the automatic label. Any other value is put into the template, for example 3 gives
     * "每5分钟播放3次", which playFrequencyCode maps back to "3". Values below 0 or above 10 also get a
     * label, and playFrequencyCode maps those labels to "10".
     */
    public static String playFrequencyLabel(int screenDisplayTime) {
        if (screenDisplayTime == 0) {
            return "自动分配";
        } else {
            return "每5分钟播放" + screenDisplayTime + "次";
        }
    }

    /**
     * Exact labels map to "0" to "10". Any unknown label, including the one effectLabel returns
     * for unknown codes, gives "11". So effectCode(effectLabel(x)) returns "11" for every x
     * outside "0" to "10".
     */
    public static String effectCode(String effectLabelText) {
        if (effectLabelText.equals("打开")) {
            return "0";
        } else if (effectLabelText.equals("上拉")) {
            return "1";
        } else if (effectLabelText.equals("左移")) {
            return "2";
        } else if (effectLabelText.equals("下拉")) {
            return "3";
        } else if (effectLabelText.equals("上移")) {
            return "4";
        } else if (effectLabelText.equals("百叶")) {
            return "5";
        } else if (effectLabelText.equals("左拉")) {
            return "6";
        } else if (effectLabelText.equals("闪烁")) {
            return "7";
        } else if (effectLabelText.equals("连续左滚")) {
            return "8";
        } else if (effectLabelText.equals("右拉")) {
            return "9";
        } else if (effectLabelText.equals("对关")) {
            return "10";
        }
        return "11";
    }

    /**
     * Inverse of effectCode for "0" to "10". Any other code, "11" included, gives the same
     * fallback label. A null code throws because equals is called on it.
     */
    public static String effectLabel(String effectCodeText) {
        if (effectCodeText.equals("0")) {
            return "打开";
        } else if (effectCodeText.equals("1")) {
            return "上拉";
        } else if (effectCodeText.equals("2")) {
            return "左移";
        } else if (effectCodeText.equals("3")) {
            return "下拉";
        } else if (effectCodeText.equals("4")) {
            return "上移";
        } else if (effectCodeText.equals("5")) {
            return "百叶";
        } else if (effectCodeText.equals("6")) {
            return "左拉";
        } else if (effectCodeText.equals("7")) {
            return "闪烁";
        } else if (effectCodeText.equals("8")) {
            return "连续左滚";
        } else if (effectCodeText.equals("9")) {
            return "右拉";
        } else if (effectCodeText.equals("10")) {
            return "对关";
        }
        return "随机";
    }

    /**
     * Hashes the phone number from Params.getMessage(context) with SALT appended. The phone number
     * comes first, so the same phone and salt always give the same digest.
     */
    public static String buildSaltedPhoneHash(Context context) {
        return MD5.encryption(Params.getMessage(context).getPhoneNo() + SALT);
    }

    /**
     * Same as buildSaltedPhoneHash, but the caller's string takes the place of SALT after the
     * stored phone number.
     */
    public static String buildPhoneHash(Context context, String phone) {
        return MD5.encryption(Params.getMessage(context).getPhoneNo() + phone);
    }

    /**
     * Halves end - start and rounds odd results up: 5 gives 2 + 1 = 3, and 6 gives 3. When end <
     * start with an odd difference such as -5, Java truncates -5 / 2 to -2, and the + 1 gives -1.
     */
    public static int halfRoundUp(int end, int start) {
        int difference = end - start;
        if (difference % 2 == 0) {
            return difference / 2;
        }
        return difference / 2 + 1;
    }

    /**
     * In GBK, ASCII characters take one byte and common Chinese characters take two, so "ab中"
     * gives 4. remainingWidth uses this as a width measure. It returns 0 only if the runtime lacks
     * GBK.
     */
    public static int gbkByteLength(String value) {
        try {
            return value.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds a status text and then adds a payment prefix separated by two spaces. For example
     * ("6", "1", "2") gives "微信支付  已发货". Status codes outside the listed set, such as "7", leave
     * the status part empty.
     */
    public static String orderStatusText(String orderStatus, String isPay, String payType) {
        String text = "";
        // These checks are independent ifs, not else-ifs. The codes are distinct, so at most one
        // sets text, and their order has no effect.
        if ("0".equals(orderStatus)) {
            text = "处理中";
        }
        if ("1".equals(orderStatus)) {
            text = "待发货";
        }
        if ("2".equals(orderStatus)) {
            text = "处理失败";
        }
        if ("3".equals(orderStatus)) {
            text = "已删除";
        }
        if ("4".equals(orderStatus)) {
            text = "已完成";
        }
        if ("6".equals(orderStatus)) {
            text = "已发货";
        }
        if ("5".equals(orderStatus)) {
            text = "已取消";
        }
        if ("8".equals(orderStatus)) {
            text = "退款中";
        }
        if ("9".equals(orderStatus)) {
            text = "退款成功";
        }
        if ("10".equals(orderStatus)) {
            text = "退款失败";
        }
        if ("11".equals(orderStatus)) {
            text = "订单已过期";
        }
        // Order of precedence: payType "0" wins even for unpaid orders. Next, an unpaid order
        // keeps its status behind the unpaid prefix unless the status is "0", where only the
        // unpaid label is returned. Only then is payType "2" checked, and every remaining case
        // gets the other prefix. A null payType throws at payType.equals("2") when isPay is not
        // "0".
        if ("0".equals(payType)) {
            text = "车车币支付" + "  " + text;
        } else if (("0".equals(isPay)) && (!"0".equals(orderStatus))) {
            text = "未支付" + "  " + text;
        } else if (("0".equals(isPay)) && ("0".equals(orderStatus))) {
            text = "未支付";
        } else if (payType.equals("2")) {
            text = "微信支付" + "  " + text;
        } else {
            text = "支付宝支付" + "  " + text;
        }
        return text;
    }

    /**
     * 是否支付: 0否   1是
     * 种类: 0车车币    1支付宝     2微信     99.未支付
     */
    public static String payStatusCode(String status, String payed, String type) {
        // The first matching row wins, and the result is "0", "1", "3" or "4". The rows line up
        // with payStatusText: "1" for awaiting payment, "3" for failed, completed, cancelled,
        // refunded or expired, and "4" for shipped. Any combination not listed, such as ("6", "0",
        // "2") or status "15", returns "0". All three arguments must be non-null.
        if (status.equals("99") && payed.equals("0") && type.equals("99"))
            return "0";//处理中
        if (status.equals("0") && payed.equals("0") && type.equals("99"))
            return "1";
        if (status.equals("0") && payed.equals("0") && type.equals("0"))
            return "1";
        if (status.equals("0") && payed.equals("0") && (type.equals("1") || type.equals("2")))
            return "1";
        if (status.equals("0") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "0";//处理中
        if (status.equals("1") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "0";//等待发货
        if (status.equals("2") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("4") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("5") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("5") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("6") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "4";//已发货
        if (status.equals("8") && payed.equals("1") && (type.equals("1") || type.equals("2")))
            return "0";
        if (status.equals("9") && payed.equals("1") && (type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("11") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "3";
        return "0";
    }

    /**
     * 是否支付: 0否   1是
     * 种类: 0车车币    1支付宝     2微信     99.未支付
     */
    public static String payStatusText(String status, String payed, String type) {
        // Uses the same rows in the same order as payStatusCode, plus status "15" with payed "1".
        // An unmatched combination returns the string "0" rather than a label. For example, ("8",
        // "1", "0") falls through because the refund rows accept only types 1 and 2.
        if (status.equals("99") && payed.equals("0") && type.equals("99"))
            return "处理中";
        if (status.equals("0") && payed.equals("0") && type.equals("99"))
            return "等待付款";
        if (status.equals("0") && payed.equals("0") && type.equals("0"))
            return "等待付款";
        if (status.equals("0") && payed.equals("0") && (type.equals("1") || type.equals("2")))
            return "等待付款";
        if (status.equals("0") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "处理中";//处理中
        if (status.equals("1") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "等待发货";//等待发货
        if (status.equals("2") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "处理失败";
        if (status.equals("4") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "已完成";
        if (status.equals("5") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "已取消";
        if (status.equals("5") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "已取消";
        if (status.equals("6") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "已发货";//已发货
        if (status.equals("8") && payed.equals("1") && (type.equals("1") || type.equals("2")))
            return "退款中";
        if (status.equals("9") && payed.equals("1") && (type.equals("1") || type.equals("2")))
            return "退款成功";
        if (status.equals("11") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "订单已过期";
        if (status.equals("15") && payed.equals("1"))
            return "部分发货";
        return "0";
    }

    /**
     * 是否支付: 0否   1是
     * 种类: 0车车币    1支付宝     2微信     99.未支付
     */
    public static String payMethodText(String status, String payed, String type) {
        // The first two rows return "0" instead of a method label. Types 0 and 1 are listed for
        // each status, while type 2 is never tested: it and every other unmatched combination
        // reach the final fallback. So ("0", "0", "2") and ("5", "1", "2") both return the last
        // label.
        if (status.equals("99") && payed.equals("0") && type.equals("99"))
            return "0";//处理中
        if (status.equals("0") && payed.equals("0") && type.equals("99"))
            return "0";//未支付
        if (status.equals("15") && payed.equals("1") && type.equals("0"))
            return "车车币支付";//部分发货的状态,优先
        if (status.equals("15") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";//部分发货的状态,优先
        if (status.equals("0") && payed.equals("0") && type.equals("0"))
            return "车车币支付";
        if (status.equals("0") && payed.equals("0") && type.equals("1"))
            return "支付宝支付";
        if (status.equals("0") && payed.equals("1") && type.equals("0"))
            return "车车币支付";//处理中
        if (status.equals("0") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";//处理中
        if (status.equals("1") && payed.equals("1") && type.equals("0"))
            return "车车币支付";//等待发货
        if (status.equals("1") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";//等待发货
        if (status.equals("2") && payed.equals("1") && type.equals("0"))
            return "车车币支付";
        if (status.equals("2") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";
        if (status.equals("4") && payed.equals("1") && type.equals("0"))
            return "车车币支付";
        if (status.equals("4") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";
        if (status.equals("5") && payed.equals("1") && type.equals("0"))
            return "车车币支付";
        if (status.equals("5") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";
        if (status.equals("6") && payed.equals("1") && type.equals("0"))
            return "车车币支付";//已发货
        if (status.equals("6") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";//已发货
        if (status.equals("8") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";
        if (status.equals("9") && payed.equals("1") && type.equals("1"))
            return "支付宝支付";
        // Unpaid cancelled (5) or expired (11) orders get the unpaid label, but only when no
        // earlier row has matched.
        if ((status.equals("11") || status.equals("5")) && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "未支付";
        return "微信支付";
    }

    /**
     * 是否支付: 0否   1是
     * 种类: 0车车币    1支付宝     2微信     99.未支付
     */
    public static String exceptionCode(String status, String payed, String type) {
        // Gives a nonzero code only for these states: failed (2) gives 7, completed (4) gives 3,
        // cancelled (5) gives 13, refunded (9) gives 12, and expired (11) gives 14. The two paid
        // status-5 rows overlap on types 1 and 2, but both return "13", so their order has no
        // effect. Everything else returns "0".
        if (status.equals("2") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "7";
        if (status.equals("4") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "3";
        if (status.equals("5") && payed.equals("1") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "13";
        if (status.equals("5") && payed.equals("1") && (type.equals("0") || type.equals("1") || type.equals("2")))
            return "13";
        if (status.equals("5") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "13";
        if (status.equals("9") && payed.equals("1") && (type.equals("1") || type.equals("2")))
            return "12";
        if (status.equals("11") && payed.equals("0") && (type.equals("99") || type.equals("1") || type.equals("2")))
            return "14";
        return "0";
    }

    public static String beforeAt(String inputId) {
        if (inputId.contains("@")) {
            return inputId.substring(0, inputId.indexOf("@"));
        } else {
            return inputId;
        }

    }

    /**
     * Returns everything after the first '@', so "a@b@c" gives "b@c" and "a@" gives "". Input
     * without '@' is returned whole, not as an empty string.
     */
    public static String afterAt(String inputId) {
        if (inputId.contains("@")) {
            return inputId.substring(inputId.indexOf("@") + 1, inputId.length());
        } else {
            return inputId;
        }
    }

    /**
     * A new candidate id is built on every call but stored only when the preference is empty. That
     * gives each install one stable id until its preferences are cleared.
     */
    public static String getOrCreateDeviceId(Context context) {
        String deviceId = "EvmeTro" + System.currentTimeMillis();
        String deviceIdKey = "szIMeI";
        String key = PreferencesUtils.getStringPreference(context, deviceIdKey, "");

        // An empty stored value means the id has never been saved. The candidate is saved before
        // it is returned, so later calls return this same value.
        if (key.equals("")) {
            PreferencesUtils.setStringPreferences(context, deviceIdKey, deviceId);
            key = deviceId;
            return key;
        } else {
            return key;
        }

    }

    /**
     * Drops the first and last character unconditionally, so input like "{a=1,b=2}" is expected.
     * Input shorter than two characters throws, and "{}" gives a map with one empty key and an
     * empty value. Keys keep any spaces after a comma: "{a=1, b=2}" yields " b". An entry with no
     * '=' maps to "", text after a second '=' is dropped, and a repeated key keeps its last value.
     */
    public static HashMap<String, String> parseKeyValueMap(String attr) {
        String str = attr.substring(1, attr.length() - 1);
        String[] mapTemp = str.split(",");
        HashMap<String, String> hashMap = new HashMap<String, String>();

        for (String keyValue : mapTemp) {
            String key = keyValue.split("=")[0];
            String value = "";
            if (keyValue.split("=").length > 1) {
                value = keyValue.split("=")[1];
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }

    /**
     * 把字符串按[*四位数字id*]拆开,变成文字片段和图片标记组成的集合.
     */
    public static List<String> splitImageTokens(String rawAttr) {
        // Splits on "*]" and rebuilds each piece. A piece whose text after its last "[*" is
        // exactly four digits becomes the text before it plus a "[*dddd*]" token. Other pieces get
        // "*]" back, except the last piece. For example, "ab[*0021*][*0066*]c" gives "ab",
        // "[*0021*]", "", "[*0066*]", "c". Empty text entries can appear between adjacent markers
        // and at the start. String.split drops trailing empty pieces, so text ending in a marker
        // ends with that token.
        String[] splitAttrTemp = rawAttr.split("\\*]");
        Pattern tempPattern = Pattern.compile("^\\d{4}$");
        List<String> splitAttr = new ArrayList<>();
        int length = splitAttrTemp.length;
        for (int i = 0; i < length; i++) {
            if (splitAttrTemp[i].contains("[*")) {
                // lastIndexOf lets earlier "[*" text in the same piece stay as plain text. Only
                // the final "[*" can start a marker.
                String tempAttr = splitAttrTemp[i].substring(splitAttrTemp[i].lastIndexOf("[*") + 2, splitAttrTemp[i].length());
                if (tempPattern.matcher(tempAttr).matches()) {
                    splitAttr.add(splitAttrTemp[i].substring(0, splitAttrTemp[i].lastIndexOf("[*")));
                    splitAttr.add("[*" + tempAttr + "*]");
                } else {
                    // Something like "[*12ab" is not a marker, so the piece is kept whole and the
                    // "*]" removed by the split is restored.
                    splitAttr.add(splitAttrTemp[i] + "*]");
                }
            } else {
                if (i == (length - 1)) {
                    splitAttr.add(splitAttrTemp[i]);
                } else {
                    splitAttr.add(splitAttrTemp[i] + "*]");//这里的最后一项是不拼接"*]"的
                }
            }
        }
        return splitAttr;
    }

    /**
     * Appends entries to conteText in order, and each marker token uses the next bitmap in blist.
     * The span covers the whole eight-character token, so the token text is drawn as the image.
     * The context and rawAttr parameters are not read here.
     */
    public static void fillImageSpans(List<String> normalAttr, ArrayList<BitmapBean> blist, TextView conteText, Context context, List<String> rawAttr) {
        int size = normalAttr.size();
        int index = 0;
        Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
        for (int i = 0; i < size; i++) {
            String attr = normalAttr.get(i);
            if (pattern.matcher(attr).matches()) {
                SpannableStringBuilder sb = new SpannableStringBuilder();

                sb.append(attr);
                // Once a token has no bitmap, index stops advancing, and blist does not grow
                // during this synchronous loop. So this token and every later token get three
                // spaces.
                if (index > (blist.size() - 1)) {
                    conteText.append("   ");//图片还没有加载出来时用空格占位
                    continue;
                }
                BitmapDrawable bd;
                // On OutOfMemoryError it requests a collection and retries once. A second
                // OutOfMemoryError is not caught and propagates to the caller.
                try {
                    bd = new BitmapDrawable(blist.get(index).getBitmap());
                } catch (OutOfMemoryError e) {
                    forceGc();
                    bd = new BitmapDrawable(blist.get(index).getBitmap());
                }
                // Type "1" images are drawn 250 px wide and all others 50 px. Both are 50 px tall,
                // starting 20 px down from the top.
                if (blist.get(index).getType().equals("1")) {
                    bd.setBounds(0, 20, 250, 70);


                } else {
                    bd.setBounds(0, 20, 50, 70);
                }
                index++;
                ImageSpan span = new ImageSpan(bd, ImageSpan.ALIGN_BASELINE);
                sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                conteText.append(sb);
            } else {
                conteText.append(attr);
            }
        }
    }

    /**
     * Both calls are only requests to the runtime, and neither guarantees that memory is freed
     * before it returns.
     */
    public static void forceGc() {
        System.gc();
        System.runFinalization();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread with a
     * Looper, normally the UI thread. Bitmaps that reach blist after the 800 ms run are not drawn.
     */
    public static void setTextWithDelayedImages(final String rawAttr, final ArrayList<BitmapBean> blist, final TextView conteText, final Context context, final List<String> rawAttrs) {
        conteText.setText("");
        final List<String> splitAttr = CommonUtils.splitImageTokens(rawAttr);
        // Each eight-character marker becomes three spaces. These are the same placeholders
        // fillImageSpans uses, and the delayed check looks for them.
        final String normalAttr = rawAttr.replaceAll("\\[\\*\\d{4}\\*]", "   ");
        conteText.setText(normalAttr);//先显示文字,过800毫秒以后再转化成图片.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view's text no longer contains three spaces, it is taken to have been
                // replaced in the meantime and is left alone. Text without markers and without a
                // triple space is never re-rendered either.
                if (!conteText.getText().toString().contains("   ")) {
                    return;//文字已被替换,不再处理
                }
                conteText.setText("");
                fillImageSpans(splitAttr, blist, conteText, context, rawAttrs);
            }
        }, 800);

    }

    /**
     * Renders at once with only the bitmaps already in blist. Any marker beyond them shows as
     * three spaces, and nothing is retried later.
     */
    public static void setTextWithImages(final String rawAttr, final ArrayList<BitmapBean> blist, final TextView conteText, final Context context) {
        conteText.setText("");
        final List<String> splitAttr = CommonUtils.splitImageTokens(rawAttr);
        conteText.setText("");
        fillImageSpans(splitAttr, blist, conteText, context, null);
    }

    /**
     * 按attr中每一项"类型,图片地址"加载图片存入blist,再把attrId中的文字和图片显示到conteText.
     */
    public static void loadImagesForTokens(final List<String> attr, final ArrayList<BitmapBean> blist, final TextView conteText, final String attrId, final Context context) {
        // Each non-empty entry must read "type,path". An entry without a comma throws
        // ArrayIndexOutOfBoundsException. skipped counts empty entries so that non-empty ones get
        // consecutive slots: for ["1,u1", "", "0,u2"], u1 gets slot 0 and u2 gets slot 1.
        final int[] skipped = {0};
        for (int i = 0, size = attr.size(); i < size; i++) {

            final String bitmapType;
            final String path;
            if (!attr.get(i).equals("")) {
                path = attr.get(i).split(",")[1];
                bitmapType = attr.get(i).split(",")[0];
            } else {
                skipped[0]++;
                path = "";
                bitmapType = "";
            }

            // The index is fixed now, when the load starts. Callbacks can arrive in any order, and
            // this index decides where their bean lands.
            final int index = i - skipped[0];
            Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    onBitmapReady(resource, transition);
                }

                public void onBitmapReady(final Bitmap resource, GlideAnimation<? super Bitmap> transition) {

                    BitmapBean bitmapBean = new BitmapBean();
                    bitmapBean.setBitmap(resource);
                    bitmapBean.setType(bitmapType);
                    // Beans are added only when the list size equals their index. So positions
                    // match token order only when blist starts empty. A bean that arrives early
                    // waits in insertBitmapAt until the earlier slots are filled.
                    if (blist.size() == index) {
                        blist.add(bitmapBean);
                    } else {
                        insertBitmapAt(blist, bitmapBean, index);
                    }

                    // Successful bitmaps are also cached by path in the application-wide cache.
                    // This cache is separate from the per-call blist.
                    lanlatixApplication.mCache.put(path, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // An empty path belongs to a skipped entry that has no slot, so nothing is
                    // added. A failed load with a real path still adds a bean with a type and no
                    // bitmap. That keeps later slots from waiting forever.
                    if (path.equals("")) {
                        return;
                    }
                    BitmapBean bitmapBean = new BitmapBean();
                    bitmapBean.setType(bitmapType);
                    if (blist.size() == index) {
                        blist.add(bitmapBean);
                    } else {
                        insertBitmapAt(blist, bitmapBean, index);
                    }
                }
            });
        }
        // Runs right after the loads start, not after they finish. It depends on the 800 ms delay
        // for some bitmaps to have arrived.
        setTextWithDelayedImages(attrId, blist, conteText, context, attr);
    }

    /**
     * 等到列表长度等于index时再添加,保证图片按顺序存入.
     */
    private static void insertBitmapAt(final ArrayList<BitmapBean> blist, final BitmapBean bitmapBean, final int index) {
        // Reposts itself every 10 ms on the current thread's Looper until every earlier slot is
        // filled, with no retry limit. It relies on each earlier index eventually being added by a
        // success or failure callback.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (blist.size() == index) {
                    blist.add(bitmapBean);
                } else {
                    insertBitmapAt(blist, bitmapBean, index);
                }
            }
        }, 10);

    }

    /**
     * Each marker token takes the next entry of emojiArr in order, and the URL is the part after
     * the first comma. emojiArr needs at least as many "type,url" entries as there are markers, or
     * get or split throws.
     */
    public static void appendEmojiSpans(final List<String> emojiArr, final TextView myTextView, final String rawAttr, final Context context) {

        myTextView.setText("");
        List<String> attr = CommonUtils.splitImageTokens(rawAttr);
        int tempIndex = 0;
        int size = attr.size();
        Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
        for (int i = 0; i < size; i++) {
            String tempAttr = attr.get(i);
            if (pattern.matcher(tempAttr).matches()) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(tempAttr);
                GlideImageSpan span = new GlideImageSpan(context, emojiArr.get(tempIndex).split(",")[1], myTextView);
                tempIndex++;
                sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                myTextView.append(sb);
            } else {
                myTextView.append(tempAttr);
            }
        }
    }

    /**
     * Plain text is HTML-escaped, so characters like '<' in user text show literally instead of
     * being read as tags. Each marker takes the next blist entry: its escaped URL becomes an img
     * tag that HtmlImageGetter resolves, and an entry without a comma becomes three spaces. blist
     * must have an entry for every marker.
     */
    public static void setHtmlImages(final TextView textView, final String rawText, List<String> blist, Context context) {
        List<String> nomalText = CommonUtils.splitImageTokens(rawText);//分开[*0021*][*0066*]这种情况
        int size = nomalText.size();
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(textView, context);

        Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
        StringBuilder tempStringBuilder = new StringBuilder();
        int index = 0;
        for (int i = 0; i < size; i++) {
            String tempAttr = nomalText.get(i);
            String URLStr;
            if (pattern.matcher(tempAttr).matches()) {
                String imageAttr[] = blist.get(index).split(",");
                URLStr = "";
                if (imageAttr.length > 1) {
                    URLStr = TextUtils.htmlEncode(imageAttr[1]);
                    URLStr = "<img src=\"" + URLStr + "\"/>";
                } else {
                    URLStr = "   ";
                }
                index++;
                tempStringBuilder.append(URLStr);
            } else {
                tempStringBuilder.append(TextUtils.htmlEncode(tempAttr));

            }

        }
        String finalHTML = tempStringBuilder.toString();

        textView.setText(Html.fromHtml(finalHTML, htmlImageGetter, null));
    }

    /**
     * Counts marker tokens in the shared Constants.ET_CONTENT text and returns true at 32 or more.
     * Malformed markers such as "[*12ab*]" are not counted.
     */
    public static boolean hasTooManyImages() {
        List<String> nomalText = CommonUtils.splitImageTokens(Constants.ET_CONTENT);
        int size = nomalText.size();
        Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
        int numOfImages = 0;
        for (int i = 0; i < size; i++) {
            if (pattern.matcher(nomalText.get(i)).matches()) {
                numOfImages++;
            }
        }
        if (numOfImages > 31) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * An empty type means 0. A non-numeric type throws NumberFormatException at parseInt. Any
     * number other than 1 to 4, negatives included, takes the default web branch. Only one
     * activity is started, at the end, and only if intent was set.
     */
    public static void openByType(final Context context, String type, String classTypeName, String id, String advedrs) {
        if (type.equals("")) type = "0";
        Intent intent = null;
        switch (Integer.parseInt(type)) {
            default:
                intent = new Intent(context, PWebView.class);
                // Game links always get "?id=<userId>&abc=<salted hash>" appended, even when they
                // already contain '?', and are marked with the "game" extra. The contains check
                // calls advedrs, so a null link throws.
                if (advedrs.contains(lanlatixApplication.getMallDetail() + "game")) {
                    String uidStr = "id=" + Params.getMessage(context).getUserId();
                    String phoneHashStr = "abc=" + CommonUtils.buildSaltedPhoneHash(context);

                    advedrs = advedrs + "?" + uidStr + "&" + phoneHashStr;

                    intent.putExtra("game", "game");
                    intent.putExtra("url", advedrs);

                } else if (advedrs.startsWith("http")) {
                    String uidStr = "uid=" + Params.getMessage(context).getUserId();
                    // Other http links get uid added with '&' if a query is already present and
                    // with '?' otherwise. Links that start with neither the game prefix nor http
                    // start nothing.
                    if (advedrs.contains("?")) {
                        advedrs = advedrs + "&" + uidStr;
                    } else {
                        advedrs = advedrs + "?" + uidStr;
                    }

                    intent = new Intent(context, PWebView.class);
                    intent.putExtra("sharetite", classTypeName);
                    intent.putExtra("url", advedrs);
                } else {
                    intent = null;
                }

                break;
            case 1:

                intent = new Intent(context, MallDetailsAc.class);
                intent.putExtra("goodsId", id);
                break;
            case 2:
                intent = new Intent(context, MallListAc.class);
                intent.putExtra("title", classTypeName);
                intent.putExtra("categoryId", id);
                break;
            case 3:
                // A device type of "0" shows a dialog whose confirm button starts HaveBinding, and
                // intent stays null here. Otherwise RecommendedAc is opened.
                if ("0".equals(Params.getMessage(context).getDeviceType())) {
                    final SureDialog didEnterPop = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
                        @Override
                        public void setOnClick() {
                            context.startActivity(new Intent(context, HaveBinding.class));
                        }
                    });
                    didEnterPop.show();
                    didEnterPop.setCancel("再想想");
                    didEnterPop.setTitle("你还没有绑定设备");
                    didEnterPop.setContent("绑定设备邀请好友和好友一起领礼品");
                    didEnterPop.setSure("马上绑定");
                } else {
                    intent = new Intent(context, RecommendedAc.class);
                }
                break;
            case 4:
                intent = new Intent(context, SignInAc.class);
                break;


        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Each marker token becomes one object with an empty word, type "0" and did set to its four
     * digits, taken by substring(2, 6) of "[*0021*]" to give "0021". Each character of plain text
     * becomes one object with type "1". font, color and bgColor are fixed. "ab[*0021*]" yields
     * three objects. A JSONException stops the loop, and the array built so far is returned.
     */
    public static JSONArray toJsonWords(String rawAttr) {
        JSONArray jsonArray = new JSONArray();
        List<String> splitWords = CommonUtils.splitImageTokens(rawAttr);
        try {
            for (String word : splitWords) {
                Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
                if (pattern.matcher(word).matches()) {
                    JSONObject json = new JSONObject();
                    String did = word.substring(2, 6);
                    json.put("word", "");
                    json.put("font", "0");
                    json.put("color", "1");
                    json.put("bgColor", "7");
                    json.put("type", "0");
                    json.put("did", did);
                    jsonArray.put(json);
                } else {
                    if (word.equals("")) {
                        continue;
                    }
                    // split("") cuts between UTF-16 units, so a character outside the Basic
                    // Multilingual Plane becomes two entries. The empty-string skip covers
                    // runtimes that put a leading empty element first.
                    for (String str : word.split("")) {
                        if(str.equals(""))continue;
                        JSONObject json = new JSONObject();
                        json.put("word", str);
                        json.put("font", "0");
                        json.put("color", "1");
                        json.put("bgColor", "7");
                        json.put("type", "1");
                        json.put("did", "");
                        jsonArray.put(json);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Same split as toJsonWords, but it returns plain strings: "ab[*0021*]" gives ["a", "b",
     * "0021"]. Marker ids are the only four-character entries, because typed digits come out one
     * character at a time.
     */
    public static ArrayList<String> toWordList(String rawAttr) {
        ArrayList<String> jsonArray = new ArrayList<>();
        List<String> splitWords = CommonUtils.splitImageTokens(rawAttr);
        for (String word : splitWords) {
            Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
            if (pattern.matcher(word).matches()) {
                String did = word.substring(2, 6);
                jsonArray.add(did);
            } else {
                if (word.equals("")) {
                    continue;
                }
                for (String str : word.split("")) {
                    if(str.equals(""))continue;
                    jsonArray.add(str);
                }
            }

        }
        return jsonArray;
    }

    /**
     * Each marker counts as 2 units and plain text as its GBK byte length. For "ab中[*0021*]" with
     * maxlength 10, it uses 4 + 2 = 6 and returns 4. The result is negative when the text is over
     * the limit.
     */
    public int remainingWidth(String rawAttr, int maxlength) {

        List<String> attr = CommonUtils.splitImageTokens(rawAttr);
        int usedLength = 0;
        int size = attr.size();
        Pattern pattern = Pattern.compile("\\[\\*\\d{4}\\*]");
        for (int i = 0; i < size; i++) {
            String tempAttr = attr.get(i);
            if (pattern.matcher(tempAttr).matches()) {
                usedLength += 2;
            } else {
                usedLength += CommonUtils.gbkByteLength(tempAttr);
            }

        }
        return maxlength - usedLength;
    }

    /**
     * "0", blank strings and anything isNumeric rejects are returned unchanged. Digits are grouped
     * in threes, and input with a decimal point always gets three decimals: "1234567" gives
     * "1,234,567" and "1234.5" gives "1,234.500". Separators follow the default locale.
     */
    public static String formatNumber(String number) {
        if (number.equals("0")) {
            return number;
        }
        if (number.trim().equals("")) {
            return number;
        }
        if (!isNumeric(number)) {
            return number;
        }
        if (number.contains(",")) {
            number = number.replaceAll(",", "");
        }
        DecimalFormat f;
        if (number.contains(".")) {
            f = new DecimalFormat(",###.000");
        } else {
            f = new DecimalFormat(",###");
        }
        double num = Double.parseDouble(number);
        // Values below 1, including all negatives, skip DecimalFormat and use Double's own text.
        // So ".5" gives "0.5" and "-3000" gives "-3000.0".
        if (num < 1) {
            return "" + num;
        } else {
            return f.format(num);
        }

    }

    /**
     * The second pattern already covers everything the first accepts. It allows an optional sign,
     * digits with an optional fraction, or a fraction with a leading dot. It rejects "1.",
     * exponents, commas, spaces and the empty string.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Pattern pattern2 = Pattern.compile("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");


        Matcher isNum = pattern.matcher(str);
        Matcher isNum2 = pattern2.matcher(str);


        if (isNum.matches() || isNum2.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 1 gets the special first-reply label. Every other value, 0 and negatives included, gets the
     * floor suffix, so 2 gives "2楼".
     */
    public static String floorLabel(int index) {
        if (index == 1) {
            return "沙发";
        } else {
            return index + "楼";
        }

    }

    /**
     * Counts above 9999 are shown in units of ten thousand with one decimal: 12345 gives "1.2w",
     * and 99999 gives "10.0w". 9999 and below, including negatives, are shown as plain integers.
     */
    public static String formatCount(int count) {
        if (count > 9999) {
            return formatOneDecimal(((double) count) / 10000) + "w";
        } else {
            return count + "";
        }
    }

    /**
     * Always shows exactly one decimal, using DecimalFormat's default half-even rounding and the
     * default locale's decimal separator.
     */
    public static String formatOneDecimal(double number) {
        DecimalFormat df = new DecimalFormat("0.0");

        String result = df.format(number);
        return result;
    }

    /**
     * 省份标号
     * 0 东北
     * 1 华东
     * 2 华北
     * 3 华中
     * 4 华南
     * 5 西南
     * 6 西北
     */
    public static String provinceCode(String pro) {
        // Names must match exactly with their full suffix, so "北京" without "市" does not match. Any
        // name not listed, such as the southwest provinces, unknown strings or other spellings,
        // falls to "5". A null name throws.
        if (pro.equals("黑龙江省") || pro.equals("吉林省") || pro.equals("辽宁省")) {
            return "0";
        }
        if (pro.equals("上海市") || pro.equals("江苏省") || pro.equals("浙江省") || pro.equals("安徽省") || pro.equals("福建省") || pro.equals("江西省") || pro.equals("山东省") || pro.equals("台湾省")) {
            return "1";
        }
        if (pro.equals("北京市") || pro.equals("天津市") || pro.equals("山西省") || pro.equals("河北省") || pro.equals("内蒙古自治区")) {
            return "2";
        }
        if (pro.equals("河南省") || pro.equals("湖北省") || pro.equals("湖南省")) {
            return "3";
        }
        if (pro.equals("广东省") || pro.equals("广西壮族自治区") || pro.equals("海南省") || pro.equals("香港特别行政区") || pro.equals("澳门特别行政区")) {
            return "4";
        }
        if (pro.equals("陕西省") || pro.equals("甘肃省") || pro.equals("青海省") || pro.equals("宁夏回族自治区") || pro.equals("新疆维吾尔自治区")) {
            return "6";
        }
        return "5";
    }

    /**
     * Non-numeric input is returned as is. Numeric input is divided by 1000 and shown with two
     * decimals, so "1500" gives "1.50". Unlike formatNumber, this has no digit grouping.
     */
    public static String formatPrice(String price) {
        if (!isNumeric(price)) {
            return price;
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        String result = df.format(Double.parseDouble(price) / 1000.0);
        return "" + result;
    }

    /**
     * 0 and 2 share the unverified label, 1 means verified, and 3 means under review. Any other
     * status returns an empty string.
     */
    public static String authStatusText(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = "未认证";
                break;
            case 1:
                str = "已认证";
                break;
            case 2:
                str = "未认证";
                break;
            case 3:
                str = "审核中";
                break;
        }
        return str;
    }
}
