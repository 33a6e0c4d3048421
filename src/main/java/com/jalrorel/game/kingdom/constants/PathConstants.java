/*
 * Defines one flat table of int identifiers, one for each named scene element. Each name carries a
 * short prefix, such as ZB01, ZM01, ZT01, ZG01 or ZX01, followed by a member suffix. Within a
 * prefix most values are whole multiples of 1000: the millions part equals the base of an object,
 * dialog or group constant, and the thousands part numbers the member, as with
 * PATHID_ZB01_objectBalance at 3000000 and PATHID_ZB01_leftPanPoint at 3001000. No code runs here,
 * so there is no call order and the numbers are the only shared state. Values repeat across
 * prefixes and sometimes within one, so a bare value does not tell which prefix it came from.
 */
package com.jalrorel.game.kingdom.constants;

/**
 * Every field of an interface is implicitly public, static and final, so each line below is a
 * compile-time constant. Any class can read it as PathConstants.NAME, or by its bare name if the
 * class implements the interface. Java copies compile-time constant values into the class files
 * that read them. After changing a number here, every class that uses it must be recompiled, or it
 * keeps the old value. Every value fits easily in an int; the largest is 90003000.
 */
public interface PathConstants {

    /**
     * The balance object takes base 3000000, and its two pan points follow at +1000 and +2000.
     * Splitting a value by integer arithmetic shows the layout used across this table: 3002000 /
     * 1000000 gives 3, the block, and (3002000 / 1000) % 1000 gives 2, the member.
     */
    int PATHID_ZB01_objectBalance = 3000000;
    int PATHID_ZB01_leftPanPoint = 3001000;
    int PATHID_ZB01_rightPanPoint = 3002000;

    /**
     * The left pan object owns the 6000000 block. Its two element runs together fill 6002000
     * through 6026000 with no repeated value: ten L1 values, then fifteen L2 values, twenty-five
     * members in all.
     */
    int PATHID_ZB01_objectPanLeft = 6000000;
    /**
     * The L1 values rise by exactly 1000 in the alphabetical order of their suffixes. An L1
     * element's position in this list is therefore (value - 6001000) / 1000; for LOBE, (6007000 -
     * 6001000) / 1000 = 6.
     */
    int PATHID_ZB01_elementL1_AQUAMARINE = 6002000;
    int PATHID_ZB01_elementL1_BATS = 6003000;
    int PATHID_ZB01_elementL1_BONES = 6004000;
    int PATHID_ZB01_elementL1_CLAW = 6005000;
    int PATHID_ZB01_elementL1_LIZARDS = 6006000;
    int PATHID_ZB01_elementL1_LOBE = 6007000;
    int PATHID_ZB01_elementL1_MUSHROOMS = 6008000;
    int PATHID_ZB01_elementL1_PLUMES = 6009000;
    int PATHID_ZB01_elementL1_SULFUR = 6010000;
    int PATHID_ZB01_elementL1_TURTLES = 6011000;
    /**
     * The L2 lines are not declared in value order. Their values rise by 1000 in the alphabetical
     * order of the suffix, so CARROTS, declared first, is 6015000 because APPLE, BREAD and CABBAGE
     * hold 6012000 to 6014000. Walking these names in declaration order does not visit them in
     * numeric order, and no formula turns declaration position into a value.
     */
    int PATHID_ZB01_elementL2_CARROTS = 6015000;
    int PATHID_ZB01_elementL2_APPLE = 6012000;
    int PATHID_ZB01_elementL2_PEACH = 6022000;
    int PATHID_ZB01_elementL2_SALAT = 6024000;
    int PATHID_ZB01_elementL2_FRUIT = 6017000;
    int PATHID_ZB01_elementL2_VINE = 6026000;
    int PATHID_ZB01_elementL2_ONION = 6020000;
    int PATHID_ZB01_elementL2_PEPPER = 6023000;
    int PATHID_ZB01_elementL2_KIWI = 6018000;
    int PATHID_ZB01_elementL2_EGG = 6016000;
    int PATHID_ZB01_elementL2_LEMON = 6019000;
    int PATHID_ZB01_elementL2_CABBAGE = 6014000;
    int PATHID_ZB01_elementL2_TOMATO = 6025000;
    int PATHID_ZB01_elementL2_ORANGE = 6021000;
    int PATHID_ZB01_elementL2_BREAD = 6013000;

    /**
     * The right pan object owns 7000000, and each weight n from 1 to 8 sits at 7000000 + n * 1000;
     * Weight5, for example, is 7005000. Here the number in the name and the thousands part of the
     * value agree.
     */
    int PATHID_ZB01_objectPanRight = 7000000;
    int PATHID_ZB01_Weight1 = 7001000;
    int PATHID_ZB01_Weight2 = 7002000;
    int PATHID_ZB01_Weight3 = 7003000;
    int PATHID_ZB01_Weight4 = 7004000;
    int PATHID_ZB01_Weight5 = 7005000;
    int PATHID_ZB01_Weight6 = 7006000;
    int PATHID_ZB01_Weight7 = 7007000;
    int PATHID_ZB01_Weight8 = 7008000;

    /**
     * The active variants step by 2000 rather than 1000: Weightn_active equals 4010000 + (n - 1) *
     * 2000. So Weight3_active is 4010000 + 4000 = 4014000, and Weight8_active is 4024000. A stride
     * of 1000, as used by the plain weights above, would land between two of these values.
     */
    int PATHID_ZB01_Weight1_active = 4010000;
    int PATHID_ZB01_Weight2_active = 4012000;
    int PATHID_ZB01_Weight3_active = 4014000;
    int PATHID_ZB01_Weight4_active = 4016000;
    int PATHID_ZB01_Weight5_active = 4018000;
    int PATHID_ZB01_Weight6_active = 4020000;
    int PATHID_ZB01_Weight7_active = 4022000;
    int PATHID_ZB01_Weight8_active = 4024000;

    /**
     * The weight tap areas use a stride of 1000 again: TapWeightn is 4026000 + n * 1000, giving
     * 4027000 for weight 1 and 4034000 for weight 8. They share the 4000000 block with the active
     * variants and the hint marks. The three sets are told apart only by their ranges: 4001000 to
     * 4008000, 4010000 to 4024000 and 4027000 to 4034000.
     */
    int PATHID_ZB01_TapWeight1 = 4027000;
    int PATHID_ZB01_TapWeight2 = 4028000;
    int PATHID_ZB01_TapWeight3 = 4029000;
    int PATHID_ZB01_TapWeight4 = 4030000;
    int PATHID_ZB01_TapWeight5 = 4031000;
    int PATHID_ZB01_TapWeight6 = 4032000;
    int PATHID_ZB01_TapWeight7 = 4033000;
    int PATHID_ZB01_TapWeight8 = 4034000;

    /**
     * The tutorial object owns 8000000, and its five text areas run from 8003000 to 8007000, so
     * TextAreaTutorTextn equals 8002000 + n * 1000.
     */
    int PATHID_ZB01_objectTutorial = 8000000;
    int PATHID_ZB01_TextAreaTutorText1 = 8003000;
    int PATHID_ZB01_TextAreaTutorText2 = 8004000;
    int PATHID_ZB01_TextAreaTutorText3 = 8005000;
    int PATHID_ZB01_TextAreaTutorText4 = 8006000;
    int PATHID_ZB01_TextAreaTutorText5 = 8007000;

    /**
     * The hint marks are not in weight order. Sorted by value from 4001000 to 4008000 they run W8,
     * W6, W4, W2, W1, W3, W5, W7, so hintW1 is 4005000 and hintW2 is 4004000. No single offset
     * maps a weight number n onto hintWn. Code that picks the hint for weight n has to go through
     * these names or an explicit table built from them.
     */
    int PATHID_ZB01_hintW1 = 4005000;
    int PATHID_ZB01_hintW2 = 4004000;
    int PATHID_ZB01_hintW3 = 4006000;
    int PATHID_ZB01_hintW4 = 4003000;
    int PATHID_ZB01_hintW5 = 4007000;
    int PATHID_ZB01_hintW6 = 4002000;
    int PATHID_ZB01_hintW7 = 4008000;
    int PATHID_ZB01_hintW8 = 4001000;

    /**
     * The ZB01 query box owns 1000000. Its two buttons sit at +1000 and +2000, its two tap areas
     * at +6000 and +7000, and its four text areas at +8000 to +11000, with TextBig at 1010000 just
     * below the plain text at 1011000. The ZI00, ZW01, ZP01 and ZX01 query boxes reuse exactly
     * these nine values. A value from one of them therefore compares equal to the same-named value
     * of any other.
     */
    int PATHID_ZB01_DialogQuerrybox = 1000000;
    int PATHID_ZB01_QuerryButtonCancel = 1001000;
    int PATHID_ZB01_QuerryButtonOk = 1002000;
    int PATHID_ZB01_TextAreaQuerryText = 1011000;
    int PATHID_ZB01_TextAreaQuerryTextBig = 1010000;
    int PATHID_ZB01_TextAreaQuerryCancel = 1008000;
    int PATHID_ZB01_TextAreaQuerryOk = 1009000;
    int PATHID_ZB01_TapQuerryCancel = 1006000;
    int PATHID_ZB01_TapQuerryOk = 1007000;

    /**
     * The result dialog owns 2000000, with one tap area at 2004000 and eight text areas from
     * 2005000 to 2012000. Each caption sits directly below its value, for example BonusCaption
     * 2005000 and Bonus 2006000. ZI00, ZW01 and ZP01 repeat these values. ZX01 inserts a gold text
     * at 2008000, which shifts its header, links and time texts upward, so its TextAreaResultTime
     * is 2014000 instead of 2012000.
     */
    int PATHID_ZB01_DialogResult = 2000000;
    int PATHID_ZB01_TapResult = 2004000;
    int PATHID_ZB01_TextAreaResultBonusCaption = 2005000;
    int PATHID_ZB01_TextAreaResultBonus = 2006000;
    int PATHID_ZB01_TextAreaResultClick = 2007000;
    int PATHID_ZB01_TextAreaResultHeader = 2008000;
    int PATHID_ZB01_TextAreaResultLinksCaption = 2009000;
    int PATHID_ZB01_TextAreaResultLinks = 2010000;
    int PATHID_ZB01_TextAreaResultTimeCaption = 2011000;
    int PATHID_ZB01_TextAreaResultTime = 2012000;

    /**
     * The ZB01 bar controls live in the 5000000 block: the glow at 5001000, the two hex buttons
     * and the cooldown at 5002000 to 5004000, the taps at 5006000 to 5008000 and the texts at
     * 5009000 to 5013000. The same names under ZI00, ZW01 and ZP01 sit in the 3000000 block with
     * their own offsets. TapHelp alone is 5006000 here, 3007000 under ZI00 and ZW01, and 3006000
     * under ZP01.
     */
    int PATHID_ZB01_HexButtonHint = 5002000;
    int PATHID_ZB01_HexButtonMenu = 5003000;
    int PATHID_ZB01_HintCooldown = 5004000;
    int PATHID_ZB01_ButtonGlowHelp = 5001000;
    int PATHID_ZB01_TapHelp = 5006000;
    int PATHID_ZB01_TapHint = 5007000;
    int PATHID_ZB01_TapMenu = 5008000;
    int PATHID_ZB01_TextAreaHelp = 5010000;
    int PATHID_ZB01_TextAreaHintCount = 5011000;
    int PATHID_ZB01_TextAreaCaption = 5009000;
    int PATHID_ZB01_TextAreaNum = 5012000;
    int PATHID_ZB01_TextAreaTime = 5013000;


    /**
     * ZM01 restarts at 1000000, the same value as the ZB01 and ZI00 query boxes. Its two header
     * texts sit at 1003000 and 1004000, inside that block. The tap named for exiting dialog 1,
     * however, is 2002000, which falls in the 2000000 block of CustomDialog1Bottom. Grouping
     * members by millions therefore places that tap under the bottom object.
     */
    int PATHID_ZM01_CustomDialog1 = 1000000;
    int PATHID_ZM01_TextAreaCustomDlg1Header1 = 1003000;
    int PATHID_ZM01_TextAreaCustomDlg1Header2 = 1004000;
    int PATHID_ZM01_TapCustomDialog1Exit = 2002000;

    /**
     * CustomDialog2 owns 3000000. Its exit and send taps are 3004000 and 3005000, and its three
     * texts follow at 3006000 to 3008000, so every member of dialog 2 lies between 3004000 and
     * 3008000.
     */
    int PATHID_ZM01_CustomDialog1Bottom = 2000000;
    int PATHID_ZM01_CustomDialog2 = 3000000;
    int PATHID_ZM01_TextAreaCustomDlg2Header1 = 3006000;
    int PATHID_ZM01_TextAreaCustomDlg2Header2 = 3007000;
    int PATHID_ZM01_TextAreaCustomDlg2Text = 3008000;
    int PATHID_ZM01_TapCustomDialog2Exit = 3004000;
    int PATHID_ZM01_TapCustomDialog2Send = 3005000;

    /**
     * CustomDialog3 owns 4000000. Its buy and earn buttons are 4004000 and 4005000, and their glow
     * versions sit exactly 2000 higher, at 4006000 and 4007000. Its taps run from exit at 4009000
     * to 4013000. Next, at 4012000, is numerically below Prev, at 4013000, the reverse of their
     * declaration order. Texts run from 4014000 to 4018000.
     */
    int PATHID_ZM01_CustomDialog3 = 4000000;
    int PATHID_ZM01_CustDlgBuyButton = 4004000;
    int PATHID_ZM01_CustDlgEarnButton = 4005000;
    int PATHID_ZM01_CustDlgBuyGlowButton = 4006000;
    int PATHID_ZM01_CustDlgEarnGlowButton = 4007000;
    int PATHID_ZM01_TextAreaCustomDlg3Header1 = 4016000;
    int PATHID_ZM01_TextAreaCustomDlg3Text1 = 4017000;
    int PATHID_ZM01_TextAreaCustomDlg3Text2 = 4018000;
    int PATHID_ZM01_TextAreaCustomDlg3Buy = 4014000;
    int PATHID_ZM01_TextAreaCustomDlg3Earn = 4015000;
    int PATHID_ZM01_TapCustomDialog3Exit = 4009000;
    int PATHID_ZM01_TapCustomDlg3Buy = 4010000;
    int PATHID_ZM01_TapCustomDlg3Earn = 4011000;
    int PATHID_ZM01_TapCustomDlg3Prev = 4013000;
    int PATHID_ZM01_TapCustomDlg3Next = 4012000;

    /**
     * CustomDialog4 owns 5000000, with its exit tap at 5003000 and its header and text at 5004000
     * and 5005000.
     */
    int PATHID_ZM01_CustomDialog4 = 5000000;
    int PATHID_ZM01_TextAreaCustomDlg4Header1 = 5004000;
    int PATHID_ZM01_TextAreaCustomDlg4Text = 5005000;
    int PATHID_ZM01_TapCustomDialog4Exit = 5003000;


    /**
     * The options dialog owns 6000000 and keeps each kind of member in its own run. Checkboxes run
     * from 6009000 (Sound) to 6012000 (Hints), taps from 6013000 to 6019000 and texts from 6020000
     * to 6028000. The members of one row therefore share no common offset; the music row, for
     * example, is checkbox 6010000, tap 6016000 and text 6025000. The language taps put LangNext
     * at 6014000, below LangPrev at 6015000.
     */
    int PATHID_ZM01_DialogOptions = 6000000;
    int PATHID_ZM01_OptionsButtonOk = 6003000;
    int PATHID_ZM01_TextAreaOptionsHeader = 6021000;
    int PATHID_ZM01_TextAreaOptionsHint = 6022000;
    int PATHID_ZM01_TextAreaOptionsHints = 6023000;
    int PATHID_ZM01_TapOptionsHint = 6013000;
    int PATHID_ZM01_OptionsCheckboxHints = 6012000;
    int PATHID_ZM01_TextAreaOptionsLanguage = 6024000;
    int PATHID_ZM01_TextAreaOptionsCurrLang = 6020000;
    int PATHID_ZM01_TapOptionsLangPrev = 6015000;
    int PATHID_ZM01_TapOptionsLangNext = 6014000;
    int PATHID_ZM01_TextAreaOptionsVibra = 6028000;
    int PATHID_ZM01_TapOptionsVibra = 6019000;
    int PATHID_ZM01_OptionsCheckboxVibra = 6011000;
    int PATHID_ZM01_TextAreaOptionsMusic = 6025000;
    int PATHID_ZM01_TapOptionsMusic = 6016000;
    int PATHID_ZM01_OptionsCheckboxMusic = 6010000;
    int PATHID_ZM01_TextAreaOptionsSound = 6027000;
    int PATHID_ZM01_TapOptionsSound = 6018000;
    int PATHID_ZM01_OptionsCheckboxSound = 6009000;
    int PATHID_ZM01_TextAreaOptionsOk = 6026000;
    int PATHID_ZM01_TapOptionsOk = 6017000;

    /**
     * The profiles dialog owns 7000000. Its two glows are 7001000 and 7002000, and its four
     * buttons run from 7005000 to 7008000 in the order Create, Rename, Ok, Delete. Its six taps
     * (7010000 to 7015000) and six texts (7016000 to 7021000) each rise in the alphabetical order
     * of their suffixes, so TapPlayerNext at 7012000 lies below TapPlayerPrev at 7014000.
     */
    int PATHID_ZM01_DialogProfiles = 7000000;
    int PATHID_ZM01_profilePrevGlow = 7001000;
    int PATHID_ZM01_profileNextGlow = 7002000;
    int PATHID_ZM01_TapPlayerPrev = 7014000;
    int PATHID_ZM01_TapPlayerNext = 7012000;
    int PATHID_ZM01_TextAreaProfileCurrent = 7017000;
    int PATHID_ZM01_TapPlayerCreate = 7010000;
    int PATHID_ZM01_ProfileButtonCreate = 7005000;
    int PATHID_ZM01_TextAreaProfileCreate = 7016000;
    int PATHID_ZM01_TapPlayerDelete = 7011000;
    int PATHID_ZM01_ProfileButtonDelete = 7008000;
    int PATHID_ZM01_TextAreaProfileDelete = 7018000;
    int PATHID_ZM01_TapPlayerRename = 7015000;
    int PATHID_ZM01_ProfileButtonRename = 7006000;
    int PATHID_ZM01_TextAreaProfileRename = 7021000;
    int PATHID_ZM01_TapPlayerOk = 7013000;
    int PATHID_ZM01_ProfileButtonOk = 7007000;
    int PATHID_ZM01_TextAreaProfileOk = 7020000;
    int PATHID_ZM01_TextAreaProfileHeader = 7019000;

    /**
     * The ZM01 query box owns 8000000 and orders its buttons differently from the ZB01 box: Ok is
     * 8003000 and Cancel is 8004000. Its taps and texts keep Cancel below Ok, with taps at 8006000
     * and 8007000 and texts at 8008000 and 8009000. The prompt text is 8010000.
     */
    int PATHID_ZM01_DialogQuerrybox = 8000000;
    int PATHID_ZM01_QuerryButtonCancel = 8004000;
    int PATHID_ZM01_QuerryButtonOk = 8003000;
    int PATHID_ZM01_TextAreaQuerryText = 8010000;
    int PATHID_ZM01_TextAreaQuerryCancel = 8008000;
    int PATHID_ZM01_TextAreaQuerryOk = 8009000;
    int PATHID_ZM01_TapQuerryCancel = 8006000;
    int PATHID_ZM01_TapQuerryOk = 8007000;

    int PATHID_ZM01_groupAchievmentIcons = 9000000;

    /**
     * From the ad block object to the PocketChange icon, each object owns one whole million from
     * 10000000 to 19000000. Where a tap is declared, it sits at exactly the object value + 2000;
     * TapBuy, for example, is 14002000 and TapExit is 15002000. The achievement icon group at
     * 9000000, the logo at 11000000 and the RSS object at 20000000 are declared as bare object
     * values.
     */
    int PATHID_ZM01_objectAdblock = 10000000;
    int PATHID_ZM01_TapGoAdblock = 10002000;

    int PATHID_ZM01_objectLogo = 11000000;

    /**
     * The main menu owns 12000000 and keeps each kind of member in its own run: buttons at
     * 12002000 to 12005000, taps at 12007000 to 12011000 and texts at 12012000 to 12017000. Taps
     * and texts rise in the alphabetical order of their suffixes. The play entry is therefore
     * button 12002000, tap 12010000 and text 12015000, three unrelated offsets.
     */
    int PATHID_ZM01_objectMenu = 12000000;
    int PATHID_ZM01_ButtonPlay = 12002000;
    int PATHID_ZM01_TextAreaPlay = 12015000;
    int PATHID_ZM01_TapPlay = 12010000;
    int PATHID_ZM01_ButtonAchievments = 12003000;
    int PATHID_ZM01_TextAreaAchievments = 12012000;
    int PATHID_ZM01_TapAchievments = 12007000;
    int PATHID_ZM01_ButtonOptions = 12005000;
    int PATHID_ZM01_TextAreaOptions = 12014000;
    int PATHID_ZM01_TapOptions = 12009000;
    int PATHID_ZM01_ButtonHelp = 12004000;
    int PATHID_ZM01_TextAreaHelp = 12013000;
    int PATHID_ZM01_TapHelp = 12008000;
    int PATHID_ZM01_TextAreaPlayerName1 = 12016000;
    int PATHID_ZM01_TextAreaPlayerName2 = 12017000;
    int PATHID_ZM01_TapPlayerName = 12011000;

    /**
     * The sub menu owns 13000000, and each entry n from 1 to 6 follows fixed bases. SubMenuButtonn
     * is 13000000 + n * 1000, SubMenuGlowButtonn is 13007000 + n * 1000, TapSubMenun is 13013000 +
     * n * 1000 and TextAreaSubMenun is 13019000 + n * 1000. Entry 4 therefore uses 13004000,
     * 13011000, 13017000 and 13023000; consecutive members of one entry differ by 7000, 6000 and
     * 6000.
     */
    int PATHID_ZM01_objectSubMenu = 13000000;
    int PATHID_ZM01_SubMenuButton1 = 13001000;
    int PATHID_ZM01_TextAreaSubMenu1 = 13020000;
    int PATHID_ZM01_TapSubMenu1 = 13014000;
    int PATHID_ZM01_SubMenuGlowButton1 = 13008000;
    int PATHID_ZM01_SubMenuButton2 = 13002000;
    int PATHID_ZM01_TextAreaSubMenu2 = 13021000;
    int PATHID_ZM01_TapSubMenu2 = 13015000;
    int PATHID_ZM01_SubMenuGlowButton2 = 13009000;
    int PATHID_ZM01_SubMenuButton3 = 13003000;
    int PATHID_ZM01_TextAreaSubMenu3 = 13022000;
    int PATHID_ZM01_TapSubMenu3 = 13016000;
    int PATHID_ZM01_SubMenuGlowButton3 = 13010000;
    int PATHID_ZM01_SubMenuButton4 = 13004000;
    int PATHID_ZM01_TextAreaSubMenu4 = 13023000;
    int PATHID_ZM01_TapSubMenu4 = 13017000;
    int PATHID_ZM01_SubMenuGlowButton4 = 13011000;
    int PATHID_ZM01_SubMenuButton5 = 13005000;
    int PATHID_ZM01_TextAreaSubMenu5 = 13024000;
    int PATHID_ZM01_TapSubMenu5 = 13018000;
    int PATHID_ZM01_SubMenuGlowButton5 = 13012000;
    int PATHID_ZM01_SubMenuButton6 = 13006000;
    int PATHID_ZM01_TextAreaSubMenu6 = 13025000;
    int PATHID_ZM01_TapSubMenu6 = 13019000;
    int PATHID_ZM01_SubMenuGlowButton6 = 13013000;

    int PATHID_ZM01_objectXMenuLsoft = 14000000;
    int PATHID_ZM01_TapBuy = 14002000;

    int PATHID_ZM01_objectXMenuRsoft = 15000000;
    int PATHID_ZM01_TapExit = 15002000;

    int PATHID_ZM01_objectXXIconFacebook = 16000000;
    int PATHID_ZM01_TapIconFacebook = 16002000;

    int PATHID_ZM01_objectXXIconTwitter = 17000000;
    int PATHID_ZM01_TapIconTwitter = 17002000;

    int PATHID_ZM01_objectXXIconVkontakte = 18000000;
    int PATHID_ZM01_TapIconVkontakte = 18002000;

    int PATHID_ZM01_objectIconPocketChange = 19000000;
    int PATHID_ZM01_TapIconPocketChange = 19002000;

    int PATHID_ZM01_objectIconRSS = 20000000;

    /**
     * ZI00's level object owns 5000000. For each crystal n from 1 to 7, IspyItem_L0_CRYST00n is
     * 5004000 + n * 1000 and its Tapnode is 5017000 + n * 1000. A crystal's tap node is therefore
     * always 13000 above its item; crystal 4, for example, is 5008000 and 5021000.
     */
    int PATHID_ZI00_objectLevel0 = 5000000;
    int PATHID_ZI00_Tapnode_L0_CRYST001_00 = 5018000;
    int PATHID_ZI00_IspyItem_L0_CRYST001 = 5005000;
    int PATHID_ZI00_Tapnode_L0_CRYST002_00 = 5019000;
    int PATHID_ZI00_IspyItem_L0_CRYST002 = 5006000;
    int PATHID_ZI00_Tapnode_L0_CRYST003_00 = 5020000;
    int PATHID_ZI00_IspyItem_L0_CRYST003 = 5007000;
    int PATHID_ZI00_Tapnode_L0_CRYST004_00 = 5021000;
    int PATHID_ZI00_IspyItem_L0_CRYST004 = 5008000;
    int PATHID_ZI00_Tapnode_L0_CRYST005_00 = 5022000;
    int PATHID_ZI00_IspyItem_L0_CRYST005 = 5009000;
    int PATHID_ZI00_Tapnode_L0_CRYST006_00 = 5023000;
    int PATHID_ZI00_IspyItem_L0_CRYST006 = 5010000;
    int PATHID_ZI00_Tapnode_L0_CRYST007_00 = 5024000;
    int PATHID_ZI00_IspyItem_L0_CRYST007 = 5011000;
    /**
     * The four hint tap nodes rise in order from 5014000 (HINT_ELEMENT01) to 5017000
     * (HINT_ELEMENT04). The hint items with the same numbers are 5003000, 5004000, 5001000 and
     * 5002000, and each tap line is declared beside an item with a different number. The gap
     * between a hint tap node and the same-numbered item is 11000 for 01 and 02 but 15000 for 03
     * and 04, unlike the fixed 13000 of the crystals.
     */
    int PATHID_ZI00_Tapnode_HINT_ELEMENT01 = 5014000;
    int PATHID_ZI00_IspyItem_HINT_ELEMENT03 = 5001000;
    int PATHID_ZI00_Tapnode_HINT_ELEMENT02 = 5015000;
    int PATHID_ZI00_IspyItem_HINT_ELEMENT04 = 5002000;
    int PATHID_ZI00_Tapnode_HINT_ELEMENT03 = 5016000;
    int PATHID_ZI00_IspyItem_HINT_ELEMENT01 = 5003000;
    int PATHID_ZI00_Tapnode_HINT_ELEMENT04 = 5017000;
    int PATHID_ZI00_IspyItem_HINT_ELEMENT02 = 5004000;

    /**
     * These ZI00 query box values equal the ZB01 ones member for member, and so do the result
     * dialog values that follow.
     */
    int PATHID_ZI00_DialogQuerrybox = 1000000;
    int PATHID_ZI00_QuerryButtonCancel = 1001000;
    int PATHID_ZI00_QuerryButtonOk = 1002000;
    int PATHID_ZI00_TextAreaQuerryText = 1011000;
    int PATHID_ZI00_TextAreaQuerryTextBig = 1010000;
    int PATHID_ZI00_TextAreaQuerryCancel = 1008000;
    int PATHID_ZI00_TextAreaQuerryOk = 1009000;
    int PATHID_ZI00_TapQuerryCancel = 1006000;
    int PATHID_ZI00_TapQuerryOk = 1007000;

    int PATHID_ZI00_DialogResult = 2000000;
    int PATHID_ZI00_TapResult = 2004000;
    int PATHID_ZI00_TextAreaResultBonusCaption = 2005000;
    int PATHID_ZI00_TextAreaResultBonus = 2006000;
    int PATHID_ZI00_TextAreaResultClick = 2007000;
    int PATHID_ZI00_TextAreaResultHeader = 2008000;
    int PATHID_ZI00_TextAreaResultLinksCaption = 2009000;
    int PATHID_ZI00_TextAreaResultLinks = 2010000;
    int PATHID_ZI00_TextAreaResultTimeCaption = 2011000;
    int PATHID_ZI00_TextAreaResultTime = 2012000;

    /**
     * The ZI00 bar block runs from 3001000 to 3017000 and includes four item-name texts at 3012000
     * to 3015000. ZW01 keeps the same layout up to its hint count and then puts TextAreaNum at
     * 3012000. As a result, ZI00_TextAreaItemName1 and ZW01_TextAreaNum compare equal even though
     * their names differ.
     */
    int PATHID_ZI00_HexButtonHint = 3002000;
    int PATHID_ZI00_HexButtonMenu = 3003000;
    int PATHID_ZI00_HintCooldown = 3004000;
    int PATHID_ZI00_ButtonGlowHelp = 3001000;
    int PATHID_ZI00_TapHelp = 3007000;
    int PATHID_ZI00_TapHint = 3008000;
    int PATHID_ZI00_TapMenu = 3009000;
    int PATHID_ZI00_TextAreaHelp = 3010000;
    int PATHID_ZI00_TextAreaHintCount = 3011000;
    int PATHID_ZI00_TextAreaItemName1 = 3012000;
    int PATHID_ZI00_TextAreaItemName2 = 3013000;
    int PATHID_ZI00_TextAreaItemName3 = 3014000;
    int PATHID_ZI00_TextAreaItemName4 = 3015000;
    int PATHID_ZI00_TextAreaNum = 3016000;
    int PATHID_ZI00_TextAreaTime = 3017000;

    /**
     * The ZI00 tutorial owns 6000000, with six texts at 6002000 + n * 1000. That is one text more
     * than the five-text tutorials of ZB01, ZW01 and ZP01.
     */
    int PATHID_ZI00_objectTutorial = 6000000;
    int PATHID_ZI00_TextAreaTutorText1 = 6003000;
    int PATHID_ZI00_TextAreaTutorText2 = 6004000;
    int PATHID_ZI00_TextAreaTutorText3 = 6005000;
    int PATHID_ZI00_TextAreaTutorText4 = 6006000;
    int PATHID_ZI00_TextAreaTutorText5 = 6007000;
    int PATHID_ZI00_TextAreaTutorText6 = 6008000;

    /**
     * The two cursor values are 4001000 and 4002000, the first members of this prefix's 4000000
     * block.
     */
    int PATHID_ZI00_ispyCursor = 4001000;
    int PATHID_ZI00_ispyCursorDisable = 4002000;

    /**
     * ZL01 declares two values in different millions. The tap is 3000000, a whole-million value
     * like the object bases elsewhere. The text is 1008000, the same number as
     * TextAreaQuerryCancel under ZB01, ZI00, ZW01, ZP01 and ZX01.
     */
    int PATHID_ZL01_TapScreen = 3000000;
    int PATHID_ZL01_TextAreaClickHere = 1008000;

    /**
     * The ZT01 background object owns 2000000, and both runs follow the town number n from 1 to 9.
     * TapTownBgn is 2000000 + n * 1000 and TapTownIconn is 2009000 + n * 1000. The last background
     * tap, 2009000, is directly followed by the first icon tap, 2010000, and the two taps for one
     * town are always 9000 apart.
     */
    int PATHID_ZT01_objectBckg = 2000000;
    int PATHID_ZT01_TapTownBg1 = 2001000;
    int PATHID_ZT01_TapTownBg2 = 2002000;
    int PATHID_ZT01_TapTownBg3 = 2003000;
    int PATHID_ZT01_TapTownBg4 = 2004000;
    int PATHID_ZT01_TapTownBg5 = 2005000;
    int PATHID_ZT01_TapTownBg6 = 2006000;
    int PATHID_ZT01_TapTownBg7 = 2007000;
    int PATHID_ZT01_TapTownBg8 = 2008000;
    int PATHID_ZT01_TapTownBg9 = 2009000;
    int PATHID_ZT01_TapTownIcon1 = 2010000;
    int PATHID_ZT01_TapTownIcon2 = 2011000;
    int PATHID_ZT01_TapTownIcon3 = 2012000;
    int PATHID_ZT01_TapTownIcon4 = 2013000;
    int PATHID_ZT01_TapTownIcon5 = 2014000;
    int PATHID_ZT01_TapTownIcon6 = 2015000;
    int PATHID_ZT01_TapTownIcon7 = 2016000;
    int PATHID_ZT01_TapTownIcon8 = 2017000;
    int PATHID_ZT01_TapTownIcon9 = 2018000;
    /**
     * Although declared with the 2000000 block, the global map and task taps are 1033000 and
     * 1034000. By value they belong to the 1000000 range used by the glows and build hints below.
     */
    int PATHID_ZT01_TapGlobalmap = 1033000;
    int PATHID_ZT01_TapTasks = 1034000;

    /**
     * In the 1000000 range, the task and back glows take 1001000 and 1002000, and the nine town
     * glows follow at 1002000 + n * 1000, so TownIconGlow3 is 1005000. The build hints further
     * down use 1012000 + n * 1000. For the same town n, the build hint is therefore always 10000
     * above the glow; for town 3 it is 1015000.
     */
    int PATHID_ZT01_HexButtonGlowTask = 1001000;
    int PATHID_ZT01_HexButtonGlowBack = 1002000;
    int PATHID_ZT01_TownIconGlow1 = 1003000;
    int PATHID_ZT01_TownIconGlow2 = 1004000;
    int PATHID_ZT01_TownIconGlow3 = 1005000;
    int PATHID_ZT01_TownIconGlow4 = 1006000;
    int PATHID_ZT01_TownIconGlow5 = 1007000;
    int PATHID_ZT01_TownIconGlow6 = 1008000;
    int PATHID_ZT01_TownIconGlow7 = 1009000;
    int PATHID_ZT01_TownIconGlow8 = 1010000;
    int PATHID_ZT01_TownIconGlow9 = 1011000;

    /**
     * The ZT01 items occupy 4001000 to 4034000, one per suffix in alphabetical order. ZG01
     * declares the same thirty-four suffixes at 3001000 to 3034000. For every item the ZT01 value
     * is exactly 1000000 more than the ZG01 one; item_gold, for example, is 4006000 here and
     * 3006000 under ZG01.
     */
    int PATHID_ZT01_item_bread = 4001000;
    int PATHID_ZT01_item_brick = 4002000;
    int PATHID_ZT01_item_clever = 4003000;
    int PATHID_ZT01_item_coal = 4004000;
    int PATHID_ZT01_item_eleksir = 4005000;
    int PATHID_ZT01_item_gold = 4006000;
    int PATHID_ZT01_item_grain = 4007000;
    int PATHID_ZT01_item_instr = 4008000;
    int PATHID_ZT01_item_instruments = 4009000;
    int PATHID_ZT01_item_iron = 4010000;
    int PATHID_ZT01_item_kolokol = 4011000;
    int PATHID_ZT01_item_meal = 4012000;
    int PATHID_ZT01_item_mercury = 4013000;
    int PATHID_ZT01_item_meshok = 4014000;
    int PATHID_ZT01_item_metal = 4015000;
    int PATHID_ZT01_item_money = 4016000;
    int PATHID_ZT01_item_nuts = 4017000;
    int PATHID_ZT01_item_planking = 4018000;
    int PATHID_ZT01_item_ring = 4019000;
    int PATHID_ZT01_item_rog = 4020000;
    int PATHID_ZT01_item_shield = 4021000;
    int PATHID_ZT01_item_special_bomb = 4022000;
    int PATHID_ZT01_item_special_chainlighting = 4023000;
    int PATHID_ZT01_item_special_colorbomb = 4024000;
    int PATHID_ZT01_item_special_hint = 4025000;
    int PATHID_ZT01_item_special_lighting = 4026000;
    int PATHID_ZT01_item_special_napalm = 4027000;
    int PATHID_ZT01_item_special_pick = 4028000;
    int PATHID_ZT01_item_stone = 4029000;
    int PATHID_ZT01_item_unique_ruda = 4030000;
    int PATHID_ZT01_item_vodo = 4031000;
    int PATHID_ZT01_item_water = 4032000;
    int PATHID_ZT01_item_wood = 4033000;
    int PATHID_ZT01_item_zele = 4034000;

    /**
     * The fourteen resource texts run from 3005000 to 3018000 in the alphabetical order of their
     * suffixes. Just below them sit the buy button, its tap and the legend tap, at 3001000,
     * 3003000 and 3004000. ZG01 repeats all seventeen of these names exactly 3001000 higher, so
     * ZT01_TextArea_ResWood at 3018000 pairs with ZG01_TextArea_ResWood at 6019000.
     */
    int PATHID_ZT01_TextArea_ResBread = 3005000;
    int PATHID_ZT01_TextArea_ResBrick = 3006000;
    int PATHID_ZT01_TextArea_ResCoal = 3007000;
    int PATHID_ZT01_TextArea_ResGold = 3008000;
    int PATHID_ZT01_TextArea_ResGrain = 3009000;
    int PATHID_ZT01_TextArea_ResIntrum = 3010000;
    int PATHID_ZT01_TextArea_ResIron = 3011000;
    int PATHID_ZT01_TextArea_ResMeal = 3012000;
    int PATHID_ZT01_TextArea_ResMercur = 3013000;
    int PATHID_ZT01_TextArea_ResMetal = 3014000;
    int PATHID_ZT01_TextArea_ResMoney = 3015000;
    int PATHID_ZT01_TextArea_ResPlank = 3016000;
    int PATHID_ZT01_TextArea_ResStone = 3017000;
    int PATHID_ZT01_TextArea_ResWood = 3018000;
    int PATHID_ZT01_TapShowLegend = 3004000;
    int PATHID_ZT01_BuyResButton = 3001000;
    int PATHID_ZT01_TapBuyResButton = 3003000;

    /**
     * Four names here share 4000000, which is also the base of the items above. An equality test
     * against one of them matches all four. Java rejects any two of them as case labels in the
     * same switch statement, because the labels would be duplicates.
     */
    int PATHID_ZT01_objectEffectBuild = 4000000;
    int PATHID_ZT01_objectEffectProduce = 4000000;
    int PATHID_ZT01_objectEffectUpgrade = 4000000;
    int PATHID_ZT01_objectItems = 4000000;

    /**
     * The ZT01 legend dialog owns 5000000. Its three buttons are 5001000 to 5003000, its buy and
     * close taps 5008000 and 5009000, and its four texts 5010000 to 5013000. The ZG01 legend uses
     * the same names in its 4000000 block but with different offsets. There the close button is
     * 4001000 and the buy button 4002000, the reverse of this block's 5001000 for buy and 5002000
     * for close.
     */
    int PATHID_ZT01_objectLegendDialog = 5000000;
    int PATHID_ZT01_ButtonLegendBuy = 5001000;
    int PATHID_ZT01_TapLegendBuy = 5008000;
    int PATHID_ZT01_ButtonLegendClose = 5002000;
    int PATHID_ZT01_TapLegendClose = 5009000;
    int PATHID_ZT01_TextAreaLegend1 = 5010000;
    int PATHID_ZT01_ButtonDialogLegend_Buy = 5003000;
    int PATHID_ZT01_TextAreaLegend2 = 5011000;
    int PATHID_ZT01_TextAreaLegendBuy = 5012000;
    int PATHID_ZT01_TextAreaLegendClose = 5013000;
    /**
     * The nine build hints continue the 1000000 range after the town glows, at 1012000 + n * 1000
     * for n from 1 to 9. They end at 1021000, which keeps them below the 1033000 and 1034000 taps.
     */
    int PATHID_ZT01_BuildHint1 = 1013000;
    int PATHID_ZT01_BuildHint2 = 1014000;
    int PATHID_ZT01_BuildHint3 = 1015000;
    int PATHID_ZT01_BuildHint4 = 1016000;
    int PATHID_ZT01_BuildHint5 = 1017000;
    int PATHID_ZT01_BuildHint6 = 1018000;
    int PATHID_ZT01_BuildHint7 = 1019000;
    int PATHID_ZT01_BuildHint8 = 1020000;
    int PATHID_ZT01_BuildHint9 = 1021000;

    /**
     * Each production dialog takes its own million: bakery 6, brickyard 7, city hall 8, magic
     * tower 9, mill 10, sawmill 11, smeltery 12, smithy 13. Each puts its buttons first, from base
     * + 1000, but the later offsets depend on how many buttons and resource texts it declares. The
     * bakery's Close, Less, More, Produce and Upgrade taps take base + 17000 to + 21000, and its
     * texts run from + 22000 to + 29000 with three resource rows. The brickyard's Close tap is
     * base + 16000 instead, so an offset taken from one building does not carry over to another.
     */
    int PATHID_ZT01_objectProduceBakery = 6000000;
    int PATHID_ZT01_upgradeBakery = 6006000;
    int PATHID_ZT01_BakeryButtonLess = 6001000;
    int PATHID_ZT01_BakeryButtonMore = 6002000;
    int PATHID_ZT01_BakeryButtonOk = 6003000;
    int PATHID_ZT01_BakeryButtonUpgrade = 6004000;
    int PATHID_ZT01_TapBakeryUpgrade = 6021000;
    int PATHID_ZT01_BakeryButtonClose = 6005000;
    int PATHID_ZT01_TapBakeryClose = 6017000;
    int PATHID_ZT01_TextAreaBakeryInfo2 = 6023000;
    int PATHID_ZT01_TextAreaBakeryInfo = 6024000;
    int PATHID_ZT01_TextAreaBakeryProduce = 6025000;
    int PATHID_ZT01_TextAreaBakeryRes0 = 6026000;
    int PATHID_ZT01_TextAreaBakeryRes1 = 6027000;
    int PATHID_ZT01_TextAreaBakeryRes2 = 6028000;
    int PATHID_ZT01_TextAreaBakeryUpgrade = 6029000;
    int PATHID_ZT01_TextAreaBakeryClose = 6022000;
    int PATHID_ZT01_TapBakeryLess = 6018000;
    int PATHID_ZT01_TapBakeryMore = 6019000;
    int PATHID_ZT01_TapBakeryProduce = 6020000;

    /**
     * The brickyard has two resource rows, so its texts stop at base + 27000, and its taps run
     * from Close at 7016000 to Upgrade at 7020000. The mill and the sawmill reuse exactly these
     * offsets; TapMillClose is 10016000 and TapSawmillClose is 11016000.
     */
    int PATHID_ZT01_objectProduceBrickyard = 7000000;
    int PATHID_ZT01_upgradeBrickyard = 7006000;
    int PATHID_ZT01_BrickyardButtonLess = 7001000;
    int PATHID_ZT01_BrickyardButtonMore = 7002000;
    int PATHID_ZT01_BrickyardButtonOk = 7003000;
    int PATHID_ZT01_BrickyardButtonUpgrade = 7004000;
    int PATHID_ZT01_TapBrickyardUpgrade = 7020000;
    int PATHID_ZT01_BrickyardButtonClose = 7005000;
    int PATHID_ZT01_TapBrickyardClose = 7016000;
    int PATHID_ZT01_TextAreaBrickyardInfo2 = 7022000;
    int PATHID_ZT01_TextAreaBrickyardInfo = 7023000;
    int PATHID_ZT01_TextAreaBrickyardProduce = 7024000;
    int PATHID_ZT01_TextAreaBrickyardRes0 = 7025000;
    int PATHID_ZT01_TextAreaBrickyardRes1 = 7026000;
    int PATHID_ZT01_TextAreaBrickyardUpgrade = 7027000;
    int PATHID_ZT01_TextAreaBrickyardClose = 7021000;
    int PATHID_ZT01_TapBrickyardLess = 7017000;
    int PATHID_ZT01_TapBrickyardMore = 7018000;
    int PATHID_ZT01_TapBrickyardProduce = 7019000;

    /**
     * The city hall declares only an upgrade button and a close button, at base + 1000 and + 2000,
     * with its upgrade marker at + 3000. Its Close and Upgrade taps are 8012000 and 8013000, and
     * its five texts run from 8014000 to 8018000.
     */
    int PATHID_ZT01_objectProduceCityhall = 8000000;
    int PATHID_ZT01_upgradeCityhall = 8003000;
    int PATHID_ZT01_CityhallButtonUpgrade = 8001000;
    int PATHID_ZT01_TapCityhallUpgrade = 8013000;
    int PATHID_ZT01_CityhallButtonClose = 8002000;
    int PATHID_ZT01_TapCityhallClose = 8012000;
    int PATHID_ZT01_TextAreaCityhallInfo2 = 8015000;
    int PATHID_ZT01_TextAreaCityhallInfo = 8016000;
    int PATHID_ZT01_TextAreaCityhallRes0 = 8017000;
    int PATHID_ZT01_TextAreaCityhallUpgrade = 8018000;
    int PATHID_ZT01_TextAreaCityhallClose = 8014000;

    /**
     * The magic tower numbers its resource texts from 1 rather than 0. Res1 to Res7 sit at 9023000
     * to 9029000, between Info at 9022000 and the upgrade text at 9030000. Its two taps are
     * 9018000 and 9019000.
     */
    int PATHID_ZT01_objectProduceMagictower = 9000000;
    int PATHID_ZT01_upgradeMagictower = 9003000;
    int PATHID_ZT01_MagictowerButtonUpgrade = 9001000;
    int PATHID_ZT01_TapMagictowerUpgrade = 9019000;
    int PATHID_ZT01_MagictowerButtonClose = 9002000;
    int PATHID_ZT01_TapMagictowerClose = 9018000;
    int PATHID_ZT01_TextAreaMagictowerInfo2 = 9021000;
    int PATHID_ZT01_TextAreaMagictowerInfo = 9022000;
    int PATHID_ZT01_TextAreaMagictowerRes1 = 9023000;
    int PATHID_ZT01_TextAreaMagictowerRes2 = 9024000;
    int PATHID_ZT01_TextAreaMagictowerRes3 = 9025000;
    int PATHID_ZT01_TextAreaMagictowerRes4 = 9026000;
    int PATHID_ZT01_TextAreaMagictowerRes5 = 9027000;
    int PATHID_ZT01_TextAreaMagictowerRes6 = 9028000;
    int PATHID_ZT01_TextAreaMagictowerRes7 = 9029000;
    int PATHID_ZT01_TextAreaMagictowerUpgrade = 9030000;
    int PATHID_ZT01_TextAreaMagictowerClose = 9020000;

    /**
     * The mill uses the brickyard layout moved to 10000000: buttons at 10001000 to 10005000, the
     * upgrade marker at 10006000, taps at 10016000 to 10020000 and texts at 10021000 to 10027000.
     */
    int PATHID_ZT01_objectProduceMill = 10000000;
    int PATHID_ZT01_upgradeMill = 10006000;
    int PATHID_ZT01_MillButtonLess = 10001000;
    int PATHID_ZT01_MillButtonMore = 10002000;
    int PATHID_ZT01_MillButtonOk = 10003000;
    int PATHID_ZT01_MillButtonUpgrade = 10004000;
    int PATHID_ZT01_TapMillUpgrade = 10020000;
    int PATHID_ZT01_MillButtonClose = 10005000;
    int PATHID_ZT01_TapMillClose = 10016000;
    int PATHID_ZT01_TextAreaMillInfo2 = 10022000;
    int PATHID_ZT01_TextAreaMillInfo = 10023000;
    int PATHID_ZT01_TextAreaMillProduce = 10024000;
    int PATHID_ZT01_TextAreaMillRes0 = 10025000;
    int PATHID_ZT01_TextAreaMillRes1 = 10026000;
    int PATHID_ZT01_TextAreaMillUpgrade = 10027000;
    int PATHID_ZT01_TextAreaMillClose = 10021000;
    int PATHID_ZT01_TapMillLess = 10017000;
    int PATHID_ZT01_TapMillMore = 10018000;
    int PATHID_ZT01_TapMillProduce = 10019000;

    /**
     * The sawmill repeats the same layout at 11000000. Each of its values is exactly 1000000 above
     * the mill value with the matching suffix; TapSawmillProduce, for example, is 11019000 against
     * TapMillProduce at 10019000.
     */
    int PATHID_ZT01_objectProduceSawmill = 11000000;
    int PATHID_ZT01_upgradeSawmill = 11006000;
    int PATHID_ZT01_SawmillButtonLess = 11001000;
    int PATHID_ZT01_SawmillButtonMore = 11002000;
    int PATHID_ZT01_SawmillButtonOk = 11003000;
    int PATHID_ZT01_SawmillButtonUpgrade = 11004000;
    int PATHID_ZT01_TapSawmillUpgrade = 11020000;
    int PATHID_ZT01_SawmillButtonClose = 11005000;
    int PATHID_ZT01_TapSawmillClose = 11016000;
    int PATHID_ZT01_TextAreaSawmillInfo2 = 11022000;
    int PATHID_ZT01_TextAreaSawmillInfo = 11023000;
    int PATHID_ZT01_TextAreaSawmillProduce = 11024000;
    int PATHID_ZT01_TextAreaSawmillRes0 = 11025000;
    int PATHID_ZT01_TextAreaSawmillRes1 = 11026000;
    int PATHID_ZT01_TextAreaSawmillUpgrade = 11027000;
    int PATHID_ZT01_TextAreaSawmillClose = 11021000;
    int PATHID_ZT01_TapSawmillLess = 11017000;
    int PATHID_ZT01_TapSawmillMore = 11018000;
    int PATHID_ZT01_TapSawmillProduce = 11019000;


    /**
     * The smeltery uses the bakery's tap offsets, with Close at 12017000 up to Upgrade at
     * 12021000, but orders its texts differently. Close, Info, Produce, the three resource rows
     * and Upgrade run from 12022000 to 12028000. Info2 comes last, at 12029000, instead of before
     * Info.
     */
    int PATHID_ZT01_objectProduceSmeltery = 12000000;
    int PATHID_ZT01_upgradeSmeltery = 12006000;
    int PATHID_ZT01_SmelteryButtonLess = 12001000;
    int PATHID_ZT01_SmelteryButtonMore = 12002000;
    int PATHID_ZT01_SmelteryButtonOk = 12003000;
    int PATHID_ZT01_SmelteryButtonUpgrade = 12004000;
    int PATHID_ZT01_TapSmelteryUpgrade = 12021000;
    int PATHID_ZT01_SmelteryButtonClose = 12005000;
    int PATHID_ZT01_TapSmelteryClose = 12017000;
    int PATHID_ZT01_TextAreaSmelteryInfo2 = 12029000;
    int PATHID_ZT01_TextAreaSmelteryInfo = 12023000;
    int PATHID_ZT01_TextAreaSmelteryProduce = 12024000;
    int PATHID_ZT01_TextAreaSmelteryRes0 = 12025000;
    int PATHID_ZT01_TextAreaSmelteryRes1 = 12026000;
    int PATHID_ZT01_TextAreaSmelteryRes2 = 12027000;
    int PATHID_ZT01_TextAreaSmelteryUpgrade = 12028000;
    int PATHID_ZT01_TextAreaSmelteryClose = 12022000;
    int PATHID_ZT01_TapSmelteryLess = 12018000;
    int PATHID_ZT01_TapSmelteryMore = 12019000;
    int PATHID_ZT01_TapSmelteryProduce = 12020000;


    /**
     * The smithy has four resource rows, and its taps start one step later than the bakery's:
     * Close is base + 18000 and Upgrade is + 22000. Its texts run from Close at 13023000, through
     * Res3 at 13030000, to Upgrade at 13031000.
     */
    int PATHID_ZT01_objectProduceSmithy = 13000000;
    int PATHID_ZT01_upgradeSmithy = 13006000;
    int PATHID_ZT01_SmithyButtonLess = 13001000;
    int PATHID_ZT01_SmithyButtonMore = 13002000;
    int PATHID_ZT01_SmithyButtonOk = 13003000;
    int PATHID_ZT01_SmithyButtonUpgrade = 13004000;
    int PATHID_ZT01_TapSmithyUpgrade = 13022000;
    int PATHID_ZT01_SmithyButtonClose = 13005000;
    int PATHID_ZT01_TapSmithyClose = 13018000;
    int PATHID_ZT01_TextAreaSmithyInfo2 = 13024000;
    int PATHID_ZT01_TextAreaSmithyInfo = 13025000;
    int PATHID_ZT01_TextAreaSmithyProduce = 13026000;
    int PATHID_ZT01_TextAreaSmithyRes0 = 13027000;
    int PATHID_ZT01_TextAreaSmithyRes1 = 13028000;
    int PATHID_ZT01_TextAreaSmithyRes2 = 13029000;
    int PATHID_ZT01_TextAreaSmithyRes3 = 13030000;
    int PATHID_ZT01_TextAreaSmithyUpgrade = 13031000;
    int PATHID_ZT01_TextAreaSmithyClose = 13023000;
    int PATHID_ZT01_TapSmithyLess = 13019000;
    int PATHID_ZT01_TapSmithyMore = 13020000;
    int PATHID_ZT01_TapSmithyProduce = 13021000;


    /**
     * The shop query owns 14000000, with the Less, More, Ok and Cancel buttons at + 1000 to +
     * 4000. Its taps and texts put Cancel first. TapQuerryShopCancel is 14010000, and the Less,
     * More and Ok taps follow up to 14013000. Then come the Cancel and Ok texts at 14014000 and
     * 14015000, the two resource texts, and the prompt at 14018000.
     */
    int PATHID_ZT01_objectQuerryShop = 14000000;
    int PATHID_ZT01_QuerryShopButtonLess = 14001000;
    int PATHID_ZT01_QuerryShopButtonMore = 14002000;
    int PATHID_ZT01_QuerryShopButtonOk = 14003000;
    int PATHID_ZT01_QuerryShopButtonCancel = 14004000;
    int PATHID_ZT01_TapQuerryShopLess = 14011000;
    int PATHID_ZT01_TapQuerryShopMore = 14012000;
    int PATHID_ZT01_TapQuerryShopOk = 14013000;
    int PATHID_ZT01_TapQuerryShopCancel = 14010000;
    int PATHID_ZT01_TextAreaQuerryShopRes1 = 14016000;
    int PATHID_ZT01_TextAreaQuerryShopRes2 = 14017000;
    int PATHID_ZT01_TextAreaQuerryShop = 14018000;
    int PATHID_ZT01_TextAreaQuerryShopOk = 14015000;
    int PATHID_ZT01_TextAreaQuerryShopCancel = 14014000;



    /**
     * The upgrade query owns 15000000. Its TapQuerryOk and TapQuerryCancel share their suffixes
     * with query-box names elsewhere, but here they are 15007000 and 15006000, exactly 14000000
     * above ZB01's 1007000 and 1006000. Its texts run from TextAreaQuerryBig at 15008000, through
     * seven resource rows at 15011000 to 15017000, to the prompt at 15018000.
     */
    int PATHID_ZT01_objectQuerryUpgrade = 15000000;
    int PATHID_ZT01_UpgradeButtonOk = 15001000;
    int PATHID_ZT01_UpgradeButtonCancel = 15002000;
    int PATHID_ZT01_TapQuerryOk = 15007000;
    int PATHID_ZT01_TapQuerryCancel = 15006000;
    int PATHID_ZT01_TextAreaQuerryRes1 = 15011000;
    int PATHID_ZT01_TextAreaQuerryRes2 = 15012000;
    int PATHID_ZT01_TextAreaQuerryRes3 = 15013000;
    int PATHID_ZT01_TextAreaQuerryRes4 = 15014000;
    int PATHID_ZT01_TextAreaQuerryRes5 = 15015000;
    int PATHID_ZT01_TextAreaQuerryRes6 = 15016000;
    int PATHID_ZT01_TextAreaQuerryRes7 = 15017000;
    int PATHID_ZT01_TextAreaQuerry = 15018000;
    int PATHID_ZT01_TextAreaQuerryBig = 15008000;
    int PATHID_ZT01_TextAreaQuerryOk = 15010000;
    int PATHID_ZT01_TextAreaQuerryCancel = 15009000;


    /**
     * The shop owns 16000000. For item slots n from 1 to 9, the tap is 16019000 + n * 1000 and the
     * text is 16032000 + n * 1000, while slot 10 comes first in both runs, at 16019000 and
     * 16032000. Applying the slot formula to n = 10 gives 16029000, which is TapShopNext, so slot
     * 10 has to be taken by name. In every slot, including slot 10, the text is 13000 above the
     * tap.
     */
    int PATHID_ZT01_objectShop = 16000000;
    int PATHID_ZT01_ShopButtonPrev = 16001000;
    int PATHID_ZT01_TapShopPrev = 16030000;
    int PATHID_ZT01_ShopButtonNext = 16002000;
    int PATHID_ZT01_TapShopNext = 16029000;
    int PATHID_ZT01_ShopButtonSell = 16003000;
    int PATHID_ZT01_TapShopSell = 16031000;
    int PATHID_ZT01_ShopButtonBuy = 16004000;
    int PATHID_ZT01_TapShopBuy = 16017000;
    int PATHID_ZT01_ShopButtonClose = 16005000;
    int PATHID_ZT01_TapShopClose = 16018000;
    /**
     * The shop's own texts follow the slot texts in the alphabetical order of their suffixes: Buy
     * 16042000, Close 16043000, Gold 16044000, Header 16045000, Info 16046000 and Sell 16047000.
     * The two form backgrounds sit apart at 16013000 and 16014000.
     */
    int PATHID_ZT01_TextAreaShopSell = 16047000;
    int PATHID_ZT01_TextAreaShopBuy = 16042000;
    int PATHID_ZT01_TextAreaShopClose = 16043000;
    int PATHID_ZT01_TextAreaShopGold = 16044000;
    int PATHID_ZT01_TapShopItem10 = 16019000;
    int PATHID_ZT01_TextAreaItem10 = 16032000;
    int PATHID_ZT01_TapShopItem1 = 16020000;
    int PATHID_ZT01_TextAreaItem1 = 16033000;
    int PATHID_ZT01_TapShopItem2 = 16021000;
    int PATHID_ZT01_TextAreaItem2 = 16034000;
    int PATHID_ZT01_TapShopItem3 = 16022000;
    int PATHID_ZT01_TextAreaItem3 = 16035000;
    int PATHID_ZT01_TapShopItem4 = 16023000;
    int PATHID_ZT01_TextAreaItem4 = 16036000;
    int PATHID_ZT01_TapShopItem5 = 16024000;
    int PATHID_ZT01_TextAreaItem5 = 16037000;
    int PATHID_ZT01_TapShopItem6 = 16025000;
    int PATHID_ZT01_TextAreaItem6 = 16038000;
    int PATHID_ZT01_TapShopItem7 = 16026000;
    int PATHID_ZT01_TextAreaItem7 = 16039000;
    int PATHID_ZT01_TapShopItem8 = 16027000;
    int PATHID_ZT01_TextAreaItem8 = 16040000;
    int PATHID_ZT01_TapShopItem9 = 16028000;
    int PATHID_ZT01_TextAreaItem9 = 16041000;
    int PATHID_ZT01_TextAreaShopInfo = 16046000;
    int PATHID_ZT01_TextAreaShopHeader = 16045000;
    int PATHID_ZT01_dialogShopFormBg1 = 16013000;
    int PATHID_ZT01_dialogShopFormBg2 = 16014000;






    /**
     * The task dialog owns 17000000, and its four task rows n from 1 to 4 follow fixed bases.
     * TaskIconn is 17003000 + n * 1000, TapTasksInfon is 17009000 + n * 1000 and TextAreaTaskn is
     * 17013000 + n * 1000, so row 2 uses 17005000, 17011000 and 17015000. ZG01 declares the same
     * names exactly 7000000 lower; ZG01_TapTasksInfo2, for example, is 10011000.
     */
    int PATHID_ZT01_objectTaskDialog = 17000000;
    int PATHID_ZT01_ButtonTaskClose = 17001000;
    int PATHID_ZT01_TapTasksClose = 17009000;
    int PATHID_ZT01_TapTasksInfo1 = 17010000;
    int PATHID_ZT01_TaskIcon1 = 17004000;
    int PATHID_ZT01_TextAreaTask1 = 17014000;
    int PATHID_ZT01_TapTasksInfo2 = 17011000;
    int PATHID_ZT01_TaskIcon2 = 17005000;
    int PATHID_ZT01_TextAreaTask2 = 17015000;
    int PATHID_ZT01_TapTasksInfo3 = 17012000;
    int PATHID_ZT01_TaskIcon3 = 17006000;
    int PATHID_ZT01_TextAreaTask3 = 17016000;
    int PATHID_ZT01_TapTasksInfo4 = 17013000;
    int PATHID_ZT01_TaskIcon4 = 17007000;
    int PATHID_ZT01_TextAreaTask4 = 17017000;
    int PATHID_ZT01_TextAreaTaskClose = 17018000;
    int PATHID_ZT01_TextAreaTaskHeader = 17019000;

    /**
     * The task info object owns 18000000, and its seven resource texts sit at 18001000 + n * 1000.
     * ZG01's task info repeats them at 11000000, again 7000000 lower, so Res3 is 18004000 here and
     * 11004000 there.
     */
    int PATHID_ZT01_objectTaskInfo = 18000000;
    int PATHID_ZT01_TextAreaTaskInfoRes1 = 18002000;
    int PATHID_ZT01_TextAreaTaskInfoRes2 = 18003000;
    int PATHID_ZT01_TextAreaTaskInfoRes3 = 18004000;
    int PATHID_ZT01_TextAreaTaskInfoRes4 = 18005000;
    int PATHID_ZT01_TextAreaTaskInfoRes5 = 18006000;
    int PATHID_ZT01_TextAreaTaskInfoRes6 = 18007000;
    int PATHID_ZT01_TextAreaTaskInfoRes7 = 18008000;


    /**
     * ZS01 lines are not grouped by value. The 1000000 range holds fifteen scene pieces, from
     * Bckg1 at 1001000 to watersearch_scheme at 1015000, followed by TextAreaStory at 1016000. The
     * remaining objects each own one million, from 3000000 up to 20000000.
     */
    int PATHID_ZS01_element_amulet = 1002000;
    int PATHID_ZS01_element_Bckg1 = 1001000;
    int PATHID_ZS01_element_bg = 1003000;
    int PATHID_ZS01_element_instuments = 1005000;
    /**
     * The 2000000 range holds the story text at 2001000, the two small dialog frames at 2002000
     * and 2003000, and then TextAreaDialogNext at 2004000 below TextAreaDialog at 2005000.
     */
    int PATHID_ZS01_element_StoryText = 2001000;
    int PATHID_ZS01_objectDragon = 3000000;
    int PATHID_ZS01_element_dragon_fire = 3000;
    int PATHID_ZS01_element_dragon_am0 = 3001000;
    int PATHID_ZS01_element_dragon_eye0 = 3002000;
    int PATHID_ZS01_element_dragon_sp0 = 3003000;
    int PATHID_ZS01_element_dragon_up0 = 3004000;
    /**
     * objectFermer (4000000) and objectFermerClean (5000000) hold matching sets. The first holds
     * fermer000, br0, eye0, hand0 and sp0, plus an extra fermer010 at 4002000, spread over 4001000
     * to 4006000. The second holds fermer001, br1, eye1, hand1 and sp1 at 5001000 to 5005000. The
     * last digit of each name picks the set: 0 for the 4000000 block and 1 for the 5000000 block.
     */
    int PATHID_ZS01_element_fermer000 = 4001000;
    int PATHID_ZS01_element_fermer001 = 5001000;
    int PATHID_ZS01_element_kaluchka1a0 = 7001000;
    int PATHID_ZS01_element_dialogSmallL = 2002000;
    int PATHID_ZS01_element_darkMagic = 19001000;
    int PATHID_ZS01_element_dialogSmallR = 2003000;
    int PATHID_ZS01_TextAreaDialog = 2005000;
    int PATHID_ZS01_TextAreaDialogNext = 2004000;
    int PATHID_ZS01_TextAreaStory = 1016000;
    int PATHID_ZS01_element_shield = 1010000;
    int PATHID_ZS01_element_shield_paper = 1011000;
    int PATHID_ZS01_element_finics = 1004000;
    int PATHID_ZS01_element_hydra0 = 6001000;
    int PATHID_ZS01_element_kaluchka20 = 7002000;
    int PATHID_ZS01_element_kolokol_paper = 1006000;
    int PATHID_ZS01_element_kaluchka_cvetA0 = 7004000;
    int PATHID_ZS01_element_kaluchka_cvet0 = 7003000;
    int PATHID_ZS01_element_kaluchka_head0 = 7005000;
    /**
     * In the lora sets, the digit in a name does not follow block order. lora0, with its eye and
     * sp, sits in objectLora's 9000000 block; lora2 is in objectLoraMagic's 10000000 block; and
     * lora1 is in objectLoraShield's 11000000 block. The second and third sets each add a fourth
     * element at + 4000: magicShield at 10004000 and lorashield1 at 11004000.
     */
    int PATHID_ZS01_element_lora0 = 9001000;
    int PATHID_ZS01_element_lora_eye0 = 9002000;
    int PATHID_ZS01_element_lora_sp0 = 9003000;
    int PATHID_ZS01_element_lora2 = 10001000;
    int PATHID_ZS01_element_lora_eye2 = 10002000;
    int PATHID_ZS01_element_lora_sp2 = 10003000;
    int PATHID_ZS01_element_magicShield = 10004000;
    int PATHID_ZS01_element_lora1 = 11001000;
    int PATHID_ZS01_element_lora_eye1 = 11002000;
    int PATHID_ZS01_element_lora_sp1 = 11003000;
    int PATHID_ZS01_element_lorashield1 = 11004000;
    int PATHID_ZS01_element_mag0 = 12001000;
    int PATHID_ZS01_element_mag_eye0 = 12002000;
    int PATHID_ZS01_element_mag_sp0 = 12003000;
    /**
     * The five maron sets share one inner layout: body + 1000, br + 2000, eye + 3000, glass + 4000
     * and head + 5000. Their blocks do not follow the name digit: 0 is objectMaron at 13000000, 1
     * objectMaronCollapse at 14000000, 4 objectMaronParty at 15000000, 2 objectMaronRoga at
     * 16000000 and 3 objectMaronShield at 17000000. The sp element is + 6000 in sets 0 to 3 but +
     * 8000 in set 4, where the two party elements take + 6000 and + 7000.
     */
    int PATHID_ZS01_element_maron_br4 = 15002000;
    int PATHID_ZS01_element_maron_body4 = 15001000;
    int PATHID_ZS01_element_maron_eye4 = 15003000;
    int PATHID_ZS01_element_maron_body0 = 13001000;
    int PATHID_ZS01_element_maron_body1 = 14001000;
    int PATHID_ZS01_element_maron_br0 = 13002000;
    int PATHID_ZS01_element_maron_glass0 = 13004000;
    int PATHID_ZS01_element_maron_eye0 = 13003000;
    int PATHID_ZS01_element_maron_br1 = 14002000;
    int PATHID_ZS01_element_maron_eye1 = 14003000;
    int PATHID_ZS01_element_maron_glass4 = 15004000;
    int PATHID_ZS01_element_maron_glass1 = 14004000;
    int PATHID_ZS01_element_maron_body2 = 16001000;
    int PATHID_ZS01_element_maron_head0 = 13005000;
    int PATHID_ZS01_element_maron_br2 = 16002000;
    int PATHID_ZS01_element_maron_eye2 = 16003000;
    int PATHID_ZS01_element_maron_head4 = 15005000;
    int PATHID_ZS01_element_maron_head1 = 14005000;
    int PATHID_ZS01_element_maron_head2 = 16005000;
    int PATHID_ZS01_objectMag = 12000000;
    /**
     * objectVedma at 19000000 holds darkMagic at 19001000, then vedma0, its eye, rubin and sp at
     * 19002000 to 19005000. objectVedma2 at 20000000 holds vedma20, slezy0 and sp0 at 20001000 to
     * 20003000.
     */
    int PATHID_ZS01_objectVedma = 19000000;
    int PATHID_ZS01_element_vedma0 = 19002000;
    int PATHID_ZS01_element_vedma_eye0 = 19003000;
    int PATHID_ZS01_element_vedma_rubin0 = 19004000;
    int PATHID_ZS01_element_vedma_sp0 = 19005000;
    int PATHID_ZS01_element_maron_glass2 = 16004000;
    int PATHID_ZS01_element_maron_sp0 = 13006000;
    /**
     * The klaus set fills 8001000 to 8005000 in the order body, br, eye, head, sp under
     * objectKlaus at 8000000. The smaller sets follow the same one-million scheme: hydra0, its eye
     * and sp at 6001000 to 6003000; mag0, its eye and sp at 12001000 to 12003000; and the kaluchka
     * elements at 7001000 to 7005000.
     */
    int PATHID_ZS01_element_klaus_body0 = 8001000;
    int PATHID_ZS01_element_maron_sp1 = 14006000;
    int PATHID_ZS01_element_maron_sp2 = 16006000;
    int PATHID_ZS01_element_meksture = 1007000;
    int PATHID_ZS01_objectMaron = 13000000;
    int PATHID_ZS01_objectLora = 9000000;
    int PATHID_ZS01_element_maron_glass3 = 17004000;
    int PATHID_ZS01_objectLoraMagic = 10000000;
    int PATHID_ZS01_objectLoraShield = 11000000;
    int PATHID_ZS01_objectVedma2 = 20000000;
    int PATHID_ZS01_element_vedma2_sp0 = 20003000;
    int PATHID_ZS01_element_maron_eye3 = 17003000;
    int PATHID_ZS01_element_watersearch = 1014000;
    int PATHID_ZS01_element_watersearch_scheme = 1015000;
    int PATHID_ZS01_element_water = 1013000;
    int PATHID_ZS01_element_klaus_br0 = 8002000;
    int PATHID_ZS01_element_rog2 = 16007000;
    int PATHID_ZS01_element_maron_head3 = 17005000;
    int PATHID_ZS01_element_vedma20 = 20001000;
    int PATHID_ZS01_element_nuts = 1008000;
    int PATHID_ZS01_element_klaus_sp0 = 8005000;
    int PATHID_ZS01_element_maron_body3 = 17001000;
    int PATHID_ZS01_element_maron_party4 = 15006000;
    int PATHID_ZS01_element_vedma2_slezy0 = 20002000;
    int PATHID_ZS01_objectKlaus = 8000000;
    int PATHID_ZS01_objectMaronCollapse = 14000000;
    int PATHID_ZS01_element_sign_king = 1012000;
    int PATHID_ZS01_element_ring_words = 1009000;
    int PATHID_ZS01_element_klaus_eye0 = 8003000;
    int PATHID_ZS01_element_klaus_head0 = 8004000;
    int PATHID_ZS01_objectMaronParty = 15000000;
    int PATHID_ZS01_objectFermerClean = 5000000;
    int PATHID_ZS01_objectFermer = 4000000;
    int PATHID_ZS01_objectKaluchka = 7000000;
    int PATHID_ZS01_objectHydra = 6000000;
    int PATHID_ZS01_element_hydra_sp0 = 6003000;
    int PATHID_ZS01_element_hydra_eye0 = 6002000;
    /**
     * The skip controls share the 18000000 block with the bottom story text and its button. In
     * value order they run StoryTextBottom 18001000, button 18002000, TapSkip 18003000 and
     * TextAreaSkip 18004000.
     */
    int PATHID_ZS01_TapSkip = 18003000;
    int PATHID_ZS01_TextAreaSkip = 18004000;
    int PATHID_ZS01_element_StoryTextBottom = 18001000;
    int PATHID_ZS01_element_button = 18002000;
    int PATHID_ZS01_element_fermer010 = 4002000;
    int PATHID_ZS01_element_fermer_br0 = 4003000;
    int PATHID_ZS01_element_fermer_br1 = 5002000;
    int PATHID_ZS01_element_fermer_eye0 = 4004000;
    int PATHID_ZS01_element_fermer_eye1 = 5003000;
    int PATHID_ZS01_element_fermer_hand0 = 4005000;
    int PATHID_ZS01_element_fermer_hand1 = 5004000;
    int PATHID_ZS01_element_fermer_sp0 = 4006000;
    int PATHID_ZS01_element_fermer_sp1 = 5005000;
    int PATHID_ZS01_element_maron_br3 = 17002000;
    int PATHID_ZS01_element_maron_party24 = 15007000;
    int PATHID_ZS01_element_maron_sp3 = 17006000;
    int PATHID_ZS01_element_maron_sp4 = 15008000;
    int PATHID_ZS01_element_maronshield3 = 17007000;
    int PATHID_ZS01_objectMaronRoga = 16000000;
    int PATHID_ZS01_objectMaronShield = 17000000;

    /**
     * The ZW01 letter object owns 4000000. Its three letter elements are 4001000 to 4003000 and
     * TapLetter is 4004000. TextAreaLetter, declared further down at 4005000, completes the block.
     */
    int PATHID_ZW01_objectLetter = 4000000;
    int PATHID_ZW01_TapLetter = 4004000;
    int PATHID_ZW01_LetterButton = 4001000;
    int PATHID_ZW01_LetterButtonOk = 4002000;
    int PATHID_ZW01_LetterSelection = 4003000;

    /**
     * These ZW01 query box and result values equal the ZB01 ones member for member.
     */
    int PATHID_ZW01_DialogQuerrybox = 1000000;
    int PATHID_ZW01_QuerryButtonCancel = 1001000;
    int PATHID_ZW01_QuerryButtonOk = 1002000;
    int PATHID_ZW01_TextAreaQuerryText = 1011000;
    int PATHID_ZW01_TextAreaQuerryTextBig = 1010000;
    int PATHID_ZW01_TextAreaQuerryCancel = 1008000;
    int PATHID_ZW01_TextAreaQuerryOk = 1009000;
    int PATHID_ZW01_TapQuerryCancel = 1006000;
    int PATHID_ZW01_TapQuerryOk = 1007000;

    int PATHID_ZW01_DialogResult = 2000000;
    int PATHID_ZW01_TapResult = 2004000;
    int PATHID_ZW01_TextAreaResultBonusCaption = 2005000;
    int PATHID_ZW01_TextAreaResultBonus = 2006000;
    int PATHID_ZW01_TextAreaResultClick = 2007000;
    int PATHID_ZW01_TextAreaResultHeader = 2008000;
    int PATHID_ZW01_TextAreaResultLinksCaption = 2009000;
    int PATHID_ZW01_TextAreaResultLinks = 2010000;
    int PATHID_ZW01_TextAreaResultTimeCaption = 2011000;
    int PATHID_ZW01_TextAreaResultTime = 2012000;

    /**
     * The ZW01 bar block matches ZI00's from 3001000 through TextAreaHintCount at 3011000, then
     * ends with Num at 3012000 and Time at 3013000.
     */
    int PATHID_ZW01_HexButtonHint = 3002000;
    int PATHID_ZW01_HexButtonMenu = 3003000;
    int PATHID_ZW01_HintCooldown = 3004000;
    int PATHID_ZW01_ButtonGlowHelp = 3001000;
    int PATHID_ZW01_TapHelp = 3007000;
    int PATHID_ZW01_TapHint = 3008000;
    int PATHID_ZW01_TapMenu = 3009000;
    int PATHID_ZW01_TextAreaHelp = 3010000;
    int PATHID_ZW01_TextAreaHintCount = 3011000;
    int PATHID_ZW01_TextAreaNum = 3012000;
    int PATHID_ZW01_TextAreaTime = 3013000;

    /**
     * The ZW01 tutorial owns 5000000, but its texts are not in name order: Text3 is 5003000, Text1
     * 5004000, Text2 5005000, Text4 5006000 and Text5 5007000. The formula 5002000 + n * 1000
     * holds only for texts 4 and 5.
     */
    int PATHID_ZW01_objectTutorial = 5000000;
    int PATHID_ZW01_TextAreaTutorText1 = 5004000;
    int PATHID_ZW01_TextAreaTutorText2 = 5005000;
    int PATHID_ZW01_TextAreaTutorText3 = 5003000;
    int PATHID_ZW01_TextAreaTutorText4 = 5006000;
    int PATHID_ZW01_TextAreaTutorText5 = 5007000;

    int PATHID_ZW01_TextAreaLetter = 4005000;

    /**
     * These ZP01 query box and result values also equal the ZB01 ones member for member.
     */
    int PATHID_ZP01_DialogQuerrybox = 1000000;
    int PATHID_ZP01_QuerryButtonCancel = 1001000;
    int PATHID_ZP01_QuerryButtonOk = 1002000;
    int PATHID_ZP01_TextAreaQuerryText = 1011000;
    int PATHID_ZP01_TextAreaQuerryTextBig = 1010000;
    int PATHID_ZP01_TextAreaQuerryCancel = 1008000;
    int PATHID_ZP01_TextAreaQuerryOk = 1009000;
    int PATHID_ZP01_TapQuerryCancel = 1006000;
    int PATHID_ZP01_TapQuerryOk = 1007000;

    int PATHID_ZP01_DialogResult = 2000000;
    int PATHID_ZP01_TapResult = 2004000;
    int PATHID_ZP01_TextAreaResultBonusCaption = 2005000;
    int PATHID_ZP01_TextAreaResultBonus = 2006000;
    int PATHID_ZP01_TextAreaResultClick = 2007000;
    int PATHID_ZP01_TextAreaResultHeader = 2008000;
    int PATHID_ZP01_TextAreaResultLinksCaption = 2009000;
    int PATHID_ZP01_TextAreaResultLinks = 2010000;
    int PATHID_ZP01_TextAreaResultTimeCaption = 2011000;
    int PATHID_ZP01_TextAreaResultTime = 2012000;

    /**
     * ZP01's glow, hex buttons and cooldown match ZW01's at 3001000 to 3004000, but its taps and
     * texts are each 1000 lower. TapHelp is 3006000 against ZW01's 3007000, and TextAreaTime is
     * 3012000 against 3013000. As a result, ZP01_TapHint and ZW01_TapHelp are both 3007000.
     */
    int PATHID_ZP01_HexButtonHint = 3002000;
    int PATHID_ZP01_HexButtonMenu = 3003000;
    int PATHID_ZP01_HintCooldown = 3004000;
    int PATHID_ZP01_ButtonGlowHelp = 3001000;
    int PATHID_ZP01_TapHelp = 3006000;
    int PATHID_ZP01_TapHint = 3007000;
    int PATHID_ZP01_TapMenu = 3008000;
    int PATHID_ZP01_TextAreaHelp = 3009000;
    int PATHID_ZP01_TextAreaHintCount = 3010000;
    int PATHID_ZP01_TextAreaNum = 3011000;
    int PATHID_ZP01_TextAreaTime = 3012000;

    /**
     * The ZP01 tutorial object is named objTutorial rather than objectTutorial. It owns 5000000,
     * and its five texts sit at 5002000 + n * 1000.
     */
    int PATHID_ZP01_objTutorial = 5000000;
    int PATHID_ZP01_TextAreaTutorText1 = 5003000;
    int PATHID_ZP01_TextAreaTutorText2 = 5004000;
    int PATHID_ZP01_TextAreaTutorText3 = 5005000;
    int PATHID_ZP01_TextAreaTutorText4 = 5006000;
    int PATHID_ZP01_TextAreaTutorText5 = 5007000;

    /**
     * ZP01's puzzle objects take whole millions from 6000000 to 17000000 in the string order of
     * their numbers: 1, 10, 11, 12, 2, 3 and so on to 9. Puzzle2 is therefore 10000000 and Puzzle9
     * is 17000000. Each puzzle's tap node is its object value + 2000, for example 10002000 for
     * Puzzle2.
     */
    int PATHID_ZP01_objectLevel1_Puzzle1 = 6000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle1_00 = 6002000;
    int PATHID_ZP01_objectLevel1_Puzzle10 = 7000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle10_00 = 7002000;
    int PATHID_ZP01_objectLevel1_Puzzle11 = 8000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle11_00 = 8002000;
    int PATHID_ZP01_objectLevel1_Puzzle12 = 9000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle12_00 = 9002000;
    int PATHID_ZP01_objectLevel1_Puzzle2 = 10000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle2_00 = 10002000;
    int PATHID_ZP01_objectLevel1_Puzzle3 = 11000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle3_00 = 11002000;
    int PATHID_ZP01_objectLevel1_Puzzle4 = 12000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle4_00 = 12002000;
    int PATHID_ZP01_objectLevel1_Puzzle5 = 13000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle5_00 = 13002000;
    int PATHID_ZP01_objectLevel1_Puzzle6 = 14000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle6_00 = 14002000;
    int PATHID_ZP01_objectLevel1_Puzzle7 = 15000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle7_00 = 15002000;
    int PATHID_ZP01_objectLevel1_Puzzle8 = 16000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle8_00 = 16002000;
    int PATHID_ZP01_objectLevel1_Puzzle9 = 17000000;
    int PATHID_ZP01_Tapnode_Level1_Puzzle9_00 = 17002000;

    /**
     * ZP02 repeats the scheme for fifteen puzzles from 6000000 to 20000000, in the order 1, 10 to
     * 15, 2 to 9, so Puzzle2 is 13000000 here rather than ZP01's 10000000. The tap node is again
     * the object + 2000. The same value names different puzzle numbers in the two prefixes:
     * 10000000 is ZP01 Puzzle2 and ZP02 Puzzle13.
     */
    int PATHID_ZP02_objectLevel2_Puzzle1 = 6000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle1_00 = 6002000;
    int PATHID_ZP02_objectLevel2_Puzzle10 = 7000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle10_00 = 7002000;
    int PATHID_ZP02_objectLevel2_Puzzle11 = 8000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle11_00 = 8002000;
    int PATHID_ZP02_objectLevel2_Puzzle12 = 9000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle12_00 = 9002000;
    int PATHID_ZP02_objectLevel2_Puzzle13 = 10000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle13_00 = 10002000;
    int PATHID_ZP02_objectLevel2_Puzzle14 = 11000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle14_00 = 11002000;
    int PATHID_ZP02_objectLevel2_Puzzle15 = 12000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle15_00 = 12002000;
    int PATHID_ZP02_objectLevel2_Puzzle2 = 13000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle2_00 = 13002000;
    int PATHID_ZP02_objectLevel2_Puzzle3 = 14000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle3_00 = 14002000;
    int PATHID_ZP02_objectLevel2_Puzzle4 = 15000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle4_00 = 15002000;
    int PATHID_ZP02_objectLevel2_Puzzle5 = 16000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle5_00 = 16002000;
    int PATHID_ZP02_objectLevel2_Puzzle6 = 17000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle6_00 = 17002000;
    int PATHID_ZP02_objectLevel2_Puzzle7 = 18000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle7_00 = 18002000;
    int PATHID_ZP02_objectLevel2_Puzzle8 = 19000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle8_00 = 19002000;
    int PATHID_ZP02_objectLevel2_Puzzle9 = 20000000;
    int PATHID_ZP02_Tapnode_Level2_Puzzle9_00 = 20002000;

    /**
     * ZP03 has twenty puzzles from 6000000 to 25000000, in the order 1, 10 to 19, 2, 20, 3 to 9.
     * Puzzle2 is 17000000, Puzzle20 is 18000000 and Puzzle3 is 19000000, each with its tap node at
     * the object + 2000.
     */
    int PATHID_ZP03_objectLevel3_Puzzle1 = 6000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle1_00 = 6002000;
    int PATHID_ZP03_objectLevel3_Puzzle10 = 7000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle10_00 = 7002000;
    int PATHID_ZP03_objectLevel3_Puzzle11 = 8000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle11_00 = 8002000;
    int PATHID_ZP03_objectLevel3_Puzzle12 = 9000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle12_00 = 9002000;
    int PATHID_ZP03_objectLevel3_Puzzle13 = 10000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle13_00 = 10002000;
    int PATHID_ZP03_objectLevel3_Puzzle14 = 11000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle14_00 = 11002000;
    int PATHID_ZP03_objectLevel3_Puzzle15 = 12000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle15_00 = 12002000;
    int PATHID_ZP03_objectLevel3_Puzzle16 = 13000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle16_00 = 13002000;
    int PATHID_ZP03_objectLevel3_Puzzle17 = 14000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle17_00 = 14002000;
    int PATHID_ZP03_objectLevel3_Puzzle18 = 15000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle18_00 = 15002000;
    int PATHID_ZP03_objectLevel3_Puzzle19 = 16000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle19_00 = 16002000;
    int PATHID_ZP03_objectLevel3_Puzzle2 = 17000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle2_00 = 17002000;
    int PATHID_ZP03_objectLevel3_Puzzle20 = 18000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle20_00 = 18002000;
    int PATHID_ZP03_objectLevel3_Puzzle3 = 19000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle3_00 = 19002000;
    int PATHID_ZP03_objectLevel3_Puzzle4 = 20000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle4_00 = 20002000;
    int PATHID_ZP03_objectLevel3_Puzzle5 = 21000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle5_00 = 21002000;
    int PATHID_ZP03_objectLevel3_Puzzle6 = 22000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle6_00 = 22002000;
    int PATHID_ZP03_objectLevel3_Puzzle7 = 23000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle7_00 = 23002000;
    int PATHID_ZP03_objectLevel3_Puzzle8 = 24000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle8_00 = 24002000;
    int PATHID_ZP03_objectLevel3_Puzzle9 = 25000000;
    int PATHID_ZP03_Tapnode_Level3_Puzzle9_00 = 25002000;

    /**
     * ZG01 names are declared in alphabetical order, so their blocks are interleaved. By millions,
     * the blocks are: 1 for buttons and bar taps, 2 for the global map and region selections, 3
     * for items, 4 for the legend, 5 for the twelve Lora values, 6 for the resource bar, 7 for map
     * info, 8 for Inventar and shop, 9 for the region complete dialog, 10 for the task dialog and
     * 11 for task info. To find a member's neighbours, group by value / 1000000 rather than by
     * position in this list.
     */
    int PATHID_ZG01_ButtonDialogLegend_Buy = 4005000;
    int PATHID_ZG01_ButtonLegendBuy = 4002000;
    int PATHID_ZG01_ButtonLegendClose = 4001000;
    /**
     * In the 1000000 block, the menu and play buttons are 1001000 and 1002000, and
     * mapButtonsInactiveTown is 1006000. The two glows are 1007000 and 1008000, the five Tap_
     * values for Inventar, Menu, Play, Task and Town are 1009000 to 1013000, and the two texts are
     * 1014000 and 1015000.
     */
    int PATHID_ZG01_ButtonMenu = 1001000;
    int PATHID_ZG01_ButtonPlay = 1002000;
    int PATHID_ZG01_ButtonTaskClose = 10001000;
    int PATHID_ZG01_BuyResButton = 6002000;
    int PATHID_ZG01_HexBtnInventarGlow = 1007000;
    int PATHID_ZG01_HexBtnTasksGlow = 1008000;
    /**
     * The Inventar buttons put Next (8001000) before Prev (8002000), the reverse of the ZT01 shop,
     * where Prev is 16001000 and Next 16002000. In the 8000000 block the shop taps follow the ZT01
     * slot pattern, with slot 10 first at 8009000 and slots 1 to 9 at 8010000 to 8018000. Here,
     * though, each slot's text is 12000 above its tap rather than 13000; item 1, for example, is
     * 8010000 and 8022000.
     */
    int PATHID_ZG01_InventarButtonClose = 8003000;
    int PATHID_ZG01_InventarButtonNext = 8001000;
    int PATHID_ZG01_InventarButtonPrev = 8002000;
    /**
     * The twelve Lora values follow LoraRC = 5000000 + ((R - 1) * 3 + C) * 1000, with R from 1 to
     * 4 and C from 1 to 3, where the name reads as Lora, then R, then 0, then C. Lora302 gives (2
     * * 3 + 2) * 1000, so 5008000, and Lora403 gives (3 * 3 + 3) * 1000, so 5012000.
     */
    int PATHID_ZG01_Lora101 = 5001000;
    int PATHID_ZG01_Lora102 = 5002000;
    int PATHID_ZG01_Lora103 = 5003000;
    int PATHID_ZG01_Lora201 = 5004000;
    int PATHID_ZG01_Lora202 = 5005000;
    int PATHID_ZG01_Lora203 = 5006000;
    int PATHID_ZG01_Lora301 = 5007000;
    int PATHID_ZG01_Lora302 = 5008000;
    int PATHID_ZG01_Lora303 = 5009000;
    int PATHID_ZG01_Lora401 = 5010000;
    int PATHID_ZG01_Lora402 = 5011000;
    int PATHID_ZG01_Lora403 = 5012000;
    int PATHID_ZG01_TapBuyResButton = 6004000;
    int PATHID_ZG01_TapLegendBuy = 4008000;
    int PATHID_ZG01_TapLegendClose = 4009000;
    /**
     * The region complete dialog owns 9000000. Its close tap is 9003000, followed by the close
     * text at 9004000, the header at 9005000 and the body text at 9006000.
     */
    int PATHID_ZG01_TapRCClose = 9003000;
    int PATHID_ZG01_TapShopClose = 8008000;
    int PATHID_ZG01_TapShopItem1 = 8010000;
    int PATHID_ZG01_TapShopItem10 = 8009000;
    int PATHID_ZG01_TapShopItem2 = 8011000;
    int PATHID_ZG01_TapShopItem3 = 8012000;
    int PATHID_ZG01_TapShopItem4 = 8013000;
    int PATHID_ZG01_TapShopItem5 = 8014000;
    int PATHID_ZG01_TapShopItem6 = 8015000;
    int PATHID_ZG01_TapShopItem7 = 8016000;
    int PATHID_ZG01_TapShopItem8 = 8017000;
    int PATHID_ZG01_TapShopItem9 = 8018000;
    int PATHID_ZG01_TapShopNext = 8019000;
    int PATHID_ZG01_TapShopPrev = 8020000;
    int PATHID_ZG01_TapShowLegend = 6005000;
    int PATHID_ZG01_TapTasksClose = 10009000;
    int PATHID_ZG01_TapTasksInfo1 = 10010000;
    int PATHID_ZG01_TapTasksInfo2 = 10011000;
    int PATHID_ZG01_TapTasksInfo3 = 10012000;
    int PATHID_ZG01_TapTasksInfo4 = 10013000;
    int PATHID_ZG01_Tap_InventarButton = 1009000;
    int PATHID_ZG01_Tap_MenuButton = 1010000;
    int PATHID_ZG01_Tap_PlayButton = 1011000;
    int PATHID_ZG01_Tap_TaskButton = 1012000;
    int PATHID_ZG01_Tap_TownButton = 1013000;
    /**
     * Each of the forty-seven region selections has a tap exactly 47000 above it. The select
     * values fill 2020000 to 2066000 and the Tap_select values fill 2067000 to 2113000;
     * selectR4Iron, for example, is 2036000 and Tap_selectR4Iron is 2083000. Within a region the
     * sites follow no fixed order. R5Town is 2045000, after R5Coal and R5Iron, and R4Wood
     * (2047000) and R6Wood (2066000) each lie beyond every other value of the next region.
     */
    int PATHID_ZG01_Tap_selectR1Tower = 2068000;
    int PATHID_ZG01_Tap_selectR1Town = 2067000;
    int PATHID_ZG01_Tap_selectR1Wood = 2069000;
    int PATHID_ZG01_Tap_selectR2Stone = 2072000;
    int PATHID_ZG01_Tap_selectR2Tower = 2073000;
    int PATHID_ZG01_Tap_selectR2Town = 2070000;
    int PATHID_ZG01_Tap_selectR2Wood = 2071000;
    int PATHID_ZG01_Tap_selectR3Coal = 2080000;
    int PATHID_ZG01_Tap_selectR3Stone = 2075000;
    int PATHID_ZG01_Tap_selectR3Story = 2077000;
    int PATHID_ZG01_Tap_selectR3Tower = 2078000;
    int PATHID_ZG01_Tap_selectR3Town = 2074000;
    int PATHID_ZG01_Tap_selectR3Wood = 2076000;
    int PATHID_ZG01_Tap_selectR4Coal = 2081000;
    int PATHID_ZG01_Tap_selectR4Iron = 2083000;
    int PATHID_ZG01_Tap_selectR4Stone = 2082000;
    /**
     * The R4 entry is spelled Storyl in both its select and Tap_select names, so a name built from
     * the pattern selectR<n>Story matches no R4 constant.
     */
    int PATHID_ZG01_Tap_selectR4Storyl = 2084000;
    int PATHID_ZG01_Tap_selectR4Tower = 2085000;
    int PATHID_ZG01_Tap_selectR4Town = 2079000;
    int PATHID_ZG01_Tap_selectR4Wood = 2094000;
    int PATHID_ZG01_Tap_selectR5Coal = 2090000;
    int PATHID_ZG01_Tap_selectR5Grain = 2093000;
    int PATHID_ZG01_Tap_selectR5Iron = 2091000;
    int PATHID_ZG01_Tap_selectR5Stone = 2087000;
    int PATHID_ZG01_Tap_selectR5Story = 2089000;
    int PATHID_ZG01_Tap_selectR5Tower = 2086000;
    int PATHID_ZG01_Tap_selectR5Town = 2092000;
    int PATHID_ZG01_Tap_selectR5Wood = 2088000;
    int PATHID_ZG01_Tap_selectR6Coal = 2095000;
    int PATHID_ZG01_Tap_selectR6Grain = 2097000;
    int PATHID_ZG01_Tap_selectR6Iron = 2100000;
    int PATHID_ZG01_Tap_selectR6Mercury = 2102000;
    int PATHID_ZG01_Tap_selectR6Stone = 2096000;
    int PATHID_ZG01_Tap_selectR6Story = 2099000;
    int PATHID_ZG01_Tap_selectR6Tower = 2101000;
    int PATHID_ZG01_Tap_selectR6Town = 2098000;
    int PATHID_ZG01_Tap_selectR6Wood = 2113000;
    int PATHID_ZG01_Tap_selectR7Coal = 2108000;
    int PATHID_ZG01_Tap_selectR7Gold = 2106000;
    int PATHID_ZG01_Tap_selectR7Grain = 2107000;
    int PATHID_ZG01_Tap_selectR7Iron = 2104000;
    int PATHID_ZG01_Tap_selectR7Mercury = 2103000;
    int PATHID_ZG01_Tap_selectR7Stone = 2111000;
    int PATHID_ZG01_Tap_selectR7Story = 2105000;
    int PATHID_ZG01_Tap_selectR7Tower = 2110000;
    int PATHID_ZG01_Tap_selectR7Town = 2112000;
    int PATHID_ZG01_Tap_selectR7Wood = 2109000;
    /**
     * The ZG01 task icons are 10004000 to 10007000, exactly 7000000 below the ZT01 icons with the
     * same suffix, in line with the other task dialog members.
     */
    int PATHID_ZG01_TaskIcon1 = 10004000;
    int PATHID_ZG01_TaskIcon2 = 10005000;
    int PATHID_ZG01_TaskIcon3 = 10006000;
    int PATHID_ZG01_TaskIcon4 = 10007000;
    int PATHID_ZG01_TextAreaItem1 = 8022000;
    int PATHID_ZG01_TextAreaItem10 = 8021000;
    int PATHID_ZG01_TextAreaItem2 = 8023000;
    int PATHID_ZG01_TextAreaItem3 = 8024000;
    int PATHID_ZG01_TextAreaItem4 = 8025000;
    int PATHID_ZG01_TextAreaItem5 = 8026000;
    int PATHID_ZG01_TextAreaItem6 = 8027000;
    int PATHID_ZG01_TextAreaItem7 = 8028000;
    int PATHID_ZG01_TextAreaItem8 = 8029000;
    int PATHID_ZG01_TextAreaItem9 = 8030000;
    int PATHID_ZG01_TextAreaItemInfo = 8031000;
    int PATHID_ZG01_TextAreaLegend1 = 4010000;
    int PATHID_ZG01_TextAreaLegend2 = 4011000;
    int PATHID_ZG01_TextAreaLegendBuy = 4012000;
    int PATHID_ZG01_TextAreaLegendClose = 4013000;
    /**
     * TextAreaMapInfo at 7002000 is the only member declared for objectMapInfo, which is 7000000.
     */
    int PATHID_ZG01_TextAreaMapInfo = 7002000;
    int PATHID_ZG01_TextAreaRC = 9006000;
    int PATHID_ZG01_TextAreaRCClose = 9004000;
    int PATHID_ZG01_TextAreaRCHeader = 9005000;
    int PATHID_ZG01_TextAreaShopClose = 8032000;
    int PATHID_ZG01_TextAreaTask1 = 10014000;
    int PATHID_ZG01_TextAreaTask2 = 10015000;
    int PATHID_ZG01_TextAreaTask3 = 10016000;
    int PATHID_ZG01_TextAreaTask4 = 10017000;
    int PATHID_ZG01_TextAreaTaskClose = 10018000;
    int PATHID_ZG01_TextAreaTaskHeader = 10019000;
    /**
     * The ZG01 task info texts sit at 11001000 + n * 1000 for n from 1 to 7; Res7, for example, is
     * 11008000.
     */
    int PATHID_ZG01_TextAreaTaskInfoRes1 = 11002000;
    int PATHID_ZG01_TextAreaTaskInfoRes2 = 11003000;
    int PATHID_ZG01_TextAreaTaskInfoRes3 = 11004000;
    int PATHID_ZG01_TextAreaTaskInfoRes4 = 11005000;
    int PATHID_ZG01_TextAreaTaskInfoRes5 = 11006000;
    int PATHID_ZG01_TextAreaTaskInfoRes6 = 11007000;
    int PATHID_ZG01_TextAreaTaskInfoRes7 = 11008000;
    int PATHID_ZG01_TextArea_MenuButton = 1014000;
    int PATHID_ZG01_TextArea_PlayButton = 1015000;
    /**
     * The ZG01 resource texts are alphabetical by suffix from 6006000 (Bread) to 6019000 (Wood),
     * so TextArea_ResMoney is 6016000. Each is exactly 3001000 above its ZT01 counterpart.
     */
    int PATHID_ZG01_TextArea_ResBread = 6006000;
    int PATHID_ZG01_TextArea_ResBrick = 6007000;
    int PATHID_ZG01_TextArea_ResCoal = 6008000;
    int PATHID_ZG01_TextArea_ResGold = 6009000;
    int PATHID_ZG01_TextArea_ResGrain = 6010000;
    int PATHID_ZG01_TextArea_ResIntrum = 6011000;
    int PATHID_ZG01_TextArea_ResIron = 6012000;
    int PATHID_ZG01_TextArea_ResMeal = 6013000;
    int PATHID_ZG01_TextArea_ResMercur = 6014000;
    int PATHID_ZG01_TextArea_ResMetal = 6015000;
    int PATHID_ZG01_TextArea_ResMoney = 6016000;
    int PATHID_ZG01_TextArea_ResPlank = 6017000;
    int PATHID_ZG01_TextArea_ResStone = 6018000;
    int PATHID_ZG01_TextArea_ResWood = 6019000;
    /**
     * In the global map block, the five map pieces from DarkCastle to Sled fill 2002000 to
     * 2006000, and region01building is 2007000. Regions 02 to 07 each have a building at 2004000 +
     * N * 2000 with its fade 1000 above; region05, for example, uses 2014000 and 2015000. Region
     * 01 declares only a building, and its 2007000 does not fit that formula, which would give
     * 2006000.
     */
    int PATHID_ZG01_element_mapDarkCastle = 2002000;
    int PATHID_ZG01_element_mapDragon = 2003000;
    int PATHID_ZG01_element_mapHydra = 2004000;
    int PATHID_ZG01_element_mapPlant = 2005000;
    int PATHID_ZG01_element_mapSled = 2006000;
    int PATHID_ZG01_element_region01building = 2007000;
    int PATHID_ZG01_element_region02building = 2008000;
    int PATHID_ZG01_element_region02fade = 2009000;
    int PATHID_ZG01_element_region03building = 2010000;
    int PATHID_ZG01_element_region03fade = 2011000;
    int PATHID_ZG01_element_region04building = 2012000;
    int PATHID_ZG01_element_region04fade = 2013000;
    int PATHID_ZG01_element_region05building = 2014000;
    int PATHID_ZG01_element_region05fade = 2015000;
    int PATHID_ZG01_element_region06building = 2016000;
    int PATHID_ZG01_element_region06fade = 2017000;
    int PATHID_ZG01_element_region07building = 2018000;
    int PATHID_ZG01_element_region07fade = 2019000;
    /**
     * Under objectItems at 3000000, an item's value minus 3000000, divided by 1000, gives its
     * alphabetical position from 1 to 34. item_iron, for example, gives (3010000 - 3000000) / 1000
     * = 10.
     */
    int PATHID_ZG01_item_bread = 3001000;
    int PATHID_ZG01_item_brick = 3002000;
    int PATHID_ZG01_item_clever = 3003000;
    int PATHID_ZG01_item_coal = 3004000;
    int PATHID_ZG01_item_eleksir = 3005000;
    int PATHID_ZG01_item_gold = 3006000;
    int PATHID_ZG01_item_grain = 3007000;
    int PATHID_ZG01_item_instr = 3008000;
    int PATHID_ZG01_item_instruments = 3009000;
    int PATHID_ZG01_item_iron = 3010000;
    int PATHID_ZG01_item_kolokol = 3011000;
    int PATHID_ZG01_item_meal = 3012000;
    int PATHID_ZG01_item_mercury = 3013000;
    int PATHID_ZG01_item_meshok = 3014000;
    int PATHID_ZG01_item_metal = 3015000;
    int PATHID_ZG01_item_money = 3016000;
    int PATHID_ZG01_item_nuts = 3017000;
    int PATHID_ZG01_item_planking = 3018000;
    int PATHID_ZG01_item_ring = 3019000;
    int PATHID_ZG01_item_rog = 3020000;
    int PATHID_ZG01_item_shield = 3021000;
    int PATHID_ZG01_item_special_bomb = 3022000;
    int PATHID_ZG01_item_special_chainlighting = 3023000;
    int PATHID_ZG01_item_special_colorbomb = 3024000;
    int PATHID_ZG01_item_special_hint = 3025000;
    int PATHID_ZG01_item_special_lighting = 3026000;
    int PATHID_ZG01_item_special_napalm = 3027000;
    int PATHID_ZG01_item_special_pick = 3028000;
    int PATHID_ZG01_item_stone = 3029000;
    int PATHID_ZG01_item_unique_ruda = 3030000;
    int PATHID_ZG01_item_vodo = 3031000;
    int PATHID_ZG01_item_water = 3032000;
    int PATHID_ZG01_item_wood = 3033000;
    int PATHID_ZG01_item_zele = 3034000;
    int PATHID_ZG01_mapButtonsInactiveTown = 1006000;
    /**
     * These object bases are all whole millions from 2000000 to 11000000, one for each ZG01 block
     * that has an object constant. They are declared together only because the names sort
     * together.
     */
    int PATHID_ZG01_objectGlobalMap = 2000000;
    int PATHID_ZG01_objectItems = 3000000;
    int PATHID_ZG01_objectLegendDialog = 4000000;
    int PATHID_ZG01_objectLora = 5000000;
    int PATHID_ZG01_objectMapInfo = 7000000;
    int PATHID_ZG01_objectMapInventar = 8000000;
    int PATHID_ZG01_objectRegionCompleteDialog = 9000000;
    int PATHID_ZG01_objectTaskDialog = 10000000;
    int PATHID_ZG01_objectTaskInfo = 11000000;
    int PATHID_ZG01_selectR1Tower = 2021000;
    int PATHID_ZG01_selectR1Town = 2020000;
    int PATHID_ZG01_selectR1Wood = 2022000;
    int PATHID_ZG01_selectR2Stone = 2025000;
    int PATHID_ZG01_selectR2Tower = 2026000;
    int PATHID_ZG01_selectR2Town = 2023000;
    int PATHID_ZG01_selectR2Wood = 2024000;
    int PATHID_ZG01_selectR3Coal = 2033000;
    int PATHID_ZG01_selectR3Stone = 2028000;
    int PATHID_ZG01_selectR3Story = 2030000;
    int PATHID_ZG01_selectR3Tower = 2031000;
    int PATHID_ZG01_selectR3Town = 2027000;
    int PATHID_ZG01_selectR3Wood = 2029000;
    int PATHID_ZG01_selectR4Coal = 2034000;
    int PATHID_ZG01_selectR4Iron = 2036000;
    int PATHID_ZG01_selectR4Stone = 2035000;
    int PATHID_ZG01_selectR4Storyl = 2037000;
    int PATHID_ZG01_selectR4Tower = 2038000;
    int PATHID_ZG01_selectR4Town = 2032000;
    int PATHID_ZG01_selectR4Wood = 2047000;
    int PATHID_ZG01_selectR5Coal = 2043000;
    int PATHID_ZG01_selectR5Grain = 2046000;
    int PATHID_ZG01_selectR5Iron = 2044000;
    int PATHID_ZG01_selectR5Stone = 2040000;
    int PATHID_ZG01_selectR5Story = 2042000;
    int PATHID_ZG01_selectR5Tower = 2039000;
    int PATHID_ZG01_selectR5Town = 2045000;
    int PATHID_ZG01_selectR5Wood = 2041000;
    int PATHID_ZG01_selectR6Coal = 2048000;
    int PATHID_ZG01_selectR6Grain = 2050000;
    int PATHID_ZG01_selectR6Iron = 2053000;
    int PATHID_ZG01_selectR6Mercury = 2055000;
    int PATHID_ZG01_selectR6Stone = 2049000;
    int PATHID_ZG01_selectR6Story = 2052000;
    int PATHID_ZG01_selectR6Tower = 2054000;
    int PATHID_ZG01_selectR6Town = 2051000;
    int PATHID_ZG01_selectR6Wood = 2066000;
    int PATHID_ZG01_selectR7Coal = 2061000;
    int PATHID_ZG01_selectR7Gold = 2059000;
    int PATHID_ZG01_selectR7Grain = 2060000;
    int PATHID_ZG01_selectR7Iron = 2057000;
    int PATHID_ZG01_selectR7Mercury = 2056000;
    int PATHID_ZG01_selectR7Stone = 2064000;
    int PATHID_ZG01_selectR7Story = 2058000;
    int PATHID_ZG01_selectR7Tower = 2063000;
    int PATHID_ZG01_selectR7Town = 2065000;
    int PATHID_ZG01_selectR7Wood = 2062000;

    /**
     * ZH01's three button taps (1002000 to 1004000) and its menu text (1005000) sit in the 1000000
     * block, apart from the help screen at 2000000. The page texts TextAreaP_k fill 2003000 to
     * 2043000 without a gap. Page 1 has k 0 to 7, page 2 has 0 to 9, page 3 has 0 to 10, page 4
     * has 0 to 7, and pages 5 and 6 have 0 and 1, forty-one texts in all.
     */
    int PATHID_ZH01_HelpScreen = 2000000;
    int PATHID_ZH01_TapBtn1 = 1002000;
    int PATHID_ZH01_TapBtn2 = 1003000;
    int PATHID_ZH01_TapBtn3 = 1004000;
    int PATHID_ZH01_TextArea1_0 = 2003000;
    int PATHID_ZH01_TextArea1_1 = 2004000;
    int PATHID_ZH01_TextArea1_2 = 2005000;
    int PATHID_ZH01_TextArea1_3 = 2006000;
    int PATHID_ZH01_TextArea1_4 = 2007000;
    int PATHID_ZH01_TextArea1_5 = 2008000;
    int PATHID_ZH01_TextArea1_6 = 2009000;
    int PATHID_ZH01_TextArea1_7 = 2010000;
    int PATHID_ZH01_TextArea2_0 = 2011000;
    int PATHID_ZH01_TextArea2_1 = 2012000;
    int PATHID_ZH01_TextArea2_2 = 2013000;
    int PATHID_ZH01_TextArea2_3 = 2014000;
    int PATHID_ZH01_TextArea2_4 = 2015000;
    int PATHID_ZH01_TextArea2_5 = 2016000;
    int PATHID_ZH01_TextArea2_6 = 2017000;
    int PATHID_ZH01_TextArea2_7 = 2018000;
    int PATHID_ZH01_TextArea2_8 = 2019000;
    int PATHID_ZH01_TextArea2_9 = 2020000;
    int PATHID_ZH01_TextArea3_0 = 2021000;
    /**
     * On page 3, TextArea3_10 at 2022000 lies between TextArea3_0 (2021000) and TextArea3_1
     * (2023000). Texts 3_1 to 3_9 therefore follow 2022000 + k * 1000, while 3_0 and 3_10 are
     * fixed exceptions; pages 2 and 4 follow 2011000 + k * 1000 and 2032000 + k * 1000 without
     * exception.
     */
    int PATHID_ZH01_TextArea3_1 = 2023000;
    int PATHID_ZH01_TextArea3_10 = 2022000;
    int PATHID_ZH01_TextArea3_2 = 2024000;
    int PATHID_ZH01_TextArea3_3 = 2025000;
    int PATHID_ZH01_TextArea3_4 = 2026000;
    int PATHID_ZH01_TextArea3_5 = 2027000;
    int PATHID_ZH01_TextArea3_6 = 2028000;
    int PATHID_ZH01_TextArea3_7 = 2029000;
    int PATHID_ZH01_TextArea3_8 = 2030000;
    int PATHID_ZH01_TextArea3_9 = 2031000;
    int PATHID_ZH01_TextArea4_0 = 2032000;
    int PATHID_ZH01_TextArea4_1 = 2033000;
    int PATHID_ZH01_TextArea4_2 = 2034000;
    int PATHID_ZH01_TextArea4_3 = 2035000;
    int PATHID_ZH01_TextArea4_4 = 2036000;
    int PATHID_ZH01_TextArea4_5 = 2037000;
    int PATHID_ZH01_TextArea4_6 = 2038000;
    int PATHID_ZH01_TextArea4_7 = 2039000;
    int PATHID_ZH01_TextArea5_0 = 2040000;
    int PATHID_ZH01_TextArea5_1 = 2041000;
    int PATHID_ZH01_TextArea6_0 = 2042000;
    int PATHID_ZH01_TextArea6_1 = 2043000;
    int PATHID_ZH01_TextAreaMenu = 1005000;

    /**
     * ZI01's items come in families of five: BUTTERFLY at 5009000 to 5013000, CANDLE at 5014000 to
     * 5018000, PLUME at 5029000 to 5033000, SHEAR at 5043000 to 5047000 and SPHERE at 5048000 to
     * 5052000. The three hint items come first but are rotated: 01 is 5002000, 02 is 5003000 and
     * 03 is 5001000.
     */
    int PATHID_ZI01_IspyItem_HINT_ELEMENT01 = 5002000;
    int PATHID_ZI01_IspyItem_HINT_ELEMENT02 = 5003000;
    int PATHID_ZI01_IspyItem_HINT_ELEMENT03 = 5001000;
    int PATHID_ZI01_IspyItem_L1_BUTTERFLY01 = 5009000;
    int PATHID_ZI01_IspyItem_L1_BUTTERFLY02 = 5010000;
    int PATHID_ZI01_IspyItem_L1_BUTTERFLY03 = 5011000;
    int PATHID_ZI01_IspyItem_L1_BUTTERFLY04 = 5012000;
    int PATHID_ZI01_IspyItem_L1_BUTTERFLY05 = 5013000;
    int PATHID_ZI01_IspyItem_L1_CANDLE01 = 5014000;
    int PATHID_ZI01_IspyItem_L1_CANDLE02 = 5015000;
    int PATHID_ZI01_IspyItem_L1_CANDLE03 = 5016000;
    int PATHID_ZI01_IspyItem_L1_CANDLE04 = 5017000;
    int PATHID_ZI01_IspyItem_L1_CANDLE05 = 5018000;
    int PATHID_ZI01_IspyItem_L1_PLUME01 = 5029000;
    int PATHID_ZI01_IspyItem_L1_PLUME02 = 5030000;
    int PATHID_ZI01_IspyItem_L1_PLUME03 = 5031000;
    int PATHID_ZI01_IspyItem_L1_PLUME04 = 5032000;
    int PATHID_ZI01_IspyItem_L1_PLUME05 = 5033000;
    int PATHID_ZI01_IspyItem_L1_SHEAR01 = 5043000;
    int PATHID_ZI01_IspyItem_L1_SHEAR02 = 5044000;
    int PATHID_ZI01_IspyItem_L1_SHEAR03 = 5045000;
    int PATHID_ZI01_IspyItem_L1_SHEAR04 = 5046000;
    int PATHID_ZI01_IspyItem_L1_SHEAR05 = 5047000;
    int PATHID_ZI01_IspyItem_L1_SPHERE01 = 5048000;
    int PATHID_ZI01_IspyItem_L1_SPHERE02 = 5049000;
    int PATHID_ZI01_IspyItem_L1_SPHERE03 = 5050000;
    int PATHID_ZI01_IspyItem_L1_SPHERE04 = 5051000;
    int PATHID_ZI01_IspyItem_L1_SPHERE05 = 5052000;
    /**
     * ZI01's tap nodes fill 5055000 to 5082000 in declaration order: the three hints first, then
     * each family in turn. The gap between a tap node and its item is fixed within a family but
     * changes between families: 49000 for BUTTERFLY and CANDLE, 39000 for PLUME, and 30000 for
     * SHEAR and SPHERE. PLUME01, for example, is 5029000 and its tap node 5068000.
     */
    int PATHID_ZI01_Tapnode_HINT_ELEMENT01_00 = 5055000;
    int PATHID_ZI01_Tapnode_HINT_ELEMENT02_00 = 5056000;
    int PATHID_ZI01_Tapnode_HINT_ELEMENT03_00 = 5057000;
    int PATHID_ZI01_Tapnode_L1_BUTTERFLY01_00 = 5058000;
    int PATHID_ZI01_Tapnode_L1_BUTTERFLY02_00 = 5059000;
    int PATHID_ZI01_Tapnode_L1_BUTTERFLY03_00 = 5060000;
    int PATHID_ZI01_Tapnode_L1_BUTTERFLY04_00 = 5061000;
    int PATHID_ZI01_Tapnode_L1_BUTTERFLY05_00 = 5062000;
    int PATHID_ZI01_Tapnode_L1_CANDLE01_00 = 5063000;
    int PATHID_ZI01_Tapnode_L1_CANDLE02_00 = 5064000;
    int PATHID_ZI01_Tapnode_L1_CANDLE03_00 = 5065000;
    int PATHID_ZI01_Tapnode_L1_CANDLE04_00 = 5066000;
    int PATHID_ZI01_Tapnode_L1_CANDLE05_00 = 5067000;
    int PATHID_ZI01_Tapnode_L1_PLUME01_00 = 5068000;
    int PATHID_ZI01_Tapnode_L1_PLUME02_00 = 5069000;
    int PATHID_ZI01_Tapnode_L1_PLUME03_00 = 5070000;
    int PATHID_ZI01_Tapnode_L1_PLUME04_00 = 5071000;
    int PATHID_ZI01_Tapnode_L1_PLUME05_00 = 5072000;
    int PATHID_ZI01_Tapnode_L1_SHEAR01_00 = 5073000;
    int PATHID_ZI01_Tapnode_L1_SHEAR02_00 = 5074000;
    int PATHID_ZI01_Tapnode_L1_SHEAR03_00 = 5075000;
    int PATHID_ZI01_Tapnode_L1_SHEAR04_00 = 5076000;
    int PATHID_ZI01_Tapnode_L1_SHEAR05_00 = 5077000;
    int PATHID_ZI01_Tapnode_L1_SPHERE01_00 = 5078000;
    int PATHID_ZI01_Tapnode_L1_SPHERE02_00 = 5079000;
    int PATHID_ZI01_Tapnode_L1_SPHERE03_00 = 5080000;
    int PATHID_ZI01_Tapnode_L1_SPHERE04_00 = 5081000;
    int PATHID_ZI01_Tapnode_L1_SPHERE05_00 = 5082000;

    /**
     * ZI02's hint items run in reverse, with 01 at 5003000, 02 at 5002000 and 03 at 5001000. Their
     * tap nodes at 5041000 to 5043000 are named without the _00 suffix that the item tap nodes
     * carry.
     */
    int PATHID_ZI02_IspyItem_HINT_ELEMENT01 = 5003000;
    int PATHID_ZI02_IspyItem_HINT_ELEMENT02 = 5002000;
    int PATHID_ZI02_IspyItem_HINT_ELEMENT03 = 5001000;
    /**
     * ZI02's five families fill 5004000 to 5028000 in declaration order (CLOCK, COIN, HOOKAH,
     * MASK, PIPE). Every item's tap node is exactly 40000 above it, so CLOCK03 is 5006000 with its
     * tap node at 5046000, and PIPE05 is 5028000 with its tap node at 5068000.
     */
    int PATHID_ZI02_IspyItem_L2_CLOCK01 = 5004000;
    int PATHID_ZI02_IspyItem_L2_CLOCK02 = 5005000;
    int PATHID_ZI02_IspyItem_L2_CLOCK03 = 5006000;
    int PATHID_ZI02_IspyItem_L2_CLOCK04 = 5007000;
    int PATHID_ZI02_IspyItem_L2_CLOCK05 = 5008000;
    int PATHID_ZI02_IspyItem_L2_COIN01 = 5009000;
    int PATHID_ZI02_IspyItem_L2_COIN02 = 5010000;
    int PATHID_ZI02_IspyItem_L2_COIN03 = 5011000;
    int PATHID_ZI02_IspyItem_L2_COIN04 = 5012000;
    int PATHID_ZI02_IspyItem_L2_COIN05 = 5013000;
    int PATHID_ZI02_IspyItem_L2_HOOKAH01 = 5014000;
    int PATHID_ZI02_IspyItem_L2_HOOKAH02 = 5015000;
    int PATHID_ZI02_IspyItem_L2_HOOKAH03 = 5016000;
    int PATHID_ZI02_IspyItem_L2_HOOKAH04 = 5017000;
    int PATHID_ZI02_IspyItem_L2_HOOKAH05 = 5018000;
    int PATHID_ZI02_IspyItem_L2_MASK01 = 5019000;
    int PATHID_ZI02_IspyItem_L2_MASK02 = 5020000;
    int PATHID_ZI02_IspyItem_L2_MASK03 = 5021000;
    int PATHID_ZI02_IspyItem_L2_MASK04 = 5022000;
    int PATHID_ZI02_IspyItem_L2_MASK05 = 5023000;
    int PATHID_ZI02_IspyItem_L2_PIPE01 = 5024000;
    int PATHID_ZI02_IspyItem_L2_PIPE02 = 5025000;
    int PATHID_ZI02_IspyItem_L2_PIPE03 = 5026000;
    int PATHID_ZI02_IspyItem_L2_PIPE04 = 5027000;
    int PATHID_ZI02_IspyItem_L2_PIPE05 = 5028000;
    int PATHID_ZI02_Tapnode_HINT_ELEMENT01 = 5041000;
    int PATHID_ZI02_Tapnode_HINT_ELEMENT02 = 5042000;
    int PATHID_ZI02_Tapnode_HINT_ELEMENT03 = 5043000;
    int PATHID_ZI02_Tapnode_L2_CLOCK01_00 = 5044000;
    int PATHID_ZI02_Tapnode_L2_CLOCK02_00 = 5045000;
    int PATHID_ZI02_Tapnode_L2_CLOCK03_00 = 5046000;
    int PATHID_ZI02_Tapnode_L2_CLOCK04_00 = 5047000;
    int PATHID_ZI02_Tapnode_L2_CLOCK05_00 = 5048000;
    int PATHID_ZI02_Tapnode_L2_COIN01_00 = 5049000;
    int PATHID_ZI02_Tapnode_L2_COIN02_00 = 5050000;
    int PATHID_ZI02_Tapnode_L2_COIN03_00 = 5051000;
    int PATHID_ZI02_Tapnode_L2_COIN04_00 = 5052000;
    int PATHID_ZI02_Tapnode_L2_COIN05_00 = 5053000;
    int PATHID_ZI02_Tapnode_L2_HOOKAH01_00 = 5054000;
    int PATHID_ZI02_Tapnode_L2_HOOKAH02_00 = 5055000;
    int PATHID_ZI02_Tapnode_L2_HOOKAH03_00 = 5056000;
    int PATHID_ZI02_Tapnode_L2_HOOKAH04_00 = 5057000;
    int PATHID_ZI02_Tapnode_L2_HOOKAH05_00 = 5058000;
    int PATHID_ZI02_Tapnode_L2_MASK01_00 = 5059000;
    int PATHID_ZI02_Tapnode_L2_MASK02_00 = 5060000;
    int PATHID_ZI02_Tapnode_L2_MASK03_00 = 5061000;
    int PATHID_ZI02_Tapnode_L2_MASK04_00 = 5062000;
    int PATHID_ZI02_Tapnode_L2_MASK05_00 = 5063000;
    int PATHID_ZI02_Tapnode_L2_PIPE01_00 = 5064000;
    int PATHID_ZI02_Tapnode_L2_PIPE02_00 = 5065000;
    int PATHID_ZI02_Tapnode_L2_PIPE03_00 = 5066000;
    int PATHID_ZI02_Tapnode_L2_PIPE04_00 = 5067000;
    int PATHID_ZI02_Tapnode_L2_PIPE05_00 = 5068000;

    /**
     * ZI03's hint items are 01 at 5001000, 02 at 5003000 and 03 at 5002000. The BALL items are not
     * in number order: 01 is 5004000, 05 is 5005000, and 02 to 04 are 5006000 to 5008000. Their
     * tap nodes, 5067000 to 5071000, are in number order, so the item-to-tap gap is 63000 for
     * BALL01 but 66000 for BALL05.
     */
    int PATHID_ZI03_IspyItem_HINT_ELEMENT01 = 5001000;
    int PATHID_ZI03_IspyItem_HINT_ELEMENT02 = 5003000;
    int PATHID_ZI03_IspyItem_HINT_ELEMENT03 = 5002000;
    int PATHID_ZI03_IspyItem_L3_BALL01 = 5004000;
    int PATHID_ZI03_IspyItem_L3_BALL02 = 5006000;
    int PATHID_ZI03_IspyItem_L3_BALL03 = 5007000;
    int PATHID_ZI03_IspyItem_L3_BALL04 = 5008000;
    int PATHID_ZI03_IspyItem_L3_BALL05 = 5005000;
    int PATHID_ZI03_IspyItem_L3_CUP01 = 5009000;
    int PATHID_ZI03_IspyItem_L3_CUP02 = 5010000;
    int PATHID_ZI03_IspyItem_L3_CUP03 = 5011000;
    int PATHID_ZI03_IspyItem_L3_CUP04 = 5012000;
    int PATHID_ZI03_IspyItem_L3_CUP05 = 5013000;
    /**
     * By value, the ten FINIC items run 01, 02, 06, 08, 03, 07, 04, 10, 09, 05 across 5014000 to
     * 5023000. Their tap nodes, 5077000 to 5086000, are in number order and named without the _00
     * suffix, so no fixed offset links a FINIC item to its tap node.
     */
    int PATHID_ZI03_IspyItem_L3_FINIC01 = 5014000;
    int PATHID_ZI03_IspyItem_L3_FINIC02 = 5015000;
    int PATHID_ZI03_IspyItem_L3_FINIC03 = 5018000;
    int PATHID_ZI03_IspyItem_L3_FINIC04 = 5020000;
    int PATHID_ZI03_IspyItem_L3_FINIC05 = 5023000;
    int PATHID_ZI03_IspyItem_L3_FINIC06 = 5016000;
    int PATHID_ZI03_IspyItem_L3_FINIC07 = 5019000;
    int PATHID_ZI03_IspyItem_L3_FINIC08 = 5017000;
    int PATHID_ZI03_IspyItem_L3_FINIC09 = 5022000;
    int PATHID_ZI03_IspyItem_L3_FINIC10 = 5021000;
    /**
     * The later ZI03 families each keep a fixed item-to-tap gap within the family: CUP is 63000
     * (5009000 to 5072000), HORN 54000, SHOES 49000 and WATERMELON 40000. WATERMELON05, for
     * example, is 5061000 with its tap node at 5101000, the last ZI03 value.
     */
    int PATHID_ZI03_IspyItem_L3_HORN01 = 5033000;
    int PATHID_ZI03_IspyItem_L3_HORN02 = 5034000;
    int PATHID_ZI03_IspyItem_L3_HORN03 = 5035000;
    int PATHID_ZI03_IspyItem_L3_HORN04 = 5036000;
    int PATHID_ZI03_IspyItem_L3_HORN05 = 5037000;
    int PATHID_ZI03_IspyItem_L3_SHOES01 = 5043000;
    int PATHID_ZI03_IspyItem_L3_SHOES02 = 5044000;
    int PATHID_ZI03_IspyItem_L3_SHOES03 = 5045000;
    int PATHID_ZI03_IspyItem_L3_SHOES04 = 5046000;
    int PATHID_ZI03_IspyItem_L3_SHOES05 = 5047000;
    int PATHID_ZI03_IspyItem_L3_WATERMELON01 = 5057000;
    int PATHID_ZI03_IspyItem_L3_WATERMELON02 = 5058000;
    int PATHID_ZI03_IspyItem_L3_WATERMELON03 = 5059000;
    int PATHID_ZI03_IspyItem_L3_WATERMELON04 = 5060000;
    int PATHID_ZI03_IspyItem_L3_WATERMELON05 = 5061000;
    int PATHID_ZI03_Tapnode_HINT_ELEMENT01 = 5064000;
    int PATHID_ZI03_Tapnode_HINT_ELEMENT02 = 5065000;
    int PATHID_ZI03_Tapnode_HINT_ELEMENT03 = 5066000;
    int PATHID_ZI03_Tapnode_L3_BALL01_00 = 5067000;
    int PATHID_ZI03_Tapnode_L3_BALL02_00 = 5068000;
    int PATHID_ZI03_Tapnode_L3_BALL03_00 = 5069000;
    int PATHID_ZI03_Tapnode_L3_BALL04_00 = 5070000;
    int PATHID_ZI03_Tapnode_L3_BALL05_00 = 5071000;
    int PATHID_ZI03_Tapnode_L3_CUP01_00 = 5072000;
    int PATHID_ZI03_Tapnode_L3_CUP02_00 = 5073000;
    int PATHID_ZI03_Tapnode_L3_CUP03_00 = 5074000;
    int PATHID_ZI03_Tapnode_L3_CUP04_00 = 5075000;
    int PATHID_ZI03_Tapnode_L3_CUP05_00 = 5076000;
    int PATHID_ZI03_Tapnode_L3_FINIC01 = 5077000;
    int PATHID_ZI03_Tapnode_L3_FINIC02 = 5078000;
    int PATHID_ZI03_Tapnode_L3_FINIC03 = 5079000;
    int PATHID_ZI03_Tapnode_L3_FINIC04 = 5080000;
    int PATHID_ZI03_Tapnode_L3_FINIC05 = 5081000;
    int PATHID_ZI03_Tapnode_L3_FINIC06 = 5082000;
    int PATHID_ZI03_Tapnode_L3_FINIC07 = 5083000;
    int PATHID_ZI03_Tapnode_L3_FINIC08 = 5084000;
    int PATHID_ZI03_Tapnode_L3_FINIC09 = 5085000;
    int PATHID_ZI03_Tapnode_L3_FINIC10 = 5086000;
    int PATHID_ZI03_Tapnode_L3_HORN01_00 = 5087000;
    int PATHID_ZI03_Tapnode_L3_HORN02_00 = 5088000;
    int PATHID_ZI03_Tapnode_L3_HORN03_00 = 5089000;
    int PATHID_ZI03_Tapnode_L3_HORN04_00 = 5090000;
    int PATHID_ZI03_Tapnode_L3_HORN05_00 = 5091000;
    int PATHID_ZI03_Tapnode_L3_SHOES01_00 = 5092000;
    int PATHID_ZI03_Tapnode_L3_SHOES02_00 = 5093000;
    int PATHID_ZI03_Tapnode_L3_SHOES03_00 = 5094000;
    int PATHID_ZI03_Tapnode_L3_SHOES04_00 = 5095000;
    int PATHID_ZI03_Tapnode_L3_SHOES05_00 = 5096000;
    int PATHID_ZI03_Tapnode_L3_WATERMELON01_00 = 5097000;
    int PATHID_ZI03_Tapnode_L3_WATERMELON02_00 = 5098000;
    int PATHID_ZI03_Tapnode_L3_WATERMELON03_00 = 5099000;
    int PATHID_ZI03_Tapnode_L3_WATERMELON04_00 = 5100000;
    int PATHID_ZI03_Tapnode_L3_WATERMELON05_00 = 5101000;

    /**
     * ZI04's hint items are 01 at 5001000, 02 at 5003000 and 03 at 5002000, with tap nodes at
     * 5056000 to 5058000. Within a family the gap is fixed for BAT and BONE (55000), FROG (50000),
     * OWL (45000) and TURTLE (35000); BAT01, for example, is 5004000 with its tap node at 5059000.
     */
    int PATHID_ZI04_IspyItem_HINT_ELEMENT01 = 5001000;
    int PATHID_ZI04_IspyItem_HINT_ELEMENT02 = 5003000;
    int PATHID_ZI04_IspyItem_HINT_ELEMENT03 = 5002000;
    int PATHID_ZI04_IspyItem_L4_BAT01 = 5004000;
    int PATHID_ZI04_IspyItem_L4_BAT02 = 5005000;
    int PATHID_ZI04_IspyItem_L4_BAT03 = 5006000;
    int PATHID_ZI04_IspyItem_L4_BAT04 = 5007000;
    int PATHID_ZI04_IspyItem_L4_BAT05 = 5008000;
    int PATHID_ZI04_IspyItem_L4_BONE01 = 5009000;
    int PATHID_ZI04_IspyItem_L4_BONE02 = 5010000;
    int PATHID_ZI04_IspyItem_L4_BONE03 = 5011000;
    int PATHID_ZI04_IspyItem_L4_BONE04 = 5012000;
    int PATHID_ZI04_IspyItem_L4_BONE05 = 5013000;
    int PATHID_ZI04_IspyItem_L4_FROG01 = 5019000;
    int PATHID_ZI04_IspyItem_L4_FROG02 = 5020000;
    int PATHID_ZI04_IspyItem_L4_FROG03 = 5021000;
    int PATHID_ZI04_IspyItem_L4_FROG04 = 5022000;
    int PATHID_ZI04_IspyItem_L4_FROG05 = 5023000;
    /**
     * The LIZARD items are not in number order: 01 and 02 are 5024000 and 5025000, 03 and 04 are
     * 5027000 and 5028000, and 05 is 5026000. Their tap nodes, 5074000 to 5078000, are in number
     * order, so the gap is 50000 for 01 and 02, 49000 for 03 and 04, and 52000 for 05.
     */
    int PATHID_ZI04_IspyItem_L4_LIZARD01 = 5024000;
    int PATHID_ZI04_IspyItem_L4_LIZARD02 = 5025000;
    int PATHID_ZI04_IspyItem_L4_LIZARD03 = 5027000;
    int PATHID_ZI04_IspyItem_L4_LIZARD04 = 5028000;
    int PATHID_ZI04_IspyItem_L4_LIZARD05 = 5026000;
    int PATHID_ZI04_IspyItem_L4_OWL01 = 5034000;
    int PATHID_ZI04_IspyItem_L4_OWL02 = 5035000;
    int PATHID_ZI04_IspyItem_L4_OWL03 = 5036000;
    int PATHID_ZI04_IspyItem_L4_OWL04 = 5037000;
    int PATHID_ZI04_IspyItem_L4_OWL05 = 5038000;
    int PATHID_ZI04_IspyItem_L4_TURTLE01 = 5049000;
    int PATHID_ZI04_IspyItem_L4_TURTLE02 = 5050000;
    int PATHID_ZI04_IspyItem_L4_TURTLE03 = 5051000;
    int PATHID_ZI04_IspyItem_L4_TURTLE04 = 5052000;
    int PATHID_ZI04_IspyItem_L4_TURTLE05 = 5053000;
    int PATHID_ZI04_Tapnode_HINT_ELEMENT01 = 5056000;
    int PATHID_ZI04_Tapnode_HINT_ELEMENT02 = 5057000;
    int PATHID_ZI04_Tapnode_HINT_ELEMENT03 = 5058000;
    int PATHID_ZI04_Tapnode_L4_BAT01_00 = 5059000;
    int PATHID_ZI04_Tapnode_L4_BAT02_00 = 5060000;
    int PATHID_ZI04_Tapnode_L4_BAT03_00 = 5061000;
    int PATHID_ZI04_Tapnode_L4_BAT04_00 = 5062000;
    int PATHID_ZI04_Tapnode_L4_BAT05_00 = 5063000;
    int PATHID_ZI04_Tapnode_L4_BONE01_00 = 5064000;
    int PATHID_ZI04_Tapnode_L4_BONE02_00 = 5065000;
    int PATHID_ZI04_Tapnode_L4_BONE03_00 = 5066000;
    int PATHID_ZI04_Tapnode_L4_BONE04_00 = 5067000;
    int PATHID_ZI04_Tapnode_L4_BONE05_00 = 5068000;
    int PATHID_ZI04_Tapnode_L4_FROG01_00 = 5069000;
    int PATHID_ZI04_Tapnode_L4_FROG02_00 = 5070000;
    int PATHID_ZI04_Tapnode_L4_FROG03_00 = 5071000;
    int PATHID_ZI04_Tapnode_L4_FROG04_00 = 5072000;
    int PATHID_ZI04_Tapnode_L4_FROG05_00 = 5073000;
    int PATHID_ZI04_Tapnode_L4_LIZARD01_00 = 5074000;
    int PATHID_ZI04_Tapnode_L4_LIZARD02_00 = 5075000;
    int PATHID_ZI04_Tapnode_L4_LIZARD03_00 = 5076000;
    int PATHID_ZI04_Tapnode_L4_LIZARD04_00 = 5077000;
    int PATHID_ZI04_Tapnode_L4_LIZARD05_00 = 5078000;
    int PATHID_ZI04_Tapnode_L4_OWL01_00 = 5079000;
    int PATHID_ZI04_Tapnode_L4_OWL02_00 = 5080000;
    int PATHID_ZI04_Tapnode_L4_OWL03_00 = 5081000;
    int PATHID_ZI04_Tapnode_L4_OWL04_00 = 5082000;
    int PATHID_ZI04_Tapnode_L4_OWL05_00 = 5083000;
    int PATHID_ZI04_Tapnode_L4_TURTLE01_00 = 5084000;
    int PATHID_ZI04_Tapnode_L4_TURTLE02_00 = 5085000;
    int PATHID_ZI04_Tapnode_L4_TURTLE03_00 = 5086000;
    int PATHID_ZI04_Tapnode_L4_TURTLE04_00 = 5087000;
    int PATHID_ZI04_Tapnode_L4_TURTLE05_00 = 5088000;

    /**
     * ZI05's item names carry L3_ under the ZI05 prefix, and only some of them equal the ZI03
     * values with the same suffix. CUP01 to CUP05 match ZI03 at 5009000 to 5013000, but SHOES01 is
     * 5034000 here against 5043000 there, and the CUP tap nodes differ (5059000 here, 5072000
     * there). The item-to-tap gap is 50000 for CUP, GLOVE and HELMET and 45000 for KNIFE, SHOES,
     * SPOON and SWORD. The hint items are 01 at 5003000, 02 at 5001000 and 03 at 5002000.
     */
    int PATHID_ZI05_IspyItem_HINT_ELEMENT01 = 5003000;
    int PATHID_ZI05_IspyItem_HINT_ELEMENT02 = 5001000;
    int PATHID_ZI05_IspyItem_HINT_ELEMENT03 = 5002000;
    int PATHID_ZI05_IspyItem_L3_CUP01 = 5009000;
    int PATHID_ZI05_IspyItem_L3_CUP02 = 5010000;
    int PATHID_ZI05_IspyItem_L3_CUP03 = 5011000;
    int PATHID_ZI05_IspyItem_L3_CUP04 = 5012000;
    int PATHID_ZI05_IspyItem_L3_CUP05 = 5013000;
    int PATHID_ZI05_IspyItem_L3_GLOVE01 = 5014000;
    int PATHID_ZI05_IspyItem_L3_GLOVE02 = 5015000;
    int PATHID_ZI05_IspyItem_L3_GLOVE03 = 5016000;
    int PATHID_ZI05_IspyItem_L3_GLOVE04 = 5017000;
    int PATHID_ZI05_IspyItem_L3_GLOVE05 = 5018000;
    int PATHID_ZI05_IspyItem_L3_HELMET01 = 5019000;
    int PATHID_ZI05_IspyItem_L3_HELMET02 = 5020000;
    int PATHID_ZI05_IspyItem_L3_HELMET03 = 5021000;
    int PATHID_ZI05_IspyItem_L3_HELMET04 = 5022000;
    int PATHID_ZI05_IspyItem_L3_HELMET05 = 5023000;
    int PATHID_ZI05_IspyItem_L3_KNIFE01 = 5029000;
    int PATHID_ZI05_IspyItem_L3_KNIFE02 = 5030000;
    int PATHID_ZI05_IspyItem_L3_KNIFE03 = 5031000;
    int PATHID_ZI05_IspyItem_L3_KNIFE04 = 5032000;
    int PATHID_ZI05_IspyItem_L3_KNIFE05 = 5033000;
    int PATHID_ZI05_IspyItem_L3_SHOES01 = 5034000;
    int PATHID_ZI05_IspyItem_L3_SHOES02 = 5035000;
    int PATHID_ZI05_IspyItem_L3_SHOES03 = 5036000;
    int PATHID_ZI05_IspyItem_L3_SHOES04 = 5037000;
    int PATHID_ZI05_IspyItem_L3_SHOES05 = 5038000;
    int PATHID_ZI05_IspyItem_L3_SPOON01 = 5039000;
    int PATHID_ZI05_IspyItem_L3_SPOON02 = 5040000;
    int PATHID_ZI05_IspyItem_L3_SPOON03 = 5041000;
    int PATHID_ZI05_IspyItem_L3_SPOON04 = 5042000;
    int PATHID_ZI05_IspyItem_L3_SPOON05 = 5043000;
    int PATHID_ZI05_IspyItem_L3_SWORD01 = 5044000;
    int PATHID_ZI05_IspyItem_L3_SWORD02 = 5045000;
    int PATHID_ZI05_IspyItem_L3_SWORD03 = 5046000;
    int PATHID_ZI05_IspyItem_L3_SWORD04 = 5047000;
    int PATHID_ZI05_IspyItem_L3_SWORD05 = 5048000;
    int PATHID_ZI05_Tapnode_HINT_ELEMENT01 = 5056000;
    int PATHID_ZI05_Tapnode_HINT_ELEMENT02 = 5057000;
    int PATHID_ZI05_Tapnode_HINT_ELEMENT03 = 5058000;
    int PATHID_ZI05_Tapnode_L3_CUP01_00 = 5059000;
    int PATHID_ZI05_Tapnode_L3_CUP02_00 = 5060000;
    int PATHID_ZI05_Tapnode_L3_CUP03_00 = 5061000;
    int PATHID_ZI05_Tapnode_L3_CUP04_00 = 5062000;
    int PATHID_ZI05_Tapnode_L3_CUP05_00 = 5063000;
    int PATHID_ZI05_Tapnode_L3_GLOVE01_00 = 5064000;
    int PATHID_ZI05_Tapnode_L3_GLOVE02_00 = 5065000;
    int PATHID_ZI05_Tapnode_L3_GLOVE03_00 = 5066000;
    int PATHID_ZI05_Tapnode_L3_GLOVE04_00 = 5067000;
    int PATHID_ZI05_Tapnode_L3_GLOVE05_00 = 5068000;
    int PATHID_ZI05_Tapnode_L3_HELMET01_00 = 5069000;
    int PATHID_ZI05_Tapnode_L3_HELMET02_00 = 5070000;
    int PATHID_ZI05_Tapnode_L3_HELMET03_00 = 5071000;
    int PATHID_ZI05_Tapnode_L3_HELMET04_00 = 5072000;
    int PATHID_ZI05_Tapnode_L3_HELMET05_00 = 5073000;
    int PATHID_ZI05_Tapnode_L3_KNIFE01_00 = 5074000;
    int PATHID_ZI05_Tapnode_L3_KNIFE02_00 = 5075000;
    int PATHID_ZI05_Tapnode_L3_KNIFE03_00 = 5076000;
    int PATHID_ZI05_Tapnode_L3_KNIFE04_00 = 5077000;
    int PATHID_ZI05_Tapnode_L3_KNIFE05_00 = 5078000;
    int PATHID_ZI05_Tapnode_L3_SHOES01_00 = 5079000;
    int PATHID_ZI05_Tapnode_L3_SHOES02_00 = 5080000;
    int PATHID_ZI05_Tapnode_L3_SHOES03_00 = 5081000;
    int PATHID_ZI05_Tapnode_L3_SHOES04_00 = 5082000;
    int PATHID_ZI05_Tapnode_L3_SHOES05_00 = 5083000;
    int PATHID_ZI05_Tapnode_L3_SPOON01_00 = 5084000;
    int PATHID_ZI05_Tapnode_L3_SPOON02_00 = 5085000;
    int PATHID_ZI05_Tapnode_L3_SPOON03_00 = 5086000;
    int PATHID_ZI05_Tapnode_L3_SPOON04_00 = 5087000;
    int PATHID_ZI05_Tapnode_L3_SPOON05_00 = 5088000;
    int PATHID_ZI05_Tapnode_L3_SWORD01_00 = 5089000;
    int PATHID_ZI05_Tapnode_L3_SWORD02_00 = 5090000;
    int PATHID_ZI05_Tapnode_L3_SWORD03_00 = 5091000;
    int PATHID_ZI05_Tapnode_L3_SWORD04_00 = 5092000;
    int PATHID_ZI05_Tapnode_L3_SWORD05_00 = 5093000;

    /**
     * ZI06 gives CLOCK and COIN the same item values as ZI02, and its KEY01 to KEY05 (5019000 to
     * 5023000) equal ZI02's MASK01 to MASK05. Its tap nodes differ from ZI02's: CLOCK and COIN are
     * 55000 above their items, KEY 50000 and PAPER 48000. PAPER15, for example, is 5040000 with
     * its tap node at 5088000.
     */
    int PATHID_ZI06_IspyItem_HINT_ELEMENT01 = 5001000;
    int PATHID_ZI06_IspyItem_HINT_ELEMENT02 = 5002000;
    int PATHID_ZI06_IspyItem_HINT_ELEMENT03 = 5003000;
    int PATHID_ZI06_IspyItem_L2_CLOCK01 = 5004000;
    int PATHID_ZI06_IspyItem_L2_CLOCK02 = 5005000;
    int PATHID_ZI06_IspyItem_L2_CLOCK03 = 5006000;
    int PATHID_ZI06_IspyItem_L2_CLOCK04 = 5007000;
    int PATHID_ZI06_IspyItem_L2_CLOCK05 = 5008000;
    int PATHID_ZI06_IspyItem_L2_COIN01 = 5009000;
    int PATHID_ZI06_IspyItem_L2_COIN02 = 5010000;
    int PATHID_ZI06_IspyItem_L2_COIN03 = 5011000;
    int PATHID_ZI06_IspyItem_L2_COIN04 = 5012000;
    int PATHID_ZI06_IspyItem_L2_COIN05 = 5013000;
    int PATHID_ZI06_IspyItem_L2_KEY01 = 5019000;
    int PATHID_ZI06_IspyItem_L2_KEY02 = 5020000;
    int PATHID_ZI06_IspyItem_L2_KEY03 = 5021000;
    int PATHID_ZI06_IspyItem_L2_KEY04 = 5022000;
    int PATHID_ZI06_IspyItem_L2_KEY05 = 5023000;
    int PATHID_ZI06_IspyItem_L2_PAPER01 = 5026000;
    int PATHID_ZI06_IspyItem_L2_PAPER02 = 5027000;
    int PATHID_ZI06_IspyItem_L2_PAPER03 = 5028000;
    int PATHID_ZI06_IspyItem_L2_PAPER04 = 5029000;
    int PATHID_ZI06_IspyItem_L2_PAPER05 = 5030000;
    int PATHID_ZI06_IspyItem_L2_PAPER06 = 5031000;
    int PATHID_ZI06_IspyItem_L2_PAPER07 = 5032000;
    int PATHID_ZI06_IspyItem_L2_PAPER08 = 5033000;
    int PATHID_ZI06_IspyItem_L2_PAPER09 = 5034000;
    int PATHID_ZI06_IspyItem_L2_PAPER10 = 5035000;
    int PATHID_ZI06_IspyItem_L2_PAPER11 = 5036000;
    int PATHID_ZI06_IspyItem_L2_PAPER12 = 5037000;
    int PATHID_ZI06_IspyItem_L2_PAPER13 = 5038000;
    int PATHID_ZI06_IspyItem_L2_PAPER14 = 5039000;
    int PATHID_ZI06_IspyItem_L2_PAPER15 = 5040000;
    int PATHID_ZI06_Tapnode_HINT_ELEMENT01 = 5056000;
    int PATHID_ZI06_Tapnode_HINT_ELEMENT02 = 5057000;
    int PATHID_ZI06_Tapnode_HINT_ELEMENT03 = 5058000;
    int PATHID_ZI06_Tapnode_L2_CLOCK01_00 = 5059000;
    int PATHID_ZI06_Tapnode_L2_CLOCK02_00 = 5060000;
    int PATHID_ZI06_Tapnode_L2_CLOCK03_00 = 5061000;
    int PATHID_ZI06_Tapnode_L2_CLOCK04_00 = 5062000;
    int PATHID_ZI06_Tapnode_L2_CLOCK05_00 = 5063000;
    int PATHID_ZI06_Tapnode_L2_COIN01_00 = 5064000;
    int PATHID_ZI06_Tapnode_L2_COIN02_00 = 5065000;
    int PATHID_ZI06_Tapnode_L2_COIN03_00 = 5066000;
    int PATHID_ZI06_Tapnode_L2_COIN04_00 = 5067000;
    int PATHID_ZI06_Tapnode_L2_COIN05_00 = 5068000;
    int PATHID_ZI06_Tapnode_L2_KEY01_00 = 5069000;
    int PATHID_ZI06_Tapnode_L2_KEY02_00 = 5070000;
    int PATHID_ZI06_Tapnode_L2_KEY03_00 = 5071000;
    int PATHID_ZI06_Tapnode_L2_KEY04_00 = 5072000;
    int PATHID_ZI06_Tapnode_L2_KEY05_00 = 5073000;
    int PATHID_ZI06_Tapnode_L2_PAPER01_00 = 5074000;
    int PATHID_ZI06_Tapnode_L2_PAPER02_00 = 5075000;
    int PATHID_ZI06_Tapnode_L2_PAPER03_00 = 5076000;
    int PATHID_ZI06_Tapnode_L2_PAPER04_00 = 5077000;
    int PATHID_ZI06_Tapnode_L2_PAPER05_00 = 5078000;
    int PATHID_ZI06_Tapnode_L2_PAPER06_00 = 5079000;
    int PATHID_ZI06_Tapnode_L2_PAPER07_00 = 5080000;
    int PATHID_ZI06_Tapnode_L2_PAPER08_00 = 5081000;
    int PATHID_ZI06_Tapnode_L2_PAPER09_00 = 5082000;
    int PATHID_ZI06_Tapnode_L2_PAPER10_00 = 5083000;
    int PATHID_ZI06_Tapnode_L2_PAPER11_00 = 5084000;
    int PATHID_ZI06_Tapnode_L2_PAPER12_00 = 5085000;
    int PATHID_ZI06_Tapnode_L2_PAPER13_00 = 5086000;
    int PATHID_ZI06_Tapnode_L2_PAPER14_00 = 5087000;
    int PATHID_ZI06_Tapnode_L2_PAPER15_00 = 5088000;

    /**
     * ZI07 has one hint item named without a number, HINT_ELEMENT at 5002000, between
     * HINT_ELEMENT01 at 5001000 and HINT_ELEMENT02 at 5003000. Its tap node, HINT_ELEMENT_00, is
     * 5106000, after the 01 and 02 tap nodes at 5104000 and 5105000. The ten families of five
     * items start at APPLE 5009000 and end at VINE 5101000, with uneven gaps between families.
     */
    int PATHID_ZI07_IspyItem_HINT_ELEMENT = 5002000;
    int PATHID_ZI07_IspyItem_HINT_ELEMENT01 = 5001000;
    int PATHID_ZI07_IspyItem_HINT_ELEMENT02 = 5003000;
    int PATHID_ZI07_IspyItem_L1_APPLE01 = 5009000;
    int PATHID_ZI07_IspyItem_L1_APPLE02 = 5010000;
    int PATHID_ZI07_IspyItem_L1_APPLE03 = 5011000;
    int PATHID_ZI07_IspyItem_L1_APPLE04 = 5012000;
    int PATHID_ZI07_IspyItem_L1_APPLE05 = 5013000;
    int PATHID_ZI07_IspyItem_L1_BANAN01 = 5014000;
    int PATHID_ZI07_IspyItem_L1_BANAN02 = 5015000;
    int PATHID_ZI07_IspyItem_L1_BANAN03 = 5016000;
    int PATHID_ZI07_IspyItem_L1_BANAN04 = 5017000;
    int PATHID_ZI07_IspyItem_L1_BANAN05 = 5018000;
    int PATHID_ZI07_IspyItem_L1_BREAD01 = 5019000;
    int PATHID_ZI07_IspyItem_L1_BREAD02 = 5020000;
    int PATHID_ZI07_IspyItem_L1_BREAD03 = 5021000;
    int PATHID_ZI07_IspyItem_L1_BREAD04 = 5022000;
    int PATHID_ZI07_IspyItem_L1_BREAD05 = 5023000;
    int PATHID_ZI07_IspyItem_L1_CABBAGE01 = 5029000;
    int PATHID_ZI07_IspyItem_L1_CABBAGE02 = 5030000;
    int PATHID_ZI07_IspyItem_L1_CABBAGE03 = 5031000;
    int PATHID_ZI07_IspyItem_L1_CABBAGE04 = 5032000;
    int PATHID_ZI07_IspyItem_L1_CABBAGE05 = 5033000;
    int PATHID_ZI07_IspyItem_L1_CORN01 = 5039000;
    int PATHID_ZI07_IspyItem_L1_CORN02 = 5040000;
    int PATHID_ZI07_IspyItem_L1_CORN03 = 5041000;
    int PATHID_ZI07_IspyItem_L1_CORN04 = 5042000;
    int PATHID_ZI07_IspyItem_L1_CORN05 = 5043000;
    int PATHID_ZI07_IspyItem_L1_CUCUMBER01 = 5048000;
    int PATHID_ZI07_IspyItem_L1_CUCUMBER02 = 5049000;
    int PATHID_ZI07_IspyItem_L1_CUCUMBER03 = 5050000;
    int PATHID_ZI07_IspyItem_L1_CUCUMBER04 = 5051000;
    int PATHID_ZI07_IspyItem_L1_CUCUMBER05 = 5052000;
    int PATHID_ZI07_IspyItem_L1_LEMON01 = 5057000;
    int PATHID_ZI07_IspyItem_L1_LEMON02 = 5058000;
    int PATHID_ZI07_IspyItem_L1_LEMON03 = 5059000;
    int PATHID_ZI07_IspyItem_L1_LEMON04 = 5060000;
    int PATHID_ZI07_IspyItem_L1_LEMON05 = 5061000;
    int PATHID_ZI07_IspyItem_L1_PATATOES01 = 5062000;
    int PATHID_ZI07_IspyItem_L1_PATATOES02 = 5063000;
    int PATHID_ZI07_IspyItem_L1_PATATOES03 = 5064000;
    int PATHID_ZI07_IspyItem_L1_PATATOES04 = 5065000;
    int PATHID_ZI07_IspyItem_L1_PATATOES05 = 5066000;
    int PATHID_ZI07_IspyItem_L1_PEPPER01 = 5067000;
    int PATHID_ZI07_IspyItem_L1_PEPPER02 = 5068000;
    int PATHID_ZI07_IspyItem_L1_PEPPER03 = 5069000;
    int PATHID_ZI07_IspyItem_L1_PEPPER04 = 5070000;
    int PATHID_ZI07_IspyItem_L1_PEPPER05 = 5071000;
    int PATHID_ZI07_IspyItem_L1_VINE01 = 5097000;
    int PATHID_ZI07_IspyItem_L1_VINE02 = 5098000;
    int PATHID_ZI07_IspyItem_L1_VINE03 = 5099000;
    int PATHID_ZI07_IspyItem_L1_VINE04 = 5100000;
    int PATHID_ZI07_IspyItem_L1_VINE05 = 5101000;
    int PATHID_ZI07_Tapnode_HINT_ELEMENT01 = 5104000;
    int PATHID_ZI07_Tapnode_HINT_ELEMENT02 = 5105000;
    int PATHID_ZI07_Tapnode_HINT_ELEMENT_00 = 5106000;
    /**
     * ZI07's fifty item tap nodes fill 5107000 to 5156000 without a gap, in declaration order. For
     * family f (0 for APPLE through 9 for VINE) and index k from 1 to 5, the tap node is 5107000 +
     * (f * 5 + k - 1) * 1000. PEPPER03, for example, is f = 8 and k = 3, giving 5107000 + 42000 =
     * 5149000.
     */
    int PATHID_ZI07_Tapnode_L1_APPLE01_00 = 5107000;
    int PATHID_ZI07_Tapnode_L1_APPLE02_00 = 5108000;
    int PATHID_ZI07_Tapnode_L1_APPLE03_00 = 5109000;
    int PATHID_ZI07_Tapnode_L1_APPLE04_00 = 5110000;
    int PATHID_ZI07_Tapnode_L1_APPLE05_00 = 5111000;
    int PATHID_ZI07_Tapnode_L1_BANAN01_00 = 5112000;
    int PATHID_ZI07_Tapnode_L1_BANAN02_00 = 5113000;
    int PATHID_ZI07_Tapnode_L1_BANAN03_00 = 5114000;
    int PATHID_ZI07_Tapnode_L1_BANAN04_00 = 5115000;
    int PATHID_ZI07_Tapnode_L1_BANAN05_00 = 5116000;
    int PATHID_ZI07_Tapnode_L1_BREAD01_00 = 5117000;
    int PATHID_ZI07_Tapnode_L1_BREAD02_00 = 5118000;
    int PATHID_ZI07_Tapnode_L1_BREAD03_00 = 5119000;
    int PATHID_ZI07_Tapnode_L1_BREAD04_00 = 5120000;
    int PATHID_ZI07_Tapnode_L1_BREAD05_00 = 5121000;
    int PATHID_ZI07_Tapnode_L1_CABBAGE01_00 = 5122000;
    int PATHID_ZI07_Tapnode_L1_CABBAGE02_00 = 5123000;
    int PATHID_ZI07_Tapnode_L1_CABBAGE03_00 = 5124000;
    int PATHID_ZI07_Tapnode_L1_CABBAGE04_00 = 5125000;
    int PATHID_ZI07_Tapnode_L1_CABBAGE05_00 = 5126000;
    int PATHID_ZI07_Tapnode_L1_CORN01_00 = 5127000;
    int PATHID_ZI07_Tapnode_L1_CORN02_00 = 5128000;
    int PATHID_ZI07_Tapnode_L1_CORN03_00 = 5129000;
    int PATHID_ZI07_Tapnode_L1_CORN04_00 = 5130000;
    int PATHID_ZI07_Tapnode_L1_CORN05_00 = 5131000;
    int PATHID_ZI07_Tapnode_L1_CUCUMBER01_00 = 5132000;
    int PATHID_ZI07_Tapnode_L1_CUCUMBER02_00 = 5133000;
    int PATHID_ZI07_Tapnode_L1_CUCUMBER03_00 = 5134000;
    int PATHID_ZI07_Tapnode_L1_CUCUMBER04_00 = 5135000;
    int PATHID_ZI07_Tapnode_L1_CUCUMBER05_00 = 5136000;
    int PATHID_ZI07_Tapnode_L1_LEMON01_00 = 5137000;
    int PATHID_ZI07_Tapnode_L1_LEMON02_00 = 5138000;
    int PATHID_ZI07_Tapnode_L1_LEMON03_00 = 5139000;
    int PATHID_ZI07_Tapnode_L1_LEMON04_00 = 5140000;
    int PATHID_ZI07_Tapnode_L1_LEMON05_00 = 5141000;
    int PATHID_ZI07_Tapnode_L1_PATATOES01_00 = 5142000;
    int PATHID_ZI07_Tapnode_L1_PATATOES02_00 = 5143000;
    int PATHID_ZI07_Tapnode_L1_PATATOES03_00 = 5144000;
    int PATHID_ZI07_Tapnode_L1_PATATOES04_00 = 5145000;
    int PATHID_ZI07_Tapnode_L1_PATATOES05_00 = 5146000;
    int PATHID_ZI07_Tapnode_L1_PEPPER01_00 = 5147000;
    int PATHID_ZI07_Tapnode_L1_PEPPER02_00 = 5148000;
    int PATHID_ZI07_Tapnode_L1_PEPPER03_00 = 5149000;
    int PATHID_ZI07_Tapnode_L1_PEPPER04_00 = 5150000;
    int PATHID_ZI07_Tapnode_L1_PEPPER05_00 = 5151000;
    int PATHID_ZI07_Tapnode_L1_VINE01_00 = 5152000;
    int PATHID_ZI07_Tapnode_L1_VINE02_00 = 5153000;
    int PATHID_ZI07_Tapnode_L1_VINE03_00 = 5154000;
    int PATHID_ZI07_Tapnode_L1_VINE04_00 = 5155000;
    int PATHID_ZI07_Tapnode_L1_VINE05_00 = 5156000;

    /**
     * ZX01 names are also declared alphabetically, so their blocks interleave. The values fall
     * into 1000 to 36000 (no millions part), 1000000 for the query box, 2000000 for the result,
     * 4000000 for the bars, 5000000 for the bar buttons, 6000000 for specials, 7000000 to 9000000
     * for three tutorials, and 80000000 and 90000000 for two separate groups. ZX01's TapHelp at
     * 5006000 equals ZB01's TapHelp.
     */
    int PATHID_ZX01_ButtonGlowBonus = 5001000;
    int PATHID_ZX01_ButtonGlowMenu = 5002000;
    /**
     * The Rand_Bonus group at 80000000 and the Pobeda group at 90000000 use the same layout: Sel
     * at + 1000, Button at + 2000 and Tap at + 3000. These are the largest values in the table.
     */
    int PATHID_ZX01_Button_Pobeda = 90002000;
    int PATHID_ZX01_Button_Rand_Bonus = 80002000;
    int PATHID_ZX01_DialogQuerrybox = 1000000;
    int PATHID_ZX01_DialogResult = 2000000;
    int PATHID_ZX01_QuerryButtonCancel = 1001000;
    int PATHID_ZX01_QuerryButtonOk = 1002000;
    int PATHID_ZX01_Sel_Pobeda = 90001000;
    int PATHID_ZX01_Sel_Rand_Bonus = 80001000;
    /**
     * There are seven special kinds: bomb, chainlighting, colorbomb, hint, lighting, napalm and
     * pick. Their icons at 6017000 to 6023000 follow that alphabetical order. Their cooldowns at
     * 6003000 to 6009000 run hint, pick, bomb, lighting, napalm, colorbomb, chainlight. No fixed
     * offset leads from a kind's cooldown to its icon; bomb, for example, is cooldown 6005000 and
     * icon 6017000, while hint is 6003000 and 6020000.
     */
    int PATHID_ZX01_SpecialBombColldown = 6005000;
    int PATHID_ZX01_SpecialChainlightColldown = 6009000;
    int PATHID_ZX01_SpecialColorbombColldown = 6008000;
    int PATHID_ZX01_SpecialHintColldown = 6003000;
    int PATHID_ZX01_SpecialLightingColldown = 6006000;
    int PATHID_ZX01_SpecialNapalmColldown = 6007000;
    int PATHID_ZX01_SpecialPickColldown = 6004000;
    /**
     * Each of the seven special slots n follows fixed bases: SpecialSelectionn is 6009000 + n *
     * 1000, TapSpecialn is 6023000 + n * 1000 and TextAreaSpecialnCount is 6030000 + n * 1000.
     * Slot 4 therefore uses 6013000, 6027000 and 6034000; within a slot the tap is 14000 above the
     * selection and the count 7000 above the tap.
     */
    int PATHID_ZX01_SpecialSelection1 = 6010000;
    int PATHID_ZX01_SpecialSelection2 = 6011000;
    int PATHID_ZX01_SpecialSelection3 = 6012000;
    int PATHID_ZX01_SpecialSelection4 = 6013000;
    int PATHID_ZX01_SpecialSelection5 = 6014000;
    int PATHID_ZX01_SpecialSelection6 = 6015000;
    int PATHID_ZX01_SpecialSelection7 = 6016000;
    int PATHID_ZX01_TapBonus = 5005000;
    int PATHID_ZX01_TapHelp = 5006000;
    int PATHID_ZX01_TapMenu = 5007000;
    int PATHID_ZX01_TapQuerryCancel = 1006000;
    int PATHID_ZX01_TapQuerryOk = 1007000;
    int PATHID_ZX01_TapResult = 2004000;
    int PATHID_ZX01_TapSpecial1 = 6024000;
    int PATHID_ZX01_TapSpecial2 = 6025000;
    int PATHID_ZX01_TapSpecial3 = 6026000;
    int PATHID_ZX01_TapSpecial4 = 6027000;
    int PATHID_ZX01_TapSpecial5 = 6028000;
    int PATHID_ZX01_TapSpecial6 = 6029000;
    int PATHID_ZX01_TapSpecial7 = 6030000;
    int PATHID_ZX01_Tap_Pobeda = 90003000;
    int PATHID_ZX01_Tap_Rand_Bonus = 80003000;
    /**
     * ZX01's bar holds the bonus and menu glows at 5001000 and 5002000, the bonus, help and menu
     * taps at 5005000 to 5007000, and the gold counter, help, progress counter and timer texts at
     * 5008000 to 5011000.
     */
    int PATHID_ZX01_TextAreaGoldCounter = 5008000;
    int PATHID_ZX01_TextAreaHelp = 5009000;
    int PATHID_ZX01_TextAreaProgressCounter = 5010000;
    int PATHID_ZX01_TextAreaQuerryCancel = 1008000;
    int PATHID_ZX01_TextAreaQuerryOk = 1009000;
    int PATHID_ZX01_TextAreaQuerryText = 1011000;
    int PATHID_ZX01_TextAreaQuerryTextBig = 1010000;
    /**
     * Against the ZB01 result layout, ZX01 keeps the bonus, bonus caption and click texts at the
     * same values. It inserts gold at 2008000 and resource at 2012000, which moves Header,
     * LinksCaption and Links up by 1000 and TimeCaption and Time up by 2000, so Time becomes
     * 2014000.
     */
    int PATHID_ZX01_TextAreaResultBonus = 2006000;
    int PATHID_ZX01_TextAreaResultBonusCaption = 2005000;
    int PATHID_ZX01_TextAreaResultClick = 2007000;
    int PATHID_ZX01_TextAreaResultGold = 2008000;
    int PATHID_ZX01_TextAreaResultHeader = 2009000;
    int PATHID_ZX01_TextAreaResultLinks = 2011000;
    int PATHID_ZX01_TextAreaResultLinksCaption = 2010000;
    int PATHID_ZX01_TextAreaResultResource = 2012000;
    int PATHID_ZX01_TextAreaResultTime = 2014000;
    int PATHID_ZX01_TextAreaResultTimeCaption = 2013000;
    int PATHID_ZX01_TextAreaSpecial1Count = 6031000;
    int PATHID_ZX01_TextAreaSpecial2Count = 6032000;
    int PATHID_ZX01_TextAreaSpecial3Count = 6033000;
    int PATHID_ZX01_TextAreaSpecial4Count = 6034000;
    int PATHID_ZX01_TextAreaSpecial5Count = 6035000;
    int PATHID_ZX01_TextAreaSpecial6Count = 6036000;
    int PATHID_ZX01_TextAreaSpecial7Count = 6037000;
    int PATHID_ZX01_TextAreaTimer = 5011000;
    /**
     * Tutorial k (1 to 3) owns (6 + k) * 1000000, and its text n (1 to 4) is (6 + k) * 1000000 +
     * (n + 3) * 1000. TextAreaTutorial2_3, for example, is 8000000 + 6000 = 8006000.
     */
    int PATHID_ZX01_TextAreaTutorial1_1 = 7004000;
    int PATHID_ZX01_TextAreaTutorial1_2 = 7005000;
    int PATHID_ZX01_TextAreaTutorial1_3 = 7006000;
    int PATHID_ZX01_TextAreaTutorial1_4 = 7007000;
    int PATHID_ZX01_TextAreaTutorial2_1 = 8004000;
    int PATHID_ZX01_TextAreaTutorial2_2 = 8005000;
    int PATHID_ZX01_TextAreaTutorial2_3 = 8006000;
    int PATHID_ZX01_TextAreaTutorial2_4 = 8007000;
    int PATHID_ZX01_TextAreaTutorial3_1 = 9004000;
    int PATHID_ZX01_TextAreaTutorial3_2 = 9005000;
    int PATHID_ZX01_TextAreaTutorial3_3 = 9006000;
    int PATHID_ZX01_TextAreaTutorial3_4 = 9007000;
    /**
     * These thirty-six values have no millions part and together fill 1000 to 36000 with no
     * repeat. The elements elem0 to elem6 follow 5000 + n * 1000 for n from 0 to 6, and
     * elem_coin11, coin21 and coin31 continue at 12000 to 14000. Because they sit below 1000000,
     * these values cannot collide with ZX01's block-based values, but they do equal small values
     * elsewhere only where another prefix also uses the same numbers.
     */
    int PATHID_ZX01_arrow = 1000;
    int PATHID_ZX01_block1_romb = 2000;
    int PATHID_ZX01_block2_romb = 3000;
    int PATHID_ZX01_block3_romb = 4000;
    int PATHID_ZX01_elem0 = 5000;
    int PATHID_ZX01_elem1 = 6000;
    int PATHID_ZX01_elem2 = 7000;
    int PATHID_ZX01_elem3 = 8000;
    int PATHID_ZX01_elem4 = 9000;
    int PATHID_ZX01_elem5 = 10000;
    int PATHID_ZX01_elem6 = 11000;
    int PATHID_ZX01_elem_coin11 = 12000;
    int PATHID_ZX01_elem_coin21 = 13000;
    int PATHID_ZX01_elem_coin31 = 14000;
    int PATHID_ZX01_fragBlock = 15000;
    int PATHID_ZX01_fragFrozen = 16000;
    int PATHID_ZX01_fragYellow = 17000;
    int PATHID_ZX01_frozen1_romb = 18000;
    int PATHID_ZX01_frozen2_romb = 19000;
    int PATHID_ZX01_hint = 20000;
    /**
     * The seven item_node specials at 24000 to 30000 follow the same alphabetical kind order as
     * the special icons. For every kind the icon value minus the node value is 5993000; bomb, for
     * example, is 6017000 - 24000.
     */
    int PATHID_ZX01_item_node_special_bomb_00 = 24000;
    int PATHID_ZX01_item_node_special_chainlighting_00 = 25000;
    int PATHID_ZX01_item_node_special_colorbomb_00 = 26000;
    int PATHID_ZX01_item_node_special_hint_00 = 27000;
    int PATHID_ZX01_item_node_special_lighting_00 = 28000;
    int PATHID_ZX01_item_node_special_napalm_00 = 29000;
    int PATHID_ZX01_item_node_special_pick_00 = 30000;
    int PATHID_ZX01_objectSpecialBar = 6000000;
    int PATHID_ZX01_objectTutorial1 = 7000000;
    int PATHID_ZX01_objectTutorial2 = 8000000;
    int PATHID_ZX01_objectTutorial3 = 9000000;
    /**
     * The two bar fills sit in the 4000000 block at 4003000 for progressbarFill and 4005000 for
     * sucessbarFill.
     */
    int PATHID_ZX01_progressbarFill = 4003000;
    int PATHID_ZX01_resourse = 21000;
    int PATHID_ZX01_select0_romb = 22000;
    int PATHID_ZX01_select1_romb = 23000;
    int PATHID_ZX01_special_bomb = 6017000;
    int PATHID_ZX01_special_chainlighting = 6018000;
    int PATHID_ZX01_special_colorbomb = 6019000;
    int PATHID_ZX01_special_hint = 6020000;
    int PATHID_ZX01_special_lighting = 6021000;
    int PATHID_ZX01_special_napalm = 6022000;
    int PATHID_ZX01_special_pick = 6023000;
    int PATHID_ZX01_sucessbarFill = 4005000;
    /**
     * The six tile values continue the small run at 31000 + n * 1000 for n from 0 to 5, so
     * tile5_romb at 36000 is the largest value in this run.
     */
    int PATHID_ZX01_tile0_romb = 31000;
    int PATHID_ZX01_tile1_romb = 32000;
    int PATHID_ZX01_tile2_romb = 33000;
    int PATHID_ZX01_tile3_romb = 34000;
    int PATHID_ZX01_tile4_romb = 35000;
    int PATHID_ZX01_tile5_romb = 36000;
}
