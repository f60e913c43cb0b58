// Stand-in for the app's HR backend server (the real server is not available): a small
// multipart/form-data parser for the app's upload calls (text parts plus an optional file part).
package stub.hr;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    /** A part that carried a filename in its Content-Disposition. */
    record FilePart(String field, String filename, String contentType, byte[] data) { }

    /** Text parts by name (string values), as if they had been sent as a JSON object. */
    final JsonObject fields = new JsonObject();
    final List<FilePart> files = new ArrayList<>();

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);

    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    static Multipart parse(byte[] body, String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw new ApiError(422, "multipart body without a boundary");
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        Multipart out = new Multipart();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(422, "multipart boundary not found in body");
        pos += delim.length;
        while (true) {
            if (startsWith(body, pos, "--")) break;                // closing delimiter
            if (startsWith(body, pos, "\r\n")) pos += 2;
            else throw new ApiError(422, "malformed multipart body");
            int hEnd = indexOf(body, headerEnd, pos);
            if (hEnd < 0) throw new ApiError(422, "malformed multipart part headers");
            String headers = new String(body, pos, hEnd - pos, StandardCharsets.UTF_8);
            int dataStart = hEnd + headerEnd.length;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) throw new ApiError(422, "unterminated multipart part");
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            out.add(headers, data);
            pos = dataEnd + next.length;
        }
        return out;
    }

    private void add(String headers, byte[] data) {
        String disposition = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String name = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(c + 1).trim();
            if (name.equals("content-disposition")) disposition = value;
            else if (name.equals("content-type")) type = value;
        }
        if (disposition == null) throw new ApiError(422, "multipart part without Content-Disposition");
        String field = param(disposition, "name");
        String filename = param(disposition, "filename");
        if (field == null) throw new ApiError(422, "multipart part without a name");
        if (filename != null) files.add(new FilePart(field, filename, type, data));
        else fields.addProperty(field, new String(data, StandardCharsets.UTF_8));
    }

    /** Reads name="value" (or name=value) from a Content-Disposition header; not fooled by "filename" for "name". */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + Pattern.quote(key) + "\\s*=\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^;]*)",
                Pattern.CASE_INSENSITIVE).matcher(header);
        if (!m.find()) return null;
        String v = m.group(2) != null ? m.group(2).replace("\\\"", "\"") : m.group(1).trim();
        int slash = Math.max(v.lastIndexOf('/'), v.lastIndexOf('\\'));
        return key.equals("filename") && slash >= 0 ? v.substring(slash + 1) : v;
    }

    private static boolean startsWith(byte[] a, int pos, String s) {
        if (pos + s.length() > a.length) return false;
        for (int i = 0; i < s.length(); i++) if (a[pos + i] != (byte) s.charAt(i)) return false;
        return true;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
