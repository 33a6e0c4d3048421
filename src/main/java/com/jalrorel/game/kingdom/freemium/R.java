package com.jalrorel.game.kingdom.freemium;

    public final class R {
    	private R() {
    	}

    	/*
    	 * drawables
    	 */
    	public static final class drawable {
    		private drawable() {
    		}

    		public static int icon = 0x7f060076;
    		public static int loadicon = 0x7f060077;
    		public static int nightsky = 0x7f060078;
    		public static int waitbg = 0x7f060089;
    		public static int waiticon = 0x7f06008a;
    	}

    	/*
    	 * strings
    	 */
    	public static final class string {
    		private string() {
    		}

    		public static int app_name = 0x7f0b001c;
    	}
    }
