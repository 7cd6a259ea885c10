/*
 * Small DOM helpers that the VAST readers use to get one attribute value or a node's trimmed text.
 */
package jp.lanmenex.rfp.android.sdk.video.util;

import android.support.annotation.NonNull;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XMLUtil {

    /**
     * Returns null when the node has no attribute map, as non-element nodes do, or when it lacks
     * the named attribute; otherwise returns the raw attribute value, untrimmed.
     */
    public static String getAttribute(Node item, String key) {
        String value = null;
        NamedNodeMap attrs = item.getAttributes();
        if (attrs != null) {
            Node attr = attrs.getNamedItem(key);
            if (attr != null) {
                value = attr.getNodeValue();
            }
        }
        return value;
    }

    @NonNull
    public static String getNodeText(@NonNull Node node) {
        String valueString;

        int length = node.getChildNodes().getLength();
        // With no children the result is an empty string; with exactly one child it is the whole
        // text content, trimmed.
        if (length == 0) {
            valueString = "";
        } else if (length == 1) {
            valueString = node.getTextContent().trim();
        } else {
            StringBuilder valueBuilder = new StringBuilder();

            NodeList nodeList = node.getChildNodes();
            for (int index = 0; index < length; index++) {
                Node childNode = nodeList.item(index);
                String childNodeString = childNode.getTextContent().trim();
                if (childNodeString.length() > 0) {
                    valueBuilder.append(childNodeString);
                }
            }

            valueString = valueBuilder.toString();
        }

        return valueString;
    }

}
