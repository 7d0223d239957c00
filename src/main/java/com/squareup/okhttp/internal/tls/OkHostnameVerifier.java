package com.squareup.okhttp.internal.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * A HostnameVerifier that checks the peer certificate's subject alternative names,
 * falling back to the subject's common name.
 */
public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance. The constructor is private, so this is the only one.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    // Subject alternative name types: dNSName and iPAddress.
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    private OkHostnameVerifier() {
    }

    /**
     * Returns list of matching {@code subjectAltNames}.
     */
    private List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                // Each entry is a list whose element 0 is the type tag and element 1 the value;
                // shorter entries are skipped.
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                // The tag is cast without a check; a non-Integer tag would throw
                // ClassCastException, which is not caught here.
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                // For dNSName and iPAddress entries the value is a String.
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A certificate whose alternative names cannot be parsed is treated as having none, so
            // a host name check falls back to the CN.
            return Collections.emptyList();
        }
    }

    /**
     * Loose pattern for IPv4 and IPv6 address literals.
     */
    private static final Pattern VERIFY_AS_IP_ADDRESS;

    static {
        // The first branch needs a colon and takes only hex digits, colons and dots; the second
        // takes only digits and dots. So "1.2.3" counts as an IP literal, while any name with a
        // letter beyond a to f is checked as a host name.
        VERIFY_AS_IP_ADDRESS = Pattern
                .compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
    }

    /**
     * Returns true if {@code hostname} looks like an IP address literal.
     */
    static boolean verifyAsIpAddress(String hostname) {
        // matches() needs the whole host name to fit the pattern.
        return VERIFY_AS_IP_ADDRESS.matcher(hostname).matches();
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        for (String altName : getSubjectAltNames(certificate, ALT_IPA_NAME)) {
            // Compared as text, so "::1" does not match "0:0:0:0:0:0:0:1".
            if (ipAddress.equalsIgnoreCase(altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyHostName(String hostname, X509Certificate certificate) {
        // Only the pattern side is lowercased in the matcher, so the host name must be lowercased
        // here.
        hostname = hostname.toLowerCase(Locale.US);
        // Set for any DNS entry, matching or not, and that alone blocks the CN fallback.
        boolean hasDns = false;
        for (String altName : getSubjectAltNames(certificate, ALT_DNS_NAME)) {
            hasDns = true;
            if (verifyHostName(hostname, altName)) {
                return true;
            }
        }
        // The CN is used only when the certificate lists no DNS names at all. A DNS name that
        // fails to match does not allow the fallback.
        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            String cn = new DistinguishedNameParser(principal).findMostSpecific("cn");
            if (cn != null) {
                return verifyHostName(hostname, cn);
            }
        }

        return false;
    }

    /**
     * Returns true if {@code hostname} matches the name or pattern {@code cn}.
     *
     * @param cn the CN from a certificate for {@code hostname}.
     */
    public boolean verifyHostName(String hostname, String cn) {
        // If hostname and the CN are identical return true. Otherwise, attempt pattern
        // matching.
        if (hostname == null || hostname.length() == 0 || cn == null || cn.length() == 0) {
            // A null or empty host name or pattern never matches.
            return false;
        }

        // Normalize the case of the pattern.
        cn = cn.toLowerCase(Locale.US);

        if (!cn.contains("*")) {
            return hostname.equals(cn);
        } else if (cn.startsWith("*.") && hostname.regionMatches(0, cn, 2, cn.length() - 2)) {
            return true; // "*.foo.com" matches "foo.com".
        } else {
            // Asterisk can only match in the leftmost domain name label.
            int asterisk = cn.indexOf('*');
            // With no dot in the pattern, indexOf returns -1 and this always returns false, so a
            // pattern like "*" or "foo*" never matches.
            if (asterisk > cn.indexOf('.')) {
                return false;
            }

            // The text before the asterisk must match the start of the host name exactly.
            if (hostname.regionMatches(0, cn, 0, asterisk)) {
                // Example: cn "a*.foo.com" gives asterisk 1 and suffixLength 8 (".foo.com"). For
                // host "abc.foo.com" (length 11), suffixStart is 3, the first dot at or after 1 is
                // at 3, and the suffix matches.
                int suffixLength = cn.length() - (asterisk + 1);
                // A host name shorter than the suffix makes suffixStart negative, and
                // regionMatches then returns false.
                int suffixStart = hostname.length() - suffixLength;
                // Asterisk can only match a single domain name label.
                return hostname.indexOf('.', asterisk) >= suffixStart && hostname.regionMatches(suffixStart, cn, asterisk + 1, suffixLength);
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        try {
            Certificate[] certificates = sslSession.getPeerCertificates();
            // Only the leaf certificate is checked. SSLPeerUnverifiedException is an SSLException,
            // so an unverified peer yields false.
            X509Certificate certificate = (X509Certificate) certificates[0];
            return verify(hostname, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Entry point for a certificate at hand, without a session.
     */
    public boolean verify(String hostname, X509Certificate certificate) {
        // IP literals are checked only against iPAddress entries, never against the CN.
        return verifyAsIpAddress(hostname)
                ? verifyIpAddress(hostname, certificate)
                : verifyHostName(hostname, certificate);
    }
}
