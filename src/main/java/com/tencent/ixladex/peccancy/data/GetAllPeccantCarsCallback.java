/*
 * Callback for the request that fetches the user's cars from the server. On a "SERVER_SUCCESS"
 * result with a non-empty list, it passes the cars to
 * UserPeccantManager.insertPeccantCarsToDatabase. Any other result is only logged.
 */
package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;

class GetAllPeccantCarsCallback extends TafRemoteCommandCallback {
	final UserPeccantManager manager;
		
	GetAllPeccantCarsCallback(UserPeccantManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onPreExecute(String result, Object request) {
		// The request must be a String, or this cast throws ClassCastException.
		handlePreExecute(result, (String)request);
	}
	@Override
	public void onPostExecute(String result, Object data) {
		// The data must be an ArrayList of CarQueryInfo. The cast is unchecked, so a wrong element
		// type only fails later, when the elements are read.
		handleCarsResult(result, (ArrayList<CarQueryInfo>)data);
	}

    public void handlePreExecute(String result, String request) {
    	
    }
    
    public void handleCarsResult(String result, ArrayList<CarQueryInfo> data) {
    	// A null result throws NullPointerException here, because equals is called on it.
    	if (result.equals("SERVER_SUCCESS")) {
    		LogUtil.i("UserPeccantManager", "执行 syncUserPeccantInfo方法的回调onPostExecute，同步成功");
    		// An empty or null list leaves the local car table untouched. Local cars are not
    		// cleared just because the server holds none.
    		if(data == null||data.size() == 0){
    			//本地不做任何处理
    			
			} else {
				//将汽车信息与本地数据库的信息进行合并,若重复则删除，并插入到数据库中
				manager.insertPeccantCarsToDatabase(data);
			}
    	} else {
    		LogUtil.i("UserPeccantManager", "执行 syncUserPeccantInfo方法的回调onPostExecute，同步失败");
    	}
	}


}
