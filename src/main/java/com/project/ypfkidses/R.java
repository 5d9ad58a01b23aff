package com.project.ypfkidses;

public final class R {
    public static final class anim {
        public static final int alpha_animatioin=0x7f040000;
        public static final int close_activity_animation=0x7f040001;
        public static final int hold_activity_animation=0x7f040002;
        public static final int start_activity_animation=0x7f040003;
    }
    public static final class attr {
        public static final int tabButtonIcon=0x7f010001;
        public static final int tabButtonText=0x7f010000;
    }
    public static final class bool {
        public static final int ga_anonymizeIp=0x7f070002;
        public static final int ga_auto_activity_tracking=0x7f070003;
        public static final int ga_debug=0x7f070000;
        public static final int ga_dryRun=0x7f070001;
    }
    public static final class color {
        public static final int radio_colors=0x7f0a0000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int about_text=0x7f020001;
        public static final int about_text1=0x7f020002;
        public static final int about_text2=0x7f020003;
        public static final int app_icon=0x7f020004;
        public static final int app_icon1=0x7f020005;
        public static final int app_icon2=0x7f020006;
        public static final int app_icon3=0x7f020007;
        public static final int arrow_left=0x7f020008;
        public static final int back_button=0x7f020009;
        public static final int background=0x7f02000a;
        public static final int backimage=0x7f02000b;
        public static final int borderframe=0x7f02000c;
        public static final int btn_close_normal=0x7f02000d;
        public static final int dialog_button_selector=0x7f02000e;
        public static final int favorite_not_select=0x7f02000f;
        public static final int favorite_selected=0x7f020010;
        public static final int favourite_delete=0x7f020011;
        public static final int fb=0x7f020012;
        public static final int first_logo=0x7f020013;
        public static final int first_logo1=0x7f020014;
        public static final int first_logo12=0x7f020015;
        public static final int first_logo2=0x7f020016;
        public static final int header_gradientfortitle=0x7f020017;
        public static final int ic_menu_favourites=0x7f020018;
        public static final int ic_menu_home=0x7f020019;
        public static final int ic_menu_search=0x7f02001a;
        public static final int ic_menu_settings=0x7f02001b;
        public static final int icon_favourite=0x7f02001c;
        public static final int icon_home=0x7f02001d;
        public static final int icon_search=0x7f02001e;
        public static final int icon_settings=0x7f02001f;
        public static final int info=0x7f020020;
        public static final int itunnes_link=0x7f020021;
        public static final int noentries=0x7f020022;
        public static final int noentries1=0x7f020023;
        public static final int noentries2=0x7f020024;
        public static final int normal_dialog_button=0x7f020025;
        public static final int playlist_grid_item_background=0x7f020026;
        public static final int pressed_dialog_button=0x7f020027;
        public static final int progressbarborderframe=0x7f020028;
        public static final int push_icon=0x7f020029;
        public static final int rate_link=0x7f02002a;
        public static final int second_logo=0x7f02002b;
        public static final int segment_button=0x7f02002c;
        public static final int segment_grey=0x7f02002d;
        public static final int segment_grey_focus=0x7f02002e;
        public static final int segment_grey_press=0x7f02002f;
        public static final int segment_radio_grey_left=0x7f020030;
        public static final int segment_radio_grey_left_focus=0x7f020031;
        public static final int segment_radio_grey_left_press=0x7f020032;
        public static final int segment_radio_grey_middle=0x7f020033;
        public static final int segment_radio_grey_middle_focus=0x7f020034;
        public static final int segment_radio_grey_middle_press=0x7f020035;
        public static final int segment_radio_grey_right=0x7f020036;
        public static final int segment_radio_grey_right_focus=0x7f020037;
        public static final int segment_radio_grey_right_press=0x7f020038;
        public static final int segment_radio_left=0x7f020039;
        public static final int segment_radio_middle=0x7f02003a;
        public static final int segment_radio_right=0x7f02003b;
        public static final int segment_radio_white_left=0x7f02003c;
        public static final int segment_radio_white_left_focus=0x7f02003d;
        public static final int segment_radio_white_left_press=0x7f02003e;
        public static final int segment_radio_white_middle=0x7f02003f;
        public static final int segment_radio_white_middle_focus=0x7f020040;
        public static final int segment_radio_white_middle_press=0x7f020041;
        public static final int segment_radio_white_right=0x7f020042;
        public static final int segment_radio_white_right_focus=0x7f020043;
        public static final int segment_radio_white_right_press=0x7f020044;
        public static final int segment_white=0x7f020045;
        public static final int segment_white_focus=0x7f020046;
        public static final int settings_heading=0x7f020047;
        public static final int tab_button_background=0x7f020048;
        public static final int tab_button_text_color=0x7f020049;
        public static final int tabs_background=0x7f02004a;
        public static final int youtubelogo=0x7f02004b;
    }
    public static final class id {
        public static final int a_z_Sorting=0x7f0b0006;
        public static final int aboutLayout=0x7f0b0020;
        public static final int aboutText=0x7f0b0000;
        public static final int addMobLayout=0x7f0b0012;
        public static final int adview=0x7f0b0013;
        public static final int facebookLayout=0x7f0b0023;
        public static final int favouriteBtn=0x7f0b002e;
        public static final int fbButton=0x7f0b0026;
        public static final int feedbackLayout=0x7f0b0021;
        public static final int firstLogo=0x7f0b000f;
        public static final int frameContent=0x7f0b0011;
        public static final int grid=0x7f0b000b;
        public static final int image=0x7f0b002a;
        public static final int itunesLinkButton=0x7f0b0027;
        public static final int langLayout=0x7f0b0024;
        public static final int listView=0x7f0b000a;
        public static final int mainLayout=0x7f0b000c;
        public static final int newSorting=0x7f0b0005;
        public static final int noEntries=0x7f0b0008;
        public static final int playListTitle=0x7f0b002f;
        public static final int playlistGridItemImage=0x7f0b001b;
        public static final int playlistGridItemTitle=0x7f0b001c;
        public static final int playlistGridItemTitleFake=0x7f0b001a;
        public static final int pleaseWaitView=0x7f0b0009;
        public static final int progress_bar=0x7f0b0019;
        public static final int rateLayout=0x7f0b0022;
        public static final int removeButton=0x7f0b0010;
        public static final int searchFragmentEdit=0x7f0b0004;
        public static final int settingMenu=0x7f0b001e;
        public static final int setting_heading=0x7f0b001d;
        public static final int sortRadioGroup=0x7f0b0003;
        public static final int spinner1=0x7f0b0025;
        public static final int tabButtonFavorites=0x7f0b0016;
        public static final int tabButtonHome=0x7f0b0015;
        public static final int tabButtonSearch=0x7f0b0017;
        public static final int tabButtonSettings=0x7f0b0018;
        public static final int tabIcon=0x7f0b0028;
        public static final int tabText=0x7f0b0029;
        public static final int tabs=0x7f0b0014;
        public static final int tellUsLayout=0x7f0b001f;
        public static final int title=0x7f0b000e;
        public static final int txt_play_time=0x7f0b002b;
        public static final int txt_play_upload=0x7f0b002d;
        public static final int txt_play_view=0x7f0b002c;
        public static final int viewSorting=0x7f0b0007;
        public static final int webView=0x7f0b000d;
        public static final int youTubeLink=0x7f0b0002;
        public static final int youTubeLogo=0x7f0b0001;
    }
    public static final class integer {
        public static final int ga_dispatchPeriod=0x7f080001;
        public static final int ga_sampleRate=0x7f080000;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int favourites_fragment=0x7f030001;
        public static final int iframe_activity=0x7f030002;
        public static final int main_activity=0x7f030003;
        public static final int playlist_fragment=0x7f030004;
        public static final int playlist_grid_item=0x7f030005;
        public static final int please_wait_layout=0x7f030006;
        public static final int search_fragment=0x7f030007;
        public static final int settings_layout=0x7f030008;
        public static final int tabs_bg=0x7f030009;
        public static final int video_list=0x7f03000a;
        public static final int video_list_tablet=0x7f03000b;
        public static final int videos_fragment=0x7f03000c;
    }
    public static final class raw {
        public static final int mailsent=0x7f050000;
    }
    public static final class string {
        public static final int aboutUS=0x7f06001d;
        public static final int app_name=0x7f060001;
        public static final int arabic=0x7f060024;
        public static final int back=0x7f06002b;
        public static final int chinese=0x7f060028;
        public static final int choose=0x7f060022;
        public static final int contactChooseApp=0x7f060015;
        public static final int contactDialogTitle=0x7f060017;
        public static final int contactEmail=0x7f060012;
        public static final int contactEmailBody=0x7f060014;
        public static final int contactEmailSubject=0x7f060013;
        public static final int contactSMS=0x7f060016;
        public static final int english=0x7f060027;
        public static final int error_player=0x7f06002e;
        public static final int favouritesDeleted=0x7f06000c;
        public static final int favouritesInserted=0x7f06000b;
        public static final int feedbackBody=0x7f060019;
        public static final int feedbackSubject=0x7f060018;
        public static final int french=0x7f060025;
        public static final int ga_api_key=0x7f060000;
        public static final int gcm_deleted=0x7f06002f;
        public static final int german=0x7f06002a;
        public static final int hebrew=0x7f060023;
        public static final int itemViewText=0x7f06000a;
        public static final int lang=0x7f060021;
        public static final int mail=0x7f06001f;
        public static final int noConnectionDialogMessage=0x7f060010;
        public static final int noConnectionDialogOK=0x7f060011;
        public static final int noConnectionDialogTitle=0x7f06000f;
        public static final int noEntries=0x7f06000d;
        public static final int pleaseWait=0x7f06000e;
        public static final int rateUs=0x7f06001b;
        public static final int removeAds=0x7f06002c;
        public static final int russian=0x7f060026;
        public static final int sendUsFeedback=0x7f06001c;
        public static final int shortcutName=0x7f060002;
        public static final int sortAZ=0x7f060007;
        public static final int sortNew=0x7f060008;
        public static final int sortView=0x7f060009;
        public static final int spanish=0x7f060029;
        public static final int sucPurchase=0x7f06002d;
        public static final int tabFavorites=0x7f060004;
        public static final int tabHome=0x7f060006;
        public static final int tabSearch=0x7f060005;
        public static final int tabSettings=0x7f060003;
        public static final int tell=0x7f06001e;
        public static final int visitFacebook=0x7f06001a;
        public static final int visitOurfacebook=0x7f060020;
    }
    public static final class style {
        public static final int CustomDialogTheme=0x7f090000;
    }
    public static final class styleable {
        public static final int[] YpfkidsTabsStyle={ 0x7f010000, 0x7f010001 };
        public static final int YpfkidsTabsStyle_tabButtonIcon=1;
        public static final int YpfkidsTabsStyle_tabButtonText=0;
    }
}
