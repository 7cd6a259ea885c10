/*
 * String constants shared across the SDK: lowercase identifiers for the version, device, OS,
 * locale, audience and media fields, plus one version value.
 */
package jp.lanmenex.rfp.android.sdk.constants;

public class CommonParameterConstants {
    public static final String SDK_VERSION = "sdk_version";
    /**
     * Unlike its neighbours this constant is a version value, not a field name.
     */
    public static final String SDK_VERSION_CODE = "3.2.2";
    public static final String DEVICE = "device";
    public static final String OS = "os";
    public static final String OS_VERSION = "os_version";
    public static final String LANGUAGE = "language";
    public static final String COUNTRY = "country";

    public static final String AUDIENCE_TYPE = "audience_id_type";
    public static final String AUDIENCE_ID = "audience_id";

    public static final String MEDIA_ID = "media_id";
}
