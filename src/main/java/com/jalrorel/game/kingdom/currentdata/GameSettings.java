/*
 * Holds global game settings and network status as static fields, and offers helpers for reading
 * brace-nested text arrays from resources. readArrayFromFile loads a resource into a string and
 * hands it to parseArray, which walks it token by token and reports each value with its position
 * to a ParseArraySetter. init fills the version strings and the logo background colours from
 * application properties. The billing checks forward fixed type codes to YourCraftProfile.
 */
package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.YourCraftProfile;

import java.io.DataInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameSettings {
	
	public static boolean hideYourCraft;
	
	
	public static String strVersion = "0" ;
	public static String strVersionPROVID = "0" ; // Version with provider id, like 0.90 (21)

	
	public static int price;	
	public static int globalRecordId_Normal;
	
	public static String httpConnect;
	public static String httpError;
	public static String httpRecv;
	public static String httpSend;
	
	public static boolean awardsIsSync;
	public static int xorer = 0xa1;
	
	public static boolean authOk;


        /**
         * Values are runs of characters other than braces and commas; each '{' opens a level with
         * index 0, each ',' bumps the index at the current level and each '}' closes it. For
         * "{{1,2},{3}}" the setter gets [0,0] "1", [0,1] "2" and [1,0] "3". The same ten-slot
         * indexes array is passed every time, so a setter that keeps it must copy it, and nesting
         * deeper than ten levels throws ArrayIndexOutOfBoundsException.
         */
        public static final void parseArray(final String str, final ParseArraySetter setter) {
                final Pattern pattern = Pattern.compile("^\\s*([^{},]+)(.*)$", Pattern.DOTALL );
                final int[] indexes = new int [10];
                String strTrim = str.trim();
                int level = 0;
                while (strTrim.length() > 0) {
                        switch (strTrim.charAt(0)) {
                                case '{' :
                                        indexes[level++] = 0;
                                        strTrim = strTrim.substring(1).trim();
                                        continue;
                                case '}' :
                                        level--;
                                        strTrim = strTrim.substring(1).trim();
                                        continue;
                                case ',' :
                                        indexes[level - 1]++;
                                        strTrim = strTrim.substring(1).trim();
                                        continue;
                        }
                        final Matcher matcher = pattern.matcher(strTrim);
                        if (matcher.find()) {
                                setter.set(indexes, matcher.group(1));
                                // Whitespace between a value and the next comma stays inside the
                                // value, since only the remainder is trimmed.
                                strTrim = matcher.group(2).trim();
                        } else {
                                String indexesStr = "";
                                for (int i = 0; i < level; i++) {
                                        indexesStr += "[" + indexes[level] + "]";
                                }
                                throw new IllegalArgumentException("bad sybmbol at " + indexesStr + " : " + strTrim.charAt(0));
                        }
                }
        }
	 
        /**
         * Reads the whole resource in one go, sized by available(), and parses it; any failure,
         * including one thrown by the setter, is printed and rethrown as a RuntimeException naming
         * the file.
         */
        public static final void readArrayFromFile(String filename, final ParseArraySetter setter) {
                try {
                        final DataInputStream dis = new DataInputStream(Utils.getResourceAsStream(filename));
                        final byte[] buf = new byte[dis.available()];
                        dis.readFully(buf);
                        parseArray(Utils.utfBytes2String(buf, false).trim(), setter);
                        Utils.closeInputStream(dis);
                } catch (final Throwable t) {
                        t.printStackTrace();
                        throw new RuntimeException("WRONG '" + filename + "' FILE FORMAT!!!");
                }
        }

        /**
         * A null app version keeps the default "0"; with version 1.2 and provider 5 the combined
         * string is "1.2 (5)".
         */
        private static void initProps() {
                final String version = HCLib.getAppVersion();
                if ( version != null ) strVersion = version;
                strVersionPROVID = strVersion +  " (" + HCLib.getProviderID() + ")";

                // OR-ing in 0xFF000000 makes the colour fully opaque whatever the property holds,
                // so 0x336699 becomes 0xFF336699.
                SceneProcessor.I_LOGOS_BG[0] = Strings.getProperty("ProvColor", 0xFFFFFF) | 0xFF000000; // customized colors from the properties
                SceneProcessor.I_LOGOS_BG[1] = Strings.getProperty("ProvColor2", 0xFFFFFF) | 0xFF000000; // customized colors from the properties
        }

        /**
         * Strings with one of the listed scheme prefixes, and null, come back unchanged; anything
         * else is looked up as an application property key, and a failed lookup yields null.
         */
        private final static String checkURL(String urlText) {
                if (urlText != null && !urlText.startsWith("http://") && !urlText.startsWith("market:") && !urlText.startsWith("samsungapps:") && !urlText.startsWith("appworld:")) {
                        try {
                                urlText = Utils.getAppProperty(urlText);
                        } catch (Exception e) {
                                urlText = null;
                        }
                }
                return urlText;
        }

	public static void httpState(String s) {		
		httpState = s;
	}
	public static String httpState;
	
	/**
	 * True for null, empty or whitespace-only strings.
	 */
	public static boolean checkNullString(final String str) {
		if(str == null || str.trim().equals("")) return true;
		else return false;
	}
	
    /**
     * Each of these four checks asks YourCraftProfile about one fixed billing type code, 1 to 4.
     */
    public static final boolean isMicPaySuppSMS() {
    	return YourCraftProfile.isBillingTypeSupported( 1 );
    }

    public static final boolean isMicPaySuppAMarket() {
    	return YourCraftProfile.isBillingTypeSupported( 2 );
    }
	
    public static final boolean isMicPaySuppSamsungApps() {
    	return YourCraftProfile.isBillingTypeSupported( 3 );
    }
    
    public static final boolean isMicPaySuppAmazonAppstore() {
    	return YourCraftProfile.isBillingTypeSupported( 4 );
    }

	public static int[] items = new int[4];
	public static int defenceCrashed;
	public static String[] defenceSMSParams;

	/**
	 * Returns true for any arguments.
	 */
	public static boolean needParamsCheck(String str, String p, int key) {
		return true;
	}

	public static void saveOnAppClose() {

	}
	
	/**
	 * Loads the version strings and logo colours through initProps.
	 */
	public static void init() {
		initProps();
	}
	
	public static void updateThemes() {
	}
	
	
	/**
	 * Callback for parseArray: index holds the position at each open level, and value holds the
	 * raw text of one item.
	 */
	public interface ParseArraySetter {
		void set(final int[] index, final String value);
	}
}
