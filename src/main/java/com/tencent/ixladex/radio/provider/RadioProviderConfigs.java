/*
 * Collects the provider authority, path strings, column-name arrays and prebuilt content Uris for
 * the radio tables. Every Uri starts from BASE_CONTENT_URI and appends one or two segments through
 * Uri.Builder. Each nested class pairs a base Uri with a helper that appends one more segment.
 * Each column array names columns that RadioSQLiteHelper creates, though sometimes in a different
 * order.
 */
package com.tencent.ixladex.radio.provider;

import android.net.Uri;

public class RadioProviderConfigs {
	
	/**
	 * Must equal the authority the provider is registered under, or resolving these Uris finds no
	 * provider.
	 */
	public static final String AUTHORITY = "com.tencent.ixladex.radio.provider.RadioProvider";
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	
	public static final String PATH_UPDATE = "category_update";
	public static final String PARH_RADIO_PROGREM = "radio_program";
	
	/**
	 * These hold two segments joined by a slash. Passed to Uri.Builder.appendPath, the slash would
	 * be encoded as %2F inside a single segment, so the Uris below append each segment separately.
	 */
	public static final String PATH_CATEGORY_UPDATE = "radio_category/category_update";
	public static final String PATH_PROGRAM_UPDATE = "radio_program/program_update";
	
	/**
	 * Each names a sub-path of radio_channel. These are the same paths that RadioChannelImpl
	 * builds from PATH_RADIO_CHANNEL plus one of the single segments that follow.
	 */
	public static final String PATH_CHANNEL_REOMMEND = "radio_channel/recommend";
	public static final String PATH_CHANNEL_FAVORITE = "radio_channel/favorite";
	public static final String PATH_CHANNEL_DOWNLOAD = "radio_channel/download";
	public static final String PATH_CHANNEL_HISTORY = "radio_channel/history";
	
	public static final String PATH_REOMMEND = "recommend";
	public static final String PATH_FAVORITE = "favorite";
	public static final String PATH_DOWNLOAD = "download";
	public static final String PATH_HISTORY = "history";
	
	/**
	 * Second segment of RADIO_PROGREM_UPDATE_URI, giving radio_program/program_update, the same
	 * path as PATH_PROGRAM_UPDATE.
	 */
	public static final String PATH_PROGRAM = "program_update";

	
	/**
	 * Holds the same 27 names as the channel table, in a different order. Used as a query
	 * projection, cursor indexes follow this array: channel_broadcast is index 7 here but the
	 * ninth column declared in the table.
	 */
	public static String RADIO_CHANNEL[] = {"_id", 
											"channel_id",
											"channel_name", 
											"channel_desc", 
											"channel_hurl",
											"channel_vurl", 
											"channel_status", 
											"channel_broadcast",
											"channel_author", 
											"channel_slogan", 
											"channel_frostedGlassBg",
											"channel_collection", 
											"channel_downLoad",
											"channel_recommend", 
											"channel_history",
											"channel_last_program_id", 
											"channel_last_program_name", 
											"channel_last_time", 
											"channel_last_duration",
											"channel_program_num", 
											"channel_down_program_size",
											"channel_down_program_num", 
											"channel_category_id",
											"channel_source", 
											"channel_latest_update_time",
											"channel_on_shelve_time",
											"timestamp"};	
	
	/**
	 * Holds the same sixteen columns as the program table, but channel_id comes first and
	 * program_id second. A cursor built from this projection therefore has channel_id at index 0.
	 */
	public static String RADIO_PROGREM[] = { "channel_id",
											 "program_id",
											 "program_name", 
											 "program_status", 
											 "program_size",
											 "program_completed_down_size", 
											 "program_last_tune_time", 
											 "program_tune_duration", 
											 "program_downLoad_status",
											 "program_downLoad_address", 
											 "program_number", 
											 "program_shelve_time",
											 "program_resouce_id", 
											 "program_duration",
											 "program_timestamp",
											 "program_on_shelve_time"};		
	
	/**
	 * The recommend, download and history arrays share one shape: the channel_id key plus a
	 * timestamp, matching their two-column tables.
	 */
	public static String RADIO_RECOMMEND[] = {"channel_id",
											  "timestamp"};
	
	/**
	 * Matches the favorite table column for column; favorite_state holds one of the four constants
	 * below.
	 */
	public static String RADIO_FAVORITE[] = {"channel_id",
											 "favorite_state",
											 "last_update_time",
											 "is_update",
											 "timestamp"};
	
	public static String RADIO_DOWNLOAD[] = {"channel_id",
											 "timestamp"};	
	
	public static String RADIO_HISTORY[] = {"channel_id",
											"timestamp"};	
	
	
	// Values of the favorite_state column
	public static final int FAVORITE_LOCAL     = 0;
	public static final int FAVORITE_SERVER    = 1;
	public static final int CANCEL_FAVORITE_LOCAL = 2;
	public static final int CANCEL＿FAVORITE_SERVER = 3;
	
	/**
	 * Root segments for the search keyword and category tables, each appended directly under
	 * BASE_CONTENT_URI.
	 */
	public static final String PATH_RADIO_SEARCH_KW     = "radio_search_kw";
	public static final String PATH_RADIO_CATEGORY      = "radio_category";
	
	public static final String PATH_RADIO_CHANNEL       = "radio_channel";
	
	/**
	 * Each gives the base Uri of a separate membership table. For example, RadioFavoriteImpl
	 * yields .../radio_favorite_channel, which is distinct from .../radio_channel/favorite in
	 * RadioChannelImpl.
	 */
	public static final String PATH_RADIO_FAVORITE_CHANNEL  = "radio_favorite_channel";
	public static final String PATH_RADIO_REOMMEND_CHANNEL  = "radio_recommend_channel";
	public static final String PATH_RADIO_DOWNLOAD_CHANNEL  = "radio_download_channel";
	public static final String PATH_RADIO_HISTORY_CHANNEL   = "radio_history_channel";
	
    /**
     * Same five columns, in the same order, as the category table.
     */
    public static String[] CATEGORY = {"category_id",
			"category_name",
			"category_pic_url",
			"category_update_time",
			"category_sort_id"
	};	 
    
	/**
	 * Leaves out the keyword table's _id column, so a cursor built from this projection has
	 * search_keyword at index 0.
	 */
	public static String RADIO_KW[] = {"search_keyword",
			                           "timestamp"
	};	

    /**
     * Holds only Uris; implementing the contract makes _ID reachable through this class.
     */
    public static class RadioCategoryImpl implements RadioCategoryContract {
        public static final Uri RADIO_CATEGORY_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CATEGORY)
                .build();
        
        /**
         * Built from two plain segments, giving .../radio_category/category_update, the same
         * path that PATH_CATEGORY_UPDATE spells out with a slash.
         */
        public static final Uri RADIO_CATEGORY_UPDATE_URI = BASE_CONTENT_URI
        		.buildUpon()
                .appendPath(PATH_RADIO_CATEGORY)
        		.appendPath(PATH_UPDATE)
        		.build();
    }
	
    
    /**
     * Base Uri is .../radio_search_kw.
     */
    public static class RadioKeywordImpl implements RadioKeywordContract {
        public static final Uri RADIO_KW_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_SEARCH_KW)
                .build();
        
        /**
         * Returns a new Uri one segment below RADIO_KW_URI; for example, "abc" gives
         * .../radio_search_kw/abc. buildUpon starts a fresh builder, so the shared constant is
         * left unchanged, and appendPath percent-encodes the segment.
         */
        static Uri buildKeywordPathUri(String path) {
        	return RADIO_KW_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }
    
    public static class RadioProgramImpl implements RadioProgramContract {
        public static final Uri RADIO_PROGREM_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PARH_RADIO_PROGREM)
                .build();
        
        /**
         * Gives .../radio_program/program_update.
         */
        public static final Uri RADIO_PROGREM_UPDATE_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PARH_RADIO_PROGREM)
                .appendPath(PATH_PROGRAM)
                .build();

        /**
         * Appends one encoded segment under .../radio_program and returns a new Uri.
         */
        static Uri buildProgramPathUri(String path) {
        	return RADIO_PROGREM_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }
  
    /**
     * Exposes the channel table Uri and four sub-path Uris, each made of radio_channel plus one
     * segment; for example, RADIO_FAVORITE_CHANNEL_URI is .../radio_channel/favorite.
     */
    public static class RadioChannelImpl implements RadioChannelContract {
        public static final Uri RADIO_CHANNEL_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CHANNEL)
                .build();
        
        public static final Uri RADIO_REOMMEND_CHANNEL_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CHANNEL)
                .appendPath(PATH_REOMMEND)
                .build();   
        
        public static final Uri RADIO_FAVORITE_CHANNEL_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CHANNEL)
                .appendPath(PATH_FAVORITE)
                .build(); 
        
         public static final Uri RADIO_DOWNLOAD_CHANNEL_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CHANNEL)
                .appendPath(PATH_DOWNLOAD)
                .build(); 
        
        public static final Uri RADIO_HISOTRY_CHANNEL_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_CHANNEL)
                .appendPath(PATH_HISTORY)
                .build(); 
        
        /**
         * Passing "recommend" rebuilds a Uri equal to RADIO_REOMMEND_CHANNEL_URI. A path
         * containing a slash is encoded into a single segment rather than split.
         */
        static Uri buildChannelPathUri(String path) {
        	return RADIO_CHANNEL_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }   
    
    /**
     * Base Uri is .../radio_recommend_channel; its helper appends one encoded segment.
     */
    public static class RadioRecommendImpl implements RadioRecommendContract {
        public static final Uri RADIO_RECOMMEND_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_REOMMEND_CHANNEL)
                .build();

        static Uri buildRecommendPathUri(String path) {
        	return RADIO_RECOMMEND_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }  

    /**
     * Base Uri is .../radio_favorite_channel; its helper appends one encoded segment.
     */
    public static class RadioFavoriteImpl implements RadioFavoriteContract {
        public static final Uri RADIO_FAVORITE_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_FAVORITE_CHANNEL)
                .build();

        static Uri buildFavoritePathUri(String path) {
        	return RADIO_FAVORITE_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }  
    
    /**
     * Base Uri is .../radio_download_channel; its helper appends one encoded segment.
     */
    public static class RadioDownloadImpl implements RadioDownloadContract {
        public static final Uri RADIO_DOWNLOAD_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_DOWNLOAD_CHANNEL)
                .build();

        static Uri buildDownloadPathUri(String path) {
        	return RADIO_DOWNLOAD_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }    
    
    /**
     * Base Uri is .../radio_history_channel; its helper appends one encoded segment.
     */
    public static class RadioHistoryImpl implements RadioHistoryContract {
        public static final Uri RADIO_HISTORY_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_RADIO_HISTORY_CHANNEL)
                .build();

        static Uri buildHistoryPathUri(String path) {
        	return RADIO_HISTORY_URI
        			.buildUpon()
        			.appendPath(path)
        			.build();
        }
    }    
    
}
