package air.com.valtaren.msyz.valtaren;

public final class R {

	public final class attr {
	};

	public final class color {
		public static final int TextColorBlack = 0x7F050000;
		public static final int TextColorGray = 0x7F050002;
		public static final int TextColorWhite = 0x7F050001;
		public static final int ToastBgColor = 0x7F050003;
		public static final int background = 0x7F05000F;
		public static final int bgColor = 0x7F050008;
		public static final int blue = 0x7F050013;
		public static final int btnColor = 0x7F050004;
		public static final int colorBackgrond = 0x7F050012;
		public static final int colorForeground = 0x7F050010;
		public static final int dialog_tiltle_blue = 0x7F05000e;
		public static final int downLoadBackFocus = 0x7F05000c;
		public static final int downLoadBackNomal = 0x7F05000b;
		public static final int downLoadBackPressed = 0x7F05000d;
		public static final int downLoadTextNomal = 0x7F050009;
		public static final int downLoadTextPressed = 0x7F05000a;
		public static final int milk = 0x7F050014;
		public static final int opaque_blue = 0x7F050015;
		public static final int secondbtntextColor = 0x7F050006;
		public static final int textColorforCheckBox = 0x7F050007;
		public static final int textColorforItemTitle = 0x7F050005;
		public static final int translucent_background = 0x7F050011;
	};

	public final class dimen {
		public static final int activity_horizontal_margin = 0x7F060000;

		public static final int activity_vertical_margin = 0x7F060001;
		public static final int back_btn_height = 0x7f060003;
		public static final int back_btn_width = 0x7f060002;

		public static final int cancel_h = 0x7f060012;
		public static final int cancel_w = 0x7f060011;
		public static final int font_size_content = 0x7f060005;
		public static final int font_size_pay = 0x7f060006;
		public static final int font_size_title = 0x7f060004;
		public static final int login_m = 0x7f060017;
		public static final int login_mt = 0x7f060016;
		public static final int logo_h = 0x7f060014;
		public static final int logo_mt = 0x7f060015;
		public static final int logo_w = 0x7f060013;
		public static final int money_margin = 0x7f060009;
		public static final int pay_bottom = 0x7f06000f;
		public static final int pay_btn_top = 0x7f06000e;
		public static final int pay_icon = 0x7f06000a;
		public static final int pay_method_margin = 0x7f06000b;
		public static final int payicon_size_height = 0x7f06000d;
		public static final int payicon_size_width = 0x7f06000c;
		public static final int product_height = 0x7f060007;
		public static final int product_margin = 0x7f060008;
		public static final int user_w = 0x7f060010;
	};

	public final class drawable {
		public static final int air_72px_mobile_eula = 0x7F020000;

		public static final int alipay_icon = 0x7F020001;
		public static final int back_btn_normal_layer = 0x7F020002;
		public static final int back_btn_pressed_layer = 0x7F020003;
		public static final int back_selector = 0x7F020004;
		public static final int btn_buy_normal = 0x7F020005;
		public static final int btn_buy_pressed = 0x7F020006;
		public static final int cancel = 0x7F020007;
		public static final int cancel_btn_enable = 0x7f020008;

		public static final int cancel_btn_normal = 0x7f020009;
		public static final int cancel_press = 0x7F02000A;
		public static final int cancel_selector = 0x7F02000B;
		public static final int checkbox_checked = 0x7F02000C;
		public static final int checkbox_nor = 0x7F02000D;
		public static final int cmcc_icon = 0x7F02000E;
		public static final int dialog_bg_click = 0x7F02000F;
		public static final int dialog_bg_normal = 0x7f020010;
		public static final int dialog_button_colorlist = 0x7F020011;

		public static final int dialog_button_submit = 0x7F020012;
		public static final int dialog_cut_line = 0x7f020013;
		public static final int dialog_split_h = 0x7F020014;
		public static final int dialog_split_v = 0x7F020015;
		public static final int down2_normal = 0x7F020016;
		public static final int down_normal = 0x7F020017;
		public static final int down_press = 0x7F020018;
		public static final int down_selector = 0x7F020019;
		public static final int header_back = 0x7F02001A;
		public static final int ic_launcher = 0x7F02001B;
		public static final int icon = 0x7F02001C;
		public static final int loading = 0x7F02001D;
		public static final int login = 0x7F02001E;
		public static final int login_btn_selector = 0x7f02001f;
		public static final int login_press = 0x7F020020;
		public static final int logo = 0x7F020021;
		public static final int mp_warning_32x32_n = 0x7F020022;
		public static final int ok = 0x7F020023;
		public static final int ok_press = 0x7F020024;
		public static final int ouya_icon = 0x7f020025;
		public static final int pay_bug_bg = 0x7f020026;
		public static final int pay_quick_icon = 0x7f020027;
		public static final int pay_selector = 0x7F020028;
		public static final int popup_bg = 0x7f020029;

		public static final int popwindow_bg = 0x7f02002a;
		public static final int refresh = 0x7F02002B;
		public static final int refresh_button = 0x7F02002C;
		public static final int refresh_push = 0x7F02002D;
		public static final int register = 0x7F02002E;
		public static final int register_cancelbtn_selector = 0x7F02002F;
		public static final int register_ok_btn_selector = 0x7F020030;
		public static final int register_press = 0x7F020031;
		public static final int valtaren_button_bg = 0x7F020032;
		public static final int valtaren_button_bg_icon = 0x7F020033;
		public static final int valtaren_button_bg_pressed = 0x7F020034;
		public static final int valtaren_input = 0x7F020035;
		public static final int valtaren_text_color = 0x7F020036;
		public static final int valtaren_yanzheng_gray = 0x7F020037;
		public static final int rk_title = 0x7f020038;

		public static final int rkgk_dialog_bottom_bg = 0x7F020039;
		public static final int rkgk_title_bg = 0x7F02003A;
		public static final int rkgk_topboard_close_img = 0x7F02003B;
		public static final int rkgk_yellow_btn_normal = 0x7F02003C;
		public static final int rkgk_yellow_btn_press = 0x7F02003D;
		public static final int tip_bg = 0x7f02003e;
		public static final int title = 0x7F02003F;
		public static final int title_background = 0x7F020040;
	};

	public final class id {
		public static final int AlipayTitle = 0x7F0A0002;
		// AIR页面
		public static final int CertificateDetails = 0x7F0A0053;
		public static final int Footer = 0x7F0A0052;
		public static final int Header = 0x7F0A004C;
		public static final int Line1 = 0x7F0A0051;
		public static final int Line2 = 0x7F0A0054;
		public static final int ROW1 = 0x7F0A004D;
		public static final int ROW2 = 0x7F0A004F;
		public static final int RelativeLayout1 = 0x7F0A000C;
		public static final int ServerName = 0x7F0A0050;
		public static final int TextView1 = 0x7F0A000D;
		public static final int TrustQuestion = 0x7F0A0055;
		public static final int WarningImage = 0x7F0A004E;
		public static final int about = 0x7F0A0039;
		public static final int back = 0x7F0A003b;
		public static final int back_btn = 0x7F0A002d;
		public static final int btn_refresh = 0x7F0A0003;
		public static final int button1 = 0x7F0A000E;
		public static final int button_cancel = 0x7F0A002C;
		public static final int button_ok = 0x7F0A002B;
		public static final int cancel_btn = 0x7f0a0011;
		public static final int dialog_button_group = 0x7f0a0008;
		public static final int dialog_content_view = 0x7f0a0007;
		public static final int dialog_divider = 0x7f0a0005;
		public static final int dialog_fragment = 0x7f0a0013;
		public static final int dialog_message = 0x7f0a0006;

		public static final int dialog_split_v = 0x7f0a000a;
		public static final int dialog_title = 0x7f0a0004;
		public static final int display_getuser = 0x7f0a0018;
		public static final int doit = 0x7f0a0047;
		public static final int e_pwd = 0x7f0a0022;
		public static final int editText1 = 0x7f0a0045;
		public static final int edt_usn = 0x7F0A0020;
		public static final int email = 0x7f0a0010;
		public static final int empty = 0x7F0A002A;
		public static final int fast_login = 0x7F0A0024;
		public static final int file_save_button = 0x7F0A0027;
		public static final int file_save_label = 0x7F0A0026;
		public static final int file_save_name = 0x7F0A0028;
		public static final int file_save_panel = 0x7F0A0025;
		public static final int filecheck = 0x7F0A0016;
		public static final int filename = 0x7F0A0014;
		public static final int filepath = 0x7F0A0015;
		public static final int gendergroup = 0x7F0A0035;
		public static final int header = 0x7F0A001F;
		public static final int imageView1 = 0x7F0A001B;
		public static final int imageView2 = 0x7F0A0046;

		public static final int index_lay2 = 0x7F0A003A;
		public static final int layout_l2 = 0x7f0a003d;
		public static final int layout_l4 = 0x7f0a0041;
		public static final int left_button = 0x7f0a0009;
		public static final int list = 0x7f0a0029;
		public static final int listView1 = 0x7F0A0043;
		public static final int listView_list = 0x7F0A004B;
		public static final int login = 0x7f0a0023;
		public static final int logo = 0x7f0a001e;
		public static final int mainView = 0x7f0a0000;
		public static final int main_layout = 0x7F0A003C;
		public static final int money = 0x7f0a0031;
		public static final int money_show = 0x7f0a0032;
		public static final int newpwd = 0x7f0a0049;
		public static final int obtain_code_button = 0x7F0A0040;
		public static final int ok_btn = 0x7f0a0012;
		public static final int oldpwd = 0x7f0a0048;
		public static final int pay = 0x7f0a002f;
		public static final int pay_btn = 0x7f0a0038;
		public static final int pay_method = 0x7f0a0034;
		public static final int phone_number_edittext = 0x7f0a003e;
		public static final int prodcut_name = 0x7f0a0033;
		public static final int product = 0x7f0a0030;
		public static final int pwd_reset = 0x7f0a001a;
		public static final int rb_alipay = 0x7f0a0037;
		public static final int rb_cmcc = 0x7f0a0036;
		public static final int right_button = 0x7f0a000b;
		public static final int send = 0x7f0a0044;
		public static final int sms_verification_code_edittext = 0x7f0a003f;
		public static final int spiner_btn = 0x7f0a0021;
		public static final int submit_button = 0x7f0a0042;
		public static final int textView1 = 0x7f0a0017;
		public static final int textView2 = 0x7f0a0019;
		public static final int textView3 = 0x7f0a000f;

		public static final int textView4 = 0x7f0a001c;
		public static final int textView5 = 0x7f0a001d;
		public static final int title_txt = 0x7f0a002e;
		public static final int verify = 0x7F0A004A;
		public static final int webView = 0x7f0a0001;
	};

	public final class layout {
		public static final int alipay = 0x7F030000;
		public static final int alipay_title = 0x7F030001;
		public static final int dialog_alert = 0x7F030002;
		public static final int dialog_disclaimers_view = 0x7F030003;

		public static final int email_register_dialog = 0x7f030004;
		public static final int expandable_chooser_row = 0x7F030005;
		public static final int expandable_multiple_chooser_row = 0x7f030006;
		public static final int fast_register_dialog = 0x7f030007;
		public static final int login = 0x7f030008;
		public static final int main = 0x7F030009;
		public static final int multiple_file_selection_panel = 0x7f03000a;
		public static final int pay_view = 0x7f03000b;
		public static final int popwindow_textview= 0x7F03000C;

		public static final int valtaren_activity_about = 0x7f03000d;
		public static final int valtaren_activity_bindphonenum = 0x7f03000e;
		public static final int valtaren_activity_changeaccount = 0x7f03000f;
		public static final int valtaren_activity_faq = 0x7f030010;
		public static final int valtaren_activity_feedback = 0x7f030011;
		public static final int valtaren_activity_gatepass = 0x7f030012;
		public static final int valtaren_activity_gatepass_list_item = 0x7f030013;
		public static final int valtaren_activity_resetpwd = 0x7F030014;
		public static final int valtaren_activity_seting = 0x7f030015;
		public static final int ssl_certificate_warning = 0x7f030016;
	};

	public final class menu {
		public static final int main = 0x7F090000;
	};

	public final class raw {
		public static final int adobelogo = 0x7F040000;
		public static final int debugger = 0x7F040001;
		public static final int debuginfo = 0x7F040002;
		public static final int icon = 0x7F040003;
		public static final int mms_cfg = 0x7F040004;
		public static final int rgba8888 = 0x7F040005;
		public static final int ss_cfg = 0x7F040006;
		public static final int ss_sgn = 0x7F040007;
		public static final int startga = 0x7F040008;
	};

	public final class string {

		public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO = 0x7f0700b5;
		public static final int IDA_APP_UNABLE_LISTEN_ERROR = 0x7f0700b3;
		public static final int IDA_APP_WAITING_DEBUGGER_TITLE = 0x7f0700b2;
		public static final int IDA_APP_WAITING_DEBUGGER_WARNING = 0x7f0700b4;

		public static final int IDA_CERTIFICATE_DETAILS = 0x7f0700b1;
		public static final int IDA_CURL_INTERFACE_ALLSESS = 0x7f0700ab;
		public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 0x7f0700b0;
		public static final int IDA_CURL_INTERFACE_CNAME_MSG = 0x7f0700ae;
		public static final int IDA_CURL_INTERFACE_NOSESS = 0x7f0700a8;
		public static final int IDA_CURL_INTERFACE_OK = 0x7f0700a9;
		public static final int IDA_CURL_INTERFACE_SERVER = 0x7f0700ac;
		public static final int IDA_CURL_INTERFACE_THISSESS = 0x7f0700a7;
		public static final int IDA_CURL_INTERFACE_TRUSTSER = 0x7f0700ad;
		public static final int IDA_CURL_INTERFACE_UNVERSER_2 = 0x7f0700aa;
		public static final int IDA_CURL_INTERFACE_VIEW_CERT = 0x7f0700af;
		public static final int IDA_CURL_SSL_SECURITY_WARNING = 0x7f0700a6;
		public static final int about = 0x7f070005;
		public static final int accountmanagment = 0x7f070012;
		public static final int accountonother = 0x7f070074;
		public static final int accountotherlogintips = 0x7f070081;
		public static final int alreadlylogin = 0x7f07006b;
		public static final int alreadylogin = 0x7f070088;
		public static final int app_name = 0x7f0700a5;
		public static final int app_version = 0x7f0700b6;
		public static final int areyoupay = 0x7f07007e;
		public static final int audio_files = 0x7f070099;
		public static final int back = 0x7f070048;
		public static final int bind_immediately = 0x7f07002a;
		public static final int bind_succed = 0x7f07002d;
		public static final int bindingthirdpartyaccounts = 0x7f07000e;
		public static final int bindmobel = 0x7f070024;
		public static final int bindmobelnumber = 0x7f070010;
		public static final int bindmobelproceed = 0x7f07002f;
		public static final int button_cancel = 0x7f07009e;
		public static final int button_continue = 0x7f07009f;
		public static final int button_exit = 0x7f0700b8;
		public static final int button_install = 0x7f0700b7;
		public static final int button_no = 0x7f0700a4;
		public static final int button_ok = 0x7f07009d;
		public static final int button_yes = 0x7f0700a3;
		public static final int cancel = 0x7f07003d;
		public static final int cancel_install_alipay = 0x7f070044;
		public static final int cancel_install_msp = 0x7f070043;
		public static final int click_getCode = 0x7f070027;

		public static final int confirm_title = 0x7f07003b;
		public static final int confirmpassword = 0x7f07001a;
		public static final int congratulation = 0x7f07002c;
		public static final int content_description_icon = 0x7f07003e;
		public static final int copyright = 0x7f070007;
		public static final int createusername = 0x7f070084;
		public static final int disclaimer = 0x7f070067;
		public static final int disclaimers = 0x7f070068;
		public static final int disclaimerstext1 = 0x7f070064;
		public static final int disclaimerstext2 = 0x7f070065;
		public static final int doit = 0x7f070014;
		public static final int download = 0x7f070041;
		public static final int download_fail = 0x7f070042;
		public static final int edit = 0x7f070013;
		public static final int emailError = 0x7f07008b;
		public static final int email_description = 0x7f07005c;
		public static final int email_register_jump = 0x7f07005f;
		public static final int email_register_tips = 0x7f07005e;
		public static final int email_suggest = 0x7f07005d;
		public static final int emailformatinvalid = 0x7f07008c;
		public static final int emailinputinvalid = 0x7f070002;
		public static final int empty_file_list = 0x7f07009c;
		public static final int ensure = 0x7f07003c;
		public static final int faq = 0x7f07000b;
		public static final int fast_email = 0x7f070038;
		public static final int fast_username = 0x7f070037;
		public static final int feedback = 0x7f070008;
		public static final int file_download = 0x7f0700a1;
		public static final int file_save_as = 0x7f0700a0;
		public static final int file_upload = 0x7f0700a2;
		public static final int flash_browser_plugin = 0x7f070098;
		public static final int gameexception = 0x7f07008a;

		public static final int getCode = 0x7f070029;
		public static final int getCodebutton = 0x7f070028;
		public static final int getcodesuccessed = 0x7f070031;
		public static final int image_files = 0x7f07009a;
		public static final int info1 = 0x7f07003a;
		public static final int initerror = 0x7f070087;
		public static final int initparamerror = 0x7f07006f;
		public static final int initusername = 0x7f070070;
		public static final int inputError = 0x7f07002b;
		public static final int inputerrortips = 0x7f07002e;
		public static final int inputfour_sixth = 0x7f070032;
		public static final int inputnewpassword = 0x7f070019;
		public static final int inputoldpassword = 0x7f070017;
		public static final int login = 0x7f070039;
		public static final int logining = 0x7f070082;
		public static final int loginpwdusertip = 0x7f070069;
		public static final int loginsuccessed = 0x7f070077;
		public static final int loginwait = 0x7f07006a;
		public static final int logoutfailed = 0x7f07007d;
		public static final int logoutsuccessed = 0x7f07007c;
		public static final int loninwait = 0x7f070086;
		public static final int messageCode_input = 0x7f070026;
		public static final int more = 0x7f070004;
		public static final int networkerror = 0x7f070000;
		public static final int networkfailed = 0x7f070085;
		public static final int newpassword = 0x7f070018;
		public static final int nobindmobelnumber = 0x7f070011;
		public static final int nonetwork = 0x7f070001;
		public static final int ok = 0x7f070071;
		public static final int oldpassword = 0x7f070016;
		public static final int oldpassworderrortips = 0x7f07001e;
		public static final int passmanagement = 0x7f07000c;
		public static final int passmanagementid = 0x7f07000d;
		public static final int passwordOrAccountError = 0x7f07001c;
		public static final int passwordOrAccountNone = 0x7f07001d;
		public static final int passwordchangedsuccessfully = 0x7f070022;
		public static final int passworddifferent = 0x7f070021;
		public static final int passworderror = 0x7f07001b;
		public static final int passwordinvalid = 0x7f07001f;
		public static final int passwordinvalidtips = 0x7f070003;
		public static final int passwordinvalidtipsmsg = 0x7f070020;
		public static final int pay = 0x7f070063;
		public static final int pay_alipay = 0x7f070062;
		public static final int pay_cmcc = 0x7f070061;
		public static final int pay_method = 0x7f070060;
		public static final int pay_no = 0x7f070047;
		public static final int payback = 0x7f070046;
		public static final int paychangefailed = 0x7f070080;
		public static final int paychangesuccessed = 0x7f070075;
		public static final int payfailed = 0x7f070073;
		public static final int paymentopenlater = 0x7f070076;
		public static final int payparamerror = 0x7f07006e;
		public static final int payparamserror = 0x7f070089;
		public static final int paysuccessed = 0x7f070072;
		public static final int phoneNumber_input = 0x7f070025;
		public static final int plsinit = 0x7f07006c;
		public static final int plslogin = 0x7f07006d;
		public static final int plsreadrekoodisclaimer = 0x7f070066;
		public static final int processing = 0x7f070040;
		public static final int product_name = 0x7f07004a;
		public static final int pwd = 0x7f070036;
		public static final int r4000 = 0x7f07008e;
		public static final int r4001 = 0x7f07008f;
		public static final int r4003 = 0x7f070090;
		public static final int r4004 = 0x7f070091;
		public static final int r4005 = 0x7f070092;
		public static final int r4006 = 0x7f070093;
		public static final int r4010 = 0x7f070094;
		public static final int r6000 = 0x7f070095;
		public static final int r6001 = 0x7f070096;
		public static final int r7001 = 0x7f070097;
		public static final int r9000 = 0x7f07008d;
		public static final int rechargesuccessed = 0x7f07007f;
		public static final int redo = 0x7f070045;
		public static final int refresh = 0x7f07003f;
		public static final int regandloginsuccessed = 0x7f07007b;
		public static final int regfailed = 0x7f07007a;
		public static final int valtaren_action_settings = 0x7f070033;
		public static final int reqserverror = 0x7f070079;
		public static final int requestsmscode = 0x7f070030;
		public static final int resetpassword = 0x7f070015;
		public static final int rk_acctip = 0x7f070055;
		public static final int rk_delete_user = 0x7f07005a;
		public static final int rk_fastlogin = 0x7f070056;
		public static final int rk_getfromuser = 0x7f070058;
		public static final int rk_login = 0x7f070053;
		public static final int rk_pay = 0x7f07004e;
		public static final int rk_pay_alipay = 0x7f07004d;
		public static final int rk_pay_cmcc = 0x7f07004c;
		public static final int rk_pay_method = 0x7f07004b;
		public static final int rk_pwdtip = 0x7f070054;
		public static final int rk_rklogo = 0x7f070059;
		public static final int rk_setname = 0x7f070057;
		public static final int rk_tips = 0x7f07005b;
		public static final int rk_yangli1 = 0x7f07004f;
		public static final int rk_yangli2 = 0x7f070050;
		public static final int rk_ydzftb = 0x7f070051;
		public static final int rk_zfbtb = 0x7f070052;
		public static final int sendfeedback = 0x7f070009;
		public static final int staytuned = 0x7f07000f;
		public static final int successfully = 0x7f070023;
		public static final int text_install_runtime = 0x7f0700bb;
		public static final int text_runtime_on_external_storage = 0x7f0700bc;
		public static final int text_runtime_required = 0x7f0700ba;
		public static final int tips = 0x7f07000a;
		public static final int title = 0x7f070049;
		public static final int title_adobe_air = 0x7f0700b9;
		public static final int user_name = 0x7f070034;
		public static final int user_username = 0x7f070035;
		public static final int usernameorpwdinvalid = 0x7f070078;
		public static final int usernameorpwdnonull = 0x7f070083;
		public static final int version = 0x7f070006;
		public static final int video_files = 0x7f07009b;
	};

	public final class style {
		public static final int AlertDialog = 0x7F080002;
		public static final int AppBaseTheme = 0x7F080000;

		public static final int AppTheme = 0x7F080001;

		public static final int BackgroundImage_Fullscreen = 0x7F08000D;

		public static final int RkGacMainMenuTheme = 0x7F080003;

		public static final int Theme_NoShadow = 0x7F08000E;

		public static final int Theme_Translucent = 0x7F080004;

		public static final int landlayout = 0x7F080005;

		public static final int protlayout = 0x7F080006;

		public static final int title = 0x7F080007;

		public static final int title_btn_text = 0x7F08000B;

		public static final int title_btn_text_sign = 0x7F08000C;

		public static final int title_left = 0x7F080009;

		public static final int title_middle = 0x7F080008;

		public static final int title_right = 0x7F08000A;
	};
}
