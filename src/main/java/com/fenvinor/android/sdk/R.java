package com.fenvinor.android.sdk;

public final class R {

    public static final class attr {
        public static final int contentHeight = 0x7f010037;
        public static final int contentWidth = 0x7f010036;
        public static final int imageHeight = 0x7f010034;
        public static final int imageWidth = 0x7f010033;
        public static final int titlePadding = 0x7f010035;
    }

    public static final class color {
        public static final int dark_gray = 0x7f0b006d;
        public static final int gray = 0x7f0b0088;
    }

    public static final class dimen {
        public static final int appdavis_instream_ls_p_desc_size = 0x7f0800a8;
        public static final int appdavis_instream_ls_p_icon_image_h = 0x7f0800a9;
        public static final int appdavis_instream_ls_p_icon_image_mr = 0x7f0800aa;
        public static final int appdavis_instream_ls_p_icon_image_w = 0x7f0800ab;
        public static final int appdavis_instream_ls_p_ll2_mb = 0x7f0800ac;
        public static final int appdavis_instream_ls_p_ll_mb = 0x7f0800ad;
        public static final int appdavis_instream_ls_p_ll_ml = 0x7f0800ae;
        public static final int appdavis_instream_ls_p_ll_mr = 0x7f0800af;
        public static final int appdavis_instream_ls_p_main_image_h = 0x7f0800b0;
        public static final int appdavis_instream_ls_p_main_image_mb = 0x7f0800b1;
        public static final int appdavis_instream_ls_p_main_image_mr = 0x7f0800b2;
        public static final int appdavis_instream_ls_p_name_size = 0x7f0800b3;
        public static final int appdavis_instream_ls_p_sponsored_ml = 0x7f0800b4;
        public static final int appdavis_instream_ls_p_sponsored_mr = 0x7f0800b5;
        public static final int appdavis_instream_ls_p_sponsored_size = 0x7f0800b6;
        public static final int appdavis_instream_ph_b_desc_size = 0x7f0800b7;
        public static final int appdavis_instream_ph_b_icon_image_h = 0x7f0800b8;
        public static final int appdavis_instream_ph_b_icon_image_mr = 0x7f0800b9;
        public static final int appdavis_instream_ph_b_icon_image_w = 0x7f0800ba;
        public static final int appdavis_instream_ph_b_ll2_mb = 0x7f0800bb;
        public static final int appdavis_instream_ph_b_ll2_ml = 0x7f0800bc;
        public static final int appdavis_instream_ph_b_ll2_mr = 0x7f0800bd;
        public static final int appdavis_instream_ph_b_ll3_mb = 0x7f0800be;
        public static final int appdavis_instream_ph_b_ll_pb = 0x7f0800bf;
        public static final int appdavis_instream_ph_b_ll_pt = 0x7f0800c0;
        public static final int appdavis_instream_ph_b_main_image_h = 0x7f0800c1;
        public static final int appdavis_instream_ph_b_main_image_mt = 0x7f0800c2;
        public static final int appdavis_instream_ph_b_name_size = 0x7f0800c3;
        public static final int appdavis_instream_ph_b_sponsored_ml = 0x7f0800c4;
        public static final int appdavis_instream_ph_b_sponsored_mr = 0x7f0800c5;
        public static final int appdavis_instream_ph_b_sponsored_size = 0x7f0800c6;
        public static final int appdavis_instream_ph_m_desc_size = 0x7f0800c7;
        public static final int appdavis_instream_ph_m_icon_image_h = 0x7f0800c8;
        public static final int appdavis_instream_ph_m_icon_image_mr = 0x7f0800c9;
        public static final int appdavis_instream_ph_m_icon_image_w = 0x7f0800ca;
        public static final int appdavis_instream_ph_m_ll_pb = 0x7f0800cb;
        public static final int appdavis_instream_ph_m_ll_pl = 0x7f0800cc;
        public static final int appdavis_instream_ph_m_ll_pr = 0x7f0800cd;
        public static final int appdavis_instream_ph_m_ll_pt = 0x7f0800ce;
        public static final int appdavis_instream_ph_m_main_image_h = 0x7f0800cf;
        public static final int appdavis_instream_ph_m_main_image_mb = 0x7f0800d0;
        public static final int appdavis_instream_ph_m_main_image_mt = 0x7f0800d1;
        public static final int appdavis_instream_ph_m_name_size = 0x7f0800d2;
        public static final int appdavis_instream_ph_m_sponsored_ml = 0x7f0800d3;
        public static final int appdavis_instream_ph_m_sponsored_mr = 0x7f0800d4;
        public static final int appdavis_instream_ph_m_sponsored_size = 0x7f0800d5;
        public static final int appdavis_instream_th_m_desc_size = 0x7f0800d6;
        public static final int appdavis_instream_th_m_icon_image_h = 0x7f0800d7;
        public static final int appdavis_instream_th_m_icon_image_mr = 0x7f0800d8;
        public static final int appdavis_instream_th_m_icon_image_w = 0x7f0800d9;
        public static final int appdavis_instream_th_m_ll2_mb = 0x7f0800da;
        public static final int appdavis_instream_th_m_ll_pb = 0x7f0800db;
        public static final int appdavis_instream_th_m_ll_pl = 0x7f0800dc;
        public static final int appdavis_instream_th_m_ll_pr = 0x7f0800dd;
        public static final int appdavis_instream_th_m_ll_pt = 0x7f0800de;
        public static final int appdavis_instream_th_m_main_image_h = 0x7f0800df;
        public static final int appdavis_instream_th_m_main_image_mb = 0x7f0800e0;
        public static final int appdavis_instream_th_m_main_image_mr = 0x7f0800e1;
        public static final int appdavis_instream_th_m_main_image_mt = 0x7f0800e2;
        public static final int appdavis_instream_th_m_main_image_w = 0x7f0800e3;
        public static final int appdavis_instream_th_m_name_size = 0x7f0800e4;
        public static final int appdavis_instream_th_m_sponsored_ml = 0x7f0800e5;
        public static final int appdavis_instream_th_m_sponsored_mr = 0x7f0800e6;
        public static final int appdavis_instream_th_m_sponsored_size = 0x7f0800e7;
        public static final int appdavis_instream_th_s_desc_size = 0x7f0800e8;
        public static final int appdavis_instream_th_s_icon_image_h = 0x7f0800e9;
        public static final int appdavis_instream_th_s_icon_image_mr = 0x7f0800ea;
        public static final int appdavis_instream_th_s_icon_image_w = 0x7f0800eb;
        public static final int appdavis_instream_th_s_ll2_mb = 0x7f0800ec;
        public static final int appdavis_instream_th_s_ll_pb = 0x7f0800ed;
        public static final int appdavis_instream_th_s_ll_pl = 0x7f0800ee;
        public static final int appdavis_instream_th_s_ll_pr = 0x7f0800ef;
        public static final int appdavis_instream_th_s_ll_pt = 0x7f0800f0;
        public static final int appdavis_instream_th_s_main_image_h = 0x7f0800f1;
        public static final int appdavis_instream_th_s_main_image_mr = 0x7f0800f2;
        public static final int appdavis_instream_th_s_main_image_w = 0x7f0800f3;
        public static final int appdavis_instream_th_s_name_size = 0x7f0800f4;
        public static final int appdavis_instream_th_s_sponsored_ml = 0x7f0800f5;
        public static final int appdavis_instream_th_s_sponsored_mr = 0x7f0800f6;
        public static final int appdavis_instream_th_s_sponsored_size = 0x7f0800f7;
        public static final int appdavis_instream_txt_desc_size = 0x7f0800f8;
        public static final int appdavis_instream_txt_icon_image_h = 0x7f0800f9;
        public static final int appdavis_instream_txt_icon_image_mr = 0x7f0800fa;
        public static final int appdavis_instream_txt_icon_image_w = 0x7f0800fb;
        public static final int appdavis_instream_txt_ll_pb = 0x7f0800fc;
        public static final int appdavis_instream_txt_ll_pl = 0x7f0800fd;
        public static final int appdavis_instream_txt_ll_pr = 0x7f0800fe;
        public static final int appdavis_instream_txt_ll_pt = 0x7f0800ff;
        public static final int appdavis_instream_txt_main_image_h = 0x7f080100;
        public static final int appdavis_instream_txt_main_image_mr = 0x7f080101;
        public static final int appdavis_instream_txt_main_image_w = 0x7f080102;
        public static final int appdavis_instream_txt_name_size = 0x7f080103;
        public static final int appdavis_instream_txt_sponsored_ml = 0x7f080104;
        public static final int appdavis_instream_txt_sponsored_mr = 0x7f080105;
        public static final int appdavis_instream_txt_sponsored_size = 0x7f080106;
        public static final int appdavis_instream_web_js_document_body_style_zoom = 0x7f080107;
        public static final int appdavis_icon_device_zoom = 0x7f0800a7;
        public static final int custom_instream_desc_size = 0x7f080157;
        public static final int custom_instream_icon_image_h = 0x7f080158;
        public static final int custom_instream_icon_image_mr = 0x7f080159;
        public static final int custom_instream_icon_image_w = 0x7f08015a;
        public static final int custom_instream_main_image_h = 0x7f08015c;
        public static final int custom_instream_main_image_mb = 0x7f08015d;
        public static final int custom_instream_main_image_mr = 0x7f08015e;
        public static final int custom_instream_main_image_mt = 0x7f08015f;
        public static final int custom_instream_main_image_w = 0x7f080160;
        public static final int custom_instream_name_size = 0x7f080161;
        public static final int custom_instream_pb = 0x7f080162;
        public static final int custom_instream_pl = 0x7f080163;
        public static final int custom_instream_pr = 0x7f080164;
        public static final int custom_instream_pt = 0x7f080165;
        public static final int custom_instream_sponsored_size = 0x7f080168;
        public static final int custom_instream_sponsored_ml = 0x7f080166;
        public static final int custom_instream_sponsored_mr = 0x7f080167;
        public static final int custom_instream_ll_mb = 0x7f08015b;
    }

    public static final class drawable {
		public static final int placeholder = 0x7f0200bf;
        public static final int appdavis_instream_placeholder = 0x7f020048;
    }

    public static final class id {
		public static final int custom_instream_advertiser_icon = 0x7f0c0073;
        public static final int custom_instream_advertiser_name = 0x7f0c0075;
        public static final int custom_instream_ad_text = 0x7f0c0077;
        public static final int custom_instream_sponsor_name = 0x7f0c0076;
        public static final int custom_instream_ad_image = 0x7f0c00cc;

        public static final int appdavis_instream_ad_image = 0x7f0c0004;
        public static final int appdavis_instream_ad_indicator = 0x7f0c0005;
        public static final int appdavis_instream_ad_sponsored = 0x7f0c0006;
        public static final int appdavis_instream_ad_text = 0x7f0c0007;
        public static final int appdavis_instream_advertiser_icon = 0x7f0c0008;
        public static final int appdavis_instream_advertiser_icon_indicator = 0x7f0c0009;
        public static final int appdavis_instream_advertiser_name = 0x7f0c000a;

        public static final int appdavis_instream_ad_webview_frame = 0x7f0c0078;
        public static final int appdavis_instream_ad_webview = 0x7f0c0079;
    }

    public static final class layout {
        public static final int default_instream_ad_view = 0x7f030039;

        public static final int appdavis_instream_internal_ad_view_landscape_photo = 0x7f03001b;
        public static final int appdavis_instream_internal_ad_view_photo_bottom = 0x7f03001c;
        public static final int appdavis_instream_internal_ad_view_photo_middle = 0x7f03001d;
        public static final int appdavis_instream_internal_ad_view_text_only = 0x7f03001e;
        public static final int appdavis_instream_internal_ad_view_thumbnail_middle = 0x7f03001f;
        public static final int appdavis_instream_internal_ad_view_thumbnail_small = 0x7f030020;
        public static final int appdavis_instream_internal_ad_view_web = 0x7f030021;
    }

    public static final class string {
        public static final int appdavis_instream_ad_desc = 0x7f06007e;
        public static final int appdavis_instream_ad_image_desc = 0x7f06007f;
        public static final int appdavis_instream_ad_image_load_key = 0x7f060080;
        public static final int appdavis_instream_ad_sponsored = 0x7f060081;
        public static final int appdavis_instream_ad_title = 0x7f060082;
        public static final int appdavis_app_name = 0x7f06007d;
    }

    public static final class styleable {
        public static final int[] IconAdView = {
			0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037
        };
        public static final int IconAdView_imageWidth = 0;
        public static final int IconAdView_imageHeight = 1;
        public static final int IconAdView_contentWidth = 3;
        public static final int IconAdView_contentHeight = 4;
        public static final int IconAdView_titlePadding = 2;
    }
}
