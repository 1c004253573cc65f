/*
 * Holds a second table of named int values, laid out like the string table: public static
 * non-final fields on an abstract class, read at run time rather than inlined, unusable as switch
 * case labels and open to reassignment by any code. Names again sort by character code, and the
 * order of values often departs from it where one name extends another.
 */
package ch.welvalia;

/**
 * The abstract modifier blocks new StyleResourceIds(). No two fields share a value, so a value
 * identifies at most one name in this table.
 */
public abstract class StyleResourceIds {
	/**
	 * The smallest value in the class is 2132082688; the next, AppTheme, is 2132082701, so values
	 * are not contiguous from the start.
	 */
	public static int AatContainer = 2132082688;
	public static int AppTheme = 2132082701;
	/**
	 * The three AppTheme_ names follow AppTheme in both name and value order, 2132082702 to
	 * 2132082704.
	 */
	public static int AppTheme_Bookmarks = 2132082702;
	public static int AppTheme_Gallery = 2132082703;
	public static int AppTheme_Splash = 2132082704;
	public static int AuthorContainer = 2132082705;
	/**
	 * Values jump from 2132082705 to 2132083006 here, a gap of 301, and the names then run
	 * consecutively to BottomSheetStyle at 2132083010.
	 */
	public static int BookmarkItemButton = 2132083006;
	public static int BookmarkItemContainer = 2132083007;
	public static int BookmarkItemContentType = 2132083008;
	public static int BookmarkItemTitle = 2132083009;
	public static int BottomSheetStyle = 2132083010;
	public static int Button = 2132083194;
	public static int Button_Common = 2132083195;
	public static int CodeContainer = 2132083204;
	/**
	 * ColoredButton and the five names extending it hold consecutive values 2132083205 to
	 * 2132083210, matching their listed order.
	 */
	public static int ColoredButton = 2132083205;
	public static int ColoredButton_Menu = 2132083206;
	public static int ColoredButton_Menu_Login = 2132083207;
	public static int ColoredButton_Menu_Register = 2132083208;
	public static int ColoredButton_Menu_Subscription = 2132083209;
	public static int ColoredButton_SignUp = 2132083210;
	public static int CustomBottomSheetDialogTheme = 2132083212;
	public static int DefinitionContainer = 2132083213;
	public static int DefinitionSubtitle = 2132083214;
	public static int DefinitionTitle = 2132083215;
	public static int DetailInfoboxAlignmentContainer = 2132083216;
	public static int DetailInfoboxCenterContainer = 2132083217;
	public static int DetailInfoboxListItemContainer = 2132083218;
	public static int DetailLayoutContainer = 2132083219;
	public static int DetailListItemContainer = 2132083220;
	public static int ExtendedSummaryContainer = 2132083264;
	public static int ExtendedSummaryTitle = 2132083265;
	public static int ExtendedSummaryTitle_Big = 2132083266;
	public static int ExtendedSummaryTitle_Paywall = 2132083267;
	public static int ExtendedSummaryTitle_Small = 2132083268;
	public static int FragmentDialogStyle = 2132083290;
	public static int GalleryPanelBottom = 2132083291;
	public static int GalleryPanelTop = 2132083292;
	public static int ImageContainer = 2132083296;
	public static int ImageInfoButton = 2132083297;
	public static int ImageSurroundedTextContainer = 2132083298;
	public static int LifestyleCardViewStyle = 2132083300;
	public static int ListIcon = 2132083301;
	public static int ListIconText = 2132083302;
	public static int ListItemDot = 2132083303;
	public static int MaterialAlertDialog = 2132083304;
	/**
	 * At 2132083325 this sits 21 above MaterialAlertDialog, although the two are adjacent by name.
	 */
	public static int MaterialAlertDialogTitle = 2132083325;
	public static int MultimediaButton = 2132083340;
	public static int MultimediaButton_Big = 2132083341;
	public static int MultimediaButton_Big_SaveButton = 2132083342;
	public static int MultimediaIconBackground = 2132083343;
	public static int MultimediaIconBackground_Normal = 2132083344;
	public static int NewContentImageStyle = 2132083348;
	public static int NewContentText = 2132083349;
	public static int NewContentText_Description = 2132083350;
	public static int NewContentText_Title = 2132083351;
	public static int NoteContainer = 2132083352;
	public static int NoteSubtitle = 2132083353;
	public static int NoteTitle = 2132083354;
	public static int PaywallContainer = 2132083355;
	public static int QuoteContainer = 2132083413;
	public static int ReadMoreContainer = 2132083414;
	public static int RelatedContainer = 2132083417;
	/**
	 * ScrollView and ScrollView_Podcast take adjacent values, 2132083437 and 2132083438.
	 */
	public static int ScrollView = 2132083437;
	public static int ScrollView_Podcast = 2132083438;
	public static int SearchView = 2132083445;
	public static int SponsorBigImage = 2132083514;
	public static int SponsorContainer = 2132083515;
	public static int SponsorTextContainer = 2132083516;
	public static int SummaryContainer = 2132083517;
	public static int TabLayout = 2132083518;
	public static int TextAppearance = 2132083521;
	public static int TextAppearance_AdPlaceholder = 2132083522;
	public static int TextAppearance_AdPlaceholderText = 2132083523;
	public static int TextAppearance_AdTitle = 2132083524;
	/**
	 * The jump from 2132083524 to 2132083574 falls inside the TextAppearance_ group, so a shared
	 * name prefix does not imply adjacent values.
	 */
	public static int TextAppearance_Author = 2132083574;
	public static int TextAppearance_Author_LifestyleBig = 2132083575;
	public static int TextAppearance_Author_List = 2132083576;
	public static int TextAppearance_Body02 = 2132083577;
	public static int TextAppearance_Body02_Bold = 2132083578;
	public static int TextAppearance_BookmarkOfflineInfoText = 2132083579;
	public static int TextAppearance_Button = 2132083580;
	public static int TextAppearance_ButtonSponsor = 2132083581;
	public static int TextAppearance_CreateAccountDialogInfoText = 2132083592;
	public static int TextAppearance_CreateAccountDialogThanksText = 2132083593;
	public static int TextAppearance_CreateAccountDialogTitleText = 2132083594;
	public static int TextAppearance_Date = 2132083595;
	public static int TextAppearance_Date_Note = 2132083596;
	public static int TextAppearance_Detail = 2132083608;
	public static int TextAppearance_Detail_Code = 2132083609;
	public static int TextAppearance_Detail_Heading = 2132083610;
	/**
	 * Heading_1 through Heading_7 run from 2132083611 to 2132083617, so with the values shown
	 * Heading_3 equals Heading_1 plus 2; the relation holds only while no field is reassigned.
	 */
	public static int TextAppearance_Detail_Heading_1 = 2132083611;
	public static int TextAppearance_Detail_Heading_2 = 2132083612;
	public static int TextAppearance_Detail_Heading_3 = 2132083613;
	public static int TextAppearance_Detail_Heading_4 = 2132083614;
	public static int TextAppearance_Detail_Heading_5 = 2132083615;
	public static int TextAppearance_Detail_Heading_6 = 2132083616;
	public static int TextAppearance_Detail_Heading_7 = 2132083617;
	public static int TextAppearance_Detail_Infobox = 2132083618;
	public static int TextAppearance_Detail_Infobox_Heading = 2132083619;
	public static int TextAppearance_Detail_Infobox_Paragraph = 2132083620;
	public static int TextAppearance_Detail_ListItemParagraph = 2132083621;
	public static int TextAppearance_Detail_OrderedListItemIndex = 2132083622;
	public static int TextAppearance_Detail_Paragraph = 2132083623;
	public static int TextAppearance_Detail_Paragraph_Infobox = 2132083624;
	public static int TextAppearance_Detail_Paragraph_SurroundedText = 2132083625;
	public static int TextAppearance_Detail_Quote = 2132083626;
	public static int TextAppearance_Detail_Quote_Body = 2132083627;
	public static int TextAppearance_Detail_Quote_Module = 2132083628;
	public static int TextAppearance_Detail_RelatedTitle = 2132083629;
	public static int TextAppearance_Detail_Signature = 2132083630;
	public static int TextAppearance_ErrorDescription = 2132083631;
	public static int TextAppearance_ErrorTitle = 2132083632;
	public static int TextAppearance_GalleryDescription = 2132083633;
	public static int TextAppearance_GalleryPosition = 2132083634;
	public static int TextAppearance_GalleryTitle = 2132083635;
	public static int TextAppearance_Heading01 = 2132083636;
	public static int TextAppearance_Heading03 = 2132083637;
	public static int TextAppearance_Heading06 = 2132083638;
	public static int TextAppearance_Heading06_Sans = 2132083639;
	public static int TextAppearance_Heading06_Sans_EmptyList = 2132083640;
	public static int TextAppearance_Image = 2132083641;
	/**
	 * Name order and value order part here: TextAppearance_ImageInfo (2132083643) is listed before
	 * TextAppearance_Image_Surrounded (2132083642) because 'I', code 73, sorts before '_', code
	 * 95.
	 */
	public static int TextAppearance_ImageInfo = 2132083643;
	public static int TextAppearance_Image_Surrounded = 2132083642;
	public static int TextAppearance_Kicker = 2132083644;
	/**
	 * The three KickerTitle names take 2132083648 to 2132083650, above the Kicker_ names listed
	 * below them, which hold 2132083645 to 2132083647.
	 */
	public static int TextAppearance_KickerTitle = 2132083648;
	public static int TextAppearance_KickerTitle_Dark = 2132083649;
	public static int TextAppearance_KickerTitle_Lifestyle = 2132083650;
	public static int TextAppearance_Kicker_Detail = 2132083645;
	public static int TextAppearance_Kicker_List = 2132083646;
	public static int TextAppearance_Kicker_List_Region = 2132083647;
	public static int TextAppearance_Label01 = 2132083651;
	public static int TextAppearance_Label01_Cap = 2132083652;
	public static int TextAppearance_Lead = 2132083653;
	/**
	 * Lead01 and Lead02 are listed right after Lead yet hold 2132083659 and 2132083660, above
	 * every Lead_ value from 2132083654 to 2132083658.
	 */
	public static int TextAppearance_Lead01 = 2132083659;
	public static int TextAppearance_Lead02 = 2132083660;
	public static int TextAppearance_Lead_Detail = 2132083654;
	public static int TextAppearance_Lead_Lifestyle = 2132083655;
	/**
	 * Within the Lead_Lifestyle names the order flips as well: Lead_LifestyleBig is listed before
	 * Lead_Lifestyle_Dark but holds 2132083657 against 2132083656.
	 */
	public static int TextAppearance_Lead_LifestyleBig = 2132083657;
	public static int TextAppearance_Lead_Lifestyle_Dark = 2132083656;
	public static int TextAppearance_Lead_Search = 2132083658;
	public static int TextAppearance_ListHeader = 2132083661;
	public static int TextAppearance_ListHeader_Media = 2132083662;
	public static int TextAppearance_ListHeader_Media_Dark = 2132083663;
	/**
	 * Values jump from 2132083663 to 2132083717, a gap of 54, before the TextAppearance_Menu
	 * names.
	 */
	public static int TextAppearance_Menu = 2132083717;
	public static int TextAppearance_Menu_SecondText = 2132083718;
	public static int TextAppearance_Menu_Settings = 2132083719;
	public static int TextAppearance_Menu_Settings_LoginText = 2132083720;
	public static int TextAppearance_Menu_Span = 2132083721;
	public static int TextAppearance_Menu_Span_Abonne = 2132083722;
	public static int TextAppearance_Menu_TextForItemWithIcon = 2132083723;
	public static int TextAppearance_MultimediaDate = 2132083724;
	public static int TextAppearance_MultimediaDate_OneColumn = 2132083725;
	public static int TextAppearance_MultimediaDate_Search = 2132083726;
	public static int TextAppearance_MultimediaDate_TwoColumns = 2132083727;
	public static int TextAppearance_Paid_Detail = 2132083728;
	/**
	 * The seven Podcast names run from 2132083729 to 2132083735 in listed order.
	 */
	public static int TextAppearance_Podcast = 2132083729;
	public static int TextAppearance_Podcast_Button = 2132083730;
	public static int TextAppearance_Podcast_Button_Duration = 2132083731;
	public static int TextAppearance_Podcast_Button_Title = 2132083732;
	public static int TextAppearance_Podcast_Series = 2132083733;
	public static int TextAppearance_Podcast_ShowMore = 2132083734;
	public static int TextAppearance_Podcast_Title = 2132083735;
	public static int TextAppearance_RelatedTitle = 2132083736;
	public static int TextAppearance_SearchResults = 2132083737;
	public static int TextAppearance_Tab = 2132083738;
	public static int TextAppearance_Time = 2132083739;
	public static int TextAppearance_Title = 2132083740;
	/**
	 * TitleCard holds 2132083749, the second-highest TextAppearance_ value, though it is listed
	 * second among the Title names; the Title_ names fill 2132083741 to 2132083748.
	 */
	public static int TextAppearance_TitleCard = 2132083749;
	public static int TextAppearance_Title_Detail = 2132083741;
	public static int TextAppearance_Title_Lifestyle = 2132083742;
	public static int TextAppearance_Title_LifestyleBig = 2132083745;
	public static int TextAppearance_Title_LifestyleXXL = 2132083746;
	public static int TextAppearance_Title_Lifestyle_Dark = 2132083743;
	public static int TextAppearance_Title_Lifestyle_Multimedia = 2132083744;
	public static int TextAppearance_Title_TwoColumns = 2132083747;
	public static int TextAppearance_Title_VideoKicker = 2132083748;
	public static int TextAppearance_VideoButton = 2132083750;
	/**
	 * Toolbar starts a new run at 2132084076, a jump of 326 from 2132083750; Toolbar_Dark, listed
	 * last, holds 2132084077 right after it, while ToolbarButton holds 2132084078.
	 */
	public static int Toolbar = 2132084076;
	public static int ToolbarButton = 2132084078;
	public static int ToolbarButton_Subscribe = 2132084079;
	public static int ToolbarTitle = 2132084082;
	public static int ToolbarTitle_Dark = 2132084083;
	public static int Toolbar_Dark = 2132084077;
	/**
	 * This is the largest value, 2132084087; 2132084080, 2132084081 and 2132084084 to 2132084086
	 * go unused between the Toolbar names and it.
	 */
	public static int WebViewContainer = 2132084087;
}
