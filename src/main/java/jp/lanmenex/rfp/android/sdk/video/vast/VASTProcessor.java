/*
 * Parses VAST XML from a string or a stream into a DOM document and returns it as a VASTModel,
 * whose constructor checks the version.
 */
package jp.lanmenex.rfp.android.sdk.video.vast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class VASTProcessor {
    private static final String TAG = VASTProcessor.class.getSimpleName();

    public static VASTModel process(String xmlString) throws Exception {
        // The string is encoded to UTF-8 bytes and parsed through the stream overload.
        InputStream is = new ByteArrayInputStream(xmlString.getBytes("utf-8"));
        return process(is);
    }

    public static VASTModel process(InputStream is) throws Exception {
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities in ad server responses
            try {
                builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            // Entity references are kept as reference nodes instead of being replaced by their
            // text.
            builderFactory.setExpandEntityReferences(false);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // The stream is read here but not closed, so the caller keeps ownership of it.
            Document doc = builder.parse(is);
            return new VASTModel(doc);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
