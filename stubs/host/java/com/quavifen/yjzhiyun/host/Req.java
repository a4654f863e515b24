/*
 * Replacement for the app's HTTP backend (host side): one request as the endpoints read it. The
 * query string, a form body (@FormUrlEncoded) and the text parts of a multipart body (@Multipart)
 * all land in params; file parts land in files; any other body is kept as text (@Body).
 */
package com.quavifen.yjzhiyun.host;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    static final class Part {
        String name = "";
        String fileName = "";
        String type = "";
        byte[] data;
    }

    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    String body = "";

    Req(String rawQuery, String contentType, byte[] body) {
        form(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            multipart(body, contentType.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim());
        } else {
            this.body = new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A parameter, "" when absent (Retrofit leaves null values out). */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    boolean has(String name) {
        return !p(name).trim().isEmpty();
    }

    /** A parameter that must be present; refused with the given message otherwise. */
    String need(String name, String msg) {
        if (!has(name)) {
            throw new Store.Refuse(msg);
        }
        return p(name).trim();
    }

    int num(String name, int dflt) {
        try {
            return has(name) ? (int) Double.parseDouble(p(name).trim()) : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A decimal parameter; absent gives 0, text that is no number is refused. */
    double dec(String name, String what) {
        if (!has(name)) {
            return 0;
        }
        try {
            return Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            throw new Store.Refuse(what + "格式不正确");
        }
    }

    /** The first uploaded file under that part name, or null. */
    Part file(String name) {
        for (Part f : files) {
            if (f.name.equals(name)) {
                return f;
            }
        }
        return null;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            Part p = new Part();
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (!head.contains("filename=")) {
                params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                files.add(p);
            }
            pos = next;
        }
    }

    /** The value of name="…" in a Content-Disposition line. */
    private static String attr(String line, String name) {
        String key = "; " + name + "=\"";
        int at = line.indexOf(key);
        if (at < 0) {
            return "";
        }
        int from = at + key.length();
        int to = line.indexOf('"', from);
        return to < 0 ? "" : line.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int n = Math.max(0, from); n <= hay.length - needle.length; n++) {
            for (int m = 0; m < needle.length; m++) {
                if (hay[n + m] != needle[m]) {
                    continue outer;
                }
            }
            return n;
        }
        return -1;
    }
}
