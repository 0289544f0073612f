package com.elletec.nzmbdv1;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 */

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background1=0x7f040005;
        public static final int background2=0x7f040006;
        public static final int background3=0x7f040007;
        public static final int foreground1=0x7f040003;
        public static final int foreground2=0x7f040004;
        public static final int title_background=0x7f040000;
        public static final int title_separator=0x7f040008;
        public static final int title_text=0x7f040001;
        public static final int title_text_alt=0x7f040002;
    }
    public static final class dimen {
        public static final int text_size_large=0x7f050003;
        public static final int text_size_medium=0x7f050002;
        public static final int text_size_small=0x7f050001;
        public static final int title_height=0x7f050000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int bg_tab_button=0x7f020001;
        public static final int bg_tabbar=0x7f020002;
        public static final int blackbutton=0x7f020003;
        public static final int blank_bg=0x7f020004;
        public static final int blue_bar2=0x7f020005;
        public static final int bluebutton=0x7f020006;
        public static final int book=0x7f020007;
        public static final int button=0x7f020008;
        public static final int cancel=0x7f020009;
        public static final int close=0x7f02000a;
        public static final int contact=0x7f02000b;
        public static final int contact_btn=0x7f02000c;
        public static final int custom_ratingbar=0x7f02000d;
        public static final int dialogbackground=0x7f02000e;
        public static final int email=0x7f02000f;
        public static final int et_background=0x7f020010;
        public static final int et_background2=0x7f020011;
        public static final int facebook=0x7f020012;
        public static final int facebook_icon=0x7f020013;
        public static final int favourites=0x7f020014;
        public static final int google_map=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon_tab_places=0x7f020017;
        public static final int icon_tab_profile=0x7f020018;
        public static final int linear_background=0x7f020019;
        public static final int logo=0x7f02001a;
        public static final int moreinfo_linear_background=0x7f02001b;
        public static final int place_drawable=0x7f02001c;
        public static final int rate_this_app=0x7f02001d;
        public static final int search_by_type=0x7f02001e;
        public static final int search_drawable=0x7f02001f;
        public static final int share_apps=0x7f020020;
        public static final int share_via_bg=0x7f020021;
        public static final int shareapp_bg=0x7f020022;
        public static final int splace=0x7f020023;
        public static final int star_blue=0x7f020024;
        public static final int star_green=0x7f020025;
        public static final int star_orange=0x7f020026;
        public static final int star_red=0x7f020027;
        public static final int star_voilet=0x7f020028;
        public static final int tweeter=0x7f020029;
    }
    public static final class id {
        public static final int aboutButton_ID=0x7f08003b;
        public static final int aboutUsTxt_ID=0x7f080002;
        public static final int addToFavouritesButton_ID=0x7f08001d;
        public static final int addressButton_ID=0x7f080017;
        public static final int addressText_ID=0x7f080016;
        public static final int bookImg2_ID=0x7f080018;
        public static final int bookImg_ID=0x7f080015;
        public static final int businessListing_businessAddress_ET_ID=0x7f080028;
        public static final int businessListing_businessContactNo_ET_ID=0x7f080030;
        public static final int businessListing_businessCountry_ET_ID=0x7f08002c;
        public static final int businessListing_businessEmail_ET_ID=0x7f080034;
        public static final int businessListing_businessName_ET_ID=0x7f080026;
        public static final int businessListing_businessPostalCode_ET_ID=0x7f08002e;
        public static final int businessListing_businessTown_ET_ID=0x7f08002a;
        public static final int businessListing_businessType_ET_ID=0x7f080036;
        public static final int businessListing_businessWebsite_ET_ID=0x7f080032;
        public static final int businessListing_yourEmail_ET_ID=0x7f080022;
        public static final int businessListing_yourMobile_ET_ID=0x7f080024;
        public static final int businessListing_yourName_ET_ID=0x7f080020;
        public static final int callUsButton_ID=0x7f080003;
        public static final int contactButton_ID=0x7f08003c;
        public static final int db1_root=0x7f08000c;
        public static final int emailButton_ID=0x7f080005;
        public static final int emptyElement=0x7f080010;
        public static final int favouritesButton_ID=0x7f080037;
        public static final int firstSearch_EditText_ID=0x7f080011;
        public static final int headingLinearLayout_ID=0x7f080000;
        public static final int headingText_ID=0x7f080013;
        public static final int home_tabbutton=0x7f08003f;
        public static final int linearlayout_ID=0x7f08000e;
        public static final int listBusiness_tabbutton=0x7f080040;
        public static final int listView_ID=0x7f08000f;
        public static final int maintab1=0x7f08003e;
        public static final int maintabbar=0x7f08003d;
        public static final int milesText_ID=0x7f08001a;
        public static final int phoneNumberText_ID=0x7f080019;
        public static final int progressBar_ID=0x7f08000d;
        public static final int progressbar_ID=0x7f080001;
        public static final int rateNowButton_ID=0x7f080007;
        public static final int rateThisAppButton_ID=0x7f08003a;
        public static final int ratingBar=0x7f080014;
        public static final int remindMeLaterButton_ID=0x7f080006;
        public static final int routeButton_ID=0x7f08001c;
        public static final int row1=0x7f08001f;
        public static final int row10=0x7f080031;
        public static final int row11=0x7f080033;
        public static final int row12=0x7f080035;
        public static final int row2=0x7f080021;
        public static final int row3=0x7f080023;
        public static final int row4=0x7f080025;
        public static final int row5=0x7f080027;
        public static final int row6=0x7f080029;
        public static final int row7=0x7f08002b;
        public static final int row8=0x7f08002d;
        public static final int row9=0x7f08002f;
        public static final int searchByTypeButton_ID=0x7f080038;
        public static final int secondSearch_EditText_ID=0x7f080012;
        public static final int shareAppButton_ID=0x7f080039;
        public static final int shareAppCancelButton_ID=0x7f08000b;
        public static final int shareAppEmailButton_ID=0x7f080008;
        public static final int shareAppFacebookButton_ID=0x7f080009;
        public static final int shareAppTwitterButton_ID=0x7f08000a;
        public static final int submitBusinessListingButton_ID=0x7f08001e;
        public static final int typeText_ID=0x7f08001b;
        public static final int websiteButton_ID=0x7f080004;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int contact=0x7f030001;
        public static final int dialog_ratethisapp=0x7f030002;
        public static final int dialog_shareapp=0x7f030003;
        public static final int favourites_listactivity=0x7f030004;
        public static final int hotels_company_listactivity=0x7f030005;
        public static final int list_row=0x7f030006;
        public static final int list_row_searchbytype=0x7f030007;
        public static final int main=0x7f030008;
        public static final int moreinfo=0x7f030009;
        public static final int searchbytype=0x7f03000a;
        public static final int submit_business_listing=0x7f03000b;
        public static final int tabhome_activity=0x7f03000c;
        public static final int tabmain_activity=0x7f03000d;
    }
    public static final class string {
        public static final int about=0x7f060006;
        public static final int app_name=0x7f060001;
        public static final int contact=0x7f060007;
        public static final int favourites=0x7f060002;
        public static final int hello=0x7f060000;
        public static final int ratethisapp=0x7f060005;
        public static final int searchbytype=0x7f060003;
        public static final int shareapp=0x7f060004;
    }
    public static final class style {
        public static final int CustomRatingBar=0x7f070002;
        public static final int Dialog=0x7f070003;
        public static final int HomeButton=0x7f070000;
        public static final int Share_Dialog=0x7f070004;
        public static final int Theme_D1=0x7f070001;
    }
}
