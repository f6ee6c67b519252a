/*
 * Probes whether a directory accepts writes by creating a file named after the current time in
 * milliseconds, writing that time into it and deleting it. The outcome is cached per path string
 * in a static map, so each path is probed at most once per process. The method is synchronized, so
 * the probe and the map are only used under the class lock.
 */
package com.tencent.ixladex.storage;

import com.tencent.ixladex.sns.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

/**
 * 用于存储相关判断或操作的Util类
 * <p>
 * 提供了判断路径（SdCard或DataDir下的路径）是否可写的方法
 */
public class StorageUtil {
	private static final String TAG = "StorageUtil";
	/**
	 * Maps each probed path string to FLAG_WRITABLE or FLAG_FAILED. Entries are only ever added,
	 * so a path that failed once keeps reporting false until the process restarts.
	 */
	private static HashMap<String, Integer> pathWriteResults = new HashMap<String, Integer>();
	private static final Integer FLAG_FAILED = 1;
	private static final Integer FLAG_WRITABLE = 2;

	/**
	 * 判断指定路径是否可写，判断结果会按路径缓存
	 * @param path 指定要去判断的路径
	 * @return true标识可写，false表示不可写或传入的path为null或空字符串
	 */
	public synchronized static boolean isPathCanWrite(String path)
	{
		//首先判断路径不为空或者是空字符串
		if (path == null || path.length() <= 0)
		{
			return false;
		}

		//然后如果保存的判断结果中，没有当前传入的路径的结果
		if(!pathWriteResults.containsKey(path))
		{
			//用时间戳来，创建文件名
			String timeStamp = System.currentTimeMillis() + "";

			//创建文件File对象
			File file = new  File(path, timeStamp);
			//初始值为null
			BufferedWriter bw = null;

			try
			{
				//首先如果指定的文件或目录存在，将其删除
				if(file.exists())
				{
					file.delete();

				}

				//创建文件
				file.createNewFile();
				
				//然后写入时间戳，以做进一步判断
				FileWriter fw = new FileWriter(file, true);
				bw = new BufferedWriter(fw); 	
				bw.write(timeStamp);
				bw.flush();

				//写入成功，将可写标记放入结果HashMap中
				pathWriteResults.put(path, FLAG_WRITABLE);
			}
			catch(Exception e)
			{
				// Any exception from creating, opening or writing the probe file marks the path as
				// failed. For example, a directory that does not exist makes createNewFile throw
				// an IOException.
				Log.e(TAG, "path=" + path + " " + Log.getStackTraceString(e));
				
				//写入失败，将失败标记放入结果HashMap中
				pathWriteResults.put(path, FLAG_FAILED);
			}
			finally
			{
				
				try
				{
					if (bw != null)
					{
						bw.close();
					}
				}
				catch(IOException ioe)
				{
					Log.e(TAG, "path=" + path + " " + Log.getStackTraceString(ioe));
				}

			}
			
			
			//最终删掉用于测试的文件
			file.delete();
		}
		
		//根据保存的判断结果获取结果
		if(pathWriteResults.get(path) == FLAG_WRITABLE)
		{
			// The == test compares references, which matches here because the map stores this same
			// FLAG_WRITABLE object.
			return true;
		}
		
		return false;
		
	}
	
	

}
