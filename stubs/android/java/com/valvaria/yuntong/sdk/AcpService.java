/*
 * Plain stand-in for the UnionPay ACP SDK's AcpService that the module keeps under this package
 * (billing: UnionPay's gateway and the merchant's signing certificate can't be had here). sign adds
 * the ACP signature fields: with no certificate, certId is empty and signature is the Base64 of the
 * SHA-256 digest of the sorted key=value&... request string, which no gateway would accept.
 * createAutoFormHtml builds the page that posts the request to the gateway URL at once.
 */
package com.valvaria.yuntong.sdk;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AcpService {

    public static Map<String, String> sign(Map<String, String> reqData, String encoding) {
        Map<String, String> signed = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : reqData.entrySet()) {
            // blank values are left out of the request, as the gateway expects
            if (entry.getValue() != null && entry.getValue().trim().length() > 0) {
                signed.put(entry.getKey(), entry.getValue().trim());
            }
        }
        signed.put("certId", "");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(signed).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(encoding));
            signed.put("signature", Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }

    public static String createAutoFormHtml(String reqUrl, Map<String, String> hiddens, String encoding) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
                .append(encoding).append("\"/></head><body>");
        html.append("<form id=\"pay_form\" action=\"").append(escape(reqUrl)).append("\" method=\"post\">");
        for (Map.Entry<String, String> entry : hiddens.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(escape(entry.getKey()))
                    .append("\" value=\"").append(escape(entry.getValue())).append("\"/>");
        }
        html.append("</form><script type=\"text/javascript\">document.getElementById('pay_form').submit();</script>");
        html.append("</body></html>");
        return html.toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
