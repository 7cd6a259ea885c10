/*
 * Wraps one Ad element of a VAST document and reads its inline fields by XPath, relative to that
 * element. The constructor rejects an Ad that has a Wrapper child, so every instance describes an
 * inline ad. Each getter builds a new XPath and queries the stored node. getCreatives hands each
 * Creative element to a VASTCreative for further reading.
 */
package jp.lanmenex.rfp.android.sdk.video.vast;

import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import jp.lanmenex.rfp.android.sdk.RFP;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VASTAdModel {
    private Node node = null;

    public VASTAdModel(Node n) throws Exception {
        node = n;
        // The check runs in the constructor, so VASTModel.getAds fails as a whole when any Ad is a
        // wrapper.
        if (isWrapper()) {
            throw new UnsupportedOperationException("Wrapper element not supported");
        }
    }

    public String getId() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        // A string XPath result is the string value of the first match, so a missing id attribute
        // yields an empty string rather than null.
        return xpath.evaluate("@id", node);
    }

    public boolean isWrapper() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        // Only a direct Wrapper child counts; a NODE result is the first match or null.
        Node item = (Node) xpath.evaluate("./Wrapper", node, XPathConstants.NODE);
        return item != null;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // InLine

    public String getAdSystem() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        // The descendant axis matches at any depth below the Ad, and only the first match's text
        // is returned, so any later repeats of the element are ignored.
        return xpath.evaluate(".//AdSystem", node);
    }

    public String getAdTitle() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate(".//AdTitle", node);
    }

    public String getDescription() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate(".//Description", node);
    }

    public String getSurvey() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate(".//Survey", node);
    }

    public String getError() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        return xpath.evaluate(".//Error", node);
    }

    @NonNull
    public List<String> getImpressions() throws Exception {
        List<String> impressionList = new ArrayList<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        NodeList items = (NodeList) xpath.evaluate(".//Impression", node, XPathConstants.NODESET);
        if (items != null) {
            for (int i = 0; i < items.getLength(); i++) {
                Node item = items.item(i);
                // Impressions with no child node are skipped; the element's text content is read
                // and trimmed.
                if (item.hasChildNodes()) {
                    String url = item.getTextContent().trim();
                    // URLUtil.isNetworkUrl accepts only http and https URLs; anything else is
                    // dropped, and it is logged unless RFP output is muted.
                    if (URLUtil.isNetworkUrl(url)) {
                        impressionList.add(url);
                    } else {
                        if (!RFP.muteLogOutput()) Log.d("RFP", "[VAST] Invalid Impression URL: " + url);
                    }
                }
            }
        }
        return impressionList;
    }

    @NonNull
    public List<VASTCreative> getCreatives() throws Exception {
        List<VASTCreative> creativeList = new ArrayList<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        // Takes only Creative elements directly under a Creatives element, in document order; each
        // is wrapped without further checks.
        NodeList nodes = (NodeList) xpath.evaluate(".//Creatives/Creative", node, XPathConstants.NODESET);
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Node item = nodes.item(i);
                creativeList.add(new VASTCreative(item));
            }
        }
        return creativeList;
    }

}
