/*
 * Reads one Creative element of a VAST ad: its ad id, the kind of creative it holds, its tracking
 * URLs grouped by event, its media files and, for non-linear or companion creatives, a list of
 * per-ad string maps. getCreativeType picks the kind from the first matching direct child, and
 * getAds uses that kind to choose getNonLinearAds or getCompanionAds. Every query builds a fresh
 * XPath against the stored node, so an instance keeps no parsed state between calls.
 */
package jp.lanmenex.rfp.android.sdk.video.vast;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import jp.lanmenex.rfp.android.sdk.video.util.XMLUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VASTCreative {
    private Node node = null;

    public VASTCreative(Node n) {
        node = n;
    }

    public String getAdId() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        // The attribute name is case-sensitive, and an absent AdID gives an empty string.
        return xpath.evaluate("@AdID", node);
    }

    public enum CreativeType {Linear, NonLinear, Companion, Unknown}
    
    public CreativeType getCreativeType() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        
        CreativeType creativeType;
        Node item;
        // The checks run in a fixed order, so a Creative holding both Linear and CompanionAds is
        // reported as Linear; only direct children are tested.
        item = (Node) xpath.evaluate("./Linear", node, XPathConstants.NODE);
        if (item != null) {
            creativeType = CreativeType.Linear;
        } else {
            item = (Node) xpath.evaluate("./NonLinearAds", node, XPathConstants.NODE);
            if (item != null) {
                creativeType = CreativeType.NonLinear;
            } else {
                item = (Node) xpath.evaluate("./CompanionAds", node, XPathConstants.NODE);
                if (item != null) {
                    creativeType = CreativeType.Companion;
                } else {
                    // The type is Unknown when none of the three children exists, and getAds then
                    // throws.
                    creativeType = CreativeType.Unknown;
                }
            }
        }

        return creativeType;
    }



    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Tracking Events

    public Map<String, List<String>> getTrackingEvents() throws Exception {
        Map<String, List<String>> events = new HashMap<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        // Groups URLs by their event attribute, keeping document order and duplicates within each
        // event. Tracking elements without an event attribute or without children are skipped.
        // Values are the trimmed text content, not checked as URLs.
        NodeList nodes = (NodeList) xpath.evaluate(".//TrackingEvents/Tracking", node, XPathConstants.NODESET);
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Node item = nodes.item(i);
                String name = XMLUtil.getAttribute(item, "event");
                if (name != null && item.hasChildNodes()) {
                    String value = item.getTextContent().trim();
                    // A repeated event reuses its list: two Tracking elements with event start
                    // give one key start that maps to both values in order. Putting back an
                    // existing list changes nothing, but the put is needed for a new list.
                    List<String> urls = events.get(name);
                    if (urls == null) {
                        urls = new ArrayList<>();
                    }
                    urls.add(value);
                    events.put(name, urls);
                }
            }
        }
        return events;
    }

    public List<VASTMediaFile> getMediaFiles() throws Exception {
        List<VASTMediaFile> mediaFiles = new ArrayList<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        // The search uses descendants, so MediaFile elements under any MediaFiles element inside
        // this Creative are collected, in document order.
        NodeList nodes = (NodeList) xpath.evaluate(".//MediaFiles/MediaFile", node, XPathConstants.NODESET);
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Node item = nodes.item(i);
                mediaFiles.add(new VASTMediaFile(item));
            }
        }
        return mediaFiles;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Non-Linear

    @NonNull
    public Object getAds() throws Exception {
        // The return type is Object, so callers get the List of maps from getNonLinearAds or
        // getCompanionAds and must cast it.
        CreativeType creativeType = getCreativeType();
        if (creativeType == CreativeType.Linear) {
            throw new UnsupportedOperationException("Linear ads not supported");
        } else if (creativeType == CreativeType.NonLinear) {
            return getNonLinearAds();
        } else if (creativeType == CreativeType.Companion) {
            return getCompanionAds();
        } else {
            // An Unknown creative type throws a plain Exception with no message.
            throw new Exception();
        }
    }

    @NonNull
    public List<Map<String, String>> getNonLinearAds() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        List<Map<String, String>> adsData = new ArrayList<>();

        // The search uses descendants, so it matches NonLinear elements at any depth below the
        // Creative; an empty node list gives an empty result.
        NodeList ads = (NodeList) xpath.evaluate(".//NonLinear", node, XPathConstants.NODESET);
        if (ads == null) {
            return adsData;
        }

        for (int i = 0; i < ads.getLength(); i++) {
            Node ad = ads.item(i);
            Map<String, String> adData = new HashMap<>();

            // Width and height are stored as raw attribute strings. They are null when the
            // attribute is absent, which HashMap accepts as a value.
            String width = XMLUtil.getAttribute(ad, "width");
            adData.put("width", width);

            String height = XMLUtil.getAttribute(ad, "height");
            adData.put("height", height);

            // Only the first direct StaticResource child is read; without one, the map has no
            // creativeType or content key.
            Node resource = (Node) xpath.evaluate("./StaticResource", ad, XPathConstants.NODE);
            if (resource != null) {
                String type = XMLUtil.getAttribute(resource, "creativeType");
                adData.put("creativeType", type);

                String resourceValue = XMLUtil.getNodeText(resource);
                adData.put("content", resourceValue);
            }

            // The clickThrough key is present only when this child exists. Its text comes from
            // XMLUtil.getNodeText, so the whitespace around a CDATA section is dropped.
            Node clickThroughNode = (Node) xpath.evaluate("./NonLinearClickThrough", ad, XPathConstants.NODE);
            if (clickThroughNode != null) {
                String clickThrough = XMLUtil.getNodeText(clickThroughNode);
                adData.put("clickThrough", clickThrough);
            }

            // Each NonLinear adds one map even when it has none of the children read above, so the
            // list length equals the match count.
            adsData.add(adData);
        }

        return adsData;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Companion

    @NonNull
    public List<Map<String, String>> getCompanionAds() throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        List<Map<String, String>> adsData = new ArrayList<>();

        // Matches Companion elements at any depth below the Creative, in document order.
        NodeList ads = (NodeList) xpath.evaluate(".//Companion", node, XPathConstants.NODESET);
        if (ads == null) {
            return adsData;
        }

        for (int i = 0; i < ads.getLength(); i++) {
            Node ad = ads.item(i);
            Map<String, String> adData = new HashMap<>();

            Node resource = (Node) xpath.evaluate("./StaticResource", ad, XPathConstants.NODE);
            if (resource != null) {
                // Unlike the non-linear case, the resource attribute is read from type and stored
                // under type, so callers must read different keys for each kind.
                String type = XMLUtil.getAttribute(resource, "type");
                adData.put("type", type);

                String resourceValue = XMLUtil.getNodeText(resource);
                adData.put("content", resourceValue);
            }

            // As in the non-linear case, clickThrough is set only when a direct
            // CompanionClickThrough child exists.
            Node clickThroughNode = (Node) xpath.evaluate("./CompanionClickThrough", ad, XPathConstants.NODE);
            if (clickThroughNode != null) {
                String clickThrough = XMLUtil.getNodeText(clickThroughNode);
                adData.put("clickThrough", clickThrough);
            }

            adsData.add(adData);
        }

        return adsData;
    }
}
