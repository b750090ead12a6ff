/*
 * Appends the host's base URL, then the path, to the builder and returns all its text, including
 * any earlier contents.
 */
package app.net;

import app.upload.ApiHosts;

public final class SignUtil {
    public static String appendTo(ApiHosts hosts, StringBuilder sb, String path) {
        sb.append(hosts.getBaseUrl());
        sb.append(path);
        return sb.toString();
    }
}
