/*
 * Holds a parsed VAST document and checks its version when built. It answers document-level
 * queries by XPath: the root error URL, and the list of Ad elements, each wrapped in a
 * VASTAdModel.
 */
package jp.lanmenex.rfp.android.sdk.video.vast;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VASTModel implements Serializable {
    /**
     * The version must equal one of these strings exactly.
     */
    private static final String[] SUPPORTED_VERSIONS = new String[]{
            "2.0",
            "3.0",
    };

    /**
     * The DOM document is not serializable, so it is left out; a deserialized copy holds none.
     */
    private transient Document document;

    public VASTModel(Document doc) throws Exception {
        document = doc;

        // An absent or unlisted version, for example 4.0, fails construction, since the match is
        // exact string equality.
        String version = getVASTVersion();
        if (!Arrays.asList(SUPPORTED_VERSIONS).contains(version)) {
            throw new UnsupportedOperationException("Unsupported VAST version: " + version);
        }
    }

    public String getVASTVersion() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate("/VAST/@version", document);
    }

    /**
     * Any non-empty text in the root Error element counts as an error; the text is not checked as
     * a URL.
     */
    public boolean hasError() throws Exception {
        String url = getErrorUrl();
        return (url != null && !url.isEmpty());
    }

    public String getErrorUrl() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate("/VAST/Error", document);
    }

    @NonNull
    public List<VASTAdModel> getAds() throws Exception {
        List<VASTAdModel> array = new ArrayList<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        // Reads only Ad elements that are direct children of the root VAST element, in document
        // order.
        NodeList nodes = (NodeList) xpath.evaluate("/VAST/Ad", document, XPathConstants.NODESET);
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                array.add(new VASTAdModel(node));
            }
        }
        return array;
    }
}
