/*
 * Draws map tiles in a loop. Each pass first loads pending text into the native engine. It then
 * takes a free tile cache slot and the next tile that needs drawing, has the JNI engine draw the
 * tile into that slot, and passes any tiles still to fetch to a DownloadThread it starts itself.
 * Native engine calls are serialized on the static engineDataLock. When there is nothing to draw,
 * the thread waits on workLock until notifyWork; finished work is announced by requesting a render
 * from the control thread.
 */
package com.tencent.ixladex.core;

import com.tencent.map.gl.JNI;
import com.tencent.ixladex.core.cache.NeedDrawTiles;
import com.tencent.ixladex.core.cache.TextLoadCache;
import com.tencent.ixladex.core.cache.TextLoadId;
import com.tencent.ixladex.core.cache.TileCache;
import com.tencent.ixladex.core.cache.TileCacheItem;
import com.tencent.ixladex.core.cache.TileId;
import com.tencent.ixladex.sns.util.BitOperatorUtil;

/**
 * 瓦片渲染线程。
 */
public class DataThread extends StandardThread {

  // 引擎数据访问锁
  public static byte[] engineDataLock = new byte[0];

  private static final String logTag = DataThread.class.getSimpleName();

  private TileCache tileCache;

  private TextLoadCache textLoadCache;

  private ControlThread controlThread;

  private JNI jni;

  private TextLoadId textLoadId;

  public NeedDrawTiles needDrawTiles = new NeedDrawTiles();

  /**
   * Set by notifyWork, so a wake-up sent while the thread is busy is not lost. It is cleared after
   * each wait check.
   */
  private boolean workPending = false;

  private byte[] workLock = new byte[0];

  public DownloadThread downloadThread;

  /**
   * Output buffers sized 5 that nativeDrawTile fills with download ids and tile coordinates; they
   * are reused on every draw.
   */
  private int[] mapRequestIds = new int[5];

  private int[] mapRequestXs = new int[5];

  private int[] mapRequestYs = new int[5];

  /**
   * 瓦片渲染线程的构造函数，同时启动下载线程。
   */
  public DataThread(MapController controller, TileCache tileCache,
      TextLoadCache textLoadCache, JNI jni) {
    // Reads controller.controlThread here, so the controller must create its control thread before
    // this constructor runs.
    this.controlThread = controller.controlThread;
    this.tileCache = tileCache;
    this.textLoadCache = textLoadCache;
    this.textLoadId = new TextLoadId();
    this.jni = jni;
    downloadThread = new DownloadThread(controller);
    downloadThread.start();
  }

  @Override
  public void run() {
    while (true) {
      boolean isLoadingText = false;

      // 如果文字载入缓存有未处理的数据，取出到本地变量。
      synchronized (textLoadCache.rLock) {
        // State 1 marks text waiting to load. The id is copied under rLock so the load itself can
        // run outside that lock.
        if (1 == textLoadCache.state) {
          textLoadId.copy(textLoadCache.id);
          isLoadingText = true;
        }
      }

      // 载入文字到底图标签。
      if (isLoadingText) {
        synchronized (engineDataLock) {
          try {
            textLoadCache.nativeLoad(jni);
          } catch (Throwable e) {
          }
        }
        boolean hasLoadText = false;
        synchronized (textLoadCache.rLock) {
          // Sets state 2 only if the request is unchanged. If a new id arrived during the load,
          // the state stays 1 and the next pass loads again.
          if (1 == textLoadCache.state
              && textLoadId.equals(textLoadCache.id)) {
            textLoadCache.state = 2;
            hasLoadText = true;
          }
        }
        if (hasLoadText) {
          // 标记为已经载入文字到引擎。
          controlThread.requestRender();
        }
      }

      TileCacheItem tileCacheItem; // 载入的项目的引用。
      TileId needDrawTileId = null; // 需要绘制的瓦片的引用。

      tileCacheItem = tileCache.getFreeItem();
      // A tile is taken only when a cache slot is free, so a tile is never dequeued when it could
      // not be drawn.
      if (tileCacheItem != null) {
        synchronized (needDrawTiles.rLock) {
          if (1 == needDrawTiles.state) {
            needDrawTileId = needDrawTiles.getNext();
          }
        }
      }

      // 需要载入新瓦片，调用控制线程渲染。
      if (needDrawTileId != null) {

        int mapRequestCount = 0;

        // 绘制瓦片。
        synchronized (engineDataLock) {
          mapRequestCount = jni.nativeDrawTile(needDrawTileId.mode,
              needDrawTileId.scaleLevel, needDrawTileId.tileX,
              needDrawTileId.tileY, tileCacheItem.index, mapRequestIds,
              mapRequestXs, mapRequestYs);
        }

        // 返回值小于10000时，瓦片已绘制到缓存条目，请求渲染。
        if (mapRequestCount < 10000) {
          tileCacheItem.state = 2;
          controlThread.requestRender();
        }
        else {
          // Example: a return of 10003 means the slot was not filled and three tiles need
          // downloading. A return of 2 means the tile was drawn and two downloads are needed.
          mapRequestCount -= 10000; // 返回数减去10000才是需要请求下载的瓦片个数。
        }

        if (mapRequestCount > 0) {
          // 卫星影像模式，请求下载卫星瓦片
          if (BitOperatorUtil.isBitSetByVal(needDrawTileId.mode,
              2)) {
            downloadThread.addSatDownloadRequest(needDrawTileId.scaleLevel,
                needDrawTileId.tileX, needDrawTileId.tileY);
          }
          // 否则请求下载对应的地图瓦片
          else {
            downloadThread.addMapDownloadRequests(mapRequestCount,
                mapRequestIds, mapRequestXs, mapRequestYs);
          }
        }

        
        synchronized (needDrawTiles.rLock) {
          if (1 == needDrawTiles.state) {
            needDrawTiles.pool(needDrawTileId);
          }
        }
      } else {
        // With no free slot, requesting a render lets the control thread run its pass, which frees
        // used tile cache items. This thread then waits for notifyWork.
        if (tileCacheItem == null) {
          // 暂时没有空闲的缓存条目，请求绘制。
          controlThread.requestRender();
        }
        synchronized (workLock) {
          // Skips the wait when notifyWork has already fired, so a notify that arrived during
          // drawing still triggers another pass.
          if (!workPending) {
            try {
              workLock.wait();
            } catch (InterruptedException e) {
            }
          }
          workPending = false;
        }
      }
    }
  }

  public void notifyWork() {
    // The pending flag is set before notify, so the run loop sees the request even if it is not
    // yet waiting.
    synchronized (workLock) {
      workPending = true;
      workLock.notify();
    }
  }
}
