/*
 * Holds the display strings for the app's screens, read by Gson from one JSON object whose keys
 * are the numbers "0" to "221" written as strings, with no field for "142". Each private field
 * takes its value through its @SerializedName key. The class has no setters, so inside it only
 * deserialization sets the fields, and the public getters are its whole read path. Most getters
 * return the stored string as it is, which is null when the key was absent. The rest pass it
 * through MultiLanguageHelper.getFormatText first, and two of those return an empty string instead
 * when the field is null.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.helper.MultiLanguageHelper;

import com.google.gson.annotations.SerializedName;

// 说明显示文字配置
public class TextSiteConfigResp {
    /**
     * Keys "0" to "9" fill this group of ten, ending with conToolAll under "9"; their getters,
     * from getConToolMarket on, return the raw values with no formatting. The wire name is the
     * number, not the field name, so renaming a field is invisible to the server, but changing a
     * number moves that string to another slot.
     */
    @SerializedName("0")
    private String conToolMarket;
    @SerializedName("1")
    private String conToolHospital;
    @SerializedName("2")
    private String conToolBusStation;
    @SerializedName("3")
    private String conToolBookStore;
    @SerializedName("4")
    private String conToolGym;
    @SerializedName("5")
    private String conToolServiceHall;
    @SerializedName("6")
    private String conToolGasStation;
    @SerializedName("7")
    private String conToolPoliceStation;
    @SerializedName("8")
    private String conToolPark;
    @SerializedName("9")
    private String conToolAll;

    /**
     * Keys "10" to "12" form a group of three tab labels; each getter returns the raw string, or
     * null if the payload lacked the key.
     */
    @SerializedName("10")
    private String tabEstateRecommend;
    @SerializedName("11")
    private String tabEstateResold;
    @SerializedName("12")
    private String tabEstateRent;

    /**
     * Keys "13" to "16" end the tab group; from "17" on, the field names take the text prefix. The
     * numbering runs on without a break across that change.
     */
    @SerializedName("13")
    private String tabEnterpriseRecruit;
    @SerializedName("14")
    private String tabShortRecruit;
    @SerializedName("15")
    private String tabShortApply;
    @SerializedName("16")
    private String tabNewestResume;
    @SerializedName("17")
    private String textNoData;
    @SerializedName("18")
    private String textViewMore;
    @SerializedName("19")
    private String textLifeInfo;
    /**
     * Keys "20" and "21" are the first fields whose getters call MultiLanguageHelper.getFormatText
     * rather than returning the value directly. Given {"20":"X"}, the field holds "X" and
     * getTextInfoCommentNum returns getFormatText("X").
     */
    @SerializedName("20")
    private String textInfoCommentNum;
    @SerializedName("21")
    private String textInfoPublishTime;
    @SerializedName("22")
    private String textConTool;
    @SerializedName("23")
    private String textCityResold;
    @SerializedName("24")
    private String textYellowBook;
    @SerializedName("25")
    private String textRecommendEstate;
    @SerializedName("26")
    private String textEstatePriceUnit;
    /**
     * Key "27" is formatted on read, while its neighbours "26" and "28" are returned raw. Moving a
     * string between these slots changes whether it goes through the helper.
     */
    @SerializedName("27")
    private String textEstateSize;
    @SerializedName("28")
    private String textPhone;
    @SerializedName("29")
    private String textFullView;
    @SerializedName("30")
    private String textSandTable;
    @SerializedName("31")
    private String textForSale;
    @SerializedName("32")
    private String textOnSale;
    @SerializedName("33")
    private String textOutOfSale;
    @SerializedName("34")
    private String textEndSale;
    @SerializedName("35")
    private String textResoldHouse;
    @SerializedName("36")
    private String textRentHouse;
    @SerializedName("37")
    private String textNewHouse;
    /**
     * Keys "88" to "91" map to fields without the text prefix. The key numbers still run on in
     * sequence, so the prefix has no effect on the wire.
     */
    @SerializedName("38")
    private String textHouseInfo;
    @SerializedName("39")
    private String textManager;
    @SerializedName("40")
    private String textHouseMap;
    /**
     * All four of keys "41" to "44" are read through getFormatText in their getters. This makes
     * them the longest unbroken formatted run in the class.
     */
    @SerializedName("41")
    private String textEstateTotalPrice;
    @SerializedName("42")
    private String textEstateAvgPrice;
    @SerializedName("43")
    private String textMonthRental;
    @SerializedName("44")
    private String textRentSize;
    /**
     * Key "45" returns to the plain pattern; getTextRecruitApply hands back the stored reference
     * untouched.
     */
    @SerializedName("45")
    private String textRecruitApply;
    @SerializedName("46")
    private String textJobHunting;
    @SerializedName("47")
    private String textPeopleHunting;
    @SerializedName("48")
    private String textTop;
    @SerializedName("49")
    private String textHurry;
    /**
     * Keys "50" to "52" go through getFormatText. The field textExcpectLocation keeps its spelling
     * in both the field and its getter, so code looking it up must use that exact name.
     */
    @SerializedName("50")
    private String textAge;
    @SerializedName("51")
    private String textExpectPosition;
    @SerializedName("52")
    private String textExcpectLocation;
    @SerializedName("53")
    private String textNewestEnterprise;
    @SerializedName("54")
    private String textCareerNews;
    /**
     * Key "55" is formatted on read; the neighbouring keys "53", "54" and "56" are plain.
     */
    @SerializedName("55")
    private String textReruitPositionNum;
    @SerializedName("56")
    private String textRecommendBusiness;
    @SerializedName("57")
    private String textVideo;
    @SerializedName("58")
    private String textSearch;
    @SerializedName("59")
    private String textSearchHint;
    @SerializedName("60")
    private String textHistorySearch;
    @SerializedName("61")
    private String textHotSearch;
    @SerializedName("62")
    private String textDating;
    @SerializedName("63")
    private String textNearbyDynamic;
    @SerializedName("64")
    private String textDatingAds;
    @SerializedName("65")
    private String textFlashSale;
    @SerializedName("66")
    private String textJobRecruit;
    @SerializedName("67")
    private String textLookForJob;
    @SerializedName("68")
    private String textMore;
    @SerializedName("69")
    private String textCityAtivity;
    /**
     * Key "70" is the only formatted field among "62" to "76". Every other getter in that range
     * returns its value raw.
     */
    @SerializedName("70")
    private String textSignNum;
    @SerializedName("71")
    private String textRentHouseRes;
    @SerializedName("72")
    private String textRentHouseResAds;
    @SerializedName("73")
    private String textViewMoreHouseRes;
    @SerializedName("74")
    private String textClassifiedInfo;
    @SerializedName("75")
    private String textClassifiedInfoAds;
    @SerializedName("76")
    private String textViewMoreInfo;
    /**
     * Key "77" is formatted, and key "78" right after it is plain. Both getters sit next to each
     * other at the matching place in the getter list.
     */
    @SerializedName("77")
    private String textItemPrice;
    @SerializedName("78")
    private String textPriceNegotiate;
    /**
     * Key "79" is formatted on read, like "77". Key "80" after it returns to raw.
     */
    @SerializedName("79")
    private String textImgNum;
    @SerializedName("80")
    private String textRecommendBusinessAds;
    @SerializedName("81")
    private String textViewMoreBusiness;
    @SerializedName("82")
    private String textJobApplyRecruit;
    @SerializedName("83")
    private String textJobApplyRecruitAds;
    @SerializedName("84")
    private String textViewMoreJobs;
    @SerializedName("85")
    private String textDelivered;
    /**
     * Key "86" is formatted, and "87" after it is plain. These two are the last fields before the
     * group without the text prefix.
     */
    @SerializedName("86")
    private String textFlashSaleHourField;
    @SerializedName("87")
    private String textForFree;
    @SerializedName("88")
    private String skip;
    /**
     * Key "89" is read through getFormatText despite lacking the text prefix. This shows that the
     * prefix does not decide which getters format.
     */
    @SerializedName("89")
    private String newestVersion;
    @SerializedName("90")
    private String initHint;
    @SerializedName("91")
    private String networkErrorHint;
    @SerializedName("92")
    private String textChooseAlbumStyle;
    @SerializedName("93")
    private String textAlbum;
    @SerializedName("94")
    private String textCapture;
    @SerializedName("95")
    private String textFile;
    @SerializedName("96")
    private String textSelectCity;
    @SerializedName("97")
    private String textTypeSearchCity;
    @SerializedName("98")
    private String textCurrentLocCity;
    /**
     * Key "99" is the last two-digit key. From "100" on, the numbering goes on in the same
     * one-step sequence.
     */
    @SerializedName("99")
    private String textLocRetry;
    @SerializedName("100")
    private String textInLocate;
    @SerializedName("101")
    private String textRecordTimeTooShort;
    @SerializedName("102")
    private String textLoginFirstHint;
    @SerializedName("103")
    private String textChooseCategoryHint;
    @SerializedName("104")
    private String textChooseAddressHint;
    @SerializedName("105")
    private String textChooseCityHint;
    @SerializedName("106")
    private String textFillInTitle;
    @SerializedName("107")
    private String textFillInPostContent;
    @SerializedName("108")
    private String textInUploadVideo;
    @SerializedName("109")
    private String textUploadFailed;
    @SerializedName("110")
    private String textInParse;
    @SerializedName("111")
    private String textParseFailed;
    @SerializedName("112")
    private String textInUploadPic;
    @SerializedName("113")
    private String textInUploadVoice;
    @SerializedName("114")
    private String textDataException;
    @SerializedName("115")
    private String textInLocateHint;
    @SerializedName("116")
    private String textDownloadMapHint;
    /**
     * Key "117" is the only formatted field between "92" and "160". Every other getter there
     * returns its raw value.
     */
    @SerializedName("117")
    private String textNaviSomeWhere;
    @SerializedName("118")
    private String textWriteATitle;
    @SerializedName("119")
    private String textPublish;
    @SerializedName("120")
    private String textSaveToAlbum;
    @SerializedName("121")
    private String textFilter;
    @SerializedName("122")
    private String textQuiteSlow;
    @SerializedName("123")
    private String textSlow;
    @SerializedName("124")
    private String textNormal;
    @SerializedName("125")
    private String textFast;
    @SerializedName("126")
    private String textQuiteFast;
    @SerializedName("127")
    private String textPleaseWait;
    @SerializedName("128")
    private String textAllPics;
    @SerializedName("129")
    private String textUpgradeVIPHint;
    @SerializedName("130")
    private String textTapAndSpeak;
    @SerializedName("131")
    private String textTypeSomething;
    @SerializedName("132")
    private String textImage;
    @SerializedName("133")
    private String textLikeOperateHint;
    @SerializedName("134")
    private String textOnTheDirectionalStealth;
    @SerializedName("135")
    private String textRefuseToOpenDynamic;
    @SerializedName("136")
    private String textRefuseToOpemAlbum;
    @SerializedName("137")
    private String textPublishPost;
    @SerializedName("138")
    private String textPost;
    @SerializedName("139")
    private String textPostTitleHint;
    @SerializedName("140")
    private String textPostContentHint;
    /**
     * After key "141", the next field takes "143". A value the server sends under "142" therefore
     * has no field, and Gson's reflective reader drops it rather than storing it anywhere.
     */
    @SerializedName("141")
    private String textSelectAddress;
    /**
     * Key "143" starts the run after the gap. Every later field keeps its own number, so the gap
     * does not shift any mapping.
     */
    @SerializedName("143")
    private String textBack;
    @SerializedName("144")
    private String textOnlineVideoAddress;
    @SerializedName("145")
    private String textPasteVideoUrl;
    @SerializedName("146")
    private String textUpload;
    @SerializedName("147")
    private String textCancel;
    @SerializedName("148")
    private String textConfirm;
    @SerializedName("149")
    private String textFillInBounty;
    @SerializedName("150")
    private String textPleaseFillIn;
    @SerializedName("151")
    private String textBountyAnswerHint;
    @SerializedName("152")
    private String textRecordAgaign;
    @SerializedName("153")
    private String textFinish;
    @SerializedName("154")
    private String textTap;
    @SerializedName("155")
    private String textRecord;
    @SerializedName("156")
    private String textTapAndStartRecord;
    @SerializedName("157")
    private String textClickAndStartRecord;
    @SerializedName("158")
    private String textSearchAround;
    @SerializedName("159")
    private String textPostCategory;
    @SerializedName("160")
    private String textTypeTitle;
    /**
     * Key "161" is read through getFormatText; the keys around it, "158" to "166", are plain.
     */
    @SerializedName("161")
    private String textFinishPicNum;
    @SerializedName("162")
    private String textNoLocation;
    @SerializedName("163")
    private String textChooseVideo;
    @SerializedName("164")
    private String textPostSuccess;
    @SerializedName("165")
    private String textVideoTooLarge;
    @SerializedName("166")
    private String textVideoPathNoEmpty;
    /**
     * Keys "167" to "170" are the last fields whose getters call getFormatText without a null
     * guard. A missing key leaves the field null, and that null is what reaches the helper.
     */
    @SerializedName("167")
    private String textInLiveDuration;
    @SerializedName("168")
    private String textOnLineNum;
    @SerializedName("169")
    private String textViewNum;
    @SerializedName("170")
    private String textLiveTimeExpired;
    @SerializedName("171")
    private String textLiveExitHint;
    @SerializedName("172")
    private String textSaySomething;
    @SerializedName("173")
    private String textHot;
    @SerializedName("174")
    private String textImgOriginal;
    /**
     * Keys "175" to "182" are eight fields named as they stand, from textChiHuang to textNongLie.
     * Each has a plain getter near the end of the getter list, in the same key order.
     */
    @SerializedName("175")
    private String textChiHuang;
    @SerializedName("176")
    private String textFenTao;
    @SerializedName("177")
    private String textHaiLan;
    @SerializedName("178")
    private String textHongRun;
    @SerializedName("179")
    private String textHuiBai;
    @SerializedName("180")
    private String textJingDian;
    @SerializedName("181")
    private String textMaiCha;
    @SerializedName("182")
    private String textNongLie;
    /**
     * Keys "183" to "185" are three plain fields with plain getters, each returning null when its
     * key is missing.
     */
    @SerializedName("183")
    private String textBaiduMap;
    @SerializedName("184")
    private String textGaodeMap;
    @SerializedName("185")
    private String textGoogleMap;
    @SerializedName("186")
    private String textCheckAndUpdate;
    @SerializedName("187")
    private String textInDownload;
    /**
     * Keys "188" to "195" hold the permission texts. A further permission string,
     * textWriteStoragePermission, sits apart under "219", and its getter is in the last three at
     * the end of the class.
     */
    @SerializedName("188")
    private String textRequestPermission;
    @SerializedName("189")
    private String textGoSetting;
    @SerializedName("190")
    private String textRecordPermisson;
    @SerializedName("191")
    private String textLocationPermission;
    @SerializedName("192")
    private String textCallPhonePermission;
    @SerializedName("193")
    private String textRecordAndCameraPermission;
    @SerializedName("194")
    private String textCameraPermission;
    @SerializedName("195")
    private String textSendMsgPermission;

    /**
     * Keys "196" to "221" are spaced apart by blank lines. Their getters are declared first in the
     * class, at the top of the getter list, before the "0" key group.
     */
    @SerializedName("196")
    private String textFindCommunity;

    @SerializedName("197")
    private String textEstateNews;

    @SerializedName("198")
    private String textMortgageCalculation;

    @SerializedName("199")
    private String textCustomerPhone;

    @SerializedName("200")
    private String textBuySellRentRental;

    @SerializedName("201")
    private String textFindManager;

    @SerializedName("202")
    private String textSaveTimeAndConvenient;

    @SerializedName("203")
    private String textViewAllManager;

    @SerializedName("204")
    private String textDelegateDirectly;

    @SerializedName("205")
    private String textHouseActivity;

    @SerializedName("206")
    private String textSign;

    @SerializedName("207")
    private String textSpecialEstate;

    @SerializedName("208")
    private String textIntermediaryStore;

    @SerializedName("209")
    private String textEnterStore;

    @SerializedName("210")
    private String textRent;

    @SerializedName("211")
    private String textSell;

    @SerializedName("212")
    private String textTeam;

    @SerializedName("213")
    private String textDeal;

    @SerializedName("214")
    private String textEstateMarketNews;

    /**
     * Key "215" is one of two fields whose getter checks for null before formatting.
     */
    @SerializedName("215")
    private String textAveragePriceUnitEN;

    @SerializedName("216")
    private String textPricePending;

    @SerializedName("217")
    private String textPending;

    /**
     * Key "218" is the other null-guarded field. Its getter returns an empty string when the field
     * is null, while a plain getter would return null.
     */
    @SerializedName("218")
    private String textReadNum;

    /**
     * Keys "219" to "221" are the last fields. Their getters are declared at the very end of the
     * class, after the permission getters, and not in the block with "196" to "218".
     */
    @SerializedName("219")
    private String textWriteStoragePermission;

    @SerializedName("220")
    private String textHasSaveImageToAlbum;

    @SerializedName("221")
    private String textSaveImage;

    /**
     * The getter list starts with key "196" and runs to "218", then goes back to key "0". The
     * order of getters in the class therefore does not follow key order; look fields up by name.
     */
    public String getTextFindCommunity() {
        return textFindCommunity;
    }

    public String getTextEstateNews() {
        return textEstateNews;
    }

    public String getTextMortgageCalculation() {
        return textMortgageCalculation;
    }

    public String getTextCustomerPhone() {
        return textCustomerPhone;
    }

    public String getTextBuySellRentRental() {
        return textBuySellRentRental;
    }

    public String getTextFindManager() {
        return textFindManager;
    }

    public String getTextSaveTimeAndConvenient() {
        return textSaveTimeAndConvenient;
    }

    public String getTextViewAllManager() {
        return textViewAllManager;
    }

    public String getTextDelegateDirectly() {
        return textDelegateDirectly;
    }

    public String getTextHouseActivity() {
        return textHouseActivity;
    }

    public String getTextSign() {
        return textSign;
    }

    public String getTextSpecialEstate() {
        return textSpecialEstate;
    }

    public String getTextIntermediaryStore() {
        return textIntermediaryStore;
    }

    public String getTextEnterStore() {
        return textEnterStore;
    }

    public String getTextRent() {
        return textRent;
    }

    public String getTextSell() {
        return textSell;
    }

    public String getTextTeam() {
        return textTeam;
    }

    public String getTextDeal() {
        return textDeal;
    }

    public String getTextEstateMarketNews() {
        return textEstateMarketNews;
    }

    /**
     * Returns "" without calling the helper when key "215" was absent or null in the JSON.
     * Otherwise it returns getFormatText of the stored string. For {"215":"U"}, the result is
     * getFormatText("U"); for a payload without "215", it is "".
     */
    public String getTextAveragePriceUnitEN() {
        return textAveragePriceUnitEN == null ? "" : MultiLanguageHelper.getFormatText(textAveragePriceUnitEN);
    }

    public String getTextPricePending() {
        return textPricePending;
    }

    public String getTextPending() {
        return textPending;
    }

    /**
     * Uses the same guard as getTextAveragePriceUnitEN. A null field gives "", and any stored
     * string, even an empty one, goes through getFormatText.
     */
    public String getTextReadNum() {
        return textReadNum == null ? "" : MultiLanguageHelper.getFormatText(textReadNum);
    }

    /**
     * From here to the tab getters, each returns the raw field. A key missing from the payload
     * shows up as null to the caller, not as an empty string.
     */
    public String getConToolMarket() {
        return conToolMarket;
    }

    public String getConToolHospital() {
        return conToolHospital;
    }

    public String getConToolBusStation() {
        return conToolBusStation;
    }

    public String getConToolBookStore() {
        return conToolBookStore;
    }

    public String getConToolGym() {
        return conToolGym;
    }

    public String getConToolServiceHall() {
        return conToolServiceHall;
    }

    public String getConToolGasStation() {
        return conToolGasStation;
    }

    public String getConToolPoliceStation() {
        return conToolPoliceStation;
    }

    public String getConToolPark() {
        return conToolPark;
    }

    public String getConToolAll() {
        return conToolAll;
    }

    public String getTabEstateRecommend() {
        return tabEstateRecommend;
    }

    public String getTabEstateResold() {
        return tabEstateResold;
    }

    public String getTabEstateRent() {
        return tabEstateRent;
    }

    public String getTabEnterpriseRecruit() {
        return tabEnterpriseRecruit;
    }

    public String getTabShortRecruit() {
        return tabShortRecruit;
    }

    public String getTabShortApply() {
        return tabShortApply;
    }

    public String getTabNewestResume() {
        return tabNewestResume;
    }

    /**
     * Keys "17" to "19" come back unformatted. A caller that needs an empty string in place of a
     * missing key has to check for null itself.
     */
    public String getTextNoData() {
        return textNoData;
    }

    public String getTextViewMore() {
        return textViewMore;
    }

    public String getTextLifeInfo() {
        return textLifeInfo;
    }

    /**
     * Passes the field to MultiLanguageHelper.getFormatText with no null check in this class, so a
     * missing "20" reaches the helper as null. Only the getters for "215" and "218" guard against
     * that.
     */
    public String getTextInfoCommentNum() {
        return MultiLanguageHelper.getFormatText(textInfoCommentNum);
    }

    /**
     * Works like getTextInfoCommentNum, but for key "21". Each call runs the helper again and
     * caches nothing, so a change in the helper's output shows up on the next call.
     */
    public String getTextInfoPublishTime() {
        return MultiLanguageHelper.getFormatText(textInfoPublishTime);
    }

    public String getTextConTool() {
        return textConTool;
    }

    public String getTextCityResold() {
        return textCityResold;
    }

    public String getTextYellowBook() {
        return textYellowBook;
    }

    public String getTextRecommendEstate() {
        return textRecommendEstate;
    }

    public String getTextEstatePriceUnit() {
        return textEstatePriceUnit;
    }

    /**
     * Formats key "27" on every call. Its neighbouring getters for "26" and "28" return their
     * fields directly.
     */
    public String getTextEstateSize() {
        return MultiLanguageHelper.getFormatText(textEstateSize);
    }

    public String getTextPhone() {
        return textPhone;
    }

    public String getTextFullView() {
        return textFullView;
    }

    public String getTextSandTable() {
        return textSandTable;
    }

    public String getTextForSale() {
        return textForSale;
    }

    public String getTextOnSale() {
        return textOnSale;
    }

    public String getTextOutOfSale() {
        return textOutOfSale;
    }

    public String getTextEndSale() {
        return textEndSale;
    }

    public String getTextResoldHouse() {
        return textResoldHouse;
    }

    public String getTextRentHouse() {
        return textRentHouse;
    }

    public String getTextNewHouse() {
        return textNewHouse;
    }

    public String getTextHouseInfo() {
        return textHouseInfo;
    }

    public String getTextManager() {
        return textManager;
    }

    public String getTextHouseMap() {
        return textHouseMap;
    }

    /**
     * This and the next three getters, for keys "41" to "44", all run their field through
     * getFormatText with no null guard.
     */
    public String getTextEstateTotalPrice() {
        return MultiLanguageHelper.getFormatText(textEstateTotalPrice);
    }

    public String getTextEstateAvgPrice() {
        return MultiLanguageHelper.getFormatText(textEstateAvgPrice);
    }

    public String getTextMonthRental() {
        return MultiLanguageHelper.getFormatText(textMonthRental);
    }

    public String getTextRentSize() {
        return MultiLanguageHelper.getFormatText(textRentSize);
    }

    public String getTextRecruitApply() {
        return textRecruitApply;
    }

    public String getTextJobHunting() {
        return textJobHunting;
    }

    public String getTextPeopleHunting() {
        return textPeopleHunting;
    }

    public String getTextTop() {
        return textTop;
    }

    public String getTextHurry() {
        return textHurry;
    }

    /**
     * Keys "50", "51" and "52" take the formatted path, one getter each, in key order.
     */
    public String getTextAge() {
        return MultiLanguageHelper.getFormatText(textAge);
    }

    public String getTextExpectPosition() {
        return MultiLanguageHelper.getFormatText(textExpectPosition);
    }

    public String getTextExcpectLocation() {
        return MultiLanguageHelper.getFormatText(textExcpectLocation);
    }

    public String getTextNewestEnterprise() {
        return textNewestEnterprise;
    }

    public String getTextCareerNews() {
        return textCareerNews;
    }

    /**
     * Formats key "55". The result comes from the helper, not from the stored reference, so it can
     * differ from the raw payload text.
     */
    public String getTextReruitPositionNum() {
        return MultiLanguageHelper.getFormatText(textReruitPositionNum);
    }

    public String getTextRecommendBusiness() {
        return textRecommendBusiness;
    }

    public String getTextVideo() {
        return textVideo;
    }

    public String getTextSearch() {
        return textSearch;
    }

    public String getTextSearchHint() {
        return textSearchHint;
    }

    public String getTextHistorySearch() {
        return textHistorySearch;
    }

    public String getTextHotSearch() {
        return textHotSearch;
    }

    public String getTextDating() {
        return textDating;
    }

    public String getTextNearbyDynamic() {
        return textNearbyDynamic;
    }

    public String getTextDatingAds() {
        return textDatingAds;
    }

    public String getTextFlashSale() {
        return textFlashSale;
    }

    public String getTextJobRecruit() {
        return textJobRecruit;
    }

    public String getTextLookForJob() {
        return textLookForJob;
    }

    public String getTextMore() {
        return textMore;
    }

    public String getTextCityAtivity() {
        return textCityAtivity;
    }

    /**
     * Formats key "70", the single formatted entry among the getters for "62" to "76".
     */
    public String getTextSignNum() {
        return MultiLanguageHelper.getFormatText(textSignNum);
    }

    public String getTextRentHouseRes() {
        return textRentHouseRes;
    }

    public String getTextRentHouseResAds() {
        return textRentHouseResAds;
    }

    public String getTextViewMoreHouseRes() {
        return textViewMoreHouseRes;
    }

    public String getTextClassifiedInfo() {
        return textClassifiedInfo;
    }

    public String getTextClassifiedInfoAds() {
        return textClassifiedInfoAds;
    }

    public String getTextViewMoreInfo() {
        return textViewMoreInfo;
    }

    /**
     * Formats key "77", while getTextPriceNegotiate just below returns key "78" untouched.
     */
    public String getTextItemPrice() {
        return MultiLanguageHelper.getFormatText(textItemPrice);
    }

    public String getTextPriceNegotiate() {
        return textPriceNegotiate;
    }

    /**
     * Formats key "79" with the same unguarded call as the other formatted getters.
     */
    public String getTextImgNum() {
        return MultiLanguageHelper.getFormatText(textImgNum);
    }

    public String getTextRecommendBusinessAds() {
        return textRecommendBusinessAds;
    }

    public String getTextViewMoreBusiness() {
        return textViewMoreBusiness;
    }

    public String getTextJobApplyRecruit() {
        return textJobApplyRecruit;
    }

    public String getTextJobApplyRecruitAds() {
        return textJobApplyRecruitAds;
    }

    public String getTextViewMoreJobs() {
        return textViewMoreJobs;
    }

    public String getTextDelivered() {
        return textDelivered;
    }

    /**
     * Formats key "86". The getters for "87" and "88" that follow return raw values.
     */
    public String getTextFlashSaleHourField() {
        return MultiLanguageHelper.getFormatText(textFlashSaleHourField);
    }

    public String getTextForFree() {
        return textForFree;
    }

    /**
     * Returns key "88" as stored. This is the first of four fields without the text prefix.
     */
    public String getSkip() {
        return skip;
    }

    /**
     * Formats key "89", the only field without the text prefix whose getter calls getFormatText.
     */
    public String getNewestVersion() {
        return MultiLanguageHelper.getFormatText(newestVersion);
    }

    public String getInitHint() {
        return initHint;
    }

    public String getNetworkErrorHint() {
        return networkErrorHint;
    }

    public String getTextChooseAlbumStyle() {
        return textChooseAlbumStyle;
    }

    public String getTextAlbum() {
        return textAlbum;
    }

    public String getTextCapture() {
        return textCapture;
    }

    public String getTextFile() {
        return textFile;
    }

    public String getTextSelectCity() {
        return textSelectCity;
    }

    public String getTextTypeSearchCity() {
        return textTypeSearchCity;
    }

    public String getTextCurrentLocCity() {
        return textCurrentLocCity;
    }

    public String getTextLocRetry() {
        return textLocRetry;
    }

    public String getTextInLocate() {
        return textInLocate;
    }

    public String getTextRecordTimeTooShort() {
        return textRecordTimeTooShort;
    }

    public String getTextLoginFirstHint() {
        return textLoginFirstHint;
    }

    public String getTextChooseCategoryHint() {
        return textChooseCategoryHint;
    }

    public String getTextChooseAddressHint() {
        return textChooseAddressHint;
    }

    public String getTextChooseCityHint() {
        return textChooseCityHint;
    }

    public String getTextFillInTitle() {
        return textFillInTitle;
    }

    public String getTextFillInPostContent() {
        return textFillInPostContent;
    }

    public String getTextInUploadVideo() {
        return textInUploadVideo;
    }

    public String getTextUploadFailed() {
        return textUploadFailed;
    }

    public String getTextInParse() {
        return textInParse;
    }

    public String getTextParseFailed() {
        return textParseFailed;
    }

    public String getTextInUploadPic() {
        return textInUploadPic;
    }

    public String getTextInUploadVoice() {
        return textInUploadVoice;
    }

    public String getTextDataException() {
        return textDataException;
    }

    public String getTextInLocateHint() {
        return textInLocateHint;
    }

    public String getTextDownloadMapHint() {
        return textDownloadMapHint;
    }

    /**
     * Formats key "117"; every other getter from "92" to "160" returns its raw field.
     */
    public String getTextNaviSomeWhere() {
        return MultiLanguageHelper.getFormatText(textNaviSomeWhere);
    }

    public String getTextWriteATitle() {
        return textWriteATitle;
    }

    public String getTextPublish() {
        return textPublish;
    }

    public String getTextSaveToAlbum() {
        return textSaveToAlbum;
    }

    public String getTextFilter() {
        return textFilter;
    }

    public String getTextQuiteSlow() {
        return textQuiteSlow;
    }

    public String getTextSlow() {
        return textSlow;
    }

    public String getTextNormal() {
        return textNormal;
    }

    public String getTextFast() {
        return textFast;
    }

    public String getTextQuiteFast() {
        return textQuiteFast;
    }

    public String getTextPleaseWait() {
        return textPleaseWait;
    }

    public String getTextAllPics() {
        return textAllPics;
    }

    public String getTextUpgradeVIPHint() {
        return textUpgradeVIPHint;
    }

    public String getTextTapAndSpeak() {
        return textTapAndSpeak;
    }

    public String getTextTypeSomething() {
        return textTypeSomething;
    }

    public String getTextImage() {
        return textImage;
    }

    public String getTextLikeOperateHint() {
        return textLikeOperateHint;
    }

    public String getTextOnTheDirectionalStealth() {
        return textOnTheDirectionalStealth;
    }

    public String getTextRefuseToOpenDynamic() {
        return textRefuseToOpenDynamic;
    }

    public String getTextRefuseToOpemAlbum() {
        return textRefuseToOpemAlbum;
    }

    public String getTextPublishPost() {
        return textPublishPost;
    }

    public String getTextPost() {
        return textPost;
    }

    public String getTextPostTitleHint() {
        return textPostTitleHint;
    }

    public String getTextPostContentHint() {
        return textPostContentHint;
    }

    public String getTextSelectAddress() {
        return textSelectAddress;
    }

    /**
     * Returns key "143", the first field after the unmapped "142".
     */
    public String getTextBack() {
        return textBack;
    }

    public String getTextOnlineVideoAddress() {
        return textOnlineVideoAddress;
    }

    public String getTextPasteVideoUrl() {
        return textPasteVideoUrl;
    }

    public String getTextUpload() {
        return textUpload;
    }

    public String getTextCancel() {
        return textCancel;
    }

    public String getTextConfirm() {
        return textConfirm;
    }

    public String getTextFillInBounty() {
        return textFillInBounty;
    }

    public String getTextPleaseFillIn() {
        return textPleaseFillIn;
    }

    public String getTextBountyAnswerHint() {
        return textBountyAnswerHint;
    }

    public String getTextRecordAgaign() {
        return textRecordAgaign;
    }

    public String getTextFinish() {
        return textFinish;
    }

    public String getTextTap() {
        return textTap;
    }

    public String getTextRecord() {
        return textRecord;
    }

    public String getTextTapAndStartRecord() {
        return textTapAndStartRecord;
    }

    public String getTextClickAndStartRecord() {
        return textClickAndStartRecord;
    }

    public String getTextSearchAround() {
        return textSearchAround;
    }

    public String getTextPostCategory() {
        return textPostCategory;
    }

    public String getTextTypeTitle() {
        return textTypeTitle;
    }

    /**
     * Formats key "161". This is the only formatted getter in the posting-screen run from "158" to
     * "166".
     */
    public String getTextFinishPicNum() {
        return MultiLanguageHelper.getFormatText(textFinishPicNum);
    }

    public String getTextNoLocation() {
        return textNoLocation;
    }

    public String getTextChooseVideo() {
        return textChooseVideo;
    }

    public String getTextPostSuccess() {
        return textPostSuccess;
    }

    public String getTextVideoTooLarge() {
        return textVideoTooLarge;
    }

    public String getTextVideoPathNoEmpty() {
        return textVideoPathNoEmpty;
    }

    /**
     * This and the next three getters format keys "167" to "170" in turn. They are the last
     * unguarded calls to getFormatText in the class.
     */
    public String getTextInLiveDuration() {
        return MultiLanguageHelper.getFormatText(textInLiveDuration);
    }

    public String getTextOnLineNum() {
        return MultiLanguageHelper.getFormatText(textOnLineNum);
    }

    public String getTextViewNum() {
        return MultiLanguageHelper.getFormatText(textViewNum);
    }

    public String getTextLiveTimeExpired() {
        return MultiLanguageHelper.getFormatText(textLiveTimeExpired);
    }

    /**
     * Returns key "171" raw, although the four getters just before it format their fields.
     */
    public String getTextLiveExitHint() {
        return textLiveExitHint;
    }

    public String getTextSaySomething() {
        return textSaySomething;
    }

    public String getTextHot() {
        return textHot;
    }

    public String getTextImgOriginal() {
        return textImgOriginal;
    }

    /**
     * Starts the eight plain getters for keys "175" to "182", named exactly as their fields.
     */
    public String getTextChiHuang() {
        return textChiHuang;
    }

    public String getTextFenTao() {
        return textFenTao;
    }

    public String getTextHaiLan() {
        return textHaiLan;
    }

    public String getTextHongRun() {
        return textHongRun;
    }

    public String getTextHuiBai() {
        return textHuiBai;
    }

    public String getTextJingDian() {
        return textJingDian;
    }

    public String getTextMaiCha() {
        return textMaiCha;
    }

    public String getTextNongLie() {
        return textNongLie;
    }

    /**
     * Keys "183" to "185" come back raw, so a caller gets null for any of them the server left
     * out.
     */
    public String getTextBaiduMap() {
        return textBaiduMap;
    }

    public String getTextGaodeMap() {
        return textGaodeMap;
    }

    public String getTextGoogleMap() {
        return textGoogleMap;
    }

    public String getTextCheckAndUpdate() {
        return textCheckAndUpdate;
    }

    public String getTextInDownload() {
        return textInDownload;
    }

    /**
     * From here to getTextSendMsgPermission, the getters return keys "188" to "195" raw, in key
     * order.
     */
    public String getTextRequestPermission() {
        return textRequestPermission;
    }

    public String getTextGoSetting() {
        return textGoSetting;
    }

    public String getTextRecordPermisson() {
        return textRecordPermisson;
    }

    public String getTextLocationPermission() {
        return textLocationPermission;
    }

    public String getTextCallPhonePermission() {
        return textCallPhonePermission;
    }

    public String getTextRecordAndCameraPermission() {
        return textRecordAndCameraPermission;
    }

    public String getTextCameraPermission() {
        return textCameraPermission;
    }

    public String getTextSendMsgPermission() {
        return textSendMsgPermission;
    }

    /**
     * Returns key "219". It is declared here beside the other late keys, not next to the
     * permission getters above it.
     */
    public String getTextWriteStoragePermission() {
        return textWriteStoragePermission;
    }

    public String getTextHasSaveImageToAlbum() {
        return textHasSaveImageToAlbum;
    }

    public String getTextSaveImage() {
        return textSaveImage;
    }
}
