/*
 * Copies new route-history records from an OBD device into the local database in small batches,
 * driven by a stage machine. On its first call it reads the history indexes already stored for the
 * device's serial and splits the missing ranges into segments. It then reads each segment from the
 * device, readCount entries per call, until the segment's lower bound is reached. Each batch read
 * by startSync is inserted on a single-thread executor, optionally followed by a driving-record
 * broadcast. Callers repeat startSync until isSyncFinished; resetSyncStage2 starts a fresh pass.
 */
package com.tencent.obd.core;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.provider.OBDProviderHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class HistoryDataSyncManager {
	private static final String TAG = HistoryDataSyncManager.class
			.getSimpleName();
	// 同步处理对象
	private OBDDevice device;
	// obd记录数据库操作工具类
	OBDProviderHelper historyProvider;
	// 每次从obd读取数据的条数
	private int readCount = 1;
	// 数据读取顺序
	boolean forward = true;
	// 当前同步阶段：103 初始化，100 移动位置，101 读取，102 完成
	private int syncStage = 103;
	// 当前同步段索引（片段）
	private int segmentIndex;
	// 片段索引
	private long segmentLastIndex;
	// 下一条数据的index
	private long nextDataIndex = -1;
	// 根据数据库中已有的历史记录索引划分的待同步片段
	private SparseArray<Pair<Long, Long>> segmentRanges;
	// 任务执行器
	private ExecutorService executor;

	/**
	 * Starts in the init stage; segments are built on the first read, not here.
	 */
	HistoryDataSyncManager(OBDDevice device) {
		this.device = device;
		historyProvider = new OBDProviderHelper();
		segmentIndex = -1;
		syncStage = 103;
	}

	/**
	 * Creates the executor lazily and again after stopExecutor has shut it down; the single thread
	 * keeps inserts in the order they were submitted.
	 */
	private void executeTask(Runnable task) {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.execute(task);
	}

	/**
	 * 读取新增历史记录
	 * 
	 * @param context
	 * @throws OBDConnectException
	 */
	void startSync(Context context, boolean isNeedCallBack)
			throws OBDConnectException {
		// Each call advances the stage machine by at most one device read, so a full sync needs
		// repeated calls.
		List<RouteHead> data = readHistoryDataFromOBD(context);
		if (data == null || data.size() == 0) {
			IxlaDexLog.i("HD",
					TAG + "::readHistoryData：：data = null ");
			return;
		}
		// The callback variant also runs the driving-record filters and broadcast after inserting.
		if (isNeedCallBack) {
			executeTask(new InsertHistoryAndRecordTask(this, data, context));
		} else {
			executeTask(new InsertHistoryTask(this, data, context));
		}
	}

	/**
	 * shutdown lets already queued inserts finish; the next startSync makes a new executor.
	 */
	void stopExecutor() {
		if (executor != null) {
			executor.shutdown();
		}
	}

	/**
	 * Expects route ids in descending order and returns how many leading entries to keep. Example:
	 * ids [12, 11, 10] with routeId 11 give 2; [9, 8] with 11 give 0 at once, since 9 < 11; [15,
	 * 14] with 11 give 2, the whole list.
	 */
	private int findIndexOf(List<RouteHead> list, long routeId) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			RouteHead route = list.get(i);
			if (route.mRouteId == routeId) {
				return i + 1;
			} else if (route.mRouteId < routeId) {
				return 0;
			}
		}
		return size;
	}

	List<RouteHead> readHistoryDataFromOBD(Context context)
			throws OBDConnectException {
		List<RouteHead> data = null;
		// Once finished, every call returns null until resetSyncStage2 sets the stage back to
		// init.
		if (102 == syncStage) {
			IxlaDexLog
					.i("HD",
							TAG
									+ "::readHistoryDataFromOBD::SYNC_STAGE_FINISH ==mSyncStage");
			return data;
		}
		// The stage checks fall through in one call, so a fresh start runs init, move and read
		// back to back.
		if (103 == syncStage) {
			processInitStage(context);
		}
		if (100 == syncStage) {
			processMovePositionStage();
		}
		if (101 == syncStage) {
			data = processReadStage2();
		}
		return data;
	}

	private void processMovePositionStage() {
		// Only reached when another segment exists: after init, with segmentIndex at -1, or when
		// the read stage set 100 because segments remain.
		segmentIndex++;
		Pair<Long, Long> range = segmentRanges.get(segmentIndex);
		nextDataIndex = range.first;
		segmentLastIndex = range.second;
		syncStage = 101;
		IxlaDexLog.i("HD",
				TAG
						+ "::readHistoryDataFromOBD::processMovePositionStage::"
						+ "mNextDataIndex = " + nextDataIndex
						+ " mSegmentLastIndex = " + segmentLastIndex);
	}

	private List<RouteHead> processReadStage2() throws OBDConnectException {
		List<RouteHead> result = null;
		IxlaDexLog.i("HD", TAG
				+ "::readHistoryDataFromOBD::processReadStage::"
				+ "mNextDataIndex = " + nextDataIndex + " segmentLastIndex = "
				+ segmentLastIndex);
		// Reads readCount entries starting at nextDataIndex, in the direction given by forward.
		List<RouteHead> data = device.readRouteHeadsByIndex(nextDataIndex,
				readCount, forward);

		if (null == data || data.size() == 0) {
			IxlaDexLog
					.i("HD",
							TAG
									+ "::readHistoryDataFromOBD::processReadStage()"
									+ "::null == result||result.size()==0");
			IxlaDexLog
					.i("HD",
							TAG
									+ "::readHistoryDataFromOBD::processReadStage()"
									+ "::change state SYNC_STAGE_FINISH");
			// An empty read ends the last segment; otherwise it moves on to the next segment.
			if (segmentIndex == segmentRanges.size() - 1) {
				syncStage = 102;
			} else {
				syncStage = 100;
			}
			result = null;
		} else {
			// index equal to data.size() means the whole batch is still above or exactly at the
			// segment's lower bound.
			int index = findIndexOf(data, segmentLastIndex);
			IxlaDexLog.i("HD", TAG
					+ "::readHistoryDataFromOBD::processReadStage()::checkIndex::"
					+ "segmentLastIndex = " + segmentLastIndex + " index = "
					+ index);
			if (index <= 0 || (data.size() != index)) {
				if (segmentIndex == segmentRanges.size() - 1) {
					syncStage = 102;
				} else {
					syncStage = 100;
				}
				// An index of 0 yields an empty sublist, which startSync treats as no data.
				result = data.subList(0, index);
			} else {
				// Example with segment (-1, 11) and readCount 1: a read of [15] keeps going from
				// 14, while a read of [11] sets nextDataIndex to 10, which equals 11 - 1, so the
				// segment ends.
				nextDataIndex = data.get(data.size() - 1).mRouteId - 1;
				if (nextDataIndex == segmentLastIndex - 1) {
					if (segmentIndex == segmentRanges.size() - 1) {
						syncStage = 102;
					} else {
						syncStage = 100;
					}
				}
				result = data;
			}
		}
		return result;
	}

	private void processInitStage(Context context) {
		long[] indexs = historyProvider.getAllHistoryIndex(context,
				device.getSN());
		segmentIndex = -1;
		// With nothing stored yet, a single segment (-1, 0) is used, which reads the device's
		// whole history down to route 0.
		if (indexs == null || indexs.length == 0) {
			segmentRanges = new SparseArray<Pair<Long, Long>>();
			Pair<Long, Long> segment = new Pair<Long, Long>(-1L, 0L);
			segmentRanges.put(0, segment);
			syncStage = 100;
		} else {
			buildSegments(indexs);
			syncStage = 100;
			IxlaDexLog.i("HD", TAG
					+ "::readHistoryDataFromOBD::processInitStage");
		}
	}

	/**
	 * Treats the stored indexes as descending and makes one segment per gap as (start, lowest
	 * missing). Example: [10, 7, 6, 3] gives (-1, 11), (9, 8), (5, 4) and then (2, 0).
	 */
	private void buildSegments(long[] indexs) {
		segmentRanges = new SparseArray<Pair<Long, Long>>();
		int count = indexs.length;
		int id = 0;
		long perIndex = -1;
		for (int i = 0; i < count; i++) {
			long index = indexs[i];
			if (-1 == perIndex) {
				Pair<Long, Long> segment = new Pair<Long, Long>(-1L,
						index + 1);
				segmentRanges.put(id++, segment);
			} else {
				if (perIndex - index > 1) {
					Pair<Long, Long> segment = new Pair<Long, Long>(
							perIndex - 1, index + 1);
					segmentRanges.put(id++, segment);
				}
			}
			perIndex = index;
		}
		// The tail segment below the oldest stored index is added only when that index is above 0.
		if (perIndex > 0) {
			Pair<Long, Long> segment = new Pair<Long, Long>(perIndex - 1, 0L);
			segmentRanges.put(id, segment);
		}
	}

	boolean isSyncFinished() {
		return syncStage == 102;
	}

	/**
	 * The next read rebuilds the segments from the database, so routes inserted since the last
	 * pass are skipped.
	 */
	void resetSyncStage2() {
		IxlaDexLog.i("HD", TAG
				+ "::readHistoryDataFromOBD::resetSyncStage()");
		this.syncStage = 103;
	}

}
