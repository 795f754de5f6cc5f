package org.fensatia.lslibrary;

public final class R {
    public static final class attr {
        public static final int confirm_logout = 2130772011;
        public static final int done_button_background = 2130772005;
        public static final int done_button_text = 2130772003;
        public static final int extra_fields = 2130772000;
        public static final int fetch_user_info = 2130772012;
        public static final int is_cropped = 2130772016;
        public static final int login_text = 2130772013;
        public static final int logout_text = 2130772014;
        public static final int multi_select = 2130772006;
        public static final int preset_size = 2130772015;
        public static final int radius_in_meters = 2130772007;
        public static final int results_limit = 2130772008;
        public static final int search_text = 2130772009;
        public static final int show_pictures = 2130771999;
        public static final int show_search_box = 2130772010;
        public static final int show_title_bar = 2130772001;
        public static final int title_bar_background = 2130772004;
        public static final int title_text = 2130772002;
    }
    public static final class color {
        public static final int com_facebook_blue = 2131034140;
        public static final int com_facebook_loginview_text_color = 2131034144;
        public static final int com_facebook_picker_search_bar_background = 2131034138;
        public static final int com_facebook_picker_search_bar_text = 2131034139;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131034142;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131034141;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131034143;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427354;
        public static final int activity_vertical_margin = 2131427355;
        public static final int com_facebook_loginview_compound_drawable_padding = 2131427349;
        public static final int com_facebook_loginview_padding_bottom = 2131427348;
        public static final int com_facebook_loginview_padding_left = 2131427345;
        public static final int com_facebook_loginview_padding_right = 2131427346;
        public static final int com_facebook_loginview_padding_top = 2131427347;
        public static final int com_facebook_loginview_text_size = 2131427350;
        public static final int com_facebook_picker_divider_width = 2131427342;
        public static final int com_facebook_picker_place_image_size = 2131427341;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131427353;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131427352;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131427351;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131427344;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131427343;
    }
    public static final class drawable {
        public static final int com_facebook_button_blue = 2130837636;
        public static final int com_facebook_button_blue_focused = 2130837637;
        public static final int com_facebook_button_blue_normal = 2130837638;
        public static final int com_facebook_button_blue_pressed = 2130837639;
        public static final int com_facebook_button_check = 2130837640;
        public static final int com_facebook_button_check_off = 2130837641;
        public static final int com_facebook_button_check_on = 2130837642;
        public static final int com_facebook_button_grey_focused = 2130837643;
        public static final int com_facebook_button_grey_normal = 2130837644;
        public static final int com_facebook_button_grey_pressed = 2130837645;
        public static final int com_facebook_close = 2130837646;
        public static final int com_facebook_inverse_icon = 2130837647;
        public static final int com_facebook_list_divider = 2130837648;
        public static final int com_facebook_list_section_header_background = 2130837649;
        public static final int com_facebook_loginbutton_silver = 2130837650;
        public static final int com_facebook_logo = 2130837651;
        public static final int com_facebook_picker_default_separator_color = 2130837754;
        public static final int com_facebook_picker_item_background = 2130837652;
        public static final int com_facebook_picker_list_focused = 2130837653;
        public static final int com_facebook_picker_list_longpressed = 2130837654;
        public static final int com_facebook_picker_list_pressed = 2130837655;
        public static final int com_facebook_picker_list_selector = 2130837656;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837657;
        public static final int com_facebook_picker_list_selector_disabled = 2130837658;
        public static final int com_facebook_picker_magnifier = 2130837659;
        public static final int com_facebook_picker_top_button = 2130837660;
        public static final int com_facebook_place_default_icon = 2130837661;
        public static final int com_facebook_profile_default_icon = 2130837662;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837663;
        public static final int com_facebook_profile_picture_blank_square = 2130837664;
        public static final int com_facebook_top_background = 2130837665;
        public static final int com_facebook_top_button = 2130837666;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837667;
        public static final int ic_launcher = 2130837674;
    }
    public static final class id {
        public static final int action_settings = 2131230974;
        public static final int com_facebook_login_activity_progress_bar = 2131230822;
        public static final int com_facebook_picker_activity_circle = 2131230821;
        public static final int com_facebook_picker_checkbox = 2131230824;
        public static final int com_facebook_picker_checkbox_stub = 2131230828;
        public static final int com_facebook_picker_divider = 2131230832;
        public static final int com_facebook_picker_done_button = 2131230831;
        public static final int com_facebook_picker_image = 2131230825;
        public static final int com_facebook_picker_list_section_header = 2131230829;
        public static final int com_facebook_picker_list_view = 2131230820;
        public static final int com_facebook_picker_profile_pic_stub = 2131230826;
        public static final int com_facebook_picker_row_activity_circle = 2131230823;
        public static final int com_facebook_picker_search_text = 2131230837;
        public static final int com_facebook_picker_title = 2131230827;
        public static final int com_facebook_picker_title_bar = 2131230834;
        public static final int com_facebook_picker_title_bar_stub = 2131230833;
        public static final int com_facebook_picker_top_bar = 2131230830;
        public static final int com_facebook_search_bar_view = 2131230836;
        public static final int com_facebook_usersettingsfragment_login_button = 2131230840;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131230838;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131230839;
        public static final int large = 2131230727;
        public static final int normal = 2131230726;
        public static final int picker_subtitle = 2131230835;
        public static final int small = 2131230725;
    }
    public static final class layout {
        public static final int activity_main = 2130903061;
        public static final int com_facebook_friendpickerfragment = 2130903083;
        public static final int com_facebook_login_activity_layout = 2130903084;
        public static final int com_facebook_picker_activity_circle_row = 2130903085;
        public static final int com_facebook_picker_checkbox = 2130903086;
        public static final int com_facebook_picker_image = 2130903087;
        public static final int com_facebook_picker_list_row = 2130903088;
        public static final int com_facebook_picker_list_section_header = 2130903089;
        public static final int com_facebook_picker_search_box = 2130903090;
        public static final int com_facebook_picker_title_bar = 2130903091;
        public static final int com_facebook_picker_title_bar_stub = 2130903092;
        public static final int com_facebook_placepickerfragment = 2130903093;
        public static final int com_facebook_placepickerfragment_list_row = 2130903094;
        public static final int com_facebook_search_bar_layout = 2130903095;
        public static final int com_facebook_usersettingsfragment = 2130903096;
    }
    public static final class menu {
        public static final int main = 2131492865;
    }
    public static final class string {
        public static final int action_settings = 2131099674;
        public static final int app_name = 2131099648;
        public static final int com_facebook_choose_friends = 2131099664;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131099649;
        public static final int com_facebook_internet_permission_error_message = 2131099668;
        public static final int com_facebook_internet_permission_error_title = 2131099667;
        public static final int com_facebook_loading = 2131099666;
        public static final int com_facebook_loginview_cancel_action = 2131099655;
        public static final int com_facebook_loginview_log_in_button = 2131099651;
        public static final int com_facebook_loginview_log_out_action = 2131099654;
        public static final int com_facebook_loginview_log_out_button = 2131099650;
        public static final int com_facebook_loginview_logged_in_as = 2131099652;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131099653;
        public static final int com_facebook_logo_content_description = 2131099656;
        public static final int com_facebook_nearby = 2131099665;
        public static final int com_facebook_picker_done_button_text = 2131099663;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131099661;
        public static final int com_facebook_placepicker_subtitle_format = 2131099660;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131099662;
        public static final int com_facebook_requesterror_password_changed = 2131099671;
        public static final int com_facebook_requesterror_permissions = 2131099673;
        public static final int com_facebook_requesterror_reconnect = 2131099672;
        public static final int com_facebook_requesterror_relogin = 2131099670;
        public static final int com_facebook_requesterror_web_login = 2131099669;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131099657;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131099658;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131099659;
        public static final int hello_world = 2131099675;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int com_facebook_loginview_default_style = 2131165191;
        public static final int com_facebook_loginview_silver_style = 2131165192;
    }
    public static final class styleable {
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int[] com_facebook_friend_picker_fragment = { 2130772006 };
        public static final int[] com_facebook_login_view = { 2130772011, 2130772012, 2130772013, 2130772014 };
        public static final int[] com_facebook_picker_fragment = { 2130771999, 2130772000, 2130772001, 2130772002,
                2130772003, 2130772004, 2130772005 };
        public static final int[] com_facebook_place_picker_fragment = { 2130772007, 2130772008, 2130772009, 2130772010 };
        public static final int[] com_facebook_profile_picture_view = { 2130772015, 2130772016 };
    }
}
