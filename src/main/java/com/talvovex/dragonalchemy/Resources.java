/*
 * Groups the application's integer resource handles by kind into nested classes of constants, plus
 * styleable arrays and index constants that tie attribute handles to positions in those arrays.
 * Nothing here runs; other code reads the constants by name. Every scalar field is a static final
 * int set from a literal, so Java inlines its value into each class that references it, and a
 * changed value only reaches callers that are recompiled. Within each nested class the values
 * share a common high part and differ only in the low part, so a value's group can be seen from
 * the value itself.
 */
package com.talvovex.dragonalchemy;

// Resource identifiers of the application.
public final class Resources {
    /**
     * Handles for custom attributes. Fields are listed by name, not by value: mapType holds
     * 0x7f010003, so numerically it sits between adUnitId and cameraBearing. This matters when
     * these values are matched against the styleable arrays below.
     */
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    /**
     * Colour handles. The listing order and the value order differ, but all values in the group
     * are distinct. For example, common_signin_btn_dark_text_pressed is 0x7f040001 although it is
     * listed after the disabled and focused entries, so a new entry needs a value not yet used
     * here.
     */
    public static final class color {
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04000d;
        public static final int common_signin_btn_text_light=0x7f04000e;
        public static final int darkgray=0x7f04000c;
        public static final int gray=0x7f04000b;
        public static final int translucent=0x7f04000a;
    }
    /**
     * Drawable handles, numbered consecutively from 0x7f020000 to 0x7f020023 in the same order as
     * the names are listed.
     */
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int banner_default0=0x7f020001;
        public static final int banner_default1=0x7f020002;
        public static final int banner_default_exit=0x7f020003;
        public static final int close=0x7f020004;
        public static final int common_signin_btn_icon_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020008;
        public static final int common_signin_btn_icon_disabled_light=0x7f020009;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000a;
        public static final int common_signin_btn_icon_focus_light=0x7f02000b;
        public static final int common_signin_btn_icon_light=0x7f02000c;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000d;
        public static final int common_signin_btn_icon_normal_light=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000f;
        public static final int common_signin_btn_icon_pressed_light=0x7f020010;
        public static final int common_signin_btn_text_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020014;
        public static final int common_signin_btn_text_disabled_light=0x7f020015;
        public static final int common_signin_btn_text_focus_dark=0x7f020016;
        public static final int common_signin_btn_text_focus_light=0x7f020017;
        public static final int common_signin_btn_text_light=0x7f020018;
        public static final int common_signin_btn_text_normal_dark=0x7f020019;
        public static final int common_signin_btn_text_normal_light=0x7f02001a;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001b;
        public static final int common_signin_btn_text_pressed_light=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int ic_plusone_medium_off_client=0x7f02001e;
        public static final int ic_plusone_small_off_client=0x7f02001f;
        public static final int ic_plusone_standard_off_client=0x7f020020;
        public static final int ic_plusone_tall_off_client=0x7f020021;
        public static final int icon=0x7f020022;
        public static final int more_talvovex_game_banner=0x7f020023;
    }
    /**
     * View id handles. Some names also appear in other groups, such as menu_settings here and in
     * string, or activity_main in layout and mipmap. Only the enclosing class tells them apart,
     * and in each such pair the two values differ.
     */
    public static final class id {
        public static final int AndEngineGameScreen=0x7f050009;
        public static final int admobads=0x7f050007;
        public static final int btnBanner=0x7f05000d;
        public static final int btnBanner1=0x7f050010;
        public static final int btnBanner2=0x7f050011;
        public static final int btnClose=0x7f05000e;
        public static final int btnNo=0x7f050013;
        public static final int btnYes=0x7f050012;
        public static final int btndivmob=0x7f050008;
        public static final int btntile=0x7f05000f;
        public static final int frame=0x7f050005;
        public static final int hybrid=0x7f050004;
        public static final int menu_settings=0x7f05001e;
        public static final int nameButtonOK=0x7f05000c;
        public static final int nameText=0x7f05000b;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int profileButtonDelete=0x7f050016;
        public static final int profileButtonNew=0x7f050015;
        public static final int profileButtonOK=0x7f050018;
        public static final int profileComboName=0x7f050017;
        public static final int profileRoot=0x7f050014;
        public static final int satellite=0x7f050002;
        public static final int suggestion_cancel=0x7f05001d;
        public static final int suggestion_firstElement=0x7f050019;
        public static final int suggestion_resultElement=0x7f05001b;
        public static final int suggestion_secondElement=0x7f05001a;
        public static final int suggestion_submit=0x7f05001c;
        public static final int terrain=0x7f050003;
        public static final int textView1=0x7f05000a;
        public static final int top_LinearLayout=0x7f050006;
    }
    /**
     * Holds one handle for an integer value resource, not the integer value itself.
     */
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    /**
     * Layout handles, consecutive from 0x7f030000 to 0x7f030006 in listing order.
     */
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int game=0x7f030001;
        public static final int name=0x7f030002;
        public static final int popup_dialog=0x7f030003;
        public static final int popup_dialog_quit=0x7f030004;
        public static final int profile=0x7f030005;
        public static final int suggestion=0x7f030006;
    }
    public static final class mipmap {
        public static final int activity_main=0x7f090000;
    }
    /**
     * String handles. The 33 values cover 0x7f060000 to 0x7f060020 with no gaps, but in a
     * different order from the names, so the next free value is 0x7f060021, not one after the last
     * listed entry.
     */
    public static final class string {
        public static final int app_name=0x7f06001b;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int default_link=0x7f06001f;
        public static final int hello=0x7f060020;
        public static final int hello_world=0x7f06001c;
        public static final int location_client_powered_by_google=0x7f06001a;
        public static final int menu_settings=0x7f06001d;
        public static final int title_activity_main=0x7f06001e;
    }
    public static final class style {
        public static final int Dialog=0x7f080000;
        public static final int Dialog_Quit=0x7f080001;
    }
    /**
     * Groups of attribute handles that are read together. Each int[] lists attr values in
     * ascending numeric order, and each matching Name_attr constant is that attribute's index in
     * its array, so a lookup reads array[index]. For example, MapAttrs_mapType is 0 because
     * MapAttrs[0] is 0x7f010003, the value of attr.mapType.
     */
    public static final class styleable {
        /**
         * Holds attr.adSize, attr.adSizes and attr.adUnitId in that order, matching the indices 0,
         * 1 and 2 below.
         */
        public static final int[] AdsAttrs = new int[] {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
         * AdsAttrs_adSize is 0 because AdsAttrs[0] is 0x7f010000, the value of attr.adSize. Adding
         * or reordering array elements means shifting these indices to match.
         */
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        /**
         * Fourteen handles, 0x7f010003 through 0x7f010010 in steps of one. These are exactly the
         * map and camera attributes in attr, ordered by value rather than by name.
         */
        public static final int[] MapAttrs = new int[] {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        /**
         * These indices follow the array order, not the alphabetical listing. cameraBearing is 1
         * because 0x7f010004 is the second element, and zOrderOnTop is 13, the last of the
         * fourteen.
         */
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
