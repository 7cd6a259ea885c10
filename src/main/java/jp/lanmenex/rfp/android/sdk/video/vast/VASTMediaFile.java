/*
 * Wraps one MediaFile element node collected by VASTCreative.getMediaFiles.
 */
package jp.lanmenex.rfp.android.sdk.video.vast;

import org.w3c.dom.Node;

public class VASTMediaFile {
    Node node = null;

    public VASTMediaFile(Node n) {
        node = n;
    }
}
