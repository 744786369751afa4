package com.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单：订单信息串和RSA签名
 * <p>
 * The merchant's partner id, seller account and RSA private key (PKCS#8, Base64) are settings:
 * the system properties "evmetro.alipay.partner", "evmetro.alipay.seller" and
 * "evmetro.alipay.rsaPrivateKey". Without a key the signature is empty and the wallet refuses the
 * order.
 */
public class PayUtils {

    private static final String SIGN_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET = "UTF-8";

    private static String setting(String name) {
        return System.getProperty(name, "");
    }

    /**
     * 订单信息
     *
     * @param outTradeNo  商户订单号
     * @param subject     商品名称
     * @param price       金额（元）
     * @param notifyUrl   服务器异步通知地址
     * @param extraCommon 原样回传给通知地址的参数
     */
    public static String buildPayParams(String outTradeNo, String subject, String price, String notifyUrl,
                                        String extraCommon) {
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(setting("evmetro.alipay.partner")).append("\"");
        orderInfo.append("&seller_id=\"").append(setting("evmetro.alipay.seller")).append("\"");
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(subject).append("\"");
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        orderInfo.append("&notify_url=\"").append(notifyUrl).append("\"");
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        // 未付款交易的超时时间
        orderInfo.append("&it_b_pay=\"30m\"");
        orderInfo.append("&extra_common_param=\"").append(extraCommon).append("\"");
        return orderInfo.toString();
    }

    /**
     * 对订单信息签名（RSA，Base64）。Empty when no key is set or the key cannot be used.
     */
    public static String rsaSign(String content) {
        String privateKey = setting("evmetro.alipay.rsaPrivateKey");
        if (privateKey.length() == 0) {
            return "";
        }
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(key);
            signature.update(content.getBytes(CHARSET));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 签名方式
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
