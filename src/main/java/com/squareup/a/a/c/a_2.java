package com.squareup.a.a.c;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a distinguished name in its RFC 2253 form.
 */
final class a_2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final String dn;

    a_2(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Returns the value of the most specific attribute of the given type, such as "cn", or null
     * when the name has none. The RFC 2253 form lists the most specific attribute first: it is the
     * last of the name's sequence.
     */
    String a(String attributeType) {
        int length = dn.length();
        int pos = 0;
        while (pos < length) {
            int equals = dn.indexOf('=', pos);
            if (equals < 0) {
                break;
            }
            String type = dn.substring(pos, equals).trim();
            StringBuilder value = new StringBuilder();
            // Bytes written as \xx pairs, decoded together since a character may take several.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            boolean quoted = false;
            for (pos = equals + 1; pos < length; pos++) {
                char ch = dn.charAt(pos);
                if (ch == '\\' && pos + 2 < length && Character.digit(dn.charAt(pos + 1), 16) >= 0
                        && Character.digit(dn.charAt(pos + 2), 16) >= 0) {
                    bytes.write(Integer.parseInt(dn.substring(pos + 1, pos + 3), 16));
                    pos += 2;
                    continue;
                }
                value.append(new String(bytes.toByteArray(), UTF_8));
                bytes.reset();
                if (ch == '\\' && pos + 1 < length) {
                    value.append(dn.charAt(++pos));
                } else if (ch == '"') {
                    quoted = !quoted;
                } else if (!quoted && (ch == ',' || ch == '+' || ch == ';')) {
                    break;
                } else {
                    value.append(ch);
                }
            }
            value.append(new String(bytes.toByteArray(), UTF_8));
            pos++;
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString();
            }
        }
        return null;
    }
}
