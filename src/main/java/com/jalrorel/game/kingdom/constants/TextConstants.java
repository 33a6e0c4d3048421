/*
 * Gives each piece of game text a fixed int id, and lists some of those ids in the order they are
 * meant to be read. Fields of an interface are implicitly public, static and final, so each IDS_
 * name is a compile-time constant. Code can read it as TextConstants.IDS_X, or by its bare name in
 * any class that implements the interface. The named ids count up from 0 to 858, in the order they
 * are declared apart from a few swapped neighbours, plus one negative id. The int[] tables at the
 * end refer to these ids by name and use -1 to fill empty slots.
 */
package com.jalrorel.game.kingdom.constants;

/**
 * Implementing this interface brings every constant and table into the implementing class's scope.
 * A field of the same name declared in that class hides the inherited one there, so a bare IDS_
 * name then means the local field.
 */
public interface TextConstants {

    /**
     * Holds -2, the only negative value among the named ids. It therefore lies outside the 0 to
     * 858 run that every other id occupies, and it also differs from the -1 that fills slots in
     * the tables below.
     */
    public int IDS_PLAYER_NAME = -2;
    
	/**
	 * Numbering starts here at 0 and climbs one step per name up to IDS_ROLIKA_NET at 858, so the
	 * next unused id is 859. Java copies the value of a constant like this into every class that
	 * reads it, so renumbering an id here only takes effect in those classes once they are rebuilt
	 * as well.
	 */
	public int IDS_TITLE = 0;

	public int IDS_VERSION = 1;

	/**
	 * IDS_COMMON_OK through IDS_COMMON_SCORES occupy 2 to 21 in one unbroken run, so IDS_COMMON_OK
	 * + k reaches each of them for k from 0 to 19. For example, k = 9 gives 11, which is
	 * IDS_COMMON_BUILD.
	 */
	public int IDS_COMMON_OK = 2;

	public int IDS_COMMON_CANCEL = 3;

	public int IDS_COMMON_YES = 4;

	public int IDS_COMMON_NO = 5;

	public int IDS_COMMON_MAP = 6;

	public int IDS_COMMON_TOWN = 7;

	public int IDS_COMMON_MENU = 8;

	public int IDS_COMMON_PLAY = 9;

	public int IDS_COMMON_SKIP = 10;

	public int IDS_COMMON_BUILD = 11;

	public int IDS_COMMON_UPGRADE = 12;

	public int IDS_COMMON_SALE = 13;

	public int IDS_COMMON_PURCHASE = 14;

	public int IDS_COMMON_PRODUCE = 15;

	public int IDS_COMMON_CLOSE = 16;

	public int IDS_COMMON_TASK = 17;

	public int IDS_COMMON_NEXT = 18;

	public int IDS_COMMON_PREV = 19;

	public int IDS_COMMON_CLICK_HERE = 20;

	public int IDS_COMMON_SCORES = 21;

	/**
	 * The IDS_PLAYER_ ids from DEFAULT to DUBLICATE fill 22 to 30. They are a separate run from
	 * IDS_PLAYER_NAME, which sits at -2 instead of continuing this sequence.
	 */
	public int IDS_PLAYER_DEFAULT = 22;

	public int IDS_PLAYER_TITLE = 23;

	public int IDS_PLAYER_WELCOME = 24;

	public int IDS_PLAYER_CONFIRM = 25;

	public int IDS_PLAYER_ADD = 26;

	public int IDS_PLAYER_DEL = 27;

	public int IDS_PLAYER_EDIT_TITLE = 28;

	public int IDS_PLAYER_DEL_CONFIRM = 29;

	public int IDS_PLAYER_DUBLICATE = 30;

	/**
	 * IDS_ITEMn for n from 0 to 20 equals 31 + n. For example, IDS_ITEM7 is 31 + 7 = 38. The rule
	 * holds only up to IDS_ITEM20, which is 51.
	 */
	public int IDS_ITEM0 = 31;

	public int IDS_ITEM1 = 32;

	public int IDS_ITEM2 = 33;

	public int IDS_ITEM3 = 34;

	public int IDS_ITEM4 = 35;

	public int IDS_ITEM5 = 36;

	public int IDS_ITEM6 = 37;

	public int IDS_ITEM7 = 38;

	public int IDS_ITEM8 = 39;

	public int IDS_ITEM9 = 40;

	public int IDS_ITEM10 = 41;

	public int IDS_ITEM11 = 42;

	public int IDS_ITEM12 = 43;

	public int IDS_ITEM13 = 44;

	public int IDS_ITEM14 = 45;

	public int IDS_ITEM15 = 46;

	public int IDS_ITEM16 = 47;

	public int IDS_ITEM17 = 48;

	public int IDS_ITEM18 = 49;

	public int IDS_ITEM19 = 50;

	public int IDS_ITEM20 = 51;

	/**
	 * The run jumps in name from ITEM20 to ITEM100 while the value only goes from 51 to 52.
	 * IDS_ITEM100 + k therefore works for k from 0 to 12, ending at IDS_ITEM112 = 64. IDS_ITEM0 +
	 * 100 does not land here: it gives 131, which is IDS_OPTIONS_LANGUAGE.
	 */
	public int IDS_ITEM100 = 52;

	public int IDS_ITEM101 = 53;

	public int IDS_ITEM102 = 54;

	public int IDS_ITEM103 = 55;

	public int IDS_ITEM104 = 56;

	public int IDS_ITEM105 = 57;

	public int IDS_ITEM106 = 58;

	public int IDS_ITEM107 = 59;

	public int IDS_ITEM108 = 60;

	public int IDS_ITEM109 = 61;

	public int IDS_ITEM110 = 62;

	public int IDS_ITEM111 = 63;

	public int IDS_ITEM112 = 64;

	/**
	 * IDS_BUILDING_n for n from 0 to 8 equals 65 + n. The confirm, upgrade, produce and info
	 * blocks that follow also have nine entries each, indexed by the same n, so each one is a
	 * fixed distance from the matching IDS_BUILDING_ id.
	 */
	public int IDS_BUILDING_0 = 65;

	public int IDS_BUILDING_1 = 66;

	public int IDS_BUILDING_2 = 67;

	public int IDS_BUILDING_3 = 68;

	public int IDS_BUILDING_4 = 69;

	public int IDS_BUILDING_5 = 70;

	public int IDS_BUILDING_6 = 71;

	public int IDS_BUILDING_7 = 72;

	public int IDS_BUILDING_8 = 73;

	/**
	 * IDS_BUILD_CONFIRM_n equals IDS_BUILDING_n + 9, because this block starts at 74 straight
	 * after IDS_BUILDING_8 = 73. For example, n = 2 gives 67 + 9 = 76.
	 */
	public int IDS_BUILD_CONFIRM_0 = 74;

	public int IDS_BUILD_CONFIRM_1 = 75;

	public int IDS_BUILD_CONFIRM_2 = 76;

	public int IDS_BUILD_CONFIRM_3 = 77;

	public int IDS_BUILD_CONFIRM_4 = 78;

	public int IDS_BUILD_CONFIRM_5 = 79;

	public int IDS_BUILD_CONFIRM_6 = 80;

	public int IDS_BUILD_CONFIRM_7 = 81;

	public int IDS_BUILD_CONFIRM_8 = 82;

	/**
	 * IDS_UPGRADE_CONFIRM_n equals IDS_BUILDING_n + 18 (83 - 65). For example, IDS_BUILDING_8 = 73
	 * pairs with IDS_UPGRADE_CONFIRM_8 = 91.
	 */
	public int IDS_UPGRADE_CONFIRM_0 = 83;

	public int IDS_UPGRADE_CONFIRM_1 = 84;

	public int IDS_UPGRADE_CONFIRM_2 = 85;

	public int IDS_UPGRADE_CONFIRM_3 = 86;

	public int IDS_UPGRADE_CONFIRM_4 = 87;

	public int IDS_UPGRADE_CONFIRM_5 = 88;

	public int IDS_UPGRADE_CONFIRM_6 = 89;

	public int IDS_UPGRADE_CONFIRM_7 = 90;

	public int IDS_UPGRADE_CONFIRM_8 = 91;

	/**
	 * This single id sits between the upgrade block and the produce block. It pushes the produce
	 * block one step further along, so the produce block is 28 after the building block rather
	 * than 27.
	 */
	public int IDS_RESOURCE_OUT = 92;

	/**
	 * IDS_BUILDING_PRODUCE_n equals IDS_BUILDING_n + 28, or 93 + n. For example, n = 5 gives 98.
	 */
	public int IDS_BUILDING_PRODUCE_0 = 93;

	public int IDS_BUILDING_PRODUCE_1 = 94;

	public int IDS_BUILDING_PRODUCE_2 = 95;

	public int IDS_BUILDING_PRODUCE_3 = 96;

	public int IDS_BUILDING_PRODUCE_4 = 97;

	public int IDS_BUILDING_PRODUCE_5 = 98;

	public int IDS_BUILDING_PRODUCE_6 = 99;

	public int IDS_BUILDING_PRODUCE_7 = 100;

	public int IDS_BUILDING_PRODUCE_8 = 101;

	/**
	 * IDS_BUILDING_PRODUCE_INFO_n equals IDS_BUILDING_n + 37, or 102 + n. For example,
	 * IDS_BUILDING_4 = 69 maps to 106, which is IDS_BUILDING_PRODUCE_INFO_4.
	 */
	public int IDS_BUILDING_PRODUCE_INFO_0 = 102;

	public int IDS_BUILDING_PRODUCE_INFO_1 = 103;

	public int IDS_BUILDING_PRODUCE_INFO_2 = 104;

	public int IDS_BUILDING_PRODUCE_INFO_3 = 105;

	public int IDS_BUILDING_PRODUCE_INFO_4 = 106;

	public int IDS_BUILDING_PRODUCE_INFO_5 = 107;

	public int IDS_BUILDING_PRODUCE_INFO_6 = 108;

	public int IDS_BUILDING_PRODUCE_INFO_7 = 109;

	public int IDS_BUILDING_PRODUCE_INFO_8 = 110;

	/**
	 * IDS_MAIN_START through IDS_MAIN_QUICKWIN take 111 to 128, eighteen consecutive ids. They are
	 * followed directly by the options block at 129.
	 */
	public int IDS_MAIN_START = 111;

	public int IDS_MAIN_CONTINUE = 112;

	public int IDS_MAIN_OPTIONS = 113;

	public int IDS_MAIN_HELP = 114;

	public int IDS_MAIN_CREDITS = 115;

	public int IDS_MAIN_HISCORES = 116;

	public int IDS_MAIN_EXIT = 117;

	public int IDS_MAIN_EXIT_TEXT = 118;

	public int IDS_MAIN_ACHIEVMENTS = 119;

	public int IDS_MAIN_TOP10 = 120;

	public int IDS_MAIN_TELLFRIEND = 121;

	public int IDS_MAIN_MOREGAME = 122;

	public int IDS_MAIN_ONLINE = 123;

	public int IDS_MAIN_SUPPORT = 124;

	public int IDS_MAIN_DISCUSSION = 125;

	public int IDS_MAIN_ABOUT = 126;

	public int IDS_MAIN_ABOUT_TEXT = 127;

	public int IDS_MAIN_QUICKWIN = 128;

	/**
	 * The options ids fill 129 to 135 and the in-game ids fill 136 to 138. Both run straight on
	 * from the main-menu block with no spare numbers in between.
	 */
	public int IDS_OPTIONS_TITLE = 129;

	public int IDS_OPTIONS_LANGUAGE = 130;

	public int IDS_OPTIONS_SOUND = 131;

	public int IDS_OPTIONS_MUSIC = 132;

	public int IDS_OPTIONS_VIBRA = 133;

	public int IDS_OPTIONS_SHOWTIPS = 134;

	public int IDS_OPTIONS_HINT = 135;

	public int IDS_INGAME_RESUME = 136;

	public int IDS_INGAME_OPTIONS = 137;

	public int IDS_INGAME_EXIT = 138;

	/**
	 * IDS_COMPLETE_TITLE through IDS_COMPLETE_SCORE occupy 139 to 149, so IDS_COMPLETE_TITLE + 10
	 * is IDS_COMPLETE_SCORE.
	 */
	public int IDS_COMPLETE_TITLE = 139;

	public int IDS_COMPLETE_TIME = 140;

	public int IDS_COMPLETE_FOUNDS = 141;

	public int IDS_COMPLETE_MISTAKES = 142;

	public int IDS_COMPLETE_CHAINS = 143;

	public int IDS_COMPLETE_BONUS = 144;

	public int IDS_COMPLETE_PERMUTATIONS = 145;

	public int IDS_COMPLETE_LETTERS = 146;

	public int IDS_COMPLETE_ELELMENTS = 147;

	public int IDS_COMPLETE_WEIGHTS = 148;

	public int IDS_COMPLETE_SCORE = 149;

	/**
	 * IDS_MAP_POINT_INFO_n equals 150 + n only for n from 0 to 7. The names then jump to 10 while
	 * the values stay consecutive.
	 */
	public int IDS_MAP_POINT_INFO_0 = 150;

	public int IDS_MAP_POINT_INFO_1 = 151;

	public int IDS_MAP_POINT_INFO_2 = 152;

	public int IDS_MAP_POINT_INFO_3 = 153;

	public int IDS_MAP_POINT_INFO_4 = 154;

	public int IDS_MAP_POINT_INFO_5 = 155;

	public int IDS_MAP_POINT_INFO_6 = 156;

	public int IDS_MAP_POINT_INFO_7 = 157;

	/**
	 * IDS_MAP_POINT_INFO_10 takes 158, one after INFO_7 = 157. From here on the id is 148 + n for
	 * n from 10 to 21. Adding 10 to INFO_0 gives 160, which is INFO_12, not INFO_10.
	 */
	public int IDS_MAP_POINT_INFO_10 = 158;

	public int IDS_MAP_POINT_INFO_11 = 159;

	public int IDS_MAP_POINT_INFO_12 = 160;

	public int IDS_MAP_POINT_INFO_13 = 161;

	public int IDS_MAP_POINT_INFO_14 = 162;

	public int IDS_MAP_POINT_INFO_15 = 163;

	public int IDS_MAP_POINT_INFO_16 = 164;

	public int IDS_MAP_POINT_INFO_17 = 165;

	public int IDS_MAP_POINT_INFO_18 = 166;

	public int IDS_MAP_POINT_INFO_19 = 167;

	public int IDS_MAP_POINT_INFO_20 = 168;

	public int IDS_MAP_POINT_INFO_21 = 169;

	/**
	 * These four info ids take 170 to 173. The map-complete ids that follow run 174 to 181, with
	 * TILE first and REGION1 to REGION7 after it, so IDS_MAP_COMPLETE_TILE + r is REGIONr for r
	 * from 1 to 7.
	 */
	public int IDS_BUTTON_TOWN_INFO = 170;

	public int IDS_BUTTON_INVENTORY_INFO = 171;

	public int IDS_BUTTON_OBJECTIVE_INFO = 172;

	public int IDS_BUTTON_MAP_INFO = 173;

	public int IDS_MAP_COMPLETE_TILE = 174;

	public int IDS_MAP_COMPLETE_REGION1 = 175;

	public int IDS_MAP_COMPLETE_REGION2 = 176;

	public int IDS_MAP_COMPLETE_REGION3 = 177;

	public int IDS_MAP_COMPLETE_REGION4 = 178;

	public int IDS_MAP_COMPLETE_REGION5 = 179;

	public int IDS_MAP_COMPLETE_REGION6 = 180;

	public int IDS_MAP_COMPLETE_REGION7 = 181;

	/**
	 * IDS_OBJECTIVE_NONE at 182 comes before the numbered objectives. Each IDS_OBJECTIVE_k is then
	 * followed directly by its own IDS_OBJECTIVE_k_ sub-ids, so a header and its sub-ids always
	 * form one consecutive run.
	 */
	public int IDS_OBJECTIVE_NONE = 182;

	public int IDS_OBJECTIVE_1 = 183;

	public int IDS_OBJECTIVE_1_1 = 184;

	public int IDS_OBJECTIVE_1_2 = 185;

	public int IDS_OBJECTIVE_2 = 186;

	/**
	 * OBJECTIVE_2 is the only group whose sub-ids start at _0. Its run is therefore 186 for the
	 * header, then 187 to 190 for _0 through _3.
	 */
	public int IDS_OBJECTIVE_2_0 = 187;

	public int IDS_OBJECTIVE_2_1 = 188;

	public int IDS_OBJECTIVE_2_2 = 189;

	public int IDS_OBJECTIVE_2_3 = 190;

	public int IDS_OBJECTIVE_3 = 191;

	public int IDS_OBJECTIVE_3_1 = 192;

	public int IDS_OBJECTIVE_3_2 = 193;

	public int IDS_OBJECTIVE_3_3 = 194;

	public int IDS_OBJECTIVE_3_4 = 195;

	public int IDS_OBJECTIVE_3_5 = 196;

	public int IDS_OBJECTIVE_3_6 = 197;

	public int IDS_OBJECTIVE_4 = 198;

	public int IDS_OBJECTIVE_4_1 = 199;

	public int IDS_OBJECTIVE_4_2 = 200;

	public int IDS_OBJECTIVE_4_3 = 201;

	public int IDS_OBJECTIVE_4_4 = 202;

	public int IDS_OBJECTIVE_4_5 = 203;

	public int IDS_OBJECTIVE_5 = 204;

	public int IDS_OBJECTIVE_5_1 = 205;

	public int IDS_OBJECTIVE_5_2 = 206;

	public int IDS_OBJECTIVE_5_3 = 207;

	public int IDS_OBJECTIVE_5_4 = 208;

	public int IDS_OBJECTIVE_5_5 = 209;

	public int IDS_OBJECTIVE_6 = 210;

	public int IDS_OBJECTIVE_6_1 = 211;

	public int IDS_OBJECTIVE_6_2 = 212;

	public int IDS_OBJECTIVE_6_3 = 213;

	public int IDS_OBJECTIVE_6_4 = 214;

	public int IDS_OBJECTIVE_6_5 = 215;

	/**
	 * In this group the sub-ids start at _2, so IDS_OBJECTIVE_7 = 216 is followed by
	 * IDS_OBJECTIVE_7_2 = 217. Here the digit in the name is one higher than the offset from the
	 * header.
	 */
	public int IDS_OBJECTIVE_7 = 216;

	public int IDS_OBJECTIVE_7_2 = 217;

	public int IDS_OBJECTIVE_7_3 = 218;

	public int IDS_OBJECTIVE_7_4 = 219;

	public int IDS_OBJECTIVE_7_5 = 220;

	public int IDS_OBJECTIVE_7_6 = 221;

	/**
	 * These are the shared find-the-object ids, the word-game ids and the port ids, filling 222 to
	 * 232. The per-task object lists start right after, at 233.
	 */
	public int IDS_ISPY_TASK = 222;

	public int IDS_ISPY_HINT = 223;

	public int IDS_ISPY_STAT = 224;

	public int IDS_ISPY_TIME = 225;

	public int IDS_WORD_TASK = 226;

	public int IDS_WORD_TIME = 227;

	public int IDS_GAME_HELP = 228;

	public int IDS_GAME_EXIT_TEXT = 229;

	public int IDS_PORT_RESOURSE_PLAYER = 230;

	public int IDS_PORT_RESOURSE_SHOP = 231;

	public int IDS_PORT_SCORE = 232;

	/**
	 * Each IDS_ISPY_TASK_t is directly followed by that task's object ids, so the next TASK_ marks
	 * where the list ends. Task 0 takes 233 and its objects 000 to 007 take 234 to 241.
	 */
	public int IDS_ISPY_TASK_0 = 233;

	public int IDS_ISPY_OBJECT_0_000 = 234;

	public int IDS_ISPY_OBJECT_0_001 = 235;

	public int IDS_ISPY_OBJECT_0_002 = 236;

	public int IDS_ISPY_OBJECT_0_003 = 237;

	public int IDS_ISPY_OBJECT_0_004 = 238;

	public int IDS_ISPY_OBJECT_0_005 = 239;

	public int IDS_ISPY_OBJECT_0_006 = 240;

	public int IDS_ISPY_OBJECT_0_007 = 241;

	public int IDS_ISPY_TASK_1 = 242;

	/**
	 * Task 1's objects start at 001 rather than 000, so IDS_ISPY_OBJECT_1_001 is 243, just one
	 * after IDS_ISPY_TASK_1 = 242.
	 */
	public int IDS_ISPY_OBJECT_1_001 = 243;

	public int IDS_ISPY_OBJECT_1_002 = 244;

	public int IDS_ISPY_OBJECT_1_003 = 245;

	public int IDS_ISPY_OBJECT_1_004 = 246;

	public int IDS_ISPY_OBJECT_1_005 = 247;

	public int IDS_ISPY_TASK_2 = 248;

	public int IDS_ISPY_OBJECT_2_000 = 249;

	public int IDS_ISPY_OBJECT_2_001 = 250;

	public int IDS_ISPY_OBJECT_2_002 = 251;

	public int IDS_ISPY_OBJECT_2_003 = 252;

	public int IDS_ISPY_OBJECT_2_004 = 253;

	public int IDS_ISPY_TASK_3 = 254;

	public int IDS_ISPY_OBJECT_3_000 = 255;

	public int IDS_ISPY_OBJECT_3_001 = 256;

	public int IDS_ISPY_OBJECT_3_002 = 257;

	public int IDS_ISPY_OBJECT_3_003 = 258;

	public int IDS_ISPY_OBJECT_3_004 = 259;

	public int IDS_ISPY_OBJECT_3_005 = 260;

	public int IDS_ISPY_TASK_4 = 261;

	public int IDS_ISPY_OBJECT_4_000 = 262;

	public int IDS_ISPY_OBJECT_4_001 = 263;

	public int IDS_ISPY_OBJECT_4_002 = 264;

	public int IDS_ISPY_OBJECT_4_003 = 265;

	public int IDS_ISPY_OBJECT_4_004 = 266;

	/**
	 * The name skips 005 while the value does not: 004 is 266 and 006 is 267. The three-digit part
	 * of these names is not an offset from the task id.
	 */
	public int IDS_ISPY_OBJECT_4_006 = 267;

	public int IDS_ISPY_TASK_5 = 268;

	public int IDS_ISPY_OBJECT_5_000 = 269;

	public int IDS_ISPY_OBJECT_5_001 = 270;

	public int IDS_ISPY_OBJECT_5_002 = 271;

	public int IDS_ISPY_OBJECT_5_003 = 272;

	public int IDS_ISPY_OBJECT_5_004 = 273;

	public int IDS_ISPY_OBJECT_5_005 = 274;

	public int IDS_ISPY_OBJECT_5_006 = 275;

	public int IDS_ISPY_TASK_6 = 276;

	/**
	 * Task 6's objects begin at 003, taking 277 to 280 for 003 through 006, directly after
	 * IDS_ISPY_TASK_6 = 276.
	 */
	public int IDS_ISPY_OBJECT_6_003 = 277;

	public int IDS_ISPY_OBJECT_6_004 = 278;

	public int IDS_ISPY_OBJECT_6_005 = 279;

	public int IDS_ISPY_OBJECT_6_006 = 280;

	public int IDS_ISPY_TASK_7 = 281;

	public int IDS_ISPY_OBJECT_7_000 = 282;

	public int IDS_ISPY_OBJECT_7_001 = 283;

	public int IDS_ISPY_OBJECT_7_002 = 284;

	public int IDS_ISPY_OBJECT_7_003 = 285;

	public int IDS_ISPY_OBJECT_7_004 = 286;

	public int IDS_ISPY_OBJECT_7_005 = 287;

	public int IDS_ISPY_OBJECT_7_006 = 288;

	public int IDS_ISPY_OBJECT_7_007 = 289;

	public int IDS_ISPY_OBJECT_7_008 = 290;

	public int IDS_ISPY_OBJECT_7_009 = 291;

	/**
	 * The IDS_WORDS_TEXT_ ids take 292 to 295. The balance ids start at 296.
	 */
	public int IDS_WORDS_TEXT_1 = 292;

	public int IDS_WORDS_TEXT_2 = 293;

	public int IDS_WORDS_TEXT_3 = 294;

	public int IDS_WORDS_TEXT_4 = 295;

	/**
	 * IDS_BALANCE_LEVEL1_ITEMn equals 295 + n for n from 1 to 9. IDS_BALANCE_LEVEL2_ITEMn equals
	 * 304 + n for n from 1 to 15. For example, LEVEL2 ITEM15 = 319, just before IDS_BALANCE_DONE =
	 * 320.
	 */
	public int IDS_BALANCE_LEVEL1_ITEM1 = 296;

	public int IDS_BALANCE_LEVEL1_ITEM2 = 297;

	public int IDS_BALANCE_LEVEL1_ITEM3 = 298;

	public int IDS_BALANCE_LEVEL1_ITEM4 = 299;

	public int IDS_BALANCE_LEVEL1_ITEM5 = 300;

	public int IDS_BALANCE_LEVEL1_ITEM6 = 301;

	public int IDS_BALANCE_LEVEL1_ITEM7 = 302;

	public int IDS_BALANCE_LEVEL1_ITEM8 = 303;

	public int IDS_BALANCE_LEVEL1_ITEM9 = 304;

	public int IDS_BALANCE_LEVEL2_ITEM1 = 305;

	public int IDS_BALANCE_LEVEL2_ITEM2 = 306;

	public int IDS_BALANCE_LEVEL2_ITEM3 = 307;

	public int IDS_BALANCE_LEVEL2_ITEM4 = 308;

	public int IDS_BALANCE_LEVEL2_ITEM5 = 309;

	public int IDS_BALANCE_LEVEL2_ITEM6 = 310;

	public int IDS_BALANCE_LEVEL2_ITEM7 = 311;

	public int IDS_BALANCE_LEVEL2_ITEM8 = 312;

	public int IDS_BALANCE_LEVEL2_ITEM9 = 313;

	public int IDS_BALANCE_LEVEL2_ITEM10 = 314;

	public int IDS_BALANCE_LEVEL2_ITEM11 = 315;

	public int IDS_BALANCE_LEVEL2_ITEM12 = 316;

	public int IDS_BALANCE_LEVEL2_ITEM13 = 317;

	public int IDS_BALANCE_LEVEL2_ITEM14 = 318;

	public int IDS_BALANCE_LEVEL2_ITEM15 = 319;

	public int IDS_BALANCE_DONE = 320;

	/**
	 * The tutorial ids run 321 to 347, starting with two shared ones, exit and hint. Each
	 * mini-game section follows with its own numbered steps: MACH3 323 to 330, PUZZLE 331 to 333,
	 * WEIGHT 334 to 336, ISPY 337 to 341, WORDS 342 to 344, TOWN 345 to 347.
	 */
	public int IDS_TUTORIAL_COMMON_EXIT = 321;

	public int IDS_TUTORIAL_COMMON_HINT = 322;

	public int IDS_TUTORIAL_MACH3_01 = 323;

	public int IDS_TUTORIAL_MACH3_02 = 324;

	public int IDS_TUTORIAL_MACH3_03 = 325;

	public int IDS_TUTORIAL_MACH3_04 = 326;

	public int IDS_TUTORIAL_MACH3_05 = 327;

	public int IDS_TUTORIAL_MACH3_06 = 328;

	public int IDS_TUTORIAL_MACH3_07 = 329;

	public int IDS_TUTORIAL_MACH3_08 = 330;

	public int IDS_TUTORIAL_PUZZLE_01 = 331;

	public int IDS_TUTORIAL_PUZZLE_02 = 332;

	public int IDS_TUTORIAL_PUZZLE_03 = 333;

	public int IDS_TUTORIAL_WEIGHT_01 = 334;

	public int IDS_TUTORIAL_WEIGHT_02 = 335;

	public int IDS_TUTORIAL_WEIGHT_03 = 336;

	public int IDS_TUTORIAL_ISPY_01 = 337;

	public int IDS_TUTORIAL_ISPY_02 = 338;

	public int IDS_TUTORIAL_ISPY_03 = 339;

	public int IDS_TUTORIAL_ISPY_04 = 340;

	public int IDS_TUTORIAL_ISPY_05 = 341;

	public int IDS_TUTORIAL_WORDS_01 = 342;

	public int IDS_TUTORIAL_WORDS_02 = 343;

	public int IDS_TUTORIAL_WORDS_03 = 344;

	public int IDS_TUTORIAL_TOWN_01 = 345;

	public int IDS_TUTORIAL_TOWN_02 = 346;

	public int IDS_TUTORIAL_TOWN_03 = 347;

	/**
	 * The help pages are grouped by screen, with counts of 8, 10, 11, 8 and 3 for SCREEN01 to
	 * SCREEN05. IDS_HELP_SCREEN02_00 is 356, which is 348 + 8.
	 */
	public int IDS_HELP_SCREEN01_00 = 348;

	public int IDS_HELP_SCREEN01_01 = 349;

	public int IDS_HELP_SCREEN01_02 = 350;

	public int IDS_HELP_SCREEN01_03 = 351;

	public int IDS_HELP_SCREEN01_04 = 352;

	public int IDS_HELP_SCREEN01_05 = 353;

	public int IDS_HELP_SCREEN01_06 = 354;

	public int IDS_HELP_SCREEN01_07 = 355;

	public int IDS_HELP_SCREEN02_00 = 356;

	public int IDS_HELP_SCREEN02_01 = 357;

	public int IDS_HELP_SCREEN02_02 = 358;

	public int IDS_HELP_SCREEN02_03 = 359;

	public int IDS_HELP_SCREEN02_04 = 360;

	public int IDS_HELP_SCREEN02_05 = 361;

	public int IDS_HELP_SCREEN02_06 = 362;

	public int IDS_HELP_SCREEN02_07 = 363;

	public int IDS_HELP_SCREEN02_08 = 364;

	public int IDS_HELP_SCREEN02_09 = 365;

	public int IDS_HELP_SCREEN03_00 = 366;

	public int IDS_HELP_SCREEN03_01 = 367;

	public int IDS_HELP_SCREEN03_02 = 368;

	public int IDS_HELP_SCREEN03_03 = 369;

	public int IDS_HELP_SCREEN03_04 = 370;

	public int IDS_HELP_SCREEN03_05 = 371;

	public int IDS_HELP_SCREEN03_06 = 372;

	public int IDS_HELP_SCREEN03_07 = 373;

	public int IDS_HELP_SCREEN03_08 = 374;

	public int IDS_HELP_SCREEN03_09 = 375;

	public int IDS_HELP_SCREEN03_10 = 376;

	public int IDS_HELP_SCREEN04_00 = 377;

	public int IDS_HELP_SCREEN04_01 = 378;

	public int IDS_HELP_SCREEN04_02 = 379;

	public int IDS_HELP_SCREEN04_03 = 380;

	public int IDS_HELP_SCREEN04_04 = 381;

	public int IDS_HELP_SCREEN04_05 = 382;

	public int IDS_HELP_SCREEN04_06 = 383;

	public int IDS_HELP_SCREEN04_07 = 384;

	public int IDS_HELP_SCREEN05_00 = 385;

	public int IDS_HELP_SCREEN05_01 = 386;

	public int IDS_HELP_SCREEN05_02 = 387;

	public int IDS_STORY_NEXT = 388;

	/**
	 * The four intro ids are consecutive, 389 to 392, and are listed in that order in the INTRO
	 * table.
	 */
	public int IDS_INTRO = 389;

	public int IDS_INTRO2 = 390;

	public int IDS_INTRO3 = 391;

	public int IDS_INTRO4 = 392;

	/**
	 * The STORY constants below carry a chapter number and a speaker tag in their names. They are
	 * declared in the order the tables list them, not in the order of the number after TEXT. For
	 * example, MAG_TEXT09 is 408, right after LOR_TEXT06 = 407, and the names skip MAG_TEXT08 and
	 * MAG_TEXT15.
	 */
	public int IDS_STORY00_MAG_TEXT00 = 393;

	public int IDS_STORY00_LOR_TEXT00 = 394;

	public int IDS_STORY00_MAG_TEXT01 = 395;

	public int IDS_STORY00_MAG_TEXT02 = 396;

	public int IDS_STORY00_LOR_TEXT01 = 397;

	public int IDS_STORY00_MAG_TEXT03 = 398;

	public int IDS_STORY00_LOR_TEXT02 = 399;

	public int IDS_STORY00_MAG_TEXT04 = 400;

	public int IDS_STORY00_LOR_TEXT03 = 401;

	public int IDS_STORY00_MAG_TEXT05 = 402;

	public int IDS_STORY00_LOR_TEXT04 = 403;

	public int IDS_STORY00_MAG_TEXT06 = 404;

	public int IDS_STORY00_MAG_TEXT07 = 405;

	public int IDS_STORY00_LOR_TEXT05 = 406;

	public int IDS_STORY00_LOR_TEXT06 = 407;

	public int IDS_STORY00_MAG_TEXT09 = 408;

	public int IDS_STORY00_MAG_TEXT10 = 409;

	public int IDS_STORY00_MAG_TEXT11 = 410;

	public int IDS_STORY00_MAG_TEXT12 = 411;

	public int IDS_STORY00_MAG_TEXT13 = 412;

	public int IDS_STORY00_MAG_TEXT14 = 413;

	public int IDS_STORY00_MAG_TEXT16 = 414;

	public int IDS_STORY00_MAG_TEXT17 = 415;

	public int IDS_STORY00_LOR_TEXT07 = 416;

	public int IDS_STORY01_MARON_TEXT00 = 417;

	public int IDS_STORY01_LORA_TEXT00 = 418;

	public int IDS_STORY01_MARON_TEXT01 = 419;

	public int IDS_STORY01_LORA_TEXT01 = 420;

	public int IDS_STORY01_MARON_TEXT02 = 421;

	public int IDS_STORY01_LORA_TEXT02 = 422;

	public int IDS_STORY01_MARON_TEXT03 = 423;

	public int IDS_STORY01_LORA_TEXT03 = 424;

	public int IDS_STORY01_MARON_TEXT04 = 425;

	public int IDS_STORY01_MARON_TEXT05 = 426;

	public int IDS_STORY01_MARON_TEXT06 = 427;

	public int IDS_STORY01_LORA_TEXT04 = 428;

	public int IDS_STORY01_LORA_TEXT05 = 429;

	/**
	 * Ids named STORY2_01 and STORY02 belong to one run, 430 to 459, and are interleaved by value.
	 * Code that reads this chapter should not assume a prefix marks a separate block of numbers.
	 */
	public int IDS_STORY2_01_FERMER_TEXT01 = 430;

	public int IDS_STORY2_01_LORA_TEXT01 = 431;

	public int IDS_STORY2_01_FERMER_TEXT02 = 432;

	public int IDS_STORY2_01_LORA_TEXT02 = 433;

	public int IDS_STORY2_01_FERMER_TEXT03 = 434;

	public int IDS_STORY2_01_LORA_TEXT03 = 435;

	public int IDS_STORY2_01_FERMER_TEXT04 = 436;

	public int IDS_STORY2_01_LORA_TEXT04 = 437;

	public int IDS_STORY2_01_FERMER_TEXT05 = 438;

	public int IDS_STORY2_01_FERMER_TEXT06 = 439;

	public int IDS_STORY2_01_FERMER_TEXT07 = 440;

	public int IDS_STORY2_01_LORA_TEXT05 = 441;

	public int IDS_STORY2_01_LORA_TEXT06 = 442;

	/**
	 * Here the value does not follow the order of declaration. IDS_STORY2_01_LORA_TEXT07 = 444
	 * comes before IDS_STORY02_MARON_TEXT00 = 443. The values instead follow the order used in
	 * STORY23, which lists 442, 443, 444, 445, 446. A new id must not be assigned as previous + 1
	 * by reading this list.
	 */
	public int IDS_STORY2_01_LORA_TEXT07 = 444;

	public int IDS_STORY02_MARON_TEXT00 = 443;

	public int IDS_STORY2_01_LORA_TEXT08 = 446;

	public int IDS_STORY02_MARON_TEXT06 = 447;

	public int IDS_STORY02_MARON_TEXT01 = 445;

	public int IDS_STORY02_LORA_TEXT15 = 448;

	public int IDS_STORY02_MARON_TEXT07 = 449;

	public int IDS_STORY02_LORA_TEXT16 = 450;

	/**
	 * The same swap happens again: LORA_TEXT09 = 452 is declared before MARON_TEXT02 = 451.
	 * STORY24 lists them as 451, 452, so the table order rises where the declaration order does
	 * not.
	 */
	public int IDS_STORY2_01_LORA_TEXT09 = 452;

	public int IDS_STORY02_MARON_TEXT02 = 451;

	public int IDS_STORY2_01_LORA_TEXT10 = 453;

	public int IDS_STORY02_MARON_TEXT03 = 454;

	public int IDS_STORY02_MARON_TEXT04 = 455;

	public int IDS_STORY2_01_LORA_TEXT11 = 456;

	public int IDS_STORY02_MARON_TEXT05 = 457;

	public int IDS_STORY2_01_LORA_TEXT12 = 458;

	public int IDS_STORY02_LORA_TEXT13 = 459;

	public int IDS_STORY03_LORA_TEXT00 = 460;

	public int IDS_STORY03_MAG_TEXT00 = 461;

	public int IDS_STORY03_MAG_TEXT01 = 462;

	public int IDS_STORY03_MAG_TEXT03 = 463;

	public int IDS_STORY03_LORA_TEXT01 = 464;

	public int IDS_STORY03_MAG_TEXT02 = 465;

	public int IDS_STORY03_LORA_TEXT16 = 466;

	public int IDS_STORY03_MOROZ_TEXT00 = 467;

	public int IDS_STORY03_LORA_TEXT02 = 468;

	public int IDS_STORY03_MOROZ_TEXT01 = 469;

	public int IDS_STORY03_LORA_TEXT03 = 470;

	public int IDS_STORY03_LORA_TEXT04 = 471;

	public int IDS_STORY03_LORA_TEXT15 = 472;

	public int IDS_STORY03_MOROZ_TEXT02 = 473;

	public int IDS_STORY03_LORA_TEXT05 = 474;

	public int IDS_STORY03_MOROZ_TEXT03 = 475;

	public int IDS_STORY03_MOROZ_TEXT05 = 476;

	public int IDS_STORY03_LORA_TEXT06 = 477;

	public int IDS_STORY03_MOROZ_TEXT06 = 478;

	public int IDS_STORY03_MOROZ_TEXT07 = 479;

	public int IDS_STORY03_LORA_TEXT07 = 480;

	public int IDS_STORY03_MOROZ_TEXT08 = 481;

	public int IDS_STORY03_LORA_TEXT08 = 482;

	public int IDS_STORY03_MOROZ_TEXT09 = 483;

	public int IDS_STORY03_LORA_TEXT19 = 484;

	public int IDS_STORY03_MARON_TEXT00 = 485;

	public int IDS_STORY03_LORA_TEXT12 = 486;

	public int IDS_STORY03_MARON_TEXT01 = 487;

	public int IDS_STORY03_MARON_TEXT02 = 488;

	public int IDS_STORY03_MARON_TEXT03 = 489;

	public int IDS_STORY03_LORA_TEXT14 = 490;

	public int IDS_STORY03_LORA_TEXT17 = 491;

	public int IDS_STORY03_MARON_TEXT05 = 492;

	public int IDS_STORY03_MARON_TEXT06 = 493;

	public int IDS_STORY03_LORA_TEXT10 = 494;

	public int IDS_STORY03_MARON_TEXT07 = 495;

	public int IDS_STORY03_MARON_TEXT08 = 496;

	public int IDS_STORY03_LORA_TEXT11 = 497;

	public int IDS_STORY03_LORA_TEXT18 = 498;

	public int IDS_STORY03_LORA_TEXT20 = 499;

	public int IDS_STORY04_SONYA_TEXT00 = 500;

	public int IDS_STORY04_MAG_TEXT00 = 501;

	public int IDS_STORY04_SONYA_TEXT01 = 502;

	public int IDS_STORY04_MAG_TEXT01 = 503;

	public int IDS_STORY04_SONYA_TEXT02 = 504;

	public int IDS_STORY04_SONYA_TEXT03 = 505;

	public int IDS_STORY04_BUL_TEXT00 = 506;

	public int IDS_STORY04_SONYA_TEXT04 = 507;

	public int IDS_STORY04_SONYA_TEXT05 = 508;

	public int IDS_STORY04_BUL_TEXT01 = 509;

	public int IDS_STORY04_BUL_TEXT02 = 510;

	public int IDS_STORY04_SONYA_TEXT06 = 511;

	public int IDS_STORY04_BUL_TEXT03 = 512;

	public int IDS_STORY04_BUL_TEXT06 = 513;

	public int IDS_STORY04_SONYA_TEXT17 = 514;

	public int IDS_STORY04_BUL_TEXT07 = 515;

	public int IDS_STORY04_SONYA_TEXT07 = 516;

	public int IDS_STORY04_BUL_TEXT04 = 517;

	public int IDS_STORY04_BUL_TEXT05 = 518;

	public int IDS_STORY04_SONYA_TEXT08 = 519;

	public int IDS_STORY04_SONYA_TEXT09 = 520;

	public int IDS_STORY04_SONYA_TEXT10 = 521;

	public int IDS_STORY04_MARON_TEXT00 = 522;

	public int IDS_STORY04_SONYA_TEXT11 = 523;

	public int IDS_STORY04_MARON_TEXT01 = 524;

	public int IDS_STORY04_SONYA_TEXT12 = 525;

	public int IDS_STORY04_MARON_TEXT02 = 526;

	public int IDS_STORY04_MARON_TEXT03 = 527;

	public int IDS_STORY04_MARON_TEXT04 = 528;

	public int IDS_STORY04_SONYA_TEXT13 = 529;

	public int IDS_STORY04_MARON_TEXT05 = 530;

	public int IDS_STORY04_MARON_TEXT06 = 531;

	public int IDS_STORY04_SONYA_TEXT14 = 532;

	public int IDS_STORY04_SONYA_TEXT16 = 533;

	public int IDS_STORY04_SONYA_TEXT20 = 534;

	public int IDS_STORY05_MAG_TEXT00 = 535;

	public int IDS_STORY05_SONYA_TEXT00 = 536;

	public int IDS_STORY05_MAG_TEXT01 = 537;

	public int IDS_STORY05_MAG_TEXT02 = 538;

	public int IDS_STORY05_MAG_TEXT03 = 539;

	public int IDS_STORY05_SONYA_TEXT01 = 540;

	public int IDS_STORY05_DRAG_TEXT00 = 541;

	public int IDS_STORY05_SONYA_TEXT04 = 542;

	public int IDS_STORY05_DRAG_TEXT01 = 543;

	public int IDS_STORY05_SONYA_TEXT05 = 544;

	public int IDS_STORY05_SONYA_TEXT06 = 545;

	public int IDS_STORY05_DRAG_TEXT02 = 546;

	public int IDS_STORY05_SONYA_TEXT07 = 547;

	public int IDS_STORY05_DRAG_TEXT03 = 548;

	public int IDS_STORY05_DRAG_TEXT04 = 549;

	public int IDS_STORY05_SONYA_TEXT09 = 550;

	public int IDS_STORY05_DRAG_TEXT05 = 551;

	public int IDS_STORY05_SONYA_TEXT10 = 552;

	public int IDS_STORY05_DRAG_TEXT06 = 553;

	public int IDS_STORY05_SONYA_TEXT11 = 554;

	public int IDS_STORY05_DRAG_TEXT07 = 555;

	public int IDS_STORY05_DRAG_TEXT08 = 556;

	public int IDS_STORY05_SONYA_TEXT12 = 557;

	public int IDS_STORY05_DRAG_TEXT09 = 558;

	public int IDS_STORY05_DRAG_TEXT10 = 559;

	public int IDS_STORY05_DRAG_TEXT11 = 560;

	public int IDS_STORY05_SONYA_TEXT13 = 561;

	public int IDS_STORY05_DRAG_TEXT12 = 562;

	public int IDS_STORY05_SONYA_TEXT14 = 563;

	public int IDS_STORY05_DRAG_TEXT13 = 564;

	public int IDS_STORY05_SONYA_TEXT19 = 565;

	public int IDS_STORY05_DRAG_TEXT14 = 566;

	public int IDS_STORY05_SONYA_TEXT15 = 567;

	public int IDS_STORY05_MARON_TEXT06 = 568;

	public int IDS_STORY05_SONYA_TEXT21 = 569;

	public int IDS_STORY05_MARON_TEXT00 = 570;

	public int IDS_STORY05_MARON_TEXT01 = 571;

	public int IDS_STORY05_SONYA_TEXT16 = 572;

	public int IDS_STORY05_MARON_TEXT02 = 573;

	public int IDS_STORY05_SONYA_TEXT22 = 574;

	public int IDS_STORY05_MARON_TEXT08 = 575;

	public int IDS_STORY05_SONYA_TEXT23 = 576;

	public int IDS_STORY05_MARON_TEXT03 = 577;

	public int IDS_STORY05_MARON_TEXT04 = 578;

	public int IDS_STORY05_MARON_TEXT07 = 579;

	public int IDS_STORY05_SONYA_TEXT17 = 580;

	public int IDS_STORY05_MARON_TEXT05 = 581;

	public int IDS_STORY05_SONYA_TEXT18 = 582;

	public int IDS_STORY05_SONYA_TEXT20 = 583;

	public int IDS_STORY06_SONYA_TEXT00 = 584;

	public int IDS_STORY06_MAG_TEXT00 = 585;

	public int IDS_STORY06_MAG_TEXT01 = 586;

	public int IDS_STORY06_SONYA_TEXT01 = 587;

	public int IDS_STORY06_SONYA_TEXT02 = 588;

	public int IDS_STORY06_MAG_TEXT02 = 589;

	public int IDS_STORY06_SONYA_TEXT03 = 590;

	public int IDS_STORY06_KALUCHKA_TEXT00 = 591;

	public int IDS_STORY06_SONYA_TEXT04 = 592;

	public int IDS_STORY06_SONYA_TEXT05 = 593;

	public int IDS_STORY06_KALUCHKA_TEXT01 = 594;

	public int IDS_STORY06_SONYA_TEXT06 = 595;

	public int IDS_STORY06_KALUCHKA_TEXT02 = 596;

	public int IDS_STORY06_SONYA_TEXT07 = 597;

	public int IDS_STORY06_KALUCHKA_TEXT03 = 598;

	public int IDS_STORY06_SONYA_TEXT08 = 599;

	public int IDS_STORY06_KALUCHKA_TEXT06 = 600;

	public int IDS_STORY06_SONYA_TEXT19 = 601;

	public int IDS_STORY06_KALUCHKA_TEXT07 = 602;

	public int IDS_STORY06_SONYA_TEXT09 = 603;

	public int IDS_STORY06_KALUCHKA_TEXT04 = 604;

	public int IDS_STORY06_KALUCHKA_TEXT05 = 605;

	public int IDS_STORY06_SONYA_TEXT10 = 606;

	public int IDS_STORY06_SONYA_TEXT11 = 607;

	public int IDS_STORY06_MARON_TEXT00 = 608;

	public int IDS_STORY06_SONYA_TEXT12 = 609;

	public int IDS_STORY06_MARON_TEXT01 = 610;

	public int IDS_STORY06_MARON_TEXT02 = 611;

	public int IDS_STORY06_MARON_TEXT03 = 612;

	public int IDS_STORY06_MARON_TEXT04 = 613;

	public int IDS_STORY06_SONYA_TEXT13 = 614;

	public int IDS_STORY06_MARON_TEXT05 = 615;

	public int IDS_STORY06_SONYA_TEXT14 = 616;

	public int IDS_STORY06_SONYA_TEXT17 = 617;

	public int IDS_STORY06_MARON_TEXT06 = 618;

	public int IDS_STORY06_MARON_TEXT07 = 619;

	public int IDS_STORY06_SONYA_TEXT15 = 620;

	public int IDS_STORY06_MARON_TEXT08 = 621;

	public int IDS_STORY06_MARON_TEXT10 = 622;

	public int IDS_STORY06_SONYA_TEXT16 = 623;

	public int IDS_STORY06_MARON_TEXT09 = 624;

	public int IDS_STORY06_SONYA_TEXT18 = 625;

	public int IDS_STORY06_SONYA_TEXT20 = 626;

	public int IDS_STORY07_MAG_TEXT00 = 627;

	public int IDS_STORY07_SONYA_TEXT00 = 628;

	public int IDS_STORY07_MAG_TEXT01 = 629;

	public int IDS_STORY07_SONYA_TEXT01 = 630;

	public int IDS_STORY07_MAG_TEXT02 = 631;

	public int IDS_STORY07_SONYA_TEXT02 = 632;

	public int IDS_STORY07_VEDMA_TEXT00 = 633;

	public int IDS_STORY07_SONYA_TEXT03 = 634;

	public int IDS_STORY07_VEDMA_TEXT01 = 635;

	public int IDS_STORY07_SONYA_TEXT04 = 636;

	public int IDS_STORY07_VEDMA_TEXT02 = 637;

	public int IDS_STORY07_VEDMA_TEXT03 = 638;

	public int IDS_STORY07_SONYA_TEXT12 = 639;

	public int IDS_STORY07_VEDMA_TEXT20 = 640;

	public int IDS_STORY07_SONYA_TEXT16 = 641;

	public int IDS_STORY07_VEDMA_TEXT04 = 642;

	public int IDS_STORY07_SONYA_TEXT13 = 643;

	public int IDS_STORY07_VEDMA_TEXT12 = 644;

	public int IDS_STORY07_VEDMA_TEXT13 = 645;

	public int IDS_STORY07_VEDMA_TEXT05 = 646;

	public int IDS_STORY07_SONYA_TEXT05 = 647;

	public int IDS_STORY07_VEDMA_TEXT06 = 648;

	public int IDS_STORY07_VEDMA_TEXT07 = 649;

	public int IDS_STORY07_SONYA_TEXT06 = 650;

	public int IDS_STORY07_VEDMA_TEXT08 = 651;

	public int IDS_STORY07_VEDMA_TEXT09 = 652;

	public int IDS_STORY07_VEDMA_TEXT10 = 653;

	public int IDS_STORY07_VEDMA_TEXT11 = 654;

	public int IDS_STORY07_SONYA_TEXT07 = 655;

	public int IDS_FINAL = 656;

	public int IDS_FINAL2 = 657;

	public int IDS_STORY07_SONYA_TEXT08 = 658;

	public int IDS_STORY07_MARON_TEXT00 = 659;

	public int IDS_STORY07_SONYA_TEXT09 = 660;

	public int IDS_STORY07_MARON_TEXT01 = 661;

	public int IDS_STORY07_MARON_TEXT09 = 662;

	public int IDS_STORY07_SONYA_TEXT22 = 663;

	public int IDS_STORY07_MARON_TEXT10 = 664;

	public int IDS_STORY07_MARON_TEXT02 = 665;

	public int IDS_STORY07_MARON_TEXT03 = 666;

	public int IDS_STORY07_SONYA_TEXT10 = 667;

	public int IDS_STORY07_MARON_TEXT04 = 668;

	/**
	 * IDS_STORY07_SONYA_TEXT21 = 670 is declared before MARON_TEXT06 = 669. STORY77 lists 669 then
	 * 670, so the values rise in table order here too.
	 */
	public int IDS_STORY07_SONYA_TEXT21 = 670;

	public int IDS_STORY07_MARON_TEXT06 = 669;

	public int IDS_STORY07_MARON_TEXT05 = 671;

	public int IDS_STORY07_SONYA_TEXT11 = 672;

	public int IDS_STORY07_MARON_TEXT07 = 673;

	public int IDS_STORY07_SONYA_TEXT15 = 674;

	public int IDS_STORY07_SONYA_TEXT20 = 675;

	/**
	 * The hint ids are grouped by game part: ISPY 676 to 682, MAP 683 to 695, MACH3 696 to 712,
	 * TOWN 713 to 723, PUZZLE 724 to 727, WORDS 728 to 730. Within each group the two-digit number
	 * starting at 01 is one more than the offset from the group's first id.
	 */
	public int IDS_HINT_ISPY_01 = 676;

	public int IDS_HINT_ISPY_02 = 677;

	public int IDS_HINT_ISPY_03 = 678;

	public int IDS_HINT_ISPY_04 = 679;

	public int IDS_HINT_ISPY_05 = 680;

	public int IDS_HINT_ISPY_06 = 681;

	public int IDS_HINT_ISPY_07 = 682;

	public int IDS_HINT_MAP_01 = 683;

	public int IDS_HINT_MAP_02 = 684;

	public int IDS_HINT_MAP_03 = 685;

	public int IDS_HINT_MAP_04 = 686;

	public int IDS_HINT_MAP_05 = 687;

	public int IDS_HINT_MAP_06 = 688;

	public int IDS_HINT_MAP_07 = 689;

	public int IDS_HINT_MAP_08 = 690;

	public int IDS_HINT_MAP_09 = 691;

	public int IDS_HINT_MAP_10 = 692;

	public int IDS_HINT_MAP_11 = 693;

	public int IDS_HINT_MAP_12 = 694;

	public int IDS_HINT_MAP_13 = 695;

	public int IDS_HINT_MACH3_01 = 696;

	public int IDS_HINT_MACH3_02 = 697;

	public int IDS_HINT_MACH3_03 = 698;

	public int IDS_HINT_MACH3_04 = 699;

	public int IDS_HINT_MACH3_05 = 700;

	public int IDS_HINT_MACH3_06 = 701;

	public int IDS_HINT_MACH3_07 = 702;

	public int IDS_HINT_MACH3_08 = 703;

	public int IDS_HINT_MACH3_09 = 704;

	public int IDS_HINT_MACH3_10 = 705;

	public int IDS_HINT_MACH3_11 = 706;

	public int IDS_HINT_MACH3_12 = 707;

	public int IDS_HINT_MACH3_13 = 708;

	public int IDS_HINT_MACH3_14 = 709;

	public int IDS_HINT_MACH3_15 = 710;

	public int IDS_HINT_MACH3_16 = 711;

	public int IDS_HINT_MACH3_17 = 712;

	public int IDS_HINT_TOWN_01 = 713;

	public int IDS_HINT_TOWN_02 = 714;

	public int IDS_HINT_TOWN_03 = 715;

	public int IDS_HINT_TOWN_04 = 716;

	public int IDS_HINT_TOWN_05 = 717;

	public int IDS_HINT_TOWN_06 = 718;

	public int IDS_HINT_TOWN_07 = 719;

	public int IDS_HINT_TOWN_08 = 720;

	public int IDS_HINT_TOWN_09 = 721;

	public int IDS_HINT_TOWN_10 = 722;

	public int IDS_HINT_TOWN_11 = 723;

	public int IDS_HINT_PUZZLE_01 = 724;

	public int IDS_HINT_PUZZLE_02 = 725;

	public int IDS_HINT_PUZZLE_03 = 726;

	public int IDS_HINT_PUZZLE_04 = 727;

	public int IDS_HINT_WORDS_01 = 728;

	public int IDS_HINT_WORDS_02 = 729;

	public int IDS_HINT_WORDS_03 = 730;

	/**
	 * IDS_ACHIEVMENT_NEW at 731 sits in the position of number 0. That makes IDS_ACHIEVMENT_n
	 * equal to 731 + n for n from 1 to 43. For example, ACHIEVMENT_10 is 741 and ACHIEVMENT_43 is
	 * 774.
	 */
	public int IDS_ACHIEVMENT_NEW = 731;

	public int IDS_ACHIEVMENT_01 = 732;

	public int IDS_ACHIEVMENT_02 = 733;

	public int IDS_ACHIEVMENT_03 = 734;

	public int IDS_ACHIEVMENT_04 = 735;

	public int IDS_ACHIEVMENT_05 = 736;

	public int IDS_ACHIEVMENT_06 = 737;

	public int IDS_ACHIEVMENT_07 = 738;

	public int IDS_ACHIEVMENT_08 = 739;

	public int IDS_ACHIEVMENT_09 = 740;

	public int IDS_ACHIEVMENT_10 = 741;

	public int IDS_ACHIEVMENT_11 = 742;

	public int IDS_ACHIEVMENT_12 = 743;

	public int IDS_ACHIEVMENT_13 = 744;

	public int IDS_ACHIEVMENT_14 = 745;

	public int IDS_ACHIEVMENT_15 = 746;

	public int IDS_ACHIEVMENT_16 = 747;

	public int IDS_ACHIEVMENT_17 = 748;

	public int IDS_ACHIEVMENT_18 = 749;

	public int IDS_ACHIEVMENT_19 = 750;

	public int IDS_ACHIEVMENT_20 = 751;

	public int IDS_ACHIEVMENT_21 = 752;

	public int IDS_ACHIEVMENT_22 = 753;

	public int IDS_ACHIEVMENT_23 = 754;

	public int IDS_ACHIEVMENT_24 = 755;

	public int IDS_ACHIEVMENT_25 = 756;

	public int IDS_ACHIEVMENT_26 = 757;

	public int IDS_ACHIEVMENT_27 = 758;

	public int IDS_ACHIEVMENT_28 = 759;

	public int IDS_ACHIEVMENT_29 = 760;

	public int IDS_ACHIEVMENT_30 = 761;

	public int IDS_ACHIEVMENT_31 = 762;

	public int IDS_ACHIEVMENT_32 = 763;

	public int IDS_ACHIEVMENT_33 = 764;

	public int IDS_ACHIEVMENT_34 = 765;

	public int IDS_ACHIEVMENT_35 = 766;

	public int IDS_ACHIEVMENT_36 = 767;

	public int IDS_ACHIEVMENT_37 = 768;

	public int IDS_ACHIEVMENT_38 = 769;

	public int IDS_ACHIEVMENT_39 = 770;

	public int IDS_ACHIEVMENT_40 = 771;

	public int IDS_ACHIEVMENT_41 = 772;

	public int IDS_ACHIEVMENT_42 = 773;

	public int IDS_ACHIEVMENT_43 = 774;

	/**
	 * In the same way, IDS_BUYITEM_n equals 775 + n for n from 1 to 16, with IDS_BUYITEM_INFO at
	 * 775 and IDS_BUYITEM_QUERRY at 792 closing the run.
	 */
	public int IDS_BUYITEM_INFO = 775;

	public int IDS_BUYITEM_01 = 776;

	public int IDS_BUYITEM_02 = 777;

	public int IDS_BUYITEM_03 = 778;

	public int IDS_BUYITEM_04 = 779;

	public int IDS_BUYITEM_05 = 780;

	public int IDS_BUYITEM_06 = 781;

	public int IDS_BUYITEM_07 = 782;

	public int IDS_BUYITEM_08 = 783;

	public int IDS_BUYITEM_09 = 784;

	public int IDS_BUYITEM_10 = 785;

	public int IDS_BUYITEM_11 = 786;

	public int IDS_BUYITEM_12 = 787;

	public int IDS_BUYITEM_13 = 788;

	public int IDS_BUYITEM_14 = 789;

	public int IDS_BUYITEM_15 = 790;

	public int IDS_BUYITEM_16 = 791;

	public int IDS_BUYITEM_QUERRY = 792;

	/**
	 * IDS_UGCn equals 793 + n for n from 0 to 13 only. The named UGC ids that follow this run take
	 * 807 to 822.
	 */
	public int IDS_UGC0 = 793;

	public int IDS_UGC1 = 794;

	public int IDS_UGC2 = 795;

	public int IDS_UGC3 = 796;

	public int IDS_UGC4 = 797;

	public int IDS_UGC5 = 798;

	public int IDS_UGC6 = 799;

	public int IDS_UGC7 = 800;

	public int IDS_UGC8 = 801;

	public int IDS_UGC9 = 802;

	public int IDS_UGC10 = 803;

	public int IDS_UGC11 = 804;

	public int IDS_UGC12 = 805;

	public int IDS_UGC13 = 806;

	public int IDS_UGCAUTH = 807;

	public int IDS_UGCCANCEL = 808;

	public int IDS_UGCEMAIL = 809;

	public int IDS_UGCERROR = 810;

	public int IDS_UGCFAILED = 811;

	public int IDS_UGCLOCALAUTH = 812;

	public int IDS_UGCLOCALNAME = 813;

	public int IDS_UGCLOGIN = 814;

	public int IDS_UGCOK = 815;

	public int IDS_UGCPASSWORD = 816;

	public int IDS_UGCPASSWORDSUBMITTED = 817;

	public int IDS_UGCPHONE = 818;

	public int IDS_UGCREG = 819;

	public int IDS_UGCREGERR0 = 820;

	public int IDS_UGCREGERR1 = 821;

	public int IDS_UGCREGERR2 = 822;

	public int IDS_RESTARTGAME = 823;

	public int IDS_RESTARTGAME_QUERRY = 824;

	public int IDS_LITE_TEXT1 = 825;

	public int IDS_LITE_TEXT2 = 826;

	public int IDS_PURCHASE_REQ_SENT = 827;

	public int IDS_SERVER_CONNECTION_FAILED = 828;

	/**
	 * IDS_UGC15 is 829, not 793 + 15 = 808. 808 belongs to IDS_UGCCANCEL, so IDS_UGC0 + n cannot
	 * be used past n = 13.
	 */
	public int IDS_UGC15 = 829;

	public int IDS_CHANGE_LOGIN_INFO_Q = 830;

	public int IDS_LOGIN_RESTRICTIONS = 831;

	public int IDS_YOURCRAFT = 832;

	public int IDS_YOURCRAFT_ABOUT = 833;

	public int IDS_NEW_USER = 834;

	public int IDS_RESOURCE_OUT_AMARKET = 835;

	public int IDS_SAVE_AND_EXIT_Q = 836;

	public int IDS_DEL_SAVED_PROGRESS_Q = 837;

	public int IDS_RESOURCE_OUT_SAMSUNGAPPS = 838;

	public int IDS_RESOURCE_OUT_AMAZONAPPSTORE = 839;

	public int IDS_BUY_COINS_Q = 840;

	public int IDS_BUY_BUILDING_Q = 841;

	public int IDS_UPGRADE_BUILDING_Q = 842;

	public int IDS_UPGRADE_BUILDING_NO_RES_Q = 843;

	public int IDS_BUY_RES_NO_RES_TO_CRATE_Q = 844;

	public int IDS_BUY_RES_NO_RES_Q = 845;

	public int IDS_PRODUCT_GOLD = 846;

	public int IDS_PRODUCT_COINS = 847;

	public int IDS_PRODUCT_COAL_AND_IRON = 848;

	public int IDS_FREE = 849;

	public int IDS_FREE_RES_Q = 850;

	public int IDS_PRODUCT_PRODUCING_RESOURCES_WITHOUT_BREAD = 851;

	public int IDS_PURCHASE_AND_REMOVE_ADS = 852;

	public int IDS_TO_ROLIK_M3 = 853;

	public int IDS_ROLIK_POKA_NET = 854;

	public int IDS_ISP_ROLIK = 855;

	public int IDS_TO_ROLIK_ISP = 856;

	public int IDS_INTERNETA_NET = 857;

	/**
	 * 858 is the highest named id in the interface.
	 */
	public int IDS_ROLIKA_NET = 858;

	/**
	 * Each table is one shared static array. final only stops the field from pointing at another
	 * array: a write to an element changes it for every reader. INTRO lists 389 to 392 in order
	 * and contains no -1 slots.
	 */
	public final int[] INTRO = { IDS_INTRO, IDS_INTRO2, IDS_INTRO3, IDS_INTRO4 };

	/**
	 * Each story table is laid out in slot pairs. Even indices hold ids named after the other
	 * speaker, here MAG, and odd indices hold LOR, LORA or SONYA ids. A pair has one id per slot,
	 * so STORY10 is a single pair: 393 then 394.
	 */
	public final int[] STORY10 = { IDS_STORY00_MAG_TEXT00, IDS_STORY00_LOR_TEXT00 };

	/**
	 * -1 fills a slot with no text, and no named id has that value. Traced from the start, pair 0
	 * is MAG01 with -1, pair 1 is MAG02 with LOR01, and so on. With 11 entries, the last pair
	 * holds only MAG06 in its even slot.
	 */
	public final int[] STORY11 = { IDS_STORY00_MAG_TEXT01, -1, IDS_STORY00_MAG_TEXT02, IDS_STORY00_LOR_TEXT01, IDS_STORY00_MAG_TEXT03, IDS_STORY00_LOR_TEXT02, IDS_STORY00_MAG_TEXT04, IDS_STORY00_LOR_TEXT03, IDS_STORY00_MAG_TEXT05, IDS_STORY00_LOR_TEXT04, IDS_STORY00_MAG_TEXT06 };

	public final int[] STORY12 = { IDS_STORY00_MAG_TEXT07, IDS_STORY00_LOR_TEXT05, -1, IDS_STORY00_LOR_TEXT06, IDS_STORY00_MAG_TEXT09, -1, IDS_STORY00_MAG_TEXT10, -1, IDS_STORY00_MAG_TEXT17, IDS_STORY00_LOR_TEXT07 };

	/**
	 * An id may appear in more than one table. IDS_STORY00_LOR_TEXT07 = 416 closes both STORY12
	 * and STORY13, each time in an odd slot at index 9.
	 */
	public final int[] STORY13 = { IDS_STORY00_MAG_TEXT11, -1, IDS_STORY00_MAG_TEXT12, -1, IDS_STORY00_MAG_TEXT13, -1, IDS_STORY00_MAG_TEXT14, -1, IDS_STORY00_MAG_TEXT16, IDS_STORY00_LOR_TEXT07 };

	/**
	 * The length is 5, so the last pair has no odd slot. Several tables have odd lengths, so code
	 * stepping two at a time must check that index + 1 is below the length before reading it.
	 */
	public final int[] STORY14 = { IDS_STORY01_MARON_TEXT00, IDS_STORY01_LORA_TEXT00, IDS_STORY01_MARON_TEXT01, IDS_STORY01_LORA_TEXT01, IDS_STORY01_MARON_TEXT02 };

	/**
	 * A table can open with -1 in the even slot, so its first text comes from the odd-slot
	 * speaker. Here that is LORA02 = 422 at index 1.
	 */
	public final int[] STORY15 = { -1, IDS_STORY01_LORA_TEXT02, IDS_STORY01_MARON_TEXT03, IDS_STORY01_LORA_TEXT03, IDS_STORY01_MARON_TEXT04, -1, IDS_STORY01_MARON_TEXT05, -1, IDS_STORY01_MARON_TEXT06, IDS_STORY01_LORA_TEXT04 };

	public final int[] STORY16 = { -1, IDS_STORY01_LORA_TEXT05 };

	public final int[] STORY21 = { IDS_STORY2_01_FERMER_TEXT01, IDS_STORY2_01_LORA_TEXT01, IDS_STORY2_01_FERMER_TEXT02, IDS_STORY2_01_LORA_TEXT02, IDS_STORY2_01_FERMER_TEXT03, IDS_STORY2_01_LORA_TEXT03, IDS_STORY2_01_FERMER_TEXT04, IDS_STORY2_01_LORA_TEXT04 };

	public final int[] STORY22 = { IDS_STORY2_01_FERMER_TEXT05, -1, IDS_STORY2_01_FERMER_TEXT06, -1, IDS_STORY2_01_FERMER_TEXT07, IDS_STORY2_01_LORA_TEXT05 };

	/**
	 * This table mixes STORY2_01 and STORY02 names, yet its values rise one at a time after the
	 * leading -1: 442, 443, 444, 445, 446.
	 */
	public final int[] STORY23 = { -1, IDS_STORY2_01_LORA_TEXT06, IDS_STORY02_MARON_TEXT00, IDS_STORY2_01_LORA_TEXT07, IDS_STORY02_MARON_TEXT01, IDS_STORY2_01_LORA_TEXT08 };

	/**
	 * A table with a letter suffix has the same pair layout. Here MARON06 = 447 and MARON07 = 449
	 * are in the even slots, and LORA15 = 448 and LORA16 = 450 are in the odd ones.
	 */
	public final int[] STORY23A = { IDS_STORY02_MARON_TEXT06, IDS_STORY02_LORA_TEXT15, IDS_STORY02_MARON_TEXT07, IDS_STORY02_LORA_TEXT16 };

	public final int[] STORY24 = { IDS_STORY02_MARON_TEXT02, IDS_STORY2_01_LORA_TEXT09, -1, IDS_STORY2_01_LORA_TEXT10, IDS_STORY02_MARON_TEXT03, -1, IDS_STORY02_MARON_TEXT04, IDS_STORY2_01_LORA_TEXT11, IDS_STORY02_MARON_TEXT05, IDS_STORY2_01_LORA_TEXT12 };

	public final int[] STORY25 = { -1, IDS_STORY02_LORA_TEXT13 };

	/**
	 * Runs of -1 in the odd slots, at indices 3 and 5, give three pairs in a row where only the
	 * MAG side has text.
	 */
	public final int[] STORY31 = { -1, IDS_STORY03_LORA_TEXT00, IDS_STORY03_MAG_TEXT00, -1, IDS_STORY03_MAG_TEXT01, -1, IDS_STORY03_MAG_TEXT03, IDS_STORY03_LORA_TEXT01, IDS_STORY03_MAG_TEXT02, IDS_STORY03_LORA_TEXT16 };

	public final int[] STORY32 = { IDS_STORY03_MOROZ_TEXT00, IDS_STORY03_LORA_TEXT02, IDS_STORY03_MOROZ_TEXT01, IDS_STORY03_LORA_TEXT04 };

	public final int[] STORY33 = { -1, IDS_STORY03_LORA_TEXT15, IDS_STORY03_MOROZ_TEXT02, IDS_STORY03_LORA_TEXT05, IDS_STORY03_MOROZ_TEXT03, -1, IDS_STORY03_MOROZ_TEXT05, IDS_STORY03_LORA_TEXT06 };

	public final int[] STORY34 = { IDS_STORY03_MOROZ_TEXT06, -1, IDS_STORY03_MOROZ_TEXT07, IDS_STORY03_LORA_TEXT07, IDS_STORY03_MOROZ_TEXT08, IDS_STORY03_LORA_TEXT08 };

	public final int[] STORY35 = { IDS_STORY03_MARON_TEXT00, IDS_STORY03_LORA_TEXT12, IDS_STORY03_MARON_TEXT01, -1, IDS_STORY03_MARON_TEXT02, -1, IDS_STORY03_MARON_TEXT03, IDS_STORY03_LORA_TEXT14 };

	public final int[] STORY36 = { IDS_STORY03_MARON_TEXT06, IDS_STORY03_LORA_TEXT10, IDS_STORY03_MARON_TEXT07, -1, IDS_STORY03_MARON_TEXT08, IDS_STORY03_LORA_TEXT11 };

	public final int[] STORY37 = { -1, IDS_STORY03_LORA_TEXT18 };

	public final int[] STORY38 = { IDS_STORY03_MOROZ_TEXT09, IDS_STORY03_LORA_TEXT19 };

	public final int[] STORY39 = { -1, IDS_STORY03_LORA_TEXT20 };

	/**
	 * From chapter four on, SONYA ids take the odd slots that LORA ids held before. MAG, BUL,
	 * MARON, DRAG, KALUCHKA and VEDMA ids stay in the even slots.
	 */
	public final int[] STORY41 = { -1, IDS_STORY04_SONYA_TEXT00, IDS_STORY04_MAG_TEXT00, IDS_STORY04_SONYA_TEXT01, IDS_STORY04_MAG_TEXT01 };

	public final int[] STORY42 = { -1, IDS_STORY04_SONYA_TEXT02, -1, IDS_STORY04_SONYA_TEXT03, -1, IDS_STORY04_SONYA_TEXT04, IDS_STORY04_BUL_TEXT00, IDS_STORY04_SONYA_TEXT05 };

	public final int[] STORY43 = { IDS_STORY04_BUL_TEXT01, -1, IDS_STORY04_BUL_TEXT02, IDS_STORY04_SONYA_TEXT06, IDS_STORY04_BUL_TEXT03 };

	public final int[] STORY44 = { IDS_STORY04_BUL_TEXT06, IDS_STORY04_SONYA_TEXT17, IDS_STORY04_BUL_TEXT07 };

	public final int[] STORY45 = { -1, IDS_STORY04_SONYA_TEXT07, IDS_STORY04_BUL_TEXT04, -1, IDS_STORY04_BUL_TEXT05, IDS_STORY04_SONYA_TEXT08, -1, IDS_STORY04_SONYA_TEXT09 };

	public final int[] STORY46 = { -1, IDS_STORY04_SONYA_TEXT10, IDS_STORY04_MARON_TEXT00, IDS_STORY04_SONYA_TEXT11, IDS_STORY04_MARON_TEXT01, IDS_STORY04_SONYA_TEXT12, IDS_STORY04_MARON_TEXT02, -1, IDS_STORY04_MARON_TEXT03 };

	public final int[] STORY47 = { IDS_STORY04_MARON_TEXT04, IDS_STORY04_SONYA_TEXT13 };

	public final int[] STORY48 = { IDS_STORY04_MARON_TEXT05, -1, IDS_STORY04_MARON_TEXT06, IDS_STORY04_SONYA_TEXT14 };

	public final int[] STORY49 = { -1, IDS_STORY04_SONYA_TEXT16 };

	public final int[] STORY49A = { -1, IDS_STORY04_SONYA_TEXT20 };

	public final int[] STORY51 = { IDS_STORY05_MAG_TEXT00, IDS_STORY05_SONYA_TEXT00, IDS_STORY05_MAG_TEXT01, -1, IDS_STORY05_MAG_TEXT02, -1, IDS_STORY05_MAG_TEXT03, IDS_STORY05_SONYA_TEXT01 };

	public final int[] STORY52 = { IDS_STORY05_DRAG_TEXT00, IDS_STORY05_SONYA_TEXT04, IDS_STORY05_DRAG_TEXT01, IDS_STORY05_SONYA_TEXT05 };

	public final int[] STORY53 = { -1, IDS_STORY05_SONYA_TEXT06, IDS_STORY05_DRAG_TEXT02, IDS_STORY05_SONYA_TEXT07, IDS_STORY05_DRAG_TEXT03, -1, IDS_STORY05_DRAG_TEXT04, IDS_STORY05_SONYA_TEXT09, IDS_STORY05_DRAG_TEXT05 };

	/**
	 * At 12 entries this table makes six full pairs. The -1 values at indices 5 and 7 leave pairs
	 * two and three with even-slot text only.
	 */
	public final int[] STORY54 = { -1, IDS_STORY05_SONYA_TEXT10, IDS_STORY05_DRAG_TEXT06, IDS_STORY05_SONYA_TEXT11, IDS_STORY05_DRAG_TEXT09, -1, IDS_STORY05_DRAG_TEXT10, -1, IDS_STORY05_DRAG_TEXT11, IDS_STORY05_SONYA_TEXT13, IDS_STORY05_DRAG_TEXT12, IDS_STORY05_SONYA_TEXT14 };

	public final int[] STORY55 = { -1, IDS_STORY05_SONYA_TEXT15, IDS_STORY05_MARON_TEXT06, IDS_STORY05_SONYA_TEXT21, IDS_STORY05_MARON_TEXT00, -1, IDS_STORY05_MARON_TEXT01, IDS_STORY05_SONYA_TEXT16, IDS_STORY05_MARON_TEXT02 };

	public final int[] STORY55A = { -1, IDS_STORY05_SONYA_TEXT22, IDS_STORY05_MARON_TEXT08, IDS_STORY05_SONYA_TEXT23 };

	public final int[] STORY56 = { IDS_STORY05_MARON_TEXT03, -1, IDS_STORY05_MARON_TEXT04, -1, IDS_STORY05_MARON_TEXT07, IDS_STORY05_SONYA_TEXT17, IDS_STORY05_MARON_TEXT05 };

	public final int[] STORY57 = { -1, IDS_STORY05_SONYA_TEXT18 };

	public final int[] STORY58 = { IDS_STORY05_DRAG_TEXT13, IDS_STORY05_SONYA_TEXT19, IDS_STORY05_DRAG_TEXT14 };

	public final int[] STORY59 = { -1, IDS_STORY05_SONYA_TEXT20 };

	public final int[] STORY61 = { -1, IDS_STORY06_SONYA_TEXT00, IDS_STORY06_MAG_TEXT00, -1, IDS_STORY06_MAG_TEXT01, IDS_STORY06_SONYA_TEXT01, -1, IDS_STORY06_SONYA_TEXT02, IDS_STORY06_MAG_TEXT02 };

	public final int[] STORY62 = { -1, IDS_STORY06_SONYA_TEXT03, IDS_STORY06_KALUCHKA_TEXT00, IDS_STORY06_SONYA_TEXT04 };

	public final int[] STORY63 = { -1, IDS_STORY06_SONYA_TEXT05, IDS_STORY06_KALUCHKA_TEXT01, IDS_STORY06_SONYA_TEXT06, IDS_STORY06_KALUCHKA_TEXT02, IDS_STORY06_SONYA_TEXT07, IDS_STORY06_KALUCHKA_TEXT03, IDS_STORY06_SONYA_TEXT08 };

	public final int[] STORY64 = { -1, IDS_STORY06_SONYA_TEXT09, IDS_STORY06_KALUCHKA_TEXT04, -1, IDS_STORY06_KALUCHKA_TEXT05, IDS_STORY06_SONYA_TEXT10 };

	public final int[] STORY65 = { -1, IDS_STORY06_SONYA_TEXT11, IDS_STORY06_MARON_TEXT00, IDS_STORY06_SONYA_TEXT12, IDS_STORY06_MARON_TEXT01, -1, IDS_STORY06_MARON_TEXT02, -1, IDS_STORY06_MARON_TEXT03, -1, IDS_STORY06_MARON_TEXT04, IDS_STORY06_SONYA_TEXT13 };

	/**
	 * Eleven entries again leave a final pair with only its even slot filled, here MARON09 at
	 * index 10.
	 */
	public final int[] STORY67 = { -1, IDS_STORY06_SONYA_TEXT17, IDS_STORY06_MARON_TEXT06, -1, IDS_STORY06_MARON_TEXT07, IDS_STORY06_SONYA_TEXT15, IDS_STORY06_MARON_TEXT08, -1, IDS_STORY06_MARON_TEXT10, IDS_STORY06_SONYA_TEXT16, IDS_STORY06_MARON_TEXT09 };

	public final int[] STORY68 = { -1, IDS_STORY06_SONYA_TEXT18 };

	public final int[] STORY69 = { IDS_STORY06_KALUCHKA_TEXT06, IDS_STORY06_SONYA_TEXT19, IDS_STORY06_KALUCHKA_TEXT07 };

	public final int[] STORY69A = { -1, IDS_STORY06_SONYA_TEXT20 };

	public final int[] STORY71 = { IDS_STORY07_MAG_TEXT00, IDS_STORY07_SONYA_TEXT00, IDS_STORY07_MAG_TEXT01, -1, IDS_STORY07_MAG_TEXT02, IDS_STORY07_SONYA_TEXT02 };

	public final int[] STORY72 = { IDS_STORY07_VEDMA_TEXT00, IDS_STORY07_SONYA_TEXT03, IDS_STORY07_VEDMA_TEXT01, IDS_STORY07_SONYA_TEXT04, IDS_STORY07_VEDMA_TEXT02, -1, IDS_STORY07_VEDMA_TEXT03, IDS_STORY07_SONYA_TEXT12 };

	public final int[] STORY73 = { IDS_STORY07_VEDMA_TEXT04, IDS_STORY07_SONYA_TEXT13 };

	public final int[] STORY74 = { IDS_STORY07_VEDMA_TEXT12, -1, IDS_STORY07_VEDMA_TEXT13 };

	/**
	 * At 14 entries this is the longest table. Four of its odd slots are -1, at indices 3, 7, 9
	 * and 11, so only three of its pairs have text on both sides.
	 */
	public final int[] STORY75 = { IDS_STORY07_VEDMA_TEXT05, IDS_STORY07_SONYA_TEXT05, IDS_STORY07_VEDMA_TEXT06, -1, IDS_STORY07_VEDMA_TEXT07, IDS_STORY07_SONYA_TEXT06, IDS_STORY07_VEDMA_TEXT08, -1, IDS_STORY07_VEDMA_TEXT09, -1, IDS_STORY07_VEDMA_TEXT10, -1, IDS_STORY07_VEDMA_TEXT11, IDS_STORY07_SONYA_TEXT07 };

	public final int[] STORY76 = { -1, IDS_STORY07_SONYA_TEXT08, IDS_STORY07_MARON_TEXT00, IDS_STORY07_SONYA_TEXT09, IDS_STORY07_MARON_TEXT01 };

	public final int[] STORY76A = { IDS_STORY07_MARON_TEXT09, IDS_STORY07_SONYA_TEXT22, IDS_STORY07_MARON_TEXT10 };

	/**
	 * Read in table order the values are 665, -1, 666, 667, 668, -1, 669, 670, rising past the two
	 * declarations that appear swapped above.
	 */
	public final int[] STORY77 = { IDS_STORY07_MARON_TEXT02, -1, IDS_STORY07_MARON_TEXT03, IDS_STORY07_SONYA_TEXT10, IDS_STORY07_MARON_TEXT04, -1, IDS_STORY07_MARON_TEXT06, IDS_STORY07_SONYA_TEXT21 };

	public final int[] STORY77A = { IDS_STORY07_MARON_TEXT05, IDS_STORY07_SONYA_TEXT11, IDS_STORY07_MARON_TEXT07 };

	public final int[] STORY78 = { -1, IDS_STORY07_SONYA_TEXT15 };

	public final int[] STORY79 = { IDS_STORY07_VEDMA_TEXT20, IDS_STORY07_SONYA_TEXT16 };

	public final int[] STORY79A = { -1, IDS_STORY07_SONYA_TEXT20 };

	/**
	 * This table's names carry no speaker tag, and it holds the two consecutive ids 656 and 657.
	 * In the pair layout the first sits in the even slot and the second in the odd slot.
	 */
	public final int[] STORY_FINAL = { IDS_FINAL, IDS_FINAL2 };

}
