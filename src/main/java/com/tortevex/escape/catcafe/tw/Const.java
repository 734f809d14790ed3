/*
 * Gathers shared constants in one interface: the index of each code lock and each progress flag,
 * the sizes of the arrays those indices address, record slots, text keys for saved settings and
 * scores, and lookup tables for rooms, sounds, letter dials, menu pages, the keypad and the
 * freezer dial. Any class can read them by name or by implementing the interface. Nothing here
 * holds state or runs logic.
 */
package com.tortevex.escape.catcafe.tw;

import com.tortevex.escape.catcafe.room.PlayEast;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.PlaySouth;
import com.tortevex.escape.catcafe.room.PlayWest;

public interface Const {
//	フラッグ
	public static final int CODESIZE =				8;
	/**
	 * One more than the highest FLG_ index, which is 30. A new flag takes index 31 and needs this
	 * raised to 32.
	 */
	public static final int FLGSIZE =				31;
	/**
	 * Matches the four CATVALUE_ indices further down, 0 to 3.
	 */
	public static final int CATVALUESIZE =				4;
	public static final int CODE_BOOK =				0;
	public static final int CODE_MONEY_BOX =			1;
	public static final int CODE_CLOCK_RED =			2;
	public static final int CODE_CLOCK_BLACK =		3;
	public static final int CODE_MENU =				4;
	public static final int CODE_KEYBOX =				5;
	public static final int CODE_FREEZER =			6;
	public static final int CODE_FREEZER_PUTCLASS =		7;
	/**
	 * Flag indices are dense and unique from 0. A duplicate value would make two flags share one
	 * slot.
	 */
	public static final int FLG_UNLOCK_MONEY_BOX =			0;
	public static final int FLG_BRONZE_FLASH =			1;
	public static final int FLG_STAND_LIGHT =			2;
	public static final int FLG_UNLOCK_FOOD =			3;
	public static final int FLG_FOOD_EMPTY =			4;
	public static final int FLG_PICT_DROP =			5;
	public static final int FLG_CLOCK_SCREW1_HIDE =		6;
	public static final int FLG_CLOCK_SCREW2_HIDE =		7;
	public static final int FLG_CLOCK_SCREW3_HIDE =		8;
	public static final int FLG_CLOCK_SCREW4_HIDE =		9;
	public static final int FLG_CLOCK_CAP_HIDE =		10;
	public static final int FLG_PLAYNORTH_CHEST_UNLOCK =		11;
	public static final int FLG_PLAYWEST_CHEST_UNLOCK =		12;
	public static final int FLG_DUST1_HIDE =		13;
	public static final int FLG_DUST2_HIDE =		14;
	public static final int FLG_DUST3_HIDE =		15;
	public static final int FLG_DUST4_HIDE =		16;
	public static final int FLG_UNLOCK_BAG =				17;
	public static final int FLG_PLAY_GACHA =				18;
	public static final int FLG_GACHA_LEFT_ON =				19;
	public static final int FLG_GACHA_RIGHT_ON =				20;
	public static final int FLG_UNLOCK_KEYBOX =				21;
	public static final int FLG_UNLOCK_HALL =			22;
	public static final int FLG_UNLOCK_KITCHENE =				23;
	public static final int FLG_UNLOCK_FREEZER =									24;
	public static final int FLG_COFFEE_IN =									25;
	public static final int FLG_PUT_PAN_LEFT =				26;
	public static final int FLG_PUT_PAN_RIGHT =									27;
	public static final int FLG_UNLOCK_CAPBOAD =					28;
	public static final int FLG_END_OPENING =			29;
	public static final int FLG_SUGAR_IN =				30;

	public static final int FP = -1;
	public static final int WC = -2;
	
	/**
	 * Twenty record slots, 0 to 19, in groups of four: endings, total touches, cat touches, clear
	 * times and play times.
	 */
	public static final int RECORD_ENDING_ESCAPE =							0;
	public static final int RECORD_ENDING_CAT =								1;
	public static final int RECORD_ENDING_PARTY =							2;
	public static final int RECORD_ENDING_COMPLETE =							3;
	public static final int RECORD_TOUCH_200 =								4;
	public static final int RECORD_TOUCH_500 =								5;
	public static final int RECORD_TOUCH_1000 =								6;
	public static final int RECORD_TOUCH_2000 =								7;
	public static final int RECORD_CAT_TOUCH_20 =							8;
	public static final int RECORD_CAT_TOUCH_50 =							9;
	public static final int RECORD_CAT_TOUCH_100 =							10;
	public static final int RECORD_CAT_TOUCH_200 =							11;
	public static final int RECORD_CLEARTIME_20 =							12;
	public static final int RECORD_CLEARTIME_10 =							13;
	public static final int RECORD_CLEARTIME_5 =							14;
	public static final int RECORD_CLEARTIME_3 =							15;
	public static final int RECORD_PLAYTIME_30 =							16;
	public static final int RECORD_PLAYTIME_60 =							17;
	public static final int RECORD_PLAYTIME_120 =							18;
	public static final int RECORD_PLAYTIME_180 =							19;
	
	/**
	 * Changing any of these strings changes the key that the value is stored and looked up under.
	 */
	public static final String SP_NAME =									"catcafe_data";
	public static final String SP_ALL_TIME =								"all_time";
	public static final String SP_HISCORE_TIME =							"hiscore_time";

	public static final String SP_HISCORE_SCORE =							"hiscore_score";
	public static final String SP_HISCORE_TOUCH =							"hiscore_touch";
	public static final String SP_FIRST_RUN =								"first_run";

	public static final String SP_AD_LAUNCH_COUNT =							"ad_launch_count";
	
	public static final String SP_FIRST_START =								"first_start";

	/**
	 * Holds the same two texts as SP_SOUND_PLAY and SP_AUTO_SAVE, so a rename must be made in both
	 * places.
	 */
	public static final String[] SP_SETTINGS = {
		"sound_play",
		"auto_save"
	};
	public static final String SP_SOUND_PLAY =								"sound_play";
	public static final String SP_AUTO_SAVE =								"auto_save";

	
	public static final int CATVALUE_PLAY_WEST =							0;
	public static final int CATVALUE_PLAY_SOUTH =							1;
	public static final int CATVALUE_CAFE_WEST =							2;
	public static final int CATVALUE_CAFE_EAST =							3;
	
	/**
	 * OP_ROOM and OP_SE both hold four entries, so one index from 0 to 3 fits either array.
	 */
	public static final Class<?>[] OP_ROOM = {
		PlayWest.class,
		PlaySouth.class,
		PlayEast.class,
		PlayNorth.class
	};
	public static final int[] OP_SE = {
		-1,
		-1,
		R.raw.door_locked,
		-1,
	};
	/**
	 * Four rows of six letters each. Valid row indices are 0 to 3 and column indices are 0 to 5.
	 */
	public static final String[][] CODE_STR = {
		{"S", "N", "Q", "F", "C", "J"},
		{"A", "I", "U", "H", "W", "X"},
		{"F", "T", "S", "O", "L", "Y"},
		{"H", "P", "A", "E", "G", "K"},
	};
	/**
	 * Two pages of seven {name, price} pairs. Prices are text, so arithmetic needs parsing first;
	 * for example, [0][0][1] is "500" for Coffee.
	 */
	public static final String[][][] MENU_STR = {
		//1ページ目の項目
		{
			{"Coffee",		"500"},
			{"Tea",		"500"},
			{"Coke",			"400"},
			{"Soda",			"400"},
			{"Juice",			"400"},
			{"Milk",			"300"},
			{"Water",		"0"},
		},
		//2ページ目の項目
		{
			{"Pizza",			"800"},
			{"Sandwich",		"800"},
			{"French fries",	"400"},
			{"Cake",		"800"},
			{"Ice cream",	"400"},
			{"Pudding",	"400"},
			{"Cookie",		"300"},
		},
	};
	/**
	 * Twelve key labels in phone-keypad order, row by row in threes: 1 2 3, 4 5 6, 7 8 9, * 0 #.
	 * Index 9 is "*" and index 11 is "#".
	 */
	public static final String[] KEYBOX_STR = {
		"1",
		"2",
		"3",
		"4",
		"5",
		"6",
		"7",
		"8",
		"9",
		"*",
		"0",
		"#"
	};
	public static final String[] FREEZER_LABEL = {
		"C",
		"O",
		"L",
		"D"
	};
	/**
	 * Nine digit labels at indices 0 to 8. From index 4 on, the label is one above the index; for
	 * example, index 4 gives "5".
	 */
	public static final String[] FREEZER_STR = {
		"0",
		"1",
		"2",
		"3",
		"5",
		"6",
		"7",
		"8",
		"9",
	};
}
