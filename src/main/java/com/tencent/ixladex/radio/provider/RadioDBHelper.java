/*
 * Reads and writes the radio app's local cache through its content provider. The cache covers
 * channels (recommended, favourite, history and downloaded), programs, categories, search keywords
 * and favourite-sync state. Most writes are batches of ContentProviderOperation built by private
 * builder helpers and applied under one authority string. Most of those operations are updates
 * keyed on channel_id or program_id; a few are inserts or deletes. Reads map cursor rows into
 * beans through ObjectCursor. The class holds no fields, and every call takes a Context and goes
 * through its ContentResolver. Exceptions thrown inside the try blocks are logged, so callers get
 * false, 0, -1, null or an empty list rather than an exception.
 */
package com.tencent.ixladex.radio.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.FavoriteBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioCategoryImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioChannelImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioFavoriteImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioHistoryImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioKeywordImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioProgramImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioRecommendImpl;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.provider.util.ObjectCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库辅助类
 */
public class RadioDBHelper {

	/**
	 * 插入推荐缓存数据
	 * */
	public boolean insertRadioRecommendCashe(Context con,
			List<ChannelBean> channelBeans) {
		// Replaces the recommended-channel set: the old set is cleared first, then one update per
		// bean goes to the recommend-channel URI in a single batch. A null or empty list does
		// nothing, keeps the old set and returns false. Because the clear runs before the batch, a
		// failing batch leaves no recommendations and still returns false.
		boolean result = false;
		if (channelBeans != null && channelBeans.size() > 0) {
			resetRecommendCashe(con);
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < channelBeans.size(); i++) {
				ChannelBean channelBean = channelBeans.get(i);
				// Each bean becomes an update selected by channel_id=? with the bean's id as the
				// argument. The channel_recommend value comes from the bean's own flag and is not
				// forced to true.
				channleBatchOperations.add(buildChannelUpdateOp(
						RadioChannelImpl.RADIO_REOMMEND_CHANNEL_URI,
						channelBean).build());
			}
			try {
				// true only means applyBatch returned a non-empty result array. The row counts
				// inside each result are never read, so this does not show how many rows each
				// update touched.
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				// RemoteException, OperationApplicationException and any other exception are all
				// handled the same way: they are logged and never rethrown, so a failed batch
				// simply leaves result false.
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	// 重置推荐缓存
	private void resetRecommendCashe(Context con) {
		// Order matters here. The currently recommended channels are read before anything is
		// cleared, so their ids are still known when their channel_recommend flag is reset below.
		List<ChannelBean> recommend = getRadioRecommendCashe(con);
		// Empties every row under the recommend URI; any error there is dropped silently inside
		// deleteRecommendCashe.
		deleteRecommendCashe(con);
		// Sets channel_recommend to false on the main channel URI for each id captured above. A
		// null list from the earlier read makes this a no-op.
		clearChannelRecommend(con, recommend);
	}

	private boolean clearChannelRecommend(Context con,
			List<ChannelBean> channelBeans) {
		// Sends a batch of flag-only updates on the main channel URI. It returns false for null or
		// empty input or a failed batch. The other columns of each channel row are not in the
		// values.
		boolean result = false;
		if (channelBeans != null && channelBeans.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < channelBeans.size(); i++) {
				ChannelBean channelBean = channelBeans.get(i);
				channleBatchOperations.add(buildClearRecommendOp(
						RadioChannelImpl.RADIO_CHANNEL_URI, channelBean)
						.build());
			}
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildClearRecommendOp(Uri form, ChannelBean channelBean) {
		// Writes channel_id back unchanged alongside channel_recommend=false, with the same id as
		// the selection argument, so only rows with that channel_id are targeted.
		return ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
						channelBean.getChannelId())
				.withValue("channel_recommend", false)
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelBean
								.getChannelId()) });
	}

	private Builder buildChannelUpdateOp(Uri form, ChannelBean channelBean) {
		// Copies the full channel description from the bean, including both the horizontal and the
		// vertical image URL. It stamps timestamp with the current time in milliseconds and
		// carries the bean's own recommend flag.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
						channelBean.getChannelId())
				.withValue("channel_name",
						channelBean.getChannelName())
				.withValue("channel_desc",
						channelBean.getChannelDesc())
				.withValue("channel_hurl",
						channelBean.getChannelImageHorizontalUrl())
				.withValue("channel_vurl",
						channelBean.getChannelImageVerticalUrl())
				.withValue("channel_frostedGlassBg",
						channelBean.getFrostedGlassBg())
				.withValue("channel_status",
						channelBean.getChannelStatus())
				.withValue("channel_broadcast",
						channelBean.getBroadcast())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withValue("channel_author",
						channelBean.getAuthor())
				.withValue("channel_slogan",
						channelBean.getSlogan())
				.withValue("channel_category_id",
						channelBean.getCategoryId())
				.withValue("channel_source",
						channelBean.getSource())
				.withValue("channel_latest_update_time",
						channelBean.getLatestUpdateTime())
				.withValue("channel_on_shelve_time",
						channelBean.getOnShelveTime())
				.withValue("timestamp",
						System.currentTimeMillis())
				.withValue("channel_recommend",
						channelBean.isRecommendCashe())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelBean
								.getChannelId()) });
		return builder;
	}

	/**
	 * 插入一组收藏缓存数据
	 * */
	public boolean insertRadioFavoriteCashe(Context con,
			List<ChannelBean> channelBeans) {
		// Batch path for favourites: each bean becomes an update with channel_collection forced to
		// true, built with isSingle=false so timestamp is not written. A null element is not
		// skipped, and the builder call sits outside the try block, so its exception reaches the
		// caller.
		boolean result = false;
		if (channelBeans != null && channelBeans.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < channelBeans.size(); i++) {
				ChannelBean channelBean = channelBeans.get(i);
				channleBatchOperations.add(buildFavoriteChannelOp(
						RadioChannelImpl.RADIO_FAVORITE_CHANNEL_URI,
						channelBean, false).build());
			}
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	/**
	 * 插入一条收藏缓存数据
	 * */
	public boolean insertOneRadioFavoriteCashe(Context con,
			ChannelBean channelBean) {
		// Single-favourite path: the same update, but built with isSingle=true, which also stamps
		// timestamp. The favourite readers order by timestamp DESC, so a channel written here
		// comes first until another write stamps a newer time.
		boolean result = false;
		if (channelBean != null) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			channleBatchOperations.add(buildFavoriteChannelOp(
					RadioChannelImpl.RADIO_FAVORITE_CHANNEL_URI, channelBean,
					true).build());
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildFavoriteChannelOp(Uri form, ChannelBean channelBean,
			boolean isSingle) {
		// The two branches differ only in timestamp: the single path writes
		// System.currentTimeMillis(), and the batch path leaves timestamp out of the values.
		// Neither writes channel_hurl; in this class only buildChannelUpdateOp sets that column.
		if (isSingle) {
			return ContentProviderOperation
					.newUpdate(form)
					.withValue("channel_id",
							channelBean.getChannelId())
					.withValue("channel_name",
							channelBean.getChannelName())
					.withValue("channel_desc",
							channelBean.getChannelDesc())
					.withValue("channel_vurl",
							channelBean.getChannelImageVerticalUrl())
					.withValue("channel_frostedGlassBg",
							channelBean.getFrostedGlassBg())
					.withValue("channel_status",
							channelBean.getChannelStatus())
					.withValue("channel_broadcast",
							channelBean.getBroadcast())
					.withValue("channel_author",
							channelBean.getAuthor())
					.withValue("channel_slogan",
							channelBean.getSlogan())
					.withValue("channel_category_id",
							channelBean.getCategoryId())
					.withValue("channel_source",
							channelBean.getSource())
					.withValue("channel_latest_update_time",
							channelBean.getLatestUpdateTime())
					.withValue("channel_on_shelve_time",
							channelBean.getOnShelveTime())
					.withValue("channel_program_num",
							channelBean.getProgramNum())
					.withValue("timestamp",
							System.currentTimeMillis())
					.withValue("channel_collection", true)
					.withSelection(
							"channel_id=?",
							new String[] { String.valueOf(channelBean
									.getChannelId()) });
		} else {
			return ContentProviderOperation
					.newUpdate(form)
					.withValue("channel_id",
							channelBean.getChannelId())
					.withValue("channel_name",
							channelBean.getChannelName())
					.withValue("channel_desc",
							channelBean.getChannelDesc())
					.withValue("channel_vurl",
							channelBean.getChannelImageVerticalUrl())
					.withValue("channel_frostedGlassBg",
							channelBean.getFrostedGlassBg())
					.withValue("channel_status",
							channelBean.getChannelStatus())
					.withValue("channel_broadcast",
							channelBean.getBroadcast())
					.withValue("channel_author",
							channelBean.getAuthor())
					.withValue("channel_slogan",
							channelBean.getSlogan())
					.withValue("channel_category_id",
							channelBean.getCategoryId())
					.withValue("channel_source",
							channelBean.getSource())
					.withValue("channel_latest_update_time",
							channelBean.getLatestUpdateTime())
					.withValue("channel_on_shelve_time",
							channelBean.getOnShelveTime())
					.withValue("channel_program_num",
							channelBean.getProgramNum())
					.withValue("channel_collection", true)
					.withSelection(
							"channel_id=?",
							new String[] { String.valueOf(channelBean
									.getChannelId()) });
		}
	}

	/**
	 * 插入一条历史缓存数据
	 * */
	public boolean insertOneRadioHistoryCashe(Context con,
			ChannelBean channelBean) {
		// Records one channel in history. When the history URI already holds 100 or more rows, one
		// entry is evicted first. The entry evicted is the first channel_id returned by the
		// history query, which passes no sort order, so the choice follows the provider's default
		// row order.
		boolean result = false;
		if (channelBean != null) {
			// With exactly 100 rows the check passes and one entry is evicted before the write;
			// with 99 rows nothing is evicted. Only one entry goes per call, so a history already
			// above 100 shrinks by one at a time.
			if (getHistoryCount(con) >= 100) {
				List<Long> ids = getHistoryChannelIds(con);
				if (ids != null && ids.size() > 0) {
					long channelId = ids.get(0);
					// The history row is deleted first. removeChannelFromHistory then decides
					// whether the channel row itself survives.
					clearHistory(con, channelId);
					removeChannelFromHistory(con, channelId);
				}
			}
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			// The update carries the bean's own channel_history flag and its last-tune fields. A
			// null bean was excluded above, so the builder is never handed null here.
			channleBatchOperations.add(buildHistoryChannelOp(
					RadioChannelImpl.RADIO_HISOTRY_CHANNEL_URI, channelBean)
					.build());
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	/**
	 * Besides the shared channel columns, writes the last-tune program id, name, time and
	 * duration. getLastTuneProgremName later reads channel_last_program_name back from the channel
	 * URI.
	 */
	private Builder buildHistoryChannelOp(Uri form, ChannelBean channelBean) {
		return ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
						channelBean.getChannelId())
				.withValue("channel_name",
						channelBean.getChannelName())
				.withValue("channel_desc",
						channelBean.getChannelDesc())
				.withValue("channel_vurl",
						channelBean.getChannelImageVerticalUrl())
				.withValue("channel_frostedGlassBg",
						channelBean.getFrostedGlassBg())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withValue("channel_status",
						channelBean.getChannelStatus())
				.withValue("channel_broadcast",
						channelBean.getBroadcast())
				.withValue("channel_author",
						channelBean.getAuthor())
				.withValue("channel_slogan",
						channelBean.getSlogan())
				.withValue("timestamp",
						System.currentTimeMillis())
				.withValue("channel_history",
						channelBean.isHistoryCashe())
				.withValue("channel_last_program_id",
						channelBean.getLastTuneProgramId())
				.withValue("channel_last_time",
						channelBean.getLastTuneTime())
				.withValue("channel_last_program_name",
						channelBean.getLastTuneProgramName())
				.withValue("channel_last_duration",
						channelBean.getLastTuneDuration())
				.withValue("channel_category_id",
						channelBean.getCategoryId())
				.withValue("channel_source",
						channelBean.getSource())
				.withValue("channel_latest_update_time",
						channelBean.getLatestUpdateTime())
				.withValue("channel_on_shelve_time",
						channelBean.getOnShelveTime())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelBean
								.getChannelId()) });
	}

	/**
	 * 插入一组下载缓存数据
	 * */
	public boolean insertRadioDownloadCashe(Context con,
			List<ChannelBean> channelBeans) {
		// Unlike the favourite batch, null beans are skipped here. If every element is null the
		// batch is empty, applyBatch gets no operations, and the method returns false.
		boolean result = false;
		if (channelBeans != null && channelBeans.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < channelBeans.size(); i++) {
				ChannelBean channelBean = channelBeans.get(i);
				if (channelBean != null) {
					channleBatchOperations.add(buildDownloadChannelOp(
							RadioChannelImpl.RADIO_DOWNLOAD_CHANNEL_URI,
							channelBean).build());
				}
			}
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	/**
	 * 插入一个下载缓存数据
	 * */
	public boolean insertOneRadioDownloadCashe(Context con,
			ChannelBean channelBean) {
		// Sends the same update as one element of insertRadioDownloadCashe, as a one-operation
		// batch; a null bean returns false without a provider call.
		boolean result = false;
		if (channelBean != null) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			channleBatchOperations.add(buildDownloadChannelOp(
					RadioChannelImpl.RADIO_DOWNLOAD_CHANNEL_URI, channelBean)
					.build());
			try {
				ContentProviderResult[] channleResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (channleResults != null && channleResults.length > 0) {
					result = true;
					Log.d("RadioDB", "channleResults:" + channleResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildDownloadChannelOp(Uri form, ChannelBean channelBean) {
		// Writes the downloaded-program count and size straight from the bean, along with
		// channel_downLoad from isDownLoad(). updateChannelDownNumById and
		// updateChannelDownloadSizeById later adjust those two columns by increments.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
						channelBean.getChannelId())
				.withValue("channel_name",
						channelBean.getChannelName())
				.withValue("channel_desc",
						channelBean.getChannelDesc())
				.withValue("channel_vurl",
						channelBean.getChannelImageVerticalUrl())
				.withValue("channel_frostedGlassBg",
						channelBean.getFrostedGlassBg())
				.withValue("channel_status",
						channelBean.getChannelStatus())
				.withValue("channel_broadcast",
						channelBean.getBroadcast())
				.withValue("channel_author",
						channelBean.getAuthor())
				.withValue("channel_slogan",
						channelBean.getSlogan())
				.withValue("channel_category_id",
						channelBean.getCategoryId())
				.withValue("channel_source",
						channelBean.getSource())
				.withValue("channel_latest_update_time",
						channelBean.getLatestUpdateTime())
				.withValue("channel_on_shelve_time",
						channelBean.getOnShelveTime())
				.withValue("channel_down_program_num",
						channelBean.getDownLoadProgramNum())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withValue("channel_down_program_size",
						channelBean.getDownLoadProgramSize())
				.withValue("timestamp",
						System.currentTimeMillis())
				.withValue("channel_program_num",
						channelBean.getProgramNum())
				.withValue("channel_downLoad",
						channelBean.isDownLoad())
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelBean
								.getChannelId()) });
		return builder;
	}

	/**
	 * 插入一组节目单缓存数据
	 * */
	public boolean insertProgramTable(Context con,
			List<ProgramBean> programBeans) {
		// Writes program rows in one batch, each an update keyed on program_id against the program
		// update URI. Null elements are not checked and would throw from the builder before the
		// try block.
		boolean result = false;
		if (programBeans != null && programBeans.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < programBeans.size(); i++) {
				ProgramBean programBean = programBeans.get(i);
				channleBatchOperations
						.add(buildProgramUpdateOp(
								RadioProgramImpl.RADIO_PROGREM_UPDATE_URI,
								programBean).build());
			}
			try {
				ContentProviderResult[] progremResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (progremResults != null && progremResults.length > 0) {
					result = true;
					Log.d("RadioDB", "progremResults:" + progremResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}
	
	/**
	 * 插入一条节目单缓存数据
	 * */
	public boolean insertOneProgramTable(Context con,
			ProgramBean programBeans) {
		// One-program form of insertProgramTable. A null bean returns false without touching the
		// provider.
		boolean result = false;
		if (programBeans != null) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			channleBatchOperations
						.add(buildProgramUpdateOp(
								RadioProgramImpl.RADIO_PROGREM_UPDATE_URI,
								programBeans).build());
			try {
				ContentProviderResult[] progremResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (progremResults != null && progremResults.length > 0) {
					result = true;
					Log.d("RadioDB", "progremResults:" + progremResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildProgramUpdateOp(Uri form, ProgramBean programBean) {
		// Carries the download-related columns (size, completed size, status and address) and
		// stamps program_timestamp. getOnShelveTime feeds both program_shelve_time and
		// program_on_shelve_time. No play or tune columns are written; buildProgramPlayInfoOp
		// covers those.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("program_id",
						programBean.getProgramId())
				.withValue("channel_id",
						programBean.getChannelId())
				.withValue("program_name",
						programBean.getProgramName())
				.withValue("program_size",
						programBean.getProgramSize())
				.withValue("program_completed_down_size",
						programBean.getCompletedDownSize())
				.withValue("program_downLoad_status",
						programBean.getDownLoadStatus())
				.withValue("program_downLoad_address",
						programBean.getDownAddr())
				.withValue("program_shelve_time",
						programBean.getOnShelveTime())
				.withValue("program_resouce_id",
						programBean.getResouceId())
				.withValue("program_duration",
						programBean.getProgramDuration())
				.withValue("program_timestamp",
						System.currentTimeMillis())
				.withValue("program_on_shelve_time",
						programBean.getOnShelveTime())
				.withSelection(
						"program_id=?",
						new String[] { String.valueOf(programBean
								.getProgramId()) });
		return builder;

	}

	/**
	 * 获取历史记录条数
	 * 
	 * @return 历史记录条数
	 */
	private int getHistoryCount(Context con) {
		// Counts by fetching the whole history projection and reading getCount. It returns 0 for a
		// null cursor, no rows or any exception, and the finally block closes any cursor that was
		// opened.
		Cursor cursor = null;
		try {
			cursor = con.getContentResolver().query(
					RadioHistoryImpl.RADIO_HISTORY_URI,
					RadioProviderConfigs.RADIO_HISTORY, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				int count = cursor.getCount();
				return count;
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return 0;
	}

	/**
	 * 获取历史电台ID条目
	 * 
	 * @return 历史电台id集
	 */
	private List<Long> getHistoryChannelIds(Context con) {
		// Collects channel_id from every history row in the provider's default order. It returns
		// null, not an empty list, when there are no rows or the query fails.
		Cursor cursor = null;
		List<Long> ids = null;
		try {
			cursor = con.getContentResolver().query(
					RadioHistoryImpl.RADIO_HISTORY_URI,
					RadioProviderConfigs.RADIO_HISTORY, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				ids = new ArrayList<Long>();
				cursor.moveToFirst();
				// The do-while relies on getCount() > 0 above, so moveToFirst is on a real row
				// before the first read; moveToNext returning false ends the loop after the last
				// row.
				do {
					ids.add(cursor.getLong(cursor
							.getColumnIndex("channel_id")));
				} while (cursor.moveToNext());
				return ids;
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	/**
	 * 删除历史条目
	 */
	private int clearHistory(Context con, long channelId) {
		// Deletes the history rows for one channel id, passed as a bound argument. It returns the
		// provider's delete count, or 0 if the call throws.
		int deleteIndex = 0;
		try {
			deleteIndex = con.getContentResolver().delete(
					RadioHistoryImpl.RADIO_HISTORY_URI, "channel_id=?",
					new String[] { String.valueOf(channelId) });
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		}
		return deleteIndex;
	}

	/**
	 * 删除历史记录
	 * 
	 * @param channelId
	 *            电台id
	 * 
	 */
	private void removeChannelFromHistory(Context con, long channelId) {
		// A channel row still used by another list (collection, download or recommend) keeps its
		// row and only gets channel_history set to false. A channel in none of those lists is
		// deleted outright through deleteChannelFromId. A null lookup result also takes the update
		// branch.
		ChannelBean channel = getChannelFromId(con, channelId);
		if (channel == null || channel.isCollection() || channel.isDownLoad()
				|| channel.isRecommendCashe()) {
			try {
				ContentValues contentValues = new ContentValues();
				contentValues.put("channel_id",
						channelId);
				contentValues.put("channel_history",
						false);
				con.getContentResolver().update(
						RadioChannelImpl.RADIO_CHANNEL_URI, contentValues,
						"channel_id=?", new String[] { String.valueOf(channelId) });
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		} else {
			deleteChannelFromId(con, channelId);
		}
	}

	/**
	 * 删除推荐缓存
	 */
	private int deleteRecommendCashe(Context con) {
		// Removes every row under the recommend URI, since the selection is null. Exceptions are
		// dropped without logging, and the result is then 0.
		int deleteIndex = 0;
		try {
			deleteIndex = con.getContentResolver().delete(
					RadioRecommendImpl.RADIO_RECOMMEND_URI, null, null);
		} catch (Exception e) {
		}
		return deleteIndex;
	}

	/**
	 * 获取推荐缓存数据
	 * */
	public List<ChannelBean> getRadioRecommendCashe(Context con) {
		Log.d("RadioDB", "getRadioRecommendCashe");
		// Recommended channels are the rows of the main channel table whose channel_recommend
		// equals 1; no sort order is given. The result is null when none match.
		List<ChannelBean> result = queryChannels(con,
				"channel_recommend = 1", null);
		return result;
	}

	/**
	 * 获取收藏缓存数据
	 * */
	public List<ChannelBean> getRadioFavoriteCashe(Context con, int start,
			int pageSize) {
		Log.d("RadioDB", "getRadioFavoriteCashe");
		// start is a page index, not a row offset. For example, start=2 with pageSize=20 gives the
		// order clause "timestamp DESC LIMIT 20 OFFSET 40", which is rows 41 to 60 of the
		// newest-first list, and start=0 gives the first page.
		List<ChannelBean> result = queryChannels(con,
				"channel_collection = 1", "timestamp"
						+ " DESC LIMIT " + pageSize + " OFFSET "
						+ start * pageSize);
		return result;
	}
	
	/**
	 * 获取所有收藏缓存数据
	 * */
	public List<ChannelBean> getAllRadioFavoriteCashe(Context con){
		Log.d("RadioDB", "getAllRadioFavoriteCashe");
		// Uses the same filter as the paged version, without LIMIT, newest timestamp first. The
		// result is null when there are no favourites.
		List<ChannelBean> result = queryChannels(con,
				"channel_collection = 1", "timestamp DESC");
		return result;
	}

	/**
	 * 获取下载缓存数据
	 * */
	public List<ChannelBean> getRadioDownloadCashe(Context con) {
		Log.d("RadioDB", "getRadioDownloadCashe");
		// Returns channels with channel_downLoad = 1, newest timestamp first, or null when none
		// match.
		List<ChannelBean> result = queryChannels(con,
				"channel_downLoad = 1", "timestamp DESC");
		return result;
	}

	/**
	 * 根据Id查询电台详情
	 * */
	public ChannelBean getChannelFromId(Context con, long channelId) {
		// channelId is a long concatenated into the where clause, so no quoting is needed. The
		// result is null when no row matches or the query fails.
		String where = "channel_id = " + channelId;
		return queryChannel(con, where);
	}
	
	/**
	 * 根据Id删除电台
	 * */
	public int deleteChannelFromId(Context con, long channelId){
		// Returns -1 when the delete throws, while the other delete helpers here return 0 on
		// failure; a 0 from this method therefore means no row matched.
		int deleteIndex = -1;
		try{
			String where = "channel_id = " + channelId;
			deleteIndex = con.getContentResolver().delete(
					RadioChannelImpl.RADIO_CHANNEL_URI, where, null);
		}catch(Exception e){
			Log.e("RadioDB", Log.getStackTraceString(e));
		}
		return deleteIndex;
	}

	private List<ChannelBean> queryChannels(Context con, String where,
			String orderBy) {
		// Shared reader for channel lists: it queries the main channel URI with the RADIO_CHANNEL
		// projection and builds one ChannelBean per row. It returns null both for no rows and for
		// any exception, never an empty list, so callers must null-check.
		List<ChannelBean> result = null;
		Cursor channelResult = null;
		try {
			Log.d("RadioDB", "getChannelCashe--orderBy-->" + orderBy);
			channelResult = con.getContentResolver().query(
					RadioChannelImpl.RADIO_CHANNEL_URI, RadioProviderConfigs.RADIO_CHANNEL,
					where, null, orderBy);
			if (channelResult != null && channelResult.getCount() > 0) {
				Log.d("RadioDB", "channelResult:" + channelResult.getCount());
				result = new ArrayList<ChannelBean>();
				channelResult.moveToFirst();
				do {
					// A fresh bean is created for each row, and ObjectCursor is handed the cursor
					// at its current position. The object stored in the list is whatever getModel
					// returns.
					ChannelBean channelBean = new ChannelBean();
					ObjectCursor<ChannelBean> cursor = new ObjectCursor<ChannelBean>(
							channelResult, channelBean);
					channelBean = cursor.getModel();
					result.add(channelBean);
				} while (channelResult.moveToNext());
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
			return null;
		} finally {
			if (channelResult != null) {
				try {
					channelResult.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	private ChannelBean queryChannel(Context con, String where) {
		// Reads only the first row that matches the where clause; any further matching rows are
		// ignored. The result is null on no match or on error.
		ChannelBean channelBean = null;
		Cursor channelResult = null;
		try {
			channelResult = con.getContentResolver().query(
					RadioChannelImpl.RADIO_CHANNEL_URI, RadioProviderConfigs.RADIO_CHANNEL,
					where, null, null);
			if (channelResult != null && channelResult.getCount() > 0) {
				Log.d("RadioDB", "channelResult:" + channelResult.getCount());
				channelBean = new ChannelBean();
				channelResult.moveToFirst();
				ObjectCursor<ChannelBean> cursor = new ObjectCursor<ChannelBean>(
						channelResult, channelBean);
				channelBean = cursor.getModel();
				return channelBean;
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (channelResult != null) {
				try {
					channelResult.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	/**
	 * 插入搜索关键词
	 * */
	public void insertSearchKeywordCashe(Context con, String keyword) {
		// Works as an update-or-insert by keyword text. It first refreshes timestamp on an
		// existing row with the same keyword, and inserts only if that update changed zero rows.
		// sqlEscapeString quotes the keyword as an SQL literal, so a keyword containing an
		// apostrophe still forms a valid where clause.
		if (!Utils.isNull(keyword)) {
			try {
				String where = "search_keyword = "
						+ DatabaseUtils.sqlEscapeString(keyword);
				ContentValues values = new ContentValues();
				values.put("search_keyword", keyword);
				values.put("timestamp",
						System.currentTimeMillis());
				int count = con.getContentResolver().update(
						RadioKeywordImpl.RADIO_KW_URI, values, where, null);
				if (count == 0) {
					con.getContentResolver().insert(
							RadioKeywordImpl.RADIO_KW_URI, values);
				}
				// Trimming runs after the write, so the new keyword is counted. With 11 stored
				// keywords the size check passes and index 0, the oldest under timestamp ASC, is
				// deleted, leaving 10. Only one row goes per call, so a table already above 11
				// shrinks by one each time.
				ArrayList<Long> ids = getSearchKeywordIds(con);
				if (ids != null && ids.size() > 10) {
					long deleteId = ids.get(0);
					deleteKeywordFromId(con, deleteId);
				}
			} catch (Exception e) {
				Log.d("RadioDB", Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 根据Id删除关键词
	 * */
	public int deleteKeywordFromId(Context con, long keywordId) {
		// Deletes by the row's _id, not by keyword text; returns 0 on failure.
		int deleteIndex = 0;
		try {
			String where = "_id = " + keywordId;
			deleteIndex = con.getContentResolver().delete(
					RadioKeywordImpl.RADIO_KW_URI, where, null);
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		}
		return deleteIndex;
	}

	/**
	 * 获取搜索关键词记录ID
	 * */
	public ArrayList<Long> getSearchKeywordIds(Context con) {
		// Ids come back oldest first because of timestamp ASC, which insertSearchKeywordCashe
		// relies on to pick the row to evict. The result is null when the table is empty or the
		// query fails.
		ArrayList<Long> ids = null;
		Cursor cursor = null;
		try {
			cursor = con.getContentResolver().query(
					RadioKeywordImpl.RADIO_KW_URI,
					new String[] { "_id" }, null,
					null, "timestamp ASC");
			if (cursor != null && cursor.getCount() > 0) {
				ids = new ArrayList<Long>();
				cursor.moveToFirst();
				do {
					ids.add(cursor.getLong(cursor
							.getColumnIndex("_id")));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return ids;
	}

	/**
	 * 获取搜索历史记录
	 * */
	public List<String> getSearchKwywordHiswory(Context con) {
		// Returns keywords newest first. Rows whose keyword Utils.isNull rejects are skipped, so
		// the list can be shorter than the row count. The result is null, not empty, when there
		// are no rows.
		List<String> result = null;
		Cursor cursor = null;
		try {
			cursor = con.getContentResolver()
					.query(RadioKeywordImpl.RADIO_KW_URI, null, null, null,
							"timestamp desc");
			if (cursor != null && cursor.getCount() > 0) {
				result = new ArrayList<String>();
				cursor.moveToFirst();
				do {
					String keyword = cursor
							.getString(cursor
									.getColumnIndex("search_keyword"));
					if (!Utils.isNull(keyword)) {
						result.add(keyword);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * 删除搜索历史记录
	 * */
	public int clearHistoryKeyword(Context con) {
		// Deletes every keyword row and returns the count, or 0 on failure.
		int deleteIndex = 0;
		try {
			deleteIndex = con.getContentResolver().delete(
					RadioKeywordImpl.RADIO_KW_URI, null, null);
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		}
		return deleteIndex;
	}

	/**
	 * 插入分类缓存数据
	 * */
	public boolean insertCategoryCashe(Context con, List<CategoryBean> beans) {
		// Full replacement: every category row is deleted first, then each bean is inserted, not
		// updated, in one batch. A null or empty list leaves the old categories in place. A
		// failing batch after the delete leaves the table empty and returns false.
		boolean result = false;
		if (beans != null && beans.size() > 0) {
			deleteCategories(con);
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < beans.size(); i++) {
				CategoryBean category = beans.get(i);
				channleBatchOperations.add(buildCategoryInsertOp(
						RadioCategoryImpl.RADIO_CATEGORY_URI, category)
						.build());
			}
			try {
				ContentProviderResult[] categoryResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (categoryResults != null && categoryResults.length > 0) {
					result = true;
					Log.d("RadioDB", "categoryResults:" + categoryResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildCategoryInsertOp(Uri form, CategoryBean category) {
		// category_sort_id and category_update_time both receive getLatestUpdateTime().
		Builder builder = ContentProviderOperation
				.newInsert(form)
				.withValue("category_id",
						category.getCategoryId())
				.withValue("category_name",
						category.getCategoryName())
				.withValue("category_pic_url",
						category.getPicUrl())
				.withValue("category_update_time",
						category.getLatestUpdateTime())
				.withValue("category_sort_id",
						category.getLatestUpdateTime());
		return builder;
	}

	private int deleteCategories(Context con) {
		// Logs the delete count even when the delete threw; in that case the logged and returned
		// count is 0.
		int deleteIndex = 0;
		try {
			deleteIndex = con.getContentResolver().delete(
					RadioCategoryImpl.RADIO_CATEGORY_URI, null, null);
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		}
		Log.d("RadioDB", "deleteIndex:" + deleteIndex);
		return deleteIndex;
	}

	/**
	 * 获取分类缓存数据
	 * */
	public List<CategoryBean> getCategoryBeansCashe(Context con) {
		// No sort order is passed, so categories come back in the provider's default order. The
		// result is null on no rows or on error.
		List<CategoryBean> result = null;
		Cursor categoryResult = null;
		try {
			categoryResult = con.getContentResolver().query(
					RadioCategoryImpl.RADIO_CATEGORY_URI,
					RadioProviderConfigs.CATEGORY, null, null, null);
			if (categoryResult != null && categoryResult.getCount() > 0) {
				result = new ArrayList<CategoryBean>();
				categoryResult.moveToFirst();
				do {
					CategoryBean category = new CategoryBean();
					ObjectCursor<CategoryBean> cursor = new ObjectCursor<CategoryBean>(
							categoryResult, category);
					category = cursor.getModel();
					result.add(category);
				} while (categoryResult.moveToNext());
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
			return null;
		} finally {
			if (categoryResult != null) {
				try {
					categoryResult.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * Returns getCount directly, so an empty table gives 0, the same as a null cursor or a failed
	 * query.
	 */
	public int getCategoryNum(Context con) {
		Cursor categoryResult = null;
		try {
			categoryResult = con.getContentResolver().query(
					RadioCategoryImpl.RADIO_CATEGORY_URI,
					RadioProviderConfigs.CATEGORY, null, null, null);
			if (categoryResult != null) {
				return categoryResult.getCount();
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (categoryResult != null) {
				try {
					categoryResult.close();
				} catch (Exception e) {
				}
			}
		}
		return 0;
	}

	/**
	 * 获取下载状态为2至5的节目
	 * */
	public List<ProgramBean> getDownLoadStateProgram(Context con) {
		// Unlike most readers here, this returns an empty list rather than null when nothing
		// matches or the query fails. The status filter is the fixed set of codes 2, 3, 4 and 5.
		List<ProgramBean> beans = new ArrayList<ProgramBean>();
		Cursor cursor = null;
		try {
			cursor = con.getContentResolver().query(
					RadioProgramImpl.RADIO_PROGREM_URI,
					RadioProviderConfigs.RADIO_PROGREM,
					"program_downLoad_status in (2,3,4,5)", null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						ProgramBean bean = new ProgramBean();
						ObjectCursor<ProgramBean> objectCursor = new ObjectCursor<ProgramBean>(
								cursor, bean);
						bean = objectCursor.getModel();
						beans.add(bean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return beans;

	}

	/**
	 * 获取电台已下载完成的节目
	 * */
	public List<ProgramBean> getChannelDownLoadProgram(Context con,
			long channelId) {
		// Filters on status 1 and the given channel; returns an empty list on no match or on
		// failure.
		List<ProgramBean> beans = new ArrayList<ProgramBean>();
		Cursor cursor = null;
		try {
			String where = "program_downLoad_status = 1 and channel_id = "
					+ channelId;
			cursor = con.getContentResolver().query(
					RadioProgramImpl.RADIO_PROGREM_URI,
					RadioProviderConfigs.RADIO_PROGREM, where, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						ProgramBean bean = new ProgramBean();
						ObjectCursor<ProgramBean> objectCursor = new ObjectCursor<ProgramBean>(
								cursor, bean);
						bean = objectCursor.getModel();
						beans.add(bean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return beans;

	}

	/**
	 * 获取指定收藏状态的电台ID
	 * */
	public ArrayList<Long> getFavoriteStateChannelId(Context con,
			int favoriteState) {
		// Reads channel_id from the favourite URI for rows with the given favorite_state, and
		// returns null when there are none. The finally block calls close without wrapping it in
		// its own try.
		ArrayList<Long> ids = null;
		Cursor cursor = null;
		try {
			String where = "favorite_state = " + favoriteState;
			cursor = con.getContentResolver().query(
					RadioFavoriteImpl.RADIO_FAVORITE_URI,
					new String[] { "channel_id" }, where,
					null, null);
			if (cursor != null && cursor.getCount() > 0) {
				ids = new ArrayList<Long>();
				cursor.moveToFirst();
				do {
					ids.add(cursor.getLong(cursor
							.getColumnIndex("channel_id")));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ids;

	}

	/**
	 * 批量更新收藏状态
	 * */
	public boolean updateFavoriteState(Context con, ArrayList<Long> ids,
			int favoriteStatus) {
		// Sets favorite_state on the favourite URI for each id in one batch. Null or empty ids
		// return false without a provider call.
		boolean result = false;
		if (ids != null && ids.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < ids.size(); i++) {
				long channelId = ids.get(i);
				channleBatchOperations.add(buildFavoriteStateOp(
						RadioFavoriteImpl.RADIO_FAVORITE_URI, channelId,
						favoriteStatus).build());
			}
			try {
				ContentProviderResult[] favoriteResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (favoriteResults != null && favoriteResults.length > 0) {
					result = true;
					Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	/**
	 * 更新收藏状态
	 * */
	public boolean updateOneFavoriteState(Context con, long channelId,
			int favoriteStatus) {
		// Single-id form of updateFavoriteState. The id is a primitive, so there is no input
		// check, and exactly one update is sent.
		boolean result = false;
		ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
		channleBatchOperations.add(buildFavoriteStateOp(
				RadioFavoriteImpl.RADIO_FAVORITE_URI, channelId,
				favoriteStatus).build());
		try {
			ContentProviderResult[] favoriteResults = con.getContentResolver()
					.applyBatch("com.tencent.ixladex.radio.provider.RadioProvider",
							channleBatchOperations);
			if (favoriteResults != null && favoriteResults.length > 0) {
				result = true;
				Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
			}
		} catch (RemoteException e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} catch (OperationApplicationException e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		}
		return result;
	}

	private Builder buildFavoriteStateOp(Uri form, long channelId,
			int favoriteStatus) {
		// Only channel_id and favorite_state are in the values; other favourite columns such as
		// is_update are not written.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id", channelId)
				.withValue("favorite_state", favoriteStatus)
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelId) });
		return builder;

	}

	/**
	 * 批量更新电台收藏标志
	 * */
	public boolean updateChannelFavorite(Context con, ArrayList<Long> ids,
			boolean isfavorite) {
		// Sets channel_collection on the main channel table, which is the flag the favourite
		// channel readers filter on. This is separate from favorite_state on the favourite URI,
		// which only updateFavoriteState and updateOneFavoriteState write.
		boolean result = false;
		if (ids != null && ids.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < ids.size(); i++) {
				long channelId = ids.get(i);
				channleBatchOperations.add(buildChannelFavoriteOp(
						RadioChannelImpl.RADIO_CHANNEL_URI, channelId,
						isfavorite).build());
			}
			try {
				ContentProviderResult[] favoriteResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (favoriteResults != null && favoriteResults.length > 0) {
					result = true;
					Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	/**
	 * 更新电台收藏标志
	 * */
	public boolean updateOneChannelFavorite(Context con, long ids,
			boolean isfavorite) {
		// Single-channel form of updateChannelFavorite; the long parameter is one channel id.
		boolean result = false;
		ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
		channleBatchOperations.add(buildChannelFavoriteOp(
				RadioChannelImpl.RADIO_CHANNEL_URI, ids, isfavorite).build());
		try {
			ContentProviderResult[] favoriteResults = con.getContentResolver()
					.applyBatch("com.tencent.ixladex.radio.provider.RadioProvider",
							channleBatchOperations);
			if (favoriteResults != null && favoriteResults.length > 0) {
				result = true;
				Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
			}
		} catch (RemoteException e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} catch (OperationApplicationException e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		}
		return result;
	}

	private Builder buildChannelFavoriteOp(Uri form, long channelId,
			boolean isFavorite) {
		// Writes only channel_collection, so clearing it neither deletes the channel row nor
		// changes its history, download or recommend flags.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id", channelId)
				.withValue("channel_collection", isFavorite)
				.withSelection("channel_id=?",
						new String[] { String.valueOf(channelId) });
		return builder;
	}

	/**
	 * 删除收藏列表
	 * */
	public boolean deleteFavorite(Context con, ArrayList<Long> ids,
			int favoriteStatus) {
		// Each delete matches only rows where both the channel id and the given state agree, so a
		// row whose state has changed since the ids were read is kept.
		boolean result = false;
		if (ids != null && ids.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < ids.size(); i++) {
				long channelId = ids.get(i);
				channleBatchOperations.add(buildDeleteFavoriteOp(
						RadioFavoriteImpl.RADIO_FAVORITE_URI, channelId,
						favoriteStatus).build());
			}
			try {
				ContentProviderResult[] favoriteResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (favoriteResults != null && favoriteResults.length > 0) {
					result = true;
					Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}

	private Builder buildDeleteFavoriteOp(Uri form, long channelId,
			int favoriteStatus) {
		Builder builder = ContentProviderOperation
				.newDelete(form)
				.withSelection(
						"channel_id=? AND favorite_state=?",
						new String[] { String.valueOf(channelId),
								String.valueOf(favoriteStatus) });
		return builder;
	}

	/**
	 * 查询是否存在收藏数据
	 * */
	public boolean checkChannelIsFavorite(Context con, long channelId) {
		// A channel counts as a favourite when at least one favourite row for it has
		// favorite_state 0 or 1. Any other state, and any query error, gives false.
		boolean result = false;
		Cursor cursor = null;
		try {
			String where = "channel_id = "
					+ channelId + " AND favorite_state in  (0,1)";
			cursor = con.getContentResolver().query(
					RadioFavoriteImpl.RADIO_FAVORITE_URI,
					new String[] { "channel_id" }, where,
					null, null);
			if (cursor != null) {
				int count = cursor.getCount();
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * 插入一条节目播放信息
	 * */
	public boolean insertOneProgramPlayInfoTable(Context con,
			ProgramBean programBeans) {
		// Uses the same program update URI as insertOneProgramTable but writes playback fields; a
		// null bean returns false.
		boolean result = false;
		if (programBeans != null) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			channleBatchOperations
						.add(buildProgramPlayInfoOp(
								RadioProgramImpl.RADIO_PROGREM_UPDATE_URI,
								programBeans).build());
			try {
				ContentProviderResult[] progremResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (progremResults != null && progremResults.length > 0) {
					result = true;
					Log.d("RadioDB", "progremResults:" + progremResults.length);
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}
	
	private Builder buildProgramPlayInfoOp(Uri form, ProgramBean programBean) {
		// Carries the episode number, program_status and the last tune time and duration. Neither
		// the download status nor the completed size is in these values.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
				programBean.getChannelId())
				.withValue("program_id",
						programBean.getProgramId())
				.withValue("program_name",
						programBean.getProgramName())
				.withValue("program_number",
						programBean.getmNumber())
				.withValue("program_size",
						programBean.getProgramSize())
				.withValue("program_duration",
						programBean.getProgramDuration())
				.withValue("program_downLoad_address",
						programBean.getDownAddr())
				.withValue("program_status",
						programBean.getProgramStatus())
				.withValue("program_shelve_time",
						programBean.getOnShelveTime())
				.withValue("program_resouce_id",
						programBean.getResouceId())
				.withValue("program_last_tune_time",
						programBean.getLastTuneTime())
				.withValue("program_tune_duration",
						programBean.getLastTuneDuration())
				.withValue("program_on_shelve_time",
						programBean.getOnShelveTime())
				.withSelection(
						"program_id=?",
						new String[] { String.valueOf(programBean
								.getProgramId()) });
		return builder;

	}
	
	/**
	 * 根据电台ID获取节目列表
	 * @param con Context
	 * @param channelId 电台ID
	 * @return 节目列表
	 * */
	public List<ProgramBean> getDownLoadProgramByChannelId(Context con, long channelId){
		// The where clause filters only on channel_id, with no download-status condition, so every
		// stored program row for the channel is returned. The result is an empty list when none
		// exist or the query fails.
		List<ProgramBean> beans = new ArrayList<ProgramBean>();
		Cursor cursor = null;
		try {
			String where = "channel_id = " + channelId;
			cursor = con.getContentResolver().query(
					RadioProgramImpl.RADIO_PROGREM_URI,
					RadioProviderConfigs.RADIO_PROGREM, where, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						ProgramBean bean = new ProgramBean();
						ObjectCursor<ProgramBean> objectCursor = new ObjectCursor<ProgramBean>(
								cursor, bean);
						bean = objectCursor.getModel();
						beans.add(bean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return beans;
	}
	
	/**
	 * 根据节目ID获取节目名称
	 * @param con Context
	 * @param programId 节目id
	 * @return programName   节目名称
	 * */
	public String getProgremName(Context con, long programId){
		// Reads only program_name from the first row with this program_id. The result is null when
		// no row exists or on error.
		Cursor cursor = null;
		String programName = null;
		try {
			String where = "program_id = " + programId;
			cursor = con.getContentResolver().query(
					RadioProgramImpl.RADIO_PROGREM_URI,
					new String[] { "program_name" },
					where, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					programName = cursor.getString(cursor.getColumnIndex("program_name"));
				}
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return programName;
		
	}
	
	/**
	 * 获取所有的收藏列表
	 * */
	public List<FavoriteBean> getAllFaList(Context con){
		// Applies the same state filter as checkChannelIsFavorite (states 0 and 1) and maps the
		// rows into FavoriteBean through ObjectCursor. The result is null when there are none.
		List<FavoriteBean> beans = null;
		Cursor cursor = null;
		try {
			cursor = con.getContentResolver().query(
					RadioFavoriteImpl.RADIO_FAVORITE_URI,
					RadioProviderConfigs.RADIO_FAVORITE,
					"favorite_state in  (0,1)", null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					beans = new ArrayList<FavoriteBean>();
					cursor.moveToFirst();
					do {
						FavoriteBean bean = new FavoriteBean();
						ObjectCursor<FavoriteBean> objectCursor = new ObjectCursor<FavoriteBean>(
								cursor, bean);
						bean = objectCursor.getModel();
						beans.add(bean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return beans;
	}
	
	/**
	 * 更新收藏列表
	 * */
	public int updateFavList(Context con, List<FavoriteBean> FavoriteBeans){
		// Marks each given favourite as updated in one batch and returns the length of the result
		// array applyBatch reported. It returns 0 for null or empty input or on failure.
		if (FavoriteBeans != null && FavoriteBeans.size() > 0) {
			ArrayList<ContentProviderOperation> channleBatchOperations = new ArrayList<ContentProviderOperation>();
			for (FavoriteBean favoriteBean : FavoriteBeans) {
				channleBatchOperations.add(buildFavoriteUpdateOp(
						RadioFavoriteImpl.RADIO_FAVORITE_URI, favoriteBean)
						.build());
			}
			try {
				ContentProviderResult[] favoriteResults = con
						.getContentResolver().applyBatch(
								"com.tencent.ixladex.radio.provider.RadioProvider",
								channleBatchOperations);
				if (favoriteResults != null) {
					Log.d("RadioDB", "favoriteResults:" + favoriteResults.length);
					return favoriteResults.length;
				}
			} catch (RemoteException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (OperationApplicationException e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return 0;
	}
	
	private Builder buildFavoriteUpdateOp(Uri form, FavoriteBean favoriteBean) {
		// Sets is_update to true along with the bean's update timestamp. getHasUpdateFavorite
		// reads this flag back, and updateFavoriteChannel clears it.
		Builder builder = ContentProviderOperation
				.newUpdate(form)
				.withValue("channel_id",
				favoriteBean.getmChannelId())
				.withValue("is_update",
						true)
				.withValue("last_update_time",
						favoriteBean.getmUpdateTimestamp())
				.withSelection(
						"channel_id=?",
						new String[] { String.valueOf(favoriteBean
								.getmChannelId()) });
		return builder;
	}
	
	/**
	 * 获取有更新的收藏
	 * */
	public HashMap<Long, Long> getHasUpdateFavorite(Context con){
		// The map stores each channel id as both key and value, so it serves as a set for
		// containsKey lookups, and duplicate rows collapse into one entry. The result is null when
		// no row is flagged.
		Cursor cursor = null;
		HashMap<Long, Long> favoriteMap = null;
		try {
			cursor = con.getContentResolver().query(
					RadioFavoriteImpl.RADIO_FAVORITE_URI,
					new String[]{"channel_id"},"is_update = 1", null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					favoriteMap = new HashMap<Long, Long>();
					cursor.moveToFirst();
					do {
						long channelId = cursor.getLong(cursor.getColumnIndex("channel_id"));
						favoriteMap.put(channelId, channelId);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return favoriteMap;
	}
	
	/**
	 * 重置更新状态
	 * */
	public int updateFavoriteChannel(Context con, long channelId){
		// Clears is_update on every favourite row for this channel. It returns the number of rows
		// changed, or 0 on failure.
		int result = 0;
		try {
			String selection = "channel_id = " + channelId;
			ContentValues values = new ContentValues();
			values.put("is_update", false);
			result = con.getContentResolver().update(
					RadioFavoriteImpl.RADIO_FAVORITE_URI, values, selection, null);
		} catch (Exception e) {
			Log.d("RadioDB", Log.getStackTraceString(e));
		}
		return result;
	}
	
	/**
	 * 获取最后播放的历史电台
	 * @return 电台对象
	 * */
	public ChannelBean getLastHistoryChannel(Context con){
		// Takes the first history row, with no sort order, then loads that channel through
		// queryChannels; which row comes first depends on the provider's default order. The result
		// is null when history is empty, the channel row is missing, or anything throws.
		Cursor cursor = null;
		ChannelBean bean = null;
		try {
			cursor = con.getContentResolver().query(
					RadioHistoryImpl.RADIO_HISTORY_URI,
					RadioProviderConfigs.RADIO_HISTORY, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				String where = "channel_id = "
						+ cursor.getLong(cursor.getColumnIndex("channel_id"));
				Log.d("RadioDB", "getLastHistoryChannel");
				List<ChannelBean> channels = queryChannels(con, where, null);
				if (channels != null && channels.size() > 0) {
					bean = channels.get(0);
					return bean;
				}
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据节目Id查询节目
	 * @return program 节目对象
	 * */
	public ProgramBean getProgramById(Context con, long programId){
		// Maps only the first row with this program_id into a ProgramBean. The result is null when
		// no row matches or on error.
		String where = "program_id = " + programId;
		Cursor programResult = null;
		try {
			programResult = con.getContentResolver().query(
					RadioProgramImpl.RADIO_PROGREM_URI,
					RadioProviderConfigs.RADIO_PROGREM,
					where, null, null);
			if (programResult != null && programResult.getCount() > 0) {
				programResult.moveToFirst();
				ProgramBean program = new ProgramBean();
				ObjectCursor<ProgramBean> cursor = new ObjectCursor<ProgramBean>(
						programResult, program);
				program = cursor.getModel();
				return program;
			}
		} catch (Exception e) {
			Log.e("RadioDB", Log.getStackTraceString(e));
		} finally {
			if (programResult != null) {
				try {
					programResult.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
	
	/**
	 * 更新已下载完成频道个数
	 * @param channelId 电台ID
	 * */
	public boolean updateChannelDownNumById(Context con, long channelId){
		boolean result = false;
		// Read-then-write increment. For example, with channel_down_program_num stored as 3, the
		// update writes 4 and also sets channel_downLoad to true. The result is true only when
		// exactly one row changed, and a missing channel returns false with no update.
		ChannelBean channelBean = getChannelFromId(con, channelId);
		if (channelBean != null) {
			String where = "channel_id = "
					+ channelBean.getChannelId();
			try {
				ContentValues values = new ContentValues();
				values.put("channel_downLoad", true);
				values.put("channel_down_program_num",
						channelBean.getDownLoadProgramNum() + 1);
				int count = con.getContentResolver().update(
						RadioChannelImpl.RADIO_CHANNEL_URI, values, where, null);
				if (count == 1) {
					result = true;
				}
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}
		}
		return result;
	}
	
	/**
	 * 更新已下载完成频道大小
	 * @param channelId 电台ID
	 * */
	public boolean updateChannelDownloadSizeById(Context con, long channelId, long size){
		boolean result = false;
		// Adds size to the stored total. For example, 1000 stored plus a size of 500 writes 1500,
		// and a negative size lowers the total. It uses the same exactly-one-row success rule as
		// updateChannelDownNumById.
		ChannelBean channelBean = getChannelFromId(con, channelId);
		if (channelBean != null) {
			String where = "channel_id = "
					+ channelBean.getChannelId();
			try {
				ContentValues values = new ContentValues();
				values.put("channel_down_program_size",
						channelBean.getDownLoadProgramSize() + size);
				int count = con.getContentResolver().update(
						RadioChannelImpl.RADIO_CHANNEL_URI, values, where, null);
				if (count == 1) {
					result = true;
				}
			} catch (Exception e) {
				Log.e("RadioDB", Log.getStackTraceString(e));
			}

		}
		return result;
	}
	
	/**
	 * 根据电台ID获取最后收听的节目名称 
	 * @return 节目名称
	 * */
	public String getLastTuneProgremName(Context con, long channelId){
		Cursor cursor = null;
		String programName = null;
		// The only method here that checks for a null Context. It reads channel_last_program_name,
		// which buildHistoryChannelOp writes. On an exception the stack-trace string is built but
		// never logged, and null is returned.
		if (con != null) {
			try {
				String where = "channel_id = "
						+ channelId;
				cursor = con.getContentResolver().query(
						RadioChannelImpl.RADIO_CHANNEL_URI,
						new String[] { "channel_last_program_name" },
						where, null, null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						programName = cursor
								.getString(cursor
										.getColumnIndex("channel_last_program_name"));
					}
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return programName;
	}
}
