package com.tortevex.escape.catcafe.tw;

public final class R {
    public static final class array {
        public static final int help_text=0x7f0c0006;
        public static final int help_title=0x7f0c0005;
        public static final int menu_label=0x7f0c0003;
        public static final int msg_ending_cat=0x7f0c000a;
        public static final int msg_ending_escape=0x7f0c0009;
        public static final int msg_ending_party=0x7f0c000b;
        public static final int msg_opening=0x7f0c0008;
        public static final int record_id=0x7f0c0000;
        public static final int result_item=0x7f0c0007;
        public static final int setting_title=0x7f0c0004;
        public static final int title_color=0x7f0c0002;
        public static final int title_label=0x7f0c0001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int confirm_logout=0x7f01001d;
        public static final int done_button_background=0x7f010017;
        public static final int done_button_text=0x7f010015;
        public static final int extra_fields=0x7f010012;
        public static final int fetch_user_info=0x7f01001e;
        public static final int is_cropped=0x7f010022;
        public static final int login_text=0x7f01001f;
        public static final int logout_text=0x7f010020;
        public static final int mapType=0x7f010003;
        public static final int multi_select=0x7f010018;
        public static final int preset_size=0x7f010021;
        public static final int radius_in_meters=0x7f010019;
        public static final int results_limit=0x7f01001a;
        public static final int search_text=0x7f01001b;
        public static final int show_pictures=0x7f010011;
        public static final int show_search_box=0x7f01001c;
        public static final int show_title_bar=0x7f010013;
        public static final int title_bar_background=0x7f010016;
        public static final int title_text=0x7f010014;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f0b0000;
        public static final int ga_reportUncaughtExceptions=0x7f0b0001;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f05000c;
        public static final int com_facebook_loginview_text_color=0x7f050010;
        public static final int com_facebook_picker_search_bar_background=0x7f05000a;
        public static final int com_facebook_picker_search_bar_text=0x7f05000b;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f05000e;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f05000d;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f05000f;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f050011;
        public static final int common_signin_btn_text_light=0x7f050012;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f090008;
        public static final int com_facebook_loginview_padding_bottom=0x7f090007;
        public static final int com_facebook_loginview_padding_left=0x7f090004;
        public static final int com_facebook_loginview_padding_right=0x7f090005;
        public static final int com_facebook_loginview_padding_top=0x7f090006;
        public static final int com_facebook_loginview_text_size=0x7f090009;
        public static final int com_facebook_picker_divider_width=0x7f090001;
        public static final int com_facebook_picker_place_image_size=0x7f090000;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000c;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f09000a;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090003;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090002;
    }
    public static final class drawable {
        public static final int all_clear=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bt_select=0x7f020003;
        public static final int bt_select_press=0x7f020004;
        public static final int button_off=0x7f020005;
        public static final int button_on=0x7f020006;
        public static final int cafe_east=0x7f020007;
        public static final int cafe_east_bottom=0x7f020008;
        public static final int cafe_east_close=0x7f020009;
        public static final int cafe_east_close2=0x7f02000a;
        public static final int cafe_east_corner=0x7f02000b;
        public static final int cafe_east_cushion=0x7f02000c;
        public static final int cafe_north=0x7f02000d;
        public static final int cafe_north_clock=0x7f02000e;
        public static final int cafe_north_clock_hour=0x7f02000f;
        public static final int cafe_north_clock_minute=0x7f020010;
        public static final int cafe_north_dark=0x7f020011;
        public static final int cafe_north_dark_sugar_pot=0x7f020012;
        public static final int cafe_north_flash=0x7f020013;
        public static final int cafe_north_light=0x7f020014;
        public static final int cafe_north_money_box=0x7f020015;
        public static final int cafe_north_money_box_bt1_down=0x7f020016;
        public static final int cafe_north_money_box_bt1_up=0x7f020017;
        public static final int cafe_north_money_box_bt2_down=0x7f020018;
        public static final int cafe_north_money_box_bt2_up=0x7f020019;
        public static final int cafe_north_money_box_close=0x7f02001a;
        public static final int cafe_north_money_box_open=0x7f02001b;
        public static final int cafe_north_sugar_pot=0x7f02001c;
        public static final int cafe_north_table=0x7f02001d;
        public static final int cafe_south=0x7f02001e;
        public static final int cafe_south_book1=0x7f02001f;
        public static final int cafe_south_book2=0x7f020020;
        public static final int cafe_south_book_page1=0x7f020021;
        public static final int cafe_south_book_page2=0x7f020022;
        public static final int cafe_south_book_page3=0x7f020023;
        public static final int cafe_south_book_page4=0x7f020024;
        public static final int cafe_south_book_page5=0x7f020025;
        public static final int cafe_south_book_page6=0x7f020026;
        public static final int cafe_south_bookshelf=0x7f020027;
        public static final int cafe_south_bronze=0x7f020028;
        public static final int cafe_south_bronze_body=0x7f020029;
        public static final int cafe_south_bronze_flash=0x7f02002a;
        public static final int cafe_south_bronze_tail=0x7f02002b;
        public static final int cafe_west=0x7f02002c;
        public static final int cafe_west_battery=0x7f02002d;
        public static final int cafe_west_bottom=0x7f02002e;
        public static final int cafe_west_curtain_close=0x7f02002f;
        public static final int cafe_west_curtain_open=0x7f020030;
        public static final int cafe_west_top=0x7f020031;
        public static final int cat_cafe_east_sleep=0x7f020032;
        public static final int cat_cafe_east_sleep2=0x7f020033;
        public static final int cat_cafe_east_stand=0x7f020034;
        public static final int cat_cafe_east_stand2=0x7f020035;
        public static final int cat_cafe_east_walk=0x7f020036;
        public static final int cat_cafe_east_walk2=0x7f020037;
        public static final int cat_cafe_west_jump=0x7f020038;
        public static final int cat_cafe_west_sleep=0x7f020039;
        public static final int cat_cafe_west_sleep2=0x7f02003a;
        public static final int cat_cafe_west_walk=0x7f02003b;
        public static final int cat_cafe_west_walk2=0x7f02003c;
        public static final int cat_corner_cafe=0x7f02003d;
        public static final int cat_corner_play=0x7f02003e;
        public static final int cat_ending_walk=0x7f02003f;
        public static final int cat_ending_walk2=0x7f020040;
        public static final int cat_play_south_eat=0x7f020041;
        public static final int cat_play_south_jump=0x7f020042;
        public static final int cat_play_south_sleep=0x7f020043;
        public static final int cat_play_south_sleep2=0x7f020044;
        public static final int cat_play_south_stand=0x7f020045;
        public static final int cat_play_south_stand2=0x7f020046;
        public static final int cat_play_south_walk=0x7f020047;
        public static final int cat_play_south_walk2=0x7f020048;
        public static final int cat_play_west_sleep=0x7f020049;
        public static final int cat_play_west_sleep2=0x7f02004a;
        public static final int cat_play_west_stand=0x7f02004b;
        public static final int cat_play_west_stand2=0x7f02004c;
        public static final int cat_play_west_walk=0x7f02004d;
        public static final int cat_play_west_walk2=0x7f02004e;
        public static final int clear_frame=0x7f02004f;
        public static final int close=0x7f020050;
        public static final int code_paper=0x7f020051;
        public static final int com_facebook_button_blue=0x7f020052;
        public static final int com_facebook_button_blue_focused=0x7f020053;
        public static final int com_facebook_button_blue_normal=0x7f020054;
        public static final int com_facebook_button_blue_pressed=0x7f020055;
        public static final int com_facebook_button_check=0x7f020056;
        public static final int com_facebook_button_check_off=0x7f020057;
        public static final int com_facebook_button_check_on=0x7f020058;
        public static final int com_facebook_button_grey_focused=0x7f020059;
        public static final int com_facebook_button_grey_normal=0x7f02005a;
        public static final int com_facebook_button_grey_pressed=0x7f02005b;
        public static final int com_facebook_close=0x7f02005c;
        public static final int com_facebook_inverse_icon=0x7f02005d;
        public static final int com_facebook_list_divider=0x7f02005e;
        public static final int com_facebook_list_section_header_background=0x7f02005f;
        public static final int com_facebook_loginbutton_silver=0x7f020060;
        public static final int com_facebook_logo=0x7f020061;
        public static final int com_facebook_picker_default_separator_color=0x7f020152;
        public static final int com_facebook_picker_item_background=0x7f020062;
        public static final int com_facebook_picker_list_focused=0x7f020063;
        public static final int com_facebook_picker_list_longpressed=0x7f020064;
        public static final int com_facebook_picker_list_pressed=0x7f020065;
        public static final int com_facebook_picker_list_selector=0x7f020066;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020067;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020068;
        public static final int com_facebook_picker_magnifier=0x7f020069;
        public static final int com_facebook_picker_top_button=0x7f02006a;
        public static final int com_facebook_place_default_icon=0x7f02006b;
        public static final int com_facebook_profile_default_icon=0x7f02006c;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02006d;
        public static final int com_facebook_profile_picture_blank_square=0x7f02006e;
        public static final int com_facebook_top_background=0x7f02006f;
        public static final int com_facebook_top_button=0x7f020070;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020071;
        public static final int common_signin_btn_icon_dark=0x7f020072;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020073;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020074;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020075;
        public static final int common_signin_btn_icon_disabled_light=0x7f020076;
        public static final int common_signin_btn_icon_focus_dark=0x7f020077;
        public static final int common_signin_btn_icon_focus_light=0x7f020078;
        public static final int common_signin_btn_icon_light=0x7f020079;
        public static final int common_signin_btn_icon_normal_dark=0x7f02007a;
        public static final int common_signin_btn_icon_normal_light=0x7f02007b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02007c;
        public static final int common_signin_btn_icon_pressed_light=0x7f02007d;
        public static final int common_signin_btn_text_dark=0x7f02007e;
        public static final int common_signin_btn_text_disabled_dark=0x7f02007f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020080;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020081;
        public static final int common_signin_btn_text_disabled_light=0x7f020082;
        public static final int common_signin_btn_text_focus_dark=0x7f020083;
        public static final int common_signin_btn_text_focus_light=0x7f020084;
        public static final int common_signin_btn_text_light=0x7f020085;
        public static final int common_signin_btn_text_normal_dark=0x7f020086;
        public static final int common_signin_btn_text_normal_light=0x7f020087;
        public static final int common_signin_btn_text_pressed_dark=0x7f020088;
        public static final int common_signin_btn_text_pressed_light=0x7f020089;
        public static final int corner_plant=0x7f02008a;
        public static final int draw=0x7f02008b;
        public static final int ending1=0x7f02008c;
        public static final int ending2=0x7f02008d;
        public static final int ending3=0x7f02008e;
        public static final int erace=0x7f02008f;
        public static final int freezer_code_paper=0x7f020090;
        public static final int freezer_code_paper_open=0x7f020091;
        public static final int ic_launcher=0x7f020092;
        public static final int ic_plusone_medium_off_client=0x7f020093;
        public static final int ic_plusone_small_off_client=0x7f020094;
        public static final int ic_plusone_standard_off_client=0x7f020095;
        public static final int ic_plusone_tall_off_client=0x7f020096;
        public static final int icon_battery=0x7f020097;
        public static final int icon_code_paper1=0x7f020098;
        public static final int icon_code_paper2=0x7f020099;
        public static final int icon_code_paper3=0x7f02009a;
        public static final int icon_code_paper4=0x7f02009b;
        public static final int icon_coin=0x7f02009c;
        public static final int icon_driver=0x7f02009d;
        public static final int icon_driver_cap=0x7f02009e;
        public static final int icon_ice=0x7f02009f;
        public static final int icon_key_chest=0x7f0200a0;
        public static final int icon_key_cupboard=0x7f0200a1;
        public static final int icon_key_door=0x7f0200a2;
        public static final int icon_key_kitchene=0x7f0200a3;
        public static final int icon_letter=0x7f0200a4;
        public static final int icon_marble1=0x7f0200a5;
        public static final int icon_marble2=0x7f0200a6;
        public static final int icon_pan=0x7f0200a7;
        public static final int icon_pan_hot_water=0x7f0200a8;
        public static final int icon_pan_water=0x7f0200a9;
        public static final int icon_pet_food=0x7f0200aa;
        public static final int icon_sugar_pot=0x7f0200ab;
        public static final int icon_toy=0x7f0200ac;
        public static final int item_battery=0x7f0200ad;
        public static final int item_code_paper1=0x7f0200ae;
        public static final int item_code_paper2=0x7f0200af;
        public static final int item_code_paper3=0x7f0200b0;
        public static final int item_code_paper4=0x7f0200b1;
        public static final int item_coin=0x7f0200b2;
        public static final int item_driver=0x7f0200b3;
        public static final int item_driver_cap=0x7f0200b4;
        public static final int item_driver_cap2=0x7f0200b5;
        public static final int item_ice=0x7f0200b6;
        public static final int item_key_chest=0x7f0200b7;
        public static final int item_key_cupboard=0x7f0200b8;
        public static final int item_key_door=0x7f0200b9;
        public static final int item_key_kitchene=0x7f0200ba;
        public static final int item_letter_close=0x7f0200bb;
        public static final int item_letter_open=0x7f0200bc;
        public static final int item_marble1=0x7f0200bd;
        public static final int item_marble2=0x7f0200be;
        public static final int item_pan=0x7f0200bf;
        public static final int item_pan_hot_water=0x7f0200c0;
        public static final int item_pan_water=0x7f0200c1;
        public static final int item_pet_food=0x7f0200c2;
        public static final int item_sugar_pot=0x7f0200c3;
        public static final int item_sugar_pot_cap=0x7f0200c4;
        public static final int item_sugar_pot_sugar=0x7f0200c5;
        public static final int item_sugar_pot_sugar2=0x7f0200c6;
        public static final int item_toy=0x7f0200c7;
        public static final int kitchen=0x7f0200c8;
        public static final int kitchen_bottom_left=0x7f0200c9;
        public static final int kitchen_bottom_right=0x7f0200ca;
        public static final int kitchen_burner=0x7f0200cb;
        public static final int kitchen_burner_battery=0x7f0200cc;
        public static final int kitchen_burner_cover=0x7f0200cd;
        public static final int kitchen_burner_fire=0x7f0200ce;
        public static final int kitchen_burner_switch=0x7f0200cf;
        public static final int kitchen_coffee=0x7f0200d0;
        public static final int kitchen_coffee_bottom=0x7f0200d1;
        public static final int kitchen_coffee_bottom_in=0x7f0200d2;
        public static final int kitchen_coffee_bottom_mini=0x7f0200d3;
        public static final int kitchen_coffee_top=0x7f0200d4;
        public static final int kitchen_coffee_top_in=0x7f0200d5;
        public static final int kitchen_coffee_top_mini=0x7f0200d6;
        public static final int kitchen_freezer_bottom=0x7f0200d7;
        public static final int kitchen_freezer_bottom_box=0x7f0200d8;
        public static final int kitchen_freezer_bottom_milk=0x7f0200d9;
        public static final int kitchen_freezer_bottom_tapper1=0x7f0200da;
        public static final int kitchen_freezer_bottom_tapper2=0x7f0200db;
        public static final int kitchen_freezer_bottom_tapper3=0x7f0200dc;
        public static final int kitchen_freezer_top=0x7f0200dd;
        public static final int kitchen_freezer_top_door=0x7f0200de;
        public static final int kitchen_pan_back=0x7f0200df;
        public static final int kitchen_pan_front=0x7f0200e0;
        public static final int kitchen_rack_bottom=0x7f0200e1;
        public static final int kitchen_rack_bottom_drawer_bottom=0x7f0200e2;
        public static final int kitchen_rack_bottom_drawer_top=0x7f0200e3;
        public static final int kitchen_rack_top=0x7f0200e4;
        public static final int kitchen_rack_top_door=0x7f0200e5;
        public static final int kitchen_rack_top_open=0x7f0200e6;
        public static final int kitchen_top_center=0x7f0200e7;
        public static final int kitchen_top_left=0x7f0200e8;
        public static final int kitchen_top_right=0x7f0200e9;
        public static final int logo=0x7f0200ea;
        public static final int memo=0x7f0200eb;
        public static final int menu=0x7f0200ec;
        public static final int move=0x7f0200ed;
        public static final int play_carpet1=0x7f0200ee;
        public static final int play_carpet2=0x7f0200ef;
        public static final int play_carpet3=0x7f0200f0;
        public static final int play_east=0x7f0200f1;
        public static final int play_east_bag=0x7f0200f2;
        public static final int play_east_bag_close=0x7f0200f3;
        public static final int play_east_bag_input=0x7f0200f4;
        public static final int play_east_bag_open=0x7f0200f5;
        public static final int play_east_hall=0x7f0200f6;
        public static final int play_east_hall_door=0x7f0200f7;
        public static final int play_east_hall_gacha=0x7f0200f8;
        public static final int play_east_hall_gacha_buy=0x7f0200f9;
        public static final int play_east_hall_gacha_buy_press=0x7f0200fa;
        public static final int play_east_hall_gacha_coin=0x7f0200fb;
        public static final int play_east_hall_gacha_lamp=0x7f0200fc;
        public static final int play_east_hall_gacha_lamp_dark=0x7f0200fd;
        public static final int play_east_hall_gacha_letter=0x7f0200fe;
        public static final int play_east_hall_menu=0x7f0200ff;
        public static final int play_east_hall_menu_cat=0x7f020100;
        public static final int play_east_hall_menu_fish=0x7f020101;
        public static final int play_east_hall_menu_hand=0x7f020102;
        public static final int play_east_hall_menu_rat=0x7f020103;
        public static final int play_east_keybox=0x7f020104;
        public static final int play_east_keybox_bt=0x7f020105;
        public static final int play_east_keybox_bt_press=0x7f020106;
        public static final int play_east_keybox_glass=0x7f020107;
        public static final int play_east_keybox_open_bt=0x7f020108;
        public static final int play_east_keybox_open_bt_press=0x7f020109;
        public static final int play_east_lamp=0x7f02010a;
        public static final int play_east_lamp_dark=0x7f02010b;
        public static final int play_north=0x7f02010c;
        public static final int play_north_chest=0x7f02010d;
        public static final int play_north_chest_open=0x7f02010e;
        public static final int play_north_clock=0x7f02010f;
        public static final int play_north_clock_cap=0x7f020110;
        public static final int play_north_clock_hour=0x7f020111;
        public static final int play_north_clock_minute=0x7f020112;
        public static final int play_north_clock_screw=0x7f020113;
        public static final int play_north_dustbox=0x7f020114;
        public static final int play_north_dustbox_dust=0x7f020115;
        public static final int play_south=0x7f020116;
        public static final int play_south_foodbox=0x7f020117;
        public static final int play_south_foodbox_cap=0x7f020118;
        public static final int play_south_foodbox_cat=0x7f020119;
        public static final int play_south_foodbox_food=0x7f02011a;
        public static final int play_south_input=0x7f02011b;
        public static final int play_south_input_enter=0x7f02011c;
        public static final int play_south_input_mark1=0x7f02011d;
        public static final int play_south_input_mark1_press=0x7f02011e;
        public static final int play_south_input_mark2=0x7f02011f;
        public static final int play_south_input_mark2_press=0x7f020120;
        public static final int play_south_input_mark3=0x7f020121;
        public static final int play_south_input_mark3_press=0x7f020122;
        public static final int play_south_input_mark4=0x7f020123;
        public static final int play_south_input_mark4_press=0x7f020124;
        public static final int play_south_input_mark5=0x7f020125;
        public static final int play_south_input_mark5_press=0x7f020126;
        public static final int play_south_input_mark6=0x7f020127;
        public static final int play_south_input_mark6_press=0x7f020128;
        public static final int play_south_object_foodbox=0x7f020129;
        public static final int play_south_object_foodbox_cap=0x7f02012a;
        public static final int play_south_object_foodbox_empty=0x7f02012b;
        public static final int play_south_object_picture=0x7f02012c;
        public static final int play_south_object_pot=0x7f02012d;
        public static final int play_south_object_pot_break=0x7f02012e;
        public static final int play_south_object_table=0x7f02012f;
        public static final int play_south_table=0x7f020130;
        public static final int play_south_table_pot=0x7f020131;
        public static final int play_south_table_pot_break=0x7f020132;
        public static final int play_south_wall=0x7f020133;
        public static final int play_west=0x7f020134;
        public static final int play_west_corner=0x7f020135;
        public static final int play_west_shelf=0x7f020136;
        public static final int play_west_shelf_bottom_close=0x7f020137;
        public static final int play_west_shelf_bottom_open=0x7f020138;
        public static final int play_west_shelf_top_close=0x7f020139;
        public static final int play_west_shelf_top_open=0x7f02013a;
        public static final int ranking_window=0x7f02013b;
        public static final int share_facebook=0x7f02013c;
        public static final int share_facebook_press=0x7f02013d;
        public static final int share_line=0x7f02013e;
        public static final int share_line_press=0x7f02013f;
        public static final int share_twitter=0x7f020140;
        public static final int share_twitter_press=0x7f020141;
        public static final int signin_google=0x7f020142;
        public static final int signin_google_press=0x7f020143;
        public static final int title=0x7f020144;
        public static final int title_bt1=0x7f020145;
        public static final int title_bt1_press=0x7f020146;
        public static final int title_bt2=0x7f020147;
        public static final int title_bt2_press=0x7f020148;
        public static final int title_bt3=0x7f020149;
        public static final int title_bt3_press=0x7f02014a;
        public static final int title_bt4=0x7f02014b;
        public static final int title_bt4_press=0x7f02014c;
        public static final int title_bt5=0x7f02014d;
        public static final int title_bt5_press=0x7f02014e;
        public static final int title_bt6=0x7f02014f;
        public static final int title_bt6_press=0x7f020150;
        public static final int window=0x7f020151;
    }
    public static final class id {
        public static final int com_facebook_login_activity_progress_bar=0x7f060009;
        public static final int com_facebook_picker_activity_circle=0x7f060008;
        public static final int com_facebook_picker_checkbox=0x7f06000b;
        public static final int com_facebook_picker_checkbox_stub=0x7f06000f;
        public static final int com_facebook_picker_divider=0x7f060013;
        public static final int com_facebook_picker_done_button=0x7f060012;
        public static final int com_facebook_picker_image=0x7f06000c;
        public static final int com_facebook_picker_list_section_header=0x7f060010;
        public static final int com_facebook_picker_list_view=0x7f060007;
        public static final int com_facebook_picker_profile_pic_stub=0x7f06000d;
        public static final int com_facebook_picker_row_activity_circle=0x7f06000a;
        public static final int com_facebook_picker_search_text=0x7f060018;
        public static final int com_facebook_picker_title=0x7f06000e;
        public static final int com_facebook_picker_title_bar=0x7f060015;
        public static final int com_facebook_picker_title_bar_stub=0x7f060014;
        public static final int com_facebook_picker_top_bar=0x7f060011;
        public static final int com_facebook_search_bar_view=0x7f060017;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f06001b;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f060019;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f06001a;
        public static final int hybrid=0x7f060004;
        public static final int large= 0x7f060006;
        public static final int mainView=0x7f06001d;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int ownerFrame=0x7f06001c;
        public static final int picker_subtitle=0x7f060016;
        public static final int satellite=0x7f060002;
        public static final int small=0x7f060005;
        public static final int terrain=0x7f060003;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030000;
        public static final int com_facebook_login_activity_layout=0x7f030001;
        public static final int com_facebook_picker_activity_circle_row=0x7f030002;
        public static final int com_facebook_picker_checkbox=0x7f030003;
        public static final int com_facebook_picker_image=0x7f030004;
        public static final int com_facebook_picker_list_row=0x7f030005;
        public static final int com_facebook_picker_list_section_header=0x7f030006;
        public static final int com_facebook_picker_search_box=0x7f030007;
        public static final int com_facebook_picker_title_bar=0x7f030008;
        public static final int com_facebook_picker_title_bar_stub=0x7f030009;
        public static final int com_facebook_placepickerfragment=0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static final int com_facebook_search_bar_layout=0x7f03000c;
        public static final int com_facebook_usersettingsfragment=0x7f03000d;
        public static final int main=0x7f03000e;
    }
    public static final class raw {
        public static final int bt_cat=0x7f040000;
        public static final int bt_computer=0x7f040001;
        public static final int button=0x7f040002;
        public static final int chest=0x7f040003;
        public static final int coin=0x7f040004;
        public static final int crash=0x7f040005;
        public static final int curtain=0x7f040006;
        public static final int door_locked=0x7f040007;
        public static final int door_open=0x7f040008;
        public static final int driver=0x7f040009;
        public static final int drop=0x7f04000a;
        public static final int get=0x7f04000b;
        public static final int meow_long=0x7f04000c;
        public static final int meow_normal=0x7f04000d;
        public static final int meow_short=0x7f04000e;
        public static final int paper=0x7f04000f;
        public static final int sw=0x7f040010;
        public static final int unlock=0x7f040011;
        public static final int water=0x7f040012;
    }
    public static final class string {
        public static final int admob_id=0x7f07003c;
        public static final int all_clear=0x7f070061;
        public static final int app_id=0x7f070038;
        public static final int app_name=0x7f070039;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int chartboost_id=0x7f07003d;
        public static final int chartboost_signature=0x7f07003e;
        public static final int com_facebook_choose_friends=0x7f070029;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f07001a;
        public static final int com_facebook_internet_permission_error_message=0x7f07002d;
        public static final int com_facebook_internet_permission_error_title=0x7f07002c;
        public static final int com_facebook_loading=0x7f07002b;
        public static final int com_facebook_loginview_cancel_action=0x7f070020;
        public static final int com_facebook_loginview_log_in_button=0x7f07001c;
        public static final int com_facebook_loginview_log_out_action=0x7f07001f;
        public static final int com_facebook_loginview_log_out_button=0x7f07001b;
        public static final int com_facebook_loginview_logged_in_as=0x7f07001d;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f07001e;
        public static final int com_facebook_logo_content_description=0x7f070021;
        public static final int com_facebook_nearby=0x7f07002a;
        public static final int com_facebook_picker_done_button_text=0x7f070028;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f070026;
        public static final int com_facebook_placepicker_subtitle_format=0x7f070025;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f070027;
        public static final int com_facebook_requesterror_password_changed=0x7f070030;
        public static final int com_facebook_requesterror_permissions=0x7f070032;
        public static final int com_facebook_requesterror_reconnect=0x7f070031;
        public static final int com_facebook_requesterror_relogin=0x7f07002f;
        public static final int com_facebook_requesterror_web_login=0x7f07002e;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070022;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070023;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f070024;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int direct_tap_code=0x7f07003b;
        public static final int error_can_not_load=0x7f070049;
        public static final int error_facebook_login_faild=0x7f07004a;
        public static final int error_not_signin=0x7f07004c;
        public static final int exchanger_code=0x7f07003a;
        public static final int facebook_app_id=0X7f07003f;
        public static final int ga_trackingId=0x7f070037;
        public static final int gamehelper_app_misconfigured=0x7f070034;
        public static final int gamehelper_license_failed=0x7f070035;
        public static final int gamehelper_sign_in_failed=0x7f070033;
        public static final int gamehelper_unknown_error=0x7f070036;
        public static final int item_battery=0x7f070060;
        public static final int item_code_paper1=0x7f070052;
        public static final int item_code_paper2=0x7f070053;
        public static final int item_coin=0x7f070057;
        public static final int item_driver1=0x7f070050;
        public static final int item_driver2=0x7f070051;
        public static final int item_ice=0x7f07005c;
        public static final int item_key_chest=0x7f07004f;
        public static final int item_key_cupboard=0x7f070059;
        public static final int item_key_door=0x7f070054;
        public static final int item_key_kitchene=0x7f070058;
        public static final int item_letter=0x7f070056;
        public static final int item_marble=0x7f07004e;
        public static final int item_pan=0x7f07005d;
        public static final int item_pan_hot_water=0x7f07005f;
        public static final int item_pan_water=0x7f07005e;
        public static final int item_pet_food=0x7f070055;
        public static final int item_sugar=0x7f07005b;
        public static final int item_toy=0x7f07005a;
        public static final int label_hiscore=0x7f070044;
        public static final int label_ranking=0x7f070042;
        public static final int label_record=0x7f070043;
        public static final int leaderboard_id=0x7f070040;
        public static final int msg_cafe_east_floor=0x7f070091;
        public static final int msg_cafe_east_sofaa=0x7f070090;
        public static final int msg_cafe_north_cake=0x7f07008e;
        public static final int msg_cafe_north_chair=0x7f07008b;
        public static final int msg_cafe_north_clean=0x7f07008a;
        public static final int msg_cafe_north_clock=0x7f07008d;
        public static final int msg_cafe_north_coffee=0x7f07008f;
        public static final int msg_cafe_north_dark=0x7f07008c;
        public static final int msg_cafe_south_books=0x7f070082;
        public static final int msg_cafe_south_bronze=0x7f070084;
        public static final int msg_cafe_south_eye_after=0x7f070087;
        public static final int msg_cafe_south_eye_before=0x7f070085;
        public static final int msg_cafe_south_eye_flash=0x7f070089;
        public static final int msg_cafe_south_eye_set=0x7f070086;
        public static final int msg_cafe_south_picture=0x7f070083;
        public static final int msg_cafe_south_tail=0x7f070088;
        public static final int msg_cafe_west_clean=0x7f070093;
        public static final int msg_cafe_west_window=0x7f070092;
        public static final int msg_common_cat_cute=0x7f07007c;
        public static final int msg_common_cat_hide=0x7f070079;
        public static final int msg_common_cat_sleep=0x7f07007a;
        public static final int msg_common_cat_toy=0x7f07007d;
        public static final int msg_common_cat_walk=0x7f07007b;
        public static final int msg_common_code=0x7f070081;
        public static final int msg_common_lock=0x7f07007f;
        public static final int msg_common_nothing=0x7f07007e;
        public static final int msg_common_plant=0x7f070078;
        public static final int msg_common_unlock=0x7f070080;
        public static final int msg_item_battery=0x7f070077;
        public static final int msg_item_code_paper1=0x7f070068;
        public static final int msg_item_code_paper2=0x7f070069;
        public static final int msg_item_coin=0x7f07006d;
        public static final int msg_item_driver1=0x7f070066;
        public static final int msg_item_driver2=0x7f070067;
        public static final int msg_item_ice=0x7f070073;
        public static final int msg_item_key_chest=0x7f070065;
        public static final int msg_item_key_cupboard=0x7f07006f;
        public static final int msg_item_key_door=0x7f07006a;
        public static final int msg_item_key_kitchene=0x7f07006e;
        public static final int msg_item_letter=0x7f07006c;
        public static final int msg_item_marble=0x7f070064;
        public static final int msg_item_pan=0x7f070074;
        public static final int msg_item_pan_hot_water=0x7f070076;
        public static final int msg_item_pan_water=0x7f070075;
        public static final int msg_item_pet_food=0x7f07006b;
        public static final int msg_item_sugar1=0x7f070071;
        public static final int msg_item_sugar2=0x7f070072;
        public static final int msg_item_toy=0x7f070070;
        public static final int msg_kitchen_cake=0x7f0700a6;
        public static final int msg_kitchen_coffee=0x7f0700af;
        public static final int msg_kitchen_coffee_pot=0x7f0700ae;
        public static final int msg_kitchen_gas_battery=0x7f0700ad;
        public static final int msg_kitchen_gas_battery_box=0x7f0700ac;
        public static final int msg_kitchen_gas_fire_empty=0x7f0700aa;
        public static final int msg_kitchen_gas_fire_keyin=0x7f0700ab;
        public static final int msg_kitchen_gas_not_fire=0x7f0700a9;
        public static final int msg_kitchen_ice=0x7f0700a4;
        public static final int msg_kitchen_plate=0x7f0700a8;
        public static final int msg_kitchen_pot=0x7f0700a7;
        public static final int msg_kitchen_tapper=0x7f0700a5;
        public static final int msg_kitchen_water=0x7f0700a3;
        public static final int msg_play_east_bag=0x7f070098;
        public static final int msg_play_east_gacha=0x7f070095;
        public static final int msg_play_east_keybox=0x7f070097;
        public static final int msg_play_east_menu=0x7f070096;
        public static final int msg_play_east_money_tray=0x7f070094;
        public static final int msg_play_north_clock_action=0x7f0700a0;
        public static final int msg_play_north_clock_after=0x7f0700a1;
        public static final int msg_play_north_clock_before=0x7f07009f;
        public static final int msg_play_south_cat_step=0x7f07009a;
        public static final int msg_play_south_cat_walk=0x7f070099;
        public static final int msg_play_south_food_eat=0x7f07009c;
        public static final int msg_play_south_food_empty=0x7f07009d;
        public static final int msg_play_south_pot=0x7f07009b;
        public static final int msg_play_south_pot_break=0x7f07009e;
        public static final int msg_play_west_tower=0x7f0700a2;
        public static final int need_signin=0x7f070047;
        public static final int no=0x7f070063;
        public static final int result_title=0x7f070041;
        public static final int save_complete=0x7f070048;
        public static final int send_complete=0x7f07004b;
        public static final int share_msg=0x7f07004d;
        public static final int signin_login=0x7f070045;
        public static final int signin_logoff=0x7f070046;
        public static final int yes=0x7f070062;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0002;
        public static final int AppTheme=0x7f0a0003;
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
            0x7f01000f, 0x7f010010
        };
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
        /** 
           Attributes that can be used with a com_facebook_friend_picker_fragment.
           <p>This Base Theme can define any of the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com_facebook_friend_picker_fragment_multi_select}</code></td><td>Whether selecting multiple friends is allowed.</td></tr>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment={
            0x7f010018
        };
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment}
          array.
          @attr description
          <p>Whether selecting multiple friends is allowed.
          */
        public static final int com_facebook_friend_picker_fragment_multi_select=0;
        /** 
           Attributes that can be used with a com_facebook_login_view.
           <p>This Base Theme can define any of the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com_facebook_login_view_confirm_logout}</code></td><td>Specify whether the user should be given a confirmation dialog
that has a logout option when the button is clicked.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com_facebook_login_view_fetch_user_info}</code></td><td>Specify whether the default login button should try to fetch the
logged in user's info.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com_facebook_login_view_login_text}</code></td><td>Specify a custom text for the login button's login state.</td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com_facebook_login_view_logout_text}</code></td><td>Specify a custom text for the login button's logout state.</td></tr>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view={
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
        };
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view}
          array.
          @attr description
          <p>Specify whether the user should be given a confirmation dialog
that has a logout option when the button is clicked.
          */
        public static final int com_facebook_login_view_confirm_logout=0;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view}
          array.
          @attr description
          <p>Specify whether the default login button should try to fetch the
logged in user's info.
          */
        public static final int com_facebook_login_view_fetch_user_info=1;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view}
          array.
          @attr description
          <p>Specify a custom text for the login button's login state.
          */
        public static final int com_facebook_login_view_login_text=2;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view}
          array.
          @attr description
          <p>Specify a custom text for the login button's logout state.
          */
        public static final int com_facebook_login_view_logout_text=3;
        /** 
           Attributes that can be used with a com_facebook_picker_fragment.
           <p>This Base Theme can define any of the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com_facebook_picker_fragment_done_button_background}</code></td><td>Specify a custom background for the picker's done button.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com_facebook_picker_fragment_done_button_text}</code></td><td>Specify a custom text for the picker's done button.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com_facebook_picker_fragment_extra_fields}</code></td><td>The extra fields to be fetched by the picker.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com_facebook_picker_fragment_show_pictures}</code></td><td>Whether or not to show the user's pictures in the picker.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com_facebook_picker_fragment_show_title_bar}</code></td><td>Whether or not to show the picker's title.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com_facebook_picker_fragment_title_bar_background}</code></td><td>Specify a custom background for the picker's title.</td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com_facebook_picker_fragment_title_text}</code></td><td>Specify a custom text for the picker's title.</td></tr>
           </table>
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment={
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 
            0x7f010015, 0x7f010016, 0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Specify a custom background for the picker's done button.
          */
        public static final int com_facebook_picker_fragment_done_button_background=6;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Specify a custom text for the picker's done button.
          */
        public static final int com_facebook_picker_fragment_done_button_text=4;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>The extra fields to be fetched by the picker.
          */
        public static final int com_facebook_picker_fragment_extra_fields=1;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Whether or not to show the user's pictures in the picker.
          */
        public static final int com_facebook_picker_fragment_show_pictures=0;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Whether or not to show the picker's title.
          */
        public static final int com_facebook_picker_fragment_show_title_bar=2;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Specify a custom background for the picker's title.
          */
        public static final int com_facebook_picker_fragment_title_bar_background=5;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment}
          array.
          @attr description
          <p>Specify a custom text for the picker's title.
          */
        public static final int com_facebook_picker_fragment_title_text=3;
        /** 
           Attributes that can be used with a com_facebook_place_picker_fragment.
           <p>This Base Theme can define any of the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com_facebook_place_picker_fragment_radius_in_meters}</code></td><td>The radius in meters around the location to search.</td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com_facebook_place_picker_fragment_results_limit}</code></td><td>The maximum number of results to fetch.</td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com_facebook_place_picker_fragment_search_text}</code></td><td>The search text to use.</td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com_facebook_place_picker_fragment_show_search_box}</code></td><td>Whether or not to show the search box.</td></tr>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment={
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment}
          array.
          @attr description
          <p>The radius in meters around the location to search.
          */
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment}
          array.
          @attr description
          <p>The maximum number of results to fetch.
          */
        public static final int com_facebook_place_picker_fragment_results_limit=1;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment}
          array.
          @attr description
          <p>The search text to use.
          */
        public static final int com_facebook_place_picker_fragment_search_text=2;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment}
          array.
          @attr description
          <p>Whether or not to show the search box.
          */
        public static final int com_facebook_place_picker_fragment_show_search_box=3;
        /** 
           Attributes that can be used with a com_facebook_profile_picture_view.
           <p>This Base Theme can define any of the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com_facebook_profile_picture_view_is_cropped}</code></td><td>If the profile picture view should be cropped.</td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com_facebook_profile_picture_view_preset_size}</code></td><td>The size preset for the profile picture view.</td></tr>
           </table>
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view={
            0x7f010021, 0x7f010022
        };
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view}
          array.
          @attr description
          <p>If the profile picture view should be cropped.
          */
        public static final int com_facebook_profile_picture_view_is_cropped=1;
        /**
          <p>This symbol is the offset where the {@link com.facebook.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view}
          array.
          @attr description
          <p>The size preset for the profile picture view.
          */
        public static final int com_facebook_profile_picture_view_preset_size=0;
    };
}
