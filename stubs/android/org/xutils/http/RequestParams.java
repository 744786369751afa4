// Stand-in for the app's modified xUtils 3 (not served in this form): URL, headers, body fields and connection settings of one request.
package org.xutils.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class RequestParams {

    /** One body field: a String value, or an InputStream/File/byte[] part with its type and file name. */
    static final class BodyParam {
        final String name;
        final Object value;
        final String contentType;
        final String fileName;

        BodyParam(String name, Object value, String contentType, String fileName) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private final String uri;
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    final List<BodyParam> bodyParams = new ArrayList<BodyParam>();
    boolean multipart;
    int connectTimeout = 15000;
    SSLSocketFactory sslSocketFactory;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BodyParam(name, value, null, null));
    }

    /** A file part (InputStream, File or byte[]); the body is then sent as multipart/form-data. */
    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        bodyParams.add(new BodyParam(name, value, contentType, fileName));
        multipart = true;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }
}
